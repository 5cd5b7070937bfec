/*
 * Declares the typed holder for the hotel-results search toolbar layout. It keeps final references
 * to eight views of that layout and a bindable view model slot, whose setter a concrete subclass
 * supplies. Callers get an instance through inflate, which builds the layout from
 * AppResources.LayoutIds.custom_toolbar_search_hotel_results_activity, or through bind, which
 * wraps a view that is already inflated. Each path hands the work to the ViewDataBinding base
 * class and casts the result to this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.hotel.HotelResultsToolbarViewModel;

public abstract class CustomToolbarSearchHotelResultsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bedIconView;

    @NonNull
    public final TextView bedTitleView;

    @NonNull
    public final FitTextView datesSubtitleView;

    @NonNull
    public final ImageView editSearchIcon;

    @NonNull
    public final ImageView personsIconView;

    @NonNull
    public final TextView personsTitleView;

    @NonNull
    public final LinearLayout subtitleBlock;

    @NonNull
    public final TextView titleTextView;

    /**
     * Holds the view model last passed to the concrete setViewModel. It starts as null, and
     * getViewModel returns it unchanged.
     */
    @Bindable
    protected HotelResultsToolbarViewModel mViewModel;

    protected CustomToolbarSearchHotelResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                 ImageView bedIconView,
                 TextView bedTitleView,
                 FitTextView datesSubtitleView,
                 ImageView editSearchIcon,
                 ImageView personsIconView,
                 TextView personsTitleView,
                 LinearLayout subtitleBlock,
                 TextView titleTextView
    ) {
        // The base class receives the root view and the count of observable fields the subclass
        // tracks. The view references that follow are stored exactly as the caller passed them.
        super(_bindingComponent, _root, _localFieldCount);
        this.bedIconView = bedIconView;
        this.bedTitleView = bedTitleView;
        this.datesSubtitleView = datesSubtitleView;
        this.editSearchIcon = editSearchIcon;
        this.personsIconView = personsIconView;
        this.personsTitleView = personsTitleView;
        this.subtitleBlock = subtitleBlock;
        this.titleTextView = titleTextView;
    }

    public abstract void setViewModel(@Nullable HotelResultsToolbarViewModel viewModel);

    @Nullable
    public HotelResultsToolbarViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CustomToolbarSearchHotelResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component from DataBindingUtil, so callers do not need to
        // supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomToolbarSearchHotelResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot is passed through unchanged, so when it is true the inflated layout is
        // added to root.
        return (CustomToolbarSearchHotelResultsBinding) inflateInternal(inflater, AppResources.LayoutIds.custom_toolbar_search_hotel_results_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CustomToolbarSearchHotelResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomToolbarSearchHotelResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false inflates the layout detached, and the caller must
        // add the root view to a parent itself.
        return (CustomToolbarSearchHotelResultsBinding) inflateInternal(inflater, AppResources.LayoutIds.custom_toolbar_search_hotel_results_activity, null, false, bindingComponent);
    }

    @NonNull
    public static CustomToolbarSearchHotelResultsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomToolbarSearchHotelResultsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the base class which layout the view belongs to. The result is cast
        // to this type.
        return (CustomToolbarSearchHotelResultsBinding) bind(bindingComponent, view, AppResources.LayoutIds.custom_toolbar_search_hotel_results_activity);
    }
}
