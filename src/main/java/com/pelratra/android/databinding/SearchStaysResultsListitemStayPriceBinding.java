/*
 * Shows a PriceDisplayModel in a stay result row: strikethrough price, price, price treatment,
 * secondary price and a sites line, each with its text and, where the model gives one, a colour or
 * a visibility. setModel sets dirty bit 0x1 and requests a rebind. executeBindings clears the
 * flags under the lock and writes the five text views from the model. Colours go to TextViewStyler
 * as resource ids, so this class does not resolve them itself, unlike the map dual price binding,
 * which also lacks the sites line.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel;

/**
 * Binds the price of a stay result: the price and what it means in their colours, a struck-through
 * earlier price, a second price and the number of sites, each shown as the model says.
 */
public class SearchStaysResultsListitemStayPriceBinding extends HotelPriceLayoutBinding {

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
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchStaysResultsListitemStayPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root layout at 0 and the five text views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchStaysResultsListitemStayPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: the model's values are read once per pass, not observed.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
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
            setModel((PriceDisplayModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable PriceDisplayModel model) {
        // mModel comes from HotelPriceLayoutBinding; the dirty bit set after it makes the next
        // pass read it.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind; only setModel and invalidateAll
        // do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared together under the lock; a bit set after this point leads
            // to a fresh pass.
            mDirtyFlags = 0;
        }
        PriceDisplayModel model = mModel;
        // True for a new model (0x1) or a full rebind (0x2); e.g. the first pass after the
        // constructor has 0x2 & 0x3 = 2.
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        // A null model leaves every view as it was, including a sites line shown for an earlier
        // model.
        if (modelChanged && model != null) {
            TextViewBindingAdapter.setText(this.mboundView1, model.getStrikeThroughPriceText());
            ViewVisibilityUtils.setViewVisible(this.mboundView1, model.isStrikeThroughPriceVisible());
            // setTextColorId takes the colour resource id as it is; no Context is needed in this
            // method.
            TextViewStyler.setTextColorId(this.mboundView1, model.getStrikeThroughPriceTextColor());
            TextViewBindingAdapter.setText(this.mboundView2, model.getPriceText());
            TextViewStyler.setTextColorId(this.mboundView2, model.getPriceTextColor());
            TextViewBindingAdapter.setText(this.mboundView3, model.getPriceTreatmentText());
            TextViewStyler.setTextColorId(this.mboundView3, model.getPriceTreatmentTextColor());
            TextViewBindingAdapter.setText(this.mboundView4, model.getSecondaryPrice());
            // Text is written before visibility, so a hidden secondary price still holds the
            // current model's text.
            ViewVisibilityUtils.setViewVisible(this.mboundView4, model.isSecondaryPriceVisible());
        }

        // The sites line is written in a block of its own under the same condition, so it changes
        // in the same passes as the price views.
        if (modelChanged && model != null) {
            TextViewBindingAdapter.setText(this.mboundView5, model.getSitesText());
            ViewVisibilityUtils.setViewVisible(this.mboundView5, model.isSitesVisible());
        }
    }
}
