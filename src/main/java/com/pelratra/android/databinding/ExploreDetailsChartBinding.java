/*
 * Renders a price chart from a PriceChartView: whether the chart container is visible, a set of
 * horizontal lines, a row of bars and the price titles. Three LiveData values (titles, visible and
 * bars) are observed in slots 0 to 2. Each LiveData change, a new view model or invalidateAll sets
 * a bit in mDirtyFlags. executeBindings then reads and clears those bits and reapplies only the
 * views whose inputs changed. The line count and the scroll listener have no LiveData of their
 * own, so they update only on a new view model or a full invalidation.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExploreDetailsChartBinding extends ExploreDetailsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final androidx.constraintlayout.widget.ConstraintLayout chartContainer;
    private final android.widget.LinearLayout chartLinesLayout;
    private final android.widget.HorizontalScrollView chartScrollView;
    private final android.widget.LinearLayout chartBarsLayout;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to the full-rebind
     * bit before any binding pass runs.
     */
    private long mDirtyFlags = -1;

    public ExploreDetailsChartBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects five views: indices 0 to 3 are kept in this class, and index 4 goes
        // to the base class as priceTitles.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExploreDetailsChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields and matches slots 0, 1 and 2 used by
        // updateLiveDataRegistration below.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[4]
            );
        this.chartContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.chartContainer.setTag(null);
        this.chartLinesLayout = (android.widget.LinearLayout) bindings[1];
        this.chartLinesLayout.setTag(null);
        this.chartScrollView = (android.widget.HorizontalScrollView) bindings[2];
        this.chartScrollView.setTag(null);
        this.chartBarsLayout = (android.widget.LinearLayout) bindings[3];
        this.chartBarsLayout.setTag(null);
        this.priceTitles.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 on its own matches every mask in executeBindings,
                // so every view rebinds.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration (0 titles, 1 visible, 2
        // bars); any other slot returns false and requests no rebind.
        switch(localFieldId) {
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
        // Only fieldId 0 sets the titles bit; any other id is ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChartBars(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel>> ViewModelChartBars, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 56 is accepted; a non-null value of another type makes the cast throw
        // ClassCastException.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.explore.details.PriceChartView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.explore.details.PriceChartView ViewModel) {
        // A new model sets bit 0x8, which is in every mask, so all four inputs are read again and
        // the three LiveData observers are registered on the new objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets a new bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.pelratra.android.explore.details.ChartTitle> viewModelChartTitlesGet = null;
        java.lang.Boolean viewModelVisibleGet = null;
        java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel> viewModelChartBarsGet = null;
        int viewModelChartLineCount = 0;
        com.pelratra.android.explore.details.PriceChartView viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>> viewModelChartTitles = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisible = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel>> viewModelChartBars = null;

        // 0x1f is the union of all five bits; when nothing is dirty, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 means full rebind, new model or titles changed. If only the bars LiveData
            // emitted, the flags are 0x4: this test and the 0x18 and 0x1a tests fail, and only the
            // 0x1c block and configureChartBars run.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.chartTitles
                        viewModelChartTitles = viewModel.getChartTitles();
                    }
                    // Runs even when the view model is null, so a null model drops the observer on
                    // the previous titles LiveData.
                    updateLiveDataRegistration(0, viewModelChartTitles);


                    if (viewModelChartTitles != null) {
                        // read viewModel.chartTitles.getValue()
                        viewModelChartTitlesGet = viewModelChartTitles.getValue();
                    }
            }
            // The line count is read directly from the model, so it reacts only to 0x10 or 0x8 and
            // never to a LiveData change.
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
                        viewModelVisibleGet = viewModelVisible.getValue();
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
                        viewModelChartBarsGet = viewModelChartBars.getValue();
                    }
            }
        }
        // With a null model, or a LiveData that holds null, setViewVisible receives null.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.chartContainer, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.pelratra.android.explore.details.PriceChartView.configureChartLines(this.chartLinesLayout, viewModelChartLineCount);
            // The view model itself is passed as the scroll listener target, so it is attached
            // again whenever the model changes.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setGenericViewOnScrollListener(this.chartScrollView, viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.pelratra.android.explore.details.PriceChartView.configureChartBars(this.chartBarsLayout, viewModelChartBarsGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.pelratra.android.explore.details.PriceChartView.configureChartTitles(this.priceTitles, viewModelChartTitlesGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.chartTitles
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): viewModel.chartBars
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
