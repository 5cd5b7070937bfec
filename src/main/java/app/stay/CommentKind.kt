/*
 * Declares a one-value enumeration whose only constant is COMMENT.
 */
package app.stay

enum class CommentKind {
    COMMENT
}
