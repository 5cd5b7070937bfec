/*
 * Holds the spinner of a date option layout and the FlexOptionsViewModel bound to it; a subclass
 * implements setViewModel, and getViewModel returns the stored field, which is null until one is
 * set.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.dateselector.widgets.FlexOptionsViewModel;

/**
 * The views and variables of the view_date_option layout, under the name its view uses.
 * ViewDateOptionBinding binds them.
 */
public abstract class DateOptionBinding extends ViewDataBinding {
    @NonNull
    public final Spinner itemsSpinner;

    @Bindable
    protected FlexOptionsViewModel mViewModel;

    /**
     * The subclass passes the spinner it resolved from the layout; this class only keeps the
     * reference.
     */
    protected DateOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner itemsSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemsSpinner = itemsSpinner;
    }

    public abstract void setViewModel(@Nullable FlexOptionsViewModel viewModel);

    @Nullable
    public FlexOptionsViewModel getViewModel() {
        return mViewModel;
    }
}
