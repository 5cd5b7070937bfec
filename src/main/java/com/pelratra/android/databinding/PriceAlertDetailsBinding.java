/*
 * Binds a flight price-alert item onto an inflated row layout. It maps the views, observes
 * thirteen LiveData properties of the item, and copies their values into text, visibility, color,
 * drawable, checked state and translation. Changes arrive through setModel, invalidateAll or
 * onFieldChange, and each of these records dirty bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose masks match. The included delete-search binding gets the same item and is invalidated,
 * given the lifecycle owner and executed along with this one. Foreground clicks and switch toggles
 * are forwarded back to the item.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem;
import callbacks.IndexedClickListener;
import callbacks.IndexedCheckedChangeListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements both callback interfaces itself, so the two listener objects built in the constructor
 * are handed this binding and read the current model only when an event fires.
 */
public class PriceAlertDetailsBinding extends PriceAlertDetailsBindingBase implements IndexedCheckedChangeListener.CheckedChangeCallback, IndexedClickListener.ClickCallback {

    /**
     * Describes the one include: slot 0, the root, holds pricealert_listitem_deletesearch, and
     * that layout's binding is stored in slot 13 of the 17-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the views that have IDs but no binding expressions fixed slots 14 to 16, so
     * mapBindings can still pass them to the base constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Slot 10 text whose visibility follows the model's isRalviLor value.
     */
    @NonNull
    private final TextView ralviLorText;
    /**
     * Slot 2 view that receives the foreground click listener, installed only on a full bind.
     */
    @NonNull
    private final View foregroundClickArea;
    // include
    @NonNull
    private final com.pelratra.android.databinding.PriceAlertDeleteSearchBinding deleteSearchBinding;
    // binding callbacks
    @NonNull
    private final CompoundButton.OnCheckedChangeListener alertsSwitchCallback;
    @NonNull
    private final View.OnClickListener foregroundClickCallback;
    /**
     * Null when slot 12 was not filled by mapBindings. It is bound with IncludedLayoutBinding.bind
     * and not registered as a contained binding, so invalidateAll, hasPendingBindings and
     * executeBindings never touch it.
     */
    @Nullable
    private final IncludedLayoutBinding includedLayoutBinding;
    // bitmask of bindings that need to be re-evaluated
    private long mDirtyFlags = -1L;

