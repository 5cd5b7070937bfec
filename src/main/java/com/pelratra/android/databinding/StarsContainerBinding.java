/*
 * Declares the abstract binding for a stay's star rating. It holds one bindable star rating view
 * model, whose setter the subclass supplies and whose getter returns null until that setter has
 * stored a model.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StarRatingViewModel;

/**
 * The views and variables of the search_stays_results_listitem_stars_container layout, included in
 * the stay results. SearchStaysResultsListitemStarsContainerBinding binds them.
 */
public abstract class StarsContainerBinding extends ViewDataBinding {
    @Bindable
    protected StarRatingViewModel mModel;

    protected StarsContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable StarRatingViewModel model);

    @Nullable
    public StarRatingViewModel getModel() {
        return mModel;
    }
}
