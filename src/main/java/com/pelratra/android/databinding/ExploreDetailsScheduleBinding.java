/*
 * Binds a schedule view model to a ConstraintLayout holding a title, a chart title row, two
 * availability labels and two LinearLayout chart areas. The model itself is a plain variable,
 * while its title, visible, chartBars and chartTitles LiveData are observed as local fields 0 to
 * 3, each with its own dirty bit. executeBindings copies the bits, rereads only the values whose
 * bits are set, and re-registers each LiveData it reads. It then hands the values to text setters,
 * a visibility helper and static PriceChartView configurators. A new view model sets 0x10, which
 * lies in every mask, so every view is refreshed.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;

@SuppressWarnings("unchecked")
public class ExploreDetailsScheduleBinding extends ExploreScheduleInfoLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only scheduleExplanation is listed, at slot 7. The private constructor reads slots 0 to
        // 7, so the 8 passed to mapBindings must stay one above the highest slot.
        sViewsWithIds.put(R.id.scheduleExplanation, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 shows the original availability label tinted with value2Color, and mboundView3
     * the current label tinted with value1Color.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * mboundView4 receives the chart line count and mboundView5 the chart bar list; both are
     * written only in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public ExploreDetailsScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ExploreDetailsScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per LiveData handled in onFieldChange.
        // Slots 7, 1 and 6 follow the superclass parameter order.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Views with no field in the superclass are kept here; each tag is reset to null once the
        // view is captured.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.scheduleTitle.setTag(null);
        this.scheduleTitles.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all flag and lies in every mask in executeBindings. For
                // example, 0x20 & 0x31 = 0x20, which is nonzero, so a single bit refreshes all
                // views.
                mDirtyFlags = 0x20L;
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
        // Only variable id 56 is accepted; any other id returns false.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel ViewModel) {
        // No registration is made for the model itself. Its plain getters (labels, colors, line
        // count) are reread only when this bit or the catch-all bit is set, so changes to them
        // show only after setViewModel or invalidateAll.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 match the four updateLiveDataRegistration calls in executeBindings, and
        // the casts depend on that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelChartBars((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel>>) object, fieldId);
            case 3 :
                return onChangeViewModelChartTitles((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. Each handler sets its own bit (title 0x1, visible 0x2,
     * chartBars 0x4, chartTitles 0x8) and returns true to request a rebind.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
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
    private boolean onChangeViewModelChartTitles(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>> ViewModelChartTitles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null or 0, and views receive exactly those values when the model or
        // a LiveData is null.
        java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel> viewModelChartBars = null;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelCurrentAvailabilityLabel = null;
        int viewModelChartLineCount = 0;
        java.lang.Boolean viewModelVisibleGetValue = null;
        int viewModelValue2Color = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        com.pelratra.android.explore.details.ExploreDetailsScheduleViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
        int viewModelValue1Color = 0;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.explore.details.ExploreBarChartBarViewModel>> viewModelChartBars1 = null;
        java.lang.String viewModelOriginalAvailabilityLabel = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.explore.details.ChartTitle>> viewModelChartTitles1 = null;
        java.util.List<com.pelratra.android.explore.details.ChartTitle> viewModelChartTitlesGetValue1 = null;

        // 0x3f is the union of all six bits and acts as an outer guard around the individual
        // reads.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x30 means a new model or the catch-all bit. The plain getters are read only here,
            // because nothing observes them between model changes.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOriginalAvailabilityLabel()
                        viewModelOriginalAvailabilityLabel = viewModel.getOriginalAvailabilityLabel();
                        // read viewModel.getCurrentAvailabilityLabel()
                        viewModelCurrentAvailabilityLabel = viewModel.getCurrentAvailabilityLabel();
                        // read viewModel.getValue2Color()
                        viewModelValue2Color = viewModel.getValue2Color();
                        // read viewModel.getChartLineCount()
                        viewModelChartLineCount = viewModel.getChartLineCount();
                        // read viewModel.getValue1Color()
                        viewModelValue1Color = viewModel.getValue1Color();
                    }
            }
            // 0x31 adds the title bit. For example, a title update sets 0x1: 0x1 & 0x31 is nonzero
            // but 0x1 & 0x30 is 0, so only the title is reread and the labels and colors are left
            // alone.
            if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }

                // Registering on every pass moves the observer to whichever LiveData the current
                // model returns; with a null model, null is registered for field 0.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }

                // The same re-registration applies to visible, chartBars and chartTitles with
                // local ids 1, 2 and 3.
                updateLiveDataRegistration(1, viewModelVisible);


                if (viewModelVisible != null) {
                    // read viewModel.visible.getValue()
                    viewModelVisibleGetValue = viewModelVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.chartBars
                    viewModelChartBars1 = viewModel.getChartBars();
                }

                updateLiveDataRegistration(2, viewModelChartBars1);


                if (viewModelChartBars1 != null) {
                    // read viewModel.chartBars.getValue()
                    viewModelChartBars = viewModelChartBars1.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.chartTitles
                    viewModelChartTitles1 = viewModel.getChartTitles();
                }

                updateLiveDataRegistration(3, viewModelChartTitles1);


                if (viewModelChartTitles1 != null) {
                    // read viewModel.chartTitles.getValue()
                    viewModelChartTitlesGetValue1 = viewModelChartTitles1.getValue();
                }
            }
        }
        // The write step uses the same masks as the read step, so each view is touched only when
        // its input was reread. A null visible value is passed on to setViewVisible as it is.
        if ((dirtyFlags & 0x32L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView0, viewModelVisibleGetValue);
        }
        // With a null model the labels stay null and the two colors and the line count stay 0.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelOriginalAvailabilityLabel);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setCompoundDrawableTintResId(this.mboundView2, viewModelValue2Color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCurrentAvailabilityLabel);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setCompoundDrawableTintResId(this.mboundView3, viewModelValue1Color);
            com.pelratra.android.explore.details.PriceChartView.configureChartLines(this.mboundView4, viewModelChartLineCount);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null bar list is passed through when the model or its chartBars LiveData is null.
            com.pelratra.android.explore.details.PriceChartView.configureChartBars(this.mboundView5, viewModelChartBars);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scheduleTitle, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The chart title row is handled the same way and receives null when no list is
            // available.
            com.pelratra.android.explore.details.PriceChartView.configureChartTitles(this.scheduleTitles, viewModelChartTitlesGetValue1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): viewModel.chartBars
        flag 3 (0x8L): viewModel.chartTitles
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
