/*
 * Abstract holder for the stays results screen. It holds an app bar and Compose hosts for the
 * toolbar, inline search form, horizontal filters, an alert dialog and a pretax modal. It also
 * holds a results RecyclerView with swipe-to-refresh, shimmer and progress loading views, and an
 * included sort selection binding. It carries a CyviTixResultsViewModel, and a static inflate
 * creates the screen from its layout.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the search_stays_list_fragment layout.
 * StaysResultsListBinding binds them.
 */
public abstract class StaysResultsListBase extends ViewDataBinding {
  /**
   * Each ComposeView here is an empty host until code outside this class calls setContent on it.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView alertDialog;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeHorizontalFilters;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout hotelsAppBar;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView inlineFormComposeView;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView pretaxModal;

  @NonNull
  public final com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator progressIndicatorNew;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView resultsList;

  /**
   * SwipeRefreshLayout reports pull gestures only through a listener registered on it, and this
   * class registers none.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout searchStaysRefresh;

  @NonNull
  public final android.widget.LinearLayout shimmerLoading;

  /**
   * Not a view but the binding of an included layout, so its own views are reached through that
   * binding's fields.
   */
  @NonNull
  public final com.pelratra.android.databinding.SortSelectionBinding standardFilters;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView toolbarComposeView;

  @Bindable
  protected com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsViewModel mModel;

  protected StaysResultsListBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.compose.ui.platform.ComposeView alertDialog, androidx.compose.ui.platform.ComposeView composeHorizontalFilters, com.google.android.material.appbar.AppBarLayout hotelsAppBar, androidx.compose.ui.platform.ComposeView inlineFormComposeView, androidx.compose.ui.platform.ComposeView pretaxModal, com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator progressIndicatorNew, androidx.recyclerview.widget.RecyclerView resultsList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout searchStaysRefresh, android.widget.LinearLayout shimmerLoading, com.pelratra.android.databinding.SortSelectionBinding standardFilters, androidx.compose.ui.platform.ComposeView toolbarComposeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertDialog = alertDialog;
    this.composeHorizontalFilters = composeHorizontalFilters;
    this.hotelsAppBar = hotelsAppBar;
    this.inlineFormComposeView = inlineFormComposeView;
    this.pretaxModal = pretaxModal;
    this.progressIndicatorNew = progressIndicatorNew;
    this.resultsList = resultsList;
    this.searchStaysRefresh = searchStaysRefresh;
    this.shimmerLoading = shimmerLoading;
    this.standardFilters = standardFilters;
    this.toolbarComposeView = toolbarComposeView;
  }

  public abstract void setModel(@Nullable com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsViewModel model);

  @Nullable
  public com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static StaysResultsListBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through DataBindingUtil.inflate for search_stays_list_fragment, and the generic result
    // is cast to this type. When attachToRoot is true the view is added to root; otherwise root
    // only provides layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.search_stays_list_fragment, root, attachToRoot);
  }
}
