/*
 * Binds an account trips view model's three LiveData values to the email sync enrollment layout:
 * the layout's visibility, the enable button's text and the title text, with a string resource
 * used when the title is missing. Setters and LiveData changes only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and refreshes
 * only the views whose bits are set. Taps on the layout and on the button arrive through two
 * indexed listeners and go to the current model, if there is one.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;

/**
 * An implementation of EmailSyncEnrollmentBinding that knows about all
 * the different configurations and properties, and can set all these
 * properties for the given layout.
 */
public class EmailSyncEnrollmentBindingImpl extends EmailSyncEnrollmentBinding implements IndexedClickListener.ClickCallback {

    /**
     * With no included layouts and no id-only views, mapBindings yields just the three tagged
     * views passed in as bindings[0] to bindings[2].
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 visibility LiveData, 0x2 button text LiveData, 0x4 title LiveData, 0x8 model, 0x10
     * full invalidation. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public EmailSyncEnrollmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmailSyncEnrollmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 here is the number of observed LiveData slots, matching ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.emailSyncNotEnrolledLayout.setTag(null);
        this.enableButton.setTag(null);
        this.enableEmailSyncTitle.setTag(null);
        setRootTag(root);

        // Ids 2 and 1 match the cases in _internalCallbackOnClick. The listeners are created once
        // and are attached only on a full invalidation.
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every update mask in executeBindings (0x19, 0x1a,
                // 0x1c) includes it, so all three views are refreshed and the listeners are
                // attached again.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 visibility, 1 button
        // text, 2 title. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEmailSyncNotEnrolledLayoutVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelEnableButtonText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeModelEnableEmailSyncTitleText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEmailSyncNotEnrolledLayoutVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModelEmailSyncNotEnrolledLayoutVisible, int fieldId) {
        // Only fieldId 0 marks the bit. Any other id is reported as no change, and the same rule
        // holds for the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeModelEnableButtonText(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelEnableButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeModelEnableEmailSyncTitleText(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelEnableEmailSyncTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the id of the model variable; any other id leaves the binding unchanged and
        // returns false.
        if (27 == variableId) {
            setModel((com.pelratra.android.account.trips.AccountTripsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.account.trips.AccountTripsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is in every mask in executeBindings, so all three LiveData sources are read
            // again and re-registered from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change flagged while binding runs sets
            // fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }

        androidx.lifecycle.LiveData<java.lang.Boolean> modelEmailSyncNotEnrolledLayoutVisible = null;
        java.lang.Boolean modelEmailSyncNotEnrolledLayoutVisibleGetValue = null;
        com.pelratra.android.account.trips.AccountTripsViewModel model = mModel;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelEnableButtonText = null;
        java.lang.CharSequence modelEnableButtonTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelEnableEmailSyncTitleText = null;
        boolean modelEnableEmailSyncTitleTextGetValueNull = false;
        java.lang.CharSequence modelEnableEmailSyncTitleTextGetValue = null;
        java.lang.CharSequence enableEmailSyncTitleText = null;

        // Example: after only the button text LiveData fires, dirtyFlags is 0x2. Then 0x2 & 0x1a
        // is nonzero, but 0x2 & 0x19 and 0x2 & 0x1c are zero, so only the button text is read and
        // set.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.emailSyncNotEnrolledLayoutVisible
                    modelEmailSyncNotEnrolledLayoutVisible = model.getEmailSyncNotEnrolledLayoutVisible();
                }
                // This runs even when the LiveData is null, so slot 0 always follows whatever the
                // current model offers.
                updateLiveDataRegistration(0, modelEmailSyncNotEnrolledLayoutVisible);

                if (modelEmailSyncNotEnrolledLayoutVisible != null) {
                    // read model.emailSyncNotEnrolledLayoutVisible.getValue()
                    modelEmailSyncNotEnrolledLayoutVisibleGetValue = modelEmailSyncNotEnrolledLayoutVisible.getValue();
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read model.enableButtonText
                    modelEnableButtonText = model.getEnableButtonText();
                }
                updateLiveDataRegistration(1, modelEnableButtonText);

                if (modelEnableButtonText != null) {
                    // read model.enableButtonText.getValue()
                    modelEnableButtonTextGetValue = modelEnableButtonText.getValue();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.enableEmailSyncTitleText
                        modelEnableEmailSyncTitleText = model.getEnableEmailSyncTitleText();
                    }
                updateLiveDataRegistration(2, modelEnableEmailSyncTitleText);

                if (modelEnableEmailSyncTitleText != null) {
                    // read model.enableEmailSyncTitleText.getValue()
                    modelEnableEmailSyncTitleTextGetValue = modelEnableEmailSyncTitleText.getValue();
                }

                // The check covers a null model, a null LiveData and a null value alike; any of
                // the three leads to the resource string below.
                modelEnableEmailSyncTitleTextGetValueNull = (modelEnableEmailSyncTitleTextGetValue) == (null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(modelEnableEmailSyncTitleTextGetValueNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // fall back to the default title when the model provides none
                enableEmailSyncTitleText = ((modelEnableEmailSyncTitleTextGetValueNull) ? (this.enableEmailSyncTitle.getResources().getString(com.pelratra.android.R.string.TRIPS_EMAIL_SYNC_SELECTION_SCREEN_TITLE)) : (modelEnableEmailSyncTitleTextGetValue));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listeners do not depend on any model value, so only the full invalidation bit
            // 0x10 attaches them.
            this.emailSyncNotEnrolledLayout.setOnClickListener(mCallback1);
            this.enableButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // When the model, its LiveData or the value is null, a null Boolean is passed straight
            // to setViewVisible.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.emailSyncNotEnrolledLayout, modelEmailSyncNotEnrolledLayoutVisibleGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.enableButton, modelEnableButtonTextGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.enableEmailSyncTitle, enableEmailSyncTitleText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mModel is read at tap time, so a tap after setModel(null) does nothing.
        switch(sourceId) {
            case 2: {
                // model.onEnableButtonClick()
                com.pelratra.android.account.trips.AccountTripsViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onEnableButtonClick();
                }
                break;
            }
            case 1: {
                // model.onEmailSyncNotEnrolledClick()
                com.pelratra.android.account.trips.AccountTripsViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onEmailSyncNotEnrolledClick();
                }
                break;
            }
        }
    }
}
