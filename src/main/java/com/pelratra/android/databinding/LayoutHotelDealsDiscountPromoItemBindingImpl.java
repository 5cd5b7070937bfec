/*
 * Binds a CashBackPriceItem onto a coupon row: a container, the badge text, a clickable info text,
 * a copy button, a price label and a price. setModel marks bit 0x1 and schedules a rebind.
 * executeBindings either copies every value and listener from the model or, when the model is
 * null, hides views. The price colour falls back to the colours the layout gave the price view,
 * captured once when the binding is built.
 */
package com.pelratra.android.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.search.hotels.model.deals.CashBackPriceItem;

/**
 * Binds the discount coupon of a hotel deal: the discount, what it covers, a button that copies
 * the code, and the price with the discount.
 */
public class LayoutHotelDealsDiscountPromoItemBindingImpl extends DiscountCoupon {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final MaterialButton mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * The price view's original text colours from the layout. They are kept so that a model
     * without a price colour restores them instead of keeping the last model's colour.
     */
    @NonNull
    private final ColorStateList mDefaultPriceColors;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutHotelDealsDiscountPromoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutHotelDealsDiscountPromoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing on the model is observed, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // This is read before invalidateAll triggers any bind, so it holds the layout's colours
        // and not a model's.
        this.mDefaultPriceColors = this.mboundView5.getTextColors();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((CashBackPriceItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable CashBackPriceItem model) {
        // The model may be null; executeBindings then takes the branch that hides the views.
        this.mModel = model;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CashBackPriceItem model = mModel;
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        if (modelChanged && model != null) {
            ViewVisibilityUtils.setViewVisible(this.mboundView0, model.getShowBadge());
            TextViewBindingAdapter.setText(this.mboundView1, model.getBadgeText());
            TextViewBindingAdapter.setText(this.mboundView2, model.getBadgeInfoText());
            ViewVisibilityUtils.setViewVisible(this.mboundView2, model.getBadgeInfoVisible());
            // The info text and the copy button each take their click listener straight from the
            // model, replacing any listener an earlier model set.
            this.mboundView2.setOnClickListener(model.getOnBadgeInfoClicked());
            // Copies the discount code.
            ViewVisibilityUtils.setViewVisible(this.mboundView3, model.getBadgeCopyButtonVisible());
            this.mboundView3.setOnClickListener(model.getOnBadgeActionClicked());
            TextViewBindingAdapter.setText(this.mboundView4, model.getPriceLabel());
            ViewVisibilityUtils.setViewVisible(this.mboundView4, model.getPriceWithDiscountLabelVisible());
            TextViewBindingAdapter.setText(this.mboundView5, model.getPrice());
            ViewVisibilityUtils.setViewVisible(this.mboundView5, model.getPriceVisible());
            // getPriceColor is a nullable colour resource id. A non-null id is resolved through
            // the root's context, while null puts back mDefaultPriceColors.
            if (model.getPriceColor() != null) {
                this.mboundView5.setTextColor(androidx.core.content.ContextCompat.getColor(getRoot().getContext(), model.getPriceColor()));
            } else {
                this.mboundView5.setTextColor(mDefaultPriceColors);
            }
        } else if (modelChanged) {
            // No model (a rate with no coupon): each view the model would show is hidden.
            ViewVisibilityUtils.setViewVisible(this.mboundView0, false);
            // Only visibility changes here; texts, listeners and colours stay as the previous
            // model left them, so the model branch above must set every value again.
            ViewVisibilityUtils.setViewVisible(this.mboundView2, false);
            ViewVisibilityUtils.setViewVisible(this.mboundView3, false);
            ViewVisibilityUtils.setViewVisible(this.mboundView4, false);
            ViewVisibilityUtils.setViewVisible(this.mboundView5, false);
        }
    }
}
