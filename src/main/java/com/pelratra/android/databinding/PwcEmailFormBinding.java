/*
 * Binds an email entry form to AutoShareAddEditViewModel. The included form field gets the model's
 * email field model, the save button's enabled state follows the model's saveEnabled LiveData, and
 * close and save clicks are passed to the model. Changes OR bits into mDirtyFlags and request a
 * rebind: 0x1 is saveEnabled, 0x2 is the included field binding, 0x4 is a replaced model and 0x8
 * is a full invalidation. executeBindings clears those bits, updates the matching views, then runs
 * the included binding's pending work. The included binding is kept in step with this one for
 * invalidation, pending checks and lifecycle owner.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callbacks.IndexedClickListener;

import com.pelratra.android.AppResources;
import com.pelratra.android.account.trips.pwc.AutoShareAddEditViewModel;
import com.pelratra.android.appbase.AppBaseResources;
import com.pelratra.android.appbase.databinding.KayakFormFieldBinding;
import com.pelratra.android.common.uicomponents.FormField;

public class PwcEmailFormBinding extends AccountTripsSettingsPwCAutoShareAddEditBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root at slot 0 includes the shared form field layout, placed at bindings index 3; 6
        // is the number of binding slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"kayak_form_field"}, new int[]{3}, new int[]{AppBaseResources.LayoutIds.kayak_form_field});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions take slots 4 and 5.
        sViewsWithIds.put(AppResources.ViewIds.topBarrier, 5);
        sViewsWithIds.put(AppResources.ViewIds.title, 4);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    /**
     * Each listener is built once per binding and carries the index (1 or 2) that
     * _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public PwcEmailFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PwcEmailFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[3]
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.Barrier) bindings[5]
        );
        this.closeButton.setTag(null);
        // Registers the included form field binding as contained in this one.
        setContainedBinding(this.emailField);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        // The listeners must exist before invalidateAll, because the first pass (flag 0x8)
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so a full refresh also rebuilds the form field.
        emailField.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (emailField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * A change for the whole saveEnabled LiveData sets bit 0x1, which the 0xd blocks act on.
     */
    private boolean onChangeModelSaveEnabled(LiveData<Boolean> ModelSaveEnabled, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x2 for a change in the included binding; returning true lets the library schedule
     * a rebind.
     */
    private boolean onChangeEmailField(KayakFormFieldBinding EmailField, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelSaveEnabled((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeEmailField((KayakFormFieldBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so its LiveData observers follow the same
        // lifecycle.
        emailField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the model variable id; other ids are not handled and return false.
        if (27 == variableId) {
            setModel((AutoShareAddEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(AutoShareAddEditViewModel Model) {
        // Bit 0x4 falls in both the 0xc and 0xd masks, so the email field model and the save state
        // are both reread. The click listeners (0x8 only) stay as they are because they read
        // mModel at click time.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the pass start a new rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelSaveEnabledGetValue = false;
        AutoShareAddEditViewModel model = mModel;
        FormField<?> modelEmailFieldModel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelSaveEnabledGetValue = false;
        LiveData<Boolean> modelSaveEnabled = null;
        Boolean modelSaveEnabledGetValue1 = null;
        boolean modelSaveEnabledGetValueJavaLangObjectNull = false;

        // Example: a saveEnabled change alone gives 0x1, so this block runs but the 0xc email
        // block and the 0x8 listener block do not.
        if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.saveEnabled
                    modelSaveEnabled = model.getSaveEnabled();
                }
                // Observes the current saveEnabled LiveData under local id 0, replacing any
                // earlier registration; its changes return through onFieldChange.
                updateLiveDataRegistration(0, modelSaveEnabled);

                if (modelSaveEnabled != null) {
                    // read model.saveEnabled.getValue()
                    modelSaveEnabledGetValue1 = modelSaveEnabled.getValue();
                }

                modelSaveEnabledGetValueJavaLangObjectNull = (modelSaveEnabledGetValue1) == (null);
            if((dirtyFlags & 0xdL) != 0) {
                if(modelSaveEnabledGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read ViewDataBinding.safeUnbox(model.saveEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelSaveEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelSaveEnabledGetValue1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    // read model.emailFieldModel
                    modelEmailFieldModel = model.getEmailFieldModel();
                }
        }

        if ((dirtyFlags & 0xdL) != 0) {

                // safeUnbox turns an unset value into false, so saving stays disabled until the
                // LiveData holds true.
                modelSaveEnabledGetValue = androidxDatabindingViewDataBindingSafeUnboxModelSaveEnabledGetValue;
        }
        // The listeners are attached only on a full invalidation, since they are fixed objects
        // that never need replacing.
        if ((dirtyFlags & 0x8L) != 0) {

            this.closeButton.setOnClickListener(mCallback1);
            this.saveButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null model passes a null field model to the included binding.
            this.emailField.setModel(modelEmailFieldModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.saveButton.setEnabled(modelSaveEnabledGetValue);
        }
        // Runs last, after the new field model is set above, so the included layout shows it in
        // this same pass.
        executeBindingsOn(emailField);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The model is read when the click happens, not when the listener was attached, so a model
        // set later is used.
        AutoShareAddEditViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // sourceId is the index given to IndexedClickListener: 1 for the close button, 2 for save.
        // Clicks made while no model is set do nothing.
        switch(sourceId) {
            case 1: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onCloseClicked();
                }
                break;
            }
            case 2: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onSaveClicked();
                }
                break;
            }
        }
    }
}
