/*
 * Gives typed access to the delete_account_fragment layout through eleven view fields and a
 * bindable DeleteAccountIntroViewModel. The views are a toolbar, a title, three graphic and text
 * pairs, a confirm check box and two text buttons. Each factory either binds an existing view or
 * inflates the layout through ViewDataBinding, using the default DataBindingUtil component when
 * none is given. The result is then cast to this type. A concrete subclass supplies setViewModel,
 * and the constructor only stores the views it receives.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.profile.account.deleteaccount.DeleteAccountIntroViewModel;

public abstract class DeleteAccountBinding extends ViewDataBinding {
  /**
   * The view references are final and set once in the constructor, so they point at the same views
   * for the whole life of the binding.
   */
  public final MaterialTextView cancelButton;

  public final CheckBox confirmToggle;

  public final MaterialTextView continueButton;

  public final ImageView explanationOneGraphic;

  public final MaterialTextView explanationOneText;

  public final ImageView explanationThreeGraphic;

  public final MaterialTextView explanationThreeText;

  public final ImageView explanationTwoGraphic;

  public final MaterialTextView explanationTwoText;

  public final MaterialTextView title;

  public final R9Toolbar toolbar;

  @Bindable
  protected DeleteAccountIntroViewModel mViewModel;

  protected DeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView cancelButton, CheckBox confirmToggle, MaterialTextView continueButton,
      ImageView explanationOneGraphic, MaterialTextView explanationOneText,
      ImageView explanationThreeGraphic, MaterialTextView explanationThreeText,
      ImageView explanationTwoGraphic, MaterialTextView explanationTwoText, MaterialTextView title,
      R9Toolbar toolbar) {
    // Views must be passed in the parameter order, where the explanation pairs run one, three,
    // two; swapping two same-typed arguments would still compile but would wire a graphic or text
    // to the wrong field.
    super(_bindingComponent, _root, _localFieldCount
    );
      this.cancelButton = cancelButton;
      this.confirmToggle = confirmToggle;
      this.continueButton = continueButton;
      this.explanationOneGraphic = explanationOneGraphic;
      this.explanationOneText = explanationOneText;
      this.explanationThreeGraphic = explanationThreeGraphic;
      this.explanationThreeText = explanationThreeText;
      this.explanationTwoGraphic = explanationTwoGraphic;
      this.explanationTwoText = explanationTwoText;
      this.title = title;
      this.toolbar = toolbar;
  }

  public static DeleteAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with a ClassCastException if the binding made for the delete_account_fragment layout
    // id is not this type.
    return (DeleteAccountBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.delete_account_fragment
    );
  }

  @Deprecated
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DeleteAccountBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.delete_account_fragment, root, attachToRoot, component);
  }

  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the parent's layout params are not applied
    // and the caller must add the root.
    return (DeleteAccountBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.delete_account_fragment, null, false, component);
  }

  public DeleteAccountIntroViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable DeleteAccountIntroViewModel item);
}
