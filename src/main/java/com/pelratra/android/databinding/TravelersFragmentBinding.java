/*
 * Holds the views of the travelers screen as public final fields filled in by a subclass's
 * constructor: the traveler list, a loading layout, a page description, and an empty state made of
 * an image, title, description and add button. The screen's TravelerListViewModel is kept in the
 * protected, @Bindable mViewModel. It can only be set through the subclass's setViewModel, because
 * this class gives no setter body.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the travelers_fragment layout.
 * TravelersBinding binds them.
 */
public abstract class TravelersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnEmptyStateAddTraveler;

  @NonNull
  public final android.widget.ImageView ivEmptyState;

  @NonNull
  public final com.pelratra.android.appbase.views.LoadingLayout loading;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTravelers;

  @NonNull
  public final android.widget.TextView tvEmptyStateDescription;

  @NonNull
  public final android.widget.TextView tvEmptyStateTitle;

  @NonNull
  public final android.widget.TextView tvPageDescription;

  /**
   * No getter is declared here, so outside code reaches the model only through the subclass.
   */
  @Bindable
  protected com.pelratra.android.profile.travelers.TravelerListViewModel mViewModel;

  /**
   * Every view argument is stored unchanged in the field of the same name.
   */
  protected TravelersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnEmptyStateAddTraveler, android.widget.ImageView ivEmptyState, com.pelratra.android.appbase.views.LoadingLayout loading, androidx.recyclerview.widget.RecyclerView rvTravelers, android.widget.TextView tvEmptyStateDescription, android.widget.TextView tvEmptyStateTitle, android.widget.TextView tvPageDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmptyStateAddTraveler = btnEmptyStateAddTraveler;
    this.ivEmptyState = ivEmptyState;
    this.loading = loading;
    this.rvTravelers = rvTravelers;
    this.tvEmptyStateDescription = tvEmptyStateDescription;
    this.tvEmptyStateTitle = tvEmptyStateTitle;
    this.tvPageDescription = tvPageDescription;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.profile.travelers.TravelerListViewModel ViewModel);
}
