/*
 * Fills a secret-deal hotel room row from a HotelDealsSecretRoomItem. setViewModel stores the
 * item, registers it as local field 2 and sets bit 0x4; executeBindings later reads the item's
 * getters once and pushes visibility, logo, click listener and models onto this row and its four
 * included bindings. Changes reported by the item or by the two tracked child bindings arrive
 * through onFieldChange and only set dirty bits under the object lock. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each reach all four children, so a new
 * child has to be added to each of them.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.search.hotels.HotelsResources;
import com.pelratra.android.elvavo.results.details.hotel.deals.HotelDealsSecretRoomItem;

/**
 * Binds a HotelDealsSecretRoomItem to the secret-deal room row and passes parts of it to four
 * included bindings. Dirty bits: 0x1 means discountCoupon changed, 0x2 renbeZaNormal changed,
 * 0x4 the view model changed, and 0x8 a full rebind.
 */
public class HotelSecretDealRoomBinding extends SecretDealRoomBinding {

    /**
     * Include table for 12 binding slots: the root container in slot 0 holds the discount coupon
     * and room details layouts in slots 6 and 7, the view in slot 3 holds the cash-back item in
     * slot 5, and the view in slot 4 holds the discount promo item in slot 8; mapBindings fills
     * those slots with child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to slots 9 to 11 so the super
     * constructor can receive them from the same array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Child binding for the cash-back item included inside slot 3's view; kept here because the
     * base class has no field for it.
     */
    private final CashBackBadgeBinding mboundView3;
    private final DiscountCoupon mboundView4;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"layout_hotel_discount_coupon", "layout_room_details"}, new int[] {6, 7}, new int[] {HotelsResources.HotelsLayoutIds.layout_hotel_discount_coupon, AppResources.LayoutIds.layout_room_details});
        sIncludes.setIncludes(3, new String[] {"layout_hotel_deals_cash_back_item"}, new int[] {5}, new int[] {AppResources.LayoutIds.layout_hotel_deals_cash_back_item});
        sIncludes.setIncludes(4, new String[] {"layout_hotel_deals_discount_promo_item"}, new int[] {8}, new int[] {AppResources.LayoutIds.layout_hotel_deals_discount_promo_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.privateLockedDealLabel, 9);
        sViewsWithIds.put(AppResources.ViewIds.dealsLockedIcon, 10);
        sViewsWithIds.put(AppResources.ViewIds.divider, 11);
    }

    public HotelSecretDealRoomBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the 12-slot array that the private
        // constructor unpacks; its slot numbers must agree with sIncludes and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private HotelSecretDealRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are tracked: 0 is discountCoupon, 1 is renbeZaNormal and 2 is the
        // view model. onFieldChange uses the same numbering.
        super(bindingComponent, root, 3 , (android.widget.FrameLayout) bindings[3], (android.widget.ImageView) bindings[10], (com.pelratra.android.search.hotels.databinding.HotelDiscountCouponBinding) bindings[6]
                , (android.widget.FrameLayout) bindings[4], (android.view.View) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.ImageView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[2], (com.google.android.material.textview.MaterialTextView) bindings[9], (com.pelratra.android.databinding.RenbeZaNormalBinding) bindings[7]
                );
        // Bound views get a null tag, and each included child is attached with setContainedBinding
        // so this binding acts as its container.
        this.cashBackBlock.setTag(null);
        setContainedBinding(this.discountCoupon);
        this.discountPromosBlock.setTag(null);
        this.hotelSecretDealRoomContainer.setTag(null);
        this.logo.setTag(null);
        this.mboundView3 = (com.pelratra.android.databinding.CashBackBadgeBinding) bindings[5];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (com.pelratra.android.databinding.DiscountCoupon) bindings[8];
        setContainedBinding(this.mboundView4);
        this.privateDealLabel.setTag(null);
        setContainedBinding(this.renbeZaNormal);
        setRootTag(root);
        // Queues the first full pass (bit 0x8), so a freshly inflated row binds even before a view
        // model is set: every visibility flag is false and renbeZaNormal is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any pending bits with the full-rebind bit; the
            // children are invalidated after the lock is released.
            mDirtyFlags = 0x8L;
        }
        mboundView3.invalidateAll();
        discountCoupon.invalidateAll();
        renbeZaNormal.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first, then each child in turn; any one pending
            // makes the whole row pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (discountCoupon.hasPendingBindings()) {
            return true;
        }
        if (renbeZaNormal.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 56 is handled; any other id returns false and leaves the binding
        // unchanged.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.elvavo.results.details.hotel.deals.HotelDealsSecretRoomItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(HotelDealsSecretRoomItem ViewModel) {
        // Registering the item as local field 2 routes its later change notifications to
        // onChangeViewModel; after that the field is stored and bit 0x4 is set under the lock
        // before a rebind is requested.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Id 56 is the same id that setVariable matches.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown local field id returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDiscountCoupon((com.pelratra.android.search.hotels.databinding.HotelDiscountCouponBinding) object, fieldId);
            case 1 :
                return onChangeRenbeZaNormal((com.pelratra.android.databinding.RenbeZaNormalBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.pelratra.android.elvavo.results.details.hotel.deals.HotelDealsSecretRoomItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDiscountCoupon(com.pelratra.android.search.hotels.databinding.HotelDiscountCouponBinding DiscountCoupon, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRenbeZaNormal(com.pelratra.android.databinding.RenbeZaNormalBinding RenbeZaNormal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.elvavo.results.details.hotel.deals.HotelDealsSecretRoomItem ViewModel, int fieldId) {
        // Same rule as the two handlers above, but it sets 0x4, the bit setViewModel sets, so an
        // in-place change to the item makes the next pass read all of its getters again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        discountCoupon.setLifecycleOwner(lifecycleOwner);
        renbeZaNormal.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits that another thread sets
            // during this pass are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelRenbeZaVisibility = false;
        // The defaults below are what the views get when the view model is null: no logo URL or
        // models, false for every visibility flag and no click listener.
        com.pelratra.android.elvavo.results.details.hotel.deals.HotelDealsSecretRoomItem ViewModel = mViewModel;
        java.lang.String ViewModelLogoUrl = null;
        com.pelratra.android.elvavo.results.details.hotel.deals.CashBackBadge ViewModelCashBackBadge = null;
        boolean ViewModelLogoVisible = false;
        boolean ViewModelRenbeZaNormalVisible = false;
        com.pelratra.android.search.hotels.model.deals.DiscountCouponBadgeViewModel ViewModelDiscountCoupon = null;
        boolean ViewModelDiscountCouponVisible = false;
        boolean ViewModelPrivateDealVisible = false;
        com.pelratra.android.search.hotels.model.deals.CashBackPriceItem ViewModelCashBackItem = null;
        boolean ViewModelCashBackBadgeVisible = false;
        android.view.View.OnClickListener ViewModelItemClickListener = null;

        // 0x4: view model changed, 0x8: full rebind
        if ((dirtyFlags & 0xcL) != 0) {
                if (ViewModel != null) {
                    ViewModelDiscountCoupon = ViewModel.getDiscountCouponBadgeViewModel();
                    ViewModelCashBackBadge = ViewModel.getCashBackViewModel();
                    ViewModelCashBackItem = ViewModel.getDiscountCouponViewModel();
                    ViewModelDiscountCouponVisible = ViewModel.getDiscountCouponVisible();
                    ViewModelLogoVisible = ViewModel.getLogoVisible();
                    ViewModelItemClickListener = ViewModel.getItemClickListener();
                    ViewModelLogoUrl = ViewModel.getLogoUrl();
                    ViewModelRenbeZaVisibility = ViewModel.isRoomDetailsLayoutVisible();
                    ViewModelPrivateDealVisible = ViewModel.getPrivateDealVisible();
                    ViewModelCashBackBadgeVisible = ViewModel.getCashBackBadgeVisible();
                }

                // Normal stay details are shown exactly when the room details layout is not. With
                // a null view model this evaluates to true, so renbeZaNormal stays visible.
                ViewModelRenbeZaNormalVisible = !ViewModelRenbeZaVisibility;
        }
        // Views are written only when bit 0x4 or 0x8 is set. Example: dirtyFlags 0x2 gives 0x2 &
        // 0xc = 0, so this block is skipped and that pass only runs the children below.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewVisibilityUtils.setViewVisible(this.cashBackBlock, ViewModelCashBackBadgeVisible);
            this.discountCoupon.setModel(ViewModelDiscountCoupon);
            ViewVisibilityUtils.setViewVisible(this.discountPromosBlock, ViewModelDiscountCouponVisible);
            this.hotelSecretDealRoomContainer.setOnClickListener(ViewModelItemClickListener);
            ViewVisibilityUtils.setViewVisible(this.logo, ViewModelLogoVisible);
            // The URL is passed to ImageBindings even when the logo has just been set hidden,
            // because visibility and URL come from separate getters.
            ImageBindings.setImageFromUrl(this.logo, ViewModelLogoUrl);
            this.mboundView3.setModel(ViewModelCashBackBadge);
            this.mboundView4.setModel(ViewModelCashBackItem);
            ViewVisibilityUtils.setViewVisible(this.privateDealLabel, ViewModelPrivateDealVisible);
            ViewVisibilityUtils.setViewVisible(this.renbeZaNormal.getRoot(), ViewModelRenbeZaNormalVisible);
            // renbeZaNormal receives the whole view model, not one of its parts.
            this.renbeZaNormal.setViewModel(ViewModel);
        }
        // Children run after their models are set above, so they bind the new values in this same
        // pass; they run on every pass, whatever the dirty bits.
        executeBindingsOn(mboundView3);
        executeBindingsOn(discountCoupon);
        executeBindingsOn(renbeZaNormal);
        executeBindingsOn(mboundView4);
    }
}
