/*
 * Holds the views of the discount coupon badge layout and the badge model shown in it, and gives
 * the ways to create such a holder. Each inflate overload and each bind overload ends in the
 * ViewDataBinding helpers with the same layout id, and the default binding component fills in when
 * none is given. Callers then hand a model to setModel, which a subclass implements to store the
 * model and schedule the view update.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.search.hotels.R.HotelsLayoutIds;
import com.pelratra.android.search.hotels.model.deals.DiscountCouponBadgeViewModel;

public abstract class HotelDiscountCouponBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView badgeDealDiscount;

  @NonNull
  public final ImageView badgeDealIcon;

  @NonNull
  public final MaterialTextView badgeDealText;

  @NonNull
  public final LinearLayout discountCoupon;

  /**
   * Last model passed to setModel; getModel returns it, and it stays null until a model is set.
   */
  @Bindable
  protected DiscountCouponBadgeViewModel mModel;

  protected HotelDiscountCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView badgeDealDiscount, ImageView badgeDealIcon, MaterialTextView badgeDealText,
      LinearLayout discountCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeDealDiscount = badgeDealDiscount;
    this.badgeDealIcon = badgeDealIcon;
    this.badgeDealText = badgeDealText;
    this.discountCoupon = discountCoupon;
  }

  /**
   * An implementation must store the model in mModel and request a rebind, since getModel reads
   * only that field.
   */
  public abstract void setModel(@Nullable DiscountCouponBadgeViewModel model);

  @Nullable
  public DiscountCouponBadgeViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static HotelDiscountCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotelDiscountCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the caller must add the returned
    // root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotelDiscountCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, HotelsLayoutIds.layout_hotel_discount_coupon,
        null, false, component);
  }

  @NonNull
  @Deprecated
  public static HotelDiscountCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HotelDiscountCouponBinding>inflateInternal(inflater, HotelsLayoutIds.layout_hotel_discount_coupon,
                 root, attachToRoot, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one. The view must be the
   * root of the coupon layout, because the layout id passed below decides which binding is built.
   */
  public static HotelDiscountCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotelDiscountCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (HotelDiscountCouponBinding)bind(component, view, HotelsLayoutIds.layout_hotel_discount_coupon);
  }
}
