/*
 * Holds typed references to the payment methods screen's views, plus the bindable view model, for
 * a data binding layout. inflate builds the binding through DataBindingUtil. setViewModel is
 * abstract, so a concrete subclass decides how the model reaches the views.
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
 * The views and variables of the payment_methods_fragment layout.
 * FragmentPaymentMethodsBindingImpl binds them.
 */
public abstract class FragmentPaymentMethodsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnEmptyStateAddPaymentMethod;

  @NonNull
  public final android.widget.ImageView ivEmptyState;

  @NonNull
  public final com.pelratra.android.appbase.views.LoadingLayout loading;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPaymentMethods;

  @NonNull
  public final android.widget.TextView tvEmptyStateDescription;

  @NonNull
  public final android.widget.TextView tvEmptyStateTitle;

  @NonNull
  public final android.widget.TextView tvPageDescription;

  /**
   * Starts as null, so getViewModel returns null until a value is stored here. Only the abstract
   * setViewModel is offered for writing it.
   */
  @Bindable
  protected com.pelratra.android.profile.payments.PaymentMethodsViewModel mViewModel;

  /**
   * The subclass finds the views and passes them in. _localFieldCount goes to ViewDataBinding as
   * the number of observable fields this binding tracks. The view fields are final, so they cannot
   * be pointed at other views later.
   */
  protected FragmentPaymentMethodsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnEmptyStateAddPaymentMethod, android.widget.ImageView ivEmptyState, com.pelratra.android.appbase.views.LoadingLayout loading, androidx.recyclerview.widget.RecyclerView rvPaymentMethods, android.widget.TextView tvEmptyStateDescription, android.widget.TextView tvEmptyStateTitle, android.widget.TextView tvPageDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmptyStateAddPaymentMethod = btnEmptyStateAddPaymentMethod;
    this.ivEmptyState = ivEmptyState;
    this.loading = loading;
    this.rvPaymentMethods = rvPaymentMethods;
    this.tvEmptyStateDescription = tvEmptyStateDescription;
    this.tvEmptyStateTitle = tvEmptyStateTitle;
    this.tvPageDescription = tvPageDescription;
  }

  public abstract void setViewModel(@Nullable com.pelratra.android.profile.payments.PaymentMethodsViewModel ViewModel);

  @Nullable
  public com.pelratra.android.profile.payments.PaymentMethodsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil honors attachToRoot directly, unlike the view bindings below, which always
    // inflate detached and attach afterwards. It returns the binding class generated for this
    // layout.
    return DataBindingUtil.inflate(inflater, R.layout.payment_methods_fragment, root, attachToRoot);
  }
}
