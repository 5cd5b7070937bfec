/*
 * Binds an airports profile screen's views to the LiveData values of an AirportsViewModel. The
 * constructor sorts the inflated view tree into a 15-slot array, hands twelve views to the
 * superclass and keeps three itself, then marks everything dirty. setViewModel and each LiveData
 * change set bits in the shared mDirtyFlags and ask for a rebind. executeBindings later snapshots
 * those bits, re-reads and re-observes only the affected LiveData, and pushes the values into
 * text, drawable, visibility and click-listener setters. A single reusable SignInClickListener
 * forwards sign-in button clicks to the current view model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.profile.airports.AirportsViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Holds the three views the superclass does not take, plus the dirty-bit bookkeeping that decides
 * which views each binding pass touches.
 */
public class ProfileAirportsBinding extends AirportsFragmentBinding  {

    /**
     * No included layouts are passed to mapBindings, so every slot comes from this layout's own
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Tells mapBindings which array slot, 8 to 14, receives each view found by id. Slots 0 to 7
     * are filled from the views' binding tags, which is why the constructor clears those tags
     * afterwards. Changing an index here means changing the matching cast in the private
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.tvPageDescription, 8);
        sViewsWithIds.put(AppResources.ViewIds.homeAirportTitle, 9);
        sViewsWithIds.put(AppResources.ViewIds.divider, 10);
        sViewsWithIds.put(AppResources.ViewIds.secondaryAirportsTitle, 11);
        sViewsWithIds.put(AppResources.ViewIds.secondaryAirportsSearchView, 12);
        sViewsWithIds.put(AppResources.ViewIds.secondaryAirportsBarrier, 13);
        sViewsWithIds.put(AppResources.ViewIds.rvSecondaryAirports, 14);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * The sign-in button, whose click listener is set from the view model in executeBindings.
     */
    @NonNull
    private final Button mboundView4;
    /**
     * Loading overlay whose visibility follows the view model's loading flag.
     */
    @NonNull
    private final LoadingLayout mboundView7;
    // variables
    private ProfileAirportsBinding.SignInClickListener mSignInClickListener;

