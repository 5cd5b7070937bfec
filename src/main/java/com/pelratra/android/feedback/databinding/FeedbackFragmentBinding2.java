/*
 * Connects the feedback form's views to a FeedbackViewModel in both directions. executeBindings
 * copies the model's name, email, comment and consent LiveData values into the text fields and
 * checkbox, and inverse binding listeners write user edits back into the same LiveData. The
 * mDirtyFlags bit mask tracks which parts need refreshing: setModel, the LiveData change handlers
 * and invalidateAll set bits, and executeBindings reads and clears them. Button clicks and comment
 * editor actions reach the model through numbered callbacks. Every path that touches the model
 * checks it for null first.
 */
package com.pelratra.android.feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callbacks.IndexedClickListener;
import callback.OnEditorActionListener;

import com.pelratra.android.feedback.BindingVariables;

/**
 * Serves as the callback target for its own click and editor-action listener objects, which the
 * constructor creates with this and a source id.
 */
public class FeedbackFragmentBinding2 extends FeedbackFragmentBinding implements IndexedClickListener.ClickCallback, OnEditorActionListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final TextView.OnEditorActionListener mCallback1;
    /**
     * One inverse listener per two-way bound widget. Each is created once in the constructor and
     * attached in executeBindings when bit 0x20 is set.
     */
    private InverseBindingListener commentstextandroidTextAttrChanged;
    private InverseBindingListener emailtextandroidTextAttrChanged;
    private InverseBindingListener nametextandroidTextAttrChanged;
    private InverseBindingListener shareConsentCheckboxandroidCheckedAttrChanged;
    /**
     * Pending-work bits are 0x1 userName, 0x2 userEmail, 0x4 userComment, 0x8 consentChecked, 0x10
     * model replaced, and 0x20 full refresh including listener setup. Every access is guarded by
     * synchronized (this) except the constructor's first assignment.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public FeedbackFragmentBinding2(DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Six view slots are mapped from the root, and the private constructor unpacks indices 0
        // to 5.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }
    private FeedbackFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed fields, matching local ids 0 to 3 used by onFieldChange and
        // updateLiveDataRegistration. Array order is toolbar 0, name 1, email 2, comment 3,
        // checkbox 4, button 5.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[4]
            , (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0]
            );
        // The tags used to locate views are cleared once mapping is done, and setRootTag then
        // stores this binding on the root.
        this.btnSubmit.setTag(null);
        this.commentstext.setTag(null);
        this.emailtext.setTag(null);
        this.nametext.setTag(null);
        this.shareConsentCheckbox.setTag(null);
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback1 = new OnEditorActionListener(this, 1);
        // Inverse Bindings
        commentstextandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of model.userComment.getValue().toString()
                String commentstextandroidTextAttrChange = TextViewBindingAdapter.getTextString(commentstext);
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.pelratra.android.feedback.ui.FeedbackViewModel model = mModel;
                // model.getUserComment()
                androidx.lifecycle.MutableLiveData<java.lang.String> modelUserComment = null;

                // Edited comment text is dropped silently when there is no model or its
                // userComment LiveData is null. Otherwise setValue stores it, which LiveData
                // requires to happen on the main thread.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelUserComment = model.getUserComment();

                    if (modelUserComment != null) {
                        modelUserComment.setValue(((java.lang.String) commentstextandroidTextAttrChange));
                    }
                }
            }
        };
        // Same pattern as the comment listener, writing the email field's text into
        // model.userEmail.
        emailtextandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of model.userEmail.getValue().toString()
                String emailtextandroidTextAttrChange = TextViewBindingAdapter.getTextString(emailtext);
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.pelratra.android.feedback.ui.FeedbackViewModel model = mModel;
                // model.getUserEmail()
                androidx.lifecycle.MutableLiveData<java.lang.String> modelUserEmail = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelUserEmail = model.getUserEmail();

                    if (modelUserEmail != null) {
                        modelUserEmail.setValue(((java.lang.String) emailtextandroidTextAttrChange));
                    }
                }
            }
        };
        // Writes the name field's text into model.userName under the same null checks.
        nametextandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of model.userName.getValue().toString()
                String nametextandroidTextAttrChange = TextViewBindingAdapter.getTextString(nametext);
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.pelratra.android.feedback.ui.FeedbackViewModel model = mModel;
                // model.getUserName()
                androidx.lifecycle.MutableLiveData<java.lang.String> modelUserName = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelUserName = model.getUserName();

                    if (modelUserName != null) {
                        modelUserName.setValue(((java.lang.String) nametextandroidTextAttrChange));
                    }
                }
            }
        };
        // Writes the checkbox state into model.consentChecked, boxing the primitive to Boolean.
        // Nothing is written without a model and its LiveData.
        shareConsentCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of model.consentChecked
                boolean shareConsentCheckboxandroidCheckedAttrChange = shareConsentCheckbox.isChecked();
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.consentChecked != null
                boolean modelConsentCheckedJavaLangObjectNull = false;
                // model
                com.pelratra.android.feedback.ui.FeedbackViewModel model = mModel;
                // model.getConsentChecked()
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelConsentChecked = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelConsentChecked = model.getConsentChecked();

                    modelConsentCheckedJavaLangObjectNull = (modelConsentChecked) != (null);
                    if (modelConsentCheckedJavaLangObjectNull) {

                        modelConsentChecked.setValue((((boolean) (shareConsentCheckboxandroidCheckedAttrChange))));
                    }
                }
            }
        };
        // invalidateAll replaces this all-ones value with just 0x20, which is enough because 0x20
        // is part of every mask in executeBindings.
        mDirtyFlags = -1L;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model id is recognised. Any other id returns false and leaves the binding
        // unchanged.
        if (BindingVariables.model == variableId) {
            setModel((com.pelratra.android.feedback.ui.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.feedback.ui.FeedbackViewModel Model) {
        // The field is assigned before the lock. Bit 0x10 then marks every model-derived value
        // stale, since 0x10 appears in the masks 0x31, 0x32, 0x34, 0x30 and 0x38.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 userName, 1 userEmail, 2
        // userComment, 3 consentChecked. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelUserEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelUserComment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelConsentChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelUserName, int fieldId) {
        // Only a change reported with fieldId _all sets bit 0x1. Other field ids are ignored and
        // return false.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUserEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ModelUserEmail, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUserComment(androidx.lifecycle.MutableLiveData<java.lang.String> ModelUserComment, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConsentChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelConsentChecked, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step. Changes that arrive while bindings run
        // therefore set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> modelUserName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelUserEmail = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelUserComment = null;
        // Defaults below are used whenever the model or a LiveData is null: null text, false
        // visibility flag and false checked state.
        boolean modelDataCollectionPermissionRequired = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelConsentChecked = null;

        com.pelratra.android.feedback.ui.FeedbackViewModel model = mModel;
        java.lang.String modelUserNameGetValueJavaLangString = null;
        java.lang.String modelUserEmailGetValueJavaLangString = null;
        boolean modelConsentCheckedAndroidxLifecycleMutableLiveDataGetValueBoolean = false;
        java.lang.String modelUserCommentGetValueJavaLangString = null;

        // Worked example: after userEmail changes, dirtyFlags is 0x2. 0x2 & 0x3f is nonzero and
        // only 0x32 matches among the inner masks, so only email is re-read and only emailtext is
        // updated.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.userName
                    modelUserName = model.getUserName();
                }
                // Points observed slot 0 at the current model's userName LiveData, so later
                // changes to it arrive at onFieldChange case 0.
                updateLiveDataRegistration(0, modelUserName);
                if (modelUserName != null) {
                    // read model.userName.getValue()
                    modelUserNameGetValueJavaLangString = modelUserName.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    // read model.userEmail
                    modelUserEmail = model.getUserEmail();
                }
                updateLiveDataRegistration(1, modelUserEmail);
                if (modelUserEmail != null) {
                    // read model.userEmail.getValue()
                    modelUserEmailGetValueJavaLangString = modelUserEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    // read model.userComment
                    modelUserComment = model.getUserComment();
                }
                updateLiveDataRegistration(2, modelUserComment);
                if (modelUserComment != null) {
                    // read model.userComment.getValue()
                    modelUserCommentGetValueJavaLangString = modelUserComment.getValue();
                }
            }
            // dataCollectionPermissionRequired is a plain value and is not observed. It is
            // refreshed only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {
                if (model != null) {
                    // read model.dataCollectionPermissionRequired
                    modelDataCollectionPermissionRequired = model.getDataCollectionPermissionRequired();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (model != null) {
                    // read model.consentChecked
                    modelConsentChecked = model.getConsentChecked();
                }
                updateLiveDataRegistration(3, modelConsentChecked);
                // read model.consentChecked == null ? false : model.consentChecked.getValue()
                modelConsentCheckedAndroidxLifecycleMutableLiveDataGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(modelConsentChecked != null ? modelConsentChecked.getValue() : null);
            }
        }
        // Listeners are attached only on a full refresh, once from the constructor and again after
        // any later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnSubmit.setOnClickListener(mCallback2);
            this.commentstext.setOnEditorActionListener(mCallback1);
            // The before, on and after callbacks are all null, so each text change only triggers
            // the inverse listener's write-back to the model.
            TextViewBindingAdapter.setTextWatcher(this.commentstext, null, null, null, commentstextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailtext, null, null, null, emailtextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nametext, null, null, null, nametextandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.shareConsentCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, shareConsentCheckboxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.commentstext, modelUserCommentGetValueJavaLangString);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.emailtext, modelUserEmailGetValueJavaLangString);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.nametext, modelUserNameGetValueJavaLangString);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.shareConsentCheckbox, modelConsentCheckedAndroidxLifecycleMutableLiveDataGetValueBoolean);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The consent checkbox's visibility follows the model flag. Without a model the flag
            // stays false.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.shareConsentCheckbox, modelDataCollectionPermissionRequired);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // mModel is copied to a local so a concurrent setModel cannot swap it between the null
        // check and the call. Without a model the click does nothing.
        com.pelratra.android.feedback.ui.FeedbackViewModel model = mModel;
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.performFeedbackSentClick();
        }
    }
    @Override
    public final boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {

        boolean result = false;

        com.pelratra.android.feedback.ui.FeedbackViewModel model = mModel;
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            // Passes only the editor action id to the model. Without a model, false is returned,
            // so the event is not consumed and the text view's default handling applies.
            result = model.onCommentEditorAction(callbackArg_1);
        }
        return result;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x20 left by invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning instead of OR-ing discards other bits. No update is lost, because 0x20
                // alone enables every branch of executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
