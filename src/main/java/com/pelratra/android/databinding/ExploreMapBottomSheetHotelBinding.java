/*
 * Holds typed references to the views of the explore-map hotel bottom sheet layout and offers
 * static factories that inflate or bind that layout. The constructor receives every view, plus the
 * bindings of three included layouts (priceDetails, priceDetailsPv, starsContainer), and stores
 * them in final fields, so callers reach views directly instead of looking them up. The view model
 * lives in mViewModel, but only a concrete subclass implementing setViewModel decides how it is
 * stored and applied; getViewModel just returns whatever was last stored. Every factory ends in
 * the data binding library's bind or inflateInternal with the same layout resource.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.appbase.databinding.HotelStarsRowBinding;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.ExploreBottomSheetHotelViewModel;

public abstract class ExploreMapBottomSheetHotelBinding extends ViewDataBinding {

    /**
     * Called by a concrete subclass once the views are found; _localFieldCount goes to the base
     * class as the number of observed fields it tracks, and each view argument is assigned to its
     * matching field unchanged.
     */
    protected ExploreMapBottomSheetHotelBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, FitTextView city, FitTextView dates,
                                                CardView hotelCard, FrameLayout hotelDetails, TextView hotelIdForDebugging,
                                                TextView name, TextView previouslyBookedTag, PriceDetailsBinding priceDetails,
                                                NearbyHotelItemPricePvBinding priceDetailsPv, TextView reviewLabel,
                                                TextView reviewScore, FitTextView roomDetails, LinearLayout searchDetails,
                                                HotelStarsRowBinding starsContainer, LinearLayout starsReviewsRow,
                                                ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.city = city;
        this.dates = dates;
        this.hotelCard = hotelCard;
        this.hotelDetails = hotelDetails;
        this.hotelIdForDebugging = hotelIdForDebugging;
        this.name = name;
        this.previouslyBookedTag = previouslyBookedTag;
        this.priceDetails = priceDetails;
        this.priceDetailsPv = priceDetailsPv;
        this.reviewLabel = reviewLabel;
        this.reviewScore = reviewScore;
        this.roomDetails = roomDetails;
        this.searchDetails = searchDetails;
        this.starsContainer = starsContainer;
        this.starsReviewsRow = starsReviewsRow;
        this.thumbnail = thumbnail;
    }

    public final FitTextView city;
    public final FitTextView dates;
    public final CardView hotelCard;
    public final FrameLayout hotelDetails;
    public final TextView hotelIdForDebugging;
    public final TextView name;
    public final TextView previouslyBookedTag;
    /**
     * Null until setViewModel stores a value; getViewModel hands this field back as is, so it
     * reflects only what the subclass stored.
     */
    protected ExploreBottomSheetHotelViewModel mViewModel;
    public abstract void setViewModel(ExploreBottomSheetHotelViewModel viewModel);

    public ExploreBottomSheetHotelViewModel getViewModel() {
        return mViewModel;
    }

    public final PriceDetailsBinding priceDetails;
    public final NearbyHotelItemPricePvBinding priceDetailsPv;
    public final TextView reviewLabel;
    public final TextView reviewScore;
    public final FitTextView roomDetails;
    public final LinearLayout searchDetails;
    public final HotelStarsRowBinding starsContainer;
    public final LinearLayout starsReviewsRow;
    public final ImageView thumbnail;

    /**
     * Binds an existing view of this layout using the process-wide default binding component.
     */
    public static ExploreMapBottomSheetHotelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false the root only supplies layout parameters, and the caller must add
     * the returned root view to a parent itself.
     */
    public static ExploreMapBottomSheetHotelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreMapBottomSheetHotelBinding bind(View view, Object bindingComponent) {
        // The cast holds only if the view was inflated from explore_map_bottom_sheet_hotel, since
        // the layout id decides which binding class the library creates.
        return (ExploreMapBottomSheetHotelBinding) bind(bindingComponent, view, R.layout.explore_map_bottom_sheet_hotel);
    }

    @Deprecated
    public static ExploreMapBottomSheetHotelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ExploreMapBottomSheetHotelBinding) inflateInternal(inflater, R.layout.explore_map_bottom_sheet_hotel, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attach, so layout parameters declared on the layout's root
     * element are not applied until the view is added to a parent.
     */
    public static ExploreMapBottomSheetHotelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreMapBottomSheetHotelBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ExploreMapBottomSheetHotelBinding) inflateInternal(inflater, R.layout.explore_map_bottom_sheet_hotel, null, false, bindingComponent);
    }
}
