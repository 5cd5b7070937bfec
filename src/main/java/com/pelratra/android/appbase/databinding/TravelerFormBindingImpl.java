/*
 * Binds a traveler form screen to a TravelersPwCFormCompanionViewModel: eighteen included
 * form-field bindings, a profile item, the toolbar title, a delete action, a reward-program list
 * and a save button. Callers supply the model through setModel or setVariable, which sets bit 23
 * of mDirtyFlags and asks for a rebind. LiveData changes and included-binding changes come back
 * through onFieldChange, which maps local id N to dirty bit N. executeBindings takes and clears
 * the flags under the object lock, re-reads only the model values whose masks match, pushes them
 * to the views, then runs every included binding. Save clicks return through
 * _internalCallbackOnClick; the delete action uses a reused DeleteTravelerClickListener that holds
 * the current model.
 */
package com.pelratra.android.appbase.databinding;

import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.BR;
import com.pelratra.android.appbase.R;
import com.pelratra.android.appbase.profile.travelers.ui.TravelersPwCFormCompanionViewModel;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.common.uicomponents.FormField;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.profile.ProfileMenuItem;

import java.time.LocalDate;
import java.util.List;

import app.traveler.Gender;
import callbacks.IndexedClickListener;

/**
 * Also serves as the click target for the IndexedClickListener built in the constructor, so
 * save-button clicks reach _internalCallbackOnClick with the id passed there.
 */
public class TravelerFormBindingImpl extends FragmentTravelersPwCFormCompanionBinding implements IndexedClickListener.ClickCallback {

    /**
     * Describes which sub-layouts are included under which parent view, and the binding-array slot
     * each one fills; read once by mapBindings in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no other binding logic, mapped to their slot in the 28-entry binding
     * array so the superclass can hand them out as fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 28 is the size of the binding array, slots 0 to 27; it must match the count passed to
        // mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Sixteen form-field includes sit under the view in slot 1 and fill slots 7 to 14 and 17
        // to 24. The three parallel arrays must stay the same length and in the same order.
        sIncludes.setIncludes(
            1,
            new String[]{
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
                "kayak_form_field",
            },
            new int[]{
                7,
                8,
                9,
                10,
                11,
                12,
                13,
                14,
                17,
                18,
                19,
                20,
                21,
                22,
                23,
                24,
            },
            new int[]{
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
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
                R.layout.kayak_form_field,
            });
        // The two phone form fields are nested under the view in slot 2, filling slots 15 and 16,
        // which is why phoneInputLayout is a separate container from slot 1.
        sIncludes.setIncludes(
            2,
            new String[]{"kayak_form_field", "kayak_form_field"},
            new int[]{15, 16},
            new int[]{R.layout.kayak_form_field, R.layout.kayak_form_field});
        // The single profile item under the FrameLayout in slot 3 fills slot 25 and becomes
        // mboundView3 in the private constructor.
        sIncludes.setIncludes(
            3,
            new String[]{"profile_item"},
            new int[]{25},
            new int[]{R.layout.profile_item});
        // Slots 26 and 27 are plain views located by id; nothing in executeBindings writes to
        // them.
        sViewsWithIds = new SparseIntArray();
        // The section title ends up in slot 26, which the private constructor passes to the
        // superclass as a TextView.
        sViewsWithIds.put(R.id.rewardProgramsSectionTitle, 26);
        // The divider ends up in slot 27 and is passed to the superclass as a plain View.
        sViewsWithIds.put(R.id.finalDivider, 27);
    }

    // State-related fields
    private long mDirtyFlags;

    /**
     * The included profile item from slot 25. It is bound to the model's add-reward-program entry
     * and is run, invalidated and given the lifecycle owner together with the form fields.
     */
    @Nullable
    private final ProfileItemBinding mboundView3;
    /**
     * Root ConstraintLayout of the form from slot 1. It is kept only so its tag can be cleared; no
     * binding writes to it.
     */
    @NonNull
    private final ConstraintLayout mboundView1;

    /**
     * Built lazily on the first bind with a non-null model and reused afterwards; each bind only
     * swaps the model it holds.
     */
    private DeleteTravelerClickListener mModelOnDeleteTravelerClickedAndroidViewViewOnClickListener;

