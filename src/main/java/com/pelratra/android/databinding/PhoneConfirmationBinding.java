/*
 * Gives typed access to the phone_confirmation_fragment layout for phone verification. It holds
 * the title, explanation and error texts, a done button, and verificationCodes, which is a nested
 * binding rather than a view. It declares a PhoneVerificationViewModel slot and leaves the setter
 * to a subclass. The inflate and bind overloads all use that one layout id, and DataBindingUtil's
 * default component is used when none is given.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.appbase.databinding.VerificationCodesBinding;
import com.pelratra.android.login.phone.PhoneVerificationViewModel;

public abstract class PhoneConfirmationBinding extends ViewDataBinding {

    public final TextView doneButton;
    public final MaterialTextView error;
    public final TextView explanation;
    public final TextView title;
    /**
     * A nested binding for an included layout; its views are reached through that object's own
     * fields.
     */
    public final VerificationCodesBinding verificationCodes;

    /**
     * Returned by getViewModel and null until something assigns it.
     */
    protected PhoneVerificationViewModel mViewModel;

    protected PhoneConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView doneButton, MaterialTextView error, TextView explanation, TextView title,
            VerificationCodesBinding verificationCodes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = doneButton;
        this.error = error;
        this.explanation = explanation;
        this.title = title;
        this.verificationCodes = verificationCodes;
    }

    public abstract void setViewModel(PhoneVerificationViewModel ViewModel);

    public PhoneVerificationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot decides whether the inflated views are added to root or root only supplies
     * layout parameters.
     */
    public static PhoneConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PhoneConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (PhoneConfirmationBinding) inflateInternal(inflater, R.layout.phone_confirmation_fragment, root, attachToRoot, component);
    }

    @Deprecated
    public static PhoneConfirmationBinding inflate(LayoutInflater inflater, Object component) {
        return (PhoneConfirmationBinding) inflateInternal(inflater, R.layout.phone_confirmation_fragment, null, false, component);
    }

    public static PhoneConfirmationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneConfirmationBinding bind(View view, Object component) {
        // Binds views already inflated from this layout instead of creating new ones.
        return (PhoneConfirmationBinding) bind(component, view, R.layout.phone_confirmation_fragment);
    }
}
