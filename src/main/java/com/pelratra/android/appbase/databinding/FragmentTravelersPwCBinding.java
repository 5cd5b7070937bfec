/*
 * Gives typed handles to the views of the travelers_pwc_fragment layout and holds its
 * TravelersViewModel variable. A caller gets an instance from inflate, which builds a new view
 * tree, or from bind, which wraps a tree already inflated from that layout. Both paths go through
 * the data binding library and use DataBindingUtil's default component unless one is passed. The
 * concrete subclass for the layout implements setModel, and getModel reads mModel here.
 */
package com.pelratra.android.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the travelers_pwc_fragment layout, the account's travellers: the primary traveller and
 * the other travellers, each with its add button. TravelersSectionBinding binds them.
 */
public abstract class FragmentTravelersPwCBinding extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.appbase.views.LoadingLayout loading;

  @NonNull
  public final android.widget.FrameLayout primaryTravelerContent;

  @NonNull
  public final android.widget.TextView primaryTravelerSubtitle;

  @NonNull
  public final android.widget.TextView primaryTravelerTitle;

  @NonNull
  public final android.widget.TextView secondaryTravelerSubtitle;

  @NonNull
  public final android.widget.TextView secondaryTravelerTitle;

  @NonNull
  public final android.widget.FrameLayout secondaryTravelersContent;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment;

  @Bindable
  protected com.pelratra.android.appbase.profile.travelers.ui.TravelersViewModel mModel;

  /**
   * The generated subclass finds each view in the inflated tree and passes it here;
   * _localFieldCount is the number of observable objects that subclass tracks, and the base class
   * sizes its listener table from it.
   */
  protected FragmentTravelersPwCBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.appbase.views.LoadingLayout loading, android.widget.FrameLayout primaryTravelerContent, android.widget.TextView primaryTravelerSubtitle, android.widget.TextView primaryTravelerTitle, android.widget.TextView secondaryTravelerSubtitle, android.widget.TextView secondaryTravelerTitle, android.widget.FrameLayout secondaryTravelersContent, com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.primaryTravelerContent = primaryTravelerContent;
    this.primaryTravelerSubtitle = primaryTravelerSubtitle;
    this.primaryTravelerTitle = primaryTravelerTitle;
    this.secondaryTravelerSubtitle = secondaryTravelerSubtitle;
    this.secondaryTravelerTitle = secondaryTravelerTitle;
    this.secondaryTravelersContent = secondaryTravelersContent;
    this.toolbarFragment = toolbarFragment;
  }

  /**
   * Abstract: the subclass generated for the layout decides how the model reaches the views; null
   * is accepted.
   */
  public abstract void setModel(@Nullable com.pelratra.android.appbase.profile.travelers.ui.TravelersViewModel Model);

  @Nullable
  public com.pelratra.android.appbase.profile.travelers.ui.TravelersViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentTravelersPwCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app has registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTravelersPwCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it; with
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentTravelersPwCBinding>inflateInternal(inflater, com.pelratra.android.appbase.R.layout.travelers_pwc_fragment, root, attachToRoot, component);
  }

  public static FragmentTravelersPwCBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTravelersPwCBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding looked up for this layout id being this class or a subclass
    // of it.
    return (FragmentTravelersPwCBinding)bind(component, view, com.pelratra.android.appbase.R.layout.travelers_pwc_fragment);
  }
}
