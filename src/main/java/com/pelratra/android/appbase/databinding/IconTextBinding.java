/*
 * Shows a label model in a single text view by setting its text and a leading icon from two
 * resource ids. Setting a model, or a whole-object change notification from it, sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings takes and clears those bits under the lock, reads
 * both ids, and applies them through TextViewStyler whenever either bit was set.
 */
package com.pelratra.android.appbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.appbase.BR;

public class IconTextBinding extends OneViewBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final MaterialTextView mboundView0;

    public IconTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one slot because the layout has one bound view and no includes or
        // id-only views, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IconTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which is the single model slot used by
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (MaterialTextView) bindings[0];
        // Clears the tag that mapBindings used to find this view, once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the view is styled once with flag 0x2 even if no model is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, because bit 0x2 alone is enough: executeBindings
                // treats 0x1 and 0x2 the same through mask 0x3.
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
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException here; null is accepted and clears
            // the model.
            setViewModel((com.pelratra.android.businesstrip.TripTypeLabel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.businesstrip.TripTypeLabel viewModel) {
        // Observes the new model in local field slot 0, so its notifications reach onFieldChange
        // case 0 and replace those of the model held there before.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelratra.android.businesstrip.TripTypeLabel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.businesstrip.TripTypeLabel ViewModel, int fieldId) {
        // Only a whole-object notification (BR._all) marks the view dirty; a change to a single
        // property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIconResId = 0;
        int viewModelTextResId = 0;
        com.pelratra.android.businesstrip.TripTypeLabel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both ids stay 0, and they are still handed to the styler
                // below.
                if (viewModel != null) {
                    // read viewModel.iconResId
                    viewModelIconResId = viewModel.getIconResId();
                    // read viewModel.textResId
                    viewModelTextResId = viewModel.getTextResId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextResId(this.mboundView0, viewModelTextResId);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setSvgDrawableIntoTextView(this.mboundView0, viewModelIconResId, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