    static {
        // 17 is the total slot count and must equal the count passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(
                0, // index
                new String[]{"pricealert_listitem_deletesearch"}, // layouts
                new int[]{13}, // indexes
                new int[]{AppResources.LayoutIds.pricealert_listitem_deletesearch}); // layout res IDs
        // The view IDs are looked up in AppResources rather than hard-coded, so the slot numbers
        // stay tied to the layout's IDs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.thumbnail, 14);
        sViewsWithIds.put(AppResources.ViewIds.topDivider, 15);
        sViewsWithIds.put(AppResources.ViewIds.bottomDivider, 16);
    }

    /**
     * Maps the root's view tree into 17 slots, then delegates to the private constructor, which
     * casts each slot to its view type.
     */
    public PriceAlertDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PriceAlertDetailsBinding(@NonNull DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // 13 is the number of observed local fields, matching localFieldId cases 0 to 12 in
        // onFieldChange. The view arguments are slots cast in the order the base constructor takes
        // them, so slot numbers and casts must change together with the layout.
        super(bindingComponent, // binding component
                root, // root
                13, // number of bindings
                (androidx.appcompat.widget.SwitchCompat) bindings[11], // views
                (android.view.View) bindings[16],
                (com.pelratra.android.core.uicomponents.FitTextView) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (com.pelratra.android.core.uicomponents.FitTextView) bindings[8],
                (com.pelratra.android.core.uicomponents.FitTextView) bindings[9],
                (android.widget.TextView) bindings[3],
                (android.widget.ImageView) bindings[14],
                (android.view.View) bindings[15]);
        // Bound views have their tags reset to null once they have been mapped.
        this.alertsSwitch.setTag(null);
        this.departDate.setTag(null);
        this.frameForeground.setTag(null);
        this.info.setTag(null);
        // Keeps the included delete-search binding as a child. Its invalidation, lifecycle owner,
        // model and execution are all driven through this field.
        this.deleteSearchBinding = (com.pelratra.android.databinding.PriceAlertDeleteSearchBinding) bindings[13];
        setContainedBinding(this.deleteSearchBinding);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        final Object includeIncludedLayout0 = bindings[12];
        // The include in slot 12 is optional, so a missing view leaves the field null instead of
        // failing.
        this.includedLayoutBinding = (includeIncludedLayout0 != null) ? IncludedLayoutBinding.bind((View) includeIncludedLayout0) : null;
        this.ralviLorText = (android.widget.TextView) bindings[10];
        this.ralviLorText.setTag(null);
        this.foregroundClickArea = (View) bindings[2];
        this.foregroundClickArea.setTag(null);
        this.price.setTag(null);
        this.priceChange.setTag(null);
        this.returnDate.setTag(null);
        this.searchDetails.setTag(null);
        this.searchLocation.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // binding callbacks
        this.alertsSwitchCallback = new IndexedCheckedChangeListener(this, 2);
        this.foregroundClickCallback = new IndexedClickListener(this, 1);
        // marks every binding dirty and schedules a rebind
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 14 alone (16384), which every mask in executeBindings includes.
     * The next pass therefore recomputes every view and also installs the listeners, which only
     * this bit triggers. The child binding is invalidated too before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing loses nothing: 16384 already selects every block, since
            // for example 16384 & 24577 is nonzero.
            mDirtyFlags = 16384L;
        }
        deleteSearchBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's flags are nonzero or the included binding has pending
     * work; the lock guards only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (deleteSearchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 27, the model. Any other id returns false and is ignored. A value
     * of the wrong type fails with ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((com.pelratra.android.pricealerts.newpricealerts.models.FlightExactDatesPriceAlertItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 13 (8192), which every update mask includes. All model-derived views are refreshed
     * and each LiveData registration moves to the new item's properties. The listeners are not
     * reinstalled, because bit 14 stays clear. Passing null fetches null LiveData, so texts get
     * null and the switch unboxes to unchecked.
     */
    @Override
    public void setModel(@Nullable com.pelratra.android.pricealerts.newpricealerts.models.FlightExactDatesPriceAlertItem model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 8192L;
        }
        // Property id 27 is the same id that setVariable accepts.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included binding observes its LiveData under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        deleteSearchBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a LiveData change in slot localFieldId to the handler that sets its bit. The slot
     * numbers match the first argument of each updateLiveDataRegistration call in executeBindings.
     * Returning true asks the framework for a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelPriceChangeTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeModelSearchDetails((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeModelPriceInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeModelCheckState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeModelDepartureDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeModelInfoTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeModelPriceChangeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangeModelInfoText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8:
                return onChangeModelPriceChangeDrawable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9:
                return onChangeModelPriceChangeVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10:
                return onChangeModelReturnDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11:
                return onChangeModelReturnDateVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12:
                return onChangeModelSearchLocation((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 sets bit 0x1. The handlers that follow repeat this with slot n setting bit 1 << n, up
     * to slot 12 and 0x1000. Only fieldId 0 marks the bit; any other id leaves the flags unchanged
     * and returns false.
     */
    private boolean onChangeModelPriceChangeTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelPriceChangeTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSearchDetails(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSearchDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceInfo(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPriceInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8, feeds only the switch's checked state through mask 24584 (8 + 8192 +
     * 16384).
     */
    private boolean onChangeModelCheckState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelCheckState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDepartureDate(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDepartureDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelInfoTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelInfoTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPriceChangeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelInfoText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeDrawable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelPriceChangeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelPriceChangeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelReturnDate(androidx.lifecycle.MutableLiveData<java.lang.String> ModelReturnDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelReturnDateVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelReturnDateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 sets the highest field bit. With bits 13 and 14 it forms the 28672 mask for the
     * location text.
     */
    private boolean onChangeModelSearchLocation(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSearchLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on each rebind. It takes a snapshot of the flags and recomputes only the values whose
     * masks overlap it. It then applies those values to the views and finally runs the included
     * binding's pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change arriving mid-pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String modelSearchDetailsGet = null;
        java.lang.String modelPriceInfoGet = null;
        java.lang.Boolean modelIsRalviLorGet = null;
        java.lang.String modelReturnDateGet = null;
        java.lang.String modelSearchLocationGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelInfoTextVisibility = null;
        java.lang.Boolean modelCheckStateGet = null;
        java.lang.String modelPriceChangeTextGet = null;
        java.lang.String modelInfoTextGet = null;
        java.lang.Integer modelPriceChangeTextColorGet = null;
        java.lang.String modelDepartureDateGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelReturnDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelCheckState = null;
        java.lang.Integer modelPriceChangeDrawableGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelInfoText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelDepartureDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPriceInfo = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPriceChangeText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelSearchDetails = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelSearchLocation = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelPriceChangeDrawable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelReturnDateVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelPriceChangeTextColor = null;
        // The model is read once, so the whole pass uses one item even if setModel runs during it.
        com.pelratra.android.pricealerts.newpricealerts.models.FlightExactDatesPriceAlertItem model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelPriceChangeVisible = null;
        float foregroundTranslationX = 0f;
        java.lang.Boolean modelPriceChangeVisibilityGet = null;
        java.lang.Boolean modelReturnDateVisibilityGet = null;
        java.lang.Boolean modelInfoTextVisibilityGet = null;

        // Bit layout: bits 0 to 12 (0x1 to 0x1000) are the thirteen LiveData slots, bit 13 (8192)
        // is the model and bit 14 (16384) is invalidate-all, so 32767 covers all fifteen. Each
        // inner mask is field bit + 8192 + 16384; for example 24577 = 1 + 8192 + 16384 selects the
        // price change color.
        if ((dirtyFlags & 32767) != 0) {
            if ((dirtyFlags & 24577) != 0) {
                // The LiveData is fetched again and registered in slot 0 even when only its value
                // changed. After setModel the binding therefore observes the new item's object. A
                // null model gives null here and a null value below.
                modelPriceChangeTextColor = model != null ? model.getPriceChangeTextColor() : null;
                updateLiveDataRegistration(0, modelPriceChangeTextColor);
                if ((dirtyFlags & 24577) != 0) {
                    modelPriceChangeTextColorGet = modelPriceChangeTextColor != null ? modelPriceChangeTextColor.getValue() : null;
                }
            }
            if ((dirtyFlags & 24578) != 0) {
                modelSearchDetails = model != null ? model.getSearchDetails() : null;
                updateLiveDataRegistration(1, modelSearchDetails);
                if ((dirtyFlags & 24578) != 0) {
                    modelSearchDetailsGet = modelSearchDetails != null ? modelSearchDetails.getValue() : null;
                }
            }
            if ((dirtyFlags & 24580) != 0) {
                modelPriceInfo = model != null ? model.getPriceInfo() : null;
                updateLiveDataRegistration(2, modelPriceInfo);
                if ((dirtyFlags & 24580) != 0) {
                    modelPriceInfoGet = modelPriceInfo != null ? modelPriceInfo.getValue() : null;
                }
            }
            if ((dirtyFlags & 24584) != 0) {
                modelCheckState = model != null ? model.getCheckState() : null;
                updateLiveDataRegistration(3, modelCheckState);
                if ((dirtyFlags & 24584) != 0) {
                    modelCheckStateGet = modelCheckState != null ? modelCheckState.getValue() : null;
                }
            }
            if ((dirtyFlags & 24592) != 0) {
                modelDepartureDate = model != null ? model.getDepartureDate() : null;
                updateLiveDataRegistration(4, modelDepartureDate);
                if ((dirtyFlags & 24592) != 0) {
                    modelDepartureDateGet = modelDepartureDate != null ? modelDepartureDate.getValue() : null;
                }
            }
            if ((dirtyFlags & 24608) != 0) {
                modelInfoTextVisibility = model != null ? model.getInfoTextVisibility() : null;
                updateLiveDataRegistration(5, modelInfoTextVisibility);
                if ((dirtyFlags & 24608) != 0) {
                    modelInfoTextVisibilityGet = modelInfoTextVisibility != null ? modelInfoTextVisibility.getValue() : null;
                }
            }
            if ((dirtyFlags & 24640) != 0) {
                modelPriceChangeText = model != null ? model.getPriceChangeText() : null;
                updateLiveDataRegistration(6, modelPriceChangeText);
                if ((dirtyFlags & 24640) != 0) {
                    modelPriceChangeTextGet = modelPriceChangeText != null ? modelPriceChangeText.getValue() : null;
                }
            }
            if ((dirtyFlags & 24704) != 0) {
                modelInfoText = model != null ? model.getInfoText() : null;
                updateLiveDataRegistration(7, modelInfoText);
                if ((dirtyFlags & 24704) != 0) {
                    modelInfoTextGet = modelInfoText != null ? modelInfoText.getValue() : null;
                }
            }
            if ((dirtyFlags & 24832) != 0) {
                modelPriceChangeDrawable = model != null ? model.getPriceChangeDrawable() : null;
                updateLiveDataRegistration(8, modelPriceChangeDrawable);
                if ((dirtyFlags & 24832) != 0) {
                    modelPriceChangeDrawableGet = modelPriceChangeDrawable != null ? modelPriceChangeDrawable.getValue() : null;
                }
            }
            if ((dirtyFlags & 25088) != 0) {
                modelPriceChangeVisible = model != null ? model.getPriceChangeVisibility() : null;
                updateLiveDataRegistration(9, modelPriceChangeVisible);
                if ((dirtyFlags & 25088) != 0) {
                    modelPriceChangeVisibilityGet = modelPriceChangeVisible != null ? modelPriceChangeVisible.getValue() : null;
                }
            }
            if ((dirtyFlags & 25600) != 0) {
                modelReturnDate = model != null ? model.getReturnDate() : null;
                updateLiveDataRegistration(10, modelReturnDate);
                if ((dirtyFlags & 25600) != 0) {
                    modelReturnDateGet = modelReturnDate != null ? modelReturnDate.getValue() : null;
                }
            }
            if ((dirtyFlags & 26624) != 0) {
                modelReturnDateVisibility = model != null ? model.getReturnDateVisibility() : null;
                updateLiveDataRegistration(11, modelReturnDateVisibility);
                if ((dirtyFlags & 26624) != 0) {
                    modelReturnDateVisibilityGet = modelReturnDateVisibility != null ? modelReturnDateVisibility.getValue() : null;
                }
            }
            if ((dirtyFlags & 28672) != 0) {
                modelSearchLocation = model != null ? model.getSearchLocation() : null;
                updateLiveDataRegistration(12, modelSearchLocation);
                if ((dirtyFlags & 28672) != 0) {
                    modelSearchLocationGet = modelSearchLocation != null ? modelSearchLocation.getValue() : null;
                }
            }
            // Mask 24576 is 8192 + 16384, so these plain values refresh only on setModel or
            // invalidateAll. With no model the translation falls back to 0.
            if ((dirtyFlags & 24576) != 0) {
                if (model != null) {
                    // plain values, not observed
                    modelIsRalviLorGet = model.isRalviLor();
                    foregroundTranslationX = model.getForegroundTranslationX();
                } else {
                    foregroundTranslationX = 0.0f;
                }
            }
        }
        if ((dirtyFlags & 24584) != 0) {
            // safeUnbox turns a null Boolean into false, so a missing model or value leaves the
            // switch unchecked. The listener stays installed, so a model value that differs from
            // the switch's state also reaches onAlertSwitchChanged.
            CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, androidx.databinding.ViewDataBinding.safeUnbox(modelCheckStateGet));
        }
        // Only the invalidate-all bit installs the listeners, so they are set after construction
        // or invalidateAll and not on each model change.
        if ((dirtyFlags & 16384) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, alertsSwitchCallback, null);
            this.foregroundClickArea.setOnClickListener(foregroundClickCallback);
        }
        if ((dirtyFlags & 24592) != 0) {
            TextViewBindingAdapter.setText(this.departDate, modelDepartureDateGet);
        }
        if ((dirtyFlags & 24576) != 0) {
            // setTranslationX exists from API 11 on, hence the guard.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.frameForeground.setTranslationX(foregroundTranslationX);
            }
            // The included binding receives the same item object each time the model is set.
            this.deleteSearchBinding.setModel(model);
            ViewVisibilityUtils.setViewVisible(this.ralviLorText, modelIsRalviLorGet);
        }
        if ((dirtyFlags & 24704) != 0) {
            TextViewBindingAdapter.setText(this.info, modelInfoTextGet);
        }
        if ((dirtyFlags & 24608) != 0) {
            ViewVisibilityUtils.setViewVisible(this.info, modelInfoTextVisibilityGet);
        }
        if ((dirtyFlags & 24580) != 0) {
            TextViewBindingAdapter.setText(this.price, modelPriceInfoGet);
        }
        if ((dirtyFlags & 24640) != 0) {
            TextViewBindingAdapter.setText(this.priceChange, modelPriceChangeTextGet);
        }
        if ((dirtyFlags & 24577) != 0) {
            // A null color unboxes to 0.
            this.priceChange.setTextColor(androidx.databinding.ViewDataBinding.safeUnbox(modelPriceChangeTextColorGet));
        }
        if ((dirtyFlags & 25088) != 0) {
            ViewVisibilityUtils.setViewVisible(this.priceChange, modelPriceChangeVisibilityGet);
        }
        if ((dirtyFlags & 24832) != 0) {
            // Only the first drawable argument gets the model's value; the other three are passed
            // null.
            TextViewStyler.setSvgDrawableIntoTextView(this.priceChange, modelPriceChangeDrawableGet, null, null, null);
        }
        if ((dirtyFlags & 25600) != 0) {
            TextViewBindingAdapter.setText(this.returnDate, modelReturnDateGet);
        }
        if ((dirtyFlags & 26624) != 0) {
            ViewVisibilityUtils.setViewVisible(this.returnDate, modelReturnDateVisibilityGet);
        }
        if ((dirtyFlags & 24578) != 0) {
            TextViewBindingAdapter.setText(this.searchDetails, modelSearchDetailsGet);
        }
        if ((dirtyFlags & 28672) != 0) {
            TextViewBindingAdapter.setText(this.searchLocation, modelSearchLocationGet);
        }
        // Runs on every pass, whatever the flags, so the included binding's pending changes are
        // applied at the end of each pass of this one.
        ViewDataBinding.executeBindingsOn(this.deleteSearchBinding);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        final BasePriceAlertItem model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        // With no model the click is dropped; otherwise the item handles it, and the clicked view
        // is not passed on.
        if (modelJavaLangObjectNull) {
            model.onForegroundClicked();
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        final BasePriceAlertItem model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        // Only the new checked state reaches the item; sourceId and the button itself are not
        // used.
        if (modelJavaLangObjectNull) {
            model.onAlertSwitchChanged(callbackArg_1);
        }
    }
}
