/*
 * Binds an ExplorePriceGraphViewModel to a price-chart layout of labels, tinted legends, chart
 * lines, bars and titles. Three of its values are LiveData: visible, chartBars and chartTitles.
 * executeBindings observes these as local fields 0, 1 and 2, and onFieldChange turns their
 * emissions into dirty bits 0x1, 0x2 and 0x4. A new view model sets 0x8 and invalidateAll sets
 * 0x10. Each group of views is refreshed only when its mask meets the bits that were dirty. This
 * means an emission from one LiveData rebinds only the views that depend on it, while a new view
 * model or a full invalidation rebinds everything.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.explore.details.ExplorePriceGraphViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExploreDetailsBindingImpl extends ExploreDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views are found by resource id and land at slots 6 and 7 of the 8-slot array that
        // mapBindings fills. Slots 0 to 5 are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.priceChangeTitle, 6);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.priceChangeExplanation, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public ExploreDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ExploreDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the three LiveData slots used by
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were needed only so mapBindings could locate these views, and they are cleared
        // once the views are stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.priceChangeTitles.setTag(null);
        setRootTag(root);
        // Only 0x10 is set here, and every mask in executeBindings includes it, so the first pass
        // reads every value the view model offers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((ExplorePriceGraphViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExplorePriceGraphViewModel ViewModel) {
        // The view model itself is never registered for changes. Replacing it only sets 0x8, and
        // its LiveData fields are re-registered on the next executeBindings pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own dirty bit: slot 0 to 0x1, slot 1 to 0x2 and slot 2 to 0x4. An
        // unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelChartBars((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel>>) object, fieldId);
            case 2 :
                return onChangeViewModelChartTitles((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        // Only field id 0 counts as a change. Returning true lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChartBars(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel>> ViewModelChartBars, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChartTitles(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>> ViewModelChartTitles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps emissions that arrive during
            // this pass for the following one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisibleGet = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>> viewModelChartTitlesGet = null;
        int viewModelValue2Color = 0;
        int viewModelValue1Color = 0;
        int ViewModelChartLineCount = 0;
        com.pelratra.android.explore.details.ExplorePriceGraphViewModel viewModel = mViewModel;
        java.lang.String viewModelCurrentYearPriceLabel = null;
        java.lang.Boolean viewModelVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel>> viewModelChartBars = null;
        java.lang.String viewModelPreviousYearPriceLabel = null;
        java.util.List<com.pelratra.android.explore.details.ChartTitle> viewModelChartTitlesGetValue = null;
        java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel> viewModelChartBarsGetValue = null;

        // 0x1f is the union of all five bits, so a pass with no bits set reads nothing.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 combines a new view model (0x8) and full invalidation (0x10). The labels, tint
            // colors and line count are plain getters, not LiveData, so only these two bits
            // refresh them. With a null view model they stay null and 0.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentYearPriceLabel
                        viewModelCurrentYearPriceLabel = viewModel.getCurrentYearPriceLabel();
                        // read viewModel.previousYearPriceLabel
                        viewModelPreviousYearPriceLabel = viewModel.getPreviousYearPriceLabel();
                        // read viewModel.value2Color
                        viewModelValue2Color = viewModel.getValue2Color();
                        // read viewModel.chartLineCount
                        ViewModelChartLineCount = viewModel.getChartLineCount();
                        // read viewModel.value1Color
                        viewModelValue1Color = viewModel.getValue1Color();
                    }
            }
            // 0x19 adds the visible bit. Registering again moves the observer to the current view
            // model's LiveData, or clears it when the view model is null. The value read can still
            // be null if the LiveData holds none.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisibleGet = viewModel.getVisible();
                    }

                    // Registration comes before getValue so that later emissions from this
                    // LiveData reach onFieldChange as slot 0.
                    updateLiveDataRegistration(0, viewModelVisibleGet);

                if (viewModelVisibleGet != null) {
                    // read viewModel.visible.getValue()
                    viewModelVisibleGetValue = viewModelVisibleGet.getValue();
                }
            }
            // For example, when chartBars emits, the flags become 0x2. 0x2 & 0x1a is nonzero, so
            // the bars are read again. But 0x2 & 0x18 and 0x2 & 0x19 are both zero, so the labels
            // and visibility are skipped.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.chartBars
                        viewModelChartBars = viewModel.getChartBars();
                    }

                    updateLiveDataRegistration(1, viewModelChartBars);

                if (viewModelChartBars != null) {
                    // read viewModel.chartBars.getValue()
                    viewModelChartBarsGetValue = viewModelChartBars.getValue();
                }
            }
            // 0x1c pairs the chartTitles bit (0x4) with the two full-refresh bits, following the
            // same register-then-read order as the other LiveData blocks.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.chartTitles
                        viewModelChartTitlesGet = viewModel.getChartTitles();
                    }

                    updateLiveDataRegistration(2, viewModelChartTitlesGet);

                if (viewModelChartTitlesGet != null) {
                    // read viewModel.chartTitles.getValue()
                    viewModelChartTitlesGetValue = viewModelChartTitlesGet.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The Boolean is passed through unchanged, so a LiveData with no value hands null to
            // setViewVisible.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView0, viewModelVisibleGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelCurrentYearPriceLabel);
            // The colors read above are handed to setCompoundDrawableTintResId, and stay 0 when no
            // view model is set.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setCompoundDrawableTintResId(this.mboundView1, viewModelValue1Color);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPreviousYearPriceLabel);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setCompoundDrawableTintResId(this.mboundView2, viewModelValue2Color);
            // The line count is 0 when the view model is null, since the read above is skipped.
            com.pelratra.android.explore.details.PriceChartView.configureChartLines(mboundView3, ViewModelChartLineCount);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs only for bits 0x2, 0x8 or 0x10, so a visibility change alone never rebuilds the
            // bars.
            com.pelratra.android.explore.details.PriceChartView.configureChartBars(this.mboundView4, viewModelChartBarsGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.pelratra.android.explore.details.PriceChartView.configureChartTitles(this.priceChangeTitles, viewModelChartTitlesGetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visible
        flag 1 (0x2L): viewModel.chartBars
        flag 2 (0x4L): viewModel.chartTitles
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
