/*
 * Binds a private deals login item to a banner layout: title and subtitle text, subtitle
 * visibility, and a click listener on the whole banner. Nothing is observed, so setModel and
 * invalidateAll are the only triggers. Each sets a bit in mDirtyFlags and requests a rebind, and
 * executeBindings then reads all four model values and applies them together. A model whose values
 * change later is not shown until setModel or invalidateAll runs again.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class HotelDealsBannerBindingImpl extends HotelDealsBannerBinding{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The icon and the button have ids but no expressions. They are placed at indices 3 and 4
        // of the bindings array, after the three tagged views at 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(R.id.bannerIcon, 3);
            sViewsWithIds.put(R.id.bannerButton, 4);
    }
    /**
     * Bits: 0x1 model changed, 0x2 full invalidation. The value -1 marks everything dirty until
     * the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout bannerLayout;

    public HotelDealsBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: three tagged views plus the two id-only views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HotelDealsBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.bannerMessage.setTag(null);
        this.bannerTitle.setTag(null);
        // The root layout is held only in this class, where it receives the model's click
        // listener.
        this.bannerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.bannerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the id of the model variable; any other id returns false.
        if (27 == variableId) {
            setModel((com.pelratra.android.elvavo.results.details.hotel.deals.PrivateDealsLoginItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.elvavo.results.details.hotel.deals.PrivateDealsLoginItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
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

        android.view.View.OnClickListener modelGetLoginClickListener = null;
        com.pelratra.android.elvavo.results.details.hotel.deals.PrivateDealsLoginItem model = mModel;
        boolean modelIsSubtitleVisible = false;
        java.lang.CharSequence modelGetTitle = null;
        java.lang.CharSequence modelGetSubTitle = null;

        // With a null model the defaults stay: null texts, a null listener and false visibility.
        // These defaults are still applied below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.loginClickListener
                    modelGetLoginClickListener = model.getLoginClickListener();
                    // read model.getTitle(getRoot().getContext())
                    modelGetTitle = model.getTitle(getRoot().getContext());
                    // read model.getSubTitle(getRoot().getContext())
                    modelGetSubTitle = model.getSubTitle(getRoot().getContext());
                    // read model.isSubtitleVisible
                    modelIsSubtitleVisible = model.isSubtitleVisible();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.bannerMessage, modelGetSubTitle);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.bannerMessage, modelIsSubtitleVisible);
            TextViewBindingAdapter.setText(this.bannerTitle, modelGetTitle);
            this.bannerLayout.setOnClickListener(modelGetLoginClickListener);
        }
    }
}
