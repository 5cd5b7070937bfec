/*
 * Binds a loyalty-program form to a TravelersRewardsProgramViewModel, covering the toolbar title,
 * two included child form-field bindings and a save button. Setters and change callbacks only OR
 * bits into mDirtyFlags under the instance lock and request a rebind. executeBindings then takes
 * and clears those bits, updates only the views whose bits are set, and runs both child bindings.
 * The save button's enabled state follows the model's saveEnabled LiveData, which is observed in
 * slot 1 and needs the lifecycle owner that setLifecycleOwner also hands to the children. Save
 * clicks come back through _internalCallbackOnClick and go to the model.
 */
package com.pelratra.android.appbase.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.appbase.BR;

import callbacks.IndexedClickListener;

/**
 * Implementing ClickCallback lets this binding be handed to the IndexedClickListener built in the
 * constructor.
 */
public class LoyaltyProgramFormBinding extends FlexOptionsFilterAccessor implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six slots match the six-entry array that mapBindings fills in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Both included layouts sit inside the view at index 1. The program-field binding lands at
        // index 3 and the number-field binding at index 4, which is how the private constructor
        // casts them.
        sIncludes.setIncludes(1, new String[]{"travelers_pwc_autocomplete_form_field", "kayak_form_field"},
                new int[]{3, 4}, new int[]{com.pelratra.android.appbase.R.layout.travelers_pwc_autocomplete_form_field, com.pelratra.android.appbase.R.layout.kayak_form_field});
        sViewsWithIds = new android.util.SparseIntArray();
        // dialogContents is located by its id rather than by a binding tag and is stored at index
        // 5, where it is cast to the NestedScrollView.
        sViewsWithIds.put(com.pelratra.android.appbase.R.id.dialogContents, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Created once in the constructor and attached to the save button only when executeBindings
     * sees the full-invalidation bit 0x10.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public LoyaltyProgramFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoyaltyProgramFormBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange. Index 2
        // is the save button and index 0 the root toolbar layout.
        super(bindingComponent, root, 3
                , (androidx.core.widget.NestedScrollView) bindings[5]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[4]
                , (com.pelratra.android.appbase.databinding.AutocompleteFieldBindingBase) bindings[3]
                , (android.widget.Button) bindings[2]
                , (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0]
        );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Tags are cleared once mapBindings has used them to find each view.
        this.mboundView1.setTag(null);
        // Marks both included bindings as contained in this one. They are executed from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.numberField);
        setContainedBinding(this.programField);
        this.saveButton.setTag(null);
        this.toolbarFragment.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new IndexedClickListener(this, 1);
        // Ending with a full invalidation makes the first pass set every view, including the save
        // listener.
        invalidateAll();
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.pelratra.android.appbase.profile.travelers.ui.TravelersRewardsProgramViewModel model = mModel;
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onSavedClick();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 rather than OR-ing it in, because that bit alone passes every mask in
            // executeBindings (0x1a, 0x18 and 0x10), so earlier bits add nothing.
            mDirtyFlags = 0x10L;
        }
        // Each child keeps its own dirty flags, so it must be invalidated separately.
        programField.invalidateAll();
        numberField.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either child counts, matching the executeBindingsOn calls at the end of
        // executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (programField.hasPendingBindings()) {
            return true;
        }
        if (numberField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.pelratra.android.appbase.profile.travelers.ui.TravelersRewardsProgramViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.appbase.profile.travelers.ui.TravelersRewardsProgramViewModel Model) {
        // The model itself is not registered as an observable. Only its saveEnabled LiveData
        // triggers later updates, and the other values are reread only after setModel or
        // invalidateAll.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        programField.setLifecycleOwner(lifecycleOwner);
        numberField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a BR._all notification marks the matching dirty bit and returns true. Any other
        // property id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeNumberField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 1:
                return onChangeModelSaveEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeProgramField((com.pelratra.android.appbase.databinding.AutocompleteFieldBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNumberField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding NumberField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSaveEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ModelSaveEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgramField(com.pelratra.android.appbase.databinding.AutocompleteFieldBindingBase ProgramField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving while views are being
        // updated sets a fresh bit for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelSaveEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelSaveEnabled = null;
        com.pelratra.android.common.uicomponents.FormField<java.lang.String> modelLoyaltyProgramNumberViewModel = null;
        java.lang.String modelFormTitlePostValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelSaveEnabledGetValue = false;
        com.pelratra.android.appbase.profile.travelers.ui.TravelersRewardsProgramViewModel model = mModel;
        com.pelratra.android.appbase.profile.travelers.ui.OptionsTextFieldModel<kotlin.Pair<java.lang.String, java.lang.String>> modelLoyaltyProgramViewModel = null;

        // 0x1a means saveEnabled (0x2), model (0x8) or full invalidation (0x10). A saveEnabled
        // change alone gives 0x2, which passes this mask but not 0x18, so only the button's
        // enabled state is recomputed.
        if ((dirtyFlags & 0x1aL) != 0) {



            // Child models and the toolbar title depend only on the model, so they are reread only
            // for bit 0x8 or 0x10.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (model != null) {
                        // read model.loyaltyProgramNumberViewModel
                        modelLoyaltyProgramNumberViewModel = model.getLoyaltyProgramNumberViewModel();
                        // read model.loyaltyProgramViewModel
                        modelLoyaltyProgramViewModel = model.getLoyaltyProgramViewModel();

                        // read model.getFormTitle(getRoot().getContext())
                        modelFormTitlePostValue = model.getFormTitle(getRoot().getContext());
                    }
            }


                // With no model, modelSaveEnabled stays null and the registration below drops any
                // earlier observer in slot 1.
                if (model != null) {
                    // read model.getSaveEnabled()
                    modelSaveEnabled = model.getSaveEnabled();
                }
                // Registering on each pass keeps slot 1 on whatever LiveData the current model
                // returns.
                updateLiveDataRegistration(1, modelSaveEnabled);


                // A missing LiveData or a null value unboxes to false, so the save button stays
                // disabled until the model reports true.
                if (modelSaveEnabled != null) {
                    // read model.getSaveEnabled().getValue()
                    modelSaveEnabledGetValue = modelSaveEnabled.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(model.getSaveEnabled().getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelSaveEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelSaveEnabledGetValue);
            }
        // Child models are set before executeBindingsOn runs below, so the children bind with the
        // new models in this same pass.
        if ((dirtyFlags & 0x18L) != 0) {

            this.numberField.setModel(modelLoyaltyProgramNumberViewModel);
            this.programField.setModel(modelLoyaltyProgramViewModel);
            this.toolbarFragment.setToolbarTitle(modelFormTitlePostValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.saveButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxModelSaveEnabledGetValue);
        }
        // The listener never changes, so it is attached only on full invalidation, which the
        // constructor guarantees for the first pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.saveButton.setOnClickListener(mCallback3);
        }
        // Children run after this binding's own views and regardless of which of its bits were
        // set.
        executeBindingsOn(programField);
        executeBindingsOn(numberField);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): numberField
        flag 1 (0x2L): model.saveEnabled
        flag 2 (0x4L): programField
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
