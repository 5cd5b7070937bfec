/*
 * Connects the airlines profile screen to an AirlinesViewModel. Three recycler lists get their
 * adapters, and two search views get click listeners that forward to the view model. The loading
 * layout, the suggested list and the suggested title follow three Boolean LiveData values.
 * mDirtyFlags keeps one bit per source: 0x1 loading visibility, 0x2 suggested-list visibility, 0x4
 * suggested-title visibility, 0x8 the view model and 0x10 full invalidation. Observers in slots 0
 * to 3 set those bits through onFieldChange, and executeBindings refreshes only the views whose
 * mask overlaps the flags it takes.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.profile.airlines.AirlinesViewModel;
import com.pelratra.android.profile.airlines.AvoidAirlineItem;
import com.pelratra.android.profile.airlines.PreferredAirlineItem;
import com.pelratra.android.profile.airlines.SuggestedAirlineItem;

public class ProfileAirlinesBinding extends AirlinesBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that take no bound values to their slots, 9 to 15, in the array
     * mapBindings fills, so the base class still receives references to them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.tvPageDescription, 9);
        sViewsWithIds.put(AppResources.ViewIds.preferredTitle, 10);
        sViewsWithIds.put(AppResources.ViewIds.preferredAirlinesExplanation, 11);
        sViewsWithIds.put(AppResources.ViewIds.suggestedAirlinesBarrier, 12);
        sViewsWithIds.put(AppResources.ViewIds.divider, 13);
        sViewsWithIds.put(AppResources.ViewIds.avoidTitle, 14);
        sViewsWithIds.put(AppResources.ViewIds.avoidAirlinesExplanation, 15);
    }

    /**
     * Slots 0 and 8 are not passed to the base class, so the root scroll view and the loading
     * layout are stored here instead.
     */
    private final androidx.core.widget.NestedScrollView rootScrollView;
    @androidx.annotation.NonNull
    private final com.pelratra.android.appbase.views.LoadingLayout loadingLayout;
    /**
     * Created on the first bind and then reused, so each rebind repoints the same listener object
     * at the current view model.
     */
    private AvoidAirlinesClickListener mAvoidSearchViewClickListener;
    private PreferredAirlinesClickListener mPreferredSearchViewClickListener;

    @Override
    public void setViewModel(@androidx.annotation.Nullable AirlinesViewModel ViewModel) {
        // Slot 3 matches the case in onFieldChange that routes view model notifications to
        // onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then leaves only 0x10.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock lets changes that arrive during
        // this pass set new bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AirlinesViewModel viewModel = mViewModel;
        PreferredAirlinesClickListener viewModelPreferredAirlinesSearchViewClickAndroidViewViewOnClickListener = null;
        boolean viewModelShowPreferredAirlines = false;
        com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter<PreferredAirlineItem> viewModelPreferredAirlinesAdapter = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSuggestedAirlinesTitleVisibility =
                null;
        AvoidAirlinesClickListener viewModelAvoidAirlinesSearchViewClickAndroidViewViewOnClickListener = null;
        com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter<AvoidAirlineItem> viewModelAvoidAirlinesAdapter = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingViewVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSuggestedAirlinesVisibility = null;
        com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter<SuggestedAirlineItem> viewModelSuggestedAirlinesAdapter =
                null;
        java.lang.Boolean viewModelSuggestedAirlinesVisibilityGetValue = null;
        java.lang.Boolean viewModelLoadingViewVisibilityGetValue = null;
        java.lang.Boolean viewModelSuggestedAirlinesTitleVisibilityGetValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 is the view model bit plus the full-invalidation bit. Adapters and listeners
            // are re-read only when the view model is replaced or everything is invalidated, not
            // when a LiveData value alone changes.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read AvoidAirlinesClickListener viewModel::avoidAirlinesSearchViewClick
                    viewModelAvoidAirlinesSearchViewClickAndroidViewViewOnClickListener = (mAvoidSearchViewClickListener == null) ? (mAvoidSearchViewClickListener = new AvoidAirlinesClickListener()) : mAvoidSearchViewClickListener;
                    // setValue returns null for a null view model, so the search view's click
                    // listener is cleared instead of being pointed at no view model.
                    viewModelAvoidAirlinesSearchViewClickAndroidViewViewOnClickListener = viewModelAvoidAirlinesSearchViewClickAndroidViewViewOnClickListener.setValue(viewModel);
                    // read PreferredAirlinesClickListener viewModel::preferredAirlinesSearchViewClick
                    viewModelPreferredAirlinesSearchViewClickAndroidViewViewOnClickListener = (mPreferredSearchViewClickListener == null) ? (mPreferredSearchViewClickListener = new PreferredAirlinesClickListener()) : mPreferredSearchViewClickListener;
                    viewModelPreferredAirlinesSearchViewClickAndroidViewViewOnClickListener = viewModelPreferredAirlinesSearchViewClickAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel::getPreferredAirlinesAdapter()
                    viewModelPreferredAirlinesAdapter = viewModel.getPreferredAirlinesAdapter();
                    // read viewModel::getAvoidAirlinesAdapter()
                    viewModelAvoidAirlinesAdapter = viewModel.getAvoidAirlinesAdapter();
                    // read viewModel::getShowPreferredAirlines()
                    viewModelShowPreferredAirlines = viewModel.getShowPreferredAirlines();
                    // read viewModel::getSuggestedAirlinesAdapter()
                    viewModelSuggestedAirlinesAdapter = viewModel.getSuggestedAirlinesAdapter();
                }
            }
            // Example: when loading visibility changes, onFieldChange sets 0x1. Because 0x1 & 0x18
            // is 0 the adapters are left alone, while 0x1 & 0x19 is 1, so only this block and the
            // loading layout update below run.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::getLoadingViewVisibility()
                        viewModelLoadingViewVisibility = viewModel.getLoadingViewVisibility();
                    }
                    // Re-registering slot 0 on every pass keeps the observer on whichever LiveData
                    // the current view model returns.
                    updateLiveDataRegistration(0, viewModelLoadingViewVisibility);


                    // A null LiveData leaves the value null, and that null is passed on to the
                    // visibility helper.
                    if (viewModelLoadingViewVisibility != null) {
                        // read viewModel::getLoadingViewVisibility().getValue()
                        viewModelLoadingViewVisibilityGetValue = viewModelLoadingViewVisibility.getValue();
                    }
            }
            // 0x1a joins the suggested-list visibility bit with the view model and
            // full-invalidation bits.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel::getSuggestedAirlinesVisibility()
                        viewModelSuggestedAirlinesVisibility = viewModel.getSuggestedAirlinesVisibility();
                    }
                    // Slot 1 matches the onFieldChange case that sets 0x2.
                    updateLiveDataRegistration(1, viewModelSuggestedAirlinesVisibility);


                    if (viewModelSuggestedAirlinesVisibility != null) {
                        // read viewModel::getSuggestedAirlinesVisibility().getValue()
                        viewModelSuggestedAirlinesVisibilityGetValue = viewModelSuggestedAirlinesVisibility.getValue();
                    }
            }
            // 0x1c does the same for the suggested-title visibility, which is held in slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel::getSuggestedAirlinesTitleVisibility()
                        viewModelSuggestedAirlinesTitleVisibility = viewModel.getSuggestedAirlinesTitleVisibility();
                    }
                    // Slot 2 matches the onFieldChange case that sets 0x4.
                    updateLiveDataRegistration(2, viewModelSuggestedAirlinesTitleVisibility);


                    if (viewModelSuggestedAirlinesTitleVisibility != null) {
                        // read viewModel::getSuggestedAirlinesTitleVisibility().getValue()
                        viewModelSuggestedAirlinesTitleVisibilityGetValue = viewModelSuggestedAirlinesTitleVisibility.getValue();
                    }
            }
        }
        // Views are written only after all reads are done, each block using the same mask that
        // guarded the reads of its values.
        if ((dirtyFlags & 0x18L) != 0) {

            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.setRecyclerViewAdapter(this.avoidAirlines, viewModelAvoidAirlinesAdapter);
            this.avoidAirlinesSearchView.setOnClickListener(viewModelAvoidAirlinesSearchViewClickAndroidViewViewOnClickListener);
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.setRecyclerViewAdapter(this.preferredAirlines, viewModelPreferredAirlinesAdapter);
            // The preferred group's visibility is a plain boolean read straight from the view
            // model, not LiveData, so it refreshes only with the view model bits.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.preferredAirlinesGroup, viewModelShowPreferredAirlines);
            this.preferredAirlinesSearchView.setOnClickListener(viewModelPreferredAirlinesSearchViewClickAndroidViewViewOnClickListener);
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.setRecyclerViewAdapter(this.suggestedAirlines, viewModelSuggestedAirlinesAdapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The value comes from the LiveData as it stood during this pass, and it may be null
            // when no LiveData or value was present.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.loadingLayout, viewModelLoadingViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.suggestedAirlines, viewModelSuggestedAirlinesVisibilityGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.suggestedAirlinesTitle, viewModelSuggestedAirlinesTitleVisibilityGetValue);
        }
    }

    // Listener Stub Implementations
    public static class PreferredAirlinesClickListener implements android.view.View.OnClickListener {
        /**
         * Set by setValue during binding. onClick calls through it, and the listener is attached
         * to a view only when setValue received a non-null view model.
         */
        private AirlinesViewModel viewModel;

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.preferredAirlinesSearchViewClick(arg0);
        }

        public PreferredAirlinesClickListener setValue(AirlinesViewModel value) {
            this.viewModel = value;
            // Returning null for a null view model lets the caller detach the listener rather than
            // attach one with no view model behind it.
            return value == null ? null : this;
        }
    }

    /**
     * Same pattern as PreferredAirlinesClickListener, but clicks are forwarded to
     * avoidAirlinesSearchViewClick.
     */
    public static class AvoidAirlinesClickListener implements android.view.View.OnClickListener {
        private AirlinesViewModel viewModel;

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.avoidAirlinesSearchViewClick(arg0);
        }

        public AvoidAirlinesClickListener setValue(AirlinesViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit. Every mask in executeBindings includes it, so
            // the next pass rebinds every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations: 0 to 2 are the LiveData values, and 3 is the view
        // model.
        switch (localFieldId) {
            case 0: {
                // The cast requires the view model's LiveData getters to return MutableLiveData
                // instances at runtime.
                return onChangeViewModelLoadingViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelSuggestedAirlinesVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelSuggestedAirlinesTitleVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeViewModel((AirlinesViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoadingViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingViewVisibility, int fieldId) {
        // Only field id 0 marks the value dirty. Any other id returns false and requests no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuggestedAirlinesVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuggestedAirlinesVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuggestedAirlinesTitleVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuggestedAirlinesTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AirlinesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is accepted, the same id that setViewModel announces with
        // notifyPropertyChanged.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.profile.airlines.AirlinesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public ProfileAirlinesBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills 16 slots: 0 to 8 for the root and the views that take bound values,
        // and 9 to 15 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProfileAirlinesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed slots used by setViewModel and the three LiveData
        // registrations.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.avoidAirlines.setTag(null);
        this.avoidAirlinesSearchView.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.loadingLayout = (com.pelratra.android.appbase.views.LoadingLayout) bindings[8];
        this.loadingLayout.setTag(null);
        this.preferredAirlines.setTag(null);
        this.preferredAirlinesGroup.setTag(null);
        this.preferredAirlinesSearchView.setTag(null);
        this.suggestedAirlines.setTag(null);
        this.suggestedAirlinesTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the adapters, listeners and visibility are applied
        // once even before any change arrives.
        invalidateAll();
    }
}
