package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel;

/**
 * The views and variables of the layout_room_details layout, included in the hotel deal rows.
 * LayoutRoomDetailsBindingImpl binds them.
 */
public abstract class RenbeZaNormalBinding extends ViewDataBinding {
    @Bindable
    protected RoomDealViewModel mViewModel;

    protected RenbeZaNormalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable RoomDealViewModel viewModel);

    @Nullable
    public RoomDealViewModel getViewModel() {
        return mViewModel;
    }
}
