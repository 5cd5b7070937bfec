/*
 * Gives typed access to a badge layout with one TextView, bound to a PropertyTypeBadgeViewModel.
 * The constructor stores the TextView a subclass resolves. The bind and inflate overloads supply
 * DataBindingUtil's default component where omitted, then pass this layout's id to ViewDataBinding
 * and cast the result to this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.elvavo.results.list.hotel.viewmodel.PropertyTypeBadgeViewModel;

public abstract class HotelPropertyTypeBadgeBinding extends ViewDataBinding {

    @NonNull
    public final TextView badgeText;

    /**
     * Read back by getViewModel; nothing in this class assigns it, so it is null unless a subclass
     * writes it.
     */
    protected PropertyTypeBadgeViewModel mViewModel;

    protected HotelPropertyTypeBadgeBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, TextView badgeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeText = badgeText;
    }

    public static HotelPropertyTypeBadgeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HotelPropertyTypeBadgeBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelPropertyTypeBadgeBinding bind(View view, Object bindingComponent) {
        // The cast to this type holds only when the binding found for the view belongs to the
        // badge layout id passed here.
        return (HotelPropertyTypeBadgeBinding) bind(bindingComponent, view, com.pelratra.android.AppResources.LayoutIds.hotel_property_type_badge);
    }

    @Deprecated
    public static HotelPropertyTypeBadgeBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot,
                                                        Object bindingComponent) {
        return (HotelPropertyTypeBadgeBinding) inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.hotel_property_type_badge, root, attachToRoot, bindingComponent);
    }

    public static HotelPropertyTypeBadgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelPropertyTypeBadgeBinding inflate(LayoutInflater inflater,
                                                        Object bindingComponent) {
        // No parent and no attachment: the badge view is returned on its own for the caller to
        // place.
        return (HotelPropertyTypeBadgeBinding) inflateInternal(inflater, com.pelratra.android.AppResources.LayoutIds.hotel_property_type_badge, null, false, bindingComponent);
    }

    /**
     * Abstract, so how the view model reaches badgeText is decided by the concrete binding.
     */
    public abstract void setViewModel(@Nullable PropertyTypeBadgeViewModel viewModel);

    @Nullable
    public PropertyTypeBadgeViewModel getViewModel() {
        return mViewModel;
    }
}
