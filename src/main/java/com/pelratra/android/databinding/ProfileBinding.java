/*
 * Binds a ProfileViewModel to the profile screen and its seven included section layouts, keeping
 * the text, visibility and click handling of the header views in step with the view model's
 * LiveData values. Each LiveData the layout reads owns one of sixteen observed slots. A change on
 * slot N reaches onFieldChange, which sets bit N of mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits, re-reads and re-registers only the affected
 * LiveData, pushes the new values into the views and finally runs each included binding.
 * setViewModel sets bit 16 and invalidateAll sets bit 17, and either one forces every slot to be
 * re-read; clicks on the photo area come back through _internalCallbackOnClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.profile.ProfileViewModel;

/**
 * Implements the click callback so the two IndexedClickListener instances built in the constructor
 * can hand clicks back to this binding together with their index.
 */
public class ProfileBinding extends ProfileBindingBase implements IndexedClickListener.ClickCallback {

    /**
     * Tells mapBindings which layouts are included inside which parent view and which binding
     * slots the resulting section bindings fill.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have an id but no binding expression to the slot where mapBindings
     * stores them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized for the same 24 binding slots that the public constructor asks mapBindings to
        // fill.
        sIncludes = new IncludedLayouts(24);
        // All seven included sections sit inside the view in slot 1, which becomes contentLayout,
        // and take slots 12 to 18 in the same order as the layout names and layout ids. The
        // private constructor reads them back from those slots, for example slot 13 becomes
        // personalDetailsSection and slot 18 becomes the logout section.
        sIncludes.setIncludes(1,
                new String[]{"profile_signin_section", "profile_personal_details_section", "profile_features_section", "profile_settings_section", "profile_info_section", "profile_admin_section", "profile_logout_section"},
                new int[]{12, 13, 14, 15, 16, 17, 18},
                new int[]{AppResources.LayoutIds.profile_signin_section, AppResources.LayoutIds.profile_personal_details_section, AppResources.LayoutIds.profile_features_section,
                        AppResources.LayoutIds.profile_settings_section, AppResources.LayoutIds.profile_info_section, AppResources.LayoutIds.profile_admin_section, AppResources.LayoutIds.profile_logout_section});

        // The toolbar, scroll view, loading progress bar, barrier and settings section title land
        // in slots 19 to 23, and the private constructor casts each of those slots to the matching
        // view type for the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 19);
        sViewsWithIds.put(AppResources.ViewIds.scroll, 20);
        sViewsWithIds.put(AppResources.ViewIds.loadingSign, 21);
        sViewsWithIds.put(AppResources.ViewIds.headerViewBarrier, 22);
        sViewsWithIds.put(AppResources.ViewIds.tvSettingsSectionTitle, 23);
    }

    /**
     * Created on the first rebind that has a view model and then kept, so later rebinds only swap
     * the view model it forwards to instead of allocating a new listener.
     */
    private HomeAirportClickListener mViewModelEditHomeAirportTextViewClickAndroidViewViewOnClickListener;
    /**
     * contentLayout and the five section bindings below are held by this class, while the sign-in
     * and logout sections are handed to the base constructor and read back from there.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    private final com.pelratra.android.databinding.PersonalDetailsSectionBinding personalDetailsSection;
    private final com.pelratra.android.databinding.FeaturesSectionBinding featuresSection;
    private final com.pelratra.android.databinding.ProfileSettingsBindingBase settingsSection;
    private final com.pelratra.android.databinding.ProfileInfoSectionBinding infoSection;
    private final com.pelratra.android.databinding.AdminSectionBinding adminSection;
    /**
     * Carries index 2, which the edit button branch of _internalCallbackOnClick handles; it is
     * attached to btnProfilePhotoEdit when bit 17 is set.
     */
    private final android.view.View.OnClickListener profilePhotoEditClickListener;
    /**
     * Carries index 1; executeBindings attaches it to profilePhotoLayout together with that
     * layout's clickable state.
     */
    private final android.view.View.OnClickListener profilePhotoLayoutClickListener;

