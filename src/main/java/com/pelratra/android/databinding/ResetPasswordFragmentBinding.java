/*
 * Declares the binding for the reset-password layout, holding its email input, error, explanation,
 * send button and title views plus a ForgotPasswordViewModel. The static bind and inflate
 * overloads create instances through the default binding component when none is given, and
 * setViewModel is left to a subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.login.password.ForgotPasswordViewModel;

public abstract class ResetPasswordFragmentBinding extends ViewDataBinding {
   public final KayakTextInputLayout emailInput;
   public final MaterialTextView error;
   public final TextView explanation;
   public final TextView sendButton;
   public final TextView title;
   protected ForgotPasswordViewModel mViewModel;

   protected ResetPasswordFragmentBinding(Object component, View root, int localFieldCount, KayakTextInputLayout emailInput, MaterialTextView error, TextView explanation, TextView sendButton, TextView title) {
      super(component, root, localFieldCount);
      this.emailInput = emailInput;
      this.error = error;
      this.explanation = explanation;
      this.sendButton = sendButton;
      this.title = title;
   }

   /**
    * Uses the default component and requires a view inflated from reset_password_fragment.
    */
   public static ResetPasswordFragmentBinding bind(View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ResetPasswordFragmentBinding bind(View view, Object component) {
      // The result is cast to this type, so the view must carry this layout's binding.
      return (ResetPasswordFragmentBinding)bind(component, view, AppResources.LayoutIds.reset_password_fragment);
   }

   public static ResetPasswordFragmentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   /**
    * When attachToParent is false, parent only supplies layout parameters.
    */
   public static ResetPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ResetPasswordFragmentBinding inflate(LayoutInflater inflater, Object component) {
      // Inflates without a parent, so no layout parameters come from a container.
      return (ResetPasswordFragmentBinding)inflateInternal(inflater, AppResources.LayoutIds.reset_password_fragment, (ViewGroup)null, false, component);
   }

   @Deprecated
   public static ResetPasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
      return (ResetPasswordFragmentBinding)inflateInternal(inflater, AppResources.LayoutIds.reset_password_fragment, parent, attachToParent, component);
   }

   public ForgotPasswordViewModel getViewModel() {
      return this.mViewModel;
   }

   /**
    * Implementations store the model in mViewModel, which getViewModel returns.
    */
   public abstract void setViewModel(ForgotPasswordViewModel viewModel);
}
