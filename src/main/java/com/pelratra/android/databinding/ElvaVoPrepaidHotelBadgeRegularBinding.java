/*
 * Turns a PrepaidStaysRegularBadgeViewModel into the state of three views: a container, the main
 * badge text and a secondary text. setViewModel stores the model and sets a dirty bit, and
 * invalidateAll sets the full-rebind bit; each then asks for a rebind. executeBindings later takes
 * and clears the bits under the lock and, if either bit is set, reads every value from the model
 * and applies them all together. Nothing inside the model is observed, so a change within the same
 * model reaches the views only after setViewModel or invalidateAll is called again.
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
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PrepaidStaysRegularBadgeViewModel;

/**
 * Binds the prepaid badge of a hotel result (free cancellation, pay now and the like): the badge
 * text and its colour, and a second line where the model has one.
 */
public class ElvaVoPrepaidHotelBadgeRegularBinding extends ViewDataBinding {

    /**
     * Both tables are null: the layout includes no other layouts and looks up no view by id, so
     * mapBindings finds every bound view by its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView badgeSecondaryText;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private PrepaidStaysRegularBadgeViewModel mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvaVoPrepaidHotelBadgeRegularBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root LinearLayout, 1 the main text and 2 the secondary
        // text, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ElvaVoPrepaidHotelBadgeRegularBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange always answers false.
        super(bindingComponent, root, 0);
        this.badgeText = (TextView) bindings[1];
        this.badgeSecondaryText = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags have served to locate the views and are cleared once the views are held in
        // fields.
        this.mboundView0.setTag(null);
        this.badgeText.setTag(null);
        this.badgeSecondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any pending bits are replaced by the full-rebind
            // bit, which executeBindings treats the same as a new view model.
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
        if (BR.viewModel == variableId) {
            setViewModel((PrepaidStaysRegularBadgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PrepaidStaysRegularBadgeViewModel viewModel) {
        // The field is written before the dirty bit is set, so the pass that sees the bit also
        // sees the new model; the model is read only in executeBindings.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public PrepaidStaysRegularBadgeViewModel getViewModel() {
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
            // The flags are copied and cleared together under the lock, so a setViewModel that
            // lands during the pass sets fresh bits and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        PrepaidStaysRegularBadgeViewModel viewModel = mViewModel;
        // The mask 0x3 covers both bits. After setViewModel the flags are 0x1, and 0x1 & 0x3 = 1,
        // so the views are rebound; with no bit set nothing is touched.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            Integer viewModelBadgeText = null;
            int viewModelBadgeTextColor = 0;
            boolean viewModelBadgeTextVisible = false;
            CharSequence viewModelBadgeSecondaryText = null;
            int viewModelBadgeSecondaryTextColor = 0;
            boolean viewModelBadgeSecondaryTextVisible = false;
            boolean viewModelBadgeContainerVisible = false;
            // With a null model every value keeps its default: the container and both texts are
            // hidden, the texts are cleared and the colours stay 0.
            if (viewModel != null) {
                viewModelBadgeText = viewModel.getBadgeText();
                viewModelBadgeTextColor = viewModel.getBadgeTextColor();
                viewModelBadgeTextVisible = viewModel.getBadgeTextVisible();
                viewModelBadgeSecondaryText = viewModel.getBadgeSecondaryText();
                viewModelBadgeSecondaryTextColor = viewModel.getBadgeSecondaryTextColor();
                viewModelBadgeSecondaryTextVisible = viewModel.getBadgeSecondaryTextVisible();
                viewModelBadgeContainerVisible = viewModel.getBadgeContainerVisible();
            }
            android.content.Context context = getRoot().getContext();
            ViewVisibilityUtils.setViewVisible(this.mboundView0, viewModelBadgeContainerVisible);
            // The main text is a string resource, the colours colour resources.
            if (viewModelBadgeText != null) {
                // The Integer is unboxed here, so this calls the resource-id overload of setText.
                this.badgeText.setText(viewModelBadgeText);
            } else {
                this.badgeText.setText(null);
            }
            // A colour of 0 means there is no colour resource, so the text keeps whatever colour
            // it already had rather than being reset.
            if (viewModelBadgeTextColor != 0) {
                this.badgeText.setTextColor(androidx.core.content.ContextCompat.getColor(context, viewModelBadgeTextColor));
            }
            ViewVisibilityUtils.setViewVisible(this.badgeText, viewModelBadgeTextVisible);
            TextViewBindingAdapter.setText(this.badgeSecondaryText, viewModelBadgeSecondaryText);
            if (viewModelBadgeSecondaryTextColor != 0) {
                this.badgeSecondaryText.setTextColor(androidx.core.content.ContextCompat.getColor(context, viewModelBadgeSecondaryTextColor));
            }
            ViewVisibilityUtils.setViewVisible(this.badgeSecondaryText, viewModelBadgeSecondaryTextVisible);
        }
    }
}
