/*
 * Holds typed references to the views of the booking_sites_fragment layout, together with the
 * BookingSitesViewModel bound to them, and offers static factories that either inflate that layout
 * or wrap a view already inflated from it. The overloads without a component fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads, and those call
 * ViewDataBinding to inflate or bind. Binding the view model is left to the abstract setViewModel,
 * so a concrete subclass decides how mViewModel is stored and when the views refresh.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.profile.bookingsites.BookingSitesViewModel;

public abstract class BookingSitesFragmentBinding extends ViewDataBinding {
  public final TextView avoidSectionExplanation;

  public final TextView avoidTitle;

  public final View divider;

  public final TextView preferredSectionExplanation;

  public final TextView preferredTitle;

  public final RecyclerView rvAvoidedBookingProviders;

  public final RecyclerView rvPreferredBookingProviders;

  public final TextView searchAvoidedBookingProviders;

  public final TextView searchPreferredBookingProviders;

  public final TextView tvPageDescription;

  /**
   * Protected so that the concrete setViewModel can assign it. This class never sets it, and
   * getViewModel returns it unchanged, so it is null until a subclass stores a value.
   */
  protected BookingSitesViewModel mViewModel;

  /**
   * Receives views that the subclass has already located and stores each one once in its final
   * field. _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected BookingSitesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView avoidSectionExplanation, TextView avoidTitle, View divider,
      TextView preferredSectionExplanation, TextView preferredTitle,
      RecyclerView rvAvoidedBookingProviders, RecyclerView rvPreferredBookingProviders,
      TextView searchAvoidedBookingProviders, TextView searchPreferredBookingProviders,
      TextView tvPageDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidSectionExplanation = avoidSectionExplanation;
    this.avoidTitle = avoidTitle;
    this.divider = divider;
    this.preferredSectionExplanation = preferredSectionExplanation;
    this.preferredTitle = preferredTitle;
    this.rvAvoidedBookingProviders = rvAvoidedBookingProviders;
    this.rvPreferredBookingProviders = rvPreferredBookingProviders;
    this.searchAvoidedBookingProviders = searchAvoidedBookingProviders;
    this.searchPreferredBookingProviders = searchPreferredBookingProviders;
    this.tvPageDescription = tvPageDescription;
  }

  public abstract void setViewModel(BookingSitesViewModel viewModel);

  public BookingSitesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToParent is true, the inflated root is added to parent. Otherwise parent only
   * supplies the root's layout parameters.
   */
  public static BookingSitesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingSitesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    return ViewDataBinding.<BookingSitesFragmentBinding>inflateInternal(inflater, R.layout.booking_sites_fragment, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container until a
   * caller attaches it.
   */
  public static BookingSitesFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingSitesFragmentBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<BookingSitesFragmentBinding>inflateInternal(inflater, R.layout.booking_sites_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated. The cast in the deprecated overload assumes the view
   * came from booking_sites_fragment.
   */
  public static BookingSitesFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingSitesFragmentBinding bind(View view, Object component) {
    return (BookingSitesFragmentBinding)bind(component, view, R.layout.booking_sites_fragment);
  }
}
