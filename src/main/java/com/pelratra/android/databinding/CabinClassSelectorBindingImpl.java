/*
 * Binds a cabin-class bottom sheet to its view model: a radio group whose layout direction and
 * checked button follow two LiveData fields, plus cancel and done click listeners taken from the
 * view model. Changes are kept as bits in mDirtyFlags: 0x1 for direction, 0x2 for checked class,
 * 0x4 for a replaced view model and 0x8 for a full invalidate. Setters and LiveData observers set
 * bits and request a rebind; executeBindings takes and clears the bits under the lock and updates
 * only the views those bits cover. A user's selection goes back two ways: the inverse listener
 * writes the checked id into checkedCabinClass, and the indexed callback calls the view model's
 * onCheckedChanged.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import callbacks.IndexedRadioGroupListener;
import androidx.databinding.adapters.RadioGroupBindingAdapter;

/**
 * Implements the radio-group callback interface so it can pass itself to the listener built in the
 * constructor; _internalCallbackOnCheckedChanged1 is its implementation.
 */
public class CabinClassSelectorBindingImpl extends FrontDoorCabinClassBottomSheetBinding implements IndexedRadioGroupListener.RadioGroupCallback {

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
        // Only indexes 4 to 8 are found by resource id; indexes 0 to 3 are located through their
        // binding tags, which is why only those four views have their tags cleared in the
        // constructor.
        sViewsWithIds.put(com.pelratra.android.R.id.title, 4);
        sViewsWithIds.put(com.pelratra.android.R.id.economy, 5);
        sViewsWithIds.put(com.pelratra.android.R.id.premiumEconomy, 6);
        sViewsWithIds.put(com.pelratra.android.R.id.business, 7);
        sViewsWithIds.put(com.pelratra.android.R.id.first, 8);
    }
    // listeners
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback135;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cabinClassesandroidCheckedButtonAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the group's checked button changes and copies the new id into
        // checkedCabinClass, the view-to-model half of the two-way binding. If either the view
        // model or its LiveData is null, the change is dropped.
        @Override
        public void onChange() {
            // writes cabinClasses.getCheckedRadioButtonId() back into viewModel.checkedCabinClass
            java.lang.Integer cabinClassesAndroidCheckedButton = (java.lang.Integer)cabinClasses.getCheckedRadioButtonId();
            com.pelratra.android.frontdoor.searchforms.flight.parameters.CabinClassViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.checkedCabinClass
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCheckedCabinClass = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCheckedCabinClass = viewModel.getCheckedCabinClass();

                if (viewModelCheckedCabinClass != null) {
                    // While this LiveData is observed, setting it marks bit 0x2, and the next pass
                    // pushes the same id back through setCheckedButton.
                    viewModelCheckedCabinClass.setValue(((java.lang.Integer) cabinClassesAndroidCheckedButton));
                }
            }
        }
    };

    public CabinClassSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 9-slot array, one entry for each binding index from 0
        // to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CabinClassSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local slots: slot 0 is radioButtonsDirection and slot 1 is
        // checkedCabinClass, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RadioButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The binding tags are cleared once mapBindings has found these views and they are held in
        // fields.
        this.cabinClassOptionsContainer.setTag(null);
        this.cabinClasses.setTag(null);
        this.cancelButton.setTag(null);
        this.done.setTag(null);
        setRootTag(root);
        // listeners
        mCallback135 = new IndexedRadioGroupListener(this, 1);
        // mCallback135 is assigned before invalidateAll, so the first pass, which sees 0x8 and
        // installs it on the group, never gets null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than ORing it in, because every mask tested in
                // executeBindings (0xd, 0xe, 0xc) contains 0x8. That single bit therefore rebinds
                // every view.
                mDirtyFlags = 0x8L;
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
        // 56 is the id of the view-model variable, the same id passed to notifyPropertyChanged in
        // setViewModel. Any other id returns false and the value is ignored.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.searchforms.flight.parameters.CabinClassViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.searchforms.flight.parameters.CabinClassViewModel ViewModel) {
        // The view model itself is not registered as an observable; only its LiveData fields are,
        // during executeBindings. Bit 0x4 refreshes all view-model data but does not reinstall the
        // group listeners, which are set under 0x8 only.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. An unknown slot returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRadioButtonsDirection((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCheckedCabinClass((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRadioButtonsDirection(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRadioButtonsDirection, int fieldId) {
        // fieldId 0 is how a LiveData value change is reported. Returning true makes the base
        // class request a rebind, which re-reads the direction because bit 0x1 is now set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for checkedCabinClass, marking bit 0x2.
     */
    private boolean onChangeViewModelCheckedCabinClass(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCheckedCabinClass, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRadioButtonsDirectionGetValueInt = 0;
        com.pelratra.android.frontdoor.searchforms.flight.parameters.CabinClassViewModel viewModel = mViewModel;
        int viewModelCheckedCabinClassGetValueInt = 0;
        android.view.View.OnClickListener viewModelOnCancelButtonClicked = null;
        java.lang.Integer viewModelCheckedCabinClassGetValue = null;
        java.lang.Integer viewModelRadioButtonsDirectionGetValue = null;
        android.view.View.OnClickListener viewModelOnDoneButtonClicked = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRadioButtonsDirection = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCheckedCabinClass = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1|0x4|0x8. For example, a lone checkedCabinClass change gives dirtyFlags
            // 0x2, and 0x2 & 0xd is 0, so the direction is not touched.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.radioButtonsDirection
                    viewModelRadioButtonsDirection = viewModel.getRadioButtonsDirection();
                }
                    // Runs even when the LiveData is null, so a missing or replaced view model
                    // drops the old observer on slot 0.
                    updateLiveDataRegistration(0, viewModelRadioButtonsDirection);


                // safeUnbox below turns a null value into 0, so with no view model or no value the
                // direction set is 0.
                if (viewModelRadioButtonsDirection != null) {
                    // read viewModel.radioButtonsDirection.getValue()
                    viewModelRadioButtonsDirectionGetValue = viewModelRadioButtonsDirection.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.radioButtonsDirection.getValue())
                viewModelRadioButtonsDirectionGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRadioButtonsDirectionGetValue);
            }
            // 0xe is 0x2|0x4|0x8. With dirtyFlags 0x2, 0x2 & 0xe is 0x2, so slot 1 is
            // re-registered and the checked id is re-read; a null id becomes 0.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkedCabinClass
                    viewModelCheckedCabinClass = viewModel.getCheckedCabinClass();
                }
                    updateLiveDataRegistration(1, viewModelCheckedCabinClass);


                if (viewModelCheckedCabinClass != null) {
                    // read viewModel.checkedCabinClass.getValue()
                    viewModelCheckedCabinClassGetValue = viewModelCheckedCabinClass.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkedCabinClass.getValue())
                viewModelCheckedCabinClassGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedCabinClassGetValue);
            }
            // The click listeners are not LiveData, so they are re-read only when the view model
            // is set (0x4) or everything is invalidated (0x8).
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.onCancelButtonClicked
                    viewModelOnCancelButtonClicked = viewModel.getOnCancelButtonClicked();
                    // read viewModel.onDoneButtonClicked
                    viewModelOnDoneButtonClicked = viewModel.getOnDoneButtonClicked();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // View.setLayoutDirection exists only from API level 17, so older platforms skip this
            // binding.
            if(getBuildSdkInt() >= 17) {
                this.cabinClasses.setLayoutDirection(viewModelRadioButtonsDirectionGetValueInt);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            RadioGroupBindingAdapter.setCheckedButton(this.cabinClasses, viewModelCheckedCabinClassGetValueInt);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Both listeners read mViewModel only when the selection changes, so they are
            // installed once, on a full invalidate.
            RadioGroupBindingAdapter.setListeners(this.cabinClasses, (android.widget.RadioGroup.OnCheckedChangeListener)mCallback135, (androidx.databinding.InverseBindingListener)cabinClassesandroidCheckedButtonAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null view model sets both listeners to null, so the buttons lose their click
            // handlers.
            this.cancelButton.setOnClickListener(viewModelOnCancelButtonClicked);
            this.done.setOnClickListener(viewModelOnDoneButtonClicked);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // viewModel
        com.pelratra.android.frontdoor.searchforms.flight.parameters.CabinClassViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The source id, the group and the checked id are not used. With no view model bound, the
        // change is not forwarded.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCheckedChanged();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.radioButtonsDirection
        flag 1 (0x2L): viewModel.checkedCabinClass
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
