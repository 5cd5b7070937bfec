package com.pelratra.android.appbase.databinding;

import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pelratra.android.appbase.BR;
import com.pelratra.android.appbase.R;
import com.pelratra.android.appbase.profile.travelers.ui.RemovableTravelerItem;
import com.pelratra.android.appbase.profile.travelers.ui.TravelersPwCFormViewModel;
import com.pelratra.android.common.uicomponents.FormField;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.profile.ProfileMenuItem;
import callbacks.IndexedClickListener;
import app.traveler.Gender;

import java.time.LocalDate;
import java.util.List;

/**
 * Binds a TravelersPwCFormViewModel to the traveler form: 17 form fields, three action rows, an
 * emergency contact item, two lists, the save button and the toolbar title. Only the eight
 * LiveData values on the model are observed. Every other getter is read only when the model is set
 * or everything is invalidated.
 */
public class TravelerFormBinding2 extends FragmentTravelersPwCFormBinding implements IndexedClickListener.ClickCallback {

    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
        private static final SparseIntArray sViewsWithIds;

    static {
        // 47 is the size of the bindings array. Indexes 0 to 10 are bound views of the layout, 11
        // to 31 are included layouts, and 32 to 46 are views found by id. setIncludes(1, ...)
        // places the 13 form field layouts at 11 to 16 and 21 to 27 under the view at index 1. The
        // other calls do the same for parents 2, 3, 4, 6, 8 and 9.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(47);
        sIncludes.setIncludes(
            1,
            new String[] {"kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field", "kayak_form_field"},
            new int[] {11, 12, 13, 14, 15, 16, 21, 22, 23, 24, 25, 26, 27},
            new int[] {
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
                R.layout.kayak_form_field
            });
        sIncludes.setIncludes(
            2,
            new String[] {"kayak_form_field", "kayak_form_field"},
            new int[] {17, 18},
            new int[] {
                R.layout.kayak_form_field,
                R.layout.kayak_form_field
            });
        sIncludes.setIncludes(
            3,
            new String[] {"kayak_form_field", "kayak_form_field"},
            new int[] {19, 20},
            new int[] {
                R.layout.kayak_form_field,
                R.layout.kayak_form_field
            });
        sIncludes.setIncludes(
            4,
            new String[] {"profile_item"},
            new int[] {28},
            new int[] {
                R.layout.profile_item
            });
        sIncludes.setIncludes(
            6,
            new String[] {"profile_item"},
            new int[] {29},
            new int[] {
                R.layout.profile_item
            });
        sIncludes.setIncludes(
            8,
            new String[] {"profile_item"},
            new int[] {30},
            new int[] {
                R.layout.profile_item
            });
        sIncludes.setIncludes(
            9,
            new String[] {"travelers_pwc_removable_item"},
            new int[] {31},
            new int[] {
                R.layout.travelers_pwc_removable_item
            });
        // These views have an id but no binding expression. Each entry maps a view id to its slot
        // in the bindings array, 32 to 46 here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.disclaimers, 32);
        sViewsWithIds.put(R.id.disclaimer1, 33);
        sViewsWithIds.put(R.id.disclaimer1Icon, 34);
        sViewsWithIds.put(R.id.disclaimer1Text, 35);
        sViewsWithIds.put(R.id.disclaimer2, 36);
        sViewsWithIds.put(R.id.disclaimer2Icon, 37);
        sViewsWithIds.put(R.id.disclaimer2Text, 38);
        sViewsWithIds.put(R.id.seatsAndMealsTitle, 39);
        sViewsWithIds.put(R.id.passportAndVisaSectionTitle, 40);
        sViewsWithIds.put(R.id.rewardProgramsSectionTitle, 41);
        sViewsWithIds.put(R.id.emergencyContactSectionTitle, 42);
        sViewsWithIds.put(R.id.emergencyContactDisclaimer, 43);
        sViewsWithIds.put(R.id.emergencyContactDisclaimerIcon, 44);
        sViewsWithIds.put(R.id.emergencyContactDisclaimerText, 45);
        sViewsWithIds.put(R.id.finalDivider, 46);
    }

    /**
     * A single listener is created once and reused across passes.
     */
    private final View.OnClickListener mCallback2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final com.pelratra.android.appbase.databinding.ProfileItemBinding mboundView4;
    @NonNull
    private final com.pelratra.android.appbase.databinding.ProfileItemBinding mboundView6;
    @NonNull
    private final com.pelratra.android.appbase.databinding.ProfileItemBinding mboundView8;
    @NonNull
    private final com.pelratra.android.appbase.databinding.TravelersPwcRemovableItemBinding mboundView9;
    // holder for activeStatus flags, bit for each LiveData/Observable

