/*
 * Abstract data binding holding the PriceDisplayModel variable for a stay price layout. It
 * declares no view fields and leaves setModel to its subclass, while getModel reads back the
 * stored field.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel;

/**
 * The views and variables of the search_stays_results_listitem_stay_price layout, included in the
 * stay results. SearchStaysResultsListitemStayPriceBinding binds them.
 */
public abstract class HotelPriceLayoutBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setModel; getModel returns null until a model is set or after null
     * is set.
     */
    @Bindable
    protected PriceDisplayModel mModel;

    protected HotelPriceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable PriceDisplayModel model);

    @Nullable
    public PriceDisplayModel getModel() {
        return mModel;
    }
}
