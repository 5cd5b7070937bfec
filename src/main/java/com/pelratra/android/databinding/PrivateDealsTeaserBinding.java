/*
 * Binds a private-deals teaser whose layout declares no variables and no observed fields, so its
 * only state is a single invalidation bit. The root LinearLayout is passed to the base class as
 * privateDealsTeaser. executeBindings has nothing to push and just clears the flag, which turns
 * hasPendingBindings false.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PrivateDealsTeaserBinding extends PrivateDealsTeaserBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    public PrivateDealsTeaserBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PrivateDealsTeaserBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // 0 observed fields, so onFieldChange is never given a slot to handle.
        super(bindingComponent, root, 0, (LinearLayout) array[0]);
        this.privateDealsTeaser.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Accepts every id and ignores the value, since the layout has no variable to set.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