    /**
     * The 15 passed to mapBindings is the array size, covering slots 0 to 14 used by the private
     * constructor and sViewsWithIds.
     */
    public ProfileAirportsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ProfileAirportsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed LiveData slots, 0 to 6, matching the cases in
        // onFieldChange. The casts must follow the superclass constructor's parameter order, so
        // reordering either side mismatches views and fields.
        super(bindingComponent, root, 7
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding tag left on the view once mapping has used it; the same is done for
        // every other tag-mapped view below.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (com.pelratra.android.appbase.views.LoadingLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.rvSuggestedAirports.setTag(null);
        this.secondaryAirportRelated.setTag(null);
        this.signInLayout.setTag(null);
        this.suggestedAirportsTitle.setTag(null);
        this.tvHomeAirport.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces the first executeBindings pass to run every branch, even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is present in every mask executeBindings checks, so this one bit
                // reruns all branches. Plain assignment is enough because any other bits it
                // replaces are covered by 0x100 anyway.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a variable, a LiveData change or invalidateAll, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 56 is accepted and routed to setViewModel; any other id leaves the
            // binding unchanged and returns false so the caller knows it was not applied.
            if (56 == variableId) {
                setViewModel((com.pelratra.android.profile.airports.AirportsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.profile.airports.AirportsViewModel ViewModel) {
        // Bit 0x80 is part of every per-view mask, so a new view model, or null, refreshes every
        // view and re-registers all seven LiveData observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(56);
        // Schedules executeBindings instead of running it here, so several changes in a row can be
        // applied in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to dirty
        // bit 1 shifted left by n. For example, slot 3 (loading) sets 0x8. Returning true tells
        // the base class a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHomeAirportText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSignInButtonLayoutVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondaryAirportsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSuggestedAirportsVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelHomeAirportDrawableStart((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelSuggestedAirportsTitleVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHomeAirportText(@NonNull androidx.lifecycle.LiveData<java.lang.String> ViewModelHomeAirportText, int fieldId) {
        // LiveData observers report a change with field id 0; any other id is ignored and no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignInButtonLayoutVisible(@NonNull androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSignInButtonLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryAirportsVisible(@NonNull androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSecondaryAirportsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which executeBindings tests with mask 0x188, so only the loading overlay is
     * refreshed.
     */
    private boolean onChangeViewModelLoadingViewVisibility(@NonNull androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuggestedAirportsVisibility(@NonNull androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuggestedAirportsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHomeAirportDrawableStart(@NonNull androidx.lifecycle.LiveData<java.lang.Integer> ViewModelHomeAirportDrawableStart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, the last observed bit; mask 0x1c0 limits the refresh to the suggested-airports
     * title.
     */
    private boolean onChangeViewModelSuggestedAirportsTitleVisibility(@NonNull androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuggestedAirportsTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean secondaryAirportsVisibleGetValue = null;
        com.pelratra.android.profile.airports.AirportsViewModel viewModel = mViewModel;
        java.lang.String homeAirportTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHomeAirportText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSignInButtonLayoutVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSecondaryAirportsVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingViewVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSuggestedAirportsVisibility = null;
        com.pelratra.android.databinding.ProfileAirportsBinding.SignInClickListener viewModelSignInClickAndroidViewViewOnClickListener = null;
        java.lang.Integer homeAirportDrawableStartGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHomeAirportDrawableStart = null;
        java.lang.Boolean suggestedAirportsTitleVisibilityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSuggestedAirportsTitleVisibility = null;
        java.lang.Boolean signInButtonLayoutVisibleGetValue = null;
        java.lang.Boolean loadingViewVisibilityGetValue = null;
        java.lang.Boolean suggestedAirportsVisibilityGetValue = null;

        // 0x1ff is all nine bits, 0 to 8, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: if only the home airport text changed, dirtyFlags is 0x1; 0x1 & 0x181 is
            // nonzero so this branch runs, while 0x1 & 0x182 is zero so the sign-in branch is
            // skipped. A new view model sets 0x80, which matches every branch.
            if ((dirtyFlags & 0x181L) != 0) {

                    // With a null view model the LiveData stays null, so the registration below
                    // drops the slot-0 observer and the text is bound as null.
                    if (viewModel != null) {
                        // viewModel.getHomeAirportText()
                        viewModelHomeAirportText = viewModel.getHomeAirportText();
                    }
                    // The slot index must equal the onFieldChange case and the dirty bit's
                    // position; re-registering here also moves the observer when the view model
                    // hands out a different LiveData instance.
                    updateLiveDataRegistration(0, viewModelHomeAirportText);

                    // read viewModel.getHomeAirportText().getValue()
                    homeAirportTextGetValue = ViewModelHomeAirportTextGetValue(viewModelHomeAirportText);
            }
            // 0x182 is bit 1 plus the view-model and invalidate bits; the other read branches
            // follow the same pattern with their own bit.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // viewModel.signInButtonLayoutVisible
                        viewModelSignInButtonLayoutVisible = viewModel.getSignInButtonLayoutVisible();
                    }
                    updateLiveDataRegistration(1, viewModelSignInButtonLayoutVisible);

                    // read viewModel.signInButtonLayoutVisible.getValue()
                    signInButtonLayoutVisibleGetValue = ViewModelSignInButtonLayoutVisibleGetValue(viewModelSignInButtonLayoutVisible);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // viewModel.secondaryAirportsVisible
                        viewModelSecondaryAirportsVisible = viewModel.getSecondaryAirportsVisible();
                    }
                    updateLiveDataRegistration(2, viewModelSecondaryAirportsVisible);

                    // read viewModel.secondaryAirportsVisible.getValue()
                    secondaryAirportsVisibleGetValue = ViewModelSecondaryAirportsVisibleGetValue(viewModelSecondaryAirportsVisible);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingViewVisibility
                        viewModelLoadingViewVisibility = viewModel.getLoadingViewVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelLoadingViewVisibility);

                    // read viewModel.loadingViewVisibility.getValue()
                    loadingViewVisibilityGetValue = ViewModelLoadingViewVisibilityGetValue(viewModelLoadingViewVisibility);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.suggestedAirportsVisibility
                        viewModelSuggestedAirportsVisibility = viewModel.getSuggestedAirportsVisibility();
                    }
                    updateLiveDataRegistration(4, viewModelSuggestedAirportsVisibility);

                    // read viewModel.suggestedAirportsVisibility.getValue()
                    suggestedAirportsVisibilityGetValue = ViewModelSuggestedAirportsVisibilityGetValue(viewModelSuggestedAirportsVisibility);
            }
            // The listener depends only on the view model itself, so it is refreshed for bit 0x80
            // or 0x100 and never for a LiveData change.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::signInClick
                        viewModelSignInClickAndroidViewViewOnClickListener = ((mSignInClickListener == null) ? (mSignInClickListener = new SignInClickListener()) : mSignInClickListener).setValue(viewModel);
                    }
            }
            // 0x1a0 combines bit 5, the drawable LiveData, with the view-model and invalidate
            // bits.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // viewModel.getHomeAirportDrawableStart()
                        viewModelHomeAirportDrawableStart = viewModel.getHomeAirportDrawableStart();
                    }
                    updateLiveDataRegistration(5, viewModelHomeAirportDrawableStart);

