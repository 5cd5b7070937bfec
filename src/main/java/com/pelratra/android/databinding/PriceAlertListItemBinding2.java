/*
 * Binds one hotel exact-dates price alert row to its model: location, dates, rooms and guests,
 * price, price change text with its color, icon and visibility, info text and its visibility, the
 * alert switch, the foreground's horizontal offset, and a nested delete-search binding that shares
 * the same model. A 64-bit dirty mask drives every update. setModel and LiveData change
 * notifications set bits in it, and executeBindings reads and clears the mask, re-reads only the
 * model values whose bits are set, re-registers observers on those LiveData, and writes the
 * results into the views. Switch toggles and foreground clicks come back through two indexed
 * listener objects into the callback methods, which forward them to the current model.
 * Invalidation, pending-binding checks and the lifecycle owner are passed on to the nested
 * binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem;
import com.pelratra.android.pricealerts.newpricealerts.models.HotelExactDatesPriceAlertItem;
import callbacks.IndexedClickListener;
import callbacks.IndexedCheckedChangeListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PriceAlertListItemBinding2 extends PriceAlertListItemBindingBase implements IndexedClickListener.ClickCallback, IndexedCheckedChangeListener.CheckedChangeCallback {

    /**
     * Describes 16 binding slots, with one layout included inside the root view (slot 0) whose
     * binding lands in slot 12.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The tag string, the slot index 12 and the layout resource are parallel arrays, so entry
        // i of each describes the same include.
        sIncludes.setIncludes(
                0,
                new String[]{"pricealert_listitem_deletesearch"},
                new int[]{12},
                new int[]{R.layout.pricealert_listitem_deletesearch});
        // Views that carry no binding expressions but are still exposed as fields are found by id
        // and placed in slots 13 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 13);
        sViewsWithIds.put(R.id.topDivider, 14);
        sViewsWithIds.put(R.id.bottomDivider, 15);
    }

    // views
    @NonNull
    private final PriceAlertDeleteSearchBinding mboundView0;
    /**
     * The root FrameLayout, taken from slot 0.
     */
    @NonNull
    private final FrameLayout mboundView01;
    /**
     * Optional binding for slot 11, which stays null when that slot holds no view.
     */
    @Nullable
    private final IncludedLayoutBinding mboundView1;
    /**
     * The foreground view in slot 2, which receives the click listener.
     */
    @NonNull
    private final View mboundView2;
    /**
     * Created once in the constructor and attached to the switch only on a pass where the 0x2000
     * bit is set.
     */
    @NonNull
    private final CompoundButton.OnCheckedChangeListener mCheckedChangeCallback;
    @NonNull
    private final View.OnClickListener mClickCallback;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The bindings array index of each view matches the slot numbers in sIncludes and
     * sViewsWithIds. The 12 passed to super is the number of observable slots, matching the
     * LiveData ids 0 to 11 used in onFieldChange.
     */
    private PriceAlertListItemBinding2(@NonNull final DataBindingComponent root, @NonNull final View view, @NonNull final Object[] bindings) {
        super(root, view, 12
                , (SwitchCompat) bindings[10]
                , (android.view.View) bindings[15]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[13]
                , (android.view.View) bindings[14]
        );
        // Once the bound views are held in fields, their tags are cleared.
        this.alertsSwitch.setTag(null);
        this.checkinDate.setTag(null);
        this.checkoutDate.setTag(null);
        this.frameForeground.setTag(null);
        this.info.setTag(null);
        this.mboundView0 = (PriceAlertDeleteSearchBinding) bindings[12];
        // Registers the included binding as a child of this one.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = bindings[11] != null ? IncludedLayoutBinding.bind((android.view.View) bindings[11]) : null;
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.price.setTag(null);
        this.priceChange.setTag(null);
        this.roomsGuests.setTag(null);
        this.searchLocation.setTag(null);
        // Associates this binding with the root view.
        setRootTag(view);
        // listeners
        mClickCallback = new IndexedClickListener(this, 1);
        mCheckedChangeCallback = new IndexedCheckedChangeListener(this, 2);
        // Schedules the first binding pass.
        invalidateAll();
    }

    public PriceAlertListItemBinding2(@NonNull final DataBindingComponent root, @NonNull final android.view.View view) {
        // mapBindings walks the inflated view tree and fills the 16 slots that the private
        // constructor reads by index.
        this(root, view, ViewDataBinding.mapBindings(root, view, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Reads mModel once into a local variable so the null check and the call use the same
     * reference. A toggle while no model is set is ignored.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(
            final int sourceId
            , final CompoundButton callbackArg_0
            , final boolean callbackArg_1
    ) {
        final BasePriceAlertItem model = mModel;
        if (model != null) {
            model.onAlertSwitchChanged(callbackArg_1);

        }
    }

    /**
     * Runs on a click of the foreground view. As with the switch, the event is dropped when no
     * model is set.
     */
    @Override
    public final void _internalCallbackOnClick(
            final int sourceId
            , final View callbackArg_0
    ) {
        final BasePriceAlertItem model = mModel;
        if (model != null) {
            model.onForegroundClicked();

        }
    }

    /**
     * Each group checks its own bit together with 0x1000 and 0x2000, so a new model or a full
     * invalidation refreshes every group. A single LiveData change refreshes only its own group.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        LiveData<String> modelCheckinDateText;
        LiveData<Integer> modelPriceChangeDrawable;
        LiveData<String> modelPriceInfo;
        LiveData<String> modelRoomGuestsText;
        LiveData<Boolean> modelPriceChangeVisibility;
        LiveData<Boolean> modelCheckState;
        LiveData<String> modelPriceChangeText;
        LiveData<String> modelInfoText;
        LiveData<Boolean> modelInfoTextVisibility;
        LiveData<String> modelSearchLocation;
        LiveData<String> modelCheckoutDateText;
        LiveData<Integer> modelPriceChangeTextColor;
        // The mask is copied and zeroed under the lock. A change that arrives during the pass sets
        // fresh bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final HotelExactDatesPriceAlertItem model = mModel;
        int priceChangeTextColor = 0;
        java.lang.String checkinDateText = null;
        java.lang.Integer priceChangeDrawable = null;
        java.lang.String priceInfo = null;
        java.lang.String roomGuestsText = null;
        java.lang.Boolean priceChangeVisibility = null;
        boolean checkState = false;
        java.lang.Boolean checkStateBoolean = null;
        java.lang.String priceChangeText = null;
        java.lang.String infoText = null;
        java.lang.Boolean infoTextVisibility = null;
        java.lang.String searchLocation = null;
        java.lang.String checkoutDateText = null;
        float foregroundTranslationX = 0f;
        java.lang.Integer priceChangeTextColorInteger = null;

        // 0x3fff covers bits 0 to 13, meaning any change at all. With nothing set, every local
        // keeps its default and no view is touched.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // For example, after checkinDateText changes, the mask is 0x2. 0x2 & 0x3002 is
            // non-zero, so this group runs, while 0x2 & 0x3008 is 0, so the drawable group is
            // skipped.
            if ((dirtyFlags & 0x3002L) != 0) {

                    // read model.checkinDateText
                    modelCheckinDateText = null;
                if (model != null) {
                    modelCheckinDateText = model.getCheckinDateText();
                }
                // Points observer slot 1 at the current LiveData, or at none when it is null, so a
                // later value change reaches onFieldChange with localFieldId 1.
                updateLiveDataRegistration(1, modelCheckinDateText);


                if (modelCheckinDateText != null) {
                    // read model.checkinDateText.getValue()
                    checkinDateText = modelCheckinDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    // read model.priceChangeDrawable
                    modelPriceChangeDrawable = null;
                if (model != null) {
                    modelPriceChangeDrawable = model.getPriceChangeDrawable();
                }
                updateLiveDataRegistration(3, modelPriceChangeDrawable);


                if (modelPriceChangeDrawable != null) {
                    // read model.priceChangeDrawable.getValue()
                    priceChangeDrawable = modelPriceChangeDrawable.getValue();
                }
            }
            // The offset is a plain getter, not LiveData, so it refreshes only on a new model or a
            // full invalidation (0x3000). A change inside the same model is not picked up.
            if ((dirtyFlags & 0x3000L) != 0) {

                if (model != null) {
                    // read model.getForegroundTranslationX()
                    foregroundTranslationX = model.getForegroundTranslationX();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    // read model.priceInfo
                    modelPriceInfo = null;
                if (model != null) {
                    modelPriceInfo = model.getPriceInfo();
                }
                updateLiveDataRegistration(4, modelPriceInfo);


                if (modelPriceInfo != null) {
                    // read model.priceInfo.getValue()
                    priceInfo = modelPriceInfo.getValue();
                }
            }
            // Slot 0 (bit 0x1) holds the rooms and guests text.
            if ((dirtyFlags & 0x3001L) != 0) {

                    // read model.roomGuestsText
                    modelRoomGuestsText = null;
                if (model != null) {
                    modelRoomGuestsText = model.getRoomGuestsText();
                }
                updateLiveDataRegistration(0, modelRoomGuestsText);


                if (modelRoomGuestsText != null) {
                    // read model.roomGuestsText.getValue()
                    roomGuestsText = modelRoomGuestsText.getValue();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    // read model.priceChangeVisibility
                    modelPriceChangeVisibility = null;
                if (model != null) {
                    modelPriceChangeVisibility = model.getPriceChangeVisibility();
                }
                updateLiveDataRegistration(6, modelPriceChangeVisibility);


                if (modelPriceChangeVisibility != null) {
                    // read model.priceChangeVisibility.getValue()
                    priceChangeVisibility = modelPriceChangeVisibility.getValue();
                }
            }
            // The checked state is unboxed further down, so a null LiveData or a null value leaves
            // the switch unchecked (false).
            if ((dirtyFlags & 0x3020L) != 0) {

                    // read model.checkState
                    modelCheckState = null;
                if (model != null) {
                    modelCheckState = model.getCheckState();
                }
                updateLiveDataRegistration(5, modelCheckState);


                if (modelCheckState != null) {
                    // read model.checkState.getValue()
                    checkStateBoolean = modelCheckState.getValue();
                }


                // read ViewDataBinding.safeUnbox(model.checkState.getValue())
                checkState = ViewDataBinding.safeUnbox(checkStateBoolean);
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    // read model.priceChangeText
                    modelPriceChangeText = null;
                if (model != null) {
                    modelPriceChangeText = model.getPriceChangeText();
                }
                updateLiveDataRegistration(10, modelPriceChangeText);


                if (modelPriceChangeText != null) {
                    // read model.priceChangeText.getValue()
                    priceChangeText = modelPriceChangeText.getValue();
                }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    // read model.infoText
                    modelInfoText = null;
                if (model != null) {
                    modelInfoText = model.getInfoText();
                }
                updateLiveDataRegistration(11, modelInfoText);


                if (modelInfoText != null) {
                    // read model.infoText.getValue()
                    infoText = modelInfoText.getValue();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    // read model.infoTextVisibility
                    modelInfoTextVisibility = null;
                if (model != null) {
                    modelInfoTextVisibility = model.getInfoTextVisibility();
                }
                updateLiveDataRegistration(8, modelInfoTextVisibility);


                if (modelInfoTextVisibility != null) {
                    // read model.infoTextVisibility.getValue()
                    infoTextVisibility = modelInfoTextVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    // read model.searchLocation
                    modelSearchLocation = null;
                if (model != null) {
                    modelSearchLocation = model.getSearchLocation();
                }
                updateLiveDataRegistration(9, modelSearchLocation);


                if (modelSearchLocation != null) {
                    // read model.searchLocation.getValue()
                    searchLocation = modelSearchLocation.getValue();
                }
            }
            // Slot 7 (bit 0x80) holds the check-out date.
            if ((dirtyFlags & 0x3080L) != 0) {

                    // read model.checkoutDateText
                    modelCheckoutDateText = null;
                if (model != null) {
                    modelCheckoutDateText = model.getCheckoutDateText();
                }
                updateLiveDataRegistration(7, modelCheckoutDateText);


                if (modelCheckoutDateText != null) {
                    // read model.checkoutDateText.getValue()
                    checkoutDateText = modelCheckoutDateText.getValue();
                }
            }
            // Slot 2 (bit 0x4) holds the text color. A null value unboxes to 0 and is applied as
            // that color int.
            if ((dirtyFlags & 0x3004L) != 0) {

                    // read model.priceChangeTextColor
                    modelPriceChangeTextColor = null;
                if (model != null) {
                    modelPriceChangeTextColor = model.getPriceChangeTextColor();
                }
                updateLiveDataRegistration(2, modelPriceChangeTextColor);


                if (modelPriceChangeTextColor != null) {
                    // read model.priceChangeTextColor.getValue()
                    priceChangeTextColorInteger = modelPriceChangeTextColor.getValue();
                }


                // read ViewDataBinding.safeUnbox(model.priceChangeTextColor.getValue())
                priceChangeTextColor = ViewDataBinding.safeUnbox(priceChangeTextColorInteger);
            }
        }
        // View writes repeat the same masks as the reads above, so a view is updated only when its
        // value was re-read in this pass.
        if ((dirtyFlags & 0x3020L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, checkState);
        }
        // The listeners are attached only on a full invalidation, because the listener objects
        // never change after construction.
        if ((dirtyFlags & 0x2000L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, this.mCheckedChangeCallback, null);
            this.mboundView2.setOnClickListener(this.mClickCallback);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            TextViewBindingAdapter.setText(this.checkinDate, checkinDateText);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            TextViewBindingAdapter.setText(this.checkoutDate, checkoutDateText);
        }
        if ((dirtyFlags & 0x3000L) != 0) {

            // setTranslationX is a view method that appeared in API level 11, so builds below that
            // skip the offset.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.frameForeground.setTranslationX(foregroundTranslationX);
            }
            // The nested delete-search binding is given the same model whenever the model or the
            // full state changes.
            this.mboundView0.setModel(model);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            TextViewBindingAdapter.setText(this.info, infoText);
        }
        // The info view's visibility is driven by its own slot (8), separately from its text in
        // slot 11.
        if ((dirtyFlags & 0x3100L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.info, infoTextVisibility);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            TextViewBindingAdapter.setText(this.price, priceInfo);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            TextViewBindingAdapter.setText(this.priceChange, priceChangeText);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            this.priceChange.setTextColor(priceChangeTextColor);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.priceChange, priceChangeVisibility);
        }
        // Slot 3 supplies the icon resource id for the price change text, which may be null.
        if ((dirtyFlags & 0x3008L) != 0) {

            TextViewStyler.setSvgDrawableIntoTextView(this.priceChange, priceChangeDrawable, null, null, null);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            TextViewBindingAdapter.setText(this.roomsGuests, roomGuestsText);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            TextViewBindingAdapter.setText(this.searchLocation, searchLocation);
        }
        // Runs the nested binding's pending work after this binding's own view updates.
        executeBindingsOn(mboundView0);
    }

    /**
     * Reports pending work when either this binding's mask or the nested binding has unapplied
     * changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2000. Every group mask includes that bit, so the next pass re-reads all
            // values and re-attaches the listeners.
            mDirtyFlags = 0x2000L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration. Returning true reports
     * that the change dirtied this binding, and ids outside 0 to 11 are ignored.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelRoomGuestsText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeModelCheckinDateText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeModelPriceChangeTextColor((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeModelPriceChangeDrawable((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeModelPriceInfo((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeModelCheckState((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeModelPriceChangeVisibility((MutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeModelCheckoutDateText((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeModelInfoTextVisibility((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeModelSearchLocation((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeModelPriceChangeText((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangeModelInfoText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below has the same shape. Only fieldId 0 marks the slot's bit dirty, and any
     * other id is reported as not handled.
     */
    private boolean onChangeModelRoomGuestsText(MutableLiveData<String> ModelRoomGuestsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCheckinDateText(MutableLiveData<String> ModelCheckinDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeTextColor(MutableLiveData<Integer> ModelPriceChangeTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeDrawable(MutableLiveData<Integer> ModelPriceChangeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceInfo(MutableLiveData<String> ModelPriceInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCheckState(MutableLiveData<Boolean> ModelCheckState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeVisibility(MutableLiveData<Boolean> ModelPriceChangeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCheckoutDateText(MutableLiveData<String> ModelCheckoutDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelInfoTextVisibility(MutableLiveData<Boolean> ModelInfoTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSearchLocation(MutableLiveData<String> ModelSearchLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeText(MutableLiveData<String> ModelPriceChangeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelInfoText(MutableLiveData<String> ModelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * The nested binding needs the same owner so its own LiveData observers follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable id 27 is the model, and any other id returns false so the caller knows this binding
     * does not use it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((HotelExactDatesPriceAlertItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x1000 forces every group to re-read from the new model. notifyPropertyChanged(27) tells
     * listeners of this binding about the change, and requestRebind schedules executeBindings.
     */
    @Override
    public void setModel(@Nullable HotelExactDatesPriceAlertItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
}
