/*
 * Binds one price-alert list row to a LowestFaresPriceAlertModel: thirteen LiveData values from
 * the model drive the row's texts, text color, visibilities, price-change drawable and switch
 * state, and a plain getter on the model supplies the horizontal offset of the foreground frame.
 * Each observed LiveData owns one bit in mDirtyFlags, and two further bits mark a model swap and a
 * full invalidation. Change handlers only set bits; executeBindings later takes and clears them
 * and touches just the views whose bits are set. The same model is handed to an included
 * delete-search binding, whose pending work runs at the end of each pass. Switch toggles and
 * clicks on the foreground go back to the model through onAlertSwitchChanged and
 * onForegroundClicked.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedCheckedChangeListener;
import callbacks.IndexedClickListener;

import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem;
import com.pelratra.android.pricealerts.newpricealerts.models.LowestFaresPriceAlertModel;

public class PriceAlertListItemBindingImpl extends PriceAlertListItemBindingBase4 implements IndexedCheckedChangeListener.CheckedChangeCallback, IndexedClickListener.ClickCallback {

    /**
     * Describes the one include: slot 0, the root, holds it, and its binding is stored at index 13
     * of the 17-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions; mapBindings places the thumbnail and both
     * dividers at indices 14 to 16 so they can be passed to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits. Bits 0 to 12 match local field ids 0 to 12; for example, field 4 is the
     * return time-frame LiveData, so it uses bit 4, value 16. Bit 13 (8192) means a new model was
     * set, and bit 14 (16384) means a full rebind. All reads and writes happen under the lock on
     * this.
     */
    private long mDirtyFlags;
    @NonNull
    private final com.pelratra.android.databinding.PriceAlertDeleteSearchBinding mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    @Nullable
    private final com.pelratra.android.databinding.IncludedLayoutBinding mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    // callbacks
    private final CompoundButton.OnCheckedChangeListener mCallback112;
    /**
     * Built with this binding as its ClickCallback; attached only to mboundView2.
     */
    private final View.OnClickListener mCallback111;

    static {
        // 17 slots: indices 0 to 12 come from the layout's tagged views, 13 is the delete-search
        // include, and 14 to 16 are the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"pricealert_listitem_deletesearch"}, new int[]{13},
                new int[]{R.layout.pricealert_listitem_deletesearch});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 14);
        sViewsWithIds.put(R.id.topDivider, 15);
        sViewsWithIds.put(R.id.bottomDivider, 16);
    }

    public PriceAlertListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 17-slot array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PriceAlertListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 13 is the count of local observable fields, matching the LiveData slots 0 to 12 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 13, (SwitchCompat) bindings[11], (View) bindings[16], (FitTextView) bindings[7], (ConstraintLayout) bindings[1], (TextView) bindings[4], (FitTextView) bindings[10], (FitTextView) bindings[9], (TextView) bindings[5], (TextView) bindings[6], (FitTextView) bindings[8], (TextView) bindings[3], (ImageView) bindings[14], (View) bindings[15]);
        // Marks everything dirty; invalidateAll below then narrows this to the full-rebind bit,
        // which every mask in executeBindings also contains.
        mDirtyFlags = -1;
        // Clears the tags that mapBindings used to locate each bound view.
        this.alertsSwitch.setTag((Object) null);
        this.departDate.setTag((Object) null);
        this.frameForeground.setTag((Object) null);
        this.info.setTag((Object) null);
        this.maxPrice.setTag((Object) null);
        this.mboundView0 = (PriceAlertDeleteSearchBinding) bindings[13];
        // Registers the include as a child binding of this one.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (FrameLayout) bindings[0];
        this.mboundView01.setTag((Object) null);
        Object includedRoot = bindings[12];
        IncludedLayoutBinding includedBinding;
        // The include at index 12 is optional, so it is bound only when mapBindings found its
        // root.
        if (includedRoot != null) {
            includedBinding = IncludedLayoutBinding.bind((View) includedRoot);
        } else {
            includedBinding = null;
        }
        this.mboundView1 = includedBinding;
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.nonstop.setTag((Object) null);
        this.price.setTag((Object) null);
        this.priceChange.setTag((Object) null);
        this.returnDate.setTag((Object) null);
        this.searchLocation.setTag((Object) null);
        // Links the root view to this binding so the binding can later be retrieved from the view.
        this.setRootTag(root);
        // Listeners are created once and reused across models; executeBindings attaches them only
        // when the full-rebind bit is set.
        this.mCallback112 = new IndexedCheckedChangeListener(this, 2);
        this.mCallback111 = new IndexedClickListener(this, 1);
        // Sets the full-rebind bit, invalidates the include and schedules the first
        // executeBindings.
        this.invalidateAll();
    }

    /**
     * Handles local field 5 and marks bit 32 dirty. Only the whole-value notification BR._all
     * counts as a change; any other field id returns false and leaves the flags untouched.
     */
    private boolean onChangeModelCheckState(MutableLiveData<Boolean> modelCheckState, int fieldId) {
        boolean changed;
        if (fieldId != BR._all) {
            changed = false;
        } else {
            synchronized (this) {
                long flags = mDirtyFlags | 32;
                mDirtyFlags = flags;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Local field 3, bit 8, departure time-frame text; same BR._all-only rule as the check-state
     * handler.
     */
    private boolean onChangeModelDepartureTimeFrameText(MutableLiveData<String> modelDepartureTimeFrameText, int fieldId) {
        boolean changed;
        if (fieldId != BR._all) {
            changed = false;
        } else {
            synchronized (this) {
                long flags = mDirtyFlags | 8;
                mDirtyFlags = flags;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Local field 9, bit 512, info text.
     */
    private boolean onChangeModelInfoText(MutableLiveData<String> modelInfoText, int fieldId) {
        boolean changed;
        if (fieldId != BR._all) {
            changed = false;
        } else {
            synchronized (this) {
                long flags = mDirtyFlags | 512;
                mDirtyFlags = flags;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Local field 7, bit 128, info-text visibility.
     */
    private boolean onChangeModelInfoTextVisibility(MutableLiveData<Boolean> modelInfoTextVisibility, int fieldId) {
        boolean changed;
        if (fieldId != BR._all) {
            changed = false;
        } else {
            synchronized (this) {
                long flags = mDirtyFlags | 128;
                mDirtyFlags = flags;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Local field 6, bit 64, maximum-price text.
     */
    private boolean onChangeModelMaxPriceText(MutableLiveData<String> modelMaxPriceText, int fieldId) {
        boolean changed;
        if (fieldId != BR._all) {
            changed = false;
        } else {
            synchronized (this) {
                long flags = mDirtyFlags | 64;
                mDirtyFlags = flags;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Local field 1, bit 2, non-stop text.
     */
    private boolean onChangeModelNonStopText(MutableLiveData<String> modelNonStopText, int fieldId) {
        boolean changed;
        if (fieldId != BR._all) {
            changed = false;
        } else {
            synchronized (this) {
                long flags = mDirtyFlags | 2;
                mDirtyFlags = flags;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Local field 10, bit 1024, price-change drawable.
     */
    private boolean onChangeModelPriceChangeDrawable(MutableLiveData<Integer> modelPriceChangeDrawable, int fieldId) {
        boolean changed;
        if (fieldId != BR._all) {
            changed = false;
        } else {
            synchronized (this) {
                long flags = mDirtyFlags | 1024;
                mDirtyFlags = flags;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Local field 8, bit 256, price-change text.
     */
    private boolean onChangeModelPriceChangeText(MutableLiveData<String> modelPriceChangeText, int fieldId) {
        boolean changed;
        if (fieldId != BR._all) {
            changed = false;
        } else {
            synchronized (this) {
                long flags = mDirtyFlags | 256;
                mDirtyFlags = flags;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Local field 0, bit 1, price-change text color.
     */
    private boolean onChangeModelPriceChangeTextColor(MutableLiveData<Integer> modelPriceChangeTextColor, int fieldId) {
        boolean changed;
        if (fieldId != BR._all) {
            changed = false;
        } else {
            synchronized (this) {
                long flags = mDirtyFlags | 1;
                mDirtyFlags = flags;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Local field 11, bit 2048, price-change visibility.
     */
    private boolean onChangeModelPriceChangeVisibility(MutableLiveData<Boolean> modelPriceChangeVisibility, int fieldId) {
        boolean changed;
        if (fieldId != BR._all) {
            changed = false;
        } else {
            synchronized (this) {
                long flags = mDirtyFlags | 2048;
                mDirtyFlags = flags;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Local field 2, bit 4, price info.
     */
    private boolean onChangeModelPriceInfo(MutableLiveData<String> modelPriceInfo, int fieldId) {
        boolean changed;
        if (fieldId != BR._all) {
            changed = false;
        } else {
            synchronized (this) {
                long flags = mDirtyFlags | 4;
                mDirtyFlags = flags;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Local field 4, bit 16, return time-frame text.
     */
    private boolean onChangeModelReturnTimeFrameText(MutableLiveData<String> modelReturnTimeFrameText, int fieldId) {
        boolean changed;
        if (fieldId != BR._all) {
            changed = false;
        } else {
            synchronized (this) {
                long flags = mDirtyFlags | 16;
                mDirtyFlags = flags;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Local field 12, bit 4096, search location.
     */
    private boolean onChangeModelSearchLocation(MutableLiveData<String> modelSearchLocation, int fieldId) {
        boolean changed;
        if (fieldId != BR._all) {
            changed = false;
        } else {
            synchronized (this) {
                long flags = mDirtyFlags | 4096;
                mDirtyFlags = flags;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Reads mModel once, so the null check and the call use the same reference even if setModel
     * runs meanwhile. With no model, the toggle is dropped. sourceId is not consulted because only
     * the alerts switch uses this listener.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean isChecked) {
        BasePriceAlertItem model = mModel;
        if (model != null) {
            model.onAlertSwitchChanged(isChecked);
        }
    }

    /**
     * Same single read of mModel as above. A click with no model set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        BasePriceAlertItem model = mModel;
        if (model != null) {
            model.onForegroundClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A change that arrives during this pass
            // therefore sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LowestFaresPriceAlertModel model = mModel;
        // These defaults reach the views when the model or a LiveData is missing: null texts and
        // Booleans, color 0, offset 0 and an unchecked switch.
        float foregroundTranslationX = 0;
        int priceChangeTextColor = 0;
        String nonStopText = null;
        String priceInfo = null;
        String departureTimeFrameText = null;
        String returnTimeFrameText = null;
        boolean checkState = false;
        String maxPriceText = null;
        Boolean infoTextVisibility = null;
        String priceChangeText = null;
        String infoText = null;
        Integer priceChangeDrawable = null;
        Boolean priceChangeVisibility = null;
        String searchLocationText = null;
        // 32767 covers bits 0 to 14, so when no bit is set nothing is read.
        if ((dirtyFlags & 32767) != 0) {
            // Each block re-reads one LiveData when its own bit, the model bit or the full bit is
            // set. For example, 24577 = 16384 + 8192 + 1, so a full rebind, a new model or a
            // change to the text-color LiveData all reach this block.
            if ((dirtyFlags & 24577) != 0) {
                LiveData modelPriceChangeTextColor;
                if (model != null) {
                    modelPriceChangeTextColor = model.getPriceChangeTextColor();
                } else {
                    modelPriceChangeTextColor = null;
                }
                // Points local field 0 at the current LiveData. A null argument drops the previous
                // observation, so after a model swap the old model's values stop triggering
                // updates.
                this.updateLiveDataRegistration(0, modelPriceChangeTextColor);
                // safeUnbox turns a missing value into 0, which as a color int is fully
                // transparent.
                priceChangeTextColor = ViewDataBinding.safeUnbox(modelPriceChangeTextColor != null
                        ? (Integer) modelPriceChangeTextColor.getValue() : null);
            }

            if ((dirtyFlags & 24578) != 0) {
                LiveData modelNonStopText;
                if (model != null) {
                    modelNonStopText = model.getNonStopText();
                } else {
                    modelNonStopText = null;
                }
                this.updateLiveDataRegistration(1, modelNonStopText);
                if (modelNonStopText != null) {
                    nonStopText = (String) modelNonStopText.getValue();
                }
            }

            if ((dirtyFlags & 24580) != 0) {
                LiveData modelPriceInfo;
                if (model != null) {
                    modelPriceInfo = model.getPriceInfo();
                } else {
                    modelPriceInfo = null;
                }
                this.updateLiveDataRegistration(2, modelPriceInfo);
                if (modelPriceInfo != null) {
                    priceInfo = (String) modelPriceInfo.getValue();
                }
            }

            if ((dirtyFlags & 24584) != 0) {
                LiveData modelDepartureTimeFrameText;
                if (model != null) {
                    modelDepartureTimeFrameText = model.getDepartureTimeFrameText();
                } else {
                    modelDepartureTimeFrameText = null;
                }
                this.updateLiveDataRegistration(3, modelDepartureTimeFrameText);
                if (modelDepartureTimeFrameText != null) {
                    departureTimeFrameText = (String) modelDepartureTimeFrameText.getValue();
                }
            }

            if ((dirtyFlags & 24592) != 0) {
                LiveData modelReturnTimeFrameText;
                if (model != null) {
                    modelReturnTimeFrameText = model.getReturnTimeFrameText();
                } else {
                    modelReturnTimeFrameText = null;
                }
                this.updateLiveDataRegistration(4, modelReturnTimeFrameText);
                if (modelReturnTimeFrameText != null) {
                    returnTimeFrameText = (String) modelReturnTimeFrameText.getValue();
                }
            }

            if ((dirtyFlags & 24608) != 0) {
                LiveData modelCheckState;
                if (model != null) {
                    modelCheckState = model.getCheckState();
                } else {
                    modelCheckState = null;
                }
                this.updateLiveDataRegistration(5, modelCheckState);
                // A missing value unboxes to false, leaving the switch unchecked.
                checkState = ViewDataBinding.safeUnbox(modelCheckState != null
                        ? (Boolean) modelCheckState.getValue() : null);
            }

            if ((dirtyFlags & 24640) != 0) {
                LiveData modelMaxPriceText;
                if (model != null) {
                    modelMaxPriceText = model.getMaxPriceText();
                } else {
                    modelMaxPriceText = null;
                }
                this.updateLiveDataRegistration(6, modelMaxPriceText);
                if (modelMaxPriceText != null) {
                    maxPriceText = (String) modelMaxPriceText.getValue();
                }
            }

            if ((dirtyFlags & 24704) != 0) {
                LiveData modelInfoTextVisibility;
                if (model != null) {
                    modelInfoTextVisibility = model.getInfoTextVisibility();
                } else {
                    modelInfoTextVisibility = null;
                }
                this.updateLiveDataRegistration(7, modelInfoTextVisibility);
                if (modelInfoTextVisibility != null) {
                    infoTextVisibility = (Boolean) modelInfoTextVisibility.getValue();
                }
            }

            if ((dirtyFlags & 24832) != 0) {
                LiveData modelPriceChangeText;
                if (model != null) {
                    modelPriceChangeText = model.getPriceChangeText();
                } else {
                    modelPriceChangeText = null;
                }
                this.updateLiveDataRegistration(8, modelPriceChangeText);
                if (modelPriceChangeText != null) {
                    priceChangeText = (String) modelPriceChangeText.getValue();
                }
            }

            if ((dirtyFlags & 25088) != 0) {
                LiveData modelInfoText;
                if (model != null) {
                    modelInfoText = model.getInfoText();
                } else {
                    modelInfoText = null;
                }
                this.updateLiveDataRegistration(9, modelInfoText);
                if (modelInfoText != null) {
                    infoText = (String) modelInfoText.getValue();
                }
            }

            if ((dirtyFlags & 25600) != 0) {
                LiveData modelPriceChangeDrawable;
                if (model != null) {
                    modelPriceChangeDrawable = model.getPriceChangeDrawable();
                } else {
                    modelPriceChangeDrawable = null;
                }
                this.updateLiveDataRegistration(10, modelPriceChangeDrawable);
                if (modelPriceChangeDrawable != null) {
                    priceChangeDrawable = (Integer) modelPriceChangeDrawable.getValue();
                }
            }

            // The offset comes from a plain getter, not LiveData, so it is read only when the
            // model is replaced or everything is invalidated. A later change inside the same model
            // does not move the frame until then.
            if ((dirtyFlags & 24576) != 0) {
                if (model != null) {
                    foregroundTranslationX = model.getForegroundTranslationX();
                }
            }

            if ((dirtyFlags & 26624) != 0) {
                LiveData modelPriceChangeVisibility;
                if (model != null) {
                    modelPriceChangeVisibility = model.getPriceChangeVisibility();
                } else {
                    modelPriceChangeVisibility = null;
                }
                this.updateLiveDataRegistration(11, modelPriceChangeVisibility);
                if (modelPriceChangeVisibility != null) {
                    priceChangeVisibility = (Boolean) modelPriceChangeVisibility.getValue();
                }
            }

            if ((dirtyFlags & 28672) != 0) {
                LiveData modelSearchLocation;
                if (model != null) {
                    modelSearchLocation = model.getSearchLocation();
                } else {
                    modelSearchLocation = null;
                }
                this.updateLiveDataRegistration(12, modelSearchLocation);
                if (modelSearchLocation != null) {
                    searchLocationText = (String) modelSearchLocation.getValue();
                }
            }
        }

        // This runs before the listener block below. On the first full pass, the initial checked
        // state is therefore applied while this binding's listener is not yet attached.
        if ((dirtyFlags & 24608) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, checkState);
        }

        // Only a full rebind (16384) attaches the listeners. A model swap alone keeps the existing
        // ones, which look up mModel when an event fires.
        if ((dirtyFlags & 16384) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, this.mCallback112, null);
            this.mboundView2.setOnClickListener(this.mCallback111);
        }

        if ((dirtyFlags & 24584) != 0) {
            TextViewBindingAdapter.setText(this.departDate, departureTimeFrameText);
        }

        if ((dirtyFlags & 24576) != 0) {
            // View.setTranslationX exists only from API level 11, hence the check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.frameForeground.setTranslationX(foregroundTranslationX);
            }

            // The include receives the same model, including null, whenever the model changes or
            // everything is invalidated.
            this.mboundView0.setModel(model);
        }

        if ((dirtyFlags & 25088) != 0) {
            TextViewBindingAdapter.setText(this.info, infoText);
        }

        if ((dirtyFlags & 24704) != 0) {
            // infoTextVisibility may be null when the model or its LiveData is missing; that
            // Boolean is passed through as is.
            ViewVisibilityUtils.setViewVisible(this.info, infoTextVisibility);
        }

        if ((dirtyFlags & 24640) != 0) {
            TextViewBindingAdapter.setText(this.maxPrice, maxPriceText);
        }

        if ((dirtyFlags & 24578) != 0) {
            TextViewBindingAdapter.setText(this.nonstop, nonStopText);
        }

        if ((dirtyFlags & 24580) != 0) {
            TextViewBindingAdapter.setText(this.price, priceInfo);
        }

        if ((dirtyFlags & 24832) != 0) {
            TextViewBindingAdapter.setText(this.priceChange, priceChangeText);
        }

        // Example: with no model, priceChangeTextColor stays 0, so the price-change text is drawn
        // in a transparent color.
        if ((dirtyFlags & 24577) != 0) {
            this.priceChange.setTextColor(priceChangeTextColor);
        }

        if ((dirtyFlags & 26624) != 0) {
            ViewVisibilityUtils.setViewVisible(this.priceChange, priceChangeVisibility);
        }

        if ((dirtyFlags & 25600) != 0) {
            // The drawable resource is passed as a possibly null Integer, and the other three
            // positions are always null.
            TextViewStyler.setSvgDrawableIntoTextView(this.priceChange, priceChangeDrawable, null, null, null);
        }

        if ((dirtyFlags & 24592) != 0) {
            TextViewBindingAdapter.setText(this.returnDate, returnTimeFrameText);
        }

        if ((dirtyFlags & 28672) != 0) {
            TextViewBindingAdapter.setText(this.searchLocation, searchLocationText);
        }

        // Runs the include's pending bindings after this row's, within the same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }

    /**
     * Reports pending work if any dirty bit is set here or if the include still has work of its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    /**
     * Resets the flags to just the full-rebind bit. Every mask in executeBindings includes that
     * bit, so the next pass re-reads every LiveData and re-attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16384;
        }

        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    /**
     * Routes a notification for local field 0 to 12 to that field's handler, which sets its dirty
     * bit. The returned value tells the base class whether a rebind is needed; unknown ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                MutableLiveData liveData = (MutableLiveData) object;
                changed = this.onChangeModelPriceChangeTextColor(liveData, fieldId);
                return changed;
            case 1:
                liveData = (MutableLiveData) object;
                changed = this.onChangeModelNonStopText(liveData, fieldId);
                return changed;
            case 2:
                liveData = (MutableLiveData) object;
                changed = this.onChangeModelPriceInfo(liveData, fieldId);
                return changed;
            case 3:
                liveData = (MutableLiveData) object;
                changed = this.onChangeModelDepartureTimeFrameText(liveData, fieldId);
                return changed;
            case 4:
                liveData = (MutableLiveData) object;
                changed = this.onChangeModelReturnTimeFrameText(liveData, fieldId);
                return changed;
            case 5:
                liveData = (MutableLiveData) object;
                changed = this.onChangeModelCheckState(liveData, fieldId);
                return changed;
            case 6:
                liveData = (MutableLiveData) object;
                changed = this.onChangeModelMaxPriceText(liveData, fieldId);
                return changed;
            case 7:
                liveData = (MutableLiveData) object;
                changed = this.onChangeModelInfoTextVisibility(liveData, fieldId);
                return changed;
            case 8:
                liveData = (MutableLiveData) object;
                changed = this.onChangeModelPriceChangeText(liveData, fieldId);
                return changed;
            case 9:
                liveData = (MutableLiveData) object;
                changed = this.onChangeModelInfoText(liveData, fieldId);
                return changed;
            case 10:
                MutableLiveData drawableLiveData = (MutableLiveData) object;
                changed = this.onChangeModelPriceChangeDrawable(drawableLiveData, fieldId);
                return changed;
            case 11:
                liveData = (MutableLiveData) object;
                changed = this.onChangeModelPriceChangeVisibility(liveData, fieldId);
                return changed;
            case 12:
                liveData = (MutableLiveData) object;
                changed = this.onChangeModelSearchLocation(liveData, fieldId);
                return changed;
            default:
                return false;
        }
    }

    /**
     * Passes the owner on to the include as well, so that binding's LiveData is observed under the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        com.pelratra.android.databinding.PriceAlertDeleteSearchBinding deleteSearchBinding = this.mboundView0;
        deleteSearchBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the model, sets bit 8192 so the next pass re-reads and re-registers every LiveData,
     * notifies listeners of variable 27 and schedules a rebind. A null model is handled: the next
     * pass unregisters all thirteen LiveData slots and writes the default values.
     */
    @Override
    public void setModel(LowestFaresPriceAlertModel model) {
        this.mModel = model;
        synchronized (this) {
            long flags = mDirtyFlags | 8192;
            mDirtyFlags = flags;
        }

        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Accepts only variable id 27, the id setModel notifies, and casts the value to
     * LowestFaresPriceAlertModel, so a value of another type throws ClassCastException. Any other
     * id returns false to signal that the variable was not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (27 != variableId) {
            handled = false;
        } else {
            LowestFaresPriceAlertModel model = (LowestFaresPriceAlertModel) variable;
            this.setModel(model);
            handled = true;
        }

        return handled;
    }
}
