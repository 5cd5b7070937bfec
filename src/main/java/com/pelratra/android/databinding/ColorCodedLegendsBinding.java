/*
 * Holds the three colour legend views and the flag for showing them. Subclasses store the flag
 * through setShowColorCodedLegend and bind it; getShowColorCodedLegend returns it as stored.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the calendar's price colour legends.
 * LayoutCalendarLegacyColorCodedLegendsBindingImpl and LayoutCalendarColorCodedLegendsBindingImpl
 * bind them.
 */
public abstract class ColorCodedLegendsBinding extends ViewDataBinding {
    @NonNull
    public final TextView greenLegend;

    @NonNull
    public final TextView redLegend;

    @NonNull
    public final TextView yellowLegend;

    /**
     * Boxed, so it can be null, as it is before any value is set; a subclass must choose how null
     * binds.
     */
    @Bindable
    protected Boolean mShowColorCodedLegend;

    protected ColorCodedLegendsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView greenLegend, TextView redLegend, TextView yellowLegend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.greenLegend = greenLegend;
        this.redLegend = redLegend;
        this.yellowLegend = yellowLegend;
    }

    public abstract void setShowColorCodedLegend(@Nullable Boolean showColorCodedLegend);

    @Nullable
    public Boolean getShowColorCodedLegend() {
        return mShowColorCodedLegend;
    }
}
