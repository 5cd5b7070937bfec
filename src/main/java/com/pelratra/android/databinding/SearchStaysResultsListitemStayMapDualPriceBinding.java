/*
 * Shows a PriceDisplayModel on a map card: the strikethrough price with its text, colour and
 * visibility, the price and its treatment text each in its own colour, and a secondary price with
 * its own visibility. The four text views and mModel are fields of StayMapDualPriceBinding, and
 * the constructor passes the views up to it. setModel sets dirty bit 0x1 and asks for a rebind,
 * and executeBindings writes every view from the model in one pass. Colours arrive as resource ids
 * and are resolved with ContextCompat through the root's Context.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel;

/**
 * Binds the two prices of a stay on the map: the price and what it means in their colours, a
 * struck-through earlier price and the second price.
 */
public class SearchStaysResultsListitemStayMapDualPriceBinding extends StayMapDualPriceBinding {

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
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchStaysResultsListitemStayMapDualPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root LinearLayout at 0 and the four text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchStaysResultsListitemStayMapDualPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in the order 2, 3, 4, 1; the parent constructor's parameter order
        // decides which field each fills, so reordering these arguments would swap views.
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These are the parent's fields, already set by super() when their tags are cleared here.
        this.strikethroughPrice.setTag(null);
        this.price.setTag(null);
        this.priceTreatment.setTag(null);
        this.secondaryPriceText.setTag(null);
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
        // mModel belongs to the parent binding; the dirty bit is set after it so the next pass
        // sees the new model.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No model field is observed, so only setModel and invalidateAll start a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and zeroed in one locked step, so a setModel during the pass
            // schedules another one.
            mDirtyFlags = 0;
        }
        PriceDisplayModel model = mModel;
        // e.g. a pass after setModel has flags 0x1, and 0x1 & 0x3 = 1, so the views are rewritten;
        // a null model skips them all and they keep their old values.
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        if (modelChanged && model != null) {
            // Taken from the root view so that the colour ids resolve against the inflated
            // layout's resources.
            android.content.Context context = getRoot().getContext();
            TextViewBindingAdapter.setText(this.strikethroughPrice, model.getStrikeThroughPriceText());
            ViewVisibilityUtils.setViewVisible(this.strikethroughPrice, model.isStrikeThroughPriceVisible());
            this.strikethroughPrice.setTextColor(androidx.core.content.ContextCompat.getColor(context, model.getStrikeThroughPriceTextColor()));
            TextViewBindingAdapter.setText(this.price, model.getPriceText());
            this.price.setTextColor(androidx.core.content.ContextCompat.getColor(context, model.getPriceTextColor()));
            TextViewBindingAdapter.setText(this.priceTreatment, model.getPriceTreatmentText());
            this.priceTreatment.setTextColor(androidx.core.content.ContextCompat.getColor(context, model.getPriceTreatmentTextColor()));
            // Unlike the other three texts, the secondary price gets no colour here and keeps the
            // one it already has.
            TextViewBindingAdapter.setText(this.secondaryPriceText, model.getSecondaryPrice());
            ViewVisibilityUtils.setViewVisible(this.secondaryPriceText, model.isSecondaryPriceVisible());
        }
    }
}
