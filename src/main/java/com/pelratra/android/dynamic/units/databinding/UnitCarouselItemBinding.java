/*
 * Declares the bound views of the unit_carousel_item layout and the view model they show, and
 * provides static factories that inflate or bind that layout. Each factory without a component
 * argument passes DataBindingUtil's default component to its deprecated counterpart. That
 * counterpart asks ViewDataBinding to inflate or map the layout and casts the result to this type.
 * A subclass stores the model through the abstract setViewModel, and getViewModel returns it.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.appbase.databinding.HotelStarsRowBinding;
import com.pelratra.android.dynamic.units.R;
import com.pelratra.android.lorrazo.viewmodels.CarouselUnitItemViewModel;

public abstract class UnitCarouselItemBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel stores one; getViewModel returns it as is.
     */
    protected CarouselUnitItemViewModel mViewModel;

    public final MaterialTextView badgeBottomEnd;
    public final MaterialTextView badgeBottomStart;
    /**
     * badgeStack and starsContainer are nested bindings rather than views, so their own views are
     * reached through them.
     */
    public final FrontDoorCarouselBadgeStackViewBinding badgeStack;
    public final MaterialTextView badgeTopEnd;
    public final MaterialTextView badgeTopStart;
    public final CardView image;
    public final ImageView imageView;
    public final MaterialTextView label1;
    public final LinearLayout label1Row;
    public final MaterialTextView label2;
    public final MaterialTextView price;
    public final HotelStarsRowBinding starsContainer;
    public final MaterialTextView strikeThroughPrice;
    public final MaterialTextView title;
    public final ImageView wishlistIcon;

    protected UnitCarouselItemBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , MaterialTextView badgeBottomEnd
            , MaterialTextView badgeBottomStart
            , FrontDoorCarouselBadgeStackViewBinding badgeStack
            , MaterialTextView badgeTopEnd
            , MaterialTextView badgeTopStart
            , CardView image
            , ImageView imageView
            , MaterialTextView label1
            , LinearLayout label1Row
            , MaterialTextView label2
            , MaterialTextView price
            , HotelStarsRowBinding starsContainer
            , MaterialTextView strikeThroughPrice
            , MaterialTextView title
            , ImageView wishlistIcon
    ) {
        // _localFieldCount tells the base class how many observable fields the concrete binding
        // will watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeBottomEnd = badgeBottomEnd;
        this.badgeBottomStart = badgeBottomStart;
        this.badgeStack = badgeStack;
        this.badgeTopEnd = badgeTopEnd;
        this.badgeTopStart = badgeTopStart;
        this.image = image;
        this.imageView = imageView;
        this.label1 = label1;
        this.label1Row = label1Row;
        this.label2 = label2;
        this.price = price;
        this.starsContainer = starsContainer;
        this.strikeThroughPrice = strikeThroughPrice;
        this.title = title;
        this.wishlistIcon = wishlistIcon;
    }

    public abstract void setViewModel(CarouselUnitItemViewModel viewModel);

    public CarouselUnitItemViewModel getViewModel() {
        return mViewModel;
    }

    public static UnitCarouselItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * shouldAttach decides whether the inflated root is added to viewGroup at once.
     */
    public static UnitCarouselItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean shouldAttach) {
        return inflate(layoutInflater, viewGroup, shouldAttach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UnitCarouselItemBinding bind(View view, Object bindingComponent) {
        // The layout id lets ViewDataBinding map view as unit_carousel_item; the cast then assumes
        // the binding it returns is of this type.
        return (UnitCarouselItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.unit_carousel_item);
    }

    @Deprecated
    public static UnitCarouselItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean shouldAttach, Object bindingComponent) {
        return (UnitCarouselItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.unit_carousel_item, viewGroup, shouldAttach, bindingComponent);
    }

    public static UnitCarouselItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UnitCarouselItemBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // No parent and no attaching, so the caller must add the returned root to a view hierarchy
        // itself.
        return (UnitCarouselItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.unit_carousel_item, null, false, bindingComponent);
    }
}
