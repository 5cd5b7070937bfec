/*
 * Holds the icon and text view of a car location row together with the CarLocationModel meant for
 * them. This class only keeps the views and the model field; a subclass implements
 * setLocationModel and does the binding.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.elvavo.results.list.car.v2.CarLocationModel;

/**
 * The views and variables of a car result's pickup or drop-off place.
 * ElvavoIxmeTraListitemSearchresultLocationRedesignBinding and
 * ElvavoIxmeTraListitemSearchresultLocationBinding bind them.
 */
public abstract class LocationContainerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final TextView locationText;

    @Bindable
    protected CarLocationModel mLocationModel;

    /**
     * _localFieldCount tells the base class how many observable fields a subclass will watch. The
     * two views arrive already found in the inflated layout.
     */
    protected LocationContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView locationIcon, TextView locationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationIcon = locationIcon;
        this.locationText = locationText;
    }

    public abstract void setLocationModel(@Nullable CarLocationModel locationModel);

    /**
     * Returns mLocationModel as it stands, which is null until a subclass assigns it.
     */
    @Nullable
    public CarLocationModel getLocationModel() {
        return mLocationModel;
    }
}
