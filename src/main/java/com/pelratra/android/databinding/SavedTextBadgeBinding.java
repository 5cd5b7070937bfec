package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel;

/**
 * The views and variables of the elvavo_results_saved_badge_text layout, included in the result
 * cards. ElvaVoSavedBadgeTextBinding binds them.
 */
public abstract class SavedTextBadgeBinding extends ViewDataBinding {
    @Bindable
    protected CarSearchResultModel mViewModel;

    protected SavedTextBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable CarSearchResultModel viewModel);

    @Nullable
    public CarSearchResultModel getViewModel() {
        return mViewModel;
    }
}
