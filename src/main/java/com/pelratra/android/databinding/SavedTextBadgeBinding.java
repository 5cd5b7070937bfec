/*
 * Declares the shared base for the saved-badge text binding. It holds the badge provider and
 * leaves storing and rebinding to the subclass that implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.elvavo.results.list.common.SavedTextBadgeProvider;

/**
 * The views and variables of the elvavo_results_saved_badge_text layout, included in the result
 * cards. ElvaVoSavedBadgeTextBinding binds them.
 */
public abstract class SavedTextBadgeBinding extends ViewDataBinding {
    /**
     * Set by the subclass in setViewModel. getViewModel returns it, or null before the first set.
     */
    @Bindable
    protected SavedTextBadgeProvider mViewModel;

    protected SavedTextBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SavedTextBadgeProvider viewModel);

    @Nullable
    public SavedTextBadgeProvider getViewModel() {
        return mViewModel;
    }
}
