/*
 * Exposes no views, only a CashBackPriceItem model for a hotel deal discount promo layout; a
 * subclass implements setModel, and getModel returns the field, which is null until set.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;
import com.pelratra.android.search.hotels.model.deals.CashBackPriceItem;

/**
 * The views and variables of the layout_hotel_deals_discount_promo_item layout, included in the
 * hotel deal rows. LayoutHotelDealsDiscountPromoItemBindingImpl binds them.
 */
public abstract class DiscountCoupon extends ViewDataBinding {
    @Bindable
    protected CashBackPriceItem mModel;

    protected DiscountCoupon(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable CashBackPriceItem model);

    @Nullable
    public CashBackPriceItem getModel() {
        return mModel;
    }

    public static DiscountCoupon bind(@NonNull View view) {
        // Binds an already inflated view with DataBindingUtil's default component, which may be
        // null; the layout id selects the binding class, and the cast fails if that class does not
        // extend DiscountCoupon.
        return (DiscountCoupon) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_hotel_deals_discount_promo_item);
    }
}
