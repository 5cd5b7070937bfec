/*
 * Declares the abstract binding for a stay's smart tag. It holds one bindable stay item view
 * model, whose setter the subclass supplies and whose getter returns null until that setter has
 * stored a model.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel;

/**
 * The views and variables of the search_stays_results_listitem_stay_smart_tag layout, included in
 * the stay results. SearchStaysResultsListitemStaySmartTagBinding binds them.
 */
public abstract class SmartTagBinding extends ViewDataBinding {
    @Bindable
    protected StayItemViewModel mModel;

    protected SmartTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable StayItemViewModel model);

    @Nullable
    public StayItemViewModel getModel() {
        return mModel;
    }
}
