/*
 * Declares the data-binding contract for the elvavo_details_providers_v2_hotel_provider layout. It
 * holds twenty view references assigned once in the constructor, and it has a HotelDealModel slot
 * whose setter a concrete subclass supplies. Static inflate and bind overloads all pass this
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to this
 * type. Overloads without a component argument use DataBindingUtil.getDefaultComponent(). All of
 * the view fields except roomFreebies are marked @NonNull.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.businesstrip.RequestTripApprovalView;
import com.pelratra.android.search.hotels.model.deals.HotelDealModel;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemBookButton;

@SuppressWarnings("unchecked")
public abstract class HotelProviderBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView bobScore;

    @NonNull
    public final ImageView bookNowIcon;

    @NonNull
    public final ProviderListItemBookButton bookingButton;

    @NonNull
    public final FitTextView cashBackPoints;

    @NonNull
    public final DiscountCoupon discountCoupon;

    @NonNull
    public final MaterialTextView discountCouponBadge;

    @NonNull
    public final MaterialTextView hackerStayBadge;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final MaterialTextView memberRateBadge;

    @NonNull
    public final MaterialTextView mobileBadge;

    @NonNull
    public final FitTextView name;

    @NonNull
    public final MaterialTextView price;

    @NonNull
    public final MaterialTextView priceDetails;

    @NonNull
    public final View priceDisclaimerIcon1;

    @NonNull
    public final View priceDisclaimerIcon2;

    @NonNull
    public final MaterialTextView privateBadge;

    @Nullable
    public final FitTextView roomFreebies;

    /**
     * This is a separate field from the root that ViewDataBinding tracks. It is assigned from the
     * constructor like every other view reference.
     */
    @NonNull
    public final LinearLayout rootProviderLayout;

    @NonNull
    public final MaterialTextView taxesAndFeesLabel;

    @NonNull
    public final RequestTripApprovalView travelPolicyBadge;

    /**
     * Stores whatever the subclass's setModel receives. getModel reads this field directly and
     * returns null until a model has been set.
     */
    protected HotelDealModel mModel;

    protected HotelProviderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialTextView bobScore, ImageView bookNowIcon, ProviderListItemBookButton bookingButton,
            FitTextView cashBackPoints, DiscountCoupon discountCoupon, MaterialTextView discountCouponBadge,
            MaterialTextView hackerStayBadge, ImageView logo, MaterialTextView memberRateBadge,
            MaterialTextView mobileBadge, FitTextView name, MaterialTextView price, MaterialTextView priceDetails,
            View priceDisclaimerIcon1, View priceDisclaimerIcon2, MaterialTextView privateBadge,
            FitTextView roomFreebies, LinearLayout rootProviderLayout, MaterialTextView taxesAndFeesLabel,
            RequestTripApprovalView travelPolicyBadge) {
        // The superclass receives the binding component, the root and the number of observable
        // local fields before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bobScore = bobScore;
        this.bookNowIcon = bookNowIcon;
        this.bookingButton = bookingButton;
        this.cashBackPoints = cashBackPoints;
        this.discountCoupon = discountCoupon;
        this.discountCouponBadge = discountCouponBadge;
        this.hackerStayBadge = hackerStayBadge;
        this.logo = logo;
        this.memberRateBadge = memberRateBadge;
        this.mobileBadge = mobileBadge;
        this.name = name;
        this.price = price;
        this.priceDetails = priceDetails;
        this.priceDisclaimerIcon1 = priceDisclaimerIcon1;
        this.priceDisclaimerIcon2 = priceDisclaimerIcon2;
        this.privateBadge = privateBadge;
        this.roomFreebies = roomFreebies;
        this.rootProviderLayout = rootProviderLayout;
        this.taxesAndFeesLabel = taxesAndFeesLabel;
        this.travelPolicyBadge = travelPolicyBadge;
    }

    /**
     * Left abstract so the concrete binding decides how the model is stored and applied. Passing
     * null is allowed.
     */
    public abstract void setModel(@Nullable HotelDealModel model);

    @Nullable
    public HotelDealModel getModel() {
        return mModel;
    }

    @NonNull
    public static HotelProviderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, does not attach, and uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotelProviderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means the inflated root gets no layout params from
        // a container.
        return ViewDataBinding.<HotelProviderBinding>inflateInternal(inflater, AppResources.LayoutIds.elvavo_details_providers_v2_hotel_provider, null, false, component);
    }

    @NonNull
    public static HotelProviderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component, so both overloads
        // inflate the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotelProviderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, inflateInternal adds the tree to root. When it is false, root
        // only provides layout params.
        return ViewDataBinding.<HotelProviderBinding>inflateInternal(inflater, AppResources.LayoutIds.elvavo_details_providers_v2_hotel_provider, root, attachToRoot, component);
    }

    @NonNull
    public static HotelProviderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotelProviderBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated. The cast succeeds only if that view came from
        // this layout, because the layout id decides which binding is produced.
        return (HotelProviderBinding)bind(component, view, AppResources.LayoutIds.elvavo_details_providers_v2_hotel_provider);
    }
}
