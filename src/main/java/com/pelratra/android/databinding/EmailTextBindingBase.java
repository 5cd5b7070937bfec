/*
 * Defines the shared shape of a binding that shows one email address in a TextView. A subclass
 * implements setEmailAddress to store the address in mEmailAddress and schedule a pass, and
 * getEmailAddress reads the field back. The static inflate lets callers create the layout and get
 * the binding in a single step.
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
 * The views and variables of the trip_share_email_flow_list_item layout.
 * EmailAddressBinding binds them.
 */
public abstract class EmailTextBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emailTextView;

  @Bindable
  protected java.lang.CharSequence mEmailAddress;

  protected EmailTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView emailTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailTextView = emailTextView;
  }

  /**
   * Implementations write mEmailAddress, which getEmailAddress returns.
   */
  public abstract void setEmailAddress(@Nullable java.lang.CharSequence EmailAddress);

  @Nullable
  public java.lang.CharSequence getEmailAddress() {
    // Returns null until an address has been set.
    return mEmailAddress;
  }

  @NonNull
  public static EmailTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The result type is inferred from this method's return type, so the layout's registered
    // binding must be a subclass of this class. With attachToRoot true, the view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.trip_share_email_flow_list_item, root, attachToRoot);
  }
}
