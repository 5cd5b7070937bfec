/*
 * Binds a RoomDealViewModel to a prepaid-deal layout of six views: a root ConstraintLayout, an
 * info icon, a provider logo, a name text, a freebies FitTextView and a freebies RecyclerView.
 * Setting the view model, or a change notification from it, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the lock, reads the view-model
 * getters and pushes the values into the views. The view model is observed through registration
 * slot 0, so its change events come back through onFieldChange.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HotelDealsPrepaidBinding extends HotelDealsPrepaidBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Pending-rebind bits: 0x1 means the view model was replaced or reported a change, and 0x2
     * means invalidateAll. Every read and write of this field is done under synchronized(this).
     */
    private long mDirtyFlags;

    public HotelDealsPrepaidBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and collects the 6 tagged views into an array,
        // indexed as in the layout. There are no includes and no id-only views, so both static
        // tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HotelDealsPrepaidBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, the single observed slot used for the view model,
        // then hands the superclass the views at indexes 1 to 5 in the order it declares them.
        super(bindingComponent, root, 1

                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        // The -1 starting value is overwritten by invalidateAll at the end of the constructor, so
        // only 0x2 is pending at first.
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to find these views, so the tags don't
        // stay on the views.
        this.freebies.setTag(null);
        this.freebiesRecycler.setTag(null);
        this.infoIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.prepaidProviderLogo.setTag(null);
        // Ties this binding to the root view, so a later lookup of the binding from the root
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x2 alone already selects every
                // binding in executeBindings (0x2 & 0x3 is non-zero).
                mDirtyFlags = 0x2;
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
        // 56 is the variable id this layout declares for its view model. Any other id is rejected
        // with false, so the caller learns the variable doesn't belong to this layout.
        if (56 == variableId) {
            setViewModel((RoomDealViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RoomDealViewModel ViewModel) {
        // Moves the change listener in slot 0 from the previous view model to the new one. A null
        // argument only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll alive, so a full rebind isn't lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so every other slot id falls through to
                // false.
                return onChangeViewModel((RoomDealViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RoomDealViewModel ViewModel, int fieldId) {
        // Only field id 0, the notification that the whole object changed, marks the view model
        // dirty. Notifications for single properties return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets fresh bits and gets its own rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at null or false, and the getters are read only when the view model is
        // non-null. A null view model therefore pushes empty text, a null listener, a null URL and
        // false visibility into every view.
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> viewModelPrepaidFreebies = null;
        boolean viewModelInfoButtonVisible = false;
        boolean viewModelPrepaidFreebiesVisible = false;
        java.lang.String viewModelProviderName = null;
        boolean viewModelPwcDetailsLogoVisible = false;
        android.view.View.OnClickListener viewModelInfoIconListener = null;
        com.pelratra.android.elvavo.results.details.hotel.deals.RoomDealViewModel viewModel = mViewModel;
        java.lang.String viewModelLogoUrl = null;
        boolean viewModelNameVisible = false;
        boolean viewModelFreebiesVisible = false;
        java.lang.CharSequence viewModelName = null;
        java.lang.CharSequence viewModelFreebies = null;

        // Both bits share mask 0x3, so either a new view model (0x1) or invalidateAll (0x2)
        // re-reads all eleven getters; there is no per-property selection.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPrepaidFreebies()
                    viewModelPrepaidFreebies = viewModel.getPrepaidFreebies();
                    // read viewModel.isInfoButtonVisible()
                    viewModelInfoButtonVisible = viewModel.isInfoButtonVisible();
                    // read viewModel.getPrepaidFreebiesVisible()
                    viewModelPrepaidFreebiesVisible = viewModel.getPrepaidFreebiesVisible();
                    // read viewModel.getProviderName()
                    viewModelProviderName = viewModel.getProviderName();
                    // read viewModel.getPwcDetailsLogoVisible()
                    viewModelPwcDetailsLogoVisible = viewModel.getPwcDetailsLogoVisible();
                    // read viewModel.getInfoClickListener()
                    viewModelInfoIconListener = viewModel.getInfoClickListener();
                    // read viewModel.getLogoUrl()
                    viewModelLogoUrl = viewModel.getLogoUrl();
                    // read viewModel.getName()
                    viewModelName = viewModel.getName();
                    // read viewModel.getFreebiesVisible()
                    viewModelFreebiesVisible = viewModel.getFreebiesVisible();
                    // read viewModel.isNameVisible()
                    viewModelNameVisible = viewModel.isNameVisible();
                    // read viewModel.getFreebies()
                    viewModelFreebies = viewModel.getFreebies();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.freebies, viewModelFreebies);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.freebies, viewModelFreebiesVisible);
            // The freebies text and the freebies list have separate visibility flags, so either,
            // both or neither can show.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.freebiesRecycler, viewModelPrepaidFreebiesVisible);
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.freebiesRecycler, viewModelPrepaidFreebies, null, null, null);
            // The info icon and the name get the same click listener, so tapping either one runs
            // the view model's info click handler.
            this.infoIcon.setOnClickListener(viewModelInfoIconListener);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.infoIcon, viewModelInfoButtonVisible);
            this.name.setOnClickListener(viewModelInfoIconListener);
            TextViewBindingAdapter.setText(this.name, viewModelName);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.name, viewModelNameVisible);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageFromUrl(this.prepaidProviderLogo, viewModelLogoUrl);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.prepaidProviderLogo, viewModelPwcDetailsLogoVisible);
            // setContentDescription exists only from API level 4, so the provider name is set as
            // the logo's description only when the running SDK level is at least that.
            if(getBuildSdkInt() >= 4) {
                this.prepaidProviderLogo.setContentDescription(viewModelProviderName);
            }
        }
    }
}
