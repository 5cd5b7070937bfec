/*
 * An unchecked exception that carries no message or cause.
 */
package app.user2

class UserSessionException : RuntimeException()
