/*
 * Declares the data-binding holder for a narrow inline hotel ad item in stay results: twenty-two
 * view references, including layout helpers such as a barrier and a guideline, plus the model
 * variable that a subclass binds into them. The static bind and inflate methods resolve the
 * concrete class through the data-binding library by layout ID. The overloads without a component
 * argument pass the default component. Callers then hand a model to setModel, whose implementation
 * lives in the subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelAdItemViewModel;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SearchStaysDraleVikBinding extends ViewDataBinding {
    /**
     * Stored by the subclass's setModel and returned unchanged by getModel; it is null until a
     * model is set.
     */
    @Bindable
    protected HotelAdItemViewModel mModel;
    /**
     * A ComposeView, so the badge content is drawn with Compose inside this view-based layout.
     */
    public final ComposeView adBadge;
    public final FitTextView adSite;
    public final FrameLayout adSiteBlock;
    public final FitTextView adSiteUrl;
    public final ImageView backgroundImage;
    /**
     * Barrier and Guideline are ConstraintLayout helpers that position other children and draw
     * nothing themselves.
     */
    public final Barrier contentBarrier;
    public final View divider;
    public final TextView firstPrice;
    public final LinearLayout firstPriceLayout;
    public final TextView firstPriceSubtitle;
    public final Guideline guideline;
    public final FitTextView price;
    public final FitTextView priceSubtitle;
    public final ConstraintLayout rightBottomBlock;
    public final ConstraintLayout rightTopBlock;
    public final TextView secondPrice;
    public final LinearLayout secondPriceLayout;
    public final TextView secondPriceSubtitle;
    public final TextView subtitle;
    public final ImageView thumbnail;
    public final TextView title;
    public final MaterialTextView viewDealButton;

    @Deprecated
    public static SearchStaysDraleVikBinding bind(View view, Object bindingComponent) {
        // The layout ID lets the library choose the binding class for this layout; the returned
        // binding is cast to this abstract type.
        return (SearchStaysDraleVikBinding) bind(bindingComponent, view, R.layout.search_stays_results_listitem_inline_ad_narrow_content);
    }

    @Deprecated
    public static SearchStaysDraleVikBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // When attachToParent is true the library adds the inflated root to viewGroup; otherwise
        // viewGroup only supplies LayoutParams.
        return (SearchStaysDraleVikBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_stays_results_listitem_inline_ad_narrow_content, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static SearchStaysDraleVikBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // With no parent, the root is inflated detached and without parent LayoutParams.
        return (SearchStaysDraleVikBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.search_stays_results_listitem_inline_ad_narrow_content, null, false, bindingComponent);
    }

    public HotelAdItemViewModel getModel() {
        return this.mModel;
    }

    /**
     * Abstract, so the concrete binding decides how the model reaches the views.
     */
    public abstract void setModel(HotelAdItemViewModel hotelAdItemViewModel);

    /**
     * The twenty-two view arguments are stored as given. localFieldCount goes to the base class
     * for tracking observed fields.
     */
    protected SearchStaysDraleVikBinding(Object bindingComponent, View view, int localFieldCount, ComposeView adBadge, FitTextView adSite, FrameLayout adSiteBlock, FitTextView adSiteUrl, ImageView backgroundImage, Barrier contentBarrier, View divider, TextView firstPrice, LinearLayout firstPriceLayout, TextView firstPriceSubtitle, Guideline guideline, FitTextView price, FitTextView priceSubtitle, ConstraintLayout rightBottomBlock, ConstraintLayout rightTopBlock, TextView secondPrice, LinearLayout secondPriceLayout, TextView secondPriceSubtitle, TextView subtitle, ImageView thumbnail, TextView title, MaterialTextView viewDealButton) {
        super(bindingComponent, view, localFieldCount);
        this.adBadge = adBadge;
        this.adSite = adSite;
        this.adSiteBlock = adSiteBlock;
        this.adSiteUrl = adSiteUrl;
        this.backgroundImage = backgroundImage;
        this.contentBarrier = contentBarrier;
        this.divider = divider;
        this.firstPrice = firstPrice;
        this.firstPriceLayout = firstPriceLayout;
        this.firstPriceSubtitle = firstPriceSubtitle;
        this.guideline = guideline;
        this.price = price;
        this.priceSubtitle = priceSubtitle;
        this.rightBottomBlock = rightBottomBlock;
        this.rightTopBlock = rightTopBlock;
        this.secondPrice = secondPrice;
        this.secondPriceLayout = secondPriceLayout;
        this.secondPriceSubtitle = secondPriceSubtitle;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.title = title;
        this.viewDealButton = viewDealButton;
    }

    /**
     * Binds with the default component from DataBindingUtil, which is null unless one was set.
     */
    public static SearchStaysDraleVikBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchStaysDraleVikBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SearchStaysDraleVikBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
