/*
 * Binds one flight result row to a StreamingFlightResultItem. It maps eleven view slots from the
 * layout and keeps a bitmask of pending changes. On each rebind it reads the view model's getters
 * and pushes text, visibility, images, legs and background into the views. Setting the view model
 * marks bit 1, a change reported by the observed business badge state marks bit 0, and
 * invalidateAll sets bit 2. executeBindings takes and clears that mask under the lock and updates
 * only the views the set bits cover. Two click listeners are attached on a full invalidation and
 * forward, by source id, to whatever view model is current when tapped.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.businesstrip.ApprovalBadgeState;
import com.pelratra.android.elvavo.results.list.common.TransitLegItemViewModel;

import java.util.List;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FlightResultItemBinding extends SavedElvaVoFlightsResultsItemBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. mapBindings puts them at slots 9 and 10,
     * which the private constructor passes on to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.priceColumnContainer, 9);
        sViewsWithIds.put(AppResources.ViewIds.paymentTypePenaltyHint, 10);
    }

    /**
     * The ids given to IndexedClickListener in the constructor pick the branch in
     * _internalCallbackOnClick: 1 for a tap on mainContainer, 2 for savedBadge.
     */
    private final android.view.View.OnClickListener resultClickCallback;
    private final android.view.View.OnClickListener savedBadgeCallback;
    /**
     * Bit 0 is the business badge state, bit 1 the view model and bit 2 full invalidation. Every
     * read and write happens inside synchronized(this). It starts with all bits set until the
     * constructor's invalidateAll narrows it to bit 2.
     */
    private long mDirtyFlags = -1L;

    public FlightResultItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the number of slots mapBindings fills: 0 to 8 for bound views, plus 9 and 10 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FlightResultItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; only the business badge state is registered, in
        // slot 0. Each cast assumes the view at that slot has that type, so changing the layout
        // order breaks them with a ClassCastException.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[6]
                , (com.pelratra.android.businesstrip.BusinessTripBadge) bindings[1]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[10]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[7]
        );
        this.airline.setTag(null);
        this.businessTripBadge.setTag(null);
        this.fareFamilyBadge.setTag(null);
        this.hackerFareBadge.setTag(null);
        this.legsContainer.setTag(null);
        this.mainContainer.setTag(null);
        this.price.setTag(null);
        this.savedBadge.setTag(null);
        this.sponsored.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        this.resultClickCallback = new IndexedClickListener(this, 1);
        this.savedBadgeCallback = new IndexedClickListener(this, 2);
        // Leaves only bit 2 set and schedules a rebind, so the first executeBindings reads every
        // getter and attaches both click listeners.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange when the registered ApprovalBadgeState reports a change. Only
     * fieldId 0 marks bit 0 and returns true so a rebind follows; any other field id is ignored.
     */
    private boolean onChangeViewModelBusinessBadgeViewModel(ApprovalBadgeState viewModelBusinessBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

  @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // mViewModel is read at click time, so a row rebound to another item sends taps to the new
        // item, and a tap with no view model does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                app.elvavo.listitem.StreamingFlightResultItem viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.onResultClick();
                }
                break;
            }
            case 2: {
                // viewModel
                app.elvavo.listitem.StreamingFlightResultItem viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.onSavedBadgeClicked(view);
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 alone already passes every mask in
            // executeBindings.
            mDirtyFlags = 0b100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Only id 56 is accepted, as the view model. Any other id returns false so the caller
        // learns the variable is not part of this layout.
        if (56  == variableId) {
            setViewModel((app.elvavo.listitem.StreamingFlightResultItem) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(app.elvavo.listitem.StreamingFlightResultItem viewModel) {
        // Only bit 1 is marked here. The badge state of the new model is registered later in
        // executeBindings, which also moves the observer off the previous one.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the business badge state, is the only observed object; every other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBusinessBadgeViewModel((ApprovalBadgeState) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask in one locked step means a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        app.elvavo.listitem.StreamingFlightResultItem viewModel = mViewModel;
        // These defaults (0, false, null) are what the views receive when the view model is null,
        // because the view block below still runs when its bits are set.
        int viewModelGetAirlineNameHighlightedContentStyle =0 ;
        int viewModelBackgroundDrawableRes = 0;
        boolean viewModelFareFamilyBadgeVisible = false;
        boolean viewModelSponsoredBadgeVisible = false;
        java.lang.String viewModelGetSavedBadgeContentDescription = null;
        java.lang.String viewModelAirlineNameTextContent = null;
        java.lang.String viewModelFareFamilyBadgeText = null;
        java.lang.String viewModelPriceText = null;
        java.lang.String viewModelHackerFareBadgeText = null;
        ApprovalBadgeState viewModelBusinessBadgeViewModel = null;
        List<TransitLegItemViewModel> viewModelLegs = null;
        int viewModelSavedBadgeDrawable = 0;
        boolean viewModelSavedBadgeVisible = false;
        java.lang.String viewModelAirlineNameHighlightedContent = null;
        boolean viewModelHackerFareBadgeVisible = false;



        // Example: a badge state change leaves the mask at 0b001. This block runs, but the getter
        // group below is skipped because 0b001 & 0b110 is 0. Only getBusinessBadgeViewModel is
        // re-read and re-registered, the view block is skipped, and only businessTripBadge
        // receives a value.
        if ((dirtyFlags & 0b111L) != 0) {
            if ((dirtyFlags & 0b110L) != 0 && viewModel != null) {
                // read viewModel.getAirlineNameHighlightedContentStyle()
                viewModelGetAirlineNameHighlightedContentStyle = viewModel.getAirlineNameHighlightedContentStyle();
                // read viewModel.getBackgroundDrawableRes()
                viewModelBackgroundDrawableRes = viewModel.getBackgroundDrawableRes();
                // read viewModel.getFareFamilyBadgeVisible()
                viewModelFareFamilyBadgeVisible = viewModel.getFareFamilyBadgeVisible();
                // read viewModel.getSponsoredBadgeVisible()
                viewModelSponsoredBadgeVisible = viewModel.getSponsoredBadgeVisible();
                // read viewModel.getSavedBadgeContentDescription()
                viewModelGetSavedBadgeContentDescription = viewModel.getSavedBadgeContentDescription();
                // read viewModel.getAirlineNameTextContent()
                viewModelAirlineNameTextContent = viewModel.getAirlineNameTextContent();
                // read viewModel.getFareFamilyBadgeText()
                viewModelFareFamilyBadgeText = viewModel.getFareFamilyBadgeText();
                // read viewModel.getPriceText()
                viewModelPriceText = viewModel.getPriceText();
                // read viewModel.getHackerFareBadgeText()
                viewModelHackerFareBadgeText = viewModel.getHackerFareBadgeText();
                // read viewModel.getLegs()
                viewModelLegs = viewModel.getLegs();
                // read viewModel.getSavedBadgeDrawable()
                viewModelSavedBadgeDrawable = viewModel.getSavedBadgeDrawable();
                // read viewModel.getSavedBadgeVisible()
                viewModelSavedBadgeVisible = viewModel.getSavedBadgeVisible();
                // read viewModel.getAirlineNameHighlightedContent()
                viewModelAirlineNameHighlightedContent = viewModel.getAirlineNameHighlightedContent();
                // read viewModel.getHackerFareBadgeVisible()
                viewModelHackerFareBadgeVisible = viewModel.getHackerFareBadgeVisible();
            }
            // Re-read on any dirty bit so the registration always follows the badge state object
            // the model currently returns. A null model registers null, which drops the observer.
            if (viewModel != null) {
                // read viewModel.getBusinessBadgeViewModel()
                viewModelBusinessBadgeViewModel = viewModel.getBusinessBadgeViewModel();
            }
            updateRegistration(0, viewModelBusinessBadgeViewModel);
        }
        if ((dirtyFlags & 0b110L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setHighlightedSpannable(this.airline, viewModelAirlineNameTextContent, viewModelAirlineNameHighlightedContent, viewModelGetAirlineNameHighlightedContentStyle);
            TextViewBindingAdapter.setText(this.fareFamilyBadge, viewModelFareFamilyBadgeText);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.fareFamilyBadge, viewModelFareFamilyBadgeVisible);
            TextViewBindingAdapter.setText(this.hackerFareBadge, viewModelHackerFareBadgeText);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.hackerFareBadge, viewModelHackerFareBadgeVisible);
            TransitLegItemViewModel.populateLegs(this.legsContainer, viewModelLegs);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setBackgroundResource(this.mainContainer, viewModelBackgroundDrawableRes);
            TextViewBindingAdapter.setText(this.price, viewModelPriceText);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setAndroidImageSource(this.savedBadge,viewModelSavedBadgeDrawable);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.savedBadge, viewModelSavedBadgeVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.sponsored, viewModelSponsoredBadgeVisible);
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {

                this.savedBadge.setContentDescription(viewModelGetSavedBadgeContentDescription);
            }
        }
        // Uses the wider mask 0b111 so a badge-only change on bit 0 still reaches
        // businessTripBadge, which the 0b110 block above skips.
        if ((dirtyFlags & 0b111L) != 0) {

            this.businessTripBadge.setViewModel(viewModelBusinessBadgeViewModel);
        }
        // Listeners are set once, on full invalidation. They never need replacing because they
        // look up mViewModel only when clicked.
        if ((dirtyFlags & 0b100L) != 0) {

            this.mainContainer.setOnClickListener(resultClickCallback);
            this.savedBadge.setOnClickListener(savedBadgeCallback);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.businessBadgeViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
