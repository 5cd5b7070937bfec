/*
 * Inline form host for hotel searches that also gives out the activity's hotel inline search
 * parameters delegate.
 */
package com.pelratra.android.elvavo.params.inline;

public interface InlineHotelSearchHost extends InlineFormHost2 {
    @Override
    void logFormOpening();
    @Override
    void logFormClosing();

    HotelInlineSearchParamsDelegate getInlineHotelSearchFormDelegate();
}
