/*
 * Gives typed access to the front_door_feature_announcement layout: a close view, a TabLayout, a
 * ViewPager2 list and a title, along with a bindable AnnouncementsViewModel. Each factory binds or
 * inflates that layout through ViewDataBinding, using DataBindingUtil's default component when
 * none is passed, and casts the result. A concrete subclass implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.featureannouncement.AnnouncementsViewModel;

public abstract class FeatureAnnouncementBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so any code needing a more specific widget method must cast it.
   */
  public final View closeButton;

  public final TabLayout dotIndicator;

  public final ViewPager2 featuresList;

  public final TextView title;

  @Bindable
  protected AnnouncementsViewModel mViewModel;

  protected FeatureAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View closeButton, TabLayout dotIndicator, ViewPager2 featuresList, TextView title) {
    // The constructor only stores the views; it sets no listeners or data.
    super(_bindingComponent, _root, _localFieldCount
    );
      this.closeButton = closeButton;
      this.dotIndicator = dotIndicator;
      this.featuresList = featuresList;
      this.title = title;
  }

  public static FeatureAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FeatureAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeatureAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws a ClassCastException if the binding made for this layout id is not this type.
    return (FeatureAnnouncementBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.front_door_feature_announcement
    );
  }

  @Deprecated
  public static FeatureAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root, but the
    // binding for the layout is what is returned, not root.
    return (FeatureAnnouncementBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.front_door_feature_announcement, root, attachToRoot, component);
  }

  public static FeatureAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeatureAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the caller must attach the returned root.
    return (FeatureAnnouncementBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.front_door_feature_announcement, null, false, component);
  }

  public AnnouncementsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable AnnouncementsViewModel item);
}
