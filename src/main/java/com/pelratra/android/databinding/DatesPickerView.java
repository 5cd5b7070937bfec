/*
 * Holds three text views of a stay dates picker and the StayDatesViewModel bound to them; a
 * subclass implements setViewModel, and getViewModel returns the stored model, which is null until
 * one is set.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.elvavo.results.details.hotel.StayDatesViewModel;

/**
 * The views and variables of the stay_details_dates_picker layout, included in the stay deals.
 * RenbeZaDatesPickerBinding binds them.
 */
public abstract class DatesPickerView extends ViewDataBinding {
    @NonNull
    public final TextView datesText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView unavailableHotelText;

    @Bindable
    protected StayDatesViewModel mViewModel;

    /**
     * All three views are TextViews, so the compiler cannot catch arguments passed in the wrong
     * order; the subclass must keep the order datesText, subtitleText, unavailableHotelText.
     */
    protected DatesPickerView(Object _bindingComponent, View _root, int _localFieldCount, TextView datesText, TextView subtitleText, TextView unavailableHotelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datesText = datesText;
        this.subtitleText = subtitleText;
        this.unavailableHotelText = unavailableHotelText;
    }

    public abstract void setViewModel(@Nullable StayDatesViewModel viewModel);

    @Nullable
    public StayDatesViewModel getViewModel() {
        return mViewModel;
    }
}
