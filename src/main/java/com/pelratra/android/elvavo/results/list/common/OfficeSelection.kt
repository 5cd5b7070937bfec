package com.pelratra.android.elvavo.results.list.common

import trip.approval.Office

/**
 * Pairs an office with its selection state; both variants carry the same office.
 */
sealed class OfficeSelection {
    data class UnselectedOffice(val office: Office): OfficeSelection()

    data class SelectedOffice(val office: Office): OfficeSelection()
}
