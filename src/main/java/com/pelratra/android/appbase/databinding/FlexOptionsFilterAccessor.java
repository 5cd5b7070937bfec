/*
 * Holds a loyalty programme form's views (scroll area, number field, programme field, save button
 * and toolbar frame) and the TravelersRewardsProgramViewModel bound to them. The two fields are
 * bindings in their own right, so their views are reached through them. inflate and bind each have
 * a short form that passes the default binding component to a deprecated form, and that form does
 * the work against the layout's id.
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
 * The views and variables of the travelers_pwc_rewards_program_fragment layout, a traveller's loyalty programme form (programme and number).
 * LoyaltyProgramFormBinding binds them.
 */
public abstract class FlexOptionsFilterAccessor extends ViewDataBinding {
  @NonNull
  public final androidx.core.widget.NestedScrollView dialogContents;

  @NonNull
  public final com.pelratra.android.appbase.databinding.KayakFormFieldBinding numberField;

  @NonNull
  public final com.pelratra.android.appbase.databinding.AutocompleteFieldBindingBase programField;

  @NonNull
  public final android.widget.Button saveButton;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment;

  /**
   * getModel reads it back; it stays null until the implementing class stores a model.
   */
  @Bindable
  protected com.pelratra.android.appbase.profile.travelers.ui.TravelersRewardsProgramViewModel mModel;

  /**
   * Only stores the resolved views and nested bindings in parameter order.
   */
  protected FlexOptionsFilterAccessor(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView dialogContents, com.pelratra.android.appbase.databinding.KayakFormFieldBinding numberField, com.pelratra.android.appbase.databinding.AutocompleteFieldBindingBase programField, android.widget.Button saveButton, com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogContents = dialogContents;
    this.numberField = numberField;
    this.programField = programField;
    this.saveButton = saveButton;
    this.toolbarFragment = toolbarFragment;
  }

  public abstract void setModel(@Nullable com.pelratra.android.appbase.profile.travelers.ui.TravelersRewardsProgramViewModel Model);

  @Nullable
  public com.pelratra.android.appbase.profile.travelers.ui.TravelersRewardsProgramViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FlexOptionsFilterAccessor inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlexOptionsFilterAccessor inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding in one step, and the component
    // given here is used for that binding.
    return ViewDataBinding.<FlexOptionsFilterAccessor>inflateInternal(inflater, com.pelratra.android.appbase.R.layout.travelers_pwc_rewards_program_fragment, root, attachToRoot, component);
  }

  public static FlexOptionsFilterAccessor bind(@NonNull View view) {
    // Same as the two-argument form, using the app's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlexOptionsFilterAccessor bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the binding for this layout is made, then casts the result to this
    // type.
    return (FlexOptionsFilterAccessor)bind(component, view, com.pelratra.android.appbase.R.layout.travelers_pwc_rewards_program_fragment);
  }
}
