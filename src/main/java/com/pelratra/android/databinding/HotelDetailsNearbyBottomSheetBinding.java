/*
 * Abstract binding for a bottom sheet of nearby landmarks. It holds the expand icon and the
 * landmark list view, keeps the item list for a subclass to bind through setItems, and offers
 * static inflate and bind entry points. The shorter overloads pass DataBindingUtil's default
 * component on to the deprecated ones, which do the inflating or binding with whatever component
 * they are given.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsNearbyLandmarkViewModel;
import java.util.List;

/**
 * The views and variables of the hotel_details_nearby_bottom_sheet layout.
 * HotelDetailsNearbyBottomSheetBindingImpl binds them.
 */
public abstract class HotelDetailsNearbyBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bottomSheetExpandIcon;

    @NonNull
    public final RecyclerView landmarks;

    /**
     * getItems returns this field, and it stays null until a subclass stores a list.
     */
    @Bindable
    protected List<HotelDetailsNearbyLandmarkViewModel> mItems;

    protected HotelDetailsNearbyBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bottomSheetExpandIcon, RecyclerView landmarks) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetExpandIcon = bottomSheetExpandIcon;
        this.landmarks = landmarks;
    }

    public abstract void setItems(@Nullable List<HotelDetailsNearbyLandmarkViewModel> items);

    @Nullable
    public List<HotelDetailsNearbyLandmarkViewModel> getItems() {
        return mItems;
    }

    @NonNull
    public static HotelDetailsNearbyBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotelDetailsNearbyBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by its id and builds the matching binding, and the
        // cast relies on that layout's binding being this type.
        return ViewDataBinding.<HotelDetailsNearbyBottomSheetBinding>inflateInternal(inflater, R.layout.hotel_details_nearby_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static HotelDetailsNearbyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotelDetailsNearbyBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout_ attributes on the sheet's root are not turned into layout
        // params, so set them when the view is added somewhere.
        return ViewDataBinding.<HotelDetailsNearbyBottomSheetBinding>inflateInternal(inflater, R.layout.hotel_details_nearby_bottom_sheet, null, false, component);
    }

    public static HotelDetailsNearbyBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelDetailsNearbyBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for this layout's id on a view that was already inflated from it.
        return (HotelDetailsNearbyBottomSheetBinding) bind(component, view, R.layout.hotel_details_nearby_bottom_sheet);
    }
}
