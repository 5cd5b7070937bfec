/*
 * Declares only the profile view model variable for an included section, and no view fields. A
 * subclass implements setViewModel by storing into mViewModel, which getViewModel returns.
 */
package com.pelratra.android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.profile.ProfileViewModel;

/**
 * The views and variables of the profile_admin_section layout, included in the profile.
 * ProfileAdminSectionBinding binds them.
 */
public abstract class AdminSectionBinding extends ViewDataBinding {
    @Bindable
    protected ProfileViewModel mViewModel;

    /**
     * Takes no view arguments, since the section exposes no views as fields.
     */
    protected AdminSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }
}
