/*
 * Base type for the provider rating sheet's data binding, holding its booking button and provider
 * price views. The static inflate delegates to ViewDataBinding.inflateInternal with the layout id
 * and the default binding component. The data-binding runtime then builds the subclass registered
 * for that layout, and the result is returned typed as this class.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemPrice;

/**
 * The views of the elvavo_car_details_provider_rating_bottomsheet layout, under the name the car
 * provider rating sheet uses. ElvavoCarDetailsProviderRatingBottomsheetBinding binds them.
 */
public abstract class CarProviderRatingBinding extends ViewDataBinding {
    @NonNull
    public final ProviderListItemBookButton bookingButton;

    @NonNull
    public final ProviderListItemPrice providerPrice;

    /**
     * The subclass passes in the two views it found. _localFieldCount sizes the base class's table
     * of observed fields.
     */
    protected CarProviderRatingBinding(Object _bindingComponent, View _root, int _localFieldCount, ProviderListItemBookButton bookingButton, ProviderListItemPrice providerPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingButton = bookingButton;
        this.providerPrice = providerPrice;
    }

    @NonNull
    public static CarProviderRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The explicit type argument fixes the return type, so callers need no cast. The binding
        // component is the process-wide default taken from DataBindingUtil.
        return ViewDataBinding.<CarProviderRatingBinding>inflateInternal(inflater, R.layout.elvavo_car_details_provider_rating_bottomsheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
