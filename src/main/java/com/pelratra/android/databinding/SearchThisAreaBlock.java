/*
 * Abstract base for a binding that holds one MaterialButton and one bindable MapPinButtonState:
 * the button is fixed at construction, subclasses supply setSearchThisAreaModel, and
 * getSearchThisAreaModel returns whatever they have stored in mSearchThisAreaModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.elvavo.results.list.hotel.map.MapPinButtonState;

/**
 * The views and variables of the elvavo_hotels_results_search_this_area_button layout, included in
 * the hotel map. ElvaVoHotelsSearchThisAreaButtonBinding binds them.
 */
public abstract class SearchThisAreaBlock extends ViewDataBinding {
    @NonNull
    public final MaterialButton searchThisAreaButton;

    @Bindable
    protected MapPinButtonState mSearchThisAreaModel;

    /**
     * _localFieldCount sizes the parent's table of observed fields; the button is final and set
     * only here.
     */
    protected SearchThisAreaBlock(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton searchThisAreaButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchThisAreaButton = searchThisAreaButton;
    }

    public abstract void setSearchThisAreaModel(@Nullable MapPinButtonState searchThisAreaModel);

    @Nullable
    public MapPinButtonState getSearchThisAreaModel() {
        return mSearchThisAreaModel;
    }
}
