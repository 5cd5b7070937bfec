/*
 * Binds a MedallionViewModel to the view_medallion layout: the image view gets the view model's
 * URL as a string, and the text view gets its title. Setting the view model or invalidating marks
 * a dirty bit and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and pushes both values. The static inflate and bind methods use DataBindingUtil's default
 * component.
 */
package com.pelratra.android.discoverui.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.views.medallion.MedallionViewModel;
import com.pelratra.android.discoverui.R;
import java.net.URL;

/**
 * Holds a medallion: the image loaded from the view model's URL, and its title below. The layout is
 * inflated into MedallionView, so the binding is made from its root views.
 */
public class ViewMedallionBinding extends ViewDataBinding {

    /**
     * With no included layouts and no id-only views, mapBindings finds the bound views from their
     * binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final ImageView imageView;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    @Bindable
    protected MedallionViewModel<?> mViewModel;

    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewMedallionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 3 is the slot count: the LinearLayout at 0, the image at 1 and the title text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewMedallionBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The first root view becomes the root the base class knows this binding by.
        super(bindingComponent, root[0], 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.mboundView0.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags each of the root views with this binding, not only the first.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ViewMedallionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewMedallionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by id and returns the binding data binding creates for it.
        return ViewDataBinding.<ViewMedallionBinding>inflateInternal(inflater, R.layout.view_medallion, root, attachToRoot, component);
    }

    @NonNull
    public static ViewMedallionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewMedallionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewMedallionBinding) bind(component, view, R.layout.view_medallion);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning the full-rebind bit rather than or-ing it drops a pending viewModel bit,
            // since a full pass reads the view model anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that setViewModel and invalidateAll write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MedallionViewModel<?>) variable);
        }
        else {
            // Other ids give false, telling the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MedallionViewModel<?> viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Or-ing keeps a full-rebind bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public MedallionViewModel<?> getViewModel() {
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
            // Taking and zeroing the flags in one locked step means a setViewModel made during
            // this pass keeps its bit for the next one.
            mDirtyFlags = 0;
        }
        MedallionViewModel<?> viewModel = mViewModel;
        String viewModelTitle = null;
        String viewModelImageUrlToString = null;

        // Either bit leads to the same work: 0x1 after setViewModel and 0x2 after invalidateAll
        // both give a nonzero result against 0x3L.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.imageUrl.toString()
                URL viewModelImageUrl = viewModel.getImageUrl();
                // A null view model leaves both values null; one without a URL still gives its
                // title but passes a null URL string.
                if (viewModelImageUrl != null) {
                    viewModelImageUrlToString = viewModelImageUrl.toString();
                }
            }
        }
        // With no dirty bit set, the image and text keep what they last showed.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.setImageFromUrl(this.imageView, viewModelImageUrlToString);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
        }
    }
}
