package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.elvavo.results.details.hotel.deals.CashBackBadge;

/**
 * The views and variables of the layout_hotel_deals_cash_back_item layout, included in the hotel
 * deal rows. LayoutHotelDealsCashBackItemBindingImpl binds them.
 */
public abstract class CashBackBadgeBinding extends ViewDataBinding {
    @Bindable
    protected CashBackBadge mModel;

    protected CashBackBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable CashBackBadge model);

    @Nullable
    public CashBackBadge getModel() {
        return mModel;
    }
}
