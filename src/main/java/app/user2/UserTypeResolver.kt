/*
 * Maps an xpName to an XpUserType, either NEW or REPEAT.
 */
package app.user2

interface UserTypeResolver {
    fun getUserTypeForXP(xpName: String): XpUserType
}