                    // read viewModel.getHomeAirportDrawableStart().getValue()
                    homeAirportDrawableStartGetValue = ViewModelHomeAirportDrawableStartGetValue(viewModelHomeAirportDrawableStart);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.suggestedAirportsTitleVisibility
                        viewModelSuggestedAirportsTitleVisibility = viewModel.getSuggestedAirportsTitleVisibility();
                    }
                    updateLiveDataRegistration(6, viewModelSuggestedAirportsTitleVisibility);

                    // read viewModel.suggestedAirportsTitleVisibility.getValue()
                    suggestedAirportsTitleVisibilityGetValue = ViewModelSuggestedAirportsTitleVisibilityGetValue(viewModelSuggestedAirportsTitleVisibility);
            }
        }

        // The apply steps test the same masks as the read steps, so each value is written only on
        // a pass where it was just read.
        if ((dirtyFlags & 0x180L) != 0) {

            this.mboundView4.setOnClickListener(viewModelSignInClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The Boolean may be null when there is no view model or the LiveData holds no value
            // yet; it is passed on as is.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView7, loadingViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.rvSuggestedAirports, suggestedAirportsVisibilityGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.secondaryAirportRelated, secondaryAirportsVisibleGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.signInLayout, signInButtonLayoutVisibleGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.suggestedAirportsTitle, suggestedAirportsTitleVisibilityGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The home airport label gets both its text here and its leading drawable below, under
            // separate bits, so one can change without resetting the other.
            TextViewBindingAdapter.setText(this.tvHomeAirport, homeAirportTextGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Only the first drawable argument comes from the view model; the other three are
            // always passed as null.
            com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler.setSvgDrawableIntoTextView(this.tvHomeAirport, homeAirportDrawableStartGetValue, null, null, null);
        }
    }
    /**
     * These helpers return null both for a missing LiveData and for one that has no value yet, so
     * views cannot tell the two cases apart.
     */
    private static Boolean ViewModelSuggestedAirportsVisibilityGetValue(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuggestedAirportsVisibility) {
        return ViewModelSuggestedAirportsVisibility != null ? ViewModelSuggestedAirportsVisibility.getValue() : null;
    }
    private static Boolean ViewModelSuggestedAirportsTitleVisibilityGetValue(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuggestedAirportsTitleVisibility) {
        return ViewModelSuggestedAirportsTitleVisibility != null ? ViewModelSuggestedAirportsTitleVisibility.getValue() : null;
    }
    private static Boolean ViewModelSignInButtonLayoutVisibleGetValue(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSignInButtonLayoutVisible) {
        return ViewModelSignInButtonLayoutVisible != null ? ViewModelSignInButtonLayoutVisible.getValue() : null;
    }
    private static String ViewModelHomeAirportTextGetValue(androidx.lifecycle.LiveData<java.lang.String> ViewModelHomeAirportText) {
        return ViewModelHomeAirportText != null ? ViewModelHomeAirportText.getValue() : null;
    }
    private static Boolean ViewModelSecondaryAirportsVisibleGetValue(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSecondaryAirportsVisible) {
        return ViewModelSecondaryAirportsVisible != null ? ViewModelSecondaryAirportsVisible.getValue() : null;
    }
    private static Integer ViewModelHomeAirportDrawableStartGetValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelHomeAirportDrawableStart) {
        return ViewModelHomeAirportDrawableStart != null ? ViewModelHomeAirportDrawableStart.getValue() : null;
    }
    private static Boolean ViewModelLoadingViewVisibilityGetValue(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingViewVisibility) {
        return ViewModelLoadingViewVisibility != null ? ViewModelLoadingViewVisibility.getValue() : null;
    }
    // Listener Stub Implementations
    public static class SignInClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; the button holds this same instance, so
         * updating it redirects clicks without resetting the listener.
         */
        private AirportsViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // The listener reaches the button only through setValue with a non-null view model,
            // since a null argument makes setValue return null.
            this.value.signInClick(arg0); 
        }

        /**
         * Returns this instance when given a view model and null otherwise, so the result can be
         * passed straight to setOnClickListener.
         */
        public ProfileAirportsBinding.SignInClickListener setValue(AirportsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getHomeAirportText()
        flag 1 (0x2L): viewModel.signInButtonLayoutVisible
        flag 2 (0x4L): viewModel.secondaryAirportsVisible
        flag 3 (0x8L): viewModel.loadingViewVisibility
        flag 4 (0x10L): viewModel.suggestedAirportsVisibility
        flag 5 (0x20L): viewModel.getHomeAirportDrawableStart()
        flag 6 (0x40L): viewModel.suggestedAirportsTitleVisibility
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
