/*
 * Keeps the add-note screen's views in step with a TripNoteCreateViewModel. The view model and
 * seven of its LiveData fields each own one bit in mDirtyFlags. Change callbacks set those bits,
 * and executeBindings reads and clears them so it pushes only the affected values into the views.
 * setViewModel and invalidateAll mark work and request a rebind that the library runs later. Three
 * indexed click listeners send taps on the container, the place field and the create button back
 * to the view model at click time. Every read and write of mDirtyFlags is inside
 * synchronized(this).
 */
package com.pelratra.android.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.IndexedClickListener;
import app.functions.Action1;
import app.image.transform.ProfilePictureTransformation;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.core.ui.tooling.widget.image.ForegroundImageView;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.trips.notes.viewmodels.TripNoteCreateViewModel;

/**
 * Implements ClickCallback so that one method serves all three IndexedClickListener instances,
 * which are told apart by the index each one was built with.
 */
public class TripNoteAddBinding extends TripNoteCreateBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final R9ToolbarFrameLayout mboundView0;

    @NonNull
    private final LinearLayout mboundView1;

    @NonNull
    private final View.OnClickListener mCallback118;

    @NonNull
    private final View.OnClickListener mCallback117;

    @NonNull
    private final View.OnClickListener mCallback119;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll narrows it to 256. Bits: 1
     * char-counter enabled, 2 content, 4 char count, 8 button title, 16 create enabled, 32
     * initial-letter visibility, 64 view model, 128 avatar visibility, 256 full refresh.
     */
    private long mDirtyFlags = -1L;

    static {
        // These views have ids but no bound values; they fill slots 9 through 14 of the bindings
        // array and are only handed to the superclass constructor.
        final SparseIntArray viewIdsArray = new SparseIntArray();
        viewIdsArray.put(AppResources.ViewIds.notesContainer, 9);
        viewIdsArray.put(AppResources.ViewIds.tripNoteCreateScrollView, 10);
        viewIdsArray.put(AppResources.ViewIds.tripNoteAvatarWrapper, 11);
        viewIdsArray.put(AppResources.ViewIds.tripNoteAddLinksContainer, 12);
        viewIdsArray.put(AppResources.ViewIds.tripNoteAddDivider, 13);
        viewIdsArray.put(AppResources.ViewIds.tripNoteAddBottomSpace, 14);
        sViewsWithIds = viewIdsArray;
    }

    public TripNoteAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 15 slots: indices 0 to 8 for views that carry bound values, and 9
        // to 14 for the id-only views in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TripNoteAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 8 is the number of observable slots, local field ids 0 to 7 as handled in onFieldChange;
        // each cast assumes the layout puts that view type at the index shown.
        super(bindingComponent, root, 8, (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (android.view.View) bindings[14], (MaterialTextView) bindings[8], (android.view.View) bindings[13], (TextInputEditText) bindings[5], (RecyclerView) bindings[12], (ForegroundImageView) bindings[6], (ImageView) bindings[2], (MaterialTextView) bindings[3], (android.widget.FrameLayout) bindings[11], (MaterialTextView) bindings[7], (NestedScrollView) bindings[10], (MaterialTextView) bindings[4]);
        this.mboundView0 = (R9ToolbarFrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.tripNoteAddCharCounter.setTag((Object) null);
        this.tripNoteAddEditText.setTag((Object) null);
        this.tripNoteAddPlace.setTag((Object) null);
        this.tripNoteAvatar.setTag((Object) null);
        this.tripNoteAvatarInitial.setTag((Object) null);
        this.tripNoteCreateButton.setTag((Object) null);
        this.tripNoteUserName.setTag((Object) null);
        setRootTag(root);
        // The indices 1, 2 and 3 are the sourceId values that _internalCallbackOnClick switches
        // on; executeBindings attaches them to mboundView1, the place field and the create button.
        this.mCallback118 = new IndexedClickListener(this, 2);
        this.mCallback117 = new IndexedClickListener(this, 1);
        this.mCallback119 = new IndexedClickListener(this, 3);
        // Schedules a first full pass, so the listeners are attached and the views get their
        // default values even before any view model is set.
        invalidateAll();
    }

    private boolean onChangeViewModel(@NonNull TripNoteCreateViewModel viewModel, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, marks work; any other id returns
        // false, and no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 64 is part of every value mask in executeBindings, so a change to the view model
            // itself makes every property be read again.
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelAddCharCounterEnabled(@NonNull MutableLiveData<Boolean> isAddCharCounterEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelAvatarVisibility(@NonNull MutableLiveData<Integer> avatarVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Avatar visibility uses bit 128 and local field id 7 because bit 64 and id 6 belong
            // to the view model itself.
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelButtonTitle(@NonNull MutableLiveData<String> buttonTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelContent(@NonNull MutableLiveData<SpannableStringBuilder> content, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelCreateButtonEnabled(@NonNull MutableLiveData<Boolean> createButtonEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelInitialLetterVisibility(@NonNull MutableLiveData<Integer> initialLetterVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelTripNoteCharCount(@NonNull MutableLiveData<String> tripNoteCharCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // callbacks.IndexedClickListener.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, @NonNull View callbackArg_0) {
        TripNoteCreateViewModel tripNoteCreateViewModel;
        // Each branch reads mViewModel when the click happens, so a tap made while no view model
        // is set does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3 && (tripNoteCreateViewModel = this.mViewModel) != null) {
                    tripNoteCreateViewModel.saveNote();
                }
            } else {
                TripNoteCreateViewModel tripNoteCreateViewModel2 = this.mViewModel;
                if (tripNoteCreateViewModel2 != null) {
                    tripNoteCreateViewModel2.searchPlaces();
                }
            }
        } else {
            TripNoteCreateViewModel tripNoteCreateViewModel3 = this.mViewModel;
            if (tripNoteCreateViewModel3 != null) {
                tripNoteCreateViewModel3.focusEditText();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means that a change arriving during this
        // pass sets fresh bits and leads to another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TripNoteCreateViewModel viewModel = this.mViewModel;
        boolean createButtonEnabled;
        int initialLetterVisibility;
        int avatarVisibility;
        String profilePictureUrl;
        String buttonTitle;
        ProfilePictureTransformation pictureTransformation;
        String userInitialLetter;
        Action1<ImageView> pictureSuccessAction;
        String userName;
        Action1<ImageView> pictureFailureAction;
        SpannableStringBuilder content;
        boolean isAddCharCounterEnabledViewModelGetValue;
        String tripNoteCharCount;
        SimpleTextWatcher contentTextWatcher;
        // 511 covers all nine bits. If none is set, the defaults in the else branch are used and
        // every later mask check fails as well, so no view is touched.
        if ((dirtyFlags & 511) != 0) {
            // Mask 320 is bits 64 and 256, so these plain getters are read again only on a
            // view-model change or a full refresh; with no view model they all stay null.
            if ((dirtyFlags & 320) != 0 && viewModel != null) {
                profilePictureUrl = viewModel.getProfilePictureUrl();
                pictureTransformation = viewModel.getProfilePictureTransformation();
                userInitialLetter = viewModel.getUserInitialLetter();
                pictureSuccessAction = viewModel.getProfilePictureSuccessAction();
                contentTextWatcher = viewModel.getNoteContentTextWatcher();
                userName = viewModel.getDisplayName();
                pictureFailureAction = viewModel.getProfilePictureFailureAction();
            } else {
                profilePictureUrl = null;
                pictureTransformation = null;
                userInitialLetter = null;
                pictureSuccessAction = null;
                contentTextWatcher = null;
                userName = null;
                pictureFailureAction = null;
            }
            // Each LiveData block tests its own bit plus 320; here 321 = 1 + 64 + 256, so a new
            // counter-enabled value rereads only this field.
            if ((dirtyFlags & 321) != 0) {
                LiveData<Boolean> isAddCharCounterEnabled2 = null;
                if (viewModel != null) {
                    isAddCharCounterEnabled2 = viewModel.isAddCharCounterEnabled();
                }
                // Re-registering slot 0 moves observation to whichever LiveData the current view
                // model returns, and drops it when that is null.
                updateLiveDataRegistration(0, isAddCharCounterEnabled2);
                // safeUnbox turns a null value, or a missing LiveData, into false, which leaves
                // the counter disabled.
                isAddCharCounterEnabledViewModelGetValue = safeUnbox(isAddCharCounterEnabled2 != null ? isAddCharCounterEnabled2.getValue() : null);
            } else {
                isAddCharCounterEnabledViewModelGetValue = false;
            }
            if ((dirtyFlags & 322) != 0) {
                LiveData<SpannableStringBuilder> content2 = null;
                if (viewModel != null) {
                    content2 = viewModel.getContent();
                }
                updateLiveDataRegistration(1, content2);
                if (content2 != null) {
                    content = content2.getValue();
                } else {
                    content = null;
                }
            } else {
                content = null;
            }
            if ((dirtyFlags & 324) != 0) {
                LiveData<String> tripNoteCharCount2 = null;
                if (viewModel != null) {
                    tripNoteCharCount2 = viewModel.getTripNoteCharCount();
                }
                updateLiveDataRegistration(2, tripNoteCharCount2);
                if (tripNoteCharCount2 != null) {
                    tripNoteCharCount = tripNoteCharCount2.getValue();
                } else {
                    tripNoteCharCount = null;
                }
            } else {
                tripNoteCharCount = null;
            }
            if ((dirtyFlags & 328) != 0) {
                LiveData<String> buttonTitle2 = null;
                if (viewModel != null) {
                    buttonTitle2 = viewModel.getButtonTitle();
                }
                updateLiveDataRegistration(3, buttonTitle2);
                if (buttonTitle2 != null) {
                    buttonTitle = buttonTitle2.getValue();
                } else {
                    buttonTitle = null;
                }
            } else {
                buttonTitle = null;
            }
            if ((dirtyFlags & 336) != 0) {
                LiveData<Boolean> createButtonEnabled2 = null;
                if (viewModel != null) {
                    createButtonEnabled2 = viewModel.isCreateButtonEnabled();
                }
                updateLiveDataRegistration(4, createButtonEnabled2);
                createButtonEnabled = safeUnbox(createButtonEnabled2 != null ? createButtonEnabled2.getValue() : null);
            } else {
                createButtonEnabled = false;
            }
            if ((dirtyFlags & 352) != 0) {
                LiveData<Integer> initialLetterVisibility2 = null;
                if (viewModel != null) {
                    initialLetterVisibility2 = viewModel.getInitialLetterVisibility();
                }
                updateLiveDataRegistration(5, initialLetterVisibility2);
                // For Integer visibilities safeUnbox gives 0 on null, which is View.VISIBLE, so a
                // missing value leaves the view shown.
                initialLetterVisibility = safeUnbox(initialLetterVisibility2 != null ? initialLetterVisibility2.getValue() : null);
            } else {
                initialLetterVisibility = 0;
            }
            if ((dirtyFlags & 448) != 0) {
                LiveData<Integer> avatarVisibility2 = null;
                if (viewModel != null) {
                    avatarVisibility2 = viewModel.getAvatarVisibility();
                }
                // Registered on slot 7, matching bit 128 in onChangeViewModelAvatarVisibility.
                updateLiveDataRegistration(7, avatarVisibility2);
                avatarVisibility = safeUnbox(avatarVisibility2 != null ? avatarVisibility2.getValue() : null);
            } else {
                avatarVisibility = 0;
            }
        } else {
            avatarVisibility = 0;
            isAddCharCounterEnabledViewModelGetValue = false;
            tripNoteCharCount = null;
            content = null;
            contentTextWatcher = null;
            userInitialLetter = null;
            createButtonEnabled = false;
            initialLetterVisibility = 0;
            userName = null;
            buttonTitle = null;
            profilePictureUrl = null;
            pictureTransformation = null;
            pictureSuccessAction = null;
            pictureFailureAction = null;
        }
        // Listeners are attached only on a full refresh; they never need replacing because they
        // look up the view model when clicked.
        if ((dirtyFlags & 256) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback117);
            this.tripNoteAddPlace.setOnClickListener(this.mCallback118);
            this.tripNoteCreateButton.setOnClickListener(this.mCallback119);
        }
        if ((321 & dirtyFlags) != 0) {
            this.tripNoteAddCharCounter.setEnabled(isAddCharCounterEnabledViewModelGetValue);
        }
        if ((dirtyFlags & 324) != 0) {
            TextViewBindingAdapter.setText(this.tripNoteAddCharCounter, tripNoteCharCount);
        }
        // Example: the content LiveData emits, onFieldChange(1, ...) sets bit 2, and 2 & 322 is
        // nonzero, so the edit text gets the new text. Bits 64 and 256 are clear, so the watcher
        // block below is skipped.
        if ((dirtyFlags & 322) != 0) {
            TextViewBindingAdapter.setText(this.tripNoteAddEditText, content);
        }
        // Runs only for bits 64 or 256, because these values come from plain getters that have no
        // observable to report changes.
        if ((dirtyFlags & 320) != 0) {
            TextViewUtils.bindTextWatcher(this.tripNoteAddEditText, contentTextWatcher);
            // Only the url, the transformation and the success and failure actions come from the
            // view model; every other argument is passed as null.
            ImageBindings.setImageUrl(this.tripNoteAvatar, profilePictureUrl, null, null, null, null, pictureTransformation, pictureSuccessAction, pictureFailureAction, null, null);
            TextViewBindingAdapter.setText(this.tripNoteAvatarInitial, userInitialLetter);
            TextViewBindingAdapter.setText(this.tripNoteUserName, userName);
        }
        if ((dirtyFlags & 448) != 0) {
            this.tripNoteAvatar.setVisibility(avatarVisibility);
        }
        if ((dirtyFlags & 352) != 0) {
            this.tripNoteAvatarInitial.setVisibility(initialLetterVisibility);
        }
        if ((dirtyFlags & 328) != 0) {
            TextViewBindingAdapter.setText(this.tripNoteCreateButton, buttonTitle);
        }
        if ((dirtyFlags & 336) != 0) {
            this.tripNoteCreateButton.setEnabled(createButtonEnabled);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including right after construction before the first pass
            // has run.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only bit 256; because every mask in executeBindings
            // includes 256, the next pass still redoes everything.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
        // Maps each local field id to the LiveData or view model registered under it in
        // executeBindings and setViewModel; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAddCharCounterEnabled((MutableLiveData) observable, fieldId);
            case 1:
                return onChangeViewModelContent((MutableLiveData) observable, fieldId);
            case 2:
                return onChangeViewModelTripNoteCharCount((MutableLiveData) observable, fieldId);
            case 3:
                return onChangeViewModelButtonTitle((MutableLiveData) observable, fieldId);
            case 4:
                return onChangeViewModelCreateButtonEnabled((MutableLiveData) observable, fieldId);
            case 5:
                return onChangeViewModelInitialLetterVisibility((MutableLiveData) observable, fieldId);
            case 6:
                return onChangeViewModel((TripNoteCreateViewModel) observable, fieldId);
            case 7:
                return onChangeViewModelAvatarVisibility((MutableLiveData) observable, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only variable id 56; any other id returns false, reporting it as not handled by
        // this binding.
        if (56 != variableId) {
            return false;
        }
        setViewModel((TripNoteCreateViewModel) variable);
        return true;
    }

    @Override // com.pelratra.android.databinding.TripNoteCreateBinding
    public void setViewModel(@Nullable TripNoteCreateViewModel viewModel) {
        // Registering slot 6 first moves observation from the previous view model to the new one,
        // or clears it when the argument is null.
        updateRegistration(6, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        // Notifies this binding's own property listeners that variable 56 changed before the
        // rebind is requested.
        notifyPropertyChanged(56);
        // requestRebind defers executeBindings to a later pass rather than running it here.
        super.requestRebind();
    }
}
