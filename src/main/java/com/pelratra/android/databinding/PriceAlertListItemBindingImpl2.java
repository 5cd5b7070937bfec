/*
 * Binds one hotel price-alert list row's views to LiveData values read from a model, and sends the
 * row's switch and click events back to that model. Each of 18 LiveData values is observed under a
 * local id from 0 to 17, and a change to id n sets bit n of mDirtyFlags through onFieldChange.
 * executeBindings takes a snapshot of those bits, clears them, re-reads only the dirty values and
 * writes them to their views. setModel sets bit 18 and invalidateAll sets bit 19, and every read
 * mask contains both bits, so either call refreshes every view; only bit 19 also attaches the
 * listeners. The included delete-search binding receives the same model, lifecycle owner,
 * invalidation and pending-binding checks.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.pricealerts.newpricealerts.models.BasePriceAlertItem2;
import com.pelratra.android.pricealerts.newpricealerts.models.HotelPriceAlertItem;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements both callback interfaces so that this binding can be passed, together with an index,
 * to the three listener objects built in the constructor; the two _internalCallback methods below
 * switch on those indexes.
 */
public class PriceAlertListItemBindingImpl2 extends PriceAlertListItemBinding4
        implements callbacks.IndexedCheckedChangeListener.CheckedChangeCallback, callbacks.IndexedClickListener.ClickCallback {

    /**
     * Built once in the static block; it describes the single included layout so that mapBindings
     * can create its binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that have ids but no binding expressions to their slots in the
     * bound-views array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the included delete-search layout, taken from slot 16; the model, lifecycle
     * owner, invalidation and pending checks are all forwarded to it.
     */
    private final PriceAlertDeleteSearchBinding mboundView0;
    private final FrameLayout mboundView01;
    private final IncludedLayoutBinding mboundView1;
    /**
     * View in slot 2; it receives mCallback97, whose index 1 leads to onForegroundClicked.
     */
    private final View mboundView2;
    /**
     * Index 3; attached to alertsSwitch during the full binding pass.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback99;
    private final View.OnClickListener mCallback98;
    private final View.OnClickListener mCallback97;
    /**
     * Bits 0 to 17 each mark one LiveData local id as changed, with bit n for id n; bit 18 means
     * the model was set and bit 19 means everything was invalidated. It is read and written only
     * under synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // 19 slots, the same count passed to mapBindings; the highest slot used is 18.
        IncludedLayouts includedLayouts = new IncludedLayouts(19);
        sIncludes = includedLayouts;
        // The include sits inside slot 0, the root, and its binding is stored in slot 16.
        includedLayouts.setIncludes(0, new String[]{"pricealert_listitem_deletesearch"}, new int[]{16}, new int[]{AppResources.LayoutIds.pricealert_listitem_deletesearch});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Slots 15, 17 and 18 hold views that have no expressions and are passed to the superclass
        // as plain views.
        viewsWithIds.put(AppResources.ViewIds.starsContainer, 15);
        sViewsWithIds.put(AppResources.ViewIds.topDivider, 17);
        sViewsWithIds.put(AppResources.ViewIds.bottomDivider, 18);
    }

    public PriceAlertListItemBindingImpl2(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree and fills a 19-slot array, which the private constructor
        // then casts slot by slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private PriceAlertListItemBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // 18 is the number of local field ids, 0 to 17, that are used with
        // updateLiveDataRegistration below.
        super(bindingComponent, view, 18, (SwitchCompat) boundViews[13], (View) boundViews[18], (FitTextView) boundViews[8], (FitTextView) boundViews[10], (ConstraintLayout) boundViews[1], (TextView) boundViews[5], (FitTextView) boundViews[11], (TextView) boundViews[4], (TextView) boundViews[6], (TextView) boundViews[7], (FitTextView) boundViews[9], (View) boundViews[15], (ImageView) boundViews[3], (View) boundViews[17], (Button) boundViews[12]);
        // invalidateAll at the end of the constructor replaces this value with bit 19 alone.
        mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate these views.
        alertsSwitch.setTag(null);
        checkinDate.setTag(null);
        checkoutDate.setTag(null);
        frameForeground.setTag(null);
        info.setTag(null);
        location.setTag(null);
        mboundView0 = (PriceAlertDeleteSearchBinding) boundViews[16];
        setContainedBinding(mboundView0);
        mboundView01 = (FrameLayout) boundViews[0];
        mboundView01.setTag(null);
        Object includedBinding = null;
        // Slot 14 may be empty, and in that case mboundView1 stays null.
        if (boundViews[14] != null)
            includedBinding = IncludedLayoutBinding.bind((View) boundViews[14]);
        mboundView1 = (IncludedLayoutBinding) includedBinding;
        mboundView2 = (View) boundViews[2];
        mboundView2.setTag(null);
        name.setTag(null);
        price.setTag(null);
        priceChange.setTag(null);
        roomsGuests.setTag(null);
        thumbnail.setTag(null);
        viewTrip.setTag(null);
        setRootTag(view);
        // The index is not checked by _internalCallbackOnCheckedChanged, so any checked change on
        // the switch goes to the same model call.
        mCallback99 = new callbacks.IndexedCheckedChangeListener(this, 3);
        mCallback98 = new callbacks.IndexedClickListener(this, 2);
        mCallback97 = new callbacks.IndexedClickListener(this, 1);
        // Marks everything dirty and schedules the first full pass, which also attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Called through onFieldChange for id 11 and sets bit 11, so the next pass re-reads the alert
     * check state. Only j == 0 is accepted; any other value returns false and leaves the flags
     * unchanged. The other onChange methods below have the same shape, each with the bit that
     * matches its id.
     */
    private boolean onChangeModelAlertCheckState(MutableLiveData<Boolean> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 2048L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAlertSwitchVisibility(MutableLiveData<Boolean> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCheckinDateText(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCheckoutDateText(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelHotelNameText(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 131072L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelInfoText(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 256L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelInfoTextVisibility(MutableLiveData<Boolean> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLocationText(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeDrawable(MutableLiveData<Integer> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 4096L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeText(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeTextColor(MutableLiveData<Integer> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceChangeVisibility(MutableLiveData<Boolean> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 32768L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceText(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceTextVisibility(MutableLiveData<Boolean> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 1024L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelRoomsGuestsText(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 16384L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelThumbnailUrl(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 512L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTripShortcutText(MutableLiveData<String> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 65536L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTripShortcutTextVisibility(MutableLiveData<Boolean> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 8192L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int i, CompoundButton button, boolean isChecked) {
        // Reads mModel at the moment of the event, so the listeners need no rebinding after
        // setModel. With a null model the change is dropped.
        BasePriceAlertItem2 model = mModel;
        if (model != null)
            model.onAlertSwitchChanged(isChecked);
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Index 1 comes from mCallback97 on mboundView2 and index 2 from mCallback98 on viewTrip;
        // any other index is ignored.
        switch (i) {
            default:
                break;
            case 1:
                BasePriceAlertItem2 model = mModel;
                if (model != null)
                    model.onForegroundClicked();
                break;
            case 2:
                BasePriceAlertItem2 tripModel = mModel;
                if (tripModel != null)
                    tripModel.onViewTripShortcutClicked();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the flags and clears them under the lock, so a change that arrives during this
        // pass sets new bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Every local below keeps its null, false or 0 default unless its mask matches in this
        // pass.
        HotelPriceAlertItem model = mModel;
        Boolean infoTextVisible = null;
        String roomsGuestsTextValue = null;
        String hotelNameTextValue = null;
        Boolean priceTextVisible = null;
        String infoTextValue = null;
        String priceTextValue = null;
        String checkinDateTextValue = null;
        String checkoutDateTextValue = null;
        Boolean alertSwitchVisible = null;
        boolean alertChecked = false;
        Boolean tripShortcutTextVisible = null;
        Integer priceChangeDrawableValue = null;
        String thumbnailUrlValue = null;
        String locationTextValue = null;
        int priceChangeTextColorValue = 0;
        String priceChangeTextValue = null;
        float foregroundTranslationX = 0.0F;
        String tripShortcutTextValue = null;
        Boolean priceChangeVisible = null;
        // 0xfffff covers bits 0 to 19, so the whole read phase is skipped when nothing is dirty.
        if ((0xfffffL & dirtyFlags) != 0L) {
            // 786433 is 0xC0001: bit 0 (check-in text changed) plus bit 18 (setModel) plus bit 19
            // (invalidateAll). Each mask in this block is 0xC0000 plus the one bit of its own
            // field.
            if ((dirtyFlags & 786433L) != 0L) {
                LiveData checkinDateText = model != null ? model.getCheckinDateText() : null;
                // Registering again under id 0 ties the observer to the current model's LiveData,
                // so after a model swap, changes from the new model set bit 0. A null model gives
                // a null LiveData here.
                updateLiveDataRegistration(0, checkinDateText);
                if (checkinDateText != null) {
                    checkinDateTextValue = (String) checkinDateText.getValue();
                }
            }
            if ((dirtyFlags & 786434L) != 0L) {
                LiveData priceChangeTextColor = model != null ? model.getPriceChangeTextColor() : null;
                updateLiveDataRegistration(1, priceChangeTextColor);
                // safeUnbox turns a null into 0, so a missing LiveData or value gives the color
                // int 0.
                priceChangeTextColorValue = ViewDataBinding.safeUnbox(priceChangeTextColor != null
                        ? (Integer) priceChangeTextColor.getValue() : null);
            }
            if ((dirtyFlags & 786436L) != 0L) {
                LiveData priceText = model != null ? model.getPriceText() : null;
                updateLiveDataRegistration(2, priceText);
                if (priceText != null) {
                    priceTextValue = (String) priceText.getValue();
                }
            }
            if ((dirtyFlags & 786440L) != 0L) {
                LiveData alertSwitchVisibility = model != null ? model.getAlertSwitchVisibility() : null;
                updateLiveDataRegistration(3, alertSwitchVisibility);
                if (alertSwitchVisibility != null) {
                    alertSwitchVisible = (Boolean) alertSwitchVisibility.getValue();
                }
            }
            if ((dirtyFlags & 786448L) != 0L) {
                LiveData locationText = model != null ? model.getLocationText() : null;
                updateLiveDataRegistration(4, locationText);
                if (locationText != null) {
                    locationTextValue = (String) locationText.getValue();
                }
            }
            if ((dirtyFlags & 786464L) != 0L) {
                LiveData checkoutDateText = model != null ? model.getCheckoutDateText() : null;
                updateLiveDataRegistration(5, checkoutDateText);
                if (checkoutDateText != null) {
                    checkoutDateTextValue = (String) checkoutDateText.getValue();
                }
            }
            if ((dirtyFlags & 786496L) != 0L) {
                LiveData infoTextVisibility = model != null ? model.getInfoTextVisibility() : null;
                updateLiveDataRegistration(6, infoTextVisibility);
                if (infoTextVisibility != null) {
                    infoTextVisible = (Boolean) infoTextVisibility.getValue();
                }
            }
            if ((dirtyFlags & 786560L) != 0L) {
                LiveData priceChangeText = model != null ? model.getPriceChangeText() : null;
                updateLiveDataRegistration(7, priceChangeText);
                if (priceChangeText != null) {
                    priceChangeTextValue = (String) priceChangeText.getValue();
                }
            }
            if ((dirtyFlags & 786688L) != 0L) {
                LiveData infoText = model != null ? model.getInfoText() : null;
                updateLiveDataRegistration(8, infoText);
                if (infoText != null) {
                    infoTextValue = (String) infoText.getValue();
                }
            }
            if ((dirtyFlags & 786944L) != 0L) {
                LiveData thumbnailUrl = model != null ? model.getThumbnailUrl() : null;
                updateLiveDataRegistration(9, thumbnailUrl);
                if (thumbnailUrl != null) {
                    thumbnailUrlValue = (String) thumbnailUrl.getValue();
                }
            }
            if ((dirtyFlags & 787456L) != 0L) {
                LiveData priceTextVisibility = model != null ? model.getPriceTextVisibility() : null;
                updateLiveDataRegistration(10, priceTextVisibility);
                if (priceTextVisibility != null) {
                    priceTextVisible = (Boolean) priceTextVisibility.getValue();
                }
            }
            if ((dirtyFlags & 788480L) != 0L) {
                LiveData alertCheckState = model != null ? model.getAlertCheckState() : null;
                updateLiveDataRegistration(11, alertCheckState);
                // A null LiveData or value unboxes to false, which leaves the switch unchecked.
                alertChecked = ViewDataBinding.safeUnbox(alertCheckState != null
                        ? (Boolean) alertCheckState.getValue() : null);
            }
            if ((dirtyFlags & 790528L) != 0L) {
                LiveData priceChangeDrawable = model != null ? model.getPriceChangeDrawable() : null;
                updateLiveDataRegistration(12, priceChangeDrawable);
                if (priceChangeDrawable != null) {
                    priceChangeDrawableValue = (Integer) priceChangeDrawable.getValue();
                }
            }
            // This value is a plain getter, not LiveData, and is not registered. It is read again
            // only when the model is set or everything is invalidated, so a change to it alone
            // does not reach the view.
            if ((dirtyFlags & 786432L) != 0L && model != null)
                foregroundTranslationX = model.getForegroundTranslationX();
            if ((dirtyFlags & 794624L) != 0L) {
                LiveData tripShortcutTextVisibility = model != null ? model.getTripShortcutTextVisibility() : null;
                updateLiveDataRegistration(13, tripShortcutTextVisibility);
                if (tripShortcutTextVisibility != null) {
                    tripShortcutTextVisible = (Boolean) tripShortcutTextVisibility.getValue();
                }
            }
            if ((dirtyFlags & 802816L) != 0L) {
                LiveData roomsGuestsText = model != null ? model.getRoomsGuestsText() : null;
                updateLiveDataRegistration(14, roomsGuestsText);
                if (roomsGuestsText != null) {
                    roomsGuestsTextValue = (String) roomsGuestsText.getValue();
                }
            }
            if ((dirtyFlags & 819200L) != 0L) {
                LiveData priceChangeVisibility = model != null ? model.getPriceChangeVisibility() : null;
                updateLiveDataRegistration(15, priceChangeVisibility);
                if (priceChangeVisibility != null) {
                    priceChangeVisible = (Boolean) priceChangeVisibility.getValue();
                }
            }
            if ((dirtyFlags & 851968L) != 0L) {
                LiveData tripShortcutText = model != null ? model.getTripShortcutText() : null;
                updateLiveDataRegistration(16, tripShortcutText);
                if (tripShortcutText != null) {
                    tripShortcutTextValue = (String) tripShortcutText.getValue();
                }
            }
            // 917504 is 0xE0000: bit 17 for the hotel name plus bits 18 and 19.
            if ((dirtyFlags & 917504L) != 0L) {
                LiveData hotelNameText = model != null ? model.getHotelNameText() : null;
                updateLiveDataRegistration(17, hotelNameText);
                if (hotelNameText != null) {
                    hotelNameTextValue = (String) hotelNameText.getValue();
                }
            }
        }
        // Each view write uses the same mask as its read. A write under a different mask would
        // push the null or 0 default onto the view.
        if ((dirtyFlags & 788480L) != 0L)
            CompoundButtonBindingAdapter.setChecked(alertsSwitch, alertChecked);
        if ((dirtyFlags & 786440L) != 0L)
            ViewVisibilityUtils.setViewVisible(alertsSwitch, alertSwitchVisible);
        // listeners are only attached on the initial full binding
        if ((dirtyFlags & 524288L) != 0L) {
            // The null second argument installs no inverse-binding listener, so a switch flip
            // reaches the model only through mCallback99.
            CompoundButtonBindingAdapter.setListeners(alertsSwitch, mCallback99, null);
            mboundView2.setOnClickListener(mCallback97);
            viewTrip.setOnClickListener(mCallback98);
        }
        if ((dirtyFlags & 786433L) != 0L)
            TextViewBindingAdapter.setText(checkinDate, checkinDateTextValue);
        if ((dirtyFlags & 786464L) != 0L)
            TextViewBindingAdapter.setText(checkoutDate, checkoutDateTextValue);
        if ((dirtyFlags & 786432L) != 0L) {
            // setTranslationX needs API 11; on older builds the translation is skipped.
            if (ViewDataBinding.getBuildSdkInt() >= 11)
                frameForeground.setTranslationX(foregroundTranslationX);
            // The included binding receives the same model whenever the model is set or everything
            // is invalidated.
            mboundView0.setModel(model);
        }
        if ((dirtyFlags & 786688L) != 0L)
            TextViewBindingAdapter.setText(info, infoTextValue);
        if ((dirtyFlags & 786496L) != 0L)
            ViewVisibilityUtils.setViewVisible(info, infoTextVisible);
        if ((dirtyFlags & 786448L) != 0L)
            TextViewBindingAdapter.setText(location, locationTextValue);
        if ((dirtyFlags & 917504L) != 0L)
            TextViewBindingAdapter.setText(name, hotelNameTextValue);
        if ((dirtyFlags & 786436L) != 0L)
            TextViewBindingAdapter.setText(price, priceTextValue);
        if ((dirtyFlags & 787456L) != 0L)
            ViewVisibilityUtils.setViewVisible(price, priceTextVisible);
        if ((dirtyFlags & 786560L) != 0L)
            TextViewBindingAdapter.setText(priceChange, priceChangeTextValue);
        // Sets the color int directly; this is 0 when the LiveData or its value is missing.
        if ((dirtyFlags & 786434L) != 0L)
            priceChange.setTextColor(priceChangeTextColorValue);
        if ((dirtyFlags & 819200L) != 0L)
            ViewVisibilityUtils.setViewVisible(priceChange, priceChangeVisible);
        // The drawable value may be null and is passed as it is.
        if ((dirtyFlags & 790528L) != 0L)
            TextViewStyler.setSvgDrawableIntoTextView(priceChange, priceChangeDrawableValue, null, null, null);
        if ((dirtyFlags & 802816L) != 0L)
            TextViewBindingAdapter.setText(roomsGuests, roomsGuestsTextValue);
        if ((dirtyFlags & 786944L) != 0L)
            ImageBindings.setImageFromUrl(thumbnail, thumbnailUrlValue);
        if ((dirtyFlags & 851968L) != 0L)
            TextViewBindingAdapter.setText(viewTrip, tripShortcutTextValue);
        if ((dirtyFlags & 794624L) != 0L)
            ViewVisibilityUtils.setViewVisible(viewTrip, tripShortcutTextVisible);
        // Runs on every pass, after the model has been pushed above, so the included binding's own
        // pending changes are applied as well.
        ViewDataBinding.executeBindingsOn(mboundView0);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when any bit of this binding is set or the included binding still has work.
            if (mDirtyFlags != 0L)
                return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending field bits are dropped. Bit 19 is in every mask,
            // so every value is still re-read and the listeners are attached again.
            mDirtyFlags = 0x80000L;
        }
        // The included binding tracks its own flags, so it has to be invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        // i is the local id given to updateLiveDataRegistration. For example, priceText is
        // registered as 2, case 2 sets bit 4, and the next pass matches mask 786436 (0xC0004),
        // reads the price again and sets it. Unknown ids return false.
        switch (i) {
            default:
                return false;
            case 0:
                return onChangeModelCheckinDateText((MutableLiveData) obj, j);
            case 1:
                return onChangeModelPriceChangeTextColor((MutableLiveData) obj, j);
            case 2:
                return onChangeModelPriceText((MutableLiveData) obj, j);
            case 3:
                return onChangeModelAlertSwitchVisibility((MutableLiveData) obj, j);
            case 4:
                return onChangeModelLocationText((MutableLiveData) obj, j);
            case 5:
                return onChangeModelCheckoutDateText((MutableLiveData) obj, j);
            case 6:
                return onChangeModelInfoTextVisibility((MutableLiveData) obj, j);
            case 7:
                return onChangeModelPriceChangeText((MutableLiveData) obj, j);
            case 8:
                return onChangeModelInfoText((MutableLiveData) obj, j);
            case 9:
                return onChangeModelThumbnailUrl((MutableLiveData) obj, j);
            case 10:
                return onChangeModelPriceTextVisibility((MutableLiveData) obj, j);
            case 11:
                return onChangeModelAlertCheckState((MutableLiveData) obj, j);
            case 12:
                return onChangeModelPriceChangeDrawable((MutableLiveData) obj, j);
            case 13:
                return onChangeModelTripShortcutTextVisibility((MutableLiveData) obj, j);
            case 14:
                return onChangeModelRoomsGuestsText((MutableLiveData) obj, j);
            case 15:
                return onChangeModelPriceChangeVisibility((MutableLiveData) obj, j);
            case 16:
                return onChangeModelTripShortcutText((MutableLiveData) obj, j);
            case 17:
                return onChangeModelHotelNameText((MutableLiveData) obj, j);
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding's LiveData observations follow the same
        // lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(HotelPriceAlertItem model) {
        mModel = model;
        synchronized (this) {
            // Bit 18 is in every read mask, so all values are re-read. The listener block, which
            // needs bit 19, does not run again.
            mDirtyFlags = mDirtyFlags | 0x40000L;
        }
        // 27 is the same variable id that setVariable matches.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (27 == i) {
            // A non-null object of another type throws ClassCastException here; null passes
            // through to setModel.
            setModel((HotelPriceAlertItem) obj);
            return true;
        } else {
            return false;
        }
    }
}
