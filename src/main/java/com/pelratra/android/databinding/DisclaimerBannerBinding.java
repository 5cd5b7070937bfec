/*
 * Shows a disclaimer model's text, taken from its LiveData, in the banner TextView and applies the
 * model's link movement method to it. setModel and the LiveData observer only set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits and
 * updates just the view properties they affect. The constructor calls invalidateAll so the first
 * pass applies everything.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class DisclaimerBannerBinding extends BannerBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x4; every
     * access happens inside synchronized(this).
     */
    private long mDirtyFlags = -1;

    public DisclaimerBannerBinding(@Nullable androidx.databinding.DataBindingComponent ViewDataBinding_bindingComponent, @NonNull View root) {
        this(ViewDataBinding_bindingComponent, root, mapBindings(ViewDataBinding_bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DisclaimerBannerBinding(androidx.databinding.DataBindingComponent ViewDataBinding_bindingComponent, View root, Object[] bindings) {
        // Index 0 of bindings is the FrameLayout root and index 1 is the TextView exposed as
        // bannerText; the 1 is the count of observed field slots, matching slot 0.
        super(ViewDataBinding_bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.bannerText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone passes both the 0x7 and 0x6 checks in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the disclaimer LiveData registered in executeBindings; other slots
                // return false and mark nothing dirty.
                return onChangeModelDisclaimerText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDisclaimerText(androidx.lifecycle.LiveData<java.lang.CharSequence> ModelDisclaimerText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted, and a value of another type throws ClassCastException;
        // other ids return false with nothing changed.
        if (27 == variableId) {
            setModel((com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerModel Model) {
        // Null is allowed: the next pass then sets null text and a null movement method and drops
        // the LiveData observer.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving while the views
            // are updated sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelDisclaimerTextGetValue = null;
        android.text.method.MovementMethod modelLinkMovementMethod = null;
        com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerModel model = mModel;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelDisclaimerText = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.disclaimerText
                    modelDisclaimerText = model.getDisclaimerText();
                }

                // Runs on any bit, so a new model moves the observer to its own LiveData; a null
                // LiveData just unregisters slot 0.
                updateLiveDataRegistration(0, modelDisclaimerText);


                if (modelDisclaimerText != null) {
                    // read model.disclaimerText.getValue()
                    modelDisclaimerTextGetValue = modelDisclaimerText.getValue();
                }
        }
        // 0x6 leaves out the LiveData bit: when only the disclaimer value changes, dirtyFlags is
        // 0x1 and 0x1 & 0x6 is 0, so the text is reset but the movement method is left alone.
        if (((dirtyFlags & 0x6L) != 0) && (model != null)) {
                    // read model.getLinkMovementMethod()
                    modelLinkMovementMethod = model.getLinkMovementMethod();
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.bannerText, modelDisclaimerTextGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setTextViewMovementMethod(this.bannerText, modelLinkMovementMethod);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.disclaimerText
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
