/*
 * Binds a removal prompt to an AlertIdentifiable model. The subtitle shows the model's
 * getDeleteSubtitleText, and the confirm and cancel buttons route taps to onDeleteButtonClicked
 * and onCancelButtonClicked. Setting the model marks bit 0 and a full invalidation marks bit 1.
 * executeBindings takes and clears that mask, attaches the listeners only on bit 1 and rewrites
 * the subtitle on either bit. The model itself is not observed, so changes inside it appear only
 * after setModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.pricealerts.newpricealerts.models.AlertIdentifiable;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PriceAlertRemovalBinding extends PriceAlertDeleteSearchBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ViewIds.removalTitle, 4);
    }

    /**
     * Id 1 builds deleteCallback for confirmRemoval and id 2 builds cancelCallback for
     * cancelRemoval. The id picks the branch in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener deleteCallback;
    private final android.view.View.OnClickListener cancelCallback;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PriceAlertRemovalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 to 3 for bound views and 4 for removalTitle, which is mapped by id only.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PriceAlertRemovalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.cancelRemoval.setTag(null);
        this.confirmRemoval.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.removalSubtitle.setTag(null);
        setRootTag(root);
        // listeners
        this.deleteCallback = new IndexedClickListener(this, 1);
        this.cancelCallback = new IndexedClickListener(this, 2);
        invalidateAll();
    }

  @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // model
                AlertIdentifiable model = mModel;

                if (model != null) {
                    model.onDeleteButtonClicked();
                }
                break;
            }
            case 2: {
                // model
                AlertIdentifiable model = mModel;

                if (model != null) {
                    model.onCancelButtonClicked();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 passes both masks in executeBindings, so a single pass attaches the listeners
            // and sets the subtitle.
            mDirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Only id 27 is accepted, as the model; any other id returns false.
        if (27  == variableId) {
            setModel((AlertIdentifiable) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(AlertIdentifiable model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        AlertIdentifiable model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.getDeleteSubtitleText()
        String modelDeleteSubtitleText = null;

        // Example: after setModel alone the mask is 0b01. The subtitle is re-read and set, and the
        // listener block is skipped because 0b01 & 0b10 is 0. A null model sets the subtitle text
        // to null.
        if ((dirtyFlags & 0b11L) != 0) {
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelDeleteSubtitleText = model.getDeleteSubtitleText();
            }
        }
        if ((dirtyFlags & 0b10L) != 0) {

            this.cancelRemoval.setOnClickListener(cancelCallback);
            this.confirmRemoval.setOnClickListener(deleteCallback);
        }
        if ((dirtyFlags & 0b11L) != 0) {

            TextViewBindingAdapter.setText(this.removalSubtitle, modelDeleteSubtitleText);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
