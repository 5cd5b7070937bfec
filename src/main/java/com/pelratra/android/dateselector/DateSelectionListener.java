/*
 * Callback a fragment view model uses to report the start or end date it selected, passing itself
 * along.
 */
package com.pelratra.android.dateselector;

import java.time.LocalDate;

public interface DateSelectionListener {
    void onEndDateSelected(DateSelectorBaseViewModel fragmentViewModel, LocalDate date);

    void onStartDateSelected(DateSelectorBaseViewModel fragmentViewModel, LocalDate date);
}
