/*
 * Binds one image view inside a frame layout to an ExploreDetailsPriceAlertViewModel: the view
 * model's image-source and visibility LiveData drive the image, and taps on it call the view
 * model's onButtonClicked. Callers set the view model through setViewModel or setVariable, which
 * records a dirty bit and requests a rebind. LiveData changes reach onFieldChange, which records
 * bits of their own. executeBindings then takes all pending bits at once and re-reads and
 * re-applies only the values whose bits are set. Every method that touches the shared mDirtyFlags
 * word does so under the binding's monitor.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callbacks.IndexedClickListener;

import com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel;

/**
 * The ClickCallback role lets the constructor pass this binding into its own IndexedClickListener,
 * and _internalCallbackOnClick is the callback method it implements.
 */
public class DetailsImageBinding extends BaseDetailsImageBinding implements IndexedClickListener.ClickCallback {

    /**
     * There are no included layouts and no id-only views, so mapBindings collects only the two
     * tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Created once in the constructor and attached to the image only on a full invalidation (bit
     * 0x8), so the same listener instance stays on the view across later rebinds.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings collects the layout's bound views into a two-slot array: slot 0 is the root
     * frame layout and slot 1 is the image, as the private constructor casts them.
     */
    public DetailsImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private DetailsImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots and matches the two LiveData registrations in
        // executeBindings: 0 for visibility and 1 for the image source.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings, and setRootTag below ties this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback2 = new IndexedClickListener(this, 1);
        // invalidateAll replaces the all-ones initial flag value with 0x8, so the first
        // executeBindings reads every value and also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings are 0x1 for a visibility LiveData change, 0x2 for an image-source
                // LiveData change, 0x4 for a replaced view model and 0x8 for full invalidation.
                // Assigning instead of OR-ing drops the other bits, and nothing is lost because
                // 0x8 is part of every mask executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending full invalidation, counts as pending until
            // executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is accepted, and any other id returns false and leaves the binding
        // untouched. An object of the wrong type for id 56 fails the cast with a
        // ClassCastException.
        if (56 == variableId) {
            setViewModel((ExploreDetailsPriceAlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExploreDetailsPriceAlertViewModel ViewModel) {
        // The view model itself is not registered for observation; only its LiveData fields are,
        // once executeBindings runs. Bit 0x4 is therefore what makes both LiveData getters be
        // called again on the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the visibility LiveData and slot 1 is the image source, as registered in
        // executeBindings. A true return tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetImageVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelImageSrc((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetImageVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGetImageVisibility, int fieldId) {
        // Only field id 0 marks the visibility bit; any other id returns false and causes no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelImageSrc(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelImageSrc, int fieldId) {
        // Same rule as the visibility handler: only field id 0 sets bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        // The flags are copied and cleared under the lock before the view model is read, so a
        // change arriving during the rest of this method sets a fresh bit for a later pass instead
        // of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel viewModel = mViewModel;
        boolean viewModelIntGetValueIsNull = false;
        int viewModelImageVisibilityViewGONEInt8 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelImageVisibility = null;
        java.lang.Integer viewModelImageVisibilityIntValue = null;
        java.lang.Integer viewModelGetImageSrcIntGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGetImageSrc = null;

        // 0xf means any of the four input bits is set. 0xd (0x1|0x4|0x8) covers visibility and 0xe
        // (0x2|0x4|0x8) covers the image source. Example: a change to only the image-source
        // LiveData leaves 0x2, which fails the 0xd test and passes the 0xe test, so visibility is
        // neither re-read nor re-applied.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                                // read viewModel.getImageVisibility()
                                viewModelImageVisibility = viewModel.getImageVisibility();
                        }

                        // Registering on each matching pass moves slot 0 to whatever LiveData the
                        // current view model returns. A null, as when there is no view model,
                        // leaves the slot with nothing to observe.
                        updateLiveDataRegistration(0, viewModelImageVisibility);


                        if (viewModelImageVisibility != null) {
                                // read viewModel.getImageVisibility().getValue()
                                viewModelImageVisibilityIntValue = viewModelImageVisibility.getValue();
                        }


                    // Null covers both a missing view model and a LiveData that holds no value
                    // yet; in either case the image is hidden below.
                    viewModelIntGetValueIsNull = (viewModelImageVisibilityIntValue) == (null);
                    if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModelIntGetValueIsNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                                // read viewModel.getImageSrc()
                                viewModelGetImageSrc = viewModel.getImageSrc();
                        }

                        updateLiveDataRegistration(1, viewModelGetImageSrc);


                        if (viewModelGetImageSrc != null) {
                                // read viewModel.getImageSrc().getValue()
                                viewModelGetImageSrcIntGetValue = viewModelGetImageSrc.getValue();
                        }


                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // Example: a value of View.VISIBLE is applied as it is, while a null value gives
                // View.GONE instead of unboxing null.
                viewModelImageVisibilityViewGONEInt8 = viewModelIntGetValueIsNull ? android.view.View.GONE : viewModelImageVisibilityIntValue.intValue();
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on full invalidation because mCallback2 never changes after
            // construction.
            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The image source may be null here when the view model or its value is missing, and
            // ImageBindings receives it as it is.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setAndroidImageSource(this.mboundView1, viewModelGetImageSrcIntGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setVisibility(viewModelImageVisibilityViewGONEInt8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        boolean viewModelJavaLangObjectNull = false;
        com.pelratra.android.explore.details.ExploreDetailsPriceAlertViewModel viewModel = mViewModel;


        // Every tap, whatever its sourceId, goes to onButtonClicked when a view model is set; with
        // no view model set, the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onButtonClicked();
        }
    }
}
