/*
 * Binds a CarSearchResultModel to a car search result row: the row's card, its business-trip badge
 * and two included layouts (the result content and a saved badge). Changes are tracked as bits in
 * mDirtyFlags under the object's lock. Bit 0x1 is set when the saved-badge binding reports a
 * change, 0x2 when the observed badge state changes, 0x4 when setModel is called, and 0x8 after
 * invalidateAll. executeBindings takes a snapshot of these bits, clears them, rebinds only the
 * parts whose bits are set, and then runs the two included bindings. The badge state read from the
 * model is registered as observable field 1, so its changes come back through onFieldChange.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.pelratra.android.AppResources;
import com.pelratra.android.businesstrip.ApprovalBadgeState;
import com.pelratra.android.businesstrip.BusinessTripBadge;
import com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel;

public class IxmeTraListItemBinding extends IxmeTraListItemBindingBase {

    /**
     * There are five binding slots. Slot 0 (the root layout) hosts the saved-badge include, stored
     * in slot 4, and slot 1 (the card) hosts the result-content include, stored in slot 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final IxmeTraSearchResultContentBinding searchResultContent;
    /**
     * Starts at -1 so every bit is set; the constructor's invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"elvavo_results_saved_badge_text"}, new int[]{4}, new int[]{AppResources.LayoutIds.elvavo_results_saved_badge_text});
        sIncludes.setIncludes(1, new String[]{"elvavo_cars_results_listitem_searchresult_content"}, new int[]{3}, new int[]{AppResources.LayoutIds.elvavo_cars_results_listitem_searchresult_content});
    }

    public IxmeTraListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IxmeTraListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (BusinessTripBadge) bindings[2]
                , (MaterialCardView) bindings[1]
                , (SavedTextBadgeBinding) bindings[4]
        );

        // mapBindings found these views through their tags; clearing the tags afterward leaves
        // them free for other use.
        this.businessTripBadge.setTag(null);
        this.carResultListItem.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchResultContent = (IxmeTraSearchResultContentBinding) bindings[3];
        setContainedBinding(this.searchResultContent);
        setContainedBinding(this.savedTextBadge);
        // Stores this binding on the root view so that it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeModelBusinessTripBadgeViewModel(ApprovalBadgeState ModelBusinessTripBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSavedTextBadge(SavedTextBadgeBinding savedTextBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CarSearchResultModel model = this.mModel;
        ApprovalBadgeState modelBusinessTripBadgeViewModel = null;

        // 0xe covers 0x2, 0x4 and 0x8, so the badge state is re-read when it changed, when the
        // model was replaced, or when everything was invalidated. For example, setModel alone
        // leaves 0x4, 0x4 & 0xe is nonzero, and this block runs.
        boolean invalidate = (dirtyFlags & 0xeL) != 0;
        if (invalidate) {

            if (model != null) {
                // read model.businessTripBadgeViewModel
                modelBusinessTripBadgeViewModel = model.getBusinessTripBadgeViewModel();
            }
            // Moves the observer to the current badge state, or drops it when the model or the
            // state is null, so changes to an earlier state no longer mark this row dirty.
            updateRegistration(1, modelBusinessTripBadgeViewModel);
        }
        if (invalidate) {

            this.businessTripBadge.setViewModel(modelBusinessTripBadgeViewModel);
        }
        // 0xc excludes 0x2, so a change inside the badge state alone updates only the badge and
        // leaves the click listener and the includes as they are.
        if ((dirtyFlags & 0xcL) != 0) {

            // A tap on the card opens the result's details (the model's onCardClicked).
            this.carResultListItem.setOnClickListener(model == null ? null : model::onCardClicked);
            this.searchResultContent.setModel(model);
            this.savedTextBadge.setViewModel(model);
        }
        // Runs the includes' own pending bindings even when no bit was set here, because they keep
        // their own dirty state.
        executeBindingsOn(searchResultContent);
        executeBindingsOn(savedTextBadge);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchResultContent.hasPendingBindings()) {
            return true;
        }
        if (savedTextBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        searchResultContent.invalidateAll();
        savedTextBadge.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSavedTextBadge((SavedTextBadgeBinding) object, fieldId);
            case 1:
                return onChangeModelBusinessTripBadgeViewModel((ApprovalBadgeState) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchResultContent.setLifecycleOwner(lifecycleOwner);
        savedTextBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(@Nullable CarSearchResultModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (27 == variableId) {
            setModel((CarSearchResultModel) variable);
            return true;
        }
        return false;
    }

}
