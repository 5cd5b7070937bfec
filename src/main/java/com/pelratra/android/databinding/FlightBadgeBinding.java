/*
 * Keeps a single badge TextView in step with a FlightResultBadge view model. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads text, colours and visibility from the model, and pushes
 * them to the view. Bit 0x1 marks a new model and bit 0x2 a full invalidation; either one triggers
 * the same full refresh.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.elvavo.results.list.flight.FlightResultBadge;

public class FlightBadgeBinding extends FlightResultBadgeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public FlightBadgeBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings locates one view for this layout, at index 0, and the resulting array feeds
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FlightBadgeBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0);

        this.mboundView0 = (android.widget.TextView) bindings[0];
        // The tag is cleared once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);

        // Registers this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because a full invalidation covers any pending model bit.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variableValue) {
        boolean variableSet = true;
        // Only variable id 56 is accepted; any other id returns false, so the caller knows nothing
        // was bound. The value is cast, so an object that is not a FlightResultBadge throws
        // ClassCastException.
        if (56 == variableId) {

            setViewModel((FlightResultBadge) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final FlightResultBadge ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting happen together under the lock. Otherwise a setViewModel on
        // another thread could have its bit cleared without ever being applied.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.elvavo.results.list.flight.FlightResultBadge ViewModel = mViewModel;
        int ViewModelGetBadgeTextColor = 0;
        boolean ViewModelIsVisible = false;
        int ViewModelGetBadgeText = 0;
        int ViewModelGetBadgeBackgroundColor = 0;

        long dirtyFlagsMask = 0x3L;
        if ((dirtyFlags & dirtyFlagsMask) != 0) {

            // With a null model, the defaults above (0 and false) are what gets applied to the
            // view.
            if (ViewModel != null) {
                // read ViewModel.badgeTextColor
                ViewModelGetBadgeTextColor = ViewModel.getBadgeTextColor();
                // read ViewModel.visible
                ViewModelIsVisible = ViewModel.isVisible();
                // read ViewModel.badgeText
                ViewModelGetBadgeText = ViewModel.getBadgeText();
                // read ViewModel.badgeBackgroundColor
                ViewModelGetBadgeBackgroundColor = ViewModel.getBadgeBackgroundColor();
            }
        }
        if ((dirtyFlags & dirtyFlagsMask) != 0) {

            // getBadgeText returns an int, so setText(int) resolves it as a string resource. The
            // background and text colour ints go to the tint and text-colour helpers, and the
            // visibility flag goes to setViewVisible.
            this.mboundView0.setText(ViewModelGetBadgeText);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setBackgroundDrawableTintResId(this.mboundView0, ViewModelGetBadgeBackgroundColor);
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setTextColorId(this.mboundView0, ViewModelGetBadgeTextColor);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView0, ViewModelIsVisible);
        }
    }

}
