/*
 * Gives typed access to the hotel_details_member_rate_dialog layout: a close button, three
 * FitTextViews for the title, description and member deal text, and a MemberRateViewModel slot. A
 * subclass implements the setter for that slot. Every inflate and bind overload uses this one
 * layout id. Overloads without a component argument use DataBindingUtil's default component, and
 * the overloads that take a component do the cast to this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.details.hotel.MemberRateViewModel;

public abstract class HotelDetailsMemberRateDialogBinding extends ViewDataBinding {

    public final ImageView closeButton;
    public final com.pelratra.android.core.uicomponents.FitTextView description;
    public final com.pelratra.android.core.uicomponents.FitTextView memberDeal;
    public final com.pelratra.android.core.uicomponents.FitTextView title;

    /**
     * Read by getViewModel and null until something assigns it.
     */
    protected MemberRateViewModel mViewModel;

    protected HotelDetailsMemberRateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeButton, FitTextView description, FitTextView memberDeal, FitTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.description = description;
        this.memberDeal = memberDeal;
        this.title = title;
    }

    public abstract void setViewModel(MemberRateViewModel ViewModel);

    public MemberRateViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the inflated views
     * are also added to root.
     */
    public static HotelDetailsMemberRateDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root view gets no layout parameters from a parent.
     */
    public static HotelDetailsMemberRateDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelDetailsMemberRateDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (HotelDetailsMemberRateDialogBinding) inflateInternal(inflater, R.layout.hotel_details_member_rate_dialog, root, attachToRoot, component);
    }

    @Deprecated
    public static HotelDetailsMemberRateDialogBinding inflate(LayoutInflater inflater, Object component) {
        return (HotelDetailsMemberRateDialogBinding) inflateInternal(inflater, R.layout.hotel_details_member_rate_dialog, null, false, component);
    }

    public static HotelDetailsMemberRateDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelDetailsMemberRateDialogBinding bind(View view, Object component) {
        // Wraps views already inflated from this layout instead of inflating new ones.
        return (HotelDetailsMemberRateDialogBinding) bind(component, view, R.layout.hotel_details_member_rate_dialog);
    }
}
