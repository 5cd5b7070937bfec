/*
 * Exposes the feedback layout's views that the screen reads or wires, each as a final field filled
 * once by the constructor, plus the bindable view model. The subclass implements setModel, and
 * bind returns the binding for an already inflated root view.
 */
package com.pelratra.android.feedback.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.R;

/**
 * The views and variables of the feedback_fragment layout.
 * FeedbackFragmentBinding2 binds them.
 */
public abstract class FeedbackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnSubmit;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText commentstext;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText emailtext;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText nametext;

  @NonNull
  public final com.google.android.material.checkbox.MaterialCheckBox shareConsentCheckbox;

  @NonNull
  public final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarLayout;

  /**
   * Null until setModel is called; it is protected so the subclass can read it when binding.
   */
  @Bindable
  protected com.pelratra.android.feedback.ui.FeedbackViewModel mModel;

  /**
   * The views arrive already found in the inflated layout. The constructor only stores them and
   * passes the binding component, root and local field count straight to ViewDataBinding.
   */
  protected FeedbackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnSubmit, com.google.android.material.textfield.TextInputEditText commentstext, com.google.android.material.textfield.TextInputEditText emailtext, com.google.android.material.textfield.TextInputEditText nametext, com.google.android.material.checkbox.MaterialCheckBox shareConsentCheckbox, com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.commentstext = commentstext;
    this.emailtext = emailtext;
    this.nametext = nametext;
    this.shareConsentCheckbox = shareConsentCheckbox;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setModel(@Nullable com.pelratra.android.feedback.ui.FeedbackViewModel Model);

  @NonNull
  public static FeedbackFragmentBinding bind(@NonNull View view) {
    // DataBindingUtil.bind reuses a binding already attached to the view, or else builds one from
    // the view's layout tag; its generic result is taken as this type.
    return DataBindingUtil.bind(view);
  }
}
