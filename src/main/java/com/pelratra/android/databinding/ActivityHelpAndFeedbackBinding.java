/*
 * Declares the help and feedback screen's two row views and its toolbar frame, plus the help view
 * model variable. A subclass implements setViewModel, and getViewModel returns whatever that
 * subclass last stored in mViewModel. The static inflate builds the binding for the whole layout
 * without a parent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the help_and_feedback_activity layout.
 * ProfileHelpBinding binds them.
 */
public abstract class ActivityHelpAndFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView contactSupportRow;

  @NonNull
  public final com.pelratra.android.core.uicomponents.FitTextView sendFeedbackRow;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFrameLayout;

  @Bindable
  protected com.pelratra.android.profile.help.HelpViewModel mViewModel;

  protected ActivityHelpAndFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, com.pelratra.android.core.uicomponents.FitTextView contactSupportRow, com.pelratra.android.core.uicomponents.FitTextView sendFeedbackRow, com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactSupportRow = contactSupportRow;
    this.sendFeedbackRow = sendFeedbackRow;
    this.toolbarFrameLayout = toolbarFrameLayout;
  }

  /**
   * Implementations store the model in mViewModel, which is the only field getViewModel reads.
   */
  public abstract void setViewModel(@Nullable com.pelratra.android.profile.help.HelpViewModel ViewModel);

  @Nullable
  public com.pelratra.android.profile.help.HelpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached, so
    // the caller must add it, for example through setContentView.
    return DataBindingUtil.inflate(inflater, R.layout.help_and_feedback_activity, null, false);
  }
}