    /**
     * mapBindings walks the root view and fills a 24-slot array with the views and included
     * bindings described by sIncludes and sViewsWithIds; the private constructor then picks them
     * out by slot number.
     */
    public ProfileBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 24, sIncludes, sViewsWithIds));
    }

    private ProfileBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The 16 is the number of observed slots, matching cases 0 to 15 in onFieldChange. Every
        // cast below depends on the slot numbers matching the layout, so moving a view means
        // changing this list, sIncludes and sViewsWithIds together.
        super(_bindingComponent, _root, 16
                , (android.widget.ImageView) _bindings[5]
                , (androidx.constraintlayout.widget.Barrier) _bindings[22]
                , (android.widget.ImageView) _bindings[4]
                , (android.widget.ProgressBar) _bindings[21]
                , (com.pelratra.android.databinding.ProfileLogoutSectionBinding) _bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[2]
                , (com.pelratra.android.databinding.ProfileSignInSectionBinding) _bindings[12]
                , (androidx.core.widget.NestedScrollView) _bindings[20]
                , (com.pelratra.android.appbase.ui.component.R9Toolbar) _bindings[19]
                , (android.widget.LinearLayout) _bindings[0]
                , (com.google.android.material.textview.MaterialTextView) _bindings[7]
                , (com.google.android.material.textview.MaterialTextView) _bindings[8]
                , (com.google.android.material.textview.MaterialTextView) _bindings[10]
                , (com.google.android.material.textview.MaterialTextView) _bindings[9]
                , (com.google.android.material.textview.MaterialTextView) _bindings[23]
                , (com.google.android.material.textview.MaterialTextView) _bindings[11]
                , (com.google.android.material.textview.MaterialTextView) _bindings[3]
                , (com.google.android.material.textview.MaterialTextView) _bindings[6]
        );
        
        // Bound views carry a tag in the inflated layout that mapBindings used to find them;
        // clearing it leaves the tag free once the view is held by this binding.
        this.btnProfilePhotoEdit.setTag(null);
        this.ivProfilePhoto.setTag(null);
        // Registers the section as contained in this binding, so a rebind request from the section
        // is routed through this binding.
        setContainedBinding(this.logoutSection);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[1];
        this.contentLayout.setTag(null);
        this.personalDetailsSection = (com.pelratra.android.databinding.PersonalDetailsSectionBinding) _bindings[13];
        setContainedBinding(this.personalDetailsSection);
        this.featuresSection = (com.pelratra.android.databinding.FeaturesSectionBinding) _bindings[14];
        setContainedBinding(this.featuresSection);
        this.settingsSection = (com.pelratra.android.databinding.ProfileSettingsBindingBase) _bindings[15];
        setContainedBinding(this.settingsSection);
        this.infoSection = (com.pelratra.android.databinding.ProfileInfoSectionBinding) _bindings[16];
        setContainedBinding(this.infoSection);
        this.adminSection = (com.pelratra.android.databinding.AdminSectionBinding) _bindings[17];
        setContainedBinding(this.adminSection);
        this.profilePhotoLayout.setTag(null);
        setContainedBinding(this.profileSignInSection);
        this.toolbarFrameLayout.setTag(null);
        this.tvEmailHeader.setTag(null);
        this.tvHomeAirport.setTag(null);
        this.tvPersonalDetailsSectionTitle.setTag(null);
        this.tvSetHomeAirport.setTag(null);
        this.tvToolsSectionTitle.setTag(null);
        this.tvUserInitial.setTag(null);
        this.tvUserName.setTag(null);
        // Tags the root view with this binding so it can be looked up from the view later.
        setRootTag(_root);
        // listeners
        this.profilePhotoEditClickListener = new IndexedClickListener(this, 2);
        // The indexes 1 and 2 are the sourceId values that _internalCallbackOnClick switches on.
        this.profilePhotoLayoutClickListener = new IndexedClickListener(this, 1);
        // Runs last because invalidateAll touches every section field. It replaces the all-ones
        // initial value of mDirtyFlags with bit 17 alone, which still makes the first pass read
        // every slot.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 17, so earlier pending bits are dropped; nothing is lost because
     * bit 17 is part of every read mask in executeBindings. It then invalidates all seven sections
     * and schedules one rebind.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under the lock on this
        // binding, since LiveData change callbacks and executeBindings touch the same field.
        synchronized (this) {
            mDirtyFlags = 0x20000L;
        }
        // Sections are reset as well, so the pass that follows rebinds the whole screen and not
        // only the header views.
        profileSignInSection.invalidateAll();
        personalDetailsSection.invalidateAll();
        featuresSection.invalidateAll();
        settingsSection.invalidateAll();
        infoSection.invalidateAll();
        adminSection.invalidateAll();
        logoutSection.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true when this binding has any dirty bit or any of the seven sections still has
     * pending work. The checks stop at the first hit, own flags first.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileSignInSection.hasPendingBindings()) {
            return true;
        }
        if (personalDetailsSection.hasPendingBindings()) {
            return true;
        }
        if (featuresSection.hasPendingBindings()) {
            return true;
        }
        if (settingsSection.hasPendingBindings()) {
            return true;
        }
        if (infoSection.hasPendingBindings()) {
            return true;
        }
        if (adminSection.hasPendingBindings()) {
            return true;
        }
        if (logoutSection.hasPendingBindings()) {
            return true;
        }
        // Reached only when no bit is set here and every section reports nothing pending.
        return false;
    }

    /**
     * Hands the same owner to all sections, since each section observes its own LiveData and must
     * follow the same lifecycle as the screen.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profileSignInSection.setLifecycleOwner(lifecycleOwner);
        personalDetailsSection.setLifecycleOwner(lifecycleOwner);
        featuresSection.setLifecycleOwner(lifecycleOwner);
        settingsSection.setLifecycleOwner(lifecycleOwner);
        infoSection.setLifecycleOwner(lifecycleOwner);
        adminSection.setLifecycleOwner(lifecycleOwner);
        logoutSection.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number a change was registered under, and the return value tells
     * the caller whether a rebind is needed. Slots 1 and 6 carry the logout and sign-in section
     * bindings; every other slot carries a LiveData from the view model.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHomeAirportText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeLogoutSection((com.pelratra.android.databinding.ProfileLogoutSectionBinding) object, fieldId);
            case 2:
                return onChangeViewModelUserNameText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 3:
                return onChangeViewModelEditHomeAirportRowVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelProfilePhotoImageViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelProfilePhotoLayoutVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeProfileSignInSection((com.pelratra.android.databinding.ProfileSignInSectionBinding) object, fieldId);
            case 7:
                return onChangeViewModelSetAirportText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8:
                return onChangeViewModelUserInitialTextViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelEmailTextViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10:
                return onChangeViewModelProfilePhotoEditVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 11:
                return onChangeViewModelUserInitialText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12:
                return onChangeViewModelEmailAddressText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 13:
                return onChangeViewModelToolsSectionVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14:
                return onChangeViewModelHomeAirportTextViewVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15:
                return onChangeViewModelPersonalDetailsRowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot number leaves the flags untouched and reports that no rebind is needed.
        return false;
    }

    /**
     * Every handler follows the same rule: fieldId 0 is the whole-object change, so it sets that
     * slot's bit (here bit 0, 0x1) and returns true, while any other fieldId returns false. Bit 0
     * drives the text of tvHomeAirport.
     */
    private boolean onChangeViewModelHomeAirportText(androidx.lifecycle.LiveData<java.lang.String> viewModelHomeAirportText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 is left out of the 0x3ffbd mask in executeBindings and no view update tests it, so a
     * change here only causes a pass in which the logout section applies its own bindings through
     * executeBindingsOn.
     */
    private boolean onChangeLogoutSection(com.pelratra.android.databinding.ProfileLogoutSectionBinding logoutSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 (0x4) drives the text of tvUserName.
     */
    private boolean onChangeViewModelUserNameText(androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelUserNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 (0x8) drives the visibility of tvSetHomeAirport.
     */
    private boolean onChangeViewModelEditHomeAirportRowVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEditHomeAirportRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 (0x10) drives the visibility of ivProfilePhoto.
     */
    private boolean onChangeViewModelProfilePhotoImageViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProfilePhotoImageViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 (0x20) drives the visibility of profilePhotoLayout itself.
     */
    private boolean onChangeViewModelProfilePhotoLayoutVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProfilePhotoLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 6 (0x40), like bit 1, is kept out of the read mask; it only triggers a pass that reaches
     * the sign-in section through executeBindingsOn.
     */
    private boolean onChangeProfileSignInSection(com.pelratra.android.databinding.ProfileSignInSectionBinding profileSignInSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 (0x80) drives the text of tvSetHomeAirport.
     */
    private boolean onChangeViewModelSetAirportText(androidx.lifecycle.LiveData<java.lang.String> viewModelSetAirportText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 (0x100) drives the visibility of tvUserInitial.
     */
    private boolean onChangeViewModelUserInitialTextViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUserInitialTextViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 9 (0x200) drives the visibility of both tvEmailHeader and tvUserName.
     */
    private boolean onChangeViewModelEmailTextViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmailTextViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 10 (0x400) drives the visibility of the edit button and also whether profilePhotoLayout
     * is clickable.
     */
    private boolean onChangeViewModelProfilePhotoEditVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelProfilePhotoEditVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 11 (0x800) drives the text of tvUserInitial.
     */
    private boolean onChangeViewModelUserInitialText(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserInitialText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 (0x1000) drives the text of tvEmailHeader.
     */
    private boolean onChangeViewModelEmailAddressText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelEmailAddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 13 (0x2000) drives the visibility of tvToolsSectionTitle.
     */
    private boolean onChangeViewModelToolsSectionVisible(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelToolsSectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 14 (0x4000) drives the visibility of tvHomeAirport.
     */
    private boolean onChangeViewModelHomeAirportTextViewVisible(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHomeAirportTextViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 15 (0x8000) drives the visibility of tvPersonalDetailsSectionTitle.
     */
    private boolean onChangeViewModelPersonalDetailsRowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPersonalDetailsRowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts null. Bit 16 makes the next pass re-read every slot from the new view model and hand
     * it to all seven sections.
     */
    @Override
    public void setViewModel(ProfileViewModel ViewModel) {
        // Written before the lock is taken; a pass that is already running keeps the view model it
        // copied at its start.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        // Uses variable id 56, the same id that setVariable accepts.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Only variable id 56 is accepted and routed to setViewModel; any other id returns false and
     * changes nothing. A value that is not a ProfileViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A change that arrives while this pass
        // runs then sets fresh bits and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These defaults stand when the view model or one of its LiveData is null. Any block that
        // runs then pushes null text and null visibility values, removes the home airport row's
        // listener and makes the photo layout non-clickable.
        String viewModelHomeAirportTextGet = null;
        Boolean viewModelProfilePhotoEditVisibleGet = null;
        boolean viewModelProfilePhotoEditVisibleSafeUnbox = false;
        Boolean viewModelPersonalDetailsRowVisibleGet = null;
        Boolean viewModelHomeAirportTextViewVisibleGet = null;
        Boolean viewModelProfilePhotoImageViewVisibleGet = null;
        Boolean viewModelProfilePhotoLayoutVisibleGet = null;
        String viewModelSetAirportTextGet = null;
        Boolean viewModelEditHomeAirportRowVisibleGet = null;
        Boolean viewModelEmailTextViewVisibleGet = null;
        Boolean viewModelToolsSectionVisibleGet = null;
        java.lang.String viewModelUserInitialTextGet = null;
        java.lang.CharSequence viewModelEmailAddressTextGet = null;
        HomeAirportClickListener viewModelEditHomeAirportTextViewClickAndroidViewViewOnClickListener = null;
        // The view model is read once, so every value in this pass comes from the same instance
        // even if setViewModel runs meanwhile.
        ProfileViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelUserNameTextGet = null;
        Boolean viewModelUserInitialTextViewVisibleGet = null;

        // 0x3ffbd covers bits 0 to 17 except bits 1 and 6, the two section-binding bits, so
        // section changes alone skip all LiveData reads. After invalidateAll the flags are
        // 0x20000, which passes this test and every inner test, because each inner mask includes
        // 0x30000 (bits 16 and 17).
        if ((dirtyFlags & 0x3ffbdL) != 0) {

            // Each block pairs its own bit with bits 16 and 17. Example: homeAirportText emits,
            // onFieldChange sets 0x1, 0x1 & 0x30001 is non-zero here while every other block's
            // test is zero, so only this LiveData is re-read and only tvHomeAirport's text is set
            // later in the pass.
            if ((dirtyFlags & 0x30001L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelHomeAirportText = null;
                if (viewModel != null) {
                    // read viewModel.homeAirportText
                    viewModelHomeAirportText = viewModel.getHomeAirportText();
                }
                // Registering on every pass ties slot 0 to whichever LiveData the current view
                // model returns. After a view model swap the old LiveData no longer drives this
                // binding, and a null view model leaves the slot with no source.
                updateLiveDataRegistration(0, viewModelHomeAirportText);
                if (viewModelHomeAirportText != null) {
                    // read viewModel.homeAirportText.getValue()
                    viewModelHomeAirportTextGet = viewModelHomeAirportText.getValue();
                }
            }
            // The listener depends only on the view model, so it is refreshed only for bits 16 or
            // 17. With a null view model the local stays null and the home airport row loses its
            // listener.
            if ((dirtyFlags & 0x30000L) != 0) {
                if (viewModel != null) {
                    // read viewModel::editHomeAirportTextViewClick
                    viewModelEditHomeAirportTextViewClickAndroidViewViewOnClickListener = ((mViewModelEditHomeAirportTextViewClickAndroidViewViewOnClickListener == null) ? (mViewModelEditHomeAirportTextViewClickAndroidViewViewOnClickListener = new HomeAirportClickListener()) : mViewModelEditHomeAirportTextViewClickAndroidViewViewOnClickListener).setValue(viewModel);
                }
            }
            // Same read, register and get steps for the user name on slot 2; the value stays null
            // when the view model or its LiveData is null.
            if ((dirtyFlags & 0x30004L) != 0) {
                androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelUserNameText = null;
                if (viewModel != null) {
                    // read viewModel.userNameText
                    viewModelUserNameText = viewModel.getUserNameText();
                }
                updateLiveDataRegistration(2, viewModelUserNameText);
                if (viewModelUserNameText != null) {
                    // read viewModel.userNameText.getValue()
                    viewModelUserNameTextGet = viewModelUserNameText.getValue();
                }
            }
            // Slot 3, the visibility of the home airport edit row.
            if ((dirtyFlags & 0x30008L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEditHomeAirportRowVisible = null;
                if (viewModel != null) {
                    // read viewModel.editHomeAirportRowVisible
                    viewModelEditHomeAirportRowVisible = viewModel.getEditHomeAirportRowVisible();
                }
                updateLiveDataRegistration(3, viewModelEditHomeAirportRowVisible);
                if (viewModelEditHomeAirportRowVisible != null) {
                    // read viewModel.editHomeAirportRowVisible.getValue()
                    viewModelEditHomeAirportRowVisibleGet = viewModelEditHomeAirportRowVisible.getValue();
                }
            }
            // Slot 4, the visibility of the profile photo image.
            if ((dirtyFlags & 0x30010L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProfilePhotoImageViewVisible = null;
                if (viewModel != null) {
                    // read viewModel.profilePhotoImageViewVisible
                    viewModelProfilePhotoImageViewVisible = viewModel.getProfilePhotoImageViewVisible();
                }
                updateLiveDataRegistration(4, viewModelProfilePhotoImageViewVisible);
                if (viewModelProfilePhotoImageViewVisible != null) {
                    // read viewModel.profilePhotoImageViewVisible.getValue()
                    viewModelProfilePhotoImageViewVisibleGet = viewModelProfilePhotoImageViewVisible.getValue();
                }
            }
            // Slot 5, the visibility of the whole profile photo layout.
            if ((dirtyFlags & 0x30020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProfilePhotoLayoutVisible = null;
                if (viewModel != null) {
                    // read viewModel.profilePhotoLayoutVisible
                    viewModelProfilePhotoLayoutVisible = viewModel.getProfilePhotoLayoutVisible();
                }
                updateLiveDataRegistration(5, viewModelProfilePhotoLayoutVisible);
                if (viewModelProfilePhotoLayoutVisible != null) {
                    // read viewModel.profilePhotoLayoutVisible.getValue()
                    viewModelProfilePhotoLayoutVisibleGet = viewModelProfilePhotoLayoutVisible.getValue();
                }
            }
            // Slot 7, the text shown on the set home airport row.
            if ((dirtyFlags & 0x30080L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelSetAirportText = null;
                if (viewModel != null) {
                    // read viewModel.setAirportText
                    viewModelSetAirportText = viewModel.getSetAirportText();
                }
                updateLiveDataRegistration(7, viewModelSetAirportText);
                if (viewModelSetAirportText != null) {
                    // read viewModel.setAirportText.getValue()
                    viewModelSetAirportTextGet = viewModelSetAirportText.getValue();
                }
            }
            // Slot 8, the visibility of the user initial text.
            if ((dirtyFlags & 0x30100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUserInitialTextViewVisible = null;
                if (viewModel != null) {
                    // read viewModel.userInitialTextViewVisible
                    viewModelUserInitialTextViewVisible = viewModel.getUserInitialTextViewVisible();
                }
                updateLiveDataRegistration(8, viewModelUserInitialTextViewVisible);
                if (viewModelUserInitialTextViewVisible != null) {
                    // read viewModel.userInitialTextViewVisible.getValue()
                    viewModelUserInitialTextViewVisibleGet = viewModelUserInitialTextViewVisible.getValue();
                }
            }
            // Slot 9, a single visibility value shared by the email header and the user name.
            if ((dirtyFlags & 0x30200L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmailTextViewVisible = null;
                if (viewModel != null) {
                    // read viewModel.emailTextViewVisible
                    viewModelEmailTextViewVisible = viewModel.getEmailTextViewVisible();
                }
                updateLiveDataRegistration(9, viewModelEmailTextViewVisible);
                if (viewModelEmailTextViewVisible != null) {
                    // read viewModel.emailTextViewVisible.getValue()
                    viewModelEmailTextViewVisibleGet = viewModelEmailTextViewVisible.getValue();
                }
            }
            // Besides the boxed value used for the edit button's visibility, this block derives a
            // primitive through safeUnbox. A null Boolean becomes false, so a missing view model
            // or unset value makes the photo layout non-clickable instead of failing on unboxing.
            if ((dirtyFlags & 0x30400L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProfilePhotoEditVisible = null;
                if (viewModel != null) {
                    // read viewModel.profilePhotoEditVisible
                    viewModelProfilePhotoEditVisible = viewModel.getProfilePhotoEditVisible();
                }
                updateLiveDataRegistration(10, viewModelProfilePhotoEditVisible);
                if (viewModelProfilePhotoEditVisible != null) {
                    // read viewModel.profilePhotoEditVisible.getValue()
                    viewModelProfilePhotoEditVisibleGet = viewModelProfilePhotoEditVisible.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.profilePhotoEditVisible.getValue())
                viewModelProfilePhotoEditVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProfilePhotoEditVisibleGet);
            }
            // Slot 11, the user initial text.
            if ((dirtyFlags & 0x30800L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelUserInitialText = null;
                if (viewModel != null) {
                    // read viewModel.userInitialText
                    viewModelUserInitialText = viewModel.getUserInitialText();
                }
                updateLiveDataRegistration(11, viewModelUserInitialText);
                if (viewModelUserInitialText != null) {
                    // read viewModel.userInitialText.getValue()
                    viewModelUserInitialTextGet = (java.lang.String) viewModelUserInitialText.getValue();
                }
            }
            // Slot 12, the email address shown in the header.
            if ((dirtyFlags & 0x31000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelEmailAddressText = null;
                if (viewModel != null) {
                    // read viewModel.emailAddressText
                    viewModelEmailAddressText = viewModel.getEmailAddressText();
                }
                updateLiveDataRegistration(12, viewModelEmailAddressText);
                if (viewModelEmailAddressText != null) {
                    // read viewModel.emailAddressText.getValue()
                    viewModelEmailAddressTextGet = (java.lang.CharSequence) viewModelEmailAddressText.getValue();
                }
            }
            // Slot 13, the visibility of the tools section title.
            if ((dirtyFlags & 0x32000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelToolsSectionVisible = null;
                if (viewModel != null) {
                    // read viewModel.toolsSectionVisible
                    viewModelToolsSectionVisible = viewModel.getToolsSectionVisible();
                }
                updateLiveDataRegistration(13, viewModelToolsSectionVisible);
                if (viewModelToolsSectionVisible != null) {
                    // read viewModel.toolsSectionVisible.getValue()
                    viewModelToolsSectionVisibleGet = viewModelToolsSectionVisible.getValue();
                }
            }
            // Slot 14, the visibility of the home airport text.
            if ((dirtyFlags & 0x34000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHomeAirportTextViewVisible = null;
                if (viewModel != null) {
                    // read viewModel.homeAirportTextViewVisible
                    viewModelHomeAirportTextViewVisible = viewModel.getHomeAirportTextViewVisible();
                }
                updateLiveDataRegistration(14, viewModelHomeAirportTextViewVisible);
                if (viewModelHomeAirportTextViewVisible != null) {
                    // read viewModel.homeAirportTextViewVisible.getValue()
                    viewModelHomeAirportTextViewVisibleGet = viewModelHomeAirportTextViewVisible.getValue();
                }
            }
            // Slot 15, the visibility of the personal details section title.
            if ((dirtyFlags & 0x38000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPersonalDetailsRowVisible = null;
                if (viewModel != null) {
                    // read viewModel.personalDetailsRowVisible
                    viewModelPersonalDetailsRowVisible = viewModel.getPersonalDetailsRowVisible();
                }
                updateLiveDataRegistration(15, viewModelPersonalDetailsRowVisible);
                if (viewModelPersonalDetailsRowVisible != null) {
                    // read viewModel.personalDetailsRowVisible.getValue()
                    viewModelPersonalDetailsRowVisibleGet = viewModelPersonalDetailsRowVisible.getValue();
                }
            }
        }
        // Bit 17 is set only by invalidateAll, so the edit button's listener is attached on the
        // first pass and after each invalidateAll, but not on view model changes. That is enough
        // because the listener looks up mViewModel only at click time.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.btnProfilePhotoEdit.setOnClickListener(this.profilePhotoEditClickListener);
        }
        // One value drives two views. Example: profilePhotoEditVisible holds true, so the edit
        // button is given true and setOnClick attaches the index-1 listener to profilePhotoLayout
        // with clickable set to true; a null value gives false for clickable.
        if ((dirtyFlags & 0x30400L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.btnProfilePhotoEdit, viewModelProfilePhotoEditVisibleGet);
            ViewBindingAdapter.setOnClick(this.profilePhotoLayout, this.profilePhotoLayoutClickListener, viewModelProfilePhotoEditVisibleSafeUnbox);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.ivProfilePhoto, viewModelProfilePhotoImageViewVisibleGet);
        }
        // On bits 16 or 17 the current view model, possibly null, goes to all seven sections, and
        // the home airport row gets the listener prepared earlier in this pass, or null.
        if ((dirtyFlags & 0x30000L) != 0) {
            this.logoutSection.setViewModel(viewModel);
            this.personalDetailsSection.setViewModel(viewModel);
            this.featuresSection.setViewModel(viewModel);
            this.settingsSection.setViewModel(viewModel);
            this.infoSection.setViewModel(viewModel);
            this.adminSection.setViewModel(viewModel);
            this.profileSignInSection.setViewModel(viewModel);
            this.tvSetHomeAirport.setOnClickListener(viewModelEditHomeAirportTextViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.profilePhotoLayout, viewModelProfilePhotoLayoutVisibleGet);
        }
        // The email header's text comes from emailAddressText, while its visibility comes from the
        // next block.
        if ((dirtyFlags & 0x31000L) != 0) {
            TextViewBindingAdapter.setText(this.tvEmailHeader, viewModelEmailAddressTextGet);
        }
        // tvUserName shares the email visibility value even though its text comes from
        // userNameText.
        if ((dirtyFlags & 0x30200L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.tvEmailHeader, viewModelEmailTextViewVisibleGet);
            ViewVisibilityUtils.setViewVisible(this.tvUserName, viewModelEmailTextViewVisibleGet);
        }
        // The home airport text and its visibility are separate slots, 0 and 14, so each can
        // change without touching the other.
        if ((dirtyFlags & 0x30001L) != 0) {
            TextViewBindingAdapter.setText(this.tvHomeAirport, viewModelHomeAirportTextGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.tvHomeAirport, viewModelHomeAirportTextViewVisibleGet);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.tvPersonalDetailsSectionTitle, viewModelPersonalDetailsRowVisibleGet);
        }
        // The set home airport row likewise splits its text (slot 7) from its visibility (slot 3).
        if ((dirtyFlags & 0x30080L) != 0) {
            TextViewBindingAdapter.setText(this.tvSetHomeAirport, viewModelSetAirportTextGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.tvSetHomeAirport, viewModelEditHomeAirportRowVisibleGet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.tvToolsSectionTitle, viewModelToolsSectionVisibleGet);
        }
        // The user initial text (slot 11) and its visibility (slot 8) are also updated
        // independently.
        if ((dirtyFlags & 0x30800L) != 0) {
            TextViewBindingAdapter.setText(this.tvUserInitial, viewModelUserInitialTextGet);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.tvUserInitial, viewModelUserInitialTextViewVisibleGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            TextViewBindingAdapter.setText(this.tvUserName, viewModelUserNameTextGet);
        }
        // Runs on every pass whatever the flags. Sections run after this binding has handed them
        // the view model, so each applies that view model and its other pending changes in the
        // same pass.
        executeBindingsOn(profileSignInSection);
        executeBindingsOn(personalDetailsSection);
        executeBindingsOn(featuresSection);
        executeBindingsOn(settingsSection);
        executeBindingsOn(infoSection);
        executeBindingsOn(adminSection);
        executeBindingsOn(logoutSection);
    }
    // callback impls: 1 = profile photo layout, 2 = profile photo edit button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both indexes read the view model at click time and call profilePictureClick, so the
        // photo layout (1) and the edit button (2) behave the same, and a click with no view model
        // does nothing. The local copy makes the null check and the call use the same reference.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                final ProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.profilePictureClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                final ProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.profilePictureClick();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class HomeAirportClickListener implements android.view.View.OnClickListener{
        /**
         * The view model clicks are forwarded to; it is replaced through setValue on each rebind
         * that has a view model.
         */
        private ProfileViewModel value;
        /**
         * Hands the clicked view to editHomeAirportTextViewClick on the stored view model. A view
         * only receives this listener when setValue was given a non-null view model.
         */
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.editHomeAirportTextViewClick(arg0); 
        }
        /**
         * Returns this for a non-null view model and null otherwise, so the caller can pass the
         * result straight to setOnClickListener and clear the listener when there is no view
         * model; the field is overwritten in both cases.
         */
        public HomeAirportClickListener setValue(ProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.homeAirportText
        flag 1 (0x2L): logoutSection
        flag 2 (0x4L): viewModel.userNameText
        flag 3 (0x8L): viewModel.editHomeAirportRowVisible
        flag 4 (0x10L): viewModel.profilePhotoImageViewVisible
        flag 5 (0x20L): viewModel.profilePhotoLayoutVisible
        flag 6 (0x40L): profileSignInSection
        flag 7 (0x80L): viewModel.setAirportText
        flag 8 (0x100L): viewModel.userInitialTextViewVisible
        flag 9 (0x200L): viewModel.emailTextViewVisible
        flag 10 (0x400L): viewModel.profilePhotoEditVisible
        flag 11 (0x800L): viewModel.userInitialText
        flag 12 (0x1000L): viewModel.emailAddressText
        flag 13 (0x2000L): viewModel.toolsSectionVisible
        flag 14 (0x4000L): viewModel.homeAirportTextViewVisible
        flag 15 (0x8000L): viewModel.personalDetailsRowVisible
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
    flag mapping end*/
}
