/*
 * setModel stores the item, sets dirty bit 0x1 and asks for a rebind. executeBindings later takes
 * and clears the flags and, when a bound bit is set and the model is not null, sets the icon,
 * title and click listener. The item itself is not observed, so changes inside it show only after
 * setModel or invalidateAll runs again.
 */
package com.pelratra.android.frontdoor.databinding;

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
import com.pelratra.android.frontdoor.ui.smarty.ExploreOptionViewItem;

/**
 * Binds one way to explore in the location search: its icon and title; a click opens it.
 */
public class ItemSmartyExploreOptionBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views with ids, so mapBindings finds the three
        // views by their binding tags alone.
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
    private ExploreOptionViewItem mModel;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSmartyExploreOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the count of bound views: index 0 is the root LinearLayout, 1 the icon and 2 the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSmartyExploreOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-set starting flags with only the full-rebind bit 0x2, which
        // executeBindings still counts as a model change.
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
        // Only the model variable belongs to this layout; any other id returns false and changes
        // nothing.
        if (BR.model == variableId) {
            setModel((ExploreOptionViewItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ExploreOptionViewItem model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public ExploreOptionViewItem getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed 0 observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means a setModel during binding sets a
        // fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExploreOptionViewItem model = mModel;
        // Mask 0x3 covers both bits; for example, flags 0x2 after invalidateAll give 0x2 & 0x3 =
        // 0x2, not 0, so the views are filled.
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        // With a null model nothing is touched, so the views keep what the previous model set.
        if (modelChanged && model != null) {
            ImageBindings.setAndroidImageSource(this.mboundView1, model.getIconRes());
            TextViewBindingAdapter.setText(this.mboundView2, model.getTitle());
            this.mboundView0.setOnClickListener(model.getItemClickListener());
        }
    }
}
