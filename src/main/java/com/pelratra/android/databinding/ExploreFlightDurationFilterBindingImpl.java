/*
 * Binds a distance filter panel to the filter view model's distanceFilterModel: a duration slider
 * with its text, a flight-stops view with its title, and a clickable text view that calls
 * onApplyButtonClicked. Seven LiveData fields of the filter model are observed in local slots 0 to
 * 6, and the observable view model itself in slot 7. Slot n sets bit 1<<n in mDirtyFlags, and bit
 * 0x100 marks a full invalidate. executeBindings takes and clears the bits under the lock,
 * re-reads only the values whose masks match, re-registers their observers and pushes the values
 * to the views.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import callbacks.IndexedClickListener;
import explore.DurationValue;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements the click callback interface so it can pass itself to the listener created in the
 * constructor; _internalCallbackOnClick is the implementation.
 */
public class ExploreFlightDurationFilterBindingImpl extends ExploreHorizontalDistanceFilterBinding implements IndexedClickListener.ClickCallback {

    /**
     * sIncludes:
     * Included layouts; this layout has none.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * sViewsWithIds:
     * Provides the values for the databinder to map each resource ID to its index in the binding layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the divider is found by resource id, at index 6; views 0 to 5 are located through
        // their binding tags.
        sViewsWithIds.put(com.pelratra.android.R.id.distanceLayoutDivider, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView0 and mboundView5 have no field in the base class, so this class holds them.
     * mboundView5 receives the apply click listener.
     */
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback15;

