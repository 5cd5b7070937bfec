/*
 * Binds one carousel item layout to a CarouselUnitItemViewModel: image, title, label, a wishlist
 * icon with its container, and a loading spinner. No LiveData is observed, so only setViewModel
 * and invalidateAll set bits in mDirtyFlags, and executeBindings re-reads every property whenever
 * either bit is set. Clicks on the whole item go to onClick and clicks on the wishlist container
 * go to onWishlistClick, routed by the ids of two IndexedClickListener instances.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.dynamic.units.BindingVariables;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.CarouselUnitItemViewModel;

import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class CarouselItemBinding extends CarouselItemTallBinding implements IndexedClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the CardView with id image is located by id, into slot 7 of the mapped array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Id 1 goes on the root layout; mCallback2, with id 2, goes on the wishlist container
     * mboundView4.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final CircularProgressIndicator mboundView6;
    /**
     * Bit 1 means a new view model, bit 2 a full invalidation that also attaches listeners;
     * guarded by synchronized (this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 7);
    }

    public CarouselItemBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private CarouselItemBinding(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        // The 0 is the count of observed local fields; objArr[3] becomes label and objArr[2]
        // becomes title, following the base constructor's parameter order.
        super(bindingComponent, view, 0, (CardView) objArr[7], (ImageView) objArr[1], (MaterialTextView) objArr[3], (MaterialTextView) objArr[2], (ImageView) objArr[5]);
        this.mDirtyFlags = -1;
        this.imageView.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (FrameLayout) objArr[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (CircularProgressIndicator) objArr[6];
        this.mboundView6.setTag(null);
        this.title.setTag(null);
        this.wishlistIcon.setTag(null);
        setRootTag(view);
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback2 = new IndexedClickListener(this, 2);
        // Sets bit 2 only, which through mask 3 also triggers the full property pass.
        invalidateAll();
    }

    /**
     * Id 1 calls onClick and id 2 calls onWishlistClick; other ids or a null view model are
     * ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        CarouselUnitItemViewModel carouselUnitItemViewModel;
        if (i != 1) {
            if (i == 2 && (carouselUnitItemViewModel = this.mViewModel) != null) {
                carouselUnitItemViewModel.onWishlistClick();
                return;
            }
            return;
        }
        CarouselUnitItemViewModel carouselUnitItemViewModel2 = this.mViewModel;
        if (carouselUnitItemViewModel2 != null) {
            carouselUnitItemViewModel2.onClick();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        boolean z;
        boolean z2;
        boolean z3;
        boolean z5;
        Integer num;
        String str;
        CharSequence charSequence;
        String str2;
        String str3;
        boolean z6;
        String str4;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CarouselUnitItemViewModel carouselUnitItemViewModel = this.mViewModel;
        // Mask 3: either a new view model or a full invalidation re-reads all properties, and with
        // a null view model every view is cleared to null or false.
        if ((j & 3) != 0) {
            if (carouselUnitItemViewModel != null) {
                z3 = carouselUnitItemViewModel.getShowWishlistLoading();
                z = carouselUnitItemViewModel.getTitleVisible();
                z2 = carouselUnitItemViewModel.getLabel1Visible();
                num = carouselUnitItemViewModel.getWishlistIconResId();
                str = carouselUnitItemViewModel.getTitle();
                charSequence = carouselUnitItemViewModel.getLabel1();
                // The wishlist description needs a Context, taken from the root view.
                str2 = carouselUnitItemViewModel.getWishlistContentDesc(getRoot().getContext());
                z5 = carouselUnitItemViewModel.getWishlistContainerVisible();
                str4 = carouselUnitItemViewModel.getResizableImageUrl();
                z6 = carouselUnitItemViewModel.getWishlistIconVisible();
                str3 = carouselUnitItemViewModel.getStaticImageUrl();
            } else {
                z6 = false;
                z = false;
                z5 = false;
                z3 = false;
                z2 = false;
                num = null;
                str = null;
                charSequence = null;
                str2 = null;
                str4 = null;
                str3 = null;
            }
            if ((j & 3) != 0) {
                // No placeholder resource is passed for this image.
                ImageBindings.setImageUrl(this.imageView, str3, str4, null, null, null, null, null, null, null, null);
                TextViewBindingAdapter.setText(this.label, charSequence);
                ViewVisibilityUtils.setViewVisible(this.label, z2);
                ViewVisibilityUtils.setViewVisible(this.mboundView4, z5);
                ViewVisibilityUtils.setViewVisible(this.mboundView6, z3);
                TextViewBindingAdapter.setText(this.title, str);
                ViewVisibilityUtils.setViewVisible(this.title, z);
                ImageBindings.setImageBindingSource(this.wishlistIcon, num);
                ViewVisibilityUtils.setViewVisible(this.wishlistIcon, z6);
                // The content description is set only when the build SDK level is at least 4.
                if (getBuildSdkInt() >= 4) {
                    this.wishlistIcon.setContentDescription(str2);
                }
            }
        }
        // Listeners attach only on bit 2; setViewModel alone leaves them in place, and they read
        // mViewModel when clicked.
        if ((j & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
            this.mboundView4.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * No LiveData is registered, so no field change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Accepts only BindingVariables.viewModel; a value of another type makes the cast throw.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        if (BindingVariables.viewModel != i) {
            return false;
        }
        setViewModel((CarouselUnitItemViewModel) obj);
        return true;
    }

    /**
     * Bit 1 refreshes the views without reattaching the listeners.
     */
    @Override // com.pelratra.android.dynamic.units.databinding.CarouselItemTallBinding
    public void setViewModel(@Nullable CarouselUnitItemViewModel carouselUnitItemViewModel) {
        this.mViewModel = carouselUnitItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
}
