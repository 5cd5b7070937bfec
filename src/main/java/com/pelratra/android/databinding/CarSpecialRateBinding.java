/*
 * Declares what the car special rate layout's binding offers: the surprise agency TextView and a
 * bindable CarSpecialRateModel. A subclass supplies the view through the protected constructor and
 * implements setSpecialRateModel. getSpecialRateModel returns the field as it stands, which is
 * null until something writes it.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.elvavo.results.list.car.v2.CarSpecialRateModel;

/**
 * The views and variables of the car_special_rate layout, included in the car result card.
 * CarSpecialRateBinding2 binds them.
 */
public abstract class CarSpecialRateBinding extends ViewDataBinding {
    @NonNull
    public final TextView surpriseAgencyText;

    @Bindable
    protected CarSpecialRateModel mSpecialRateModel;

    /**
     * Only stores the view. _localFieldCount is passed to ViewDataBinding, which sizes its
     * observed-field table from it.
     */
    protected CarSpecialRateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView surpriseAgencyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.surpriseAgencyText = surpriseAgencyText;
    }

    public abstract void setSpecialRateModel(@Nullable CarSpecialRateModel specialRateModel);

    @Nullable
    public CarSpecialRateModel getSpecialRateModel() {
        return mSpecialRateModel;
    }
}
