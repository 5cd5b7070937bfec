/*
 * Shows a message line with an optional icon for a FlightProviderBadgeViewModel: the text and text
 * color on messageText, and the alpha, visibility and image URL on iconView. No LiveData or
 * observable fields are registered (zero local fields), so values are read once per binding pass.
 * A pass is triggered only by setViewModel (bit 0x1) or invalidateAll (bit 0x2). Both bits fall
 * inside the 0x3 mask, so every pass rebinds all five properties together.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StreamingFlightMessageBinding extends StreamingFlightMessageBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final com.pelratra.android.core.uicomponents.FitTextView messageText;
    private final android.widget.ImageView iconView;
    private final android.widget.LinearLayout messageContainer;

    /**
     * Every bit is set at creation, and the constructor's invalidateAll narrows this to 0x2.
     */
    private long mDirtyFlags = -1;

    public StreamingFlightMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the container at index 0, the icon at 1 and the text at 2; none
        // of them goes to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StreamingFlightMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.messageContainer = (android.widget.LinearLayout) bindings[0];
        this.messageContainer.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.messageText = (com.pelratra.android.core.uicomponents.FitTextView) bindings[2];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 56 is accepted; a non-null object of another type makes the cast throw
        // ClassCastException.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.elvavo.results.details.flight.FlightProviderBadgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.elvavo.results.details.flight.FlightProviderBadgeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for id 56 are notified first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel call during the
            // pass sets a new bit instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessage = null;
        java.lang.Float viewModelIconAlphaBoxed = null;
        float viewModelIconAlpha = 0;
        boolean viewModelIconVisible = false;
        java.lang.String viewModelIconUrl = null;
        int viewModelTextColor = 0;
        com.pelratra.android.elvavo.results.details.flight.FlightProviderBadgeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the message and URL stay null, visibility stays false and
                // the text color stays 0, and these values are still applied below.
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.iconAlpha
                    viewModelIconAlphaBoxed = viewModel.getIconAlpha();
                    // read viewModel.iconUrl
                    viewModelIconUrl = viewModel.getIconUrl();
                    // read viewModel.iconVisible
                    viewModelIconVisible = viewModel.getIconVisible();
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                }
                // a missing alpha unboxes to 0
                viewModelIconAlpha = safeUnbox(viewModelIconAlphaBoxed);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setAlpha exists only from API level 11, so older platforms skip it and keep the
            // icon's current alpha.
            if (getBuildSdkInt() >= 11) this.iconView.setAlpha(viewModelIconAlpha);
            // Visibility comes only from iconVisible, not from whether iconUrl is null.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.iconView, viewModelIconVisible);
            // Only the view and the URL are passed; every other argument is null.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.iconView, viewModelIconUrl, null, null, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMessage);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.messageText, viewModelTextColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
