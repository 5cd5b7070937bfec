/*
 * Binds one country choice row: the model's flag, name and country code fill three text views, and
 * a tap anywhere on the row calls the model's onItemClick. setModel and invalidateAll only record
 * dirty bits in mDirtyFlags and ask for a rebind. executeBindings later copies and clears those
 * bits and pushes values into the views. The row listener is created once in the constructor and
 * attached only on a full invalidation, while a model change refreshes only the text.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.BR;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CountryItemBinding extends CountryItemBindingBase implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private final android.view.View.OnClickListener clickCallback;
    /**
     * Starts at -1, meaning every bit is set; the constructor's invalidateAll then replaces it
     * with 0x2 before any bind runs.
     */
    private long mDirtyFlags = -1;

    public CountryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four view slots are mapped from the layout with no include or id table, so the private
        // constructor reads slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CountryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local field ids, so this row registers no LiveData or observable fields, and
        // onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        this.flag.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        this.regionCode.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only 0x2 is set; executeBindings still tests
                // the text against 0x3, so a full invalidation refreshes the text as well as the
                // listener.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any other variable id returns false, so the caller can tell this binding does not
            // hold that variable.
            if (BR.model == variableId) {
                setModel((com.pelratra.android.appbase.profile.travelers.ui.CountryChoiceItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.appbase.profile.travelers.ui.CountryChoiceItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setModel arriving mid-bind sets
        // fresh bits and is handled in a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFlag = null;
        java.lang.String modelCountryCode = null;
        com.pelratra.android.appbase.profile.travelers.ui.CountryChoiceItem model = mModel;
        java.lang.String modelCountryName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the three strings stay null, so all three text views are
                // cleared.
                if (model != null) {
                    // read model.countryCode
                    modelCountryCode = model.getCountryCode();
                    // read model.countryName
                    modelCountryName = model.getCountryName();
                    // read model.flag
                    modelFlag = model.getFlag();
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setTextWithUnicode(this.flag, modelFlag);
            TextViewBindingAdapter.setText(this.name, modelCountryName);
            TextViewBindingAdapter.setText(this.regionCode, modelCountryCode);
        }
        // Example: a setModel after the first bind sets only 0x1, so 0x3 matches and the text
        // updates, but 0x2 does not, so the listener is not reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(clickCallback);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelratra.android.appbase.profile.travelers.ui.CountryChoiceItem model = mModel;


        // The model is read into a local once; a click while no model is set is ignored.
        if (model != null) {
            model.onItemClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
