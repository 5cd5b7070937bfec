/*
 * Three-value enum whose ordinals run from FIRST_PHASE (0) through SECOND_PHASE (1) to COMPLETE
 * (2).
 */
package app.flight

enum class SearchPhase {
    FIRST_PHASE, SECOND_PHASE, COMPLETE,
}
