/*
 * The two values UserTypeResolver can return: NEW or REPEAT.
 */
package app.user2

enum class XpUserType { NEW, REPEAT }
