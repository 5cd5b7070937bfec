/*
 * Holds a hint text, an icon and a reset text from a search results banner layout, plus the
 * HiddenResultsBanner model for it, and offers factories that inflate
 * search_stays_results_listitem_cheaper_options_filtered_banner or bind an existing view of it.
 * Short overloads forward to the deprecated component-taking ones with the default component, and
 * those cast what ViewDataBinding returns.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HiddenResultsBanner;

public abstract class SearchStaysCheaperOptionsFilteredBannerBinding extends ViewDataBinding {

    public final TextView hint;

    public final ImageView icon;

    public final TextView reset;

    protected HiddenResultsBanner mModel;

    /**
     * The three views arrive already resolved; hint and reset share a type, so swapping those
     * arguments would compile but cross the fields.
     */
    protected SearchStaysCheaperOptionsFilteredBannerBinding(Object _bindingComponent, View _root,
                                                             int _localFieldCount, TextView hint, ImageView icon, TextView reset) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hint = hint;
        this.icon = icon;
        this.reset = reset;
    }

    /**
     * Abstract; the concrete subclass decides how the banner model, or null, reaches the views.
     */
    public abstract void setModel(HiddenResultsBanner model);

    public HiddenResultsBanner getModel() {
        return this.mModel;
    }

    /**
     * With attachToParent false the root comes back unattached, carrying only the parent's layout
     * parameters.
     */
    public static SearchStaysCheaperOptionsFilteredBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from this same layout.
     */
    public static SearchStaysCheaperOptionsFilteredBannerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchStaysCheaperOptionsFilteredBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (SearchStaysCheaperOptionsFilteredBannerBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.search_stays_results_listitem_cheaper_options_filtered_banner, parent, attachToParent, component);
    }

    public static SearchStaysCheaperOptionsFilteredBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchStaysCheaperOptionsFilteredBannerBinding inflate(LayoutInflater inflater, Object component) {
        return (SearchStaysCheaperOptionsFilteredBannerBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.search_stays_results_listitem_cheaper_options_filtered_banner, null, false, component);
    }

    @Deprecated
    public static SearchStaysCheaperOptionsFilteredBannerBinding bind(View view, Object component) {
        // The component comes first in ViewDataBinding.bind, unlike in this method's signature.
        return (SearchStaysCheaperOptionsFilteredBannerBinding)ViewDataBinding.bind(component, view,  AppResources.LayoutIds.search_stays_results_listitem_cheaper_options_filtered_banner);
    }
}
