/*
 * Binds one price-alert list row to a TopCitiesPriceAlertModel by observing the model's LiveData
 * values under local field ids 0–12. A change to any of them sets one bit in mDirtyFlags, and
 * executeBindings then reads and writes only the views whose bits are set. Bit 0x2000 marks a
 * newly set model, and bit 0x4000 marks a full invalidation, which is also the only pass that
 * attaches the click and checked listeners. The included delete-search binding gets the same model
 * and lifecycle owner, and it is invalidated and executed together with this one. Foreground
 * clicks and switch toggles come back through the indexed callbacks and are forwarded to the model
 * only when one is set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedCheckedChangeListener;
import callbacks.IndexedClickListener;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem;
import com.pelratra.android.pricealerts.newpricealerts.models.TopCitiesPriceAlertModel;

public class PriceAlertListItemBinding extends PriceAlertTopCitiesItemBinding implements IndexedClickListener.ClickCallback, IndexedCheckedChangeListener.CheckedChangeCallback {

    /**
     * Describes the 17 binding slots: slot 13 holds the included delete-search layout, which sits
     * inside the root view at slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expressions to slots 14–16, so mapBindings can still
     * place them in the array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 17 must equal the slot count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0,
                new String[]{"pricealert_listitem_deletesearch"},
                new int[]{13},
                new int[]{AppResources.LayoutIds.pricealert_listitem_deletesearch});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.thumbnail, 14);
        sViewsWithIds.put(AppResources.ViewIds.topDivider, 15);
        sViewsWithIds.put(AppResources.ViewIds.bottomDivider, 16);
    }

    // views
    private final PriceAlertDeleteSearchBinding mboundView0;
    /**
     * Root FrameLayout taken from slot 0.
     */
    private final FrameLayout mboundView01;
    /**
     * Wraps slot 12 only when that view exists in the inflated layout; otherwise this stays null.
     */
    private final IncludedLayoutBinding mboundView1;
    /**
     * View in slot 2 that receives the foreground click listener in executeBindings.
     */
    private final View mboundView2;
    /**
     * Click listener with id 1; the callback ignores the id and always calls onForegroundClicked.
     */
    private final View.OnClickListener mCallback242;
    /**
     * Checked-change listener with id 2; it forwards the new state to onAlertSwitchChanged.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback243;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * Walks the root's view tree once and fills a 17-slot array with views and included bindings,
     * using sIncludes and sViewsWithIds.
     */
    public PriceAlertListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * The 13 passed to super is the number of observable local fields, matching LiveData ids 0–12
     * in onFieldChange. The slot order of the casts must match the superclass constructor's
     * parameter order.
     */
    private PriceAlertListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
                // views
                , (SwitchCompat) bindings[11]
                , (View) bindings[16]
                , (FitTextView) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[4]
                , (FitTextView) bindings[10]
                , (FitTextView) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (FitTextView) bindings[8]
                , (TextView) bindings[3]
                , (ImageView) bindings[14]
                , (View) bindings[15]
        );
        // initialize bindings
        this.alertsSwitch.setTag(null);
        // Clears the binding tags that mapBindings used to find these views.
        this.departDate.setTag(null);
        this.frameForeground.setTag(null);
        this.info.setTag(null);
        this.maxPrice.setTag(null);
        // The included binding is registered as contained, so it follows this binding's rebind
        // lifecycle.
        this.mboundView0 = (PriceAlertDeleteSearchBinding) bindings[13];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Slot 12 can be null, so it is bound only when present.
        this.mboundView1 = (bindings[12] != null) ? IncludedLayoutBinding.bind((View) bindings[12]) : null;
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.nonstop.setTag(null);
        this.price.setTag(null);
        this.priceChange.setTag(null);
        this.returnDate.setTag(null);
        this.searchLocation.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // initialize listeners
        mCallback242 = new IndexedClickListener(this, 1);
        mCallback243 = new IndexedCheckedChangeListener(this, 2);
        // Schedules the first full bind. Without it, no view would receive values or listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs in 0x4000, the bit that every view-update mask in
            // executeBindings contains, so the next pass refreshes every view and reattaches
            // listeners.
            mDirtyFlags = 0x4000L;
        }
        // The included binding is invalidated too, so it rebinds completely as well.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining dirty bit means a rebind is pending; otherwise the answer depends on
            // the included binding.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 27 is the model. Other ids return false, telling the caller this binding
        // does not use them.
        if (27 == variableId) {
            setModel((TopCitiesPriceAlertModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding's LiveData observers follow the same lifecycle as
        // this binding's.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(@Nullable TopCitiesPriceAlertModel Model) {
        // The field is assigned before the dirty bit is set, so the pass triggered below reads the
        // new model.
        this.mModel = Model;
        synchronized (this) {
            // 0x2000 is part of every model-dependent mask, so all LiveData reads and
            // registrations are redone. Listeners, which depend only on 0x4000, are not
            // reattached.
            mDirtyFlags |= 0x2000L;
        }
        // Notifies observers of this binding that variable 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings, and
        // each case sets bit 1 << id. For example, id 6 (maxPriceText) sets 0x40. Changing a
        // registration index requires changing both places.
        switch (localFieldId) {
            case 0:
                return onChangeModelPriceChangeTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeModelNonStopText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeModelPriceInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeModelDepartureTimeFrameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeModelReturnTimeFrameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeModelCheckState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangeModelMaxPriceText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangeModelInfoTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8:
                return onChangeModelPriceChangeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9:
                return onChangeModelInfoText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10:
                return onChangeModelPriceChangeDrawable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11:
                return onChangeModelPriceChangeVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12:
                return onChangeModelSearchLocation((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Ids outside 0–12 do not mark anything dirty and report no change.
        return false;
    }

    private boolean onChangeModelPriceChangeTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelPriceChangeTextColor, int fieldId) {
        // Only fieldId 0 (a new LiveData value) marks the view dirty. Any other fieldId returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 sets bit 0x2, which refreshes only the nonstop text.
     */
    private boolean onChangeModelNonStopText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelNonStopText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 sets bit 0x4, which refreshes only the price text.
     */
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
     * Local field 3 sets bit 0x8, which refreshes only the departDate text.
     */
    private boolean onChangeModelDepartureTimeFrameText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDepartureTimeFrameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 sets bit 0x10, which refreshes only the returnDate text.
     */
    private boolean onChangeModelReturnTimeFrameText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelReturnTimeFrameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 sets bit 0x20, which refreshes only the switch's checked state.
     */
    private boolean onChangeModelCheckState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelCheckState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6 sets bit 0x40, which refreshes only the maxPrice text.
     */
    private boolean onChangeModelMaxPriceText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelMaxPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7 sets bit 0x80, which refreshes only the info view's visibility.
     */
    private boolean onChangeModelInfoTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelInfoTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8 sets bit 0x100, which refreshes only the priceChange text.
     */
    private boolean onChangeModelPriceChangeText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPriceChangeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 9 sets bit 0x200, which refreshes only the info text.
     */
    private boolean onChangeModelInfoText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 10 sets bit 0x400, which refreshes only the priceChange drawable.
     */
    private boolean onChangeModelPriceChangeDrawable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelPriceChangeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 11 sets bit 0x800, which refreshes only the priceChange visibility.
     */
    private boolean onChangeModelPriceChangeVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelPriceChangeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 12 sets bit 0x1000, which refreshes only the searchLocation text.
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

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are written to the views when the model or a LiveData is null: 0 for
        // color, false for checked, and null for text and boxed values.
        int modelPriceChangeTextColorGetValue = 0;
        java.lang.String modelNonStopTextGetValue = null;
        java.lang.String modelPriceInfoGetValue = null;
        java.lang.String modelDepartureTimeFrameTextGetValue = null;
        java.lang.String modelReturnTimeFrameTextGetValue = null;
        boolean modelCheckStateGetValue = false;
        java.lang.String modelMaxPriceTextGetValue = null;
        java.lang.Boolean modelInfoTextVisibilityGetValue = null;
        java.lang.String modelPriceChangeTextGetValue = null;
        java.lang.String modelInfoTextGetValue = null;
        java.lang.Integer modelPriceChangeDrawableGetValue = null;
        float dynamicValuesModelForegroundTranslationX = 0;
        java.lang.Boolean modelPriceChangeVisibilityGetValue = null;
        java.lang.String modelSearchLocationGetValue = null;
        LiveData<java.lang.Integer> modelPriceChangeTextColor = null;
        LiveData<java.lang.String> modelNonStopText = null;
        LiveData<java.lang.String> modelPriceInfo = null;
        LiveData<java.lang.String> modelDepartureTimeFrameText = null;
        LiveData<java.lang.String> modelReturnTimeFrameText = null;
        LiveData<java.lang.Boolean> modelCheckState = null;
        LiveData<java.lang.String> modelMaxPriceText = null;
        LiveData<java.lang.Boolean> modelInfoTextVisibility = null;
        LiveData<java.lang.String> modelPriceChangeText = null;
        LiveData<java.lang.String> modelInfoText = null;
        LiveData<java.lang.Integer> modelPriceChangeDrawable = null;
        LiveData<java.lang.Boolean> modelPriceChangeVisibility = null;
        LiveData<java.lang.String> searchLocation = null;
        TopCitiesPriceAlertModel model = mModel;


        // 0x7fff covers bits 0–14, so the reads run when any flag is set.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each mask is the field's own bit plus 0x2000 (new model) and 0x4000 (full rebind).
            // For example, a checkState change sets only 0x20, so among these branches only the
            // 0x6020 ones run.
            if ((dirtyFlags & 0x6001L) != 0) {

                if (model != null) {
                    // read model.priceChangeTextColor
                    modelPriceChangeTextColor = model.getPriceChangeTextColor();
                }
                // Registers the current LiveData under id 0, so its later changes come back
                // through onFieldChange case 0. This must be redone whenever the model changes,
                // because the model may expose a different instance.
                updateLiveDataRegistration(0, modelPriceChangeTextColor);

                // read model.priceChangeTextColor.getValue(), unboxed to 0 when missing
                modelPriceChangeTextColorGetValue = ViewDataBinding.safeUnbox(modelPriceChangeTextColor != null ? modelPriceChangeTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                if (model != null) {
                    // read model.nonStopText
                    modelNonStopText = model.getNonStopText();
                }
                updateLiveDataRegistration(1, modelNonStopText);


                // If the model or its LiveData is null, the text stays null and the view is
                // cleared.
                if (modelNonStopText != null) {
                    // read model.nonStopText.getValue()
                    modelNonStopTextGetValue = modelNonStopText.getValue();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                if (model != null) {
                    // read model.priceInfo
                    modelPriceInfo = model.getPriceInfo();
                }
                updateLiveDataRegistration(2, modelPriceInfo);


                if (modelPriceInfo != null) {
                    // read model.priceInfo.getValue()
                    modelPriceInfoGetValue = modelPriceInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                if (model != null) {
                    // read model.departureTimeFrameText
                    modelDepartureTimeFrameText = model.getDepartureTimeFrameText();
                }
                updateLiveDataRegistration(3, modelDepartureTimeFrameText);


                if (modelDepartureTimeFrameText != null) {
                    // read model.departureTimeFrameText.getValue()
                    modelDepartureTimeFrameTextGetValue = modelDepartureTimeFrameText.getValue();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                if (model != null) {
                    // read model.returnTimeFrameText
                    modelReturnTimeFrameText = model.getReturnTimeFrameText();
                }
                updateLiveDataRegistration(4, modelReturnTimeFrameText);


                if (modelReturnTimeFrameText != null) {
                    // read model.returnTimeFrameText.getValue()
                    modelReturnTimeFrameTextGetValue = modelReturnTimeFrameText.getValue();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                if (model != null) {
                    // read model.checkState
                    modelCheckState = model.getCheckState();
                }
                updateLiveDataRegistration(5, modelCheckState);

                // read model.checkState.getValue(), unboxed to false when missing
                modelCheckStateGetValue = ViewDataBinding.safeUnbox(modelCheckState != null ? modelCheckState.getValue() : null);
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                if (model != null) {
                    // read model.maxPriceText
                    modelMaxPriceText = model.getMaxPriceText();
                }
                updateLiveDataRegistration(6, modelMaxPriceText);


                if (modelMaxPriceText != null) {
                    // read model.maxPriceText.getValue()
                    modelMaxPriceTextGetValue = modelMaxPriceText.getValue();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                if (model != null) {
                    // read model.infoTextVisibility
                    modelInfoTextVisibility = model.getInfoTextVisibility();
                }
                updateLiveDataRegistration(7, modelInfoTextVisibility);


                if (modelInfoTextVisibility != null) {
                    // read model.infoTextVisibility.getValue()
                    modelInfoTextVisibilityGetValue = modelInfoTextVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                if (model != null) {
                    // read model.priceChangeText
                    modelPriceChangeText = model.getPriceChangeText();
                }
                updateLiveDataRegistration(8, modelPriceChangeText);


                if (modelPriceChangeText != null) {
                    // read model.priceChangeText.getValue()
                    modelPriceChangeTextGetValue = modelPriceChangeText.getValue();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                if (model != null) {
                    // read model.infoText
                    modelInfoText = model.getInfoText();
                }
                updateLiveDataRegistration(9, modelInfoText);


                if (modelInfoText != null) {
                    // read model.infoText.getValue()
                    modelInfoTextGetValue = modelInfoText.getValue();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                if (model != null) {
                    // read model.priceChangeDrawable
                    modelPriceChangeDrawable = model.getPriceChangeDrawable();
                }
                updateLiveDataRegistration(10, modelPriceChangeDrawable);


                if (modelPriceChangeDrawable != null) {
                    // read model.priceChangeDrawable.getValue()
                    modelPriceChangeDrawableGetValue = modelPriceChangeDrawable.getValue();
                }
            }
            // foregroundTranslationX is a plain value, not LiveData, so it has no bit of its own.
            // It is re-read only when the model is set or on a full rebind.
            if ((dirtyFlags & 0x6000L) != 0) {

                if (model != null) {
                    // read model.foregroundTranslationX
                    dynamicValuesModelForegroundTranslationX = model.getForegroundTranslationX();
                }


            }
            // 0x6800 combines id 11's bit with the model and full-rebind bits.
            if ((dirtyFlags & 0x6800L) != 0) {

                if (model != null) {
                    // read model.priceChangeVisibility
                    modelPriceChangeVisibility = model.getPriceChangeVisibility();
                }
                updateLiveDataRegistration(11, modelPriceChangeVisibility);


                if (modelPriceChangeVisibility != null) {
                    // read model.priceChangeVisibility.getValue()
                    modelPriceChangeVisibilityGetValue = modelPriceChangeVisibility.getValue();
                }
            }
            // 0x7000 is 0x1000 (id 12) plus 0x2000 and 0x4000.
            if ((dirtyFlags & 0x7000L) != 0) {

                if (model != null) {
                    // read model.searchLocation
                    searchLocation = model.getSearchLocation();
                }
                updateLiveDataRegistration(12, searchLocation);


                if (searchLocation != null) {
                    // read model.searchLocation.getValue()
                    modelSearchLocationGetValue = searchLocation.getValue();
                }
            }
        }

        // Each view write uses the same mask as the read that produced its value, so only values
        // read in this pass are written.
        if ((dirtyFlags & 0x6020L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, modelCheckStateGetValue);
        }
        // Listeners are set only on a full rebind (0x4000), which the constructor's invalidateAll
        // guarantees happens once.
        if ((dirtyFlags & 0x4000L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, mCallback243, null);
            this.mboundView2.setOnClickListener(mCallback242);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            TextViewBindingAdapter.setText(this.departDate, modelDepartureTimeFrameTextGetValue);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

            // Applies the translation only when the build SDK level is at least 11.
            if (getBuildSdkInt() >= 11) {
                this.frameForeground.setTranslationX(dynamicValuesModelForegroundTranslationX);
            }
            // Passes the same model to the included binding in the same pass that sets this row's
            // own values.
            this.mboundView0.setModel(model);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            TextViewBindingAdapter.setText(this.info, modelInfoTextGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // The Boolean may be null and is passed to ViewVisibilityUtils unchanged.
            ViewVisibilityUtils.setViewVisible(this.info, modelInfoTextVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            TextViewBindingAdapter.setText(this.maxPrice, modelMaxPriceTextGetValue);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            TextViewBindingAdapter.setText(this.nonstop, modelNonStopTextGetValue);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            TextViewBindingAdapter.setText(this.price, modelPriceInfoGetValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            TextViewBindingAdapter.setText(this.priceChange, modelPriceChangeTextGetValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            this.priceChange.setTextColor(modelPriceChangeTextColorGetValue);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.priceChange, modelPriceChangeVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            // The drawable id may be null. It fills the first drawable position, and the other
            // three are passed as null.
            TextViewStyler.setSvgDrawableIntoTextView(this.priceChange, modelPriceChangeDrawableGetValue, null, null, null);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            TextViewBindingAdapter.setText(this.returnDate, modelReturnTimeFrameTextGetValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            TextViewBindingAdapter.setText(this.searchLocation, modelSearchLocationGetValue);
        }
        // Runs the included binding's pending work after its model was set above, so it binds the
        // current model.
        executeBindingsOn(mboundView0);
    }

    /**
     * Handles clicks from the slot-2 view. mModel is read once into a local, so the null check and
     * the call use the same reference.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // model == null
        boolean modelJavaLangObjectNull = false;
        // model
        BasePriceAlertItem model = mModel;


        modelJavaLangObjectNull = (model) == (null);
        if (!modelJavaLangObjectNull) {


            // Nothing happens when no model is set.
            model.onForegroundClicked();
        }
    }

    /**
     * Handles switch changes. callbackArg_1 is the new checked state, and it is forwarded only
     * when a model is set.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // model == null
        boolean modelJavaLangObjectNull = false;
        // model
        BasePriceAlertItem model = mModel;


        modelJavaLangObjectNull = (model) == (null);
        if (!modelJavaLangObjectNull) {


            model.onAlertSwitchChanged(callbackArg_1);
        }
    }
}
