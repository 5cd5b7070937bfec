/*
 * Keeps a weather chart layout in sync with its view model, which supplies a visibility value, a
 * line count, lists of chart titles and bars, and serves as the scroll listener for the horizontal
 * scroller. Each source has a bit in mDirtyFlags. setViewModel, LiveData change callbacks through
 * onFieldChange, and invalidateAll set those bits and request a rebind. executeBindings later
 * takes and clears the bits and updates only the views whose inputs changed. The three LiveData
 * sources are observed in registration slots 0 to 2, which must match the localFieldId cases in
 * onFieldChange.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExploreWeatherChartBinding extends ExploreMapBottomSheetWeatherBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views given fixed positions in the bindings array are weatherTitle at 5 and
     * weatherExplanation at 6, which is why mapBindings is asked for 7 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.weatherTitle, 5);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.weatherExplanation, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.HorizontalScrollView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ExploreWeatherChartBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated hierarchy once and returns the views as an array indexed
        // 0 to 6, which the private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ExploreWeatherChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData fields this binding can observe, matching registration slots
        // 0, 1 and 2; slots 6, 5 and 4 go to the superclass fields in its parameter order.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag after mapping leaves the view's tag free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.HorizontalScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.weatherTitles.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 56 is accepted; any other id returns false so the caller knows this
            // layout has no such variable.
            case 56:
                setViewModel((com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.details.ExploreDetailsWeatherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 stands for the view model itself and appears in every mask in
            // executeBindings, so a new view model refreshes all views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is chart titles, 1 is
        // visibility and 2 is chart bars. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChartTitles((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelChartBars((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelChartTitles(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>> ViewModelChartTitles, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the titles bit; returning true tells the base class that a
            // rebind is needed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelChartBars(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel>> ViewModelChartBars, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. Because 0x10 is part of every mask in executeBindings,
                // it alone forces a full refresh and makes any finer bits redundant.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelChartLineCount = 0;
        java.util.List<com.pelratra.android.explore.details.ChartTitle> viewModelChartTitlesGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
        java.lang.Boolean viewModelVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel>> viewModelChartBars = null;
        java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel> viewModelChartBarsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>> viewModelChartTitles = null;
        com.pelratra.android.explore.details.PriceChartView viewModel = mViewModel;
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 covers titles, view model or full refresh. For example, if only the chart
                // bars LiveData fires, dirtyFlags is 0x4. That matches 0x1f but not 0x19, 0x18 or
                // 0x1a, so only the 0x1c branches read and apply the bar list.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.chartTitles
                            viewModelChartTitles = viewModel.getChartTitles();
                        }
                        // Registers even when viewModelChartTitles is null, so slot 0 tracks
                        // whatever LiveData the current view model returns.
                        updateLiveDataRegistration(0, viewModelChartTitles);

                        if (viewModelChartTitles != null) {
                            // read viewModel.chartTitles.getValue()
                            viewModelChartTitlesGetValue = viewModelChartTitles.getValue();
                        }
                }
                // Line count comes from a plain getter, not LiveData, so it is re-read only when
                // the view model is replaced or everything is invalidated (0x18). With a null view
                // model it stays 0.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.chartLineCount
                            viewModelChartLineCount = viewModel.getChartLineCount();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visible
                            viewModelVisible = viewModel.getVisible();
                        }
                        updateLiveDataRegistration(1, viewModelVisible);

                        if (viewModelVisible != null) {
                            // read viewModel.visible.getValue()
                            viewModelVisibleGetValue = viewModelVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.chartBars
                            viewModelChartBars = viewModel.getChartBars();
                        }
                        updateLiveDataRegistration(2, viewModelChartBars);

                        if (viewModelChartBars != null) {
                            // read viewModel.chartBars.getValue()
                            viewModelChartBarsGetValue = viewModelChartBars.getValue();
                        }
                }
        }
        // With a null view model the reads above leave values null or 0, and the same setters
        // still run with those defaults.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView0, viewModelVisibleGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.pelratra.android.explore.details.PriceChartView.configureChartLines(this.mboundView1, viewModelChartLineCount);
            // The view model object itself is handed over as the scroll listener for the
            // horizontal scroller.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setGenericViewOnScrollListener(this.mboundView2, viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.pelratra.android.explore.details.PriceChartView.configureChartBars(this.mboundView3, viewModelChartBarsGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.pelratra.android.explore.details.PriceChartView.configureChartTitles(this.weatherTitles, viewModelChartTitlesGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.chartTitles
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): viewModel.chartBars
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
