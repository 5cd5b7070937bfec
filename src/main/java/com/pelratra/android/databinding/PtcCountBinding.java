/*
 * Keeps a row of views in step with a PtcSelectionViewModel.PtcViewModel: a count label, increment
 * and decrement buttons, two text labels, a separator view and the root layout. setViewModel and
 * changes to the model's four LiveData values only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads only the affected
 * values, re-registers the LiveData observers and pushes the results to the views. Bit 0x10 (a new
 * model) and bit 0x20 (invalidateAll) lie in every mask, so either one refreshes every view.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.frontdoor.searchforms.flight.parameters.PtcSelectionViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PtcCountBinding extends BasePtcCountBinding {

    /**
     * Both are null because the layout has no included layouts and no extra id-only views for
     * mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root layout and the separator have no field in the base class, so references are kept
     * here. mboundView0 receives the model's visibility and mboundView6 the bottom separator
     * visibility.
     */
    @NonNull
    private final android.view.View mboundView6;

    /**
     * mapBindings walks root and returns an array of the 7 bound views, which the private
     * constructor unpacks by index.
     */
    public PtcCountBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PtcCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots (0 to 3) used by updateLiveDataRegistration and
        // onFieldChange. The casts read fixed array positions, so their order must match the base
        // constructor's parameters.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to locate each view, so the views no longer carry them.
        this.count.setTag(null);
        this.decrementButton.setTag(null);
        this.incrementButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.ptcAgeScope.setTag(null);
        this.ptcCategory.setTag(null);
        // setRootTag stores this binding on the root so it can be looked up from the view later.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the flags. Bit 0x20 alone passes every mask executeBindings
        // tests (for example 0x20 & 0x31 = 0x20), so one bit refreshes all views.
        synchronized(this) {
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do, including the all-ones starting
        // value of the field.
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
        // 56 is the same id this class sends through notifyPropertyChanged. Any other id returns
        // false so the caller knows the variable isn't handled here, and a value of the wrong type
        // fails at the cast.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.searchforms.flight.parameters.PtcSelectionViewModel.PtcViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.searchforms.flight.parameters.PtcSelectionViewModel.PtcViewModel ViewModel) {
        // Only the flag update is locked. Bit 0x10 sits in every mask, so a new model, or null,
        // causes everything to be re-read. Observers of this binding are notified before
        // requestRebind schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateLiveDataRegistration: 0
        // incrementButtonEnabled, 1 count, 2 visibility, 3 decrementButtonEnabled. An unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIncrementButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDecrementButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIncrementButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIncrementButtonEnabled, int fieldId) {
        // A LiveData change arrives with fieldId 0. It marks bit 0x1, and returning true lets the
        // base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCount, int fieldId) {
        // Same pattern for count, marking bit 0x2, which executeBindings tests with mask 0x32.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibility, int fieldId) {
        // Marks bit 0x4, which drives the root layout's visibility through mask 0x34.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDecrementButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDecrementButtonEnabled, int fieldId) {
        // Marks bit 0x8, which re-reads the decrement button's enabled state through mask 0x38.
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
        // Takes a snapshot of the flags and clears them under the lock, so changes that arrive
        // while views are being updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or a LiveData is null: texts become null, buttons
        // are disabled, click listeners and content descriptions are removed, and the separator
        // gets false.
        java.lang.String ViewModelPtcAgeScope = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIncrementButtonEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCount = null;
        java.lang.String ViewModelCountGetValue = null;
        PtcSelectionViewModel.PtcViewModel viewModel = mViewModel;
        boolean ViewModelBottomSeparatorVisibility = false;
        boolean ViewModelDecrementButtonEnabledGetValue = false;
        android.view.View.OnClickListener ViewModelDecrementButtonClick = null;
        boolean ViewModelIncrementButtonEnabledGetValue = false;
        android.view.View.OnClickListener ViewModelIncrementButtonClick = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDecrementButtonEnabled = null;
        java.lang.Boolean ViewModelVisibilityGetValue = null;
        int ViewModelDecreaseButtonContentDescription = 0;
        int ViewModelIncreaseButtonContentDescription = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibility = null;
        java.lang.String ViewModelPtcCategory = null;

        // 0x3f covers all six bits. Every value is read in this block before any view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // These are plain, non-observable properties. They are re-read only on a new model
            // (0x10) or a full invalidate (0x20), since nothing else signals that they changed.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.increaseButtonContentDescription
                        ViewModelIncreaseButtonContentDescription = viewModel.getIncreaseButtonContentDescription();
                        // read viewModel.ptcAgeScope
                        ViewModelPtcAgeScope = viewModel.getPtcAgeScope();
                        // read viewModel.ptcCategory
                        ViewModelPtcCategory = viewModel.getPtcCategory();
                        // read viewModel.decrementButtonClick
                        ViewModelDecrementButtonClick = viewModel.getDecrementButtonClick();
                        // read viewModel.bottomSeparatorVisibility
                        ViewModelBottomSeparatorVisibility = viewModel.getBottomSeparatorVisibility();
                        // read viewModel.incrementButtonClick
                        ViewModelIncrementButtonClick = viewModel.getIncrementButtonClick();
                        // read viewModel.decreaseButtonContentDescription
                        ViewModelDecreaseButtonContentDescription = viewModel.getDecreaseButtonContentDescription();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.incrementButtonEnabled
                        ViewModelIncrementButtonEnabled = viewModel.getIncrementButtonEnabled();
                    }
                    // Runs even when the model is null. Passing null drops the old observer, so
                    // LiveData from a replaced model no longer marks this binding dirty.
                    updateLiveDataRegistration(0, ViewModelIncrementButtonEnabled);


                    // safeUnbox turns a null Boolean into false, so a LiveData with no value
                    // leaves the increment button disabled.
                    if (ViewModelIncrementButtonEnabled != null) {
                        // read viewModel.incrementButtonEnabled.getValue()
                        ViewModelIncrementButtonEnabledGetValue = safeUnbox(ViewModelIncrementButtonEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.count
                        ViewModelCount = viewModel.getCount();
                    }
                    updateLiveDataRegistration(1, ViewModelCount);


                    // An unset count leaves the value null, and the count text is then set to
                    // null.
                    if (ViewModelCount != null) {
                        // read viewModel.count.getValue()
                        ViewModelCountGetValue = ViewModelCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibility
                        ViewModelVisibility = viewModel.getVisibility();
                    }
                    updateLiveDataRegistration(2, ViewModelVisibility);


                    // Kept as a boxed Boolean, so a LiveData with no value passes null on to
                    // setViewVisible.
                    if (ViewModelVisibility != null) {
                        // read viewModel.visibility.getValue()
                        ViewModelVisibilityGetValue = ViewModelVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.decrementButtonEnabled
                        ViewModelDecrementButtonEnabled = viewModel.getDecrementButtonEnabled();
                    }
                    updateLiveDataRegistration(3, ViewModelDecrementButtonEnabled);


                    // As with the increment button, a missing value unboxes to false and disables
                    // decrement.
                    if (ViewModelDecrementButtonEnabled != null) {
                        // read viewModel.decrementButtonEnabled.getValue()
                        ViewModelDecrementButtonEnabledGetValue = safeUnbox(ViewModelDecrementButtonEnabled.getValue());
                    }
            }
        }
        // The apply phase uses the same masks as the reads, so a view is written only when its
        // source was re-read. For example, a count change alone (0x2) writes just the count text.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.count, ViewModelCountGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.decrementButton.setEnabled(ViewModelDecrementButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // A resource id of 0 means no description and yields null; any other id is resolved
            // through the root view's context.
            ViewVisibilityUtils.setContentDescription(this.decrementButton, ViewModelDecreaseButtonContentDescription != 0 ? getRoot().getContext().getString(ViewModelDecreaseButtonContentDescription) : null);
            this.decrementButton.setOnClickListener(ViewModelDecrementButtonClick);
            ViewVisibilityUtils.setContentDescription(this.incrementButton, ViewModelIncreaseButtonContentDescription != 0 ? getRoot().getContext().getString(ViewModelIncreaseButtonContentDescription) : null);
            this.incrementButton.setOnClickListener(ViewModelIncrementButtonClick);
            // The separator's visibility comes from the model's non-observable flag, so it changes
            // only when the model is replaced or everything is invalidated.
            ViewVisibilityUtils.setViewVisible(this.mboundView6, ViewModelBottomSeparatorVisibility);
            TextViewBindingAdapter.setText(this.ptcAgeScope, ViewModelPtcAgeScope);
            TextViewBindingAdapter.setText(this.ptcCategory, ViewModelPtcCategory);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Mask 0x31 updates the enabled state on a LiveData change (0x1), a new model (0x10)
            // or invalidateAll (0x20).
            this.incrementButton.setEnabled(ViewModelIncrementButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Shows or hides the whole row, the root layout, from the visibility LiveData.
            ViewVisibilityUtils.setViewVisible(this.mboundView0, ViewModelVisibilityGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.incrementButtonEnabled
        flag 1 (0x2L): viewModel.count
        flag 2 (0x4L): viewModel.visibility
        flag 3 (0x8L): viewModel.decrementButtonEnabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
