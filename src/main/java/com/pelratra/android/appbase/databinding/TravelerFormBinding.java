/*
 * Binds a three-field form with a save button: an outer container in slot 0 wraps a layout that
 * holds three included form-field bindings, a divider and the button. The model supplies a
 * FormField for each included binding and a LiveData that decides whether saving is enabled; a tap
 * on save calls the model's onSaveClicked. The children are tied to this binding through
 * setContainedBinding, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindingsOn.
 * A parent pass therefore hands each child its model and then runs that child's bindings.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.BR;
import callbacks.IndexedClickListener;

public class TravelerFormBinding extends TravelerFormBindingBase implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven view slots are mapped. The include entry belongs to slot 1, the inner layout, and
        // places three copies of one field layout at slots 3, 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            1
                , new String[] {"kayak_form_field", "kayak_form_field", "kayak_form_field"}
                , new int[] {3, 4, 5}
                , new int[] {com.pelratra.android.appbase.AppResources.LayoutIds.kayak_form_field, com.pelratra.android.appbase.AppResources.LayoutIds.kayak_form_field, com.pelratra.android.appbase.AppResources.LayoutIds.kayak_form_field});
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider has no binding expression, so it is found by its view id and placed in slot
        // 6.
        sViewsWithIds.put(com.pelratra.android.appbase.AppResources.ViewIds.finalDivider, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private final android.view.View.OnClickListener clickCallback;
    private long mDirtyFlags = -1;

    public TravelerFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TravelerFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves local field ids 0 to 3: 0 for the save-enabled LiveData and 1 to 3 for the
        // child bindings, as onFieldChange dispatches them. Slot 3 is the name field, 4
        // relationship, 5 phone number, 2 the save button and 0 the container that serves as root.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[6]
            , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[3]
            , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[5]
            , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[4]
            , (android.widget.Button) bindings[2]
            , (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0]
        );
        // The inner layout from slot 1 is kept privately, while the slot 0 container is the root
        // given to setRootTag.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Each child is linked to this binding, so rebind requests from a child are routed here
        // and carried out by the executeBindingsOn calls at the end of executeBindings.
        setContainedBinding(this.nameField);
        setContainedBinding(this.phoneNumberField);
        setContainedBinding(this.relationshipField);
        this.saveButton.setTag(null);
        this.toolbarFragment.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The children are invalidated too, so the next pass rebinds all three fields as
                // well as this layout.
                mDirtyFlags = 0x20L;
        }
        nameField.invalidateAll();
        relationshipField.invalidateAll();
        phoneNumberField.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is pending work if this binding or any of the three children has dirty bits;
            // the children are checked in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nameField.hasPendingBindings()) {
            return true;
        }
        if (relationshipField.hasPendingBindings()) {
            return true;
        }
        if (phoneNumberField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.model == variableId) {
                // Any other variable id returns false, so the caller can tell this binding does
                // not hold that variable.
                setModel((com.pelratra.android.appbase.profile.travelers.ui.EmergencyContactFormViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.appbase.profile.travelers.ui.EmergencyContactFormViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 marks a new model, which is enough for both the save-button and field-model
            // branches, since 0x31 and 0x30 both contain it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed to each child, so their own LiveData registrations observe with
        // this form's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        nameField.setLifecycleOwner(lifecycleOwner);
        relationshipField.setLifecycleOwner(lifecycleOwner);
        phoneNumberField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsSaveEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRelationshipField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 2 :
                return onChangePhoneNumberField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 3 :
                return onChangeNameField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsSaveEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ModelIsSaveEnabled, int fieldId) {
        // A whole-value change of the save-enabled LiveData sets 0x1, which reruns only the 0x31
        // read and the setEnabled call.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRelationshipField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding RelationshipField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneNumberField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding PhoneNumberField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding NameField, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.common.uicomponents.FormField<java.lang.String> modelPhoneNumberField = null;
        com.pelratra.android.common.uicomponents.FormField<java.lang.String> modelNameField = null;
        boolean javaLangBooleanisNull = false;
        com.pelratra.android.appbase.profile.travelers.ui.EmergencyContactFormViewModel model = mModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelIsSaveEnabled = null;
        java.lang.Boolean modelIsSaveEnabledGetValue = null;
        com.pelratra.android.common.uicomponents.FormField<java.lang.String> modelRelationshipField = null;

        // 0x31 is set by a save-enabled LiveData change, a new model or a full invalidation.
        if ((dirtyFlags & 0x31L) != 0) {


                if (model != null) {
                    // read model.isSaveEnabled
                    modelIsSaveEnabled = model.isSaveEnabled();
                }


                // Id 0 routes later changes from the LiveData the model now returns to
                // onChangeModelIsSaveEnabled.
                updateLiveDataRegistration(0, modelIsSaveEnabled);


                if (modelIsSaveEnabled != null) {
                    // read model.isSaveEnabled.getValue()
                    modelIsSaveEnabledGetValue = modelIsSaveEnabled.getValue();
                }


                // The null check is kept separately so the Boolean is never unboxed when null,
                // which would throw a NullPointerException.
                javaLangBooleanisNull = (modelIsSaveEnabledGetValue) == (null);
            if((dirtyFlags & 0x31L) != 0) {
                if(javaLangBooleanisNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // The three field models are read only for a new model or a full invalidation; a null
            // model hands null to each child.
            if ((dirtyFlags & 0x30L) != 0) {

                if (model != null) {
                    // read model.getNameFieldModel()
                    modelNameField = model.getNameFieldModel();
                    // read model.getPhoneNumberFieldModel()
                    modelPhoneNumberField = model.getPhoneNumberFieldModel();
                    // read model.getRelationshipFieldModel()
                    modelRelationshipField = model.getRelationshipFieldModel();
                }
            }
            }

        boolean saveButtonIsEnabledJavaLangBooleanGetValue = false;

        // Example: a value of TRUE enables the button, while FALSE, a null value, a null LiveData
        // or a null model disables it.
        if ((dirtyFlags & 0x31L) != 0) {

                // read !(model.isSaveEnabled.getValue() == null) ? model.isSaveEnabled.getValue() : false
                saveButtonIsEnabledJavaLangBooleanGetValue = ((javaLangBooleanisNull) ? (false) : (modelIsSaveEnabledGetValue));
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The children get their models before executeBindingsOn runs below, so they bind the
            // new models in this same pass.
            this.nameField.setModel(modelNameField);
            this.phoneNumberField.setModel(modelPhoneNumberField);
            this.relationshipField.setModel(modelRelationshipField);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.saveButton.setEnabled(saveButtonIsEnabledJavaLangBooleanGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is attached only on a full invalidation, which the constructor triggers
            // once.
            this.saveButton.setOnClickListener(clickCallback);
        }
        // The children are run on every pass, after the parent has handed them their models.
        executeBindingsOn(nameField);
        executeBindingsOn(relationshipField);
        executeBindingsOn(phoneNumberField);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelratra.android.appbase.profile.travelers.ui.EmergencyContactFormViewModel model = mModel;


        // The model is read into a local once; a tap on save while no model is set is ignored.
        if (model != null) {
            model.onSaveClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.isSaveEnabled
        flag 1 (0x2L): relationshipField
        flag 2 (0x4L): phoneNumberField
        flag 3 (0x8L): nameField
        flag 4 (0x10L): model
        flag 5 (0x20L): null
        flag 6 (0x40L): model.isSaveEnabled.getValue() is not null
        flag 7 (0x80L): model.isSaveEnabled.getValue() is null
    flag mapping end*/
}
