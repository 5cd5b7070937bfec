/*
 * Holds the four views of the talralio_coachmark layout (an icon, its padding view, a prompt text
 * and a spacer) and offers static inflate and bind factories that return the concrete binding for
 * that layout. The view model field is read here but written only by a subclass's setViewModel.
 */
package com.pelratra.android.talralio.databinding;

import app.talralio.ui.TalraLioViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.talralio.R;

/**
 * Base type that holds the views of talralio_coachmark. Subclasses supply setViewModel and the
 * binding logic.
 */
public abstract class TalralioCoachmarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arCoachIcon;

  @NonNull
  public final View arCoachIconPadding;

  @NonNull
  public final MaterialTextView arCoachPrompt;

  @NonNull
  public final Space arCoachSpacer;

  @Bindable
  protected TalraLioViewModel mViewModel;

  protected TalralioCoachmarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arCoachIcon, View arCoachIconPadding, MaterialTextView arCoachPrompt,
      Space arCoachSpacer) {
    // _localFieldCount is the number of LiveData slots the subclass observes; the four views are
    // stored as given and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.arCoachIcon = arCoachIcon;
    this.arCoachIconPadding = arCoachIconPadding;
    this.arCoachPrompt = arCoachPrompt;
    this.arCoachSpacer = arCoachSpacer;
  }

  public abstract void setViewModel(@Nullable TalraLioViewModel viewModel);

  @Nullable
  public TalraLioViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TalralioCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TalralioCoachmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalralioCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the layout talralio_coachmark. component may be null.
    return ViewDataBinding.<TalralioCoachmarkBinding>inflateInternal(inflater, R.layout.talralio_coachmark, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TalralioCoachmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<TalralioCoachmarkBinding>inflateInternal(inflater, R.layout.talralio_coachmark, null, false, component);
  }

  public static TalralioCoachmarkBinding bind(@NonNull View view) {
    // Binds an already-inflated talralio_coachmark root, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalralioCoachmarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of talralio_coachmark for the cast to hold.
    return (TalralioCoachmarkBinding)bind(component, view, R.layout.talralio_coachmark);
  }
}
