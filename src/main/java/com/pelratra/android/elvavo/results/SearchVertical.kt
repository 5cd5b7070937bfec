/*
 * The three search verticals; PolicyDialogPresenter picks its approval message by this value.
 */
package com.pelratra.android.elvavo.results

enum class SearchVertical {
    FLIGHT, STAY, CAR
}
