/*
 * Binds a StrongOptinViewModel to a FrameLayout screen with content, loading, error and success
 * panels plus close and resend controls. Each panel's visibility comes from its own Boolean
 * LiveData, observed in slots 0 to 3. A change in one sets only its bit in mDirtyFlags, and
 * executeBindings re-reads and re-applies just that panel. Four click listeners built in the
 * constructor carry indexes 1 to 4, matching the cases in _internalCallbackOnClick, which reads
 * the current view model at click time. Because of that, the listeners are wired to the views only
 * on a full invalidate.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.R;
import com.pelratra.android.pricealerts.strongoptin.StrongOptinViewModel;

import callbacks.IndexedClickListener;

public class StrongOptinBinding extends StrongOptinBindingBase implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expressions are listed here, so mapBindings places
        // them at indexes 8 to 11 of the bindings array.
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.message, 9);
        sViewsWithIds.put(R.id.successTitle, 10);
        sViewsWithIds.put(R.id.successMessage, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * Bits: 0x1 error, 0x2 content, 0x4 success and 0x8 loading LiveData emitted; 0x10 view model
     * replaced; 0x20 invalidateAll.
     */
    private long mDirtyFlags;

    /**
     * Created once in the constructor and set on their views only when bit 0x20 is pending.
     */
    @Nullable
    private final View.OnClickListener mCallback27;
    @Nullable
    private final View.OnClickListener mCallback28;
    @Nullable
    private final View.OnClickListener mCallback29;
    @Nullable
    private final View.OnClickListener mCallback30;

    public StrongOptinBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve views: indexes 0 to 7 carry bindings, and 8 to 11 are the id-only views from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private StrongOptinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves one slot per visibility LiveData. The views go to the
        // superclass in its declared order, with the id-only title and message views taken from
        // indexes 8 to 11.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.pelratra.android.appbase.ui.component.EmptyExplanationLayout) bindings[5]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                );
        // Replaced by 0x20 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1;
        this.close.setTag(null);
        this.content.setTag(null);
        this.error.setTag(null);
        this.loading.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.resend.setTag(null);
        this.success.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new IndexedClickListener(this, 1);
        mCallback28 = new IndexedClickListener(this, 2);
        mCallback29 = new IndexedClickListener(this, 3);
        mCallback30 = new IndexedClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask used in executeBindings (0x31, 0x32, 0x34, 0x38 and
                // 0x20), so all four panels and the click listeners are refreshed.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 56 is the only variable id this layout accepts; any other id returns false.
        if (56 == variableId) {
            setViewModel((StrongOptinViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StrongOptinViewModel ViewModel) {
        // The LiveData registrations are not touched here. executeBindings moves them to the new
        // model's LiveData, because 0x10 is part of each panel's mask.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 error, 1
        // content, 2 success, 3 loading.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelContentVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSuccessVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        // Field id 0 marks the error panel dirty; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelContentVisible, int fieldId) {
        // Same rule for the content panel, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuccessVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuccessVisible, int fieldId) {
        // Same rule for the success panel, setting bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingVisible, int fieldId) {
        // Same rule for the loading panel, setting bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock lets emissions that arrive during the
            // update set new bits for another pass.
            mDirtyFlags = 0;
        }
        // Values stay null when the model or a LiveData is missing, and that null is passed on to
        // setViewVisible.
        com.pelratra.android.pricealerts.strongoptin.StrongOptinViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelErrorVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContentVisible = null;
        java.lang.Boolean viewModelSuccessVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSuccessVisible = null;
        java.lang.Boolean viewModelLoadingVisibleGetValue = null;
        java.lang.Boolean viewModelContentVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingVisible = null;

        // 0x3f covers all six bits, so the reads below are skipped only when nothing is pending.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Mask 0x31 is the error bit 0x1 plus the view model bit 0x10 plus invalidateAll
                // 0x20. For example, a loading emission (0x8) gives 0x8 & 0x31 = 0, so the error
                // LiveData is neither re-read nor re-registered.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getErrorVisible()
                            viewModelErrorVisible = viewModel.getErrorVisible();
                        }
                        // Re-registering slot 0 follows a model swap to the new LiveData; a null
                        // LiveData removes the observer.
                        updateLiveDataRegistration(0, viewModelErrorVisible);


                        if (viewModelErrorVisible != null) {
                            // read viewModel.getErrorVisible().getValue()
                            viewModelErrorVisibleGetValue = viewModelErrorVisible.getValue();
                        }
                }
                // Mask 0x32 is the content bit plus the model and invalidate bits.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getContentVisible()
                            viewModelContentVisible = viewModel.getContentVisible();
                        }
                        updateLiveDataRegistration(1, viewModelContentVisible);


                        if (viewModelContentVisible != null) {
                            // read viewModel.getContentVisible().getValue()
                            viewModelContentVisibleGetValue = viewModelContentVisible.getValue();
                        }
                }
                // Mask 0x34 is the success bit plus the model and invalidate bits.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSuccessVisible()
                            viewModelSuccessVisible = viewModel.getSuccessVisible();
                        }
                        updateLiveDataRegistration(2, viewModelSuccessVisible);


                        if (viewModelSuccessVisible != null) {
                            // read viewModel.getSuccessVisible().getValue()
                            viewModelSuccessVisibleGetValue = viewModelSuccessVisible.getValue();
                        }
                }
                // Mask 0x38 is the loading bit plus the model and invalidate bits, so a loading
                // emission (flags 0x8) passes only this mask.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getLoadingVisible()
                            viewModelLoadingVisible = viewModel.getLoadingVisible();
                        }
                        updateLiveDataRegistration(3, viewModelLoadingVisible);


                        if (viewModelLoadingVisible != null) {
                            // read viewModel.getLoadingVisible().getValue()
                            viewModelLoadingVisibleGetValue = viewModelLoadingVisible.getValue();
                        }
                }
        }
        // The listeners don't depend on the model, so they are set only on a full invalidate
        // (0x20). A model swap alone (0x10) leaves them as they are.
        if ((dirtyFlags & 0x20L) != 0) {

            this.close.setOnClickListener(mCallback27);
            // Clicks on the error panel and on the resend view both end in onResendClick (ids 3
            // and 2). Clicks on close and on mboundView7 both end in onCloseClick (ids 1 and 4).
            this.error.setOnClickListener(mCallback29);
            this.mboundView7.setOnClickListener(mCallback30);
            this.resend.setOnClickListener(mCallback28);
        }
        // Each panel is applied under the same mask used to read its value, so a panel whose bit
        // is clear never gets a null value that was never read.
        if ((dirtyFlags & 0x32L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.content, viewModelContentVisibleGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.error, viewModelErrorVisibleGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.loading, viewModelLoadingVisibleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.success, viewModelSuccessVisibleGetValue);
        }
    }

    // dispatches clicks of the listeners created in the constructor by their source id
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.pelratra.android.pricealerts.strongoptin.StrongOptinViewModel viewModel;
        switch (sourceId) {
            case 1:
                // Reads mViewModel at click time, so the listener follows whichever model is
                // current; with no model, the click is ignored.
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
            case 2:
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onResendClick();
                }
                break;
            // Error panel clicks call the same handler as the resend button.
            case 3:
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onResendClick();
                }
                break;
            // The view at index 7 calls the same handler as the close button.
            case 4:
                viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
        }
    }
}
