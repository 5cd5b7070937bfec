package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.ixmetra.card.SymeTorResultModel;

/**
 * The views and variables of the saved_elvavo_ground_transfer_results_list_item_bottom layout,
 * included in the saved ground transfer card. SavedElvavoSymeTorResultsListItemBottomBinding binds
 * them.
 */
public abstract class CardBottomBinding extends ViewDataBinding {
    @Bindable
    protected SymeTorResultModel mModel;

    protected CardBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable SymeTorResultModel model);

    @Nullable
    public SymeTorResultModel getModel() {
        return mModel;
    }
}
