/*
 * Fills one airline row from an AvoidAirlineItem and routes clicks on the plus button back to that
 * item. setViewModel sets dirty bit 0x1 and requests a rebind. executeBindings later takes and
 * clears all bits under the lock, then copies the airline's logo and name into their views. The
 * click listener is built once in the constructor and attached only on a full rebind. Its callback
 * reads mViewModel at click time, so swapping the item needs no new listener.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.profile.airlines.AvoidAirlineItem;

/**
 * Binds one avoided airline row: the airline logo and name; the button takes the airline off the
 * avoided list.
 */
public class AvoidAirlineAdapterItemBinding2 extends AvoidAirlineAdapterItemBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // divider1 has an id but no binding expression, so it is mapped by id into slot 4 and
        // passed to the superclass as a plain View.
        sViewsWithIds.put(R.id.divider1, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AvoidAirlineAdapterItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots, matching the casts below: 0 root, 1 logo, 2 name, 3 plus button, 4
        // divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AvoidAirlineAdapterItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched, so onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (ImageView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.airlineLogo.setTag(null);
        this.airlineName.setTag(null);
        this.plusButton.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which ignores it because this is the
        // only listener.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned, not ORed, so the full-rebind bit replaces any pending bits;
            // the next executeBindings then attaches the listener as well as setting the text and
            // image.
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
            setViewModel((AvoidAirlineItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AvoidAirlineItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The flag is ORed so that a pending full rebind is kept; for example, 0x2 becomes
            // 0x3.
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
            // Copying and zeroing under the lock means a change made during binding sets fresh
            // bits and leads to another pass.
            mDirtyFlags = 0;
        }
        AvoidAirlineItem viewModel = mViewModel;

        // A null item or airline sends null to both setters, and these two run on every pass,
        // whichever bit is set.
        com.pelratra.android.appbase.user.model.Airline viewModelAirline = viewModel != null ? viewModel.getAirline() : null;
        ImageBindings.setImageFromUrl(this.airlineLogo, viewModelAirline != null ? viewModelAirline.getAirlineLogo() : null);
        TextViewBindingAdapter.setText(this.airlineName, viewModelAirline != null ? viewModelAirline.getAirlineName() : null);
        // mCallback1 never changes, so it is attached only when the full-rebind bit is set.
        if ((dirtyFlags & 0x2L) != 0) {
            this.plusButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With no item set, the click does nothing.
        AvoidAirlineItem viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onItemClicked();
        }
    }
}
