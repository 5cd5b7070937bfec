/*
 * Declares the abstract binding for the stays policies banner layout. It holds the two icon views
 * and two text views as public final fields, plus the TravelPolicyBanner model, and leaves
 * setModel to a concrete subclass. The static bind and inflate methods resolve the binding for
 * that layout id and cast it to this type. The overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.TravelPolicyBanner;

public abstract class StaysPoliciesBannerBinding extends ViewDataBinding {

    protected TravelPolicyBanner mModel;
    public final ImageView checkIcon;
    public final ImageView infoIcon;
    public final FitTextView subtitle;
    public final FitTextView title;

    protected StaysPoliciesBannerBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView checkIcon
            , android.widget.ImageView infoIcon
            , com.pelratra.android.core.uicomponents.FitTextView subtitle
            , com.pelratra.android.core.uicomponents.FitTextView title
    ) {
        // localFieldCount goes to ViewDataBinding unchanged; the subclass supplies how many
        // observable slots it uses.
        super(bindingComponent, root, localFieldCount);
        this.checkIcon = checkIcon;
        this.infoIcon = infoIcon;
        this.subtitle = subtitle;
        this.title = title;
    }

    public static StaysPoliciesBannerBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static StaysPoliciesBannerBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StaysPoliciesBannerBinding bind(View root, Object bindingComponent) {
        // The cast assumes the binding resolved for this layout id is a subclass of this type.
        return (StaysPoliciesBannerBinding)ViewDataBinding.bind(bindingComponent, root, AppResources.LayoutIds.search_stays_results_listitem_k4b_policies_banner);
    }

    @Deprecated
    public static StaysPoliciesBannerBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object bindingComponent) {
        // attachToParent decides whether the inflated root is added to container; with false, the
        // container is used only for layout parameters.
        return (StaysPoliciesBannerBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.search_stays_results_listitem_k4b_policies_banner, container, attachToParent, bindingComponent);
    }

    public static StaysPoliciesBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StaysPoliciesBannerBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root to a
        // container itself.
        return (StaysPoliciesBannerBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.search_stays_results_listitem_k4b_policies_banner, null, false, bindingComponent);
    }

    /**
     * Returns whatever the subclass's setModel last stored, or null before any model is set.
     */
    public TravelPolicyBanner getModel() {
        return mModel;
    }

    public abstract void setModel(TravelPolicyBanner model);
}
