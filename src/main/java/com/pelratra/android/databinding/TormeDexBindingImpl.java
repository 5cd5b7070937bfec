/*
 * Connects a TormeDexViewModel to a screen with a title, a subtitle, an allow button and a skip
 * button. The model itself is registered as an observable, and its title and subtitle LiveData are
 * re-registered on each pass that reads them. A change in any of the three sets a dirty bit and
 * requests a rebind. executeBindings then rewrites only the texts whose masks match, and button
 * clicks go back to the current model together with the root view's context.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.AppResources;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;

/**
 * Binds a TormeDexViewModel to a layout with a title, subtitle and two buttons. Dirty
 * bits are 0x1 for the model, 0x2 for the title LiveData, 0x4 for the subtitle LiveData and 0x8
 * for a full rebind. Listener slots are 0 for the model, 1 for the title and 2 for the subtitle.
 */
public class TormeDexBindingImpl extends BaseTormeDexBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // image is the only view found by id, at slot 5; slots 0 to 4 (root, title, subtitle,
        // button, skip) are found by tag.
        sViewsWithIds.put(AppResources.ViewIds.image, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback115;
    @Nullable
    private final android.view.View.OnClickListener mCallback116;

    public TormeDexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TormeDexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots. onFieldChange casts the object in each slot to the type registered
        // there, so the slot numbers must match those used in the registrations.
        super(bindingComponent, root, 3
            , (Button) bindings[3]
            , (ImageView) bindings[5]
            , (Button) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.button.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skip.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback115 = new IndexedClickListener(this, 1);
        mCallback116 = new IndexedClickListener(this, 2);
        // The click listeners with ids 1 and 2 must exist before this full invalidate, because
        // executeBindings attaches them only when the full-rebind bit is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the full-rebind bit alone is enough, since 0x8 is inside both text
                // masks, 0xb and 0xd, as well as the listener mask.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this binding's own bits count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of the model variable; any other id returns false.
        if (27 == variableId) {
            setModel((com.pelratra.android.preferences.tormedex.TormeDexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.preferences.tormedex.TormeDexViewModel Model) {
        // Registering slot 0 before the model is stored moves the observer off the previous model,
        // so that model's changes stop marking this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.pelratra.android.preferences.tormedex.TormeDexViewModel) object, fieldId);
            case 1 :
                return onChangeModelTitle((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSubTitle((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.pelratra.android.preferences.tormedex.TormeDexViewModel Model, int fieldId) {
        // Only fieldId 0, a change reported for the whole model, is acted on; other property ids
        // return false and cause no rebind. Setting 0x1 makes both text branches read their
        // LiveData again, which picks up any LiveData objects the model now returns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        // Example: the title LiveData emits and 0x2 is set. In executeBindings, 0x2 & 0xb is
        // nonzero while 0x2 & 0xd is zero, so only the title text is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubTitle(MutableLiveData<java.lang.String> ModelSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so bits set during binding are kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.preferences.tormedex.TormeDexViewModel Model = mModel;
        java.lang.String modelTitleGetValue = null;
        java.lang.String modelSubTitleGetValue = null;
        MutableLiveData<java.lang.String> modelTitle = null;
        MutableLiveData<java.lang.String> modelSubTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb combines full rebind, title and model. With a null model, null is registered for
            // slot 1 and the title text becomes null.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (Model != null) {
                        // read model.title
                        modelTitle = Model.getTitle();
                    }
                    // Re-registering moves the slot 1 observer to the title LiveData the model
                    // returns now, so an older LiveData no longer triggers rebinds.
                    updateLiveDataRegistration(1, modelTitle);
                    if (modelTitle != null) {
                        // read model.title.getValue()
                        modelTitleGetValue = modelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (Model != null) {
                        // read model.subTitle
                        modelSubTitle = Model.getSubTitle();
                    }
                    updateLiveDataRegistration(2, modelSubTitle);
                    if (modelSubTitle != null) {
                        // read model.subTitle.getValue()
                        modelSubTitleGetValue = modelSubTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // These listeners never change, so they are attached only on a full rebind.
            this.button.setOnClickListener(mCallback115);
            this.skip.setOnClickListener(mCallback116);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null value, from a missing model or a LiveData with no value, is passed through as
            // the subtitle text.
            TextViewBindingAdapter.setText(this.subtitle, modelSubTitleGetValue);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.title, modelTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the ids given to IndexedClickListener in the constructor: 1 is button
        // (onAllowButtonPressed) and 2 is skip (onSkipButtonPressed). With no model, clicks do
        // nothing.
        switch(sourceId) {
            case 1: {
                // model
                com.pelratra.android.preferences.tormedex.TormeDexViewModel Model = mModel;
                if (Model != null) {
                    Model.onAllowButtonPressed(getRoot().getContext());
                }
                break;
            }
            case 2: {
                // model
                com.pelratra.android.preferences.tormedex.TormeDexViewModel Model = mModel;
                if (Model != null) {
                    Model.onSkipButtonPressed(getRoot().getContext());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.title
        flag 2 (0x4L): model.subTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
