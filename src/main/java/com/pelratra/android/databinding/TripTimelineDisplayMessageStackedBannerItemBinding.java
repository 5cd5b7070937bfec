/*
 * Fills one message of a stacked banner from a TripDisplayMessageBannerItem: header text and
 * visibility, then message text, movement method and visibility. The header and text views and the
 * view model field come from the MessageStackedBannerItemBinding superclass. This class adds the
 * dirty-flag bookkeeping and the bind pass. Setting the view model marks bit 0x1L and requests a
 * rebind. executeBindings then takes and clears the flags under the lock, and writes every value
 * if a bit was set and a view model is present. The bullet is located and passed to the superclass
 * but never written here.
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
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.trips.details.viewholders.TripDisplayMessageBannerItem;

/**
 * Binds one message of a stacked banner in the trips: a bullet, the header where there is one, and
 * the message with its link.
 */
public class TripTimelineDisplayMessageStackedBannerItemBinding extends MessageStackedBannerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the bullet is found by id; the root, header and text are found through binding
        // tags. Slot 3 must match the cast passed to the superclass.
        sViewsWithIds.put(R.id.messageBullet, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TripTimelineDisplayMessageStackedBannerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, two tagged text views and the bullet found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TripTimelineDisplayMessageStackedBannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass in the order 1, 3, 2, so its constructor parameters follow
        // that order; slot 3 is the messageBullet view.
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only tagged views have their tags cleared; the bullet, found by id, keeps its own.
        this.header.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with the full-rebind bit, which the 0x3L mask in
            // executeBindings treats like a view-model change.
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
            // A value that is not a TripDisplayMessageBannerItem makes this cast throw
            // ClassCastException; other ids return false and change nothing.
            setViewModel((TripDisplayMessageBannerItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TripDisplayMessageBannerItem viewModel) {
        // mViewModel is declared in the superclass, not in this class.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        TripDisplayMessageBannerItem viewModel = mViewModel;
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        // Example: invalidateAll leaves the flags at 0x2L, and 0x2L & 0x3L = 0x2L, so the pass
        // runs; a null view model skips it and leaves the last values in place.
        if (viewModelChanged && viewModel != null) {
            TextViewBindingAdapter.setText(this.header, viewModel.getHeaderText());
            ViewVisibilityUtils.setViewVisible(this.header, viewModel.getHeaderVisible());
            // The message may carry a link span.
            this.text.setText(viewModel.getMessageText());
            // The text above is set directly rather than through TextViewBindingAdapter, so it is
            // rewritten on every pass even when unchanged. The movement method comes from the view
            // model, so the view model decides whether links in the text respond to touch.
            this.text.setMovementMethod(viewModel.getMovementMethod());
            ViewVisibilityUtils.setViewVisible(this.text, viewModel.getMessageVisible());
        }
    }
}
