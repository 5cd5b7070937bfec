/*
 * Holds the spinner of a date-and-hour layout and the DateHourViewModel bound to it; a subclass
 * implements setViewModel, and getViewModel reads the field back.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.dateselector.widgets.DateHourViewModel;

/**
 * The views and variables of the view_date_hour layout, under the name its view uses.
 * ViewDateHourBinding binds them.
 */
public abstract class DateHourBinding extends ViewDataBinding {
    @NonNull
    public final Spinner itemsSpinner;

    /**
     * Stays null until a view model is set, and getViewModel returns null until then.
     */
    @Bindable
    protected DateHourViewModel mViewModel;

    /**
     * _localFieldCount, the number of observable fields the subclass tracks, goes straight to
     * ViewDataBinding.
     */
    protected DateHourBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner itemsSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemsSpinner = itemsSpinner;
    }

    public abstract void setViewModel(@Nullable DateHourViewModel viewModel);

    @Nullable
    public DateHourViewModel getViewModel() {
        return mViewModel;
    }
}
