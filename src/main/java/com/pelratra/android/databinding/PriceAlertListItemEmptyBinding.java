/*
 * Binds an EmptyPriceAlertItem to a row that shows a description in an ImageSpanTextView and a
 * create-alert button. The model is stored by setModel or setVariable and is not registered for
 * change notifications, so only a new setModel call causes its description to be reread. The
 * button's click listener is created once in the constructor and attached on a full bind. Each
 * click reaches _internalCallbackOnClick, which calls onCreatePriceAlertClicked on whatever model
 * is current at that moment.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PriceAlertListItemEmptyBinding extends PriceAlertCreateViewBinding implements callbacks.IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final com.pelratra.android.core.uicomponents.ImageSpanTextView alertText;
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.view.View.OnClickListener createAlertCallback;

    public PriceAlertListItemEmptyBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: bindings[0] is the root LinearLayout, [1] the text view
        // and [2] the button passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PriceAlertListItemEmptyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            );
        this.createAlertButton.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.alertText = (com.pelratra.android.core.uicomponents.ImageSpanTextView) bindings[1];
        this.alertText.setTag(null);
        setRootTag(root);
        // listeners
        createAlertCallback = new callbacks.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is set only here, so the listener is attached only on full
                // invalidations; the mask 0x3 also covers model changes for the description.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((com.pelratra.android.pricealerts.newpricealerts.models.EmptyPriceAlertItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.EmptyPriceAlertItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 alone rebinds the description but not the listener, which need not change
            // because the click handler reads mModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.pelratra.android.pricealerts.newpricealerts.models.EmptyPriceAlertItem model = mModel;
        com.pelratra.android.core.uicomponents.ContentModel modelDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves modelDescription null, and that null is what setContent
                // receives.
                if (model != null) {
                    // read model.description
                    modelDescription = model.getDescription();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.createAlertButton.setOnClickListener(createAlertCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.alertText.setContent(modelDescription);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View view) {
        // The callback id is ignored because only one listener exists; a click while no model is
        // set does nothing.
        com.pelratra.android.pricealerts.newpricealerts.models.EmptyPriceAlertItem model = mModel;
        if (model != null) {
            model.onCreatePriceAlertClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
