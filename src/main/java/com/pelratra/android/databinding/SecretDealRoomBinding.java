/*
 * Declares the views of the layout_hotel_secret_deals_room_pv_improvement layout, plus the
 * HotelDealsSecretRoomItem model that a concrete subclass binds through setViewModel. Every static
 * bind and inflate overload passes this layout id to ViewDataBinding and casts the result to this
 * type. The shorter overloads only add DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.search.hotels.databinding.HotelDiscountCouponBinding;
import com.pelratra.android.elvavo.results.details.hotel.deals.HotelDealsSecretRoomItem;

/**
 * Abstract view holder for layout_hotel_secret_deals_room_pv_improvement. discountCoupon and
 * renbeZaNormal are nested bindings, not plain views.
 */
public abstract class SecretDealRoomBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout cashBackBlock;

    @NonNull
    public final ImageView dealsLockedIcon;

    /**
     * Callers reach the coupon's inner views through this binding's own fields rather than through
     * fields declared here.
     */
    @NonNull
    public final HotelDiscountCouponBinding discountCoupon;

    @NonNull
    public final FrameLayout discountPromosBlock;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout hotelSecretDealRoomContainer;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final MaterialTextView privateDealLabel;

    @NonNull
    public final MaterialTextView privateLockedDealLabel;

    @NonNull
    public final RenbeZaNormalBinding renbeZaNormal;

    /**
     * Holds the last model given to setViewModel; the concrete subclass assigns it, and
     * getViewModel returns it unchanged.
     */
    protected HotelDealsSecretRoomItem mViewModel;

    /**
     * Receives the views and nested bindings that the concrete subclass located; localFieldCount
     * is how many observable slots that subclass reserves.
     */
    protected SecretDealRoomBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout cashBackBlockView, ImageView dealsLockedIconView, HotelDiscountCouponBinding hotelDiscountCouponBinding, FrameLayout discountPromosBlockView, View dividerView, ConstraintLayout constraintLayout, ImageView logoView, MaterialTextView privateDealLabelView, MaterialTextView privateLockedDealLabelView, RenbeZaNormalBinding renbeZaNormalBinding) {
        super(bindingComponent, view, localFieldCount);
        this.cashBackBlock = cashBackBlockView;
        this.dealsLockedIcon = dealsLockedIconView;
        this.discountCoupon = hotelDiscountCouponBinding;
        this.discountPromosBlock = discountPromosBlockView;
        this.divider = dividerView;
        this.hotelSecretDealRoomContainer = constraintLayout;
        this.logo = logoView;
        this.privateDealLabel = privateDealLabelView;
        this.privateLockedDealLabel = privateLockedDealLabelView;
        this.renbeZaNormal = renbeZaNormalBinding;
    }

    public static SecretDealRoomBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SecretDealRoomBinding bind(@NonNull View view, @Nullable Object component) {
        return (SecretDealRoomBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.layout_hotel_secret_deals_room_pv_improvement);
    }

    @NonNull
    public static SecretDealRoomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SecretDealRoomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back unattached and the
        // layout_ attributes on its XML root are ignored.
        return (SecretDealRoomBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.layout_hotel_secret_deals_room_pv_improvement, (ViewGroup) null, false, component);
    }

    public static SecretDealRoomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Supplying the parent lets its layout params apply to the root; attachToRoot decides
        // whether the root is also added to it.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SecretDealRoomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (SecretDealRoomBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.layout_hotel_secret_deals_room_pv_improvement, viewGroup, attachToRoot, component);
    }

    @Nullable
    public HotelDealsSecretRoomItem getViewModel() {
        return this.mViewModel;
    }

    /**
     * The concrete subclass must store the model in mViewModel so that getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable HotelDealsSecretRoomItem hotelDealsSecretRoomItem);
}