    private long mDirtyFlags = -1L;


    public TravelerFormBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    private TravelerFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 25 is the number of observer slots (ids 0 to 24) that onFieldChange and
        // updateLiveDataRegistration index. Adding an observed value needs a larger count, a new
        // case and a new bit. Each cast picks a view by its index in the 47-entry array, so these
        // indexes must stay in step with sIncludes and sViewsWithIds.
        super(bindingComponent, root, 25
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[26]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[18]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[15]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.TextView) bindings[35]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.TextView) bindings[38]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.TextView) bindings[45]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.TextView) bindings[42]
                , (android.view.View) bindings[46]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[11]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[16]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[27]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[23]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[13]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[25]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[12]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[14]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[40]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[41]
                , (android.widget.Button) bindings[10]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[24]
                , (android.widget.TextView) bindings[39]
                , (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[22]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[19]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.pelratra.android.appbase.databinding.KayakFormFieldBinding) bindings[20]
                );
        // setContainedBinding links each child binding to this one. setTag(null) clears the tag
        // that mapBindings used to locate the view.
        setContainedBinding(this.carTypeSelectionField);
        setContainedBinding(this.cellphoneCountryCodeField);
        this.cellphoneInputLayout.setTag(null);
        setContainedBinding(this.cellphoneNumberField);
        setContainedBinding(this.dateOfBirthField);
        this.emergencyContactActions.setTag(null);
        this.emergencyContactItem.setTag(null);
        setContainedBinding(this.firstNameField);
        setContainedBinding(this.genderField);
        setContainedBinding(this.hotelAmenitiesSelectionField);
        setContainedBinding(this.knownTravelerNumberField);
        setContainedBinding(this.lastNameField);
        // Index 1 is the container of the included form fields. Indexes 28 to 31 hold the three
        // included action rows and the emergency contact item.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[28];
        setContainedBinding(this.mboundView4);
        this.mboundView6 = (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[29];
        setContainedBinding(this.mboundView6);
        this.mboundView8 = (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[30];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (com.pelratra.android.appbase.databinding.TravelersPwcRemovableItemBinding) bindings[31];
        setContainedBinding(this.mboundView9);
        setContainedBinding(this.mealSelectionField);
        setContainedBinding(this.middleNameField);
        setContainedBinding(this.nicknameField);
        this.passportAndVisaActions.setTag(null);
        this.passportAndVisaItems.setTag(null);
        this.rewardProgramActions.setTag(null);
        this.rewardProgramItems.setTag(null);
        this.saveButton.setTag(null);
        setContainedBinding(this.seatSelectionField);
        this.toolbarFragment.setTag(null);
        setContainedBinding(this.tsaRedressField);
        setContainedBinding(this.workPhoneCountryCodeField);
        setContainedBinding(this.workPhoneExtensionField);
        this.workPhoneInputLayout.setTag(null);
        setContainedBinding(this.workPhoneNumberField);
        setRootTag(root);
        // listeners
        mCallback2 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Bit 26 is part of every mask tested in
                // executeBindings, so it alone forces a full refresh and any other pending bits
                // add nothing. Example: 0x4000000 & 0x6000200 is non-zero, so reward-list
                // visibility is redone.
                mDirtyFlags = 0x4000000L;
        }
        // The children are invalidated too, so their own passes, run at the end of
        // executeBindings, redraw everything with the models handed down.
        firstNameField.invalidateAll();
        middleNameField.invalidateAll();
        lastNameField.invalidateAll();
        nicknameField.invalidateAll();
        dateOfBirthField.invalidateAll();
        genderField.invalidateAll();
        cellphoneCountryCodeField.invalidateAll();
        cellphoneNumberField.invalidateAll();
        workPhoneCountryCodeField.invalidateAll();
        workPhoneNumberField.invalidateAll();
        workPhoneExtensionField.invalidateAll();
        tsaRedressField.invalidateAll();
        knownTravelerNumberField.invalidateAll();
        seatSelectionField.invalidateAll();
        mealSelectionField.invalidateAll();
        carTypeSelectionField.invalidateAll();
        hotelAmenitiesSelectionField.invalidateAll();
        mboundView4.invalidateAll();
        mboundView6.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        // A dirty bit here, or pending work in any contained binding, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstNameField.hasPendingBindings()) {
            return true;
        }
        if (middleNameField.hasPendingBindings()) {
            return true;
        }
        if (lastNameField.hasPendingBindings()) {
            return true;
        }
        if (nicknameField.hasPendingBindings()) {
            return true;
        }
        if (dateOfBirthField.hasPendingBindings()) {
            return true;
        }
        if (genderField.hasPendingBindings()) {
            return true;
        }
        if (cellphoneCountryCodeField.hasPendingBindings()) {
            return true;
        }
        if (cellphoneNumberField.hasPendingBindings()) {
            return true;
        }
        if (workPhoneCountryCodeField.hasPendingBindings()) {
            return true;
        }
        if (workPhoneNumberField.hasPendingBindings()) {
            return true;
        }
        if (workPhoneExtensionField.hasPendingBindings()) {
            return true;
        }
        if (tsaRedressField.hasPendingBindings()) {
            return true;
        }
        if (knownTravelerNumberField.hasPendingBindings()) {
            return true;
        }
        if (seatSelectionField.hasPendingBindings()) {
            return true;
        }
        if (mealSelectionField.hasPendingBindings()) {
            return true;
        }
        if (carTypeSelectionField.hasPendingBindings()) {
            return true;
        }
        if (hotelAmenitiesSelectionField.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is handed to every contained binding, so their LiveData observers follow the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
            firstNameField.setLifecycleOwner(lifecycleOwner);
            middleNameField.setLifecycleOwner(lifecycleOwner);
            lastNameField.setLifecycleOwner(lifecycleOwner);
            nicknameField.setLifecycleOwner(lifecycleOwner);
            dateOfBirthField.setLifecycleOwner(lifecycleOwner);
            genderField.setLifecycleOwner(lifecycleOwner);
            cellphoneCountryCodeField.setLifecycleOwner(lifecycleOwner);
            cellphoneNumberField.setLifecycleOwner(lifecycleOwner);
            workPhoneCountryCodeField.setLifecycleOwner(lifecycleOwner);
            workPhoneNumberField.setLifecycleOwner(lifecycleOwner);
            workPhoneExtensionField.setLifecycleOwner(lifecycleOwner);
            tsaRedressField.setLifecycleOwner(lifecycleOwner);
            knownTravelerNumberField.setLifecycleOwner(lifecycleOwner);
            seatSelectionField.setLifecycleOwner(lifecycleOwner);
            mealSelectionField.setLifecycleOwner(lifecycleOwner);
            carTypeSelectionField.setLifecycleOwner(lifecycleOwner);
            hotelAmenitiesSelectionField.setLifecycleOwner(lifecycleOwner);
            mboundView4.setLifecycleOwner(lifecycleOwner);
            mboundView6.setLifecycleOwner(lifecycleOwner);
            mboundView8.setLifecycleOwner(lifecycleOwner);
            mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeModelEmergencyContactVisible(LiveData<Boolean> modelEmergencyContactVisible, int fieldId) {
        // Only BR._all counts as a change, and LiveData emissions arrive with that id. Any other
        // id leaves the flags untouched and returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeModelEmergencyContactModel(LiveData<RemovableTravelerItem> modelEmergencyContactModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeWorkPhoneExtensionField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding workPhoneExtensionField, int fieldId) {
        // For a contained form field this bit only reschedules this binding. No mask in
        // executeBindings tests 0x4, so the visible refresh comes from running the child's own
        // pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeWorkPhoneNumberField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding workPhoneNumberField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeDateOfBirthField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding dateOfBirthField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeLastNameField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding lastNameField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeModelPassportsAndVisas(LiveData<List<AdapterItem>> modelPassportsAndVisas, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeMealSelectionField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding mealSelectionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeWorkPhoneCountryCodeField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding workPhoneCountryCodeField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeModelRewardProgramListVisible(LiveData<Boolean> modelRewardProgramListVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeCellphoneCountryCodeField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding cellphoneCountryCodeField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeHotelAmenitiesSelectionField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding hotelAmenitiesSelectionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeModelRewardPrograms(LiveData<List<AdapterItem>> modelRewardPrograms, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeCellphoneNumberField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding cellphoneNumberField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeTsaRedressField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding tsaRedressField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeGenderField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding genderField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeModelToolbarTitle(LiveData<CharSequence> modelToolbarTitle, int fieldId) {
        // The bit order does not follow method order here: the toolbar title is bit 17 (0x20000)
        // and seat selection, just below, is bit 16.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeSeatSelectionField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding seatSelectionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeKnownTravelerNumberField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding knownTravelerNumberField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeCarTypeSelectionField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding carTypeSelectionField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeMiddleNameField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding middleNameField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeFirstNameField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding firstNameField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeModelSaveTravelerEnabled(LiveData<Boolean> modelSaveTravelerEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeModelEmergencyContactAddVisible(LiveData<Boolean> modelEmergencyContactAddVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the data was invalidated as a result of a callback.
     *         false if the data binding was not bound to LiveData or the bound data did not change.
     */
    private boolean onChangeNicknameField(com.pelratra.android.appbase.databinding.KayakFormFieldBinding nicknameField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(TravelersPwCFormViewModel model) {
        // mModel is written before the flag is raised, so a pass started by the flag reads the new
        // model.
        this.mModel = model;
        synchronized(this) {
                // Bit 25 makes executeBindings re-read every getter and re-register all eight
                // LiveData slots against the new model.
                mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the model variable is accepted. Any other id returns false and changes nothing. A
        // value of the wrong type fails the cast with a ClassCastException.
        if (BR.model == variableId) {
            setModel((TravelersPwCFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is both the observer slot and the bit position in mDirtyFlags, so the
        // three must stay in step. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEmergencyContactVisible((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelEmergencyContactModel((LiveData<RemovableTravelerItem>) object, fieldId);
            case 2 :
                return onChangeWorkPhoneExtensionField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 3 :
                return onChangeWorkPhoneNumberField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 4 :
                return onChangeDateOfBirthField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 5 :
                return onChangeLastNameField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 6 :
                return onChangeModelPassportsAndVisas((LiveData<List<AdapterItem>>) object, fieldId);
            case 7 :
                return onChangeMealSelectionField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 8 :
                return onChangeWorkPhoneCountryCodeField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 9 :
                return onChangeModelRewardProgramListVisible((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeCellphoneCountryCodeField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 11 :
                return onChangeHotelAmenitiesSelectionField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 12 :
                return onChangeModelRewardPrograms((LiveData<List<AdapterItem>>) object, fieldId);
            case 13 :
                return onChangeCellphoneNumberField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 14 :
                return onChangeTsaRedressField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 15 :
                return onChangeGenderField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 16 :
                return onChangeSeatSelectionField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 17 :
                return onChangeModelToolbarTitle((LiveData<CharSequence>) object, fieldId);
            case 18 :
                return onChangeKnownTravelerNumberField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 19 :
                return onChangeCarTypeSelectionField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 20 :
                return onChangeMiddleNameField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 21 :
                return onChangeFirstNameField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
            case 22 :
                return onChangeModelSaveTravelerEnabled((LiveData<Boolean>) object, fieldId);
            case 23 :
                return onChangeModelEmergencyContactAddVisible((LiveData<Boolean>) object, fieldId);
            case 24 :
                return onChangeNicknameField((com.pelratra.android.appbase.databinding.KayakFormFieldBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        TravelersPwCFormViewModel model = this.mModel;
        // A click with no model bound does nothing. sourceId is ignored because this binding
        // creates only one click callback.
        if (model != null) {
            model.onSaveTravelerClicked();
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared together under the lock. A change that arrives during
        // the pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        TravelersPwCFormViewModel model = this.mModel;
        FormField<String> modelCellphoneCountryCodeFieldModel = null;
        int modelListDividerDrawable = 0;
        boolean modelSaveTravelerEnabledGetValueIsNull = false;
        Boolean modelEmergencyContactAddVisibleGetValueBoolean = null;
        FormField<String> modelCarTypeFieldModel = null;
        FormField<String> modelWorkPhoneExtensionFieldModel = null;
        FormField<String> modelLastNameFieldModel = null;
        FormField<String> modelFirstNameFieldModel = null;
        FormField<String> modelWorkPhoneCountryCodeFieldModel = null;
        FormField<String> modelTsaRedressFieldModel = null;
        List<AdapterItem> modelPassportsAndVisasGetValue = null;
        ProfileMenuItem modelAddEmergencyContactActionModel = null;
        Boolean modelEmergencyContactVisibleGetValueBoolean = null;
        FormField<String> modelKnownTravelerNumberFieldModel = null;
        FormField<String> modelWorkPhoneNumberFieldModel = null;
        FormField<String> modelMealFieldModel = null;
        FormField<String> modelCellphoneNumberFieldModel = null;
        ProfileMenuItem modelAddRewardProgramModel = null;
        CharSequence modelToolbarTitleGetValue = null;
        Boolean modelSaveTravelerEnabledGetValueBoolean = null;
        ProfileMenuItem modelAddPassportActionModel = null;
        FormField<Gender> modelGenderFieldModel = null;
        Boolean modelRewardProgramListVisibleGetValueBoolean = null;
        FormField<List<String>> modelHotelAmenitiesFieldModel = null;
        RemovableTravelerItem modelEmergencyContactModelGetValue = null;
        FormField<String> modelMiddleNameFieldModel = null;
        FormField<String> modelSeatFieldModel = null;
        List<AdapterItem> modelRewardProgramsGetValue = null;
        FormField<LocalDate> modelDateOfBirthFieldModel = null;
        FormField<String> modelNicknameFieldModel = null;
        Rect modelListDividerPadding = null;
        LiveData<Boolean> modelEmergencyContactVisible = null;
        LiveData<RemovableTravelerItem> modelEmergencyContactModel = null;
        LiveData<List<AdapterItem>> modelPassportsAndVisas = null;
        LiveData<Boolean> modelRewardProgramListVisible = null;
        LiveData<List<AdapterItem>> modelRewardPrograms = null;
        LiveData<CharSequence> modelToolbarTitle = null;
        LiveData<Boolean> modelSaveTravelerEnabled = null;
        LiveData<Boolean> modelEmergencyContactAddVisible = null;

        // Reading starts only when the model, a full invalidation or one of the eight observed
        // LiveData bits (0, 1, 6, 9, 12, 17, 22, 23) is dirty, because 0x6c21243 is exactly their
        // union. The bits for contained form fields never enter here, so a pass started only by a
        // child writes nothing from this class and just runs the children at the end.
        if ((dirtyFlags & 0x6c21243L) != 0) {
                // 0x6000000 is the model bit (25) plus the invalidateAll bit (26). The plain
                // getters below are not observed, so their values are re-read only when the model
                // is replaced or everything is invalidated. A field model swapped inside the same
                // view model does not show until then.
                if ((dirtyFlags & 0x6000000L) != 0) {

                        // With a null model every value below keeps its default (null, or 0 for
                        // the divider drawable). Those defaults are still pushed to the views and
                        // child bindings, which clears them.
                        if (model != null) {
                            // read model.cellphoneCountryCodeFieldModel
                            modelCellphoneCountryCodeFieldModel = model.getCellphoneCountryCodeFieldModel();
                            // read model.tsaRedressFieldModel
                            modelTsaRedressFieldModel = model.getTsaRedressFieldModel();
                            // read model.workPhoneNumberFieldModel
                            modelWorkPhoneNumberFieldModel = model.getWorkPhoneNumberFieldModel();
                            // read model.mealFieldModel
                            modelMealFieldModel = model.getMealFieldModel();
                            // read model.listDividerPadding
                            modelListDividerPadding = model.getListDividerPadding();
                            // read model.cellphoneNumberFieldModel
                            modelCellphoneNumberFieldModel = model.getCellphoneNumberFieldModel();
                            // read model.addRewardProgramModel
                            modelAddRewardProgramModel = model.getAddRewardProgramModel();
                            // read model.seatFieldModel
                            modelSeatFieldModel = model.getSeatFieldModel();
                            // read model.addPassportActionModel
                            modelAddPassportActionModel = model.getAddPassportActionModel();
                            // read model.listDividerDrawable
                            modelListDividerDrawable = model.getListDividerDrawable();
                            // read model.dateOfBirthFieldModel
                            modelDateOfBirthFieldModel = model.getDateOfBirthFieldModel();
                            // read model.hotelAmenitiesFieldModel
                            modelHotelAmenitiesFieldModel = model.getHotelAmenitiesFieldModel();
                            // read model.addEmergencyContactActionModel
                            modelAddEmergencyContactActionModel = model.getAddEmergencyContactActionModel();
                            // read model.workPhoneExtensionFieldModel
                            modelWorkPhoneExtensionFieldModel = model.getWorkPhoneExtensionFieldModel();
                            // read model.knownTravelerNumberFieldModel
                            modelKnownTravelerNumberFieldModel = model.getKnownTravelerNumberFieldModel();
                            // read model.carTypeFieldModel
                            modelCarTypeFieldModel = model.getCarTypeFieldModel();
                            // read model.nicknameFieldModel
                            modelNicknameFieldModel = model.getNicknameFieldModel();
                            // read model.middleNameFieldModel
                            modelMiddleNameFieldModel = model.getMiddleNameFieldModel();
                            // read model.lastNameFieldModel
                            modelLastNameFieldModel = model.getLastNameFieldModel();
                            // read model.genderFieldModel
                            modelGenderFieldModel = model.getGenderFieldModel();
                            // read model.firstNameFieldModel
                            modelFirstNameFieldModel = model.getFirstNameFieldModel();
                            // read model.workPhoneCountryCodeFieldModel
                            modelWorkPhoneCountryCodeFieldModel = model.getWorkPhoneCountryCodeFieldModel();
                        }
                }
                // 0x6000001 is model, invalidateAll or bit 0. An emission from
                // emergencyContactVisible therefore re-reads only this slot and leaves every other
                // block alone.
                if ((dirtyFlags & 0x6000001L) != 0) {

                        if (model != null) {
                            // read model.emergencyContactVisible
                            modelEmergencyContactVisible = model.getEmergencyContactVisible();
                        }
                        // The LiveData is registered before its value is read. Slot 0 must match
                        // case 0 in onFieldChange and bit 0x1, or a later emission would mark the
                        // wrong flag. Passing null when the model is null drops the observer on
                        // the previous model's LiveData.
                        updateLiveDataRegistration(0, modelEmergencyContactVisible);


                        if (modelEmergencyContactVisible != null) {
                            // read model.emergencyContactVisible.getValue()
                            modelEmergencyContactVisibleGetValueBoolean = modelEmergencyContactVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0x6000002L) != 0) {

                        if (model != null) {
                            // read model.emergencyContactModel
                            modelEmergencyContactModel = model.getEmergencyContactModel();
                        }
                        // Slot 1 pairs with case 1 and bit 0x2.
                        updateLiveDataRegistration(1, modelEmergencyContactModel);


                        if (modelEmergencyContactModel != null) {
                            // read model.emergencyContactModel.getValue()
                            modelEmergencyContactModelGetValue = modelEmergencyContactModel.getValue();
                        }
                }
                if ((dirtyFlags & 0x6000040L) != 0) {

                        if (model != null) {
                            // read model.passportsAndVisas
                            modelPassportsAndVisas = model.getPassportsAndVisas();
                        }
                        // Slot 6 pairs with case 6 and bit 0x40.
                        updateLiveDataRegistration(6, modelPassportsAndVisas);


                        if (modelPassportsAndVisas != null) {
                            // read model.passportsAndVisas.getValue()
                            modelPassportsAndVisasGetValue = modelPassportsAndVisas.getValue();
                        }
                }
                if ((dirtyFlags & 0x6000200L) != 0) {

                        if (model != null) {
                            // read model.rewardProgramListVisible
                            modelRewardProgramListVisible = model.getRewardProgramListVisible();
                        }
                        // Slot 9 pairs with case 9 and bit 0x200.
                        updateLiveDataRegistration(9, modelRewardProgramListVisible);


                        if (modelRewardProgramListVisible != null) {
                            // read model.rewardProgramListVisible.getValue()
                            modelRewardProgramListVisibleGetValueBoolean = modelRewardProgramListVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0x6001000L) != 0) {

                        if (model != null) {
                            // read model.rewardPrograms
                            modelRewardPrograms = model.getRewardPrograms();
                        }
                        // Slot 12 pairs with case 12 and bit 0x1000.
                        updateLiveDataRegistration(12, modelRewardPrograms);


                        if (modelRewardPrograms != null) {
                            // read model.rewardPrograms.getValue()
                            modelRewardProgramsGetValue = modelRewardPrograms.getValue();
                        }
                }
                if ((dirtyFlags & 0x6020000L) != 0) {

                        if (model != null) {
                            // read model.toolbarTitle
                            modelToolbarTitle = model.getToolbarTitle();
                        }
                        // Slot 17 pairs with case 17 and bit 0x20000.
                        updateLiveDataRegistration(17, modelToolbarTitle);


                        if (modelToolbarTitle != null) {
                            // read model.toolbarTitle.getValue()
                            modelToolbarTitleGetValue = modelToolbarTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0x6400000L) != 0) {

                        if (model != null) {
                            // read model.saveTravelerEnabled
                            modelSaveTravelerEnabled = model.getSaveTravelerEnabled();
                        }
                        // Slot 22 pairs with case 22 and bit 0x400000.
                        updateLiveDataRegistration(22, modelSaveTravelerEnabled);


                        if (modelSaveTravelerEnabled != null) {
                            // read model.saveTravelerEnabled.getValue()
                            modelSaveTravelerEnabledGetValueBoolean = modelSaveTravelerEnabled.getValue();
                        }


                        // read model.saveTravelerEnabled.getValue() == null
                        modelSaveTravelerEnabledGetValueIsNull = modelSaveTravelerEnabledGetValueBoolean == null;
                        if((dirtyFlags & 0x6400000L) != 0) {
                            if(modelSaveTravelerEnabledGetValueIsNull) {
                                    dirtyFlags |= 0x10000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000000L;
                            }
                        }
                }
                if ((dirtyFlags & 0x6800000L) != 0) {

                        if (model != null) {
                            // read model.emergencyContactAddVisible
                            modelEmergencyContactAddVisible = model.getEmergencyContactAddVisible();
                        }
                        // Slot 23 pairs with case 23 and bit 0x800000.
                        updateLiveDataRegistration(23, modelEmergencyContactAddVisible);


                        if (modelEmergencyContactAddVisible != null) {
                            // read model.emergencyContactAddVisible.getValue()
                            modelEmergencyContactAddVisibleGetValueBoolean = modelEmergencyContactAddVisible.getValue();
                        }
                }
        }
        // a missing value leaves the save button disabled
        boolean modelSaveTravelerEnabledValue = false;
        if ((dirtyFlags & 0x6400000L) != 0) {
            // The Boolean is unboxed only when it is not null. A null value gives false and
            // Boolean.TRUE gives true, so the unboxing cannot throw.
            modelSaveTravelerEnabledValue = modelSaveTravelerEnabledGetValueIsNull ? false : modelSaveTravelerEnabledGetValueBoolean.booleanValue();
        }
        // batch finished
        if ((dirtyFlags & 0x6000000L) != 0) {
            // api target 1

            this.carTypeSelectionField.setModel(modelCarTypeFieldModel);
            this.cellphoneCountryCodeField.setModel(modelCellphoneCountryCodeFieldModel);
            this.cellphoneNumberField.setModel(modelCellphoneNumberFieldModel);
            this.dateOfBirthField.setModel(modelDateOfBirthFieldModel);
            this.firstNameField.setModel(modelFirstNameFieldModel);
            this.genderField.setModel(modelGenderFieldModel);
            this.hotelAmenitiesSelectionField.setModel(modelHotelAmenitiesFieldModel);
            this.knownTravelerNumberField.setModel(modelKnownTravelerNumberFieldModel);
            this.lastNameField.setModel(modelLastNameFieldModel);
            // The three action rows take plain action models, not LiveData, so they change only
            // with the model or a full invalidation.
            this.mboundView4.setModel(modelAddPassportActionModel);
            this.mboundView6.setModel(modelAddRewardProgramModel);
            this.mboundView8.setModel(modelAddEmergencyContactActionModel);
            this.mealSelectionField.setModel(modelMealFieldModel);
            this.middleNameField.setModel(modelMiddleNameFieldModel);
            this.nicknameField.setModel(modelNicknameFieldModel);
            // Both lists share one divider drawable and padding, applied again only on a model
            // change or a full invalidation.
            RecyclerViewBindings.setRecyclerViewVerticalItemDecorationDrawable(this.passportAndVisaItems, modelListDividerDrawable, modelListDividerPadding);
            RecyclerViewBindings.setRecyclerViewVerticalItemDecorationDrawable(this.rewardProgramItems, modelListDividerDrawable, modelListDividerPadding);
            this.seatSelectionField.setModel(modelSeatFieldModel);
            this.tsaRedressField.setModel(modelTsaRedressFieldModel);
            this.workPhoneCountryCodeField.setModel(modelWorkPhoneCountryCodeFieldModel);
            this.workPhoneExtensionField.setModel(modelWorkPhoneExtensionFieldModel);
            this.workPhoneNumberField.setModel(modelWorkPhoneNumberFieldModel);
        }
        // Each write below uses the same mask as the block that read its value. A default null or
        // false is therefore never pushed over a view whose value was not read in this pass.
        if ((dirtyFlags & 0x6800000L) != 0) {
            // api target 1

            ViewVisibilityUtils.setViewVisible(this.emergencyContactActions, modelEmergencyContactAddVisibleGetValueBoolean);
        }
        if ((dirtyFlags & 0x6000001L) != 0) {
            // api target 1

            ViewVisibilityUtils.setViewVisible(this.emergencyContactItem, modelEmergencyContactVisibleGetValueBoolean);
        }
        if ((dirtyFlags & 0x6000002L) != 0) {
            // api target 1

            this.mboundView9.setModel(modelEmergencyContactModelGetValue);
        }
        if ((dirtyFlags & 0x6000040L) != 0) {
            // api target 1

            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.passportAndVisaItems, modelPassportsAndVisasGetValue, null, null, null);
        }
        if ((dirtyFlags & 0x6000200L) != 0) {
            // api target 1

            ViewVisibilityUtils.setViewVisible(this.rewardProgramItems, modelRewardProgramListVisibleGetValueBoolean);
        }
        if ((dirtyFlags & 0x6001000L) != 0) {
            // api target 1

            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.rewardProgramItems, modelRewardProgramsGetValue, null, null, null);
        }
        if ((dirtyFlags & 0x6400000L) != 0) {
            // api target 1

            this.saveButton.setEnabled(modelSaveTravelerEnabledValue);
        }
        // The listener never changes, so it is attached only on a full invalidation (bit 26) and
        // not on every model swap. Example: after setModel alone the flags are 0x2000000, and
        // 0x2000000 & 0x4000000 is zero, so this step is skipped.
        if ((dirtyFlags & 0x4000000L) != 0) {
            // api target 1

            this.saveButton.setOnClickListener(mCallback2);
        }
        // The title follows each emission of toolbarTitle, and it is null when the model or the
        // LiveData is missing.
        if ((dirtyFlags & 0x6020000L) != 0) {
            // api target 1

            this.toolbarFragment.setToolbarTitle(modelToolbarTitleGetValue);
        }
        // The children run after their models were set above, so they bind the new models in this
        // same pass rather than in a later one.
        ViewDataBinding.executeBindingsOn(firstNameField);
        ViewDataBinding.executeBindingsOn(middleNameField);
        ViewDataBinding.executeBindingsOn(lastNameField);
        ViewDataBinding.executeBindingsOn(nicknameField);
        ViewDataBinding.executeBindingsOn(dateOfBirthField);
        ViewDataBinding.executeBindingsOn(genderField);
        ViewDataBinding.executeBindingsOn(cellphoneCountryCodeField);
        ViewDataBinding.executeBindingsOn(cellphoneNumberField);
        ViewDataBinding.executeBindingsOn(workPhoneCountryCodeField);
        ViewDataBinding.executeBindingsOn(workPhoneNumberField);
        ViewDataBinding.executeBindingsOn(workPhoneExtensionField);
        ViewDataBinding.executeBindingsOn(tsaRedressField);
        ViewDataBinding.executeBindingsOn(knownTravelerNumberField);
        ViewDataBinding.executeBindingsOn(seatSelectionField);
        ViewDataBinding.executeBindingsOn(mealSelectionField);
        ViewDataBinding.executeBindingsOn(carTypeSelectionField);
        ViewDataBinding.executeBindingsOn(hotelAmenitiesSelectionField);
        ViewDataBinding.executeBindingsOn(mboundView4);
        ViewDataBinding.executeBindingsOn(mboundView6);
        ViewDataBinding.executeBindingsOn(mboundView8);
        ViewDataBinding.executeBindingsOn(mboundView9);
    }

    /* flag mapping
        flag 0 (0x1L): model.emergencyContactVisible
        flag 1 (0x2L): model.emergencyContactModel
        flag 2 (0x4L): workPhoneExtensionField
        flag 3 (0x8L): workPhoneNumberField
        flag 4 (0x10L): dateOfBirthField
        flag 5 (0x20L): lastNameField
        flag 6 (0x40L): model.passportsAndVisas
        flag 7 (0x80L): mealSelectionField
        flag 8 (0x100L): workPhoneCountryCodeField
        flag 9 (0x200L): model.rewardProgramListVisible
        flag 10 (0x400L): cellphoneCountryCodeField
        flag 11 (0x800L): hotelAmenitiesSelectionField
        flag 12 (0x1000L): model.rewardPrograms
        flag 13 (0x2000L): cellphoneNumberField
        flag 14 (0x4000L): tsaRedressField
        flag 15 (0x8000L): genderField
        flag 16 (0x10000L): seatSelectionField
        flag 17 (0x20000L): model.toolbarTitle
        flag 18 (0x40000L): knownTravelerNumberField
        flag 19 (0x80000L): carTypeSelectionField
        flag 20 (0x100000L): middleNameField
        flag 21 (0x200000L): firstNameField
        flag 22 (0x400000L): model.saveTravelerEnabled
        flag 23 (0x800000L): model.emergencyContactAddVisible
        flag 24 (0x1000000L): nicknameField
        flag 25 (0x2000000L): model
        flag 26 (0x4000000L): invalidateAll
        flag 27 (0x8000000L): model.saveTravelerEnabled.getValue() != null
        flag 28 (0x10000000L): model.saveTravelerEnabled.getValue() == null
    flag mapping end*/
}
