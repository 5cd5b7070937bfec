/*
 * Binds a stays list-item card that shows an ad. setModel stores a hotel ad item model, and
 * executeBindings wires the card's click to that model's onAdClicked and passes the same model to
 * the included narrow ad-content binding. Dirty bits are 1 for the included binding, 2 for the
 * model and 4 for invalidate all. Lifecycle owner, invalidation and pending checks are forwarded
 * to the included binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelAdItemViewModel;

public class StaysDraleVikListItemBinding extends SearchStaysResultsDraleVikBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView1;
    /**
     * Created lazily in executeBindings and reused across rebinds; only its target model is
     * swapped.
     */
    private DraleVikClickListener mModelOnAdClickedAndroidViewViewOnClickListener;

    /**
     * Click listener that forwards each click to the current model's onAdClicked, so the card can
     * keep one cached listener.
     */
    public static class DraleVikClickListener implements View.OnClickListener {
        private HotelAdItemViewModel value;

        /**
         * Returns null for a null model, so the caller clears the card's click listener rather
         * than installing one with no target.
         */
        public DraleVikClickListener setValue(HotelAdItemViewModel hotelAdItemViewModel) {
            this.value = hotelAdItemViewModel;
            if (hotelAdItemViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onAdClicked(view);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.searchStaysDraleVik.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.searchStaysDraleVik.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeSearchStaysDraleVik((StaysDraleVikViewModel) obj, i2);
    }

    private boolean onChangeSearchStaysDraleVik(StaysDraleVikViewModel staysDraleVikViewModel, int i) {
        // Bit 1 alone is not in the mask of 6 used by executeBindings, so this change only leads
        // to the included binding's own pass.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // com.pelratra.android.databinding.SearchStaysResultsDraleVikBinding
    public void setModel(HotelAdItemViewModel hotelAdItemViewModel) {
        this.mModel = hotelAdItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.searchStaysDraleVik.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (27 != i) {
            return false;
        }
        setModel((HotelAdItemViewModel) obj);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        DraleVikClickListener draleVikClickListener;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HotelAdItemViewModel hotelAdItemViewModel = this.mModel;
        // j & 6 selects the model bit 2 and the invalidate bit 4. For example, setModel(null)
        // gives j = 2, so the listener becomes null, the card's click listener is cleared and null
        // is passed on to the included binding.
        long j2 = j & 6;
        if (j2 == 0 || hotelAdItemViewModel == null) {
            draleVikClickListener = null;
        } else {
            DraleVikClickListener draleVikClickListener2 = this.mModelOnAdClickedAndroidViewViewOnClickListener;
            if (draleVikClickListener2 == null) {
                draleVikClickListener2 = new DraleVikClickListener();
                this.mModelOnAdClickedAndroidViewViewOnClickListener = draleVikClickListener2;
            }
            draleVikClickListener = draleVikClickListener2.setValue(hotelAdItemViewModel);
        }
        if (j2 != 0) {
            this.hotelResultListItem.setOnClickListener(draleVikClickListener);
            this.searchStaysDraleVik.setModel(hotelAdItemViewModel);
        }
        // Runs the included binding's pending work on every pass, even when neither bit 2 nor bit
        // 4 was set.
        ViewDataBinding.executeBindingsOn(this.searchStaysDraleVik);
    }

    static {
        // Three views are mapped: the card root at slot 0, and at slot 1 a ConstraintLayout
        // hosting the included ad content, whose binding lands in slot 2; no views are looked up
        // by id alone.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"search_stays_results_listitem_inline_ad_narrow_content"}, new int[]{2}, new int[]{AppResources.LayoutIds.search_stays_results_listitem_inline_ad_narrow_content});
        sViewsWithIds = null;
    }

    public StaysDraleVikListItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private StaysDraleVikListItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 1 is the number of local field ids, matching the single case in onFieldChange.
        super(bindingComponent, view, 1, (CardView) objArr[0], (StaysDraleVikViewModel) objArr[2]);
        // -1 marks every bit dirty; invalidateAll below resets the flags to 4 and schedules the
        // first bind.
        this.mDirtyFlags = -1;
        this.hotelResultListItem.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[1];
        this.mboundView1 = constraintLayout;
        constraintLayout.setTag(null);
        setContainedBinding(this.searchStaysDraleVik);
        setRootTag(view);
        invalidateAll();
    }
}
