package com.pelratra.android.elvavo.results.list.common

import trip.approval.Office

/**
 * Pairs an office with its selection state; both variants carry the same office.
 */
sealed class MapSelectedOfficeState {
    data class UnselectedOffice(val office: Office): MapSelectedOfficeState()

    data class SelectedOffice(val office: Office): MapSelectedOfficeState()
}
