/*
 * Binds a FlightProviderBadge2 to a three-view layout: a LinearLayout root, an ImageView icon and
 * a TextView message. setViewModel stores the badge and ORs dirty bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings copies and clears the flags, reads message, icon URL, icon visibility,
 * icon alpha and text color from the badge (or keeps defaults when it is null), then applies them.
 * Nothing is observed, so a change inside the same badge shows only after another setViewModel or
 * invalidateAll.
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
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.elvavo.results.details.flight.FlightProviderBadge2;

/**
 * Binds one badge of a flight booking provider: its icon, faded when the provider is restricted,
 * and its message in the matching colour.
 */
public class FlightProviderBadgeAdapterItemBindingImpl extends ViewDataBinding {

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
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private FlightProviderBadge2 mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FlightProviderBadgeAdapterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views carry binding expressions: the root at index 0, the icon at 1 and the message at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FlightProviderBadgeAdapterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, matching an onFieldChange that reports no change.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues a first bind with bit 0x2, so the views are written once even before any badge is
        // set.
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
        // Only the viewModel id is recognised. Any other id returns false, so the caller can tell
        // the layout lacks that variable.
        if (BR.viewModel == variableId) {
            setViewModel((FlightProviderBadge2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FlightProviderBadge2 viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public FlightProviderBadge2 getViewModel() {
        return mViewModel;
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
        FlightProviderBadge2 viewModel = mViewModel;
        // Example: after construction the flags are 0x2, and a setViewModel before the pass makes
        // them 0x3. Either value ANDed with 0x3 is nonzero, so every view is rewritten.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            // With a null badge these defaults reach the views: no message, no icon URL, icon not
            // visible, and neither alpha nor text color changed.
            String viewModelMessage = null;
            String viewModelIconUrl = null;
            boolean viewModelIconVisible = false;
            Float viewModelIconAlpha = null;
            int viewModelTextColor = 0;
            if (viewModel != null) {
                viewModelMessage = viewModel.getMessage();
                viewModelIconUrl = viewModel.getIconUrl();
                viewModelIconVisible = viewModel.getIconVisible();
                viewModelIconAlpha = viewModel.getIconAlpha();
                viewModelTextColor = viewModel.getTextColor();
            }
            ImageBindings.setImageFromUrl(this.mboundView1, viewModelIconUrl);
            ViewVisibilityUtils.setViewVisible(this.mboundView1, viewModelIconVisible);
            // A restricted badge is shown faded.
            if (viewModelIconAlpha != null) {
                // A null alpha skips this call, so the icon keeps the alpha it already had.
                this.mboundView1.setAlpha(viewModelIconAlpha);
            }
            TextViewBindingAdapter.setText(this.mboundView2, viewModelMessage);
            // 0 stands for no color, so the text keeps its current color, as it also does for a
            // null badge.
            if (viewModelTextColor != 0) {
                // getTextColor is a color resource id, which ContextCompat.getColor resolves
                // against the root view's context.
                this.mboundView2.setTextColor(androidx.core.content.ContextCompat.getColor(getRoot().getContext(), viewModelTextColor));
            }
        }
    }
}
