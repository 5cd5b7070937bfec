/*
 * Abstract data-binding base for the profile info section layout. It holds a CardView and twelve
 * ProfileItemBinding sub-bindings, plus a ProfileViewModel. The static factories create the
 * concrete binding through ViewDataBinding's bind and inflateInternal helpers, keyed by
 * R.layout.profile_info_section. Overloads without a component fall back to DataBindingUtil's
 * default component. Setting the view model is left to the concrete subclass; getViewModel only
 * reads mViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.appbase.databinding.ProfileItemBinding;
import com.pelratra.android.profile.ProfileViewModel;

public abstract class ProfileInfoSectionBinding extends ViewDataBinding {
    /**
     * Each ProfileItemBinding field refers to a sub-binding of its own, so its views are reached
     * through that binding and not directly.
     */
    @NonNull
    public final ProfileItemBinding about;
    @NonNull
    public final ProfileItemBinding accessibilityStatement;
    @NonNull
    public final ProfileItemBinding digitalServicesAct;
    @NonNull
    public final ProfileItemBinding doNotSellMyInformation;
    @NonNull
    public final ProfileItemBinding help;
    @NonNull
    public final ProfileItemBinding howMomondoWorks;
    @NonNull
    public final ProfileItemBinding impressum;
    @NonNull
    public final CardView infoSection;
    @NonNull
    public final ProfileItemBinding mivaTro;
    @NonNull
    public final ProfileItemBinding openSourceLicenses;
    @NonNull
    public final ProfileItemBinding privacyPolicy;
    @NonNull
    public final ProfileItemBinding sendFeedback;
    @NonNull
    public final ProfileItemBinding termsAndConditions;
    /**
     * Read by getViewModel; the base class itself never writes it.
     */
    protected ProfileViewModel mViewModel;

    protected ProfileInfoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProfileItemBinding about,
            ProfileItemBinding accessibilityStatement,
            ProfileItemBinding digitalServicesAct,
            ProfileItemBinding doNotSellMyInformation,
            ProfileItemBinding help, ProfileItemBinding howMomondoWorks,
            ProfileItemBinding impressum, CardView infoSection,
            ProfileItemBinding mivaTro,
            ProfileItemBinding openSourceLicenses,
            ProfileItemBinding privacyPolicy,
            ProfileItemBinding sendFeedback,
            ProfileItemBinding termsAndConditions) {
        // _localFieldCount tells ViewDataBinding how many observable local fields the concrete
        // binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.about = about;
        this.accessibilityStatement = accessibilityStatement;
        this.digitalServicesAct = digitalServicesAct;
        this.doNotSellMyInformation = doNotSellMyInformation;
        this.help = help;
        this.howMomondoWorks = howMomondoWorks;
        this.impressum = impressum;
        this.infoSection = infoSection;
        this.mivaTro = mivaTro;
        this.openSourceLicenses = openSourceLicenses;
        this.privacyPolicy = privacyPolicy;
        this.sendFeedback = sendFeedback;
        this.termsAndConditions = termsAndConditions;
    }

    @Deprecated
    @NonNull
    public static ProfileInfoSectionBinding bind(@NonNull View view, @NonNull Object component) {
        // ViewDataBinding.bind finds the binding class for this layout id and binds the existing
        // view. The cast holds only if the view was inflated from profile_info_section.
        return (ProfileInfoSectionBinding) bind(component, view, R.layout.profile_info_section);
    }

    @Deprecated
    @NonNull
    public static ProfileInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // Inflates the layout and builds its binding in one step, attaching to root only when
        // attachToRoot is true.
        return (ProfileInfoSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.profile_info_section, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ProfileInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and does not attach, so the caller adds the root view.
        return (ProfileInfoSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.profile_info_section, null, false, component);
    }

    public static ProfileInfoSectionBinding bind(@NonNull View view) {
        // The non-deprecated overloads pass DataBindingUtil's app-wide default component to the
        // deprecated ones above.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProfileInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProfileInfoSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implemented by the concrete binding, which decides how the new model is stored and when
     * views are rebound.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }
}
