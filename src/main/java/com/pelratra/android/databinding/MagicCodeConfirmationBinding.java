/*
 * Exposes the views of the magic code confirmation screen: an error icon and message, explanatory
 * texts, a progress bar, a toolbar and an included verification code layout. It also holds the
 * MagicCodeViewModel variable that a concrete subclass binds to those views. Instances come from
 * the static inflate and bind methods, which look up the layout through ViewDataBinding and cast
 * the result. The non-deprecated overloads just supply the default binding component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.databinding.VerificationCodesBinding;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.login.magiccode.MagicCodeViewModel;

public abstract class MagicCodeConfirmationBinding extends ViewDataBinding {
    public final ImageView errorIcon;
    public final MaterialTextView errorMessage;
    public final MaterialTextView explanation;
    public final ProgressBar loading;
    public final MaterialTextView openMail;
    public final MaterialTextView resendMessage;
    public final MaterialTextView title;
    public final R9Toolbar toolbar;
    public final MaterialTextView verificationCodeTitle;
    /**
     * A nested binding for an included layout rather than a view, so the views inside it are
     * reached through this field.
     */
    public final VerificationCodesBinding verificationCodes;
    // variables
    protected MagicCodeViewModel mViewModel;

    protected MagicCodeConfirmationBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView errorIcon, MaterialTextView errorMessage, MaterialTextView explanation, ProgressBar loading, MaterialTextView openMail
            , MaterialTextView resendMessage, MaterialTextView title, R9Toolbar toolbar, MaterialTextView verificationCodeTitle
            , VerificationCodesBinding verificationCodes
    ) {
        // localFieldCount goes to ViewDataBinding unchanged; the view arguments are stored one to
        // one in their fields.
        super(bindingComponent, root, localFieldCount);
        this.errorIcon = errorIcon;
        this.errorMessage = errorMessage;
        this.explanation = explanation;
        this.loading = loading;
        this.openMail = openMail;
        this.resendMessage = resendMessage;
        this.title = title;
        this.toolbar = toolbar;
        this.verificationCodeTitle = verificationCodeTitle;
        this.verificationCodes = verificationCodes;
    }

    //getters and setters
    public MagicCodeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only the concrete subclass applies the model to the views, so the model is set on the
     * instance that inflate or bind returns.
     */
    public abstract void setViewModel(MagicCodeViewModel viewModel);

    // static methods
    public static MagicCodeConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MagicCodeConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; the cast assumes the binding
        // built for this layout id is of this type.
        return (MagicCodeConfirmationBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.magic_code_confirmation_fragment, root, attachToRoot, bindingComponent);
    }

    public static MagicCodeConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MagicCodeConfirmationBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and false: the view is inflated on its own, without layout params from a
        // parent.
        return (MagicCodeConfirmationBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.magic_code_confirmation_fragment, null, false, bindingComponent);
    }

    public static MagicCodeConfirmationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MagicCodeConfirmationBinding bind(View view, Object bindingComponent) {
        // Binds a view tree of this layout that already exists instead of inflating one.
        return (MagicCodeConfirmationBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.magic_code_confirmation_fragment);
    }
}
