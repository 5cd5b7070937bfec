/*
 * Binds one social account row to its item view model: the icon, the network name, and an action
 * button whose look depends on whether the account is linked. Bit 0x1 marks a new view model and
 * 0x2 a full rebind, and either one makes executeBindings refresh every view together. The row
 * observes nothing, so later changes inside the view model reach the views only through another
 * setViewModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.AppResources;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.preferences.social.SocialConnectionItemViewModel;

/**
 * Binds one social account of the social connections: its icon and name, and the button that links
 * or unlinks it.
 */
public class SocialConnectionsListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The icon is at index 1, the name at 2 and the action button at 3, in the order mapBindings
     * fills them.
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private SocialConnectionItemViewModel mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SocialConnectionsListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves the four bound views, the root and its three children, into one
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SocialConnectionsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; onFieldChange below never reports a change.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, telling the caller the
        // variable is not in this layout.
        if (BR.viewModel == variableId) {
            setViewModel((SocialConnectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SocialConnectionItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the viewModel property before scheduling the rebind. The views
        // change on the rebind pass, not here.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SocialConnectionItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SocialConnectionItemViewModel viewModel = mViewModel;
        // True for either a new view model or a full rebind, since both refresh the same views.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        // With a null view model nothing is written, so the views keep whatever they last showed.
        if (viewModelChanged && viewModel != null) {
            ImageBindings.setAndroidImageSource(this.mboundView1, viewModel.getSocialIcon());
            TextViewBindingAdapter.setText(this.mboundView2, viewModel.getSocialNetworkTitle());
            // Links or unlinks the account.
            ViewVisibilityUtils.setViewVisible(this.mboundView3, viewModel.getActionButtonVisibility());
            // isLinked drives both the selected state and the label. A linked account gets
            // selected true and the unlink text; an unlinked one gets selected false and the link
            // text.
            this.mboundView3.setSelected(viewModel.isLinked());
            this.mboundView3.setText(viewModel.isLinked() ? AppResources.StringResources.SOCIAL_CONNECTIONS_UNLINK : AppResources.StringResources.SOCIAL_CONNECTIONS_LINK);
            // The listener is whatever the view model supplies, and it is replaced on each rebind.
            this.mboundView3.setOnClickListener(viewModel.getActionButtonClickListener());
        }
    }
}
