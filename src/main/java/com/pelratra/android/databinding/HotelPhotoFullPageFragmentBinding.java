/*
 * Binds the full-page hotel photo layout, with its photo pager, title text and toolbar, to a
 * HotelPhotoGalleryViewModel. The inflate overloads and the bind overloads all reach
 * ViewDataBinding using the hotel_photo_full_page_fragment layout id. A concrete subclass
 * implements setModel and shares the mModel field that getModel returns.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.core.uicomponents.PhotoViewPager;
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhotoGalleryViewModel;

/**
 * Unlike the account binding, the model accessor here is named setModel/getModel rather than
 * setViewModel/getViewModel.
 */
public abstract class HotelPhotoFullPageFragmentBinding extends ViewDataBinding {
    @NonNull
    public final PhotoViewPager hotelImages;
    /**
     * Written only by the subclass's setModel. It stays null until then, and getModel returns that
     * null.
     */
    protected HotelPhotoGalleryViewModel mModel;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final R9Toolbar toolbar;

    /**
     * The three views are assigned by position after the base class receives the component, root
     * and local field count.
     */
    protected HotelPhotoFullPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoViewPager hotelImages2, MaterialTextView titleView2, R9Toolbar toolbar2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotelImages = hotelImages2;
        this.titleView = titleView2;
        this.toolbar = toolbar2;
    }

    @NonNull
    public static HotelPhotoFullPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelPhotoFullPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotelPhotoFullPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on ViewDataBinding building the subclass that belongs to
        // hotel_photo_full_page_fragment. A different layout id here would break the cast.
        return (HotelPhotoFullPageFragmentBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.hotel_photo_full_page_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HotelPhotoFullPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root in a hierarchy.
        return (HotelPhotoFullPageFragmentBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.hotel_photo_full_page_fragment, null, false, component);
    }

    /**
     * The view must be the root of a hotel_photo_full_page_fragment layout for the overload below
     * to produce this binding.
     */
    public static HotelPhotoFullPageFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelPhotoFullPageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (HotelPhotoFullPageFragmentBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.hotel_photo_full_page_fragment);
    }

    @Nullable
    public HotelPhotoGalleryViewModel getModel() {
        return this.mModel;
    }

    /**
     * Implementations store the model into mModel, which is the value getModel later reports.
     */
    public abstract void setModel(@Nullable HotelPhotoGalleryViewModel hotelPhotoGalleryViewModel);
}
