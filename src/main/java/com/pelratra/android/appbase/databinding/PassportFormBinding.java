/*
 * Binds a passport entry screen to a TravelersPassportViewModel: six included form-field bindings,
 * a save button, a toolbar title and a divider. Changes arrive through setModel, through the
 * save-enabled LiveData, or through the included bindings. Each source ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears the flags and pushes only the
 * affected values into the views. It then runs each child binding. Clicks on the save button go
 * through an IndexedClickListener back into _internalCallbackOnClick, which forwards to the model.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.pelratra.android.appbase.profile.travelers.ui.TravelersPassportViewModel;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.common.uicomponents.FormField;

import java.time.LocalDate;

import callbacks.IndexedClickListener;
import app.traveler.Gender;

public class PassportFormBinding extends PassportFormBindingBase implements IndexedClickListener.ClickCallback {

   /**
    * Layout tables passed to mapBindings: sIncludes lists the included layouts, and sViewsWithIds
    * lists views that are found only by id.
    */
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
   private static final android.util.SparseIntArray sViewsWithIds;
   /**
    * A single listener instance is reused for the save button. It reads mModel at click time, so
    * it never needs replacing when the model changes.
    */
   private final android.view.View.OnClickListener mCallback4;
   /**
    * Bit layout: 1 expiration, 2 gender, 4 issuing country, 8 save-enabled LiveData, 16 holder
    * nationality, 32 issue date, 64 passport number, 128 model, 256 full invalidation. The local
    * field id k maps to bit 1<<k; for example, id 5 (issue date) sets 32. Starting at -1 marks
    * everything dirty until invalidateAll narrows it to 256.
    */
   private long mDirtyFlags = -1L;
   private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

   static {
      // There are ten binding slots: 0 toolbar root, 1 inner ConstraintLayout, 2 save button, 3 to
      // 8 the six included form fields placed inside slot 1, and 9 the divider.
      sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
      sIncludes.setIncludes(1, new String[]{"kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field"}, new int[]{3, 4, 5, 6, 7, 8}, new int[]{com.pelratra.android.appbase.AppResources.LayoutIds.kayak_form_field, com.pelratra.android.appbase.AppResources.LayoutIds.kayak_form_field, com.pelratra.android.appbase.AppResources.LayoutIds.kayak_form_field, com.pelratra.android.appbase.AppResources.LayoutIds.kayak_form_field, com.pelratra.android.appbase.AppResources.LayoutIds.kayak_form_field, com.pelratra.android.appbase.AppResources.LayoutIds.kayak_form_field});
      sViewsWithIds = new android.util.SparseIntArray();
      sViewsWithIds.put(com.pelratra.android.appbase.AppResources.ViewIds.finalDivider, 9);
   }

   public PassportFormBinding(DataBindingComponent bindingComponent, final View root) {
      // mapBindings walks the inflated view tree once and fills the ten-slot array that the
      // private constructor casts into typed fields.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
   }

   private PassportFormBinding(DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
      // The third argument, 7, is the number of observable local slots, matching ids 0 to 6
      // dispatched in onFieldChange.
      super(bindingComponent, root, 7, (KayakFormFieldBinding)bindings[4], (View)bindings[9], (KayakFormFieldBinding)bindings[8], (KayakFormFieldBinding)bindings[7], (KayakFormFieldBinding)bindings[5],
            (KayakFormFieldBinding)bindings[6], (KayakFormFieldBinding)bindings[3], (Button)bindings[2], (R9ToolbarFrameLayout)bindings[0]
      );

      // Registering each included binding makes its changes reach this binding's onFieldChange and
      // lets it share the parent's lifecycle and rebind cycle.
      setContainedBinding(this.expirationField);

      setContainedBinding(this.genderField);

      setContainedBinding(this.holderNationalityCountryCodeField);

      setContainedBinding(this.issueDateField);

      setContainedBinding(this.issuingCountryCodeField);

      this.mboundView1 = (ConstraintLayout)bindings[1];

      // Clearing the tags removes the layout markers, so these views are not mistaken for unbound
      // ones on a later pass.
      mboundView1.setTag((Object)null);

      setContainedBinding(this.passportNumberField);

      this.saveButton.setTag((Object)null);

      this.toolbarFragment.setTag((Object)null);

      setRootTag(root);

      // The index 1 is handed back as n in _internalCallbackOnClick; only one indexed callback
      // exists, so n is ignored there.
      this.mCallback4 = new IndexedClickListener(this, 1);

      // Setting flag 256 here makes the first executeBindings apply every value and attach the
      // click listener.
      invalidateAll();
   }

   /**
    * Each onChange handler reacts only to the catch-all field id. It then marks its bit and
    * returns true so a rebind is scheduled. Any narrower property id returns false and causes no
    * rebind.
    */
   private boolean onChangeExpirationField(final KayakFormFieldBinding binding, final int fieldId) {
      if (fieldId == com.pelratra.android.appbase.BindingVariableIds._all) {
         synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeGenderField(final KayakFormFieldBinding binding, final int fieldId) {
      if (fieldId == com.pelratra.android.appbase.BindingVariableIds._all) {
         synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 2;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeHolderNationalityCountryCodeField(final KayakFormFieldBinding binding, final int fieldId) {
      if (fieldId == com.pelratra.android.appbase.BindingVariableIds._all) {
         synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 16;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeIssueDateField(final KayakFormFieldBinding binding, final int fieldId) {
      if (fieldId == com.pelratra.android.appbase.BindingVariableIds._all) {
         synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 32;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeIssuingCountryCodeField(final KayakFormFieldBinding binding, final int fieldId) {
      if (fieldId == com.pelratra.android.appbase.BindingVariableIds._all) {
         synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 4;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeModelSavePassportEnabled(final LiveData<Boolean> data, final int fieldId) {
      if (fieldId == com.pelratra.android.appbase.BindingVariableIds._all) {
         synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 8;
            return true;
         }
      }
      return false;
   }

   private boolean onChangePassportNumberField(final KayakFormFieldBinding binding, final int fieldId) {
      if (fieldId == com.pelratra.android.appbase.BindingVariableIds._all) {
         synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 64;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void _internalCallbackOnClick(final int n, final View view) {
      final TravelersPassportViewModel mModel = this.mModel;
      if (mModel != null) {
         mModel.onSavePassportClicked();
      }
   }

   @Override
   protected void executeBindings() {
      // The flags are copied and zeroed under the lock, so a change that arrives while bindings
      // run sets fresh bits for the next pass instead of being lost.
      long mDirtyFlags = 0L;
      synchronized (this) {
         mDirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      final TravelersPassportViewModel mModel = this.mModel;
      // 0x188 is model (128), invalidation (256) or LiveData (8). Any of these means the
      // save-enabled value must be re-read.
      final long n = mDirtyFlags & 0x188L;
      boolean booleanValue = false;
      Boolean value = null;
      FormField<LocalDate> expirationFieldModel;
      FormField<LocalDate> issueFieldModel;
      FormField<String> passportNumberFieldModel;
      boolean valueIsNull;
      CharSequence toolbarTitle;
      FormField<String> holderNationalityFieldModel;
      FormField<String> issuingCountryFieldModel;
      FormField<Gender> genderFieldModel;
      if (n != 0L) {
         // Field models and the toolbar title are fetched only when the model itself changed or
         // everything was invalidated (0x180). A LiveData-only change (8) leaves them untouched.
         if ((mDirtyFlags & 0x180L) != 0x0L && mModel != null) {
            expirationFieldModel = mModel.getExpirationFieldModel();
            issueFieldModel = mModel.getIssueFieldModel();
            passportNumberFieldModel = mModel.getPassportNumberFieldModel();
            issuingCountryFieldModel = mModel.getIssuingCountryFieldModel();
            genderFieldModel = mModel.getGenderFieldModel();
            toolbarTitle = mModel.getToolbarTitle(this.getRoot().getContext());
            holderNationalityFieldModel = mModel.getHolderNationalityFieldModel();
         } else {
            toolbarTitle = null;
            holderNationalityFieldModel = null;
            expirationFieldModel = null;
            issueFieldModel = null;
            passportNumberFieldModel = null;
            issuingCountryFieldModel = null;
            genderFieldModel = null;
         }

         LiveData<Boolean> savePassportEnabled;
         if (mModel != null) {
            savePassportEnabled = mModel.getSavePassportEnabled();
         } else {
            savePassportEnabled = null;
         }

         // Passing null unregisters slot 3. Otherwise the LiveData is observed, and its updates
         // come back through onFieldChange case 3. A lifecycle owner must be set for observation
         // to run.
         this.updateLiveDataRegistration(3, savePassportEnabled);

         if (savePassportEnabled != null) {
            value = savePassportEnabled.getValue();
         }
         valueIsNull = value == null;

         if (n != 0L) {
            mDirtyFlags |= valueIsNull ? 1024L : 512L;
         }
      } else {
         valueIsNull = false;
         issuingCountryFieldModel = null;
         genderFieldModel = null;
         toolbarTitle = null;
         holderNationalityFieldModel = null;
         expirationFieldModel = null;
         issueFieldModel = null;
         passportNumberFieldModel = null;
      }
      final long n2 = mDirtyFlags & 0x188L;
      // A null or missing LiveData value leaves booleanValue false. For example, if the model is
      // null or the LiveData has not emitted yet, the save button is disabled.
      if (n2 != 0L && !valueIsNull) {
         booleanValue = value;
      }

      // When the model is null under flag 128, every child receives a null model and the toolbar
      // title is cleared.
      if ((mDirtyFlags & 0x180L) != 0x0L) {
         this.expirationField.setModel(expirationFieldModel);
         this.genderField.setModel(genderFieldModel);
         this.holderNationalityCountryCodeField.setModel(holderNationalityFieldModel);
         this.issueDateField.setModel(issueFieldModel);
         this.issuingCountryCodeField.setModel(issuingCountryFieldModel);
         this.passportNumberField.setModel(passportNumberFieldModel);
         this.toolbarFragment.setToolbarTitle(toolbarTitle);
      }
      if (n2 != 0L) {
         this.saveButton.setEnabled(booleanValue);
      }
      // The listener is attached only on full invalidation, because it is final and never changes.
      if ((mDirtyFlags & 0x100L) != 0x0L) {
         this.saveButton.setOnClickListener(this.mCallback4);
      }
      // Children run after their models have been assigned above, so they bind against the current
      // field models in the same pass.
      executeBindingsOn(this.passportNumberField);
      executeBindingsOn(this.expirationField);
      executeBindingsOn(this.issueDateField);
      executeBindingsOn(this.issuingCountryCodeField);
      executeBindingsOn(this.holderNationalityCountryCodeField);
      executeBindingsOn(this.genderField);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.passportNumberField.hasPendingBindings()) {
         return true;
      }
      if (this.expirationField.hasPendingBindings()) {
         return true;
      }
      if (this.issueDateField.hasPendingBindings()) {
         return true;
      }
      if (this.issuingCountryCodeField.hasPendingBindings()) {
         return true;
      }
      if (this.holderNationalityCountryCodeField.hasPendingBindings()) {
         return true;
      }
      if (this.genderField.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 256L;
      }
      this.passportNumberField.invalidateAll();
      this.expirationField.invalidateAll();
      this.issueDateField.invalidateAll();
      this.issuingCountryCodeField.invalidateAll();
      this.holderNationalityCountryCodeField.invalidateAll();
      this.genderField.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(final int n, final Object o, final int n2) {
      switch (n) {
         default:
            return false;
         case 0:
            return this.onChangeExpirationField((KayakFormFieldBinding)o, n2);
         case 1:
            return this.onChangeGenderField((KayakFormFieldBinding)o, n2);
         case 2:
            return this.onChangeIssuingCountryCodeField((KayakFormFieldBinding)o, n2);
         case 3:
            return this.onChangeModelSavePassportEnabled((LiveData<Boolean>)o, n2);
         case 4:
            return this.onChangeHolderNationalityCountryCodeField((KayakFormFieldBinding)o, n2);
         case 5:
            return this.onChangeIssueDateField((KayakFormFieldBinding)o, n2);
         case 6:
            return this.onChangePassportNumberField((KayakFormFieldBinding)o, n2);
      }
   }

   @Override
   public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.passportNumberField.setLifecycleOwner(lifecycleOwner);
      this.expirationField.setLifecycleOwner(lifecycleOwner);
      this.issueDateField.setLifecycleOwner(lifecycleOwner);
      this.issuingCountryCodeField.setLifecycleOwner(lifecycleOwner);
      this.holderNationalityCountryCodeField.setLifecycleOwner(lifecycleOwner);
      this.genderField.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public void setModel(final TravelersPassportViewModel mModel) {
      this.mModel = mModel;
      synchronized (this) {
         this.mDirtyFlags |= 128L;
      }
      this.notifyPropertyChanged(com.pelratra.android.appbase.BindingVariableIds.model);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(final int n, final Object o) {
      if (com.pelratra.android.appbase.BindingVariableIds.model == n) {
         this.setModel((TravelersPassportViewModel)o);
         return true;
      }
      return false;
   }
}