    public ExploreFlightDurationFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the binding array, indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ExploreFlightDurationFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observed local slots: 0 to 6 for the filter model's LiveData and 7 for the view model,
        // matching onFieldChange.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[6]
            , (com.pelratra.android.common.uicomponents.slider.HorizontalSlider) bindings[4]
            , (com.pelratra.android.explore.filters.views.ExploreHorizontalFlightStopsView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.flightDurationFilterSlider.setTag(null);
        this.flightStopsLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvFlightDuration.setTag(null);
        this.tvStopsTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new IndexedClickListener(this, 1);
        // mCallback15 is assigned before invalidateAll, so the first pass, which installs it under
        // bit 0x100, never sees null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so assigning it alone
                // rebinds every view and reinstalls the click listener.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 56 is the id of the view-model variable, the same one passed to notifyPropertyChanged.
        // Other ids return false and change nothing.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel ViewModel) {
        // The view model is registered as an observable in slot 7, so its own change notifications
        // reach onChangeViewModel. Passing null drops the previous registration.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every data mask, so a new view model refreshes all bound values. The
            // click listener, which is tied to 0x100 only, is left as it is.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, slot 3 (selectedMaxFlightDuration) sets 0x8 and slot 7 (the view model)
        // sets 0x80. An unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDistanceFilterModelStopsFilterVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDistanceFilterModelFlightDurationText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDistanceFilterModelUiSelectedStopsSelection((androidx.lifecycle.MutableLiveData<DurationValue>) object, fieldId);
            case 3 :
                return onChangeViewModelDistanceFilterModelSelectedMaxFlightDuration((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelDistanceFilterModelFlightDurationVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelDistanceFilterModelMinFlightDuration((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelDistanceFilterModelMaxFlightDuration((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModel((com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDistanceFilterModelStopsFilterVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDistanceFilterModelStopsFilterVisible, int fieldId) {
        // fieldId 0 is the value change a LiveData observer reports. Returning true makes the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceFilterModelFlightDurationText(androidx.lifecycle.LiveData<java.lang.String> ViewModelDistanceFilterModelFlightDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceFilterModelUiSelectedStopsSelection(androidx.lifecycle.MutableLiveData<DurationValue> ViewModelDistanceFilterModelUiSelectedStopsSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceFilterModelSelectedMaxFlightDuration(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDistanceFilterModelSelectedMaxFlightDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceFilterModelFlightDurationVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDistanceFilterModelFlightDurationVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceFilterModelMinFlightDuration(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDistanceFilterModelMinFlightDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceFilterModelMaxFlightDuration(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDistanceFilterModelMaxFlightDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel ViewModel, int fieldId) {
        // For the observable view model, fieldId 0 means the whole object changed. A notification
        // for a single property id returns false and does not rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step lets a change that arrives mid-pass set new
            // bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelDistanceFilterModelStopsFilterVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDistanceFilterModelFlightDurationVisibility = null;
        com.pelratra.android.common.uicomponents.slider.HorizontalSlider.OnProgressChangeListener viewModelDistanceFilterModelOnFlightDurationFilterChangeListener = null;
        java.lang.Integer viewModelDistanceFilterModelFlightDurationVisibilityGetValue = null;
        int viewModelDistanceFilterModelFlightDurationVisibilityGetValueInt = 0;
        DurationValue viewModelDistanceFilterModelUiSelectedStopsSelectionGetValue = null;
        java.lang.Integer viewModelDistanceFilterModelSelectedMaxFlightDurationGetValue = null;
        int maxFlightDurationGetValueInt = 0;
        java.lang.Integer viewModelDistanceFilterModelMaxFlightDurationGetValue = null;
        int viewModelDistanceFilterModelMaxFlightDurationGetValueInt = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDistanceFilterModelMinFlightDuration = null;
        java.lang.Integer viewModelDistanceFilterModelMinFlightDurationGetValue = null;
        int viewModelDistanceFilterModelMinFlightDurationGetValueInt = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDistanceFilterModelMaxFlightDuration = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDistanceFilterModelFlightDurationText = null;
        com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel viewModel = mViewModel;
        java.lang.String viewModelDistanceFilterModelFlightDurationTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDistanceFilterModelStopsFilterVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDistanceFilterModelSelectedMaxFlightDuration = null;
        androidx.lifecycle.MutableLiveData<DurationValue> viewModelDistanceFilterModelUiSelectedStopsSelection = null;
        com.pelratra.android.explore.filters.viewmodels.ExploreFilterViewModel viewModelDistanceFilterModel = null;

        if ((dirtyFlags & 0x1ffL) != 0) {

            // distanceFilterModel has no observer of its own. A swapped filter model is re-read in
            // every block only when bit 0x80 or 0x100 is set; a single LiveData bit refreshes just
            // its own block.
            if (viewModel != null) {
                // read viewModel.distanceFilterModel
                viewModelDistanceFilterModel = viewModel.getDistanceFilterModel();
            }
            // 0x181 is 0x100|0x80|0x1: stop visibility is re-read on its own change, a view-model
            // change or a full invalidate.
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModelDistanceFilterModel != null) {
                    // read viewModel.distanceFilterModel.stopsFilterVisible
                    viewModelDistanceFilterModelStopsFilterVisible = viewModelDistanceFilterModel.getStopsFilterVisible();
                }
                // Runs even when the LiveData is null, so slot 0 drops any observer left from an
                // earlier filter model.
                updateLiveDataRegistration(0, viewModelDistanceFilterModelStopsFilterVisible);


                if (viewModelDistanceFilterModelStopsFilterVisible != null) {
                    // read viewModel.distanceFilterModel.stopsFilterVisible.getValue()
                    viewModelDistanceFilterModelStopsFilterVisibleGetValue = viewModelDistanceFilterModelStopsFilterVisible.getValue();
                }
            }
            // 0x182 adds bit 0x2, the duration text, to the view-model and invalidate bits.
            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModelDistanceFilterModel != null) {
                    // read viewModel.distanceFilterModel.flightDurationText
                    viewModelDistanceFilterModelFlightDurationText = viewModelDistanceFilterModel.getFlightDurationText();
                }
                updateLiveDataRegistration(1, viewModelDistanceFilterModelFlightDurationText);


                if (viewModelDistanceFilterModelFlightDurationText != null) {
                    // read viewModel.distanceFilterModel.flightDurationText.getValue()
                    viewModelDistanceFilterModelFlightDurationTextGetValue = viewModelDistanceFilterModelFlightDurationText.getValue();
                }
            }
            // 0x184 adds bit 0x4, the selected stops.
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModelDistanceFilterModel != null) {
                    // read viewModel.distanceFilterModel.uiSelectedStopsSelection
                    viewModelDistanceFilterModelUiSelectedStopsSelection = viewModelDistanceFilterModel.getUiSelectedStopsSelection();
                }
                updateLiveDataRegistration(2, viewModelDistanceFilterModelUiSelectedStopsSelection);


                if (viewModelDistanceFilterModelUiSelectedStopsSelection != null) {
                    // read viewModel.distanceFilterModel.uiSelectedStopsSelection.getValue()
                    viewModelDistanceFilterModelUiSelectedStopsSelectionGetValue = viewModelDistanceFilterModelUiSelectedStopsSelection.getValue();
                }
            }
            // 0x1e8 is 0x100|0x80|0x40|0x20|0x8, so a change to the selected maximum, the minimum
            // or the maximum re-reads all three. For example, only the minimum changes: dirtyFlags
            // is 0x20 and 0x20 & 0x1e8 is 0x20, so all three go to the slider together, while 0x20
            // & 0x190 is 0 and visibility is left alone.
            if ((dirtyFlags & 0x1e8L) != 0) {

                if (viewModelDistanceFilterModel != null) {
                    // read viewModel.distanceFilterModel.selectedMaxFlightDuration
                    viewModelDistanceFilterModelSelectedMaxFlightDuration = viewModelDistanceFilterModel.getSelectedMaxFlightDuration();
                    // read viewModel.distanceFilterModel.minFlightDuration
                    viewModelDistanceFilterModelMinFlightDuration = viewModelDistanceFilterModel.getMinFlightDuration();
                    // read viewModel.distanceFilterModel.maxFlightDuration
                    viewModelDistanceFilterModelMaxFlightDuration = viewModelDistanceFilterModel.getMaxFlightDuration();
                }
                // Slots 3, 5 and 6 are re-registered together because their values are always
                // fetched as a group.
                updateLiveDataRegistration(3, viewModelDistanceFilterModelSelectedMaxFlightDuration);
                updateLiveDataRegistration(5, viewModelDistanceFilterModelMinFlightDuration);
                updateLiveDataRegistration(6, viewModelDistanceFilterModelMaxFlightDuration);


                if (viewModelDistanceFilterModelSelectedMaxFlightDuration != null) {
                    // read viewModel.distanceFilterModel.selectedMaxFlightDuration.getValue()
                    viewModelDistanceFilterModelSelectedMaxFlightDurationGetValue = viewModelDistanceFilterModelSelectedMaxFlightDuration.getValue();
                }
                if (viewModelDistanceFilterModelMinFlightDuration != null) {
                    // read viewModel.distanceFilterModel.minFlightDuration.getValue()
                    viewModelDistanceFilterModelMinFlightDurationGetValue = viewModelDistanceFilterModelMinFlightDuration.getValue();
                }
                // safeUnbox below maps each null Integer to 0, so a missing filter model gives the
                // slider a minimum, maximum and selection of 0.
                if (viewModelDistanceFilterModelMaxFlightDuration != null) {
                    // read viewModel.distanceFilterModel.maxFlightDuration.getValue()
                    viewModelDistanceFilterModelMaxFlightDurationGetValue = viewModelDistanceFilterModelMaxFlightDuration.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.distanceFilterModel.selectedMaxFlightDuration.getValue())
                maxFlightDurationGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDistanceFilterModelSelectedMaxFlightDurationGetValue);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.distanceFilterModel.minFlightDuration.getValue())
                viewModelDistanceFilterModelMinFlightDurationGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDistanceFilterModelMinFlightDurationGetValue);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.distanceFilterModel.maxFlightDuration.getValue())
                viewModelDistanceFilterModelMaxFlightDurationGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDistanceFilterModelMaxFlightDurationGetValue);
            }
            // 0x190 adds bit 0x10, the visibility shared by the slider and the duration text.
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModelDistanceFilterModel != null) {
                    // read viewModel.distanceFilterModel.flightDurationVisibility
                    viewModelDistanceFilterModelFlightDurationVisibility = viewModelDistanceFilterModel.getFlightDurationVisibility();
                }
                updateLiveDataRegistration(4, viewModelDistanceFilterModelFlightDurationVisibility);


                if (viewModelDistanceFilterModelFlightDurationVisibility != null) {
                    // read viewModel.distanceFilterModel.flightDurationVisibility.getValue()
                    viewModelDistanceFilterModelFlightDurationVisibilityGetValue = viewModelDistanceFilterModelFlightDurationVisibility.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.distanceFilterModel.flightDurationVisibility.getValue())
                viewModelDistanceFilterModelFlightDurationVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDistanceFilterModelFlightDurationVisibilityGetValue);
            }
            // The slider listener is not LiveData, so it is re-read only on a view-model change
            // (0x80) or a full invalidate (0x100).
            if ((dirtyFlags & 0x180L) != 0) {

                if (viewModelDistanceFilterModel != null) {
                    // read viewModel.distanceFilterModel.onFlightDurationFilterChangeListener
                    viewModelDistanceFilterModelOnFlightDurationFilterChangeListener = viewModelDistanceFilterModel.getOnFlightDurationFilterChangeListener();
                }
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // A null visibility becomes 0, which is View.VISIBLE, so both views show when no value
            // is set.
            this.flightDurationFilterSlider.setVisibility(viewModelDistanceFilterModelFlightDurationVisibilityGetValueInt);
            this.tvFlightDuration.setVisibility(viewModelDistanceFilterModelFlightDurationVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.flightDurationFilterSlider.setListener(viewModelDistanceFilterModelOnFlightDurationFilterChangeListener);
        }
        if ((dirtyFlags & 0x1e8L) != 0) {

            // Passes the minimum, the maximum, a literal 0 and the selected maximum, in that
            // order, to the slider's static setter.
            com.pelratra.android.common.uicomponents.slider.HorizontalSlider.setSliderValues(this.flightDurationFilterSlider, viewModelDistanceFilterModelMinFlightDurationGetValueInt, viewModelDistanceFilterModelMaxFlightDurationGetValueInt, 0, maxFlightDurationGetValueInt);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Hands the stops LiveData object itself, not its current value, to FlightStopsBinder.
            com.pelratra.android.explore.filters.views.FlightStopsBinder.setFlightStops(this.flightStopsLayout, viewModelDistanceFilterModelUiSelectedStopsSelection);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The Boolean is passed without unboxing and may be null when the filter model or its
            // value is missing. The stops view and its title follow the same value.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.flightStopsLayout, viewModelDistanceFilterModelStopsFilterVisibleGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.tvStopsTitle, viewModelDistanceFilterModelStopsFilterVisibleGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // The listener carries no view-model data, so it is installed only on a full
            // invalidate (0x100).
            this.mboundView5.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The text may be null when the filter model or its LiveData is missing.
            TextViewBindingAdapter.setText(this.tvFlightDuration, viewModelDistanceFilterModelFlightDurationTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.distanceFilterModel
        com.pelratra.android.explore.filters.viewmodels.ExploreFilterViewModel viewModelDistanceFilterModel = null;



        // The view model and its distanceFilterModel are read at click time, so the click follows
        // whatever is bound then. If either is null, the click does nothing; the source id and the
        // clicked view are not used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelDistanceFilterModel = viewModel.getDistanceFilterModel();

            if (viewModelDistanceFilterModel != null) {
                viewModelDistanceFilterModel.onApplyButtonClicked();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.distanceFilterModel.stopsFilterVisible
        flag 1 (0x2L): viewModel.distanceFilterModel.flightDurationText
        flag 2 (0x4L): viewModel.distanceFilterModel.uiSelectedStopsSelection
        flag 3 (0x8L): viewModel.distanceFilterModel.selectedMaxFlightDuration
        flag 4 (0x10L): viewModel.distanceFilterModel.flightDurationVisibility
        flag 5 (0x20L): viewModel.distanceFilterModel.minFlightDuration
        flag 6 (0x40L): viewModel.distanceFilterModel.maxFlightDuration
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
