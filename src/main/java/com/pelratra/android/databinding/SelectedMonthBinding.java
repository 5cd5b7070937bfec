/*
 * Shows the selected month of an ExploreCheapestDatesViewModel in one FitTextView. Its text and
 * visibility come from two observed LiveData values, and its click listener comes from a plain
 * getter. setViewModel, invalidateAll and the LiveData callbacks each set a bit in mDirtyFlags;
 * executeBindings takes and clears the bits and updates only what they cover. The click listener
 * is reread only on a new model or a full invalidation, since its getter is not observed.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.ExploreCheapestDatesViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SelectedMonthBinding extends ExploreMapMonthFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FitTextView selectedMonth;

    /**
     * Bits: 0x1 text LiveData, 0x2 visibility LiveData, 0x4 model, 0x8 full invalidation; -1 keeps
     * all bits set until the constructor narrows them to 8.
     */
    private long mDirtyFlags = -1;

    public SelectedMonthBinding(DataBindingComponent bindingComponent, View root) {
        // A single slot: the root view is the bound FitTextView itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SelectedMonthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 LiveData slots, 0 for the text and 1 for the visibility, matching the cases of
        // onFieldChange.
        super(bindingComponent, root, 2);
        this.selectedMonth = (FitTextView) bindings[0];
        this.selectedMonth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is 0x8, which is part of every mask tested in executeBindings (0xd, 0xe, 0xc), so
            // all three bindings run.
            mDirtyFlags = 8;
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((ExploreCheapestDatesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ExploreCheapestDatesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is also in every mask, so a new model rereads text, visibility and listener and
            // re-registers both LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the LiveData slot; only fieldId 0, a change of the whole value, sets a
        // flag and returns true.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelectedMonthText((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelSelectedMonthVisibility((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelectedMonthText(LiveData<String> ViewModelSelectedMonthText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedMonthVisibility(LiveData<Integer> ViewModelSelectedMonthVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Integer> viewModelSelectedMonthVisibility = null;
        int viewModelSelectedMonthVisibilityRead = 0;
        java.lang.String viewModelSelectedMonthTextValue = null;
        androidx.lifecycle.LiveData<String> viewModelSelectedMonthText = null;
        android.view.View.OnClickListener viewModelSelectedMonthTextClickListener = null;
        ExploreCheapestDatesViewModel viewModel = mViewModel;

        // 0xf is all four bits; with none set nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: the text LiveData fired, or the model was replaced or
            // invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedMonthText
                    viewModelSelectedMonthText = viewModel.getSelectedMonthText();
                }
                // Passing null drops any observer in slot 0, so with a null model the old LiveData
                // no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelSelectedMonthText);


                if (viewModelSelectedMonthText != null) {
                    // read viewModel.selectedMonthText.getValue()
                    viewModelSelectedMonthTextValue = viewModelSelectedMonthText.getValue();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8: the visibility LiveData fired, or the model was replaced or
            // invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedMonthVisibility
                    viewModelSelectedMonthVisibility = viewModel.getSelectedMonthVisibility();
                }
                // safeUnbox turns a missing LiveData or a null value into 0, which setVisibility
                // treats as View.VISIBLE, so the month shows unless the model supplies another
                // value.
                updateLiveDataRegistration(1, viewModelSelectedMonthVisibility);


                // read viewModel.selectedMonthVisibility.getValue()
                viewModelSelectedMonthVisibilityRead = ViewDataBinding.safeUnbox(viewModelSelectedMonthVisibility != null
                        ? viewModelSelectedMonthVisibility.getValue() : null);
            }
            // 0xc is 0x4 | 0x8, so this unobserved getter is reread only on a new model or
            // invalidation.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedMonthTextClickListener
                    viewModelSelectedMonthTextClickListener = viewModel.getSelectedMonthTextClickListener();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null model yields a null listener, which clears any earlier one.
            this.selectedMonth.setOnClickListener(viewModelSelectedMonthTextClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no model or no value, the text is set to null.
            TextViewBindingAdapter.setText(this.selectedMonth, viewModelSelectedMonthTextValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.selectedMonth.setVisibility(viewModelSelectedMonthVisibilityRead);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedMonthText
        flag 1 (0x2L): viewModel.selectedMonthVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag mapping end*/
}
