/*
 * Binds a CashBackBadge model onto six views: a clickable container, two logo images, a text, an
 * end icon and a separator. setModel stores the model, marks bit 0x1 and requests a rebind.
 * executeBindings then copies every value from the model onto the views in one pass. Nothing on
 * the model is observed, so a changed model shows only after setModel or invalidateAll is called
 * again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.elvavo.results.details.hotel.deals.CashBackBadge;

/**
 * Binds the cash-back badge of a hotel deal: the provider's logo, the cash-back text in its colour
 * and an info icon; a click explains the cash back.
 */
public class LayoutHotelDealsCashBackItemBindingImpl extends CashBackBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: with no included layouts and no id lookups, mapBindings fills all six
        // slots from the views' binding tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final View mboundView5;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutHotelDealsCashBackItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutHotelDealsCashBackItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes nothing, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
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
            setModel((CashBackBadge) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable CashBackBadge model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells listeners registered on this binding that the model changed;
        // the rebind itself is only scheduled here, not run.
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
        CashBackBadge model = mModel;
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        // With no model nothing is written, so a recycled row keeps the previous badge's values
        // until a non-null model arrives.
        if (modelChanged && model != null) {
            // The context is needed to resolve the colour resource ids that the model returns for
            // the text and for the end icon tint.
            android.content.Context context = getRoot().getContext();
            this.mboundView0.setBackground(model.getBackgroundRes());
            this.mboundView0.setOnClickListener(model.getOnBadgeClicked());
            // The cash-back provider's logo, round or rectangular.
            ImageBindings.setImageFromUrl(this.mboundView1, model.getCashBackProviderLogoUrl());
            // Both images load the same logo URL; which one shows depends on the two visibility
            // getters, so one badge can show mboundView1 and hide mboundView2, and another the
            // reverse.
            this.mboundView1.setVisibility(model.getBadgeIconVisibility());
            ImageBindings.setImageFromUrl(this.mboundView2, model.getCashBackProviderLogoUrl());
            this.mboundView2.setVisibility(model.getRectangularBadgeIconVisibility());
            TextViewBindingAdapter.setText(this.mboundView3, model.getBadgeText());
            this.mboundView3.setVisibility(model.getBadgeTextVisibility());
            // ContextCompat.getColor turns the resource id into a colour int and throws
            // Resources.NotFoundException for an id that does not exist.
            this.mboundView3.setTextColor(androidx.core.content.ContextCompat.getColor(context, model.getBadgeTextColor()));
            ImageBindings.setAndroidImageSource(this.mboundView4, model.getBadgeEndIconResId());
            this.mboundView4.setVisibility(model.getBadgeEndIconVisibility());
            // A colour filter tints the end icon, so the drawable's own colours are replaced by
            // the resolved colour.
            this.mboundView4.setColorFilter(androidx.core.content.ContextCompat.getColor(context, model.getBadgeEndIconColor()));
            this.mboundView5.setVisibility(model.getBadgeSeparatorVisibility());
        }
    }
}
