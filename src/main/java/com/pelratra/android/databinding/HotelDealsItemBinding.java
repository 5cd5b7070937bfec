/*
 * Binds one hotel room deal row to a RoomDealViewModel. It maps the inflated view tree into
 * fields, observes the view model, three LiveData values it exposes and the value held by one of
 * them, and copies what it reads into texts, colours, visibility, click listeners and five nested
 * bindings. Each change source sets its own bit in mDirtyFlags. executeBindings takes and clears
 * those bits, re-reads only the groups that the set bits reach, and then runs the pending work of
 * the included layouts. The constructor ends with invalidateAll, so the first pass reads every
 * value.
 */
package com.pelratra.android.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Row binding that fills the views declared by HotelDealsRoomBinding. All mutable state is the
 * mDirtyFlags bit set, guarded by this object's monitor, plus the view model reference kept in the
 * parent.
 */
public class HotelDealsItemBinding extends HotelDealsRoomBinding {

    /**
     * Tells the view mapper which slots hold included layouts. Slot 1 (mboundView1) holds two room
     * detail layouts in slots 20 and 21. Slot 5 (badges) holds the coupon badge in slot 19, slot 7
     * (cashBackBlock) holds the cash back badge in slot 18, and slot 17 (discountPromosBlock)
     * holds the promo item in slot 22.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, placed after the expression views in slots
     * 23 to 27 so the parent constructor can receive them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 is the size of the slot array: slots 0 to 27, matching the count given to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // Names, binding slots and layout ids are parallel arrays, so index 0 of each describes
        // the same include; they must stay the same length and order.
        sIncludes.setIncludes(1, new String[]{"layout_room_details", "layout_room_details_pwc"}, new int[]{20, 21}, new int[]{com.pelratra.android.AppResources.LayoutIds.layout_room_details, com.pelratra.android.AppResources.LayoutIds.layout_room_details_pwc});
        sIncludes.setIncludes(5, new String[]{"layout_hotel_discount_coupon"}, new int[]{19}, new int[]{com.pelratra.android.search.hotels.HotelsResources.HotelsLayoutIds.layout_hotel_discount_coupon});
        sIncludes.setIncludes(7, new String[]{"layout_hotel_deals_cash_back_item"}, new int[]{18}, new int[]{com.pelratra.android.AppResources.LayoutIds.layout_hotel_deals_cash_back_item});
        sIncludes.setIncludes(17, new String[]{"layout_hotel_deals_discount_promo_item"}, new int[]{22}, new int[]{com.pelratra.android.AppResources.LayoutIds.layout_hotel_deals_discount_promo_item});
        // Each put maps a view id to its slot; a duplicate id would overwrite the earlier slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.renbeZaEndBarrier, 23);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.renbeZaStartBarrier, 24);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.stayPriceDetails, 25);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.barrier, 26);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.divider, 27);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 container that hosts both room detail includes; it is kept here only so its tag can
     * be cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * Entry point used by inflation. mapBindings walks the root once and returns a 28-entry array
     * indexed by slot, with included layouts already wrapped in their own bindings.
     */
    public HotelDealsItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * Hands each slot to the parent's fields with a cast. A layout whose view at a slot has a
     * different type fails here with a ClassCastException.
     */
    private HotelDealsItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        // 10 is the number of observable registration slots (local field ids 0 to 9) that
        // onFieldChange switches on; the casts follow slot order 5, 26, 2, 15, 18, ... and must
        // match the parent constructor's parameter order.
        super(bindingComponent, root, 10, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (androidx.constraintlayout.widget.Barrier) bindings[26], (android.widget.ImageView) bindings[2], (com.pelratra.android.elvavo.results.details.common.ProviderListItemBookButton) bindings[15], (com.pelratra.android.databinding.CashBackBadgeBinding) bindings[18], (android.widget.FrameLayout) bindings[7], (com.pelratra.android.search.hotels.databinding.HotelDiscountCouponBinding) bindings[19], (com.pelratra.android.databinding.DiscountCoupon) bindings[22], (android.widget.FrameLayout) bindings[17], (android.view.View) bindings[27], (android.widget.ImageView) bindings[4], (android.widget.FrameLayout) bindings[3], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[6], (androidx.constraintlayout.widget.Barrier) bindings[23], (com.pelratra.android.databinding.RenbeZaNormalBinding) bindings[20], (com.pelratra.android.databinding.HotelDealsPrepaidBindingBase) bindings[21], (androidx.constraintlayout.widget.Barrier) bindings[24], (androidx.constraintlayout.widget.ConstraintLayout) bindings[25], (android.widget.TextView) bindings[8], (com.google.android.material.textview.MaterialTextView) bindings[10], (com.pelratra.android.businesstrip.RequestTripApprovalView) bindings[16], (android.widget.ImageView) bindings[12]);
        // Each expression view's tag is reset to null once mapping has found it.
        this.badges.setTag(null);
        this.bobInfo.setTag(null);
        this.bookingButton.setTag(null);
        // Included layouts are registered as child bindings instead of having their tags cleared,
        // so their own observers and rebinds stay linked to this parent.
        setContainedBinding(this.cashBackBadge);
        this.cashBackBlock.setTag(null);
        setContainedBinding(this.discountCouponBadge);
        setContainedBinding(this.discountPromos);
        this.discountPromosBlock.setTag(null);
        this.logo.setTag(null);
        this.logoContainer.setTag(null);
        // The root LinearLayout is not a parent field; it is kept locally because executeBindings
        // sets its click listener and enabled state.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.memberRateBadge.setTag(null);
        this.mobileBadge.setTag(null);
        this.price.setTag(null);
        this.priceLabel.setTag(null);
        this.privateDealLabel.setTag(null);
        setContainedBinding(this.renbeZaNormal);
        setContainedBinding(this.renbeZaPwC);
        this.strikeThroughPrice.setTag(null);
        this.taxesAndFeesLabel.setTag(null);
        this.travelPolicyBadge.setTag(null);
        this.whiskyStrike.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets the invalidateAll bit and schedules the first bind, so every view gets a value even
        // before setViewModel is called.
        invalidateAll();
    }

    /**
     * Marks the whole row stale. It assigns 0x400 outright rather than OR-ing it, which is enough
     * because 0x400 is in every mask executeBindings tests; so 0x729, 0x500, 0x501, 0x708 and
     * 0x520 all match on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Children are invalidated after the lock is released, so no child call runs while this
        // monitor is held.
        cashBackBadge.invalidateAll();
        discountCouponBadge.invalidateAll();
        renbeZaNormal.invalidateAll();
        renbeZaPwC.invalidateAll();
        discountPromos.invalidateAll();
        // Posts a rebind instead of binding at once; several invalidations before the next frame
        // collapse into one executeBindings call.
        requestRebind();
    }

    /**
     * Reports work for this row or any of its five includes; the first dirty one found returns
     * true, and only when all are clean does it return false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts here, including the child bits 0x2, 0x4, 0x10, 0x40 and 0x80 that
            // executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cashBackBadge.hasPendingBindings()) {
            return true;
        }
        if (discountCouponBadge.hasPendingBindings()) {
            return true;
        }
        if (renbeZaNormal.hasPendingBindings()) {
            return true;
        }
        if (renbeZaPwC.hasPendingBindings()) {
            return true;
        }
        if (discountPromos.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter used by code that binds through variable ids. Only id 56 is accepted; any
     * other id returns false and leaves the row unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 56 is the id of the viewModel variable
        if (56 == variableId) {
            // The cast throws ClassCastException if the object is not a RoomDealViewModel; null
            // passes through and is bound as a missing model.
            setViewModel((com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Swaps the view model. The order matters: the observer moves to the new object first, then
     * the field changes, and only then is the row marked dirty and a rebind requested.
     */
    @Override
    public void setViewModel(com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel ViewModel) {
        // Slot 8 drops the listener on the previous view model and listens to this one, so later
        // whole-object changes come back through onFieldChange case 8.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
                // 0x100 alone matches masks 0x729, 0x500, 0x501, 0x708 and 0x520, so a new view
                // model re-reads every property and re-subscribes to all three LiveData values.
                mDirtyFlags |= 0x100L;
        }
        // Lets observers of this binding know that variable 56 changed.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Propagates the owner to the five includes so their LiveData observation follows the same
     * lifecycle as this row.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cashBackBadge.setLifecycleOwner(lifecycleOwner);
        discountCouponBadge.setLifecycleOwner(lifecycleOwner);
        renbeZaNormal.setLifecycleOwner(lifecycleOwner);
        renbeZaPwC.setLifecycleOwner(lifecycleOwner);
        discountPromos.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Dispatches an observer callback by the registration slot it came from. The slot numbers
        // match the bits in the flag mapping below: slot n sets bit 1<<n. An unknown slot returns
        // false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBookingButton((androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BookingButton>) object, fieldId);
            case 1 :
                return onChangeDiscountPromos((com.pelratra.android.databinding.DiscountCoupon) object, fieldId);
            case 2 :
                return onChangeCashBackBadge((com.pelratra.android.databinding.CashBackBadgeBinding) object, fieldId);
            case 3 :
                return onChangeViewModelRequestTripApprovalViewModel((androidx.lifecycle.LiveData<com.pelratra.android.businesstrip.TripPolicyViewModel>) object, fieldId);
            case 4 :
                return onChangeDiscountCouponBadge((com.pelratra.android.search.hotels.databinding.HotelDiscountCouponBinding) object, fieldId);
            case 5 :
                return onChangeViewModelRequestTripApprovalVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeRenbeZaPwC((com.pelratra.android.databinding.HotelDealsPrepaidBindingBase) object, fieldId);
            case 7 :
                return onChangeRenbeZaNormal((com.pelratra.android.databinding.RenbeZaNormalBinding) object, fieldId);
            case 8 :
                return onChangeViewModel((com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel) object, fieldId);
            case 9 :
                return onChangeViewModelRequestTripApprovalViewModelGetValue((com.pelratra.android.businesstrip.TripPolicyViewModel) object, fieldId);
        }
        // A false return tells the caller nothing became dirty, so no rebind is scheduled.
        return false;
    }
    /**
     * Slot 0: the booking button LiveData emitted. The 0x1 bit reaches only mask 0x501, so just
     * the booking button is reconfigured on the next pass.
     */
    private boolean onChangeViewModelBookingButton(androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BookingButton> ViewModelBookingButton, int fieldId) {
        // Only field id 0 marks the row dirty; a change reported for any other property id returns
        // false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1: the promo include reported a change. Bit 0x2 reaches none of executeBindings' masks;
     * the include rebinds itself through executeBindingsOn.
     */
    private boolean onChangeDiscountPromos(com.pelratra.android.databinding.DiscountCoupon DiscountPromos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCashBackBadge(com.pelratra.android.databinding.CashBackBadgeBinding CashBackBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3: the trip approval LiveData emitted a new object. Bit 0x8 reaches mask 0x708, which
     * re-reads the LiveData and moves the slot 9 registration onto the new value.
     */
    private boolean onChangeViewModelRequestTripApprovalViewModel(androidx.lifecycle.LiveData<com.pelratra.android.businesstrip.TripPolicyViewModel> ViewModelRequestTripApprovalViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDiscountCouponBadge(com.pelratra.android.search.hotels.databinding.HotelDiscountCouponBinding DiscountCouponBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5: the trip approval visibility LiveData emitted; bit 0x20 reaches only mask 0x520, so
     * only the travel policy badge's visibility is reapplied.
     */
    private boolean onChangeViewModelRequestTripApprovalVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRequestTripApprovalVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRenbeZaPwC(com.pelratra.android.databinding.HotelDealsPrepaidBindingBase RenbeZaPwC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRenbeZaNormal(com.pelratra.android.databinding.RenbeZaNormalBinding RenbeZaNormal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8: the view model reported a whole-object change; it uses the same bit as setViewModel,
     * so every group is re-read.
     */
    private boolean onChangeViewModel(com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9: the TripPolicyViewModel currently held by the LiveData changed internally. Bit 0x200
     * reaches only mask 0x708, which hands the same object to the badge again.
     */
    private boolean onChangeViewModelRequestTripApprovalViewModelGetValue(com.pelratra.android.businesstrip.TripPolicyViewModel ViewModelRequestTripApprovalViewModelGetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. Each group below runs only if one of its bits is set.
     * Worked example: a booking button emission leaves dirtyFlags = 0x1. Then 0x1 & 0x729 is
     * non-zero, so reading starts; 0x1 & 0x500 is 0, so the plain properties are skipped; 0x1 &
     * 0x501 is non-zero, so only setupBookingButton runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while views
        // are being set therefore sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. With a null view model the views receive exactly
        // these defaults: empty texts, false visibility flags and 0 for the price colour and
        // mobile badge visibility.
        com.pelratra.android.search.hotels.model.deals.DiscountCouponBadgeViewModel androidxDatabindingViewDataBindingUpSdkGteM2ViewModelDiscountCouponBadgeViewModel = null;
        int androidxDatabindingViewDataBindingUpSdkGteM2ViewModelPriceColor = 0;
        com.pelratra.android.businesstrip.TripPolicyViewModel viewModelRequestTripApprovalViewModelGetValue = null;
        boolean viewModelMemberRateVisible = false;
        java.lang.String androidxDatabindingViewDataBindingUpSdkGteM2ViewModelStrikeThroughPrice = null;
        int androidxDatabindingViewDataBindingUpSdkGteM2ViewModelMobileBadgesVisibility = 0;
        boolean viewModelPrivateDealVisible = false;
        java.lang.String androidxDatabindingViewDataBindingUpSdkGteM2ViewModelPrice = null;
        android.view.View.OnClickListener viewModelBobClickListener = null;
        boolean viewModelBadgeContainerVisible = false;
        java.lang.String androidxDatabindingViewDataBindingUpSdkGteM2ViewModelMemberRateName = null;
        boolean viewModelLogoVisible = false;
        java.lang.Boolean requestTripApprovalVisibleValue = null;
        boolean viewModelHasStrikeThroughPrice = false;
        java.lang.String androidxDatabindingViewDataBindingUpSdkGteM2ViewModelProviderName = null;
        java.lang.String viewModelBookingButtonButtonLabel = null;
        androidx.lifecycle.LiveData<com.pelratra.android.businesstrip.TripPolicyViewModel> viewModelRequestTripApprovalViewModel = null;
        boolean viewModelBookingButtonAddToTripEnabled = false;
        boolean viewModelBookingButtonSaved = false;
        boolean viewModelBookingButtonSecondaryStyle = false;
        androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BookingButton> viewModelBookingButton = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBookButtonVisible = false;
        java.lang.String androidxDatabindingViewDataBindingUpSdkGteM2ViewModelPriceLabel = null;
        boolean viewModelIncludesTaxesAndFees = false;
        com.pelratra.android.elvavo.results.details.hotel.deals.CashBackBadge androidxDatabindingViewDataBindingUpSdkGteM2ViewModelCashBackViewModel = null;
        com.pelratra.android.search.hotels.model.deals.CashBackPriceItem androidxDatabindingViewDataBindingUpSdkGteM2ViewModelDiscountCouponViewModel = null;
        boolean viewModelDiscountCouponVisible = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRequestTripApprovalVisible = null;
        boolean viewModelBookingButtonBookButton = false;
        android.view.View.OnClickListener viewModelItemClickListener = null;
        java.lang.String androidxDatabindingViewDataBindingUpSdkGteM2ViewModelLogoUrl = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBobInfoVisible = false;
        boolean androidxDatabindingViewDataBindingUpSdkGteM2ViewModelBookNowIconVisible = false;
        boolean androidxDatabindingViewDataBindingUpSdkGteM2ViewModelRoomDetailsLayoutVisible = false;
        // The view model is read once into a local, so a concurrent setViewModel cannot switch
        // objects partway through this pass.
        com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingUpSdkGteM2ViewModelCashBackBadgeVisible = false;
        boolean viewModelBookingButtonRestricted = false;
        boolean bindingRoomDetailsLayoutVisible = false;
        boolean androidxDatabindingViewDataBindingUpSdkGteM2ViewModelEnabled = false;

        // 0x729 is the union of the four reading masks below; if no matching bit is set, all
        // reading is skipped and only the write groups run.
        if ((dirtyFlags & 0x729L) != 0) {


            // 0x500 means the view model or invalidateAll; plain getters have no observers of
            // their own, so they are re-read only when the whole model may have changed.
            if ((dirtyFlags & 0x500L) != 0) {

                    // Each getter is read once per pass, and each value is reused by every view
                    // that shows it.
                    if (viewModel != null) {
                        // read viewModel.discountCouponBadgeViewModel
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelDiscountCouponBadgeViewModel = viewModel.getDiscountCouponBadgeViewModel();
                        // read viewModel.priceColor
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelPriceColor = viewModel.getPriceColor();
                        // read viewModel.memberRateVisible
                        viewModelMemberRateVisible = viewModel.getMemberRateVisible();
                        // read viewModel.strikeThroughPrice
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelStrikeThroughPrice = viewModel.getStrikeThroughPrice();
                        // read viewModel.mobileBadgesVisibility
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelMobileBadgesVisibility = viewModel.getMobileBadgesVisibility();
                        // read viewModel.privateDealVisible
                        viewModelPrivateDealVisible = viewModel.getPrivateDealVisible();
                        // read viewModel.price
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelPrice = viewModel.getPrice();
                        // read viewModel.bobClickListener
                        viewModelBobClickListener = viewModel.getBobClickListener();
                        // read viewModel.badgeContainerVisible
                        viewModelBadgeContainerVisible = viewModel.getBadgeContainerVisible();
                        // read viewModel.memberRateName
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelMemberRateName = viewModel.getMemberRateName();
                        // read viewModel.logoVisible
                        viewModelLogoVisible = viewModel.getLogoVisible();
                        // read viewModel.hasStrikeThroughPrice
                        viewModelHasStrikeThroughPrice = viewModel.getHasStrikeThroughPrice();
                        // read viewModel.providerName
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelProviderName = viewModel.getProviderName();
                        // read viewModel.bookButtonVisible
                        androidxDatabindingViewDataBindingSafeUnboxViewModelBookButtonVisible = viewModel.isBookButtonVisible();
                        // read viewModel.priceLabel
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelPriceLabel = viewModel.getPriceLabel();
                        // read viewModel.includesTaxesAndFees
                        viewModelIncludesTaxesAndFees = viewModel.getIncludesTaxesAndFees();
                        // read viewModel.cashBackViewModel
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelCashBackViewModel = viewModel.getCashBackViewModel();
                        // read viewModel.discountCouponViewModel
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelDiscountCouponViewModel = viewModel.getDiscountCouponViewModel();
                        // read viewModel.discountCouponVisible
                        viewModelDiscountCouponVisible = viewModel.getDiscountCouponVisible();
                        // read viewModel.itemClickListener
                        viewModelItemClickListener = viewModel.getItemClickListener();
                        // read viewModel.logoUrl
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelLogoUrl = viewModel.getLogoUrl();
                        // read viewModel.bobInfoVisible
                        androidxDatabindingViewDataBindingSafeUnboxViewModelBobInfoVisible = viewModel.isBobInfoVisible();
                        // read viewModel.bookNowIconVisible
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelBookNowIconVisible = viewModel.getBookNowIconVisible();
                        // read viewModel.roomDetailsLayoutVisible
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelRoomDetailsLayoutVisible = viewModel.isRoomDetailsLayoutVisible();
                        // read viewModel.cashBackBadgeVisible
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelCashBackBadgeVisible = viewModel.getCashBackBadgeVisible();
                        // read viewModel.enabled
                        androidxDatabindingViewDataBindingUpSdkGteM2ViewModelEnabled = viewModel.getEnabled();
                    }


                    // read !viewModel.roomDetailsLayoutVisible
                    bindingRoomDetailsLayoutVisible = !androidxDatabindingViewDataBindingUpSdkGteM2ViewModelRoomDetailsLayoutVisible;
            }
            // read viewModel.bookingButton
            if ((dirtyFlags & 0x501L) != 0) {
                    // Mask 0x501 adds the booking button bit, so this group runs both for a new
                    // model and for an emission from the LiveData alone.
                    if (viewModel != null) {
                        // read viewModel.bookingButton
                        viewModelBookingButton = viewModel.getBookingButton();
                    }
                    // Slot 0 now observes this LiveData, replacing any earlier one; passing null
                    // only removes the old observer, and the button then receives its default
                    // false and null values.
                    updateLiveDataRegistration(0, viewModelBookingButton);


                    // Both the LiveData and its current value may be null; either case leaves all
                    // six button values at their defaults.
                    if (viewModelBookingButton != null) {
                        // read viewModel.bookingButton.getValue()
                        com.pelratra.android.search.hotels.model.deals.models.BookingButton viewModelBookingButtonGetValue = viewModelBookingButton.getValue();


                        if (viewModelBookingButtonGetValue != null) {
                            // read viewModel.bookingButton.getValue().addToTripEnabled
                            viewModelBookingButtonAddToTripEnabled = viewModelBookingButtonGetValue.isAddToTripEnabled();
                            // read viewModel.bookingButton.getValue().saved
                            viewModelBookingButtonSaved = viewModelBookingButtonGetValue.isSaved();
                            // read viewModel.bookingButton.getValue().secondaryStyle
                            viewModelBookingButtonSecondaryStyle = viewModelBookingButtonGetValue.isSecondaryStyle();
                            // read viewModel.bookingButton.getValue().restricted
                            viewModelBookingButtonRestricted = viewModelBookingButtonGetValue.isRestricted();
                            // read viewModel.bookingButton.getValue().bookButton
                            viewModelBookingButtonBookButton = viewModelBookingButtonGetValue.isBookButton();
                            // read viewModel.bookingButton.getValue().buttonLabel
                            viewModelBookingButtonButtonLabel = viewModelBookingButtonGetValue.getButtonLabel();
                        }
                    }
            }
            // read viewModel.requestTripApprovalViewModel
            if ((dirtyFlags & 0x708L) != 0) {
                    // Mask 0x708 covers a new model, a new LiveData emission (0x8) and an internal
                    // change of the held object (0x200).
                    if (viewModel != null) {
                        // read viewModel.requestTripApprovalViewModel
                        viewModelRequestTripApprovalViewModel = viewModel.getRequestTripApprovalViewModel();
                    }
                    // This registration must come before the one for slot 9, because the object
                    // registered there is read from this LiveData.
                    updateLiveDataRegistration(3, viewModelRequestTripApprovalViewModel);


                    if (viewModelRequestTripApprovalViewModel != null) {
                        // read viewModel.requestTripApprovalViewModel.getValue()
                        viewModelRequestTripApprovalViewModelGetValue = viewModelRequestTripApprovalViewModel.getValue();
                    }
                    // Slot 9 observes the object itself, so changes inside it set 0x200; a null
                    // value only removes the old listener.
                    updateRegistration(9, viewModelRequestTripApprovalViewModelGetValue);
            }
            // read viewModel.requestTripApprovalVisible
            if ((dirtyFlags & 0x520L) != 0) {
                    // Mask 0x520 re-reads this LiveData for a new model or for its own emission
                    // (0x20).
                    if (viewModel != null) {
                        // read viewModel.requestTripApprovalVisible
                        viewModelRequestTripApprovalVisible = viewModel.getRequestTripApprovalVisible();
                    }
                    // Registered on slot 5 so an emission reaches onFieldChange case 5.
                    updateLiveDataRegistration(5, viewModelRequestTripApprovalVisible);


                    // The Boolean stays null when either the LiveData or its value is null, and it
                    // is passed on unboxed-free as a Boolean.
                    if (viewModelRequestTripApprovalVisible != null) {
                        // read viewModel.requestTripApprovalVisible.getValue()
                        requestTripApprovalVisibleValue = viewModelRequestTripApprovalVisible.getValue();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x500L) != 0) {

                // Writes for the whole model. Every view whose value comes from a plain getter is
                // set in this one block, so views are never partly updated from an old model.
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.badges, viewModelBadgeContainerVisible);
                // The info view gets its own listener, while the booking button and the row root
                // share itemClickListener.
                this.bobInfo.setOnClickListener(viewModelBobClickListener);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.bobInfo, androidxDatabindingViewDataBindingSafeUnboxViewModelBobInfoVisible);
                // Visibility is set before the listener; a null listener leaves the button with no
                // click action.
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.bookingButton, androidxDatabindingViewDataBindingSafeUnboxViewModelBookButtonVisible);
                this.bookingButton.setOnClickListener(viewModelItemClickListener);
                // Models are handed to the includes here; their views update when
                // executeBindingsOn runs them at the end of this method.
                this.cashBackBadge.setModel(androidxDatabindingViewDataBindingUpSdkGteM2ViewModelCashBackViewModel);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.cashBackBlock, androidxDatabindingViewDataBindingUpSdkGteM2ViewModelCashBackBadgeVisible);
                this.discountCouponBadge.setModel(androidxDatabindingViewDataBindingUpSdkGteM2ViewModelDiscountCouponBadgeViewModel);
                this.discountPromos.setModel(androidxDatabindingViewDataBindingUpSdkGteM2ViewModelDiscountCouponViewModel);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.discountPromosBlock, viewModelDiscountCouponVisible);
                com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageFromUrl(this.logo, androidxDatabindingViewDataBindingUpSdkGteM2ViewModelLogoUrl);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.logoContainer, viewModelLogoVisible);
                // The root row is both clickable and enabled from the model; with a null model it
                // is disabled and has no listener.
                this.mboundView0.setOnClickListener(viewModelItemClickListener);
                this.mboundView0.setEnabled(androidxDatabindingViewDataBindingUpSdkGteM2ViewModelEnabled);
                android.widget.TextView view1 = this.memberRateBadge;
                TextViewBindingAdapter.setText(view1, androidxDatabindingViewDataBindingUpSdkGteM2ViewModelMemberRateName);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.memberRateBadge, viewModelMemberRateVisible);
                // Unlike the other views, this one takes a raw visibility int rather than a
                // boolean. With a null model it receives 0.
                this.mobileBadge.setVisibility(androidxDatabindingViewDataBindingUpSdkGteM2ViewModelMobileBadgesVisibility);
                // The same price colour is applied to both the price and its label so they always
                // match.
                this.price.setTextColor(androidxDatabindingViewDataBindingUpSdkGteM2ViewModelPriceColor);
                android.widget.TextView view3 = this.price;
                TextViewBindingAdapter.setText(view3, androidxDatabindingViewDataBindingUpSdkGteM2ViewModelPrice);
                this.priceLabel.setTextColor(androidxDatabindingViewDataBindingUpSdkGteM2ViewModelPriceColor);
                android.widget.TextView view5 = this.priceLabel;
                TextViewBindingAdapter.setText(view5, androidxDatabindingViewDataBindingUpSdkGteM2ViewModelPriceLabel);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.privateDealLabel, viewModelPrivateDealVisible);

                // The two room detail includes get opposite flags. For example,
                // roomDetailsLayoutVisible = true gives the PwC include true and the normal
                // include false; a null model gives false, so the normal include receives true.
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.renbeZaNormal.getRoot(), bindingRoomDetailsLayoutVisible);
                this.renbeZaNormal.setViewModel(viewModel);
                // Both includes receive the same view model even though only one of them is meant
                // to be shown.
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.renbeZaPwC.getRoot(), androidxDatabindingViewDataBindingUpSdkGteM2ViewModelRoomDetailsLayoutVisible);
                this.renbeZaPwC.setViewModel(viewModel);
                android.widget.TextView view7 = this.strikeThroughPrice;
                TextViewBindingAdapter.setText(view7, androidxDatabindingViewDataBindingUpSdkGteM2ViewModelStrikeThroughPrice);
                // hasStrikeThroughPrice drives both the strike style and the visibility, so a
                // struck price is never styled without being shown.
                com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setStrikeThruText(this.strikeThroughPrice, viewModelHasStrikeThroughPrice);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.strikeThroughPrice, viewModelHasStrikeThroughPrice);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.taxesAndFeesLabel, viewModelIncludesTaxesAndFees);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.whiskyStrike, androidxDatabindingViewDataBindingUpSdkGteM2ViewModelBookNowIconVisible);
            // Content description is set only when the build SDK reported by the binding is at
            // least 4.
            if (getBuildSdkInt() >= 4) {

                this.logo.setContentDescription(androidxDatabindingViewDataBindingUpSdkGteM2ViewModelProviderName);
            }
        }
        // Runs for a new model or a booking button emission. The vertical is fixed to HOTELS, and
        // the six values come from the current BookingButton, or are false and null when there is
        // none.
        if ((dirtyFlags & 0x501L) != 0) {

                com.pelratra.android.search.common.SearchVertical androidxDatabindingViewDataBindingUpSdkGteM2ViewModelStaticSearchVertical = com.pelratra.android.search.common.SearchVertical.HOTELS;
                com.pelratra.android.elvavo.results.details.common.ProviderListItemBookButton.setupBookingButton(this.bookingButton, viewModelBookingButtonSaved, viewModelBookingButtonAddToTripEnabled, viewModelBookingButtonRestricted, viewModelBookingButtonBookButton, viewModelBookingButtonSecondaryStyle, viewModelBookingButtonButtonLabel, androidxDatabindingViewDataBindingUpSdkGteM2ViewModelStaticSearchVertical);
        }
        // Re-applies the held TripPolicyViewModel to the badge, even when only its contents
        // changed (0x200), so the badge redraws from the same object.
        if ((dirtyFlags & 0x708L) != 0) {

                this.travelPolicyBadge.setViewModel(viewModelRequestTripApprovalViewModelGetValue);
        }
        // Visibility of the travel policy badge follows only the LiveData value and never the
        // model's other flags.
        if ((dirtyFlags & 0x520L) != 0) {

                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.travelPolicyBadge, requestTripApprovalVisibleValue);
        }
        // Includes run last, after their models and view models were set above, so each binds the
        // values from this pass instead of the previous one.
        executeBindingsOn(cashBackBadge);
        executeBindingsOn(discountCouponBadge);
        executeBindingsOn(renbeZaNormal);
        executeBindingsOn(renbeZaPwC);
        executeBindingsOn(discountPromos);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.bookingButton
        flag 1 (0x2L): discountPromos
        flag 2 (0x4L): cashBackBadge
        flag 3 (0x8L): viewModel.requestTripApprovalViewModel
        flag 4 (0x10L): discountCouponBadge
        flag 5 (0x20L): viewModel.requestTripApprovalVisible
        flag 6 (0x40L): renbeZaPwC
        flag 7 (0x80L): renbeZaNormal
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): viewModel.requestTripApprovalViewModel.getValue()
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
