/*
 * Lists three score kinds: negative, positive and a default.
 */
package app.cars

enum class ScoreType {
    NEGATIVE,
    POSITIVE,
    DEFAULT
}
