/*
 * Binds one property-type row to a PropertyTypeOptionViewModel that arrives through setModel or
 * setVariable. The public constructor maps five tagged views: the root LinearLayout, a checkbox, a
 * divider, a price and a FitTextView title. Four of them go to the PropertyTypeOptionBinding base,
 * and a full pass is requested. setModel sets the model bit and schedules a rebind, and
 * executeBindings then copies all model values onto the views at once. No field is observed, so a
 * change inside the model shows only after setModel or invalidateAll is called again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.filters.hotel.propertytypes.PropertyTypeOptionViewModel;

/**
 * Binds one property type of the stays filters: checked while chosen, its name in the model's
 * colour, the lowest price, indented under its group; a click toggles it.
 */
public class SearchStaysFiltersFragmentPropertyTypesOptionBinding extends PropertyTypeOptionBinding {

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

    public SearchStaysFiltersFragmentPropertyTypesOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views, with index 0 as the root row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchStaysFiltersFragmentPropertyTypesOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views reach the base constructor in its parameter order, which is not tag order (1,
        // 4, 3, 2). Renumbering the layout's tags means changing these indexes.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (View) bindings[4]
            , (TextView) bindings[3]
            , (FitTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkBox.setTag(null);
        this.title.setTag(null);
        this.price.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit is 0x2. executeBindings masks with 0x3, so this binds as much as
            // a model change does.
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
        // BR.model is the only id this layout accepts. Any other id returns false, which tells the
        // caller the variable was not taken.
        if (BR.model == variableId) {
            setModel((PropertyTypeOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable PropertyTypeOptionViewModel model) {
        // The field is written outside the lock, and only the dirty bits are guarded.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies listeners of the @Bindable model in the base, and the following call
        // schedules the pass that applies it.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0, so nothing is observed and this is never reached with a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PropertyTypeOptionViewModel model = mModel;
        // The mask 0x3 covers both a new model (0x1) and a full rebind (0x2).
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        // A null model leaves every view as last bound, so setting null does not clear the row.
        if (modelChanged && model != null) {
            // Options of a group are indented under it.
            this.mboundView0.setPaddingRelative(model.getPaddingStartInPixels(), model.getPaddingTopInPixels(), 0, 0);
            this.mboundView0.setOnClickListener(model.getClickListener());
            // The row's enabled state and the checkbox's come from two separate calls, isEnabled
            // and !isDisabled, so the two can differ.
            this.mboundView0.setEnabled(model.isEnabled());
            CompoundButtonBindingAdapter.setChecked(this.checkBox, model.isChecked());
            this.checkBox.setEnabled(!model.isDisabled());
            TextViewBindingAdapter.setText(this.title, model.getTitle());
            // The model supplies a colour resource id, which is resolved through the root's
            // context on each pass.
            this.title.setTextColor(androidx.core.content.ContextCompat.getColor(getRoot().getContext(), model.getTitleColorResId()));
            TextViewBindingAdapter.setText(this.price, model.getPriceText());
            // The price text is set even when the price ends up hidden.
            ViewVisibilityUtils.setViewVisible(this.price, model.isPriceVisible());
            ViewVisibilityUtils.setViewVisible(this.divider, model.getShowDivider());
        }
    }
}
