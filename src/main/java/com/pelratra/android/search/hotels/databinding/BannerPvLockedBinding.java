/*
 * Binds the locked private deals banner by mapping three views: the root FrameLayout, and the
 * banner and its sign-in button found by id, which are exposed as fields. It keeps no dirty state.
 * invalidateAll only requests a rebind, executeBindings does nothing, and setVariable accepts no
 * variable.
 */
package com.pelratra.android.search.hotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for banner_pv_locked: the deals list's banner that asks to sign in before the private
 * deals show. It has no variable; its item wires the banner and the button itself.
 */
public class BannerPvLockedBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the mapped array. The constructor reads slot 1 as the banner
        // and slot 2 as the button, so the two places must agree.
        sViewsWithIds.put(com.pelratra.android.R.id.bannerPVLocked, 1);
        sViewsWithIds.put(com.pelratra.android.R.id.signInBtn, 2);
    }

    @NonNull
    public final LinearLayout bannerPVLocked;

    @NonNull
    public final Button signInBtn;

    public BannerPvLockedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0 and the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BannerPvLockedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bannerPVLocked = (LinearLayout) bindings[1];
        this.signInBtn = (Button) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
