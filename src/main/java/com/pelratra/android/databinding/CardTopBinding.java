package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.ixmetra.card.SymeTorResultModel;

/**
 * The views and variables of the saved_elvavo_ground_transfer_results_list_item_top layout,
 * included in the saved ground transfer card. SavedElvavoSymeTorResultsListItemTopBinding binds
 * them.
 */
public abstract class CardTopBinding extends ViewDataBinding {
    @Bindable
    protected SymeTorResultModel mModel;

    protected CardTopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable SymeTorResultModel model);

    @Nullable
    public SymeTorResultModel getModel() {
        return mModel;
    }
}
