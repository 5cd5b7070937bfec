/*
 * Three search phases, declared in order so COMPLETE's ordinal is highest.
 */
package app.stay

enum class SearchPhase {
    FIRST_PHASE,
    SECOND_PHASE,
    COMPLETE
}
