/*
 * Binds a header model to a single text view: the text comes from the model's header title and the
 * click listener from the model's click listener. Setting the model marks bit 0x1 and
 * invalidateAll marks bit 0x2. Either bit makes executeBindings read both values and apply them
 * together.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class HotelStayHeaderBinding extends StaysDisclaimerHeaderBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Both tables are null because there are no included layouts and no id-only views, so the
     * bindings array holds just the root at 0 and the header at 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;
    public HotelStayHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HotelStayHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.header.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 27 is accepted, as the header model; any other id returns false.
            if (27 == variableId) {
                setModel((com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerHeaderModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerHeaderModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a field count of 0, so nothing is observed and this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change made while binding runs stays dirty
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelHeaderTitle = null;
        com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysDisclaimerHeaderModel model = mModel;
        android.view.View.OnClickListener modelClickListener = null;

        // With a null model both locals stay null. The header's click listener is then removed and
        // null is passed as its text.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.headerTitle
                    modelHeaderTitle = model.getHeaderTitle();
                    // read model.clickListener
                    modelClickListener = model.getClickListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The listener is read from the model again on every model change, not fixed once, so
            // a new model brings its own click handling.
            this.header.setOnClickListener(modelClickListener);
            TextViewBindingAdapter.setText(this.header, modelHeaderTitle);
        }
    }
}
