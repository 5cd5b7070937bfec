package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The saved places screen's binding under the name the mapper gives it: the places layout bound
 * to its view model by ProfilePlacesBinding, which PlacesActivity reads as PlacesBindingBase.
 */
public class PlacesFragmentBindingImpl extends ProfilePlacesBinding {

    public PlacesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
