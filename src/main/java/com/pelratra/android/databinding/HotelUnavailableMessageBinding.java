/*
 * Data-binding class that shows or hides a card and sets a click listener taken from a
 * StayDatesViewModel. Setting the model or invalidating marks bits in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits under the lock and updates only the views
 * the set bits affect. The model's unavailableHotelMessagingXP LiveData is observed in slot 0, and
 * each change to it sets bit 0x1 through onFieldChange. Visibility therefore follows the LiveData,
 * while the click listener is reapplied only when the model itself changes or everything is
 * invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.elvavo.results.details.hotel.StayDatesViewModel;

public class HotelUnavailableMessageBinding extends BaseHotelUnavailableMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the three views that have ids to slots 2 to 4 of the bindings array. Slots 0 and 1
        // are read as cardView and messageView in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.infoIcon, 2);
        sViewsWithIds.put(AppResources.ViewIds.tvUnavailableForSelectedDates, 3);
        sViewsWithIds.put(AppResources.ViewIds.divider, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView messageView;
    // status bit map: 0x1 model.unavailableHotelMessagingXP, 0x2 model, 0x4 rebind all
    private long mDirtyFlags = -1L;

    public HotelUnavailableMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for five slots, matching the highest index 4 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HotelUnavailableMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed-field slots, matching the single slot 0 in which
        // executeBindings registers the LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Tags on the captured views are cleared once the views are stored.
        this.cardView.setTag(null);
        this.messageView = (android.widget.TextView) bindings[1];
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR. 0x4 alone already selects both branches in
                // executeBindings, since 0x4 & 0x7 and 0x4 & 0x6 are both non-zero.
                mDirtyFlags = 0x4L;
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
        // Only variable id 27 is accepted, the same id setModel reports through
        // notifyPropertyChanged. Any other id returns false and leaves state unchanged.
        if (27 == variableId) {
            setModel((StayDatesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable StayDatesViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 selects both the visibility and the listener branches, because the LiveData
            // to read may have changed along with the model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelUnavailableHotelMessagingXP((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelUnavailableHotelMessagingXP(LiveData<Boolean> ModelUnavailableHotelMessagingXP, int fieldId) {
        // Only field id 0 counts as a change. Returning false for other ids means no rebind is
        // requested for them.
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
            // Flags are copied and cleared under the lock. A change arriving while the views are
            // being updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable model
        StayDatesViewModel model = mModel;
        View.OnClickListener modelOnClickListener = null;
        // model.unavailableHotelMessagingXP
        LiveData<Boolean> modelUnavailableHotelMessagingXP = null;
        // model.unavailableHotelMessagingXP.getValue()
        Boolean modelUnavailableHotelMessagingXPValue = null;



        // Mask 0x7 matches any set bit. Example: if only the LiveData changed, dirtyFlags is 0x1.
        // Then 0x1 & 0x7 is non-zero, so the value is re-read, while 0x1 & 0x6 is zero, so the
        // listener branch is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


            if (model != null) {
                // read model.unavailableHotelMessagingXP
                modelUnavailableHotelMessagingXP = model.getUnavailableHotelMessagingXP();
            }
            // Registers slot 0 against the current LiveData, so a new model's LiveData replaces
            // the old one as the source of 0x1 changes.
            updateLiveDataRegistration(0, modelUnavailableHotelMessagingXP);


            if (modelUnavailableHotelMessagingXP != null) {
                // read model.unavailableHotelMessagingXP.getValue()
                modelUnavailableHotelMessagingXPValue = modelUnavailableHotelMessagingXP.getValue();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



            if (model != null) {
                // read model.onClickListener
                modelOnClickListener = model.getOnClickListener();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The Boolean is passed unchanged and is null when the model or its LiveData is null.
            ViewVisibilityUtils.setViewVisible(this.cardView, modelUnavailableHotelMessagingXPValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // modelOnClickListener stays null when the model is null, so in that case the view is
            // given a null listener.
            this.messageView.setOnClickListener(modelOnClickListener);
        }
    }
}
