/*
 * Shows an AvatarViewModel in a frame that holds an image and a text view. setViewModel and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears the flags under the lock and, if any bit is set, applies visibility, text, size, line
 * limit and picture in one pass. The picture is loaded by URL with Picasso, or cleared when there
 * is no URL.
 */
package com.pelratra.android.appbase.databinding;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.appbase.BindingVariableIds;
import com.pelratra.android.common.uicomponents.AvatarViewModel;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.squareup.picasso.Picasso;

/**
 * The layout_avatar_text_placeholder_image layout: a person's picture, or in its place a large
 * text, as its {@link AvatarViewModel} says.
 */
public class AvatarTextPlaceholderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView avatarText;

    private final FrameLayout rootLayout;

    @Bindable
    protected AvatarViewModel mViewModel;

    // bit 0: view model changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public AvatarTextPlaceholderBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns an array of three views, and the private constructor takes index 0
        // as the frame, 1 as the image and 2 as the text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private AvatarTextPlaceholderBinding(DataBindingComponent bindingComponent, View view, Object[] args) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, view, 0);
        this.rootLayout = (FrameLayout) args[0];
        this.avatarImage = (ImageView) args[1];
        this.avatarText = (TextView) args[2];
        rootLayout.setTag(null);
        avatarImage.setTag(null);
        avatarText.setTag(null);
        setRootTag(view);
        // Sets the full-rebind bit so the first pass runs even with no view model, which leaves
        // both views hidden and empty.
        invalidateAll();
    }

    @NonNull
    public static AvatarTextPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, AppResources.LayoutIds.layout_avatar_text_placeholder_image, root, attachToRoot);
    }

    @Nullable
    public AvatarViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable AvatarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared together, so a setViewModel during this pass raises a
        // new bit and gets another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AvatarViewModel viewModel = mViewModel;
        // 0x3 covers both bits: after invalidateAll the flags are 0x2, setViewModel then adds 0x1,
        // and either one runs the pass.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean showText = viewModel != null && viewModel.getShowLargeText();
            ViewVisibilityUtils.setViewVisible(this.avatarText, showText);
            ViewVisibilityUtils.setViewVisible(this.avatarImage, viewModel != null && viewModel.getImageVisible());
            this.avatarText.setText(viewModel == null ? null : viewModel.getLargeText());
            // The size is in pixels; with a null model, size and line limit keep their last
            // values.
            if (viewModel != null) {
                this.avatarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewModel.getLargeTextSize());
                this.avatarText.setMaxLines(viewModel.getLargeTextMaxLines());
            }
            String url = viewModel == null ? null : viewModel.getAvatarUrl();
            // An empty URL counts as no URL, so the image is cleared rather than loaded.
            if (url != null && !url.isEmpty()) {
                Picasso.get().load(url).into(this.avatarImage);
            } else {
                this.avatarImage.setImageDrawable(null);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops bit 0; bit 1 alone still runs the whole pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller knows the variable was not taken.
        if (BindingVariableIds.viewModel == variableId) {
            setViewModel((AvatarViewModel) variable);
            return true;
        }
        return false;
    }
}
