/*
 * Binds a bottom-sheet layout for sharing a trip to a TripShareViewModel2. Its LiveData properties
 * drive text, visibility, a progress bar and three included avatar placeholder bindings, and its
 * click listeners are attached to the action buttons. Each observed input owns one bit in
 * mDirtyFlags: the onChange handlers set those bits when a LiveData emits, setViewModel sets the
 * view-model bit, and invalidateAll sets the full-rebind bit. The data binding runtime later calls
 * executeBindings, which snapshots and clears the bits, re-reads only the inputs whose bits are
 * set, re-registers observers on the LiveData it reads, and pushes the values into the views. The
 * included bindings get their view models and lifecycle owner from this class and are executed at
 * the end of every pass.
 */
package com.pelratra.android.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TripShareFellowTravelersBinding extends FellowTravelersBindingBase {

    /**
     * Tells mapBindings which binding slots are filled by included layouts rather than by plain
     * views. It is built once in the static block and shared by every instance.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to binding slots for views that carry an id but no binding expression, so
     * mapBindings can still place them in the slot array it returns.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 20 binding slots that the public constructor passes to mapBindings;
        // the two numbers have to agree.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // The view in slot 1 holds three includes of the same avatar placeholder layout. Their
        // bindings take slots 13, 14 and 15, which the private constructor casts to
        // AvatarTextPlaceholderBinding.
        sIncludes.setIncludes(1, new String[]{"layout_avatar_text_placeholder_image", "layout_avatar_text_placeholder_image", "layout_avatar_text_placeholder_image"}, new int[]{13, 14, 15}, new int[]{com.pelratra.android.appbase.AppResources.LayoutIds.layout_avatar_text_placeholder_image, com.pelratra.android.appbase.AppResources.LayoutIds.layout_avatar_text_placeholder_image, com.pelratra.android.appbase.AppResources.LayoutIds.layout_avatar_text_placeholder_image});

        // Slots 16 to 19 are found by id only. executeBindings never touches them; they are only
        // handed to the base class constructor.
        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.dialogTitle, 16);

        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.linkVisibilityGroup, 17);

        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.showFellowTravelersIcon, 18);

        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.fellowTravelersCountSpace, 19);

    }

    /**
     * Starts with every bit set. The constructor's invalidateAll call then replaces it with the
     * single full-rebind bit 0x10000. Bit meanings follow the flag mapping at the end of the
     * class, and every read or write happens under the instance lock.
     */
    private long mDirtyFlags = -1L;

    /**
     * Scans the inflated root once with mapBindings, producing a 20-element array of views and
     * included bindings indexed by slot, and passes it to the private constructor.
     */
    public TripShareFellowTravelersBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private TripShareFellowTravelersBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 15 is the number of local field ids this class observes, 0 to 14, matching the cases in
        // onFieldChange and the ids given to updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 15
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[16]
                , (com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding) bindings[15]
                , (com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding) bindings[14]
                , (android.view.View) bindings[11]
                , (android.widget.Space) bindings[19]
                , (com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[8]
                , (android.widget.ProgressBar) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[18]
        );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views, so the tags are free once the views are held in fields.
        this.bottomSheetContainer.setTag(null);
        this.bottomSheetContent.setTag(null);
        this.cancelButton.setTag(null);
        this.copyLinkButton.setTag(null);
        // Registers each included binding as a child of this one, so that its rebinds are tied to
        // this binding's passes rather than run on their own.
        setContainedBinding(this.fellowTravelersAvatar1);
        setContainedBinding(this.fellowTravelersAvatar2);
        this.fellowTravelersClickDelegate.setTag(null);
        setContainedBinding(this.fellowTravelersCountText);
        this.fellowTravelersText.setTag(null);
        this.inviteByEmailButton.setTag(null);
        this.linkVisibilityChangeButton.setTag(null);
        this.linkVisibilityLimitedIcon.setTag(null);
        this.linkVisibilitySummary.setTag(null);
        this.menuDivider.setTag(null);
        this.progressBar.setTag(null);
        this.shareTripButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view even before a view model is
        // set. With a null view model, every value bound in that pass is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is needed because LiveData callbacks and setViewModel change the same flags
        // that executeBindings reads and clears.
        synchronized (this) {
            // Assigns rather than ORs: bit 16 alone is enough, because every read and apply mask
            // in executeBindings includes 0x10000, so one pass refreshes all views.
            mDirtyFlags = 0x10000L;
        }
        // The three included bindings are invalidated too, so their own views are rebuilt in the
        // next pass. A single rebind is then scheduled for the whole tree.
        fellowTravelersCountText.invalidateAll();
        fellowTravelersAvatar2.invalidateAll();
        fellowTravelersAvatar1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock first. It then asks each included binding
        // in turn and returns true on the first that still has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fellowTravelersCountText.hasPendingBindings()) {
            return true;
        }
        if (fellowTravelersAvatar2.hasPendingBindings()) {
            return true;
        }
        if (fellowTravelersAvatar1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((com.pelratra.android.trips.share.viewmodels.TripShareViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 ViewModel) {
        // There is no equality check, so setting the same instance again still dirties the
        // view-model bit and schedules a full rebind.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 15 (0x8000) is part of every mask in executeBindings. A new view model therefore
            // re-reads every LiveData and click listener, and moves each observer from the old
            // LiveData to the new one.
            mDirtyFlags |= 0x8000L;
        }
        // Tells anyone observing this binding that property 56 changed, then schedules the pass
        // that applies it.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the three included bindings, so their LiveData observation
        // follows the same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        fellowTravelersCountText.setLifecycleOwner(lifecycleOwner);
        fellowTravelersAvatar2.setLifecycleOwner(lifecycleOwner);
        fellowTravelersAvatar1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change callback by the local field id under which the object was
        // registered. Ids 0 to 2, 4 to 6, 8 to 10 and 12 to 14 are the LiveData registered in
        // executeBindings, and 3, 7 and 11 are the included bindings. Returning true asks the
        // runtime for a rebind; an unknown id falls through and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLinkSharingEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelFellowTravelersDialogTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeFellowTravelersAvatar1((com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding) object, fieldId);
            case 4:
                return onChangeViewModelIsFellowTravelerAvatarVisibleInt0((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelFellowTravelerAdditionalCountVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelIsFellowTravelerAvatarVisibleInt1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangeFellowTravelersCountText((com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding) object, fieldId);
            case 8:
                return onChangeViewModelTripChangeShareAccessLabel((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 9:
                return onChangeViewModelFellowTravelerAdditionalCountViewModel((androidx.lifecycle.LiveData<com.pelratra.android.common.uicomponents.AvatarViewModel>) object, fieldId);
            case 10:
                return onChangeViewModelSharingAccessDescription((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 11:
                return onChangeFellowTravelersAvatar2((com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding) object, fieldId);
            case 12:
                return onChangeViewModelGetFellowTravelerAvatarViewModelInt1((androidx.lifecycle.LiveData<com.pelratra.android.common.uicomponents.AvatarViewModel>) object, fieldId);
            case 13:
                return onChangeViewModelGetFellowTravelerAvatarViewModelInt0((androidx.lifecycle.LiveData<com.pelratra.android.common.uicomponents.AvatarViewModel>) object, fieldId);
            case 14:
                return onChangeViewModelSharingAccessPublic((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * The same pattern holds for every handler below. Only the whole-object notification BR._all
     * sets the input's bit and returns true; any other field id is ignored and returns false, so
     * no rebind follows. Here the bit is 0x80.
     */
    private boolean onChangeFellowTravelersCountText(com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding FellowTravelersCountText, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 for the second avatar binding. Like 0x8 and 0x80, it is left out of the read mask
     * 0x1f777, so setting it only triggers a pass in which the included bindings run.
     */
    private boolean onChangeFellowTravelersAvatar2(com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding FellowTravelersAvatar2, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFellowTravelersAvatar1(com.pelratra.android.appbase.databinding.AvatarTextPlaceholderBinding FellowTravelersAvatar1, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives only the progress bar's visibility. The MutableLiveData type makes no
     * difference to how the change is recorded.
     */
    private boolean onChangeViewModelLoadingVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingVisible, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 drives the limited-visibility icon, which executeBindings shows when this value
     * is not true.
     */
    private boolean onChangeViewModelSharingAccessPublic(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSharingAccessPublic, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 controls only the visibility of the second avatar. Its view model has a separate
     * bit, 0x1000, so the two can change independently.
     */
    private boolean onChangeViewModelIsFellowTravelerAvatarVisibleInt1(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFellowTravelerAvatarVisibleInt1, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 refreshes only the text of linkVisibilityChangeButton; its click listener depends
     * on the view-model bit instead.
     */
    private boolean onChangeViewModelTripChangeShareAccessLabel(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelTripChangeShareAccessLabel, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 carries the AvatarViewModel shown in the fellowTravelersCountText include, whose
     * visibility has its own bit, 0x20.
     */
    private boolean onChangeViewModelFellowTravelerAdditionalCountViewModel(androidx.lifecycle.LiveData<com.pelratra.android.common.uicomponents.AvatarViewModel> ViewModelFellowTravelerAdditionalCountViewModel, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Index 1 of getFellowTravelerAvatarViewModel feeds fellowTravelersAvatar2, while index 0,
     * below under bit 0x2000, feeds fellowTravelersAvatar1.
     */
    private boolean onChangeViewModelGetFellowTravelerAvatarViewModelInt1(androidx.lifecycle.LiveData<com.pelratra.android.common.uicomponents.AvatarViewModel> ViewModelGetFellowTravelerAvatarViewModelInt1, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSharingAccessDescription(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelSharingAccessDescription, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 drives three views at once: the copy link button, the menu divider and the share
     * trip button.
     */
    private boolean onChangeViewModelLinkSharingEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLinkSharingEnabled, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGetFellowTravelerAvatarViewModelInt0(androidx.lifecycle.LiveData<com.pelratra.android.common.uicomponents.AvatarViewModel> ViewModelGetFellowTravelerAvatarViewModelInt0, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 updates fellowTravelersText, not the view found by the dialogTitle id.
     */
    private boolean onChangeViewModelFellowTravelersDialogTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelFellowTravelersDialogTitle, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFellowTravelerAdditionalCountVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFellowTravelerAdditionalCountVisible, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsFellowTravelerAvatarVisibleInt0(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFellowTravelerAvatarVisibleInt0, int fieldId) {
        if (fieldId == com.pelratra.android.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a LiveData that emits during this pass sets
        // fresh bits and schedules another pass, instead of having its change wiped by a later
        // clear.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null or false. An apply block below runs only when the read block
        // with the same mask has run, so a skipped read never pushes a stale null into a view.
        androidx.lifecycle.LiveData<com.pelratra.android.common.uicomponents.AvatarViewModel> ViewModelGetFellowTravelerAvatarViewModelInt0 = null;
        java.lang.Boolean ViewModelLinkSharingEnabledGetValue = null;
        java.lang.Boolean ViewModelIsFellowTravelerAvatarVisibleInt0GetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSharingAccessPublic = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelSharingAccessDescription = null;
        // Read once into a local so the whole pass uses one view model reference, even if
        // setViewModel replaces the field meanwhile.
        com.pelratra.android.trips.share.viewmodels.TripShareViewModel2 ViewModel = mViewModel;
        androidx.lifecycle.LiveData<com.pelratra.android.common.uicomponents.AvatarViewModel> ViewModelGetFellowTravelerAvatarViewModelInt1 = null;
        com.pelratra.android.common.uicomponents.AvatarViewModel ViewModelGetFellowTravelerAvatarViewModelInt1GetValue = null;
        java.lang.CharSequence ViewModelTripChangeShareAccessLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLinkSharingEnabled = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelFellowTravelersDialogTitle = null;
        androidx.lifecycle.LiveData<com.pelratra.android.common.uicomponents.AvatarViewModel> ViewModelFellowTravelerAdditionalCountViewModel = null;
        android.view.View.OnClickListener ViewModelOnInviteByEmailButtonClicked = null;
        android.view.View.OnClickListener ViewModelOnShareLinkButtonClicked = null;
        com.pelratra.android.common.uicomponents.AvatarViewModel ViewModelFellowTravelerAdditionalCountViewModelGetValue = null;
        android.view.View.OnClickListener ViewModelOnChangeShareAccessButtonClicked = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFellowTravelerAvatarVisibleInt0 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFellowTravelerAvatarVisibleInt1 = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelTripChangeShareAccessLabel = null;
        android.view.View.OnClickListener ViewModelOnCancelButtonClicked = null;
        java.lang.Boolean ViewModelLoadingVisibleGetValue = null;
        android.view.View.OnClickListener ViewModelOnCopyLinkButtonClicked = null;
        com.pelratra.android.common.uicomponents.AvatarViewModel ViewModelGetFellowTravelerAvatarViewModelInt0GetValue = null;
        java.lang.CharSequence ViewModelSharingAccessDescriptionGetValue = null;
        java.lang.String ViewModelFellowTravelersDialogTitleGetValue = null;
        java.lang.Boolean ViewModelIsFellowTravelerAvatarVisibleInt1GetValue = null;
        android.view.View.OnClickListener ViewModelOnShowFellowTravelersButtonClicked = null;
        boolean ViewModelSharingAccessPublicGetValueRelease = false;
        java.lang.Boolean ViewModelSharingAccessPublicGetValue = null;
        java.lang.Boolean ViewModelFellowTravelerAdditionalCountVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFellowTravelerAdditionalCountVisible = null;

        // 0x1f777 covers every bit except 0x8, 0x80 and 0x800, the included-binding bits. A change
        // reported only by an included binding therefore skips all reads, and those bindings are
        // refreshed by the executeBindingsOn calls at the end.
        if ((dirtyFlags & 0x1f777L) != 0) {


            // Example: if only linkSharingEnabled emits, dirtyFlags is 0x1. 0x1 & 0x18001 is
            // nonzero, so this block and the apply block with the same mask run, and every other
            // read and apply block is skipped.
            if ((dirtyFlags & 0x18001L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.linkSharingEnabled
                        ViewModelLinkSharingEnabled = ViewModel.getLinkSharingEnabled();
                    }
                    // Called even when the LiveData is null. It moves local field 0 off any
                    // LiveData observed before and onto the new one, or just drops the old
                    // observer when there is none.
                    updateLiveDataRegistration(0, ViewModelLinkSharingEnabled);


                    if (ViewModelLinkSharingEnabled != null) {
                        // read ViewModel.linkSharingEnabled.getValue()
                        ViewModelLinkSharingEnabledGetValue = ViewModelLinkSharingEnabled.getValue();
                    }
            }
            // Click listeners are plain values, not LiveData, so they are re-read only when the
            // view model changes or everything is invalidated (bits 0x8000 or 0x10000).
            if ((dirtyFlags & 0x18000L) != 0) {



                    if (ViewModel != null) {
                        // read ViewModel.onShareLinkButtonClicked
                        ViewModelOnShareLinkButtonClicked = ViewModel.getOnShareLinkButtonClicked();
                        // read ViewModel.onChangeShareAccessButtonClicked
                        ViewModelOnChangeShareAccessButtonClicked = ViewModel.getOnChangeShareAccessButtonClicked();
                        // read ViewModel.onCancelButtonClicked
                        ViewModelOnCancelButtonClicked = ViewModel.getOnCancelButtonClicked();
                        // read ViewModel.onShowFellowTravelersButtonClicked
                        ViewModelOnShowFellowTravelersButtonClicked = ViewModel.getOnShowFellowTravelersButtonClicked();
                        // read ViewModel.onInviteByEmailButtonClicked
                        ViewModelOnInviteByEmailButtonClicked = ViewModel.getOnInviteByEmailButtonClicked();
                        // read ViewModel.onCopyLinkButtonClicked
                        ViewModelOnCopyLinkButtonClicked = ViewModel.getOnCopyLinkButtonClicked();
                    }
            }
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.loadingVisible
                        ViewModelLoadingVisible = ViewModel.getLoadingVisible();
                    }
                    // The registration id 1 must match case 1 in onFieldChange, or emissions would
                    // dirty the wrong bit.
                    updateLiveDataRegistration(1, ViewModelLoadingVisible);


                    if (ViewModelLoadingVisible != null) {
                        // read ViewModel.loadingVisible.getValue()
                        ViewModelLoadingVisibleGetValue = ViewModelLoadingVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.fellowTravelersDialogTitle
                        ViewModelFellowTravelersDialogTitle = ViewModel.getFellowTravelersDialogTitle();
                    }
                    updateLiveDataRegistration(2, ViewModelFellowTravelersDialogTitle);


                    if (ViewModelFellowTravelersDialogTitle != null) {
                        // read ViewModel.fellowTravelersDialogTitle.getValue()
                        ViewModelFellowTravelersDialogTitleGetValue = ViewModelFellowTravelersDialogTitle.getValue();
                    }
            }
            // Index 0 feeds the visibility of fellowTravelersAvatar1; index 1 further below feeds
            // fellowTravelersAvatar2.
            if ((dirtyFlags & 0x18010L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isFellowTravelerAvatarVisible(0)
                        ViewModelIsFellowTravelerAvatarVisibleInt0 = ViewModel.isFellowTravelerAvatarVisible(0);
                    }
                    updateLiveDataRegistration(4, ViewModelIsFellowTravelerAvatarVisibleInt0);


                    if (ViewModelIsFellowTravelerAvatarVisibleInt0 != null) {
                        // read ViewModel.isFellowTravelerAvatarVisible(0).getValue()
                        ViewModelIsFellowTravelerAvatarVisibleInt0GetValue = ViewModelIsFellowTravelerAvatarVisibleInt0.getValue();
                    }
            }
            // Controls whether the fellowTravelersCountText include is visible, separately from
            // the AvatarViewModel it shows.
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.fellowTravelerAdditionalCountVisible
                        ViewModelFellowTravelerAdditionalCountVisible = ViewModel.getFellowTravelerAdditionalCountVisible();
                    }
                    updateLiveDataRegistration(5, ViewModelFellowTravelerAdditionalCountVisible);


                    if (ViewModelFellowTravelerAdditionalCountVisible != null) {
                        // read ViewModel.fellowTravelerAdditionalCountVisible.getValue()
                        ViewModelFellowTravelerAdditionalCountVisibleGetValue = ViewModelFellowTravelerAdditionalCountVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isFellowTravelerAvatarVisible(1)
                        ViewModelIsFellowTravelerAvatarVisibleInt1 = ViewModel.isFellowTravelerAvatarVisible(1);
                    }
                    updateLiveDataRegistration(6, ViewModelIsFellowTravelerAvatarVisibleInt1);


                    if (ViewModelIsFellowTravelerAvatarVisibleInt1 != null) {
                        // read ViewModel.isFellowTravelerAvatarVisible(1).getValue()
                        ViewModelIsFellowTravelerAvatarVisibleInt1GetValue = ViewModelIsFellowTravelerAvatarVisibleInt1.getValue();
                    }
            }
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.tripChangeShareAccessLabel
                        ViewModelTripChangeShareAccessLabel = ViewModel.getTripChangeShareAccessLabel();
                    }
                    updateLiveDataRegistration(8, ViewModelTripChangeShareAccessLabel);


                    if (ViewModelTripChangeShareAccessLabel != null) {
                        // read ViewModel.tripChangeShareAccessLabel.getValue()
                        ViewModelTripChangeShareAccessLabelGetValue = ViewModelTripChangeShareAccessLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.fellowTravelerAdditionalCountViewModel
                        ViewModelFellowTravelerAdditionalCountViewModel = ViewModel.getFellowTravelerAdditionalCountViewModel();
                    }
                    updateLiveDataRegistration(9, ViewModelFellowTravelerAdditionalCountViewModel);


                    if (ViewModelFellowTravelerAdditionalCountViewModel != null) {
                        // read ViewModel.fellowTravelerAdditionalCountViewModel.getValue()
                        ViewModelFellowTravelerAdditionalCountViewModelGetValue = ViewModelFellowTravelerAdditionalCountViewModel.getValue();
                    }
            }
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.sharingAccessDescription
                        ViewModelSharingAccessDescription = ViewModel.getSharingAccessDescription();
                    }
                    updateLiveDataRegistration(10, ViewModelSharingAccessDescription);


                    if (ViewModelSharingAccessDescription != null) {
                        // read ViewModel.sharingAccessDescription.getValue()
                        ViewModelSharingAccessDescriptionGetValue = ViewModelSharingAccessDescription.getValue();
                    }
            }
            // Mask 0x19000 is bit 0x1000 plus the view-model and full-rebind bits; the apply block
            // at the same mask hands the value to fellowTravelersAvatar2.
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.getFellowTravelerAvatarViewModel(1)
                        ViewModelGetFellowTravelerAvatarViewModelInt1 = ViewModel.getFellowTravelerAvatarViewModel(1);
                    }
                    updateLiveDataRegistration(12, ViewModelGetFellowTravelerAvatarViewModelInt1);


                    if (ViewModelGetFellowTravelerAvatarViewModelInt1 != null) {
                        // read ViewModel.getFellowTravelerAvatarViewModel(1).getValue()
                        ViewModelGetFellowTravelerAvatarViewModelInt1GetValue = ViewModelGetFellowTravelerAvatarViewModelInt1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.getFellowTravelerAvatarViewModel(0)
                        ViewModelGetFellowTravelerAvatarViewModelInt0 = ViewModel.getFellowTravelerAvatarViewModel(0);
                    }
                    updateLiveDataRegistration(13, ViewModelGetFellowTravelerAvatarViewModelInt0);


                    if (ViewModelGetFellowTravelerAvatarViewModelInt0 != null) {
                        // read ViewModel.getFellowTravelerAvatarViewModel(0).getValue()
                        ViewModelGetFellowTravelerAvatarViewModelInt0GetValue = ViewModelGetFellowTravelerAvatarViewModelInt0.getValue();
                    }
            }
            // safeUnbox turns a null Boolean into false before the negation, so the limited icon
            // gets true when the value is null or false. Example: a value of TRUE gives !true =
            // false and hides the icon, while null gives !false = true and shows it.
            if ((dirtyFlags & 0x1c000L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.sharingAccessPublic
                        ViewModelSharingAccessPublic = ViewModel.getSharingAccessPublic();
                    }
                    updateLiveDataRegistration(14, ViewModelSharingAccessPublic);


                    if (ViewModelSharingAccessPublic != null) {
                        // read ViewModel.sharingAccessPublic.getValue()
                        ViewModelSharingAccessPublicGetValue = ViewModelSharingAccessPublic.getValue();
                    }


                    // read !ViewModel.sharingAccessPublic.getValue()
                    ViewModelSharingAccessPublicGetValueRelease = !androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSharingAccessPublicGetValue);
            }
        }
        // All six listeners are set together. With a null view model they are all set to null,
        // which removes any listener attached in an earlier pass.
        if ((dirtyFlags & 0x18000L) != 0) {

            this.cancelButton.setOnClickListener(ViewModelOnCancelButtonClicked);
            this.copyLinkButton.setOnClickListener(ViewModelOnCopyLinkButtonClicked);
            this.fellowTravelersClickDelegate.setOnClickListener(ViewModelOnShowFellowTravelersButtonClicked);
            this.inviteByEmailButton.setOnClickListener(ViewModelOnInviteByEmailButtonClicked);
            this.linkVisibilityChangeButton.setOnClickListener(ViewModelOnChangeShareAccessButtonClicked);
            this.shareTripButton.setOnClickListener(ViewModelOnShareLinkButtonClicked);
        }
        // One Boolean drives the three link-sharing views, so they are always shown or hidden
        // together.
        if ((dirtyFlags & 0x18001L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.copyLinkButton, ViewModelLinkSharingEnabledGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.menuDivider, ViewModelLinkSharingEnabledGetValue);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.shareTripButton, ViewModelLinkSharingEnabledGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            // Visibility is applied to the include's root view, while its content comes from
            // setViewModel below under a separate bit.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.fellowTravelersAvatar1.getRoot(), ViewModelIsFellowTravelerAvatarVisibleInt0GetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            // The included binding's own pass is run by the executeBindingsOn calls at the end,
            // after all three includes have their new view models.
            this.fellowTravelersAvatar1.setViewModel(ViewModelGetFellowTravelerAvatarViewModelInt0GetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.fellowTravelersAvatar2.getRoot(), ViewModelIsFellowTravelerAvatarVisibleInt1GetValue);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            this.fellowTravelersAvatar2.setViewModel(ViewModelGetFellowTravelerAvatarViewModelInt1GetValue);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            // The count placeholder follows the same split: this bit sets visibility, and bit
            // 0x200 below sets its view model.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.fellowTravelersCountText.getRoot(), ViewModelFellowTravelerAdditionalCountVisibleGetValue);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            this.fellowTravelersCountText.setViewModel(ViewModelFellowTravelerAdditionalCountViewModelGetValue);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, so re-emitting an unchanged value does not reset the TextView.
            TextViewBindingAdapter.setText(this.fellowTravelersText, ViewModelFellowTravelersDialogTitleGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            TextViewBindingAdapter.setText(this.linkVisibilityChangeButton, ViewModelTripChangeShareAccessLabelGetValue);
        }
        // Mask 0x1c000 is bit 0x4000 plus the view-model and full-rebind bits, matching the read
        // block that computed the negated value.
        if ((dirtyFlags & 0x1c000L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.linkVisibilityLimitedIcon, ViewModelSharingAccessPublicGetValueRelease);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            TextViewBindingAdapter.setText(this.linkVisibilitySummary, ViewModelSharingAccessDescriptionGetValue);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            // Only visibility is bound here; the bar's progress itself is not set by this class.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.progressBar, ViewModelLoadingVisibleGetValue);
        }
        // Runs the included bindings' pending work now, within this pass, so their views reflect
        // the view models assigned above. These calls are made whatever bits were set, which is
        // how changes flagged only with 0x8, 0x80 or 0x800 get applied.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.fellowTravelersCountText);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.fellowTravelersAvatar2);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.fellowTravelersAvatar1);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.linkSharingEnabled
        flag 1 (0x2L): viewModel.loadingVisible
        flag 2 (0x4L): viewModel.fellowTravelersDialogTitle
        flag 3 (0x8L): fellowTravelersAvatar1
        flag 4 (0x10L): viewModel.isFellowTravelerAvatarVisible(0)
        flag 5 (0x20L): viewModel.fellowTravelerAdditionalCountVisible
        flag 6 (0x40L): viewModel.isFellowTravelerAvatarVisible(1)
        flag 7 (0x80L): fellowTravelersCountText
        flag 8 (0x100L): viewModel.tripChangeShareAccessLabel
        flag 9 (0x200L): viewModel.fellowTravelerAdditionalCountViewModel
        flag 10 (0x400L): viewModel.sharingAccessDescription
        flag 11 (0x800L): fellowTravelersAvatar2
        flag 12 (0x1000L): viewModel.getFellowTravelerAvatarViewModel(1)
        flag 13 (0x2000L): viewModel.getFellowTravelerAvatarViewModel(0)
        flag 14 (0x4000L): viewModel.sharingAccessPublic
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
    flag mapping end*/
}
