/*
 * Binds a car-rental price-alert list row to its model. Plain getters supply the addresses, dates,
 * agency, thumbnail URL and the foreground's horizontal offset, while twelve LiveData properties
 * drive the price, price-change, info, trip-shortcut and switch text, color, icon and visibility.
 * Each LiveData change sets one bit in mDirtyFlags through onFieldChange, setModel sets bit 4096
 * and invalidateAll sets bit 8192. executeBindings then takes and clears those bits under the lock
 * and updates only the views whose masks match. Clicks and switch toggles come back through
 * indexed listeners to the current model, and the included delete-search binding gets the same
 * model, lifecycle owner and rebind passes.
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
import com.pelratra.android.pricealerts.newpricealerts.models.CarRentalPriceAlertItem;
import callbacks.IndexedClickListener;
import callbacks.IndexedCheckedChangeListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PriceAlertItemBinding extends PriceAlertItemBindingBase implements IndexedClickListener.ClickCallback, IndexedCheckedChangeListener.CheckedChangeCallback {
   /**
    * Sized to the 18 binding slots that mapBindings fills for this layout.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
   /**
    * Gives the two divider views slots 16 and 17 so mapBindings collects them even though no
    * expression binds them.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Each listener carries a source id (1 to 3 for clicks, 4 for the switch) that the
    * _internalCallback methods receive; all four are created once and attached only on a full
    * rebind.
    */
   private final CompoundButton.OnCheckedChangeListener mCallback166;
   private final View.OnClickListener mCallback164;
   private final View.OnClickListener mCallback165;
   private final View.OnClickListener mCallback163;
   /**
    * Bits 0 to 11 mirror LiveData local ids 0 to 11, bit 12 (4096) marks a new model and bit 13
    * (8192) marks a full rebind; access is guarded by synchronized(this).
    */
   private long mDirtyFlags;
   /**
    * Binding for the included delete-search layout in slot 15; it is handed the model, lifecycle
    * owner and invalidation of this binding.
    */
   private final PriceAlertDeleteSearchBinding mboundView0;
   private final FrameLayout mboundView01;
   /**
    * Bound from the view in slot 14, and left null when the inflated layout has no view there.
    */
   private final IncludedLayoutBinding mboundView1;
   private final View mboundView2;

   // Included delete-search layout, and views that have ids but no bindings
   static {
      // Layout index 0 includes the delete-search layout, whose binding is placed in slot 15.
      sIncludes.setIncludes(0, new String[]{"pricealert_listitem_deletesearch"}, new int[]{15}, new int[]{AppResources.LayoutIds.pricealert_listitem_deletesearch});
      sViewsWithIds.put(AppResources.ViewIds.topDivider, 16);
      sViewsWithIds.put(AppResources.ViewIds.bottomDivider, 17);
   }

   public PriceAlertItemBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the root view and returns the 18-slot array that the private constructor
      // unpacks.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
   }

   private PriceAlertItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passes 12 as the local field count, one per LiveData the model exposes, and casts each
      // slot to its view type for the base class fields.
      super(bindingComponent, root, 12, (TextView)bindings[4], (SwitchCompat)bindings[13], (View)bindings[17], (TextView)bindings[11], (FitTextView)bindings[10], (ConstraintLayout)bindings[1], (TextView)bindings[5], (TextView)bindings[9], (FitTextView)bindings[8], (TextView)bindings[6], (TextView)bindings[7], (ImageView)bindings[3], (View)bindings[16], (Button)bindings[12]);
      // Marks everything dirty until invalidateAll, called last, replaces this with the
      // full-rebind bit.
      this.mDirtyFlags = -1L;
      // Clears the tags that mapBindings used to locate each bound view.
      this.agency.setTag((Object)null);
      this.alertsSwitch.setTag((Object)null);
      this.dropoffAddress.setTag((Object)null);
      this.dropoffDate.setTag((Object)null);
      this.frameForeground.setTag((Object)null);
      this.info.setTag((Object)null);
      this.mboundView0 = (PriceAlertDeleteSearchBinding)bindings[15];
      // Registers the included binding as a child of this one.
      this.setContainedBinding(this.mboundView0);
      this.mboundView01 = (FrameLayout)bindings[0];
      this.mboundView01.setTag((Object)null);
      Object includedView = bindings[14];
      IncludedLayoutBinding includedBinding;
      // The view in slot 14 may be absent, so it is bound only when present.
      if(includedView != null) {
         includedBinding = IncludedLayoutBinding.bind((View)includedView);
      } else {
         includedBinding = null;
      }

      this.mboundView1 = includedBinding;
      this.mboundView2 = (View)bindings[2];
      this.mboundView2.setTag((Object)null);
      this.pickupAddress.setTag((Object)null);
      this.pickupDate.setTag((Object)null);
      this.price.setTag((Object)null);
      this.priceChange.setTag((Object)null);
      this.thumbnail.setTag((Object)null);
      this.viewTrip.setTag((Object)null);
      // Stores this binding on the root view's tag.
      this.setRootTag(root);
      // Source ids 1 to 4 here are the values the callback methods switch on.
      this.mCallback164 = new IndexedClickListener(this, 2);
      this.mCallback165 = new IndexedClickListener(this, 3);
      this.mCallback166 = new IndexedCheckedChangeListener(this, 4);
      this.mCallback163 = new IndexedClickListener(this, 1);
      // Runs last so that every view field and listener exists before the first binding pass is
      // requested.
      this.invalidateAll();
   }

   /**
    * Field id 0 means the observed LiveData's value changed; the method sets bit 128, which gates
    * the alertsSwitch checked state, and returns true so a rebind is scheduled. Any other field id
    * leaves the flags alone and returns false, which is the rule every onChange method here
    * follows.
    */
   private boolean onChangeModelAlertCheckState(MutableLiveData<Boolean> alertCheckState, int fieldId) {
      boolean changed;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 128L;
         }

         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   /**
    * Bit 4 gates only the alertsSwitch visibility update.
    */
   private boolean onChangeModelAlertSwitchVisibility(MutableLiveData<Boolean> alertSwitchVisibility, int fieldId) {
      boolean changed;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   /**
    * Bit 32 gates the text of the info view.
    */
   private boolean onChangeModelInfoText(MutableLiveData<String> infoText, int fieldId) {
      boolean changed;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 32L;
         }

         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   /**
    * Bit 8 gates the visibility of the info view.
    */
   private boolean onChangeModelInfoTextVisibility(MutableLiveData<Boolean> infoTextVisibility, int fieldId) {
      boolean changed;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }

         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   /**
    * Bit 256 gates the drawable set into the priceChange view.
    */
   private boolean onChangeModelPriceChangeDrawable(MutableLiveData<Integer> priceChangeDrawable, int fieldId) {
      boolean changed;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 256L;
         }

         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   /**
    * Bit 16 gates the text of the priceChange view.
    */
   private boolean onChangeModelPriceChangeText(MutableLiveData<String> priceChangeText, int fieldId) {
      boolean changed;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
         }

         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   /**
    * Bit 1 gates the text color of the priceChange view.
    */
   private boolean onChangeModelPriceChangeTextColor(MutableLiveData<Integer> priceChangeTextColor, int fieldId) {
      boolean changed;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   /**
    * Bit 1024 gates the visibility of the priceChange view.
    */
   private boolean onChangeModelPriceChangeVisibility(MutableLiveData<Boolean> priceChangeVisibility, int fieldId) {
      boolean changed;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1024L;
         }

         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   /**
    * Bit 2 gates the text of the price view.
    */
   private boolean onChangeModelPriceText(MutableLiveData<String> priceText, int fieldId) {
      boolean changed;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   /**
    * Bit 64 gates the visibility of the price view.
    */
   private boolean onChangeModelPriceTextVisibility(MutableLiveData<Boolean> priceTextVisibility, int fieldId) {
      boolean changed;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 64L;
         }

         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   /**
    * Bit 2048 gates the text of the viewTrip button.
    */
   private boolean onChangeModelTripShortcutText(MutableLiveData<String> tripShortcutText, int fieldId) {
      boolean changed;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2048L;
         }

         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   /**
    * Bit 512 gates the visibility of the viewTrip button.
    */
   private boolean onChangeModelTripShortcutTextVisibility(MutableLiveData<Boolean> tripShortcutTextVisibility, int fieldId) {
      boolean changed;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 512L;
         }

         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   @Override
   public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
      // The model is read when the event fires, so a toggle after setModel reaches the newest
      // model; with no model the toggle is dropped, and sourceId is not checked because only
      // listener 4 calls here.
      BasePriceAlertItem2 model = this.mModel;
      if(model != null) {
         model.onAlertSwitchChanged(checked);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View view) {
      BasePriceAlertItem2 model;
      // Ids 1 and 2 are the foreground frame and mboundView2, which both open the alert; id 3 is
      // the viewTrip button.
      switch(sourceId) {
      case 1:
         model = this.mModel;
         if(model != null) {
            model.onForegroundClicked();
         }
         break;
      case 2:
         model = this.mModel;
         if(model != null) {
            model.onForegroundClicked();
         }
         break;
      case 3:
         model = this.mModel;
         if(model != null) {
            model.onViewTripShortcutClicked();
         }
      }

   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Taking and clearing the flags inside the lock means a LiveData change arriving during this
      // pass sets a fresh bit and causes another pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Read once so the whole pass uses a single model even if setModel runs meanwhile.
      CarRentalPriceAlertItem model = this.mModel;
      String dropoffAddressValue;
      Boolean alertSwitchVisibilityValue;
      Boolean infoTextVisibilityValue;
      String priceChangeTextValue;
      String infoTextValue;
      Boolean priceTextVisibilityValue;
      String priceTextValue;
      String thumbnailUrlValue;
      float foregroundTranslationX;
      boolean alertCheckStateValue;
      String tripShortcutTextValue;
      Boolean tripShortcutTextVisibilityValue;
      String pickupAddressValue;
      String agencyValue;
      Boolean priceChangeVisibilityValue;
      Integer priceChangeDrawableValue;
      String pickupDateValue;
      String dropoffDateValue;
      int priceChangeTextColorValue;
      // 16383 covers all 14 bits; when none is set every value falls to its default below.
      if((16383L & dirtyFlags) != 0L) {
         // 12288 is bits 4096 and 8192, so the plain getters are read only for a new model or a
         // full rebind; with a null model they fall back to null and zero.
         if((12288L & dirtyFlags) != 0L && model != null) {
            dropoffAddressValue = model.getDropoffAddress();
            thumbnailUrlValue = model.getThumbnailUrl();
            foregroundTranslationX = model.getForegroundTranslationX();
            pickupAddressValue = model.getPickupAddress();
            agencyValue = model.getAgency();
            pickupDateValue = model.getPickupDate();
            dropoffDateValue = model.getDropoffDate();
         } else {
            foregroundTranslationX = 0.0F;
            dropoffAddressValue = null;
            thumbnailUrlValue = null;
            pickupAddressValue = null;
            agencyValue = null;
            pickupDateValue = null;
            dropoffDateValue = null;
         }

         LiveData liveData;
         // Each mask is 12288 plus one LiveData bit, here 12289 = 12288 + 1; so a new model, a
         // full rebind or a change of that LiveData alone re-reads it.
         if((12289L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getPriceChangeTextColor();
            } else {
               liveData = null;
            }

            // Moves the observer at local id 0 to the model's current LiveData, or drops it when
            // that is null, so later value changes arrive through onFieldChange.
            this.updateLiveDataRegistration(0, liveData);
            // safeUnbox turns a missing or null value into 0, so the text color then becomes 0.
            priceChangeTextColorValue = ViewDataBinding.safeUnbox(liveData != null ? (Integer)liveData.getValue() : null);
         } else {
            priceChangeTextColorValue = 0;
         }

         if((12290L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getPriceText();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(1, liveData);
            if(liveData != null) {
               priceTextValue = (String)liveData.getValue();
            } else {
               priceTextValue = null;
            }
         } else {
            priceTextValue = null;
         }

         if((12292L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getAlertSwitchVisibility();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(2, liveData);
            if(liveData != null) {
               alertSwitchVisibilityValue = (Boolean)liveData.getValue();
            } else {
               alertSwitchVisibilityValue = null;
            }
         } else {
            alertSwitchVisibilityValue = null;
         }

         if((12296L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getInfoTextVisibility();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(3, liveData);
            if(liveData != null) {
               infoTextVisibilityValue = (Boolean)liveData.getValue();
            } else {
               infoTextVisibilityValue = null;
            }
         } else {
            infoTextVisibilityValue = null;
         }

         if((12304L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getPriceChangeText();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(4, liveData);
            if(liveData != null) {
               priceChangeTextValue = (String)liveData.getValue();
            } else {
               priceChangeTextValue = null;
            }
         } else {
            priceChangeTextValue = null;
         }

         if((12320L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getInfoText();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(5, liveData);
            if(liveData != null) {
               infoTextValue = (String)liveData.getValue();
            } else {
               infoTextValue = null;
            }
         } else {
            infoTextValue = null;
         }

         if((12352L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getPriceTextVisibility();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(6, liveData);
            if(liveData != null) {
               priceTextVisibilityValue = (Boolean)liveData.getValue();
            } else {
               priceTextVisibilityValue = null;
            }
         } else {
            priceTextVisibilityValue = null;
         }

         if((12416L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getAlertCheckState();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(7, liveData);
            // A null or missing check state unboxes to false, leaving the switch unchecked.
            alertCheckStateValue = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
         } else {
            alertCheckStateValue = false;
         }

         if((12544L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getPriceChangeDrawable();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(8, liveData);
            if(liveData != null) {
               priceChangeDrawableValue = (Integer)liveData.getValue();
            } else {
               priceChangeDrawableValue = null;
            }
         } else {
            priceChangeDrawableValue = null;
         }

         if((12800L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getTripShortcutTextVisibility();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(9, liveData);
            if(liveData != null) {
               tripShortcutTextVisibilityValue = (Boolean)liveData.getValue();
            } else {
               tripShortcutTextVisibilityValue = null;
            }
         } else {
            tripShortcutTextVisibilityValue = null;
         }

         if((13312L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getPriceChangeVisibility();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(10, liveData);
            if(liveData != null) {
               priceChangeVisibilityValue = (Boolean)liveData.getValue();
            } else {
               priceChangeVisibilityValue = null;
            }
         } else {
            priceChangeVisibilityValue = null;
         }

         if((14336L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getTripShortcutText();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(11, liveData);
            if(liveData != null) {
               tripShortcutTextValue = (String)liveData.getValue();
            } else {
               tripShortcutTextValue = null;
            }
         } else {
            tripShortcutTextValue = null;
         }
      } else {
         foregroundTranslationX = 0.0F;
         agencyValue = null;
         priceTextValue = null;
         alertCheckStateValue = false;
         pickupAddressValue = null;
         dropoffAddressValue = null;
         dropoffDateValue = null;
         priceChangeTextColorValue = 0;
         alertSwitchVisibilityValue = null;
         infoTextVisibilityValue = null;
         priceChangeTextValue = null;
         infoTextValue = null;
         priceTextVisibilityValue = null;
         pickupDateValue = null;
         tripShortcutTextVisibilityValue = null;
         tripShortcutTextValue = null;
         priceChangeDrawableValue = null;
         priceChangeVisibilityValue = null;
         thumbnailUrlValue = null;
      }

      // Same 12288 mask as the getter reads above, so these views are written only when their
      // values were just read.
      if((12288L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.agency, agencyValue);
         TextViewBindingAdapter.setText(this.dropoffAddress, dropoffAddressValue);
         TextViewBindingAdapter.setText(this.dropoffDate, dropoffDateValue);
         // Hands the new model to the included delete-search binding, whose own pass runs at the
         // end of this method.
         this.mboundView0.setModel(model);
         TextViewBindingAdapter.setText(this.pickupAddress, pickupAddressValue);
         TextViewBindingAdapter.setText(this.pickupDate, pickupDateValue);
         // Only the URL is given; every other image option is passed as null.
         ImageBindings.setImageUrl(this.thumbnail, thumbnailUrlValue, null, null, null, null, null, null, null, null, null);
         // setTranslationX exists only from API level 11, so older builds skip the offset.
         if(ViewDataBinding.getBuildSdkInt() >= 11) {
            this.frameForeground.setTranslationX(foregroundTranslationX);
         }
      }

      if((12416L & dirtyFlags) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.alertsSwitch, alertCheckStateValue);
      }

      if((dirtyFlags & 12292L) != 0L) {
         ViewVisibilityUtils.setViewVisible(this.alertsSwitch, alertSwitchVisibilityValue);
      }

      // Only bit 8192 attaches listeners, because they read mModel when an event fires and need no
      // refresh when the model changes.
      if((dirtyFlags & 8192L) != 0L) {
         CompoundButtonBindingAdapter.setListeners(this.alertsSwitch, this.mCallback166, null);
         this.frameForeground.setOnClickListener(this.mCallback163);
         this.mboundView2.setOnClickListener(this.mCallback164);
         this.viewTrip.setOnClickListener(this.mCallback165);
      }

      if((12320L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.info, infoTextValue);
      }

      if((dirtyFlags & 12296L) != 0L) {
         ViewVisibilityUtils.setViewVisible(this.info, infoTextVisibilityValue);
      }

      if((12290L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.price, priceTextValue);
      }

      if((dirtyFlags & 12352L) != 0L) {
         ViewVisibilityUtils.setViewVisible(this.price, priceTextVisibilityValue);
      }

      if((dirtyFlags & 12304L) != 0L) {
         TextViewBindingAdapter.setText(this.priceChange, priceChangeTextValue);
      }

      if((dirtyFlags & 12289L) != 0L) {
         // A color of 0 is applied when the LiveData is null or has no value.
         this.priceChange.setTextColor(priceChangeTextColorValue);
      }

      if((13312L & dirtyFlags) != 0L) {
         ViewVisibilityUtils.setViewVisible(this.priceChange, priceChangeVisibilityValue);
      }

      if((dirtyFlags & 12544L) != 0L) {
         // The drawable id may be null when the LiveData is missing or unset.
         TextViewStyler.setSvgDrawableIntoTextView(this.priceChange, priceChangeDrawableValue, null, null, null);
      }

      if((dirtyFlags & 14336L) != 0L) {
         TextViewBindingAdapter.setText(this.viewTrip, tripShortcutTextValue);
      }

      if((dirtyFlags & 12800L) != 0L) {
         ViewVisibilityUtils.setViewVisible(this.viewTrip, tripShortcutTextVisibilityValue);
      }

      // Runs any pending pass of the included binding after this one has given it the model.
      ViewDataBinding.executeBindingsOn(this.mboundView0);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any own dirty bit is enough; otherwise the answer depends on the included binding.
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return this.mboundView0.hasPendingBindings();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, and 8192 is part of every mask in executeBindings, so the next
         // pass refreshes every view and reattaches the listeners.
         this.mDirtyFlags = 8192L;
      }

      // Propagates the full refresh to the included binding before scheduling this one.
      this.mboundView0.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean result;
      // localFieldId is the index given to updateLiveDataRegistration, so 0 to 11 map to the same
      // LiveData as in executeBindings.
      switch(localFieldId) {
      case 0:
         result = this.onChangeModelPriceChangeTextColor((MutableLiveData)object, fieldId);
         break;
      case 1:
         result = this.onChangeModelPriceText((MutableLiveData)object, fieldId);
         break;
      case 2:
         result = this.onChangeModelAlertSwitchVisibility((MutableLiveData)object, fieldId);
         break;
      case 3:
         result = this.onChangeModelInfoTextVisibility((MutableLiveData)object, fieldId);
         break;
      case 4:
         result = this.onChangeModelPriceChangeText((MutableLiveData)object, fieldId);
         break;
      case 5:
         result = this.onChangeModelInfoText((MutableLiveData)object, fieldId);
         break;
      case 6:
         result = this.onChangeModelPriceTextVisibility((MutableLiveData)object, fieldId);
         break;
      case 7:
         result = this.onChangeModelAlertCheckState((MutableLiveData)object, fieldId);
         break;
      case 8:
         result = this.onChangeModelPriceChangeDrawable((MutableLiveData)object, fieldId);
         break;
      case 9:
         result = this.onChangeModelTripShortcutTextVisibility((MutableLiveData)object, fieldId);
         break;
      case 10:
         result = this.onChangeModelPriceChangeVisibility((MutableLiveData)object, fieldId);
         break;
      case 11:
         result = this.onChangeModelTripShortcutText((MutableLiveData)object, fieldId);
         break;
      // Unknown ids report no change, so no rebind is requested.
      default:
         result = false;
      }

      return result;
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // The included binding observes its LiveData with the same owner as this row.
      this.mboundView0.setLifecycleOwner(owner);
   }

   @Override
   public void setModel(CarRentalPriceAlertItem model) {
      // Stored before the bit is set so that a pass triggered by the flag sees the new model.
      this.mModel = model;
      synchronized(this) {
         this.mDirtyFlags |= 4096L;
      }

      // Notifies listeners with id 27, the same id setVariable accepts for the model.
      this.notifyPropertyChanged(27);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Returns false for any other id so the caller knows the variable was not used.
      if(27 == variableId) {
         this.setModel((CarRentalPriceAlertItem)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
