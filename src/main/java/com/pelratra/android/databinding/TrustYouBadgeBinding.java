/*
 * Data-binding holder for a badge layout with an icon and a FitTextView, carrying a StaysBadgeInfo
 * model. Each bind and inflate overload without a component fetches the default
 * DataBindingComponent and forwards to the deprecated overload that takes one. That overload calls
 * ViewDataBinding and casts the result to this abstract type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.hotel.stays.StaysBadgeInfo;

public abstract class TrustYouBadgeBinding extends ViewDataBinding {
    public final ImageView badgeIcon;
    public final FitTextView badgeText;
    /**
     * getModel returns whatever is stored here. Storing it is left to the implementations of the
     * abstract setModel.
     */
    protected StaysBadgeInfo mModel;

    /**
     * Passes bindingComponent, view and i straight to ViewDataBinding. The icon and text views
     * come from the caller rather than being looked up here.
     */
    protected TrustYouBadgeBinding(Object bindingComponent, View view, int i, ImageView badgeIcon, FitTextView badgeText) {
        super(bindingComponent, view, i);
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
    }

    public static TrustYouBadgeBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, (Object) component);
    }

    @Deprecated
    public static TrustYouBadgeBinding bind(View view, Object bindingComponent) {
        return (TrustYouBadgeBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.elvavo_result_listitem_hotelresult_badge_trustyou);
    }

    public static TrustYouBadgeBinding inflate(LayoutInflater layoutInflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, (Object) component);
    }

    @Deprecated
    public static TrustYouBadgeBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // With no parent and attach false, the new root is not added to any view group.
        return (TrustYouBadgeBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.elvavo_result_listitem_hotelresult_badge_trustyou, null, false, bindingComponent);
    }

    public StaysBadgeInfo getModel() {
        return this.mModel;
    }

    /**
     * This is abstract, so how the model is stored and shown depends entirely on the subclass.
     */
    public abstract void setModel(StaysBadgeInfo staysBadgeInfo);

    public static TrustYouBadgeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, (Object) component);
    }

    @Deprecated
    public static TrustYouBadgeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // This passes the caller's parent and attach flag through unchanged, unlike the
        // two-argument form, which always uses null and false.
        return (TrustYouBadgeBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.elvavo_result_listitem_hotelresult_badge_trustyou, viewGroup, attachToParent, bindingComponent);
    }
}