    /**
     * Passes the owner to every included binding as well as this one, so LiveData used inside the
     * child layouts is observed on the same lifecycle. Any new include must be added here too.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleField.setLifecycleOwner(lifecycleOwner);
        firstNameField.setLifecycleOwner(lifecycleOwner);
        middleNameField.setLifecycleOwner(lifecycleOwner);
        lastNameField.setLifecycleOwner(lifecycleOwner);
        suffixField.setLifecycleOwner(lifecycleOwner);
        genderField.setLifecycleOwner(lifecycleOwner);
        dateOfBirthField.setLifecycleOwner(lifecycleOwner);
        emailAddressField.setLifecycleOwner(lifecycleOwner);
        phoneCountryCodeField.setLifecycleOwner(lifecycleOwner);
        phoneNumberField.setLifecycleOwner(lifecycleOwner);
        addressLineOneField.setLifecycleOwner(lifecycleOwner);
        addressLineTwoField.setLifecycleOwner(lifecycleOwner);
        cityField.setLifecycleOwner(lifecycleOwner);
        postalCodeField.setLifecycleOwner(lifecycleOwner);
        stateField.setLifecycleOwner(lifecycleOwner);
        countryCodeField.setLifecycleOwner(lifecycleOwner);
        tsaRedressField.setLifecycleOwner(lifecycleOwner);
        knownTravelerNumberField.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Inflation entry point: mapBindings walks the root view once, using sIncludes and
     * sViewsWithIds to fill a 28-slot array, and hands that array to the private constructor.
     */
    public TravelerFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * The casts follow the superclass constructor's parameter order, not slot order. Slot numbers
     * must agree with the static include and id tables. 23 is the number of local observable ids,
     * 0 through 22, used by onFieldChange.
     */
    private TravelerFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23
            , (KayakFormFieldBinding) bindings[17]
            , (KayakFormFieldBinding) bindings[18]
            , (KayakFormFieldBinding) bindings[19]
            , (KayakFormFieldBinding) bindings[22]
            , (KayakFormFieldBinding) bindings[13]
            , (TextView) bindings[5]
            , (KayakFormFieldBinding) bindings[14]
            , (View) bindings[27]
            , (KayakFormFieldBinding) bindings[8]
            , (KayakFormFieldBinding) bindings[12]
            , (KayakFormFieldBinding) bindings[24]
            , (KayakFormFieldBinding) bindings[10]
            , (KayakFormFieldBinding) bindings[9]
            , (KayakFormFieldBinding) bindings[15]
            , (ConstraintLayout) bindings[2]
            , (KayakFormFieldBinding) bindings[16]
            , (KayakFormFieldBinding) bindings[20]
            , (FrameLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[26]
            , (Button) bindings[6]
            , (KayakFormFieldBinding) bindings[21]
            , (KayakFormFieldBinding) bindings[11]
            , (KayakFormFieldBinding) bindings[7]
            , (R9ToolbarFrameLayout) bindings[0]
            , (KayakFormFieldBinding) bindings[23]
        );
        // Marks everything dirty. The invalidateAll call at the end then replaces this value with
        // the single full-refresh bit.
        this.mDirtyFlags = -1L;
        // setContainedBinding links each included binding to this parent, so its pending work is
        // run by this binding's executeBindings.
        setContainedBinding(this.addressLineOneField);
        setContainedBinding(this.addressLineTwoField);
        setContainedBinding(this.cityField);
        setContainedBinding(this.countryCodeField);
        setContainedBinding(this.dateOfBirthField);
        // Clearing the tag on each directly bound view lets the binding framework treat it as
        // handled rather than as an unbound tagged view.
        this.deleteTravellerAction.setTag(null);
        setContainedBinding(this.emailAddressField);
        setContainedBinding(this.firstNameField);
        setContainedBinding(this.genderField);
        setContainedBinding(this.knownTravelerNumberField);
        setContainedBinding(this.lastNameField);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ProfileItemBinding) bindings[25];
        setContainedBinding(this.mboundView3);
        setContainedBinding(this.middleNameField);
        setContainedBinding(this.phoneCountryCodeField);
        this.phoneInputLayout.setTag(null);
        setContainedBinding(this.phoneNumberField);
        setContainedBinding(this.postalCodeField);
        this.rewardProgramActions.setTag(null);
        this.rewardProgramItems.setTag(null);
        this.saveButton.setTag(null);
        setContainedBinding(this.stateField);
        setContainedBinding(this.suffixField);
        setContainedBinding(this.titleField);
        this.toolbarFragment.setTag(null);
        setContainedBinding(this.tsaRedressField);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        this.mCallback14 = new IndexedClickListener(this, 1);
        // Forces a full first bind. Bit 24 matches every mask tested in executeBindings, including
        // the one that attaches the save click listener.
        invalidateAll();
    }

    /**
     * Checks this binding's flags first under the lock, then each included binding in turn, and
     * returns true at the first one with pending work. It returns false only when all nineteen
     * children and this binding are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (titleField.hasPendingBindings()) {
            return true;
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
        if (suffixField.hasPendingBindings()) {
            return true;
        }
        if (genderField.hasPendingBindings()) {
            return true;
        }
        if (dateOfBirthField.hasPendingBindings()) {
            return true;
        }
        if (emailAddressField.hasPendingBindings()) {
            return true;
        }
        if (phoneCountryCodeField.hasPendingBindings()) {
            return true;
        }
        if (phoneNumberField.hasPendingBindings()) {
            return true;
        }
        if (addressLineOneField.hasPendingBindings()) {
            return true;
        }
        if (addressLineTwoField.hasPendingBindings()) {
            return true;
        }
        if (cityField.hasPendingBindings()) {
            return true;
        }
        if (postalCodeField.hasPendingBindings()) {
            return true;
        }
        if (stateField.hasPendingBindings()) {
            return true;
        }
        if (countryCodeField.hasPendingBindings()) {
            return true;
        }
        if (tsaRedressField.hasPendingBindings()) {
            return true;
        }
        if (knownTravelerNumberField.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns bit 24 rather than OR-ing it in, dropping any narrower bits. That is enough because
     * every block in executeBindings also tests bit 24. Each child is invalidated and then one
     * rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16777216L;
        }
        titleField.invalidateAll();
        firstNameField.invalidateAll();
        middleNameField.invalidateAll();
        lastNameField.invalidateAll();
        suffixField.invalidateAll();
        genderField.invalidateAll();
        dateOfBirthField.invalidateAll();
        emailAddressField.invalidateAll();
        phoneCountryCodeField.invalidateAll();
        phoneNumberField.invalidateAll();
        addressLineOneField.invalidateAll();
        addressLineTwoField.invalidateAll();
        cityField.invalidateAll();
        postalCodeField.invalidateAll();
        stateField.invalidateAll();
        countryCodeField.invalidateAll();
        tsaRedressField.invalidateAll();
        knownTravelerNumberField.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    /**
     * Local id 3 maps to bit 3 (value 8). Only a whole-object change, fieldId equal to BR._all, is
     * recorded; any other fieldId returns false and leaves the flags untouched.
     */
    private boolean onChangeAddressLineOneField(KayakFormFieldBinding AndroidViewDatakayakFormFieldaddressLineOneField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4 is the delete-visible LiveData and maps to bit 4 (value 16). On the next pass the
     * 0x1800010 mask matches, so only the delete action's visibility is re-read and re-applied.
     */
    private boolean onChangeModelDeleteTravelerVisible(LiveData<Boolean> modelDeleteTravelerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1, bit 1 (value 2). This bit is outside every mask in executeBindings, so it only
     * marks the binding as pending; the child field's own views are refreshed by executeBindingsOn
     * at the end of the pass.
     */
    private boolean onChangeCountryCodeField(KayakFormFieldBinding AndroidViewDatakayakFormFieldcountryCodeField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5, bit 5 (value 32), for the city field binding. It is handled like the other
     * form-field ids and makes hasPendingBindings true until the next pass clears it.
     */
    private boolean onChangeCityField(KayakFormFieldBinding AndroidViewDatakayakFormFieldcityField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11, bit 11 (value 2048). Matches mask 0x1800800, so the next pass re-reads the
     * list-visible LiveData and sets the visibility of rewardProgramItems.
     */
    private boolean onChangeModelRewardProgramListVisible(LiveData<Boolean> modelRewardProgramListVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6, bit 6 (value 64), for the date-of-birth field binding. Any fieldId other than
     * BR._all is ignored.
     */
    private boolean onChangeDateOfBirthField(KayakFormFieldBinding AndroidViewDatakayakFormFielddateOfBirthField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7, bit 7 (value 128), for the last-name field binding.
     */
    private boolean onChangeLastNameField(KayakFormFieldBinding AndroidViewDatakayakFormFieldlastNameField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8, bit 8 (value 256), for the phone country-code field nested in phoneInputLayout.
     */
    private boolean onChangePhoneCountryCodeField(KayakFormFieldBinding AndroidViewDatakayakFormFieldphoneCountryCodeField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9, bit 9 (value 512), for the second address-line field binding.
     */
    private boolean onChangeAddressLineTwoField(KayakFormFieldBinding AndroidViewDatakayakFormFieldaddressLineTwoField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10, bit 10 (value 1024), for the state field binding.
     */
    private boolean onChangeStateField(KayakFormFieldBinding AndroidViewDatakayakFormFieldstateField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 12, bit 12 (value 4096). Matches mask 0x1801000, so the next pass re-reads the
     * reward-program list and hands it to bindAdapterItems. The visibility and divider blocks are
     * not re-run by this bit alone.
     */
    private boolean onChangeModelRewardPrograms(LiveData<List<AdapterItem>> modelRewardPrograms, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 13, bit 13 (value 8192), for the title field binding.
     */
    private boolean onChangeTitleField(KayakFormFieldBinding AndroidViewDatakayakFormFieldtitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 14, bit 14 (value 16384), for the redress field binding.
     */
    private boolean onChangeTsaRedressField(KayakFormFieldBinding AndroidViewDatakayakFormFieldtsaRedressField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 15, bit 15 (value 32768), for the gender field binding.
     */
    private boolean onChangeGenderField(KayakFormFieldBinding AndroidViewDatakayakFormFieldgenderField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 16, bit 16 (value 65536). Example: the title LiveData changes, onFieldChange case
     * 16 sets 65536, and the next pass matches mask 0x1810000, re-reads the title and passes it to
     * toolbarFragment.
     */
    private boolean onChangeModelToolbarTitle(LiveData<CharSequence> modelToolbarTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 17, bit 17 (value 131072), for the known-traveler-number field binding.
     */
    private boolean onChangeKnownTravelerNumberField(KayakFormFieldBinding AndroidViewDatakayakFormFieldknownTravelerNumberField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 131072L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 18, bit 18 (value 262144), for the postal-code field binding.
     */
    private boolean onChangePostalCodeField(KayakFormFieldBinding AndroidViewDatakayakFormFieldpostalCodeField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 262144L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 19, bit 19 (value 524288), for the phone-number field nested in phoneInputLayout.
     */
    private boolean onChangePhoneNumberField(KayakFormFieldBinding AndroidViewDatakayakFormFieldphoneNumberField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 524288L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 20, bit 20 (value 1048576), for the middle-name field binding.
     */
    private boolean onChangeMiddleNameField(KayakFormFieldBinding AndroidViewDatakayakFormFieldmiddleNameField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 21, bit 21 (value 2097152), for the first-name field binding.
     */
    private boolean onChangeFirstNameField(KayakFormFieldBinding AndroidViewDatakayakFormFieldfirstNameField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 22, bit 22 (value 4194304). Matches mask 0x1c00000, so the next pass re-reads the
     * enabled LiveData and calls setEnabled on the save button.
     */
    private boolean onChangeModelSaveTravelerEnabled(LiveData<Boolean> modelSaveTravelerEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4194304L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0 maps to bit 0 (value 1), so it is the lowest flag, for the email field binding.
     */
    private boolean onChangeEmailAddressField(KayakFormFieldBinding AndroidViewDatakayakFormFieldemailAddressField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2, bit 2 (value 4), for the suffix field binding.
     */
    private boolean onChangeSuffixField(KayakFormFieldBinding AndroidViewDatakayakFormFieldsuffixField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a change notice by local id to the matching handler. The cast relies on each id being
     * registered with the type its handler expects: ids 4, 11, 12, 16 and 22 are LiveData, the
     * rest are field bindings. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmailAddressField((KayakFormFieldBinding) object, fieldId);
            case 1:
                return onChangeCountryCodeField((KayakFormFieldBinding) object, fieldId);
            case 2:
                return onChangeSuffixField((KayakFormFieldBinding) object, fieldId);
            case 3:
                return onChangeAddressLineOneField((KayakFormFieldBinding) object, fieldId);
            case 4:
                return onChangeModelDeleteTravelerVisible((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeCityField((KayakFormFieldBinding) object, fieldId);
            case 6:
                return onChangeDateOfBirthField((KayakFormFieldBinding) object, fieldId);
            case 7:
                return onChangeLastNameField((KayakFormFieldBinding) object, fieldId);
            case 8:
                return onChangePhoneCountryCodeField((KayakFormFieldBinding) object, fieldId);
            case 9:
                return onChangeAddressLineTwoField((KayakFormFieldBinding) object, fieldId);
            case 10:
                return onChangeStateField((KayakFormFieldBinding) object, fieldId);
            case 11:
                return onChangeModelRewardProgramListVisible((LiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeModelRewardPrograms((LiveData<List<AdapterItem>>) object, fieldId);
            case 13:
                return onChangeTitleField((KayakFormFieldBinding) object, fieldId);
            case 14:
                return onChangeTsaRedressField((KayakFormFieldBinding) object, fieldId);
            case 15:
                return onChangeGenderField((KayakFormFieldBinding) object, fieldId);
            case 16:
                return onChangeModelToolbarTitle((LiveData<CharSequence>) object, fieldId);
            case 17:
                return onChangeKnownTravelerNumberField((KayakFormFieldBinding) object, fieldId);
            case 18:
                return onChangePostalCodeField((KayakFormFieldBinding) object, fieldId);
            case 19:
                return onChangePhoneNumberField((KayakFormFieldBinding) object, fieldId);
            case 20:
                return onChangeMiddleNameField((KayakFormFieldBinding) object, fieldId);
            case 21:
                return onChangeFirstNameField((KayakFormFieldBinding) object, fieldId);
            case 22:
                return onChangeModelSaveTravelerEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them in one locked step means a change that arrives while
        // views are being written sets a fresh bit and triggers another pass, instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Stays 0 when the model is null, so the divider binding then receives 0 and a null
        // padding.
        int androidxDatabindingViewDataBindingSafeUnboxModelGetListDividerDrawableReadModelGetListDividerDrawableJavaLangInteger = 0;
        FormField<String> modelGetPhoneCountryCodeFieldModel = null;
        Rect modelGetListDividerPadding = null;
        ProfileMenuItem modelGetAddRewardProgramModel = null;
        Boolean modelIsDeleteTravelerVisibleGetValue = null;
        TravelersPwCFormCompanionViewModel model = this.mModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelGetSaveTravelerEnabledReadModelGetSaveTravelerEnabledJavaLangBooleanFalse = false;
        Boolean modelGetSaveTravelerEnabledGetValue = null;
        FormField<String> modelGetSuffixFieldModel = null;
        DeleteTravelerClickListener modelOnDeleteTravelerClickedAndroidViewViewOnClickListener = null;
        FormField<String> modelGetTitleFieldModel = null;
        java.lang.CharSequence modelToolbarTitleGetValue = null;
        FormField<LocalDate> modelGetDateOfBirthFieldModel = null;
        java.util.List<AdapterItem> modelRewardProgramsGetValue = null;
        Boolean modelGetRewardProgramListVisibleGetValue = null;
        FormField<String> modelGetCountryCodeFieldModel = null;
        FormField<String> modelGetPostalCodeFieldModel = null;
        FormField<String> modelGetCityFieldModel = null;
        FormField<String> modelGetStateFieldModel = null;
        FormField<String> modelGetAddressLineTwoFieldModel = null;
        FormField<String> modelGetKnownTravelerNumberFieldModel = null;
        FormField<String> modelGetTsaRedressFieldModel = null;
        FormField<Gender> modelGetGenderFieldModel = null;
        FormField<String> modelGetFirstNameFieldModel = null;
        FormField<String> modelGetPhoneNumberFieldModel = null;
        FormField<String> modelGetAddressLineOneFieldModel = null;
        FormField<String> modelGetEmailAddressFieldModel = null;
        FormField<String> modelGetMiddleNameFieldModel = null;
        FormField<String> modelGetLastNameFieldModel = null;

        // 0x1c11810 is the union of bits 4, 11, 12, 16 and 22 for the LiveData sources, bit 23 for
        // a new model and bit 24 for full invalidation. Model reads are skipped when none of these
        // are set.
        if ((dirtyFlags & 0x1c11810L) != 0) {

            // Plain getters are re-read only when the model itself changed or on a full refresh.
            // Their results are not observed, so a getter returning a new object later is not
            // picked up until setModel or invalidateAll.
            if ((dirtyFlags & 0x1800000L) != 0) {
                if (model != null) {
                    modelGetAddressLineOneFieldModel = model.getAddressLineOneFieldModel();
                }
                if (model != null) {
                    modelGetTsaRedressFieldModel = model.getTsaRedressFieldModel();
                }
                if (model != null) {
                    modelGetPhoneCountryCodeFieldModel = model.getPhoneCountryCodeFieldModel();
                }
                if (model != null) {
                    modelGetListDividerPadding = model.getListDividerPadding();
                }
                if (model != null) {
                    modelGetAddRewardProgramModel = model.getAddRewardProgramModel();
                }
                if (model != null) {
                    modelGetPhoneNumberFieldModel = model.getPhoneNumberFieldModel();
                }
                if (model != null) {
                    androidxDatabindingViewDataBindingSafeUnboxModelGetListDividerDrawableReadModelGetListDividerDrawableJavaLangInteger = model.getListDividerDrawable();
                }
                if (model != null) {
                    modelGetDateOfBirthFieldModel = model.getDateOfBirthFieldModel();
                }
                if (model != null) {
                    modelGetTitleFieldModel = model.getTitleFieldModel();
                }
                if (model != null) {
                    modelGetSuffixFieldModel = model.getSuffixFieldModel();
                }
                if (model != null) {
                    modelGetCityFieldModel = model.getCityFieldModel();
                }
                if (model != null) {
                    modelGetStateFieldModel = model.getStateFieldModel();
                }
                if (model != null) {
                    modelGetKnownTravelerNumberFieldModel = model.getKnownTravelerNumberFieldModel();
                }
                if (model != null) {
                    modelGetAddressLineTwoFieldModel = model.getAddressLineTwoFieldModel();
                }
                // setValue returns null for a null model. That clears the delete action's click
                // listener, because the null default flows to setOnClickListener.
                if (model != null) {
                    if (this.mModelOnDeleteTravelerClickedAndroidViewViewOnClickListener == null) {
                        this.mModelOnDeleteTravelerClickedAndroidViewViewOnClickListener = new DeleteTravelerClickListener();
                    }
                    modelOnDeleteTravelerClickedAndroidViewViewOnClickListener = this.mModelOnDeleteTravelerClickedAndroidViewViewOnClickListener.setValue(model);
                }
                if (model != null) {
                    modelGetEmailAddressFieldModel = model.getEmailAddressFieldModel();
                }
                if (model != null) {
                    modelGetPostalCodeFieldModel = model.getPostalCodeFieldModel();
                }
                if (model != null) {
                    modelGetCountryCodeFieldModel = model.getCountryCodeFieldModel();
                }
                if (model != null) {
                    modelGetMiddleNameFieldModel = model.getMiddleNameFieldModel();
                }
                if (model != null) {
                    modelGetLastNameFieldModel = model.getLastNameFieldModel();
                }
                if (model != null) {
                    modelGetGenderFieldModel = model.getGenderFieldModel();
                }
                if (model != null) {
                    modelGetFirstNameFieldModel = model.getFirstNameFieldModel();
                }
            }
            // Each LiveData block re-registers under its local id before reading, so a model swap
            // moves observation to the new LiveData, and a null registration drops the old one.
            if ((dirtyFlags & 0x1800010L) != 0) {


                LiveData<Boolean> modelIsDeleteTravelerVisible = null;
                if (model != null) {
                    modelIsDeleteTravelerVisible = model.isDeleteTravelerVisible();
                }
                // Id 4 ties this LiveData to onFieldChange case 4. The same number must be used in
                // both places.
                updateLiveDataRegistration(4, modelIsDeleteTravelerVisible);


                if (modelIsDeleteTravelerVisible != null) {
                    modelIsDeleteTravelerVisibleGetValue = modelIsDeleteTravelerVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x1800800L) != 0) {


                LiveData<Boolean> modelGetRewardProgramListVisible = null;
                if (model != null) {
                    modelGetRewardProgramListVisible = model.getRewardProgramListVisible();
                }
                updateLiveDataRegistration(11, modelGetRewardProgramListVisible);


                if (modelGetRewardProgramListVisible != null) {
                    modelGetRewardProgramListVisibleGetValue = modelGetRewardProgramListVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x1801000L) != 0) {


                LiveData<java.util.List<AdapterItem>> modelGetRewardPrograms = null;
                if (model != null) {
                    modelGetRewardPrograms = model.getRewardPrograms();
                }
                updateLiveDataRegistration(12, modelGetRewardPrograms);


                if (modelGetRewardPrograms != null) {
                    modelRewardProgramsGetValue = modelGetRewardPrograms.getValue();
                }
            }
            if ((dirtyFlags & 0x1810000L) != 0) {


                LiveData<CharSequence> modelGetToolbarTitle = null;
                if (model != null) {
                    modelGetToolbarTitle = model.getToolbarTitle();
                }
                updateLiveDataRegistration(16, modelGetToolbarTitle);


                if (modelGetToolbarTitle != null) {
                    modelToolbarTitleGetValue = modelGetToolbarTitle.getValue();
                }
            }
            // 0x1c00000 covers bit 22 for the enabled LiveData plus the model and full-refresh
            // bits.
            if ((dirtyFlags & 0x1c00000L) != 0) {


                LiveData<Boolean> modelGetSaveTravelerEnabled = null;
                if (model != null) {
                    modelGetSaveTravelerEnabled = model.getSaveTravelerEnabled();
                }
                updateLiveDataRegistration(22, modelGetSaveTravelerEnabled);


                if (modelGetSaveTravelerEnabled != null) {
                    modelGetSaveTravelerEnabledGetValue = modelGetSaveTravelerEnabled.getValue();
                }
                // Bits 0x4000000 and 0x2000000 are set only in the local copy of the flags, so
                // they never reach mDirtyFlags.
                boolean modelGetSaveTravelerEnabledGetValueNull = modelGetSaveTravelerEnabledGetValue == null;
                if ((dirtyFlags & 0x1c00000L) != 0) {
                    if (modelGetSaveTravelerEnabledGetValueNull) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // a missing value leaves the save button disabled
                if (!modelGetSaveTravelerEnabledGetValueNull) {
                    androidxDatabindingViewDataBindingSafeUnboxModelGetSaveTravelerEnabledReadModelGetSaveTravelerEnabledJavaLangBooleanFalse = modelGetSaveTravelerEnabledGetValue.booleanValue();
                }
            }
        }
        // All included field bindings get their model here, together with the delete listener, the
        // add-reward-program item and the list divider. With a null model every one of them
        // receives null, or 0 for the drawable.
        if ((dirtyFlags & 0x1800000L) != 0) {

            this.addressLineOneField.setModel(modelGetAddressLineOneFieldModel);
            this.addressLineTwoField.setModel(modelGetAddressLineTwoFieldModel);
            this.cityField.setModel(modelGetCityFieldModel);
            this.countryCodeField.setModel(modelGetCountryCodeFieldModel);
            this.dateOfBirthField.setModel(modelGetDateOfBirthFieldModel);
            this.deleteTravellerAction.setOnClickListener(modelOnDeleteTravelerClickedAndroidViewViewOnClickListener);
            this.emailAddressField.setModel(modelGetEmailAddressFieldModel);
            this.firstNameField.setModel(modelGetFirstNameFieldModel);
            this.genderField.setModel(modelGetGenderFieldModel);
            this.knownTravelerNumberField.setModel(modelGetKnownTravelerNumberFieldModel);
            this.lastNameField.setModel(modelGetLastNameFieldModel);
            this.mboundView3.setModel(modelGetAddRewardProgramModel);
            this.middleNameField.setModel(modelGetMiddleNameFieldModel);
            this.phoneCountryCodeField.setModel(modelGetPhoneCountryCodeFieldModel);
            this.phoneNumberField.setModel(modelGetPhoneNumberFieldModel);
            this.postalCodeField.setModel(modelGetPostalCodeFieldModel);
            // Uses the core tooling RecyclerViewBindings; the adapter binding at the later step
            // uses a different class with the same simple name, hence its fully qualified name.
            RecyclerViewBindings.setRecyclerViewVerticalItemDecorationDrawable(this.rewardProgramItems, androidxDatabindingViewDataBindingSafeUnboxModelGetListDividerDrawableReadModelGetListDividerDrawableJavaLangInteger, modelGetListDividerPadding);
            this.stateField.setModel(modelGetStateFieldModel);
            this.suffixField.setModel(modelGetSuffixFieldModel);
            this.titleField.setModel(modelGetTitleFieldModel);
            this.tsaRedressField.setModel(modelGetTsaRedressFieldModel);
        }
        // Visibility is applied from the Boolean read above, which is null when the model or its
        // LiveData is null or the LiveData holds no value yet.
        if ((dirtyFlags & 0x1800010L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.deleteTravellerAction, modelIsDeleteTravelerVisibleGetValue);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.rewardProgramItems, modelGetRewardProgramListVisibleGetValue);
        }
        if ((dirtyFlags & 0x1801000L) != 0) {

            // The three trailing arguments are passed as null on every call; only the item list
            // changes between passes.
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.rewardProgramItems, modelRewardProgramsGetValue, null, null, null);
        }
        if ((dirtyFlags & 0x1c00000L) != 0) {

            // Example: LiveData holding null gives false, holding TRUE gives true, and a null
            // model also gives false.
            this.saveButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxModelGetSaveTravelerEnabledReadModelGetSaveTravelerEnabledJavaLangBooleanFalse);
        }
        // Only bit 24 triggers this, so the listener is attached on the first bind and on
        // invalidateAll, not on each setModel. The callback reads the model at click time.
        if ((dirtyFlags & 0x1000000L) != 0) {

            this.saveButton.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x1810000L) != 0) {

            this.toolbarFragment.setToolbarTitle(modelToolbarTitleGetValue);
        }
        // Included bindings are run after this binding's own writes, so setModel calls made above
        // take effect in the same pass. They run in the same order used by hasPendingBindings and
        // invalidateAll.
        ViewDataBinding.executeBindingsOn(this.titleField);
        ViewDataBinding.executeBindingsOn(this.firstNameField);
        ViewDataBinding.executeBindingsOn(this.middleNameField);
        ViewDataBinding.executeBindingsOn(this.lastNameField);
        ViewDataBinding.executeBindingsOn(this.suffixField);
        ViewDataBinding.executeBindingsOn(this.genderField);
        ViewDataBinding.executeBindingsOn(this.dateOfBirthField);
        ViewDataBinding.executeBindingsOn(this.emailAddressField);
        ViewDataBinding.executeBindingsOn(this.phoneCountryCodeField);
        ViewDataBinding.executeBindingsOn(this.phoneNumberField);
        ViewDataBinding.executeBindingsOn(this.addressLineOneField);
        ViewDataBinding.executeBindingsOn(this.addressLineTwoField);
        ViewDataBinding.executeBindingsOn(this.cityField);
        ViewDataBinding.executeBindingsOn(this.postalCodeField);
        ViewDataBinding.executeBindingsOn(this.stateField);
        ViewDataBinding.executeBindingsOn(this.countryCodeField);
        ViewDataBinding.executeBindingsOn(this.tsaRedressField);
        ViewDataBinding.executeBindingsOn(this.knownTravelerNumberField);
        ViewDataBinding.executeBindingsOn(this.mboundView3);
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback14;

    /**
     * The flag argument is not checked because only one callback id is created. mModel is read
     * once into a local, so a concurrent setModel cannot make the null check and the call see
     * different models.
     */
    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View callbackArg_0) {
        // localize variables for thread safety
        TravelersPwCFormCompanionViewModel model = mModel;
        boolean modelJavaLangObjectNull = false;
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onSaveTravelerClicked();
        }
    }
    // Listener Stub Implementations
    public static class DeleteTravelerClickListener implements android.view.View.OnClickListener {
        private TravelersPwCFormCompanionViewModel value;

        /**
         * Returns this only for a non-null model and null otherwise, letting the caller clear the
         * view's listener when there is no model.
         */
        public DeleteTravelerClickListener setValue(TravelersPwCFormCompanionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having stored a non-null model. A listener is only handed to a
            // view in that case.
            this.value.onDeleteTravelerClicked(arg0);
        }
    }

    /**
     * Bit 23 (0x800000) is part of every model-reading mask except the save-listener one. The
     * views change on the next executeBindings pass, not inside this call.
     */
    @Override
    public void setModel(@Nullable TravelersPwCFormCompanionViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Only the model variable is recognised. Any other id returns false without touching state,
     * and a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((TravelersPwCFormCompanionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
