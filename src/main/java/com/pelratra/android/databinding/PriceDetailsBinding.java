package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.HotelPriceViewModel;

/**
 * The views and variables of the nearby_hotel_item_price layout, included in the nearby hotel
 * cards. NearbyHotelItemPriceBindingImpl binds them.
 */
public abstract class PriceDetailsBinding extends ViewDataBinding {
    @Bindable
    protected HotelPriceViewModel mViewModel;

    protected PriceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable HotelPriceViewModel viewModel);

    @Nullable
    public HotelPriceViewModel getViewModel() {
        return mViewModel;
    }
}
