/*
 * Holds typed references to every view of the hotel deal room layout and to the RoomDealViewModel
 * variable, and leaves setViewModel and the binding work to a subclass. The static inflate
 * overloads build the layout through ViewDataBinding.inflateInternal with its layout id. The bind
 * overloads attach to a view that already has that layout. Overloads that take no component fill
 * in DataBindingUtil's default component before delegating.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.businesstrip.RequestTripApprovalView;
import com.pelratra.android.search.hotels.databinding.HotelDiscountCouponBinding;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel;

/**
 * Base for the layout_hotel_deals_room layout: plain views, plus bindings of included layouts
 * (cashBackBadge, discountCouponBadge, renbeZaNormal), plus the RoomDealViewModel slot. A
 * subclass supplies setViewModel and the binding logic.
 */
public abstract class HotelDealsRoomBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout badges;
    /**
     * Fields are final and set once by the constructor, so a binding always points at the views it
     * was built with.
     */
    public final Barrier barrier;
    public final ImageView bobInfo;
    public final ProviderListItemBookButton bookingButton;
    /**
     * Unlike the plain views, cashBackBadge, discountCouponBadge, renbeZaNormal and renbeZaPwC are
     * binding objects of included layouts. Their views are reached through their own fields.
     */
    public final CashBackBadgeBinding cashBackBadge;
    public final FrameLayout cashBackBlock;
    public final HotelDiscountCouponBinding discountCouponBadge;
    public final DiscountCoupon discountPromos;
    public final FrameLayout discountPromosBlock;
    public final View divider;
    public final ImageView logo;
    public final FrameLayout logoContainer;
    public final TextView memberRateBadge;
    public final TextView mobileBadge;
    public final TextView price;
    public final TextView priceLabel;
    public final TextView privateDealLabel;
    public final Barrier renbeZaEndBarrier;
    public final RenbeZaNormalBinding renbeZaNormal;
    public final HotelDealsPrepaidBindingBase renbeZaPwC;
    public final Barrier renbeZaStartBarrier;
    public final ConstraintLayout stayPriceDetails;
    public final TextView strikeThroughPrice;
    public final MaterialTextView taxesAndFeesLabel;
    public final RequestTripApprovalView travelPolicyBadge;
    public final ImageView whiskyStrike;
    // variables
    protected RoomDealViewModel mViewModel;

    protected HotelDealsRoomBinding(Object bindingComponent, View root, int localFieldCount
, ConstraintLayout badges, Barrier barrier, ImageView bobInfo, ProviderListItemBookButton bookingButton, CashBackBadgeBinding cashBackBadge, FrameLayout cashBackBlock, HotelDiscountCouponBinding discountCouponBadge, DiscountCoupon discountPromos, FrameLayout discountPromosBlock, View divider, ImageView logo, FrameLayout logoContainer, TextView memberRateBadge, TextView mobileBadge, TextView price, TextView priceLabel, TextView privateDealLabel, Barrier renbeZaEndBarrier, RenbeZaNormalBinding renbeZaNormal, HotelDealsPrepaidBindingBase renbeZaPwC, Barrier renbeZaStartBarrier, ConstraintLayout stayPriceDetails, TextView strikeThroughPrice, MaterialTextView taxesAndFeesLabel, RequestTripApprovalView travelPolicyBadge, ImageView whiskyStrike) {
        // localFieldCount is passed straight to ViewDataBinding and sets how many observable slots
        // the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.badges = badges;
        this.barrier = barrier;
        this.bobInfo = bobInfo;
        this.bookingButton = bookingButton;
        this.cashBackBadge = cashBackBadge;
        this.cashBackBlock = cashBackBlock;
        this.discountCouponBadge = discountCouponBadge;
        this.discountPromos = discountPromos;
        this.discountPromosBlock = discountPromosBlock;
        this.divider = divider;
        this.logo = logo;
        this.logoContainer = logoContainer;
        this.memberRateBadge = memberRateBadge;
        this.mobileBadge = mobileBadge;
        this.price = price;
        this.priceLabel = priceLabel;
        this.privateDealLabel = privateDealLabel;
        this.renbeZaEndBarrier = renbeZaEndBarrier;
        this.renbeZaNormal = renbeZaNormal;
        this.renbeZaPwC = renbeZaPwC;
        this.renbeZaStartBarrier = renbeZaStartBarrier;
        this.stayPriceDetails = stayPriceDetails;
        this.strikeThroughPrice = strikeThroughPrice;
        this.taxesAndFeesLabel = taxesAndFeesLabel;
        this.travelPolicyBadge = travelPolicyBadge;
        this.whiskyStrike = whiskyStrike;
    }

    /**
     * Implementations store the model in mViewModel, which getViewModel returns.
     */
    public abstract void setViewModel(RoomDealViewModel ViewModel);
    /**
     * Returns null until a model has been set.
     */
    public RoomDealViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * root may be null, and attachToRoot decides whether the inflated view is added to it.
     */
    public static HotelDealsRoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotelDealsRoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal picks the concrete binding from the layout id, and the result is cast to
        // this type.
        HotelDealsRoomBinding binding = (HotelDealsRoomBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.layout_hotel_deals_room, root, attachToRoot, bindingComponent);
        return binding;
    }
    /**
     * Inflates without a parent, so the caller must attach the root view itself.
     */
    public static HotelDealsRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotelDealsRoomBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and attachToRoot false give a detached root view.
        return inflate(inflater, null, false, bindingComponent);
    }
    @Deprecated
    public static HotelDealsRoomBinding bind(View view, Object bindingComponent) {
        // Looks up the binding for a view against this layout id and returns it as this type.
        return (HotelDealsRoomBinding)bind(bindingComponent, view, AppResources.LayoutIds.layout_hotel_deals_room);
    }
    /**
     * Binds a view that was inflated from this layout by other means, using the default component.
     */
    public static HotelDealsRoomBinding bind(View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
