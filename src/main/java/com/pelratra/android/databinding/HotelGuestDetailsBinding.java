/*
 * Shows one guest-and-bed summary: a GuestAndBedViewModel supplies a visibility for the whole row,
 * a guest-count text and a bed-details text. Nothing in the model is observed, so values are read
 * only after setViewModel sets bit 1 or invalidateAll sets bit 2. executeBindings then writes all
 * three views together.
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

import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.details.hotel.GuestAndBedViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HotelGuestDetailsBinding extends HotelRoomsDetailsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final FitTextView mboundView2;
    private long mDirtyFlags = -1L;

    public HotelGuestDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // There are three slots, for the root layout and its two text views, with no includes and
        // no id-only views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private HotelGuestDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields means no observable slots, which is why onFieldChange always declines.
        super(bindingComponent, view, 0);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag((Object) null);
        TextView textView = (TextView) bindings[1];
        this.mboundView1 = textView;
        textView.setTag((Object) null);
        FitTextView fitTextView = (FitTextView) bindings[2];
        this.mboundView2 = fitTextView;
        fitTextView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String guestCount = null;
        // With a null model the row gets visibility 0, which is View.VISIBLE, and both texts are
        // cleared.
        int visibility = 0;
        GuestAndBedViewModel guestAndBedViewModel = this.mViewModel;
        // Mask 3 is bit 1 (model set) or bit 2 (full invalidation); any other pass leaves the
        // views as they are.
        String bedDetails = ((dirtyFlags & 3) == 0 || guestAndBedViewModel == null) ? null : guestAndBedViewModel.getBedDetails();
        if ((dirtyFlags & 3) != 0 && guestAndBedViewModel != null) {
            guestCount = guestAndBedViewModel.getGuestCount();
            visibility = guestAndBedViewModel.getVisibility();
        }
        if ((dirtyFlags & 3) != 0) {
            this.mboundView0.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.mboundView1, guestCount);
            TextViewBindingAdapter.setText(this.mboundView2, bedDetails);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Changes made inside the model appear only after another setViewModel or invalidateAll.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (56 != variableId) {
            return false;
        }
        setViewModel((GuestAndBedViewModel) variable);
        return true;
    }

    @Override // com.pelratra.android.databinding.HotelRoomsDetailsBinding
    public void setViewModel(@Nullable GuestAndBedViewModel guestAndBedViewModel) {
        // The model is not registered for observation; storing it and setting bit 1 is enough to
        // schedule one rebind.
        this.mViewModel = guestAndBedViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
}
