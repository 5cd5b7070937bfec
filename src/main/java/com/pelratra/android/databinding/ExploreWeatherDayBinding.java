/*
 * Binds one bar of a weather bar chart to its view model, covering texts, month label, value
 * segments, precipitation icon visibility, and a tooltip driven by the selected state. Only
 * selected is observed as LiveData; the other properties come from plain getters read when the
 * view model is set or everything is invalidated. setViewModel, onFieldChange and invalidateAll
 * set bits in mDirtyFlags (0x1 selected, 0x2 view model, 0x4 full refresh), and executeBindings
 * consumes them. Clicks on the bar are routed through an IndexedClickListener created with this
 * binding as its callback.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import callbacks.IndexedClickListener;

public class ExploreWeatherDayBinding extends ExploreDetailsBarChartItemBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // bottomAnchor is the only view placed by id, at slot 12 of the 13-slot bindings array.
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.bottomAnchor, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback136;

    public ExploreWeatherDayBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover indexes 0 to 12, and every view passed on or kept here comes from that
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ExploreWeatherDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields, matching the single registration slot 0 used for
        // selected.
        super(bindingComponent, root, 1
                , (com.pelratra.android.explore.details.ExploreBarChartBarView) bindings[1]
                , (android.view.View) bindings[12]
                , (android.widget.LinearLayout) bindings[8]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[6]
        );
        this.bar.setTag(null);
        this.drops.setTag(null);
        this.extraText.setTag(null);
        // The root and the three precipitation icons are held privately, since only
        // executeBindings touches them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.monthText.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tooltip.setTag(null);
        this.tooltipTriangle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback136 = new IndexedClickListener(this, 1);
        // Leaves only the 0x4 bit set, so the first pass fills all views and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 56 is handled; other ids return false.
            case 56:
                setViewModel((com.pelratra.android.explore.details.ExploreBarChartBarViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.details.ExploreBarChartBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 lies in both the 0x6 and 0x7 masks, so a new view model refreshes texts, icons,
            // values and the selected-dependent views, but does not reattach the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the selected LiveData registered in executeBindings; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelected, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the selected bit and asks for a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the flags with 0x4, which every mask in executeBindings includes, so
                // all branches run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change during binding schedules
        // another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean safeUnboxViewModelSelectedViewModelGetSelectedGetValueViewVisibilityViewVisibility1 = false;
        java.util.List<com.pelratra.android.explore.details.ChartBarSegment> viewModelValues = null;
        java.lang.String viewModelPrimaryText = null;
        boolean viewModelPrecipitationHighVisible = false;
        java.lang.String viewModelSecondaryText = null;
        boolean safeUnboxViewModelSelectedVisibility = false;
        boolean viewModelExtraTextVisible = false;
        java.lang.String viewModelMonthLabel = null;
        boolean viewModelPrecipitationLowVisible = false;
        java.lang.String viewModelExtraText = null;
        boolean viewModelPrecipitationVisible = false;
        boolean viewModelSecondaryTextVisible = false;
        boolean viewModelPrecipitationMediumVisible = false;
        java.lang.Boolean viewModelSelectedGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelected = null;
        com.pelratra.android.explore.details.ExploreBarChartBarViewModel viewModel = mViewModel;

        // Runs for the selected bit, a new view model or a full refresh. Registration happens even
        // with a null LiveData, so slot 0 follows the current view model.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.getSelected();
                    }
                    updateLiveDataRegistration(0, viewModelSelected);

                    // A null value is turned into false by safeUnbox, so the first flag is false
                    // and its negation true. A value of true gives true and false.
                    if (viewModelSelected != null) {
                        // read viewModel.selected.getValue()
                        viewModelSelectedGet = viewModelSelected.getValue();
                    }

                // read safeUnbox(viewModel.selected.getValue())
                safeUnboxViewModelSelectedViewModelGetSelectedGetValueViewVisibilityViewVisibility1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedGet);

                // read !viewModel.selected.getValue()
                safeUnboxViewModelSelectedVisibility = androidx.databinding.ViewDataBinding.safeUnbox(!safeUnboxViewModelSelectedViewModelGetSelectedGetValueViewVisibilityViewVisibility1);
        }
        // The remaining properties come from plain getters, so they are read only for 0x2 or 0x4.
        // When only selected changes (dirtyFlags 0x1), this block and the 0x6 setter block are
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                    // With a null view model every string stays null and every boolean stays
                    // false, and those defaults are still applied below.
                    if (viewModel != null) {
                        // read viewModel.primaryText
                        viewModelPrimaryText = viewModel.getPrimaryText();
                        // read viewModel.precipitationHighVisible
                        viewModelPrecipitationHighVisible = viewModel.getPrecipitationHighVisible();
                        // read viewModel.secondaryText
                        viewModelSecondaryText = viewModel.getSecondaryText();
                        // read viewModel.extraTextVisible
                        viewModelExtraTextVisible = viewModel.getExtraTextVisible();
                        // read viewModel.values
                        viewModelValues = viewModel.getValues();
                        // read viewModel.monthLabel
                        viewModelMonthLabel = viewModel.getMonthLabel();
                        // read viewModel.precipitationLowVisible
                        viewModelPrecipitationLowVisible = viewModel.getPrecipitationLowVisible();
                        // read viewModel.extraText
                        viewModelExtraText = viewModel.getExtraText();
                        // read viewModel.precipitationVisible
                        viewModelPrecipitationVisible = viewModel.getPrecipitationVisible();
                        // read viewModel.precipitationMediumVisible
                        viewModelPrecipitationMediumVisible = viewModel.getPrecipitationMediumVisible();
                        // read viewModel.secondaryTextVisible
                        viewModelSecondaryTextVisible = viewModel.getSecondaryTextVisible();
                    }
            }
        // Set only on a full refresh, because the listener object never changes and a new view
        // model does not need it reattached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bar.setOnClickListener(mCallback136);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The value segments go straight to the bar view, while texts and visibility go
            // through adapters.
            this.bar.setValues(viewModelValues);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.drops, viewModelPrecipitationVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, viewModelExtraText);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.extraText, viewModelExtraTextVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView10, viewModelPrecipitationMediumVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView11, viewModelPrecipitationHighVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView9, viewModelPrecipitationLowVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthText, viewModelMonthLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, viewModelPrimaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, viewModelSecondaryText);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.secondaryText, viewModelSecondaryTextVisible);
        }
        // Example: selected becomes true with the same view model, so dirtyFlags is 0x1. Only this
        // block runs, passing true to bringToFront for the root and false for the tooltip and its
        // triangle.
        if ((dirtyFlags & 0x7L) != 0) {

            com.pelratra.android.explore.details.ExploreBarChartBarViewModel.bringToFront(this.mboundView0, safeUnboxViewModelSelectedViewModelGetSelectedGetValueViewVisibilityViewVisibility1);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisibilityWithInvisibility(this.tooltip, safeUnboxViewModelSelectedVisibility);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisibilityWithInvisibility(this.tooltipTriangle, safeUnboxViewModelSelectedVisibility);
        }
    }

    /**
     * sourceId is not checked because this binding creates only one listener. The view model is
     * read at click time, so a click with no view model set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.explore.details.ExploreBarChartBarViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onBarClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
