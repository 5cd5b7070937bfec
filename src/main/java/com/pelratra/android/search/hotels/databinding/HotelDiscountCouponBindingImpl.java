/*
 * Fills the coupon badge views from a DiscountCouponBadgeViewModel. Setting the model or
 * invalidating sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, calls each model getter once and writes the texts and
 * visibilities into the three bound views. The icon view is only located, and nothing from the
 * model is written to it.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.search.hotels.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HotelDiscountCouponBindingImpl extends HotelDiscountCouponBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the icon's view id to slot 3 of the bindings array, because that view has no binding
     * expressions and is found by id instead of by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.search.hotels.R.ViewIds.badgeDealIcon, 3);
    }

    public HotelDiscountCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four slot array: slot 0 is the root layout, slot 1 the badge text,
        // slot 2 the discount text and slot 3 the icon, and the casts below follow this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HotelDiscountCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Removes the tags that mapBindings read to locate each view with expressions.
        this.badgeDealDiscount.setTag(null);
        this.badgeDealText.setTag(null);
        this.discountCoupon.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first pass writes every bound view even if setModel is never
        // called.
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
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (BR.model == variableId) {
            setModel((com.pelratra.android.search.hotels.model.deals.DiscountCouponBadgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.search.hotels.model.deals.DiscountCouponBadgeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending invalidateAll bit when both arrive before the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so this never reports a change and never triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting the flags in one locked step means a setModel that arrives during
        // the pass sets a new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDiscountBadgeText = null;
        java.lang.String modelDiscountBadgeSavingsText = null;
        int modelDiscountBadgeTextVisibility = 0;
        int modelDiscountBadgeVisibility = 0;
        int modelDiscountBadgeSavingsTextVisibility = 0;
        com.pelratra.android.search.hotels.model.deals.DiscountCouponBadgeViewModel model = mModel;

        // Mask 0x3 covers both the model bit 0x1 and the invalidate bit 0x2, so either one causes
        // the same full refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the texts stay null and every visibility stays 0, which is
                // View.VISIBLE, so the container and both texts are made visible and each text is
                // set to null.
                if (model != null) {
                    // read model.discountBadgeText
                    modelDiscountBadgeText = model.getDiscountBadgeText();
                    // read model.discountBadgeSavingsText
                    modelDiscountBadgeSavingsText = model.getDiscountBadgeSavingsText();
                    // read model.discountBadgeTextVisibility
                    modelDiscountBadgeTextVisibility = model.getDiscountBadgeTextVisibility();
                    // read model.discountBadgeVisibility
                    modelDiscountBadgeVisibility = model.getDiscountBadgeVisibility();
                    // read model.discountBadgeSavingsTextVisibility
                    modelDiscountBadgeSavingsTextVisibility = model.getDiscountBadgeSavingsTextVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The savings text goes to badgeDealDiscount and the plain badge text goes to
            // badgeDealText, and each gets its own visibility value.
            TextViewBindingAdapter.setText(this.badgeDealDiscount, modelDiscountBadgeSavingsText);
            this.badgeDealDiscount.setVisibility(modelDiscountBadgeSavingsTextVisibility);
            TextViewBindingAdapter.setText(this.badgeDealText, modelDiscountBadgeText);
            this.badgeDealText.setVisibility(modelDiscountBadgeTextVisibility);
            this.discountCoupon.setVisibility(modelDiscountBadgeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
