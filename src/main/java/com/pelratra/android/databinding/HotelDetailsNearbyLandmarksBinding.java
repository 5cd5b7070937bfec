/*
 * Abstract binding for the nearby-landmarks section. It exposes the landmark container and the
 * see-all button and keeps the section view model, which a subclass binds through setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsNearbySection;

/**
 * The views and variables of the hotel_details_nearby_landmarks layout, included in the hotel
 * location view. HotelDetailsNearbyLandmarksBindingImpl binds them.
 */
public abstract class HotelDetailsNearbyLandmarksBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout landmarks;

    @NonNull
    public final MaterialButton seeAllLandmarks;

    /**
     * getViewModel returns this field, and it is null until setViewModel stores a section.
     */
    @Bindable
    protected HotelDetailsNearbySection mViewModel;

    /**
     * The subclass passes in the two views after finding them in the inflated layout.
     */
    protected HotelDetailsNearbyLandmarksBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout landmarks, MaterialButton seeAllLandmarks) {
        super(_bindingComponent, _root, _localFieldCount);
        this.landmarks = landmarks;
        this.seeAllLandmarks = seeAllLandmarks;
    }

    public abstract void setViewModel(@Nullable HotelDetailsNearbySection viewModel);

    @Nullable
    public HotelDetailsNearbySection getViewModel() {
        return mViewModel;
    }
}
