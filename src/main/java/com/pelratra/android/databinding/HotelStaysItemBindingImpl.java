/*
 * Binds a TravelPolicyBanner to a ConstraintLayout row: the banner's subtitle goes into the
 * subtitle text view and its click listener onto the whole row. No field is observed, so setModel
 * and invalidateAll are the only triggers, and each sets a bit that makes executeBindings read the
 * model again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class HotelStaysItemBindingImpl extends StaysPoliciesBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // title, checkIcon and infoIcon are found by id at slots 2 to 4; slot 0 (the root) and
        // slot 1 (the subtitle) are found by tag, giving the five slots passed to mapBindings.
        sViewsWithIds.put(AppResources.ViewIds.title, 2);
        sViewsWithIds.put(AppResources.ViewIds.checkIcon, 3);
        sViewsWithIds.put(AppResources.ViewIds.infoIcon, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public HotelStaysItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HotelStaysItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, which is why onFieldChange has no cases and returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (FitTextView) bindings[1]
            , (FitTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Both it and the model bit 0x1 fall inside the 0x3
                // mask, so either one re-applies the subtitle and the click listener.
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
        // 27 is the id of the model variable; any other id returns false.
        if (27 == variableId) {
            setModel((com.pelratra.android.elvavo.results.list.hotel.stays.item.TravelPolicyBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.item.TravelPolicyBanner Model) {
        // The banner is not observed, so changes inside it reach the views only after setModel is
        // called again or the binding is invalidated.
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
        com.pelratra.android.elvavo.results.list.hotel.stays.item.TravelPolicyBanner Model = mModel;
        java.lang.String modelGetSubtitle = null;
        android.view.View.OnClickListener modelGetClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both locals stay null, so the row loses its click listener and
                // the subtitle text is set to null.
                if (Model != null) {
                    // read model.getSubtitle()
                    modelGetSubtitle = Model.getSubtitle();
                    // read model.getClickListener()
                    modelGetClickListener = Model.getClickListener();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(modelGetClickListener);
            TextViewBindingAdapter.setText(this.subtitle, modelGetSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
