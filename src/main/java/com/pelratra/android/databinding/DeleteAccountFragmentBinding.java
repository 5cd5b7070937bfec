/*
 * Binds the delete-account intro layout to a DeleteAccountIntroViewModel, showing three benefit
 * texts, a confirm check box and two buttons. The constructor maps twelve views from the inflated
 * tree, wraps the check box and cancel button callbacks in indexed listeners, and marks everything
 * dirty. Setting the view model, or a change to its checkBoxState LiveData, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits under the
 * object lock and updates only the views whose bits were set. User input comes back through the
 * two _internalCallback methods to whichever view model is current, and nothing happens when none
 * is set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callbacks.IndexedCheckedChangeListener;
import callbacks.IndexedClickListener;
import com.pelratra.android.AppResources;

public class DeleteAccountFragmentBinding extends DeleteAccountBinding implements IndexedCheckedChangeListener.CheckedChangeCallback, IndexedClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have ids but no expressions to their slots in the bindings array;
     * slots 7 to 11 follow the expression-bound views 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 7);
        sViewsWithIds.put(AppResources.ViewIds.title, 8);
        sViewsWithIds.put(AppResources.ViewIds.explanationOneGraphic, 9);
        sViewsWithIds.put(AppResources.ViewIds.explanationTwoGraphic, 10);
        sViewsWithIds.put(AppResources.ViewIds.explanationThreeGraphic, 11);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final CompoundButton.OnCheckedChangeListener mCallback144;
    /**
     * Both listener fields are built once in the constructor but attached to views only on the
     * pass where bit 0x4 is set.
     */
    private final View.OnClickListener mCallback145;

    public DeleteAccountFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the bindings array size, enough for slots 0 to 11; slot 11 is
        // explanationThreeGraphic, the highest index used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DeleteAccountFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single LiveData slot 0 used for
        // checkBoxState. Each cast takes a fixed array index, for example 6 for cancelButton and 4
        // for confirmToggle, in the parent constructor's parameter order, so reordering either
        // side puts views in the wrong fields or throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.CheckBox) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.pelratra.android.appbase.ui.component.R9Toolbar) bindings[7]
            );
        // The layout marks expression-bound views with tags that mapBindings reads; once they are
        // mapped, the tags are cleared.
        this.cancelButton.setTag(null);
        this.confirmToggle.setTag(null);
        this.continueButton.setTag(null);
        this.explanationOneText.setTag(null);
        this.explanationThreeText.setTag(null);
        this.explanationTwoText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback144 = new IndexedCheckedChangeListener(this, 1);
        // The second argument is the sourceId handed back to the callback: 1 for the check box, 2
        // for the cancel button. Neither callback reads it.
        mCallback145 = new IndexedClickListener(this, 2);
        // Marks the first full bind, which also attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone still refreshes every view, since 0x4 falls inside both the
                // 0x6 and 0x7 masks tested in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidation until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is the id this layout uses for its viewModel variable; any other id returns false, so
        // the caller knows the variable is not part of this layout.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.profile.account.deleteaccount.DeleteAccountIntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.profile.account.deleteaccount.DeleteAccountIntroViewModel ViewModel) {
        // The view model itself is not observed; only bit 0x2 is set, which makes executeBindings
        // reread the benefit texts and register the new model's checkBoxState.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 56 changed, before the rebind is
        // requested.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one checkBoxState is registered in by updateLiveDataRegistration(0, ...);
        // it is the only slot this binding declares.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckBoxState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckBoxState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCheckBoxState, int fieldId) {
        // Only field id 0 marks the state dirty; returning true asks for a rebind and false leaves
        // the binding alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a bit set by another thread during binding
        // lands in the fresh mDirtyFlags and triggers another pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableString viewModelThirdBenefit = null;
        android.text.SpannableString viewModelFirstBenefit = null;
        android.text.SpannableString viewModelSecondBenefit = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCheckBoxState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCheckBoxStateGetValue = false;
        com.pelratra.android.profile.account.deleteaccount.DeleteAccountIntroViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelCheckBoxStateGetValue = null;

        // 0x7 covers all three bits. When only checkBoxState changed (0x1), this block runs but
        // the 0x6 test fails, so the benefit texts are neither read nor applied below.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.thirdBenefit
                    viewModelThirdBenefit = viewModel.getThirdBenefit();
                    // read viewModel.firstBenefit
                    viewModelFirstBenefit = viewModel.getFirstBenefit();
                    // read viewModel.secondBenefit
                    viewModelSecondBenefit = viewModel.getSecondBenefit();
                }
            }

                // Runs for any dirty bit and re-registers slot 0 each time, so a new view model's
                // LiveData replaces the old observation; a null view model registers null.
                if (viewModel != null) {
                    // read viewModel.checkBoxState
                    viewModelCheckBoxState = viewModel.getCheckBoxState();
                }
                updateLiveDataRegistration(0, viewModelCheckBoxState);


                // A null LiveData or a null value both reach safeUnbox as null and become false,
                // leaving the toggle unchecked and continueButton disabled.
                if (viewModelCheckBoxState != null) {
                    // read viewModel.checkBoxState.getValue()
                    viewModelCheckBoxStateGetValue = viewModelCheckBoxState.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkBoxState.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCheckBoxStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckBoxStateGetValue);
        }
        // Listeners are attached once; the null InverseBindingListener means the check state is
        // not written back through two-way binding, and the change listener forwards it to the
        // view model instead.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cancelButton.setOnClickListener(mCallback145);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.confirmToggle, mCallback144, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The toggle and continueButton follow the same value, so continue is enabled only
            // while checkBoxState holds true.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.confirmToggle, androidxDatabindingViewDataBindingSafeUnboxViewModelCheckBoxStateGetValue);
            this.continueButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCheckBoxStateGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model the three texts are null here, which clears the fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.explanationOneText, viewModelFirstBenefit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.explanationThreeText, viewModelThirdBenefit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.explanationTwoText, viewModelSecondBenefit);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton button, boolean isChecked) {
        // viewModel
        com.pelratra.android.profile.account.deleteaccount.DeleteAccountIntroViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The sourceId is ignored; without a view model the toggle still flips on screen, but no
        // one is told.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCheckBoxStateChanged(isChecked);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // viewModel
        com.pelratra.android.profile.account.deleteaccount.DeleteAccountIntroViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The cancel button reports through onCloseClicked; with no view model the click does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCloseClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checkBoxState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
