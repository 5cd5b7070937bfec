/*
 * A package search form command that carries the date selector view model for a date picker.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import com.pelratra.android.dateselector.DateSelectorViewModel

internal data class OpenDatePickerCommand(val dateViewModel: DateSelectorViewModel) : PackageSearchFormCommand
