/*
 * Abstract data-binding base for the flight search result row layout, exposing its business-trip
 * badge, card, constraint root and the binding of the included saved-text badge. A subclass
 * supplies setViewModel, and getViewModel returns mViewModel, which stays null until something
 * assigns it. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component on to the deprecated overloads. Those inflate or bind the
 * elvavo_flights_results_listitem_searchresult_v2 layout through ViewDataBinding and cast the
 * result to this type.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.elvavo.listitem.FlightSearchResultRowViewModel;

import com.pelratra.android.businesstrip.BusinessTripBadge;

public abstract class SearchResultListItemBinding extends ViewDataBinding {
  @NonNull
  public final BusinessTripBadge businessTripBadge;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout flightResultListItem;

  /**
   * Protected so the subclass implementing setViewModel can store the row model here for
   * getViewModel.
   */
  protected FlightSearchResultRowViewModel mViewModel;

  @NonNull
  public final SavedTextBadgeBinding savedTextBadge;

  protected SearchResultListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BusinessTripBadge businessTripBadge, CardView cardView, ConstraintLayout flightResultListItem,
      SavedTextBadgeBinding savedTextBadge) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.businessTripBadge = businessTripBadge;
    this.cardView = cardView;
    this.flightResultListItem = flightResultListItem;
    this.savedTextBadge = savedTextBadge;
  }

  public abstract void setViewModel(@Nullable FlightSearchResultRowViewModel viewModel);

  @Nullable
  public FlightSearchResultRowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component, inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    // With no parent the row is inflated detached, so no parent-specific layout params are
    // generated for its root.
    return (SearchResultListItemBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.R.layout.elvavo_flights_results_listitem_searchresult_v2, null, false, bindingComponent);
  }

  @NonNull
  public static SearchResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    // attachToRoot is forwarded unchanged, so a true value with a non-null root adds the row to
    // that parent.
    return (SearchResultListItemBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.R.layout.elvavo_flights_results_listitem_searchresult_v2, root, attachToRoot, bindingComponent);
  }

  public static SearchResultListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null here; the three-argument bind is ViewDataBinding's static lookup that
   * takes the layout id.
   */
  @Deprecated
  public static SearchResultListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from
    // elvavo_flights_results_listitem_searchresult_v2.
    return (SearchResultListItemBinding)bind(component, view, com.pelratra.android.R.layout.elvavo_flights_results_listitem_searchresult_v2);
  }
}
