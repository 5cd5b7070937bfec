/*
 * Pairs a score with its type, which defaults to DEFAULT, and an optional fraction.
 */
package app.cars

data class ScoreDetail(
    val score: Float,
    val scoreType: ScoreType = ScoreType.DEFAULT,
    val scoreFraction: Float? = null
)
