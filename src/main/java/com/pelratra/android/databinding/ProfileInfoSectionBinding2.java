/*
 * Keeps twelve included row bindings in step with a ProfileViewModel. Changes reach this binding
 * through onFieldChange, whose handlers only set bits in the shared mDirtyFlags mask: bits 0 to 23
 * mirror the twenty-four observed slots, bit 24 marks a new view model and bit 25 a full
 * invalidation. executeBindings later takes and clears that mask, re-reads and re-registers only
 * the LiveData whose masks match, and hands those values to the rows. It then runs each row's
 * pending bindings. Invalidation, pending-binding checks and the lifecycle owner are passed on to
 * all twelve row bindings.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.profile.ProfileItemModel;
import com.pelratra.android.profile.ProfileViewModel;

/**
 * Binds a CardView section with twelve included profile_item rows. Each row's model is the current
 * value of one LiveData<ProfileItemModel> read from ProfileViewModel.
 */
public class ProfileInfoSectionBinding2 extends ProfileInfoSectionBinding {

    /**
     * Layout description handed to mapBindings: fourteen bound view slots, of which slots 2 to 13
     * are twelve included profile_item layouts placed inside the view at slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size, 14, must match the slot count passed to mapBindings and the largest index used
        // in the private constructor, 13, plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The three arrays are parallel: entry i of each gives the layout name, the slot index and
        // the layout resource for one included row, so all three must keep the same length and
        // order.
        String[] includedLayouts = new String[]{"profile_item", "profile_item", "profile_item", "profile_item", "profile_item", "profile_item", "profile_item", "profile_item", "profile_item", "profile_item", "profile_item", "profile_item"};
        int[] includedIndexes = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
        int[] includedLayoutIds = new int[]{AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item, AppResources.LayoutIds.profile_item};
        // The first argument, 1, is the slot of the parent view that holds these includes, the
        // LinearLayout kept in mboundView1.
        sIncludes.setIncludes(1, includedLayouts, includedIndexes, includedLayoutIds);
        // Null because every bound view is already covered by the fourteen slots above.
        sViewsWithIds = null;
    }
    /**
     * Container of the twelve rows; no binding expression writes to it, and it is only used here
     * to clear its tag.
     */
    private final LinearLayout mboundView1;

    /**
     * Dirty mask, guarded by synchronized(this). Bit n for n from 0 to 23 is set by the handler
     * for observed slot n, bit 24 by setViewModel and bit 25 by invalidateAll. It starts with
     * every bit set, and the constructor's invalidateAll call replaces that with bit 25 alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and returns a 14-entry array indexed by the slots
     * described in sIncludes, which the private constructor then unpacks.
     */
    public ProfileInfoSectionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ProfileInfoSectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 24 is the number of observed slots, one per case of onFieldChange. The casts hand each
        // slot to the superclass constructor, whose parameter order decides which field each row
        // becomes; slot 0 is the CardView root, and slot 1 is kept here.
        super(bindingComponent, root, 24
                , (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[6]
                , (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[10]
                , (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[11]
                , (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[5]
                , (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[2]
                , (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[12]
                , (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[4]
                , (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[7]
                , (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[9]
                , (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[3]
                , (com.pelratra.android.appbase.databinding.ProfileItemBinding) bindings[8]
                );
        // Each included row is attached to this binding, so its rebind requests go through this
        // binding and its pending work is run from executeBindings.
        setContainedBinding(this.about);
        setContainedBinding(this.accessibilityStatement);
        setContainedBinding(this.digitalServicesAct);
        setContainedBinding(this.doNotSellMyInformation);
        setContainedBinding(this.help);
        setContainedBinding(this.howMomondoWorks);
        setContainedBinding(this.impressum);
        // Clears the tag that mapBindings used to locate this view; the same is done for the
        // LinearLayout below.
        this.infoSection.setTag(null);
        setContainedBinding(this.mivaTro);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.openSourceLicenses);
        setContainedBinding(this.privacyPolicy);
        setContainedBinding(this.sendFeedback);
        setContainedBinding(this.termsAndConditions);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks a full rebind (bit 25) and schedules it, so the first executeBindings pass reads
        // every LiveData and sets every row's model.
        invalidateAll();
    }

    /**
     * Handler for row slot 10. Only fieldId 0 is acted on: it sets bit 10 (0x400) and returns true
     * so a rebind is scheduled, while any other fieldId returns false. Bit 10 is outside every
     * mask in executeBindings, so the resulting pass reaches this row only through
     * executeBindingsOn.
     */
    private boolean onChangeAbout(com.pelratra.android.appbase.databinding.ProfileItemBinding aboutItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Row slot 16, bit 0x10000 (1 << 16), handled the same way as onChangeAbout.
     */
    private boolean onChangeAccessibilityStatement(com.pelratra.android.appbase.databinding.ProfileItemBinding accessibilityStatementItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Row slot 0, bit 0x1; like every row bit, it triggers a pass without any LiveData being
     * re-read.
     */
    private boolean onChangeDigitalServicesAct(com.pelratra.android.appbase.databinding.ProfileItemBinding digitalServicesActItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Row slot 6, bit 0x40.
     */
    private boolean onChangeDoNotSellMyInformation(com.pelratra.android.appbase.databinding.ProfileItemBinding doNotSellMyInformationItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Row slot 12, bit 0x1000.
     */
    private boolean onChangeHelp(com.pelratra.android.appbase.databinding.ProfileItemBinding helpItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Row slot 9, bit 0x200.
     */
    private boolean onChangeHowMomondoWorks(com.pelratra.android.appbase.databinding.ProfileItemBinding howMomondoWorksItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Row slot 7, bit 0x80.
     */
    private boolean onChangeImpressum(com.pelratra.android.appbase.databinding.ProfileItemBinding impressumItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Row slot 17, bit 0x20000.
     */
    private boolean onChangeMivaTro(com.pelratra.android.appbase.databinding.ProfileItemBinding mivaTroItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Row slot 20, bit 0x100000.
     */
    private boolean onChangeOpenSourceLicenses(com.pelratra.android.appbase.databinding.ProfileItemBinding openSourceLicensesItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Row slot 21, bit 0x200000.
     */
    private boolean onChangePrivacyPolicy(com.pelratra.android.appbase.databinding.ProfileItemBinding privacyPolicyItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Row slot 18, bit 0x40000.
     */
    private boolean onChangeSendFeedback(com.pelratra.android.appbase.databinding.ProfileItemBinding sendFeedbackItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Row slot 4, bit 0x10.
     */
    private boolean onChangeTermsAndConditions(com.pelratra.android.appbase.databinding.ProfileItemBinding termsAndConditionsItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for LiveData slot 8. When the observed about LiveData reports fieldId 0, it sets bit
     * 8 (0x100), which is in the mask 0x3000100 tested in executeBindings. The next pass therefore
     * re-reads getAboutModel and passes the new value to the about row; other fieldIds return
     * false and change nothing.
     */
    private boolean onChangeViewModelAboutModel(LiveData<ProfileItemModel> viewModelAboutModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData slot 5, bit 0x20, matched by mask 0x3000020 in executeBindings.
     */
    private boolean onChangeViewModelAccessibilityStatementModel(LiveData<ProfileItemModel> viewModelAccessibilityStatementModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData slot 2, bit 0x4, matched by mask 0x3000004.
     */
    private boolean onChangeViewModelDigitalServicesActModel(LiveData<ProfileItemModel> viewModelDigitalServicesActModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData slot 1, bit 0x2, matched by mask 0x3000002.
     */
    private boolean onChangeViewModelDoNotSellMyInformationModel(LiveData<ProfileItemModel> viewModelDoNotSellMyInformationModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData slot 23, bit 0x800000, matched by mask 0x3800000.
     */
    private boolean onChangeViewModelHelpModel(LiveData<ProfileItemModel> viewModelHelpModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData slot 14, bit 0x4000, matched by mask 0x3004000.
     */
    private boolean onChangeViewModelHowMomondoWorksModel(LiveData<ProfileItemModel> viewModelHowMomondoWorksModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData slot 3, bit 0x8, matched by mask 0x3000008.
     */
    private boolean onChangeViewModelImpressumModel(LiveData<ProfileItemModel> viewModelImpressumModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData slot 22, bit 0x400000, matched by mask 0x3400000.
     */
    private boolean onChangeViewModelMivaTroModel(LiveData<ProfileItemModel> viewModelMivaTroModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData slot 13, bit 0x2000, matched by mask 0x3002000.
     */
    private boolean onChangeViewModelOpenSourceLicensesModel(LiveData<ProfileItemModel> viewModelOpenSourceLicensesModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData slot 19, bit 0x80000, matched by mask 0x3080000.
     */
    private boolean onChangeViewModelPrivacyPolicyModel(LiveData<ProfileItemModel> viewModelPrivacyPolicyModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData slot 11, bit 0x800, matched by mask 0x3000800.
     */
    private boolean onChangeViewModelSendFeedbackModel(LiveData<ProfileItemModel> viewModelSendFeedbackModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData slot 15, bit 0x8000, matched by mask 0x3008000.
     */
    private boolean onChangeViewModelTermsAndConditionsModel(LiveData<ProfileItemModel> viewModelTermsAndConditionsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a change that arrives while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local. If it is null, every LiveData below stays null and each matched
        // row is given a null model.
        ProfileViewModel viewModel = mViewModel;
        // Each LiveData and its value start as null, and a value is filled in only when its block
        // below runs.
        LiveData<ProfileItemModel> viewModelDoNotSellMyInformationModel = null;
        ProfileItemModel viewModelDoNotSellMyInformationModelGetValue = null;
        LiveData<ProfileItemModel> viewModelDigitalServicesActModel = null;
        ProfileItemModel viewModelDigitalServicesActModelGetValue = null;
        LiveData<ProfileItemModel> viewModelImpressumModel = null;
        ProfileItemModel viewModelImpressumModelGetValue = null;
        LiveData<ProfileItemModel> viewModelAccessibilityStatementModel = null;
        ProfileItemModel viewModelAccessibilityStatementModelGetValue = null;
        LiveData<ProfileItemModel> viewModelAboutModel = null;
        ProfileItemModel viewModelAboutModelGetValue = null;
        LiveData<ProfileItemModel> viewModelSendFeedbackModel = null;
        ProfileItemModel viewModelSendFeedbackModelGetValue = null;
        LiveData<ProfileItemModel> viewModelOpenSourceLicensesModel = null;
        ProfileItemModel viewModelOpenSourceLicensesModelGetValue = null;
        LiveData<ProfileItemModel> viewModelHowMomondoWorksModel = null;
        ProfileItemModel viewModelHowMomondoWorksModelGetValue = null;
        LiveData<ProfileItemModel> viewModelTermsAndConditionsModel = null;
        ProfileItemModel viewModelTermsAndConditionsModelGetValue = null;
        LiveData<ProfileItemModel> viewModelPrivacyPolicyModel = null;
        ProfileItemModel viewModelPrivacyPolicyModelGetValue = null;
        LiveData<ProfileItemModel> viewModelMivaTroModel = null;
        ProfileItemModel viewModelMivaTroModelGetValue = null;
        LiveData<ProfileItemModel> viewModelHelpModel = null;
        ProfileItemModel viewModelHelpModelGetValue = null;

        // 0x3c8e92e is the union of the twelve LiveData bits (1, 2, 3, 5, 8, 11, 13, 14, 15, 19,
        // 22, 23) with bits 24 and 25. When only row bits are set, all reading is skipped.
        if ((dirtyFlags & 0x3c8e92eL) != 0) {
            // Each block's mask is its own LiveData bit plus 0x3000000, so it runs on a change of
            // that LiveData, a new view model or a full invalidation. Example: a change on slot 1
            // leaves 0x2, and 0x2 & 0x3000002 is nonzero, so only this block and the matching
            // setModel call run.
            if ((dirtyFlags & 0x3000002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDoNotSellMyInformationModel()
                    viewModelDoNotSellMyInformationModel = viewModel.getDoNotSellMyInformationModel();
                }
                // The slot number equals the bit index, here 1 for 0x2. Re-registering after each
                // read makes the slot observe whichever LiveData the current view model returns;
                // passing null drops the earlier observer.
                updateLiveDataRegistration(1, viewModelDoNotSellMyInformationModel);
                // A null LiveData leaves the value null rather than failing.
                if (viewModelDoNotSellMyInformationModel != null) {
                    // read viewModel.getDoNotSellMyInformationModel().getValue()
                    viewModelDoNotSellMyInformationModelGetValue = viewModelDoNotSellMyInformationModel.getValue();
                }
            }
            if ((dirtyFlags & 0x3000004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDigitalServicesActModel()
                    viewModelDigitalServicesActModel = viewModel.getDigitalServicesActModel();
                }
                updateLiveDataRegistration(2, viewModelDigitalServicesActModel);
                if (viewModelDigitalServicesActModel != null) {
                    // read viewModel.getDigitalServicesActModel().getValue()
                    viewModelDigitalServicesActModelGetValue = viewModelDigitalServicesActModel.getValue();
                }
            }
            if ((dirtyFlags & 0x3000008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getImpressumModel()
                    viewModelImpressumModel = viewModel.getImpressumModel();
                }
                updateLiveDataRegistration(3, viewModelImpressumModel);
                if (viewModelImpressumModel != null) {
                    // read viewModel.getImpressumModel().getValue()
                    viewModelImpressumModelGetValue = viewModelImpressumModel.getValue();
                }
            }
            // Slot 5 matches bit 0x20, the same bit onChangeViewModelAccessibilityStatementModel
            // sets.
            if ((dirtyFlags & 0x3000020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAccessibilityStatementModel()
                    viewModelAccessibilityStatementModel = viewModel.getAccessibilityStatementModel();
                }
                updateLiveDataRegistration(5, viewModelAccessibilityStatementModel);
                if (viewModelAccessibilityStatementModel != null) {
                    // read viewModel.getAccessibilityStatementModel().getValue()
                    viewModelAccessibilityStatementModelGetValue = viewModelAccessibilityStatementModel.getValue();
                }
            }
            if ((dirtyFlags & 0x3000100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAboutModel()
                    viewModelAboutModel = viewModel.getAboutModel();
                }
                updateLiveDataRegistration(8, viewModelAboutModel);
                if (viewModelAboutModel != null) {
                    // read viewModel.getAboutModel().getValue()
                    viewModelAboutModelGetValue = viewModelAboutModel.getValue();
                }
            }
            if ((dirtyFlags & 0x3000800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSendFeedbackModel()
                    viewModelSendFeedbackModel = viewModel.getSendFeedbackModel();
                }
                updateLiveDataRegistration(11, viewModelSendFeedbackModel);
                if (viewModelSendFeedbackModel != null) {
                    // read viewModel.getSendFeedbackModel().getValue()
                    viewModelSendFeedbackModelGetValue = viewModelSendFeedbackModel.getValue();
                }
            }
            if ((dirtyFlags & 0x3002000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getOpenSourceLicensesModel()
                    viewModelOpenSourceLicensesModel = viewModel.getOpenSourceLicensesModel();
                }
                updateLiveDataRegistration(13, viewModelOpenSourceLicensesModel);
                if (viewModelOpenSourceLicensesModel != null) {
                    // read viewModel.getOpenSourceLicensesModel().getValue()
                    viewModelOpenSourceLicensesModelGetValue = viewModelOpenSourceLicensesModel.getValue();
                }
            }
            if ((dirtyFlags & 0x3004000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getHowMomondoWorksModel()
                    viewModelHowMomondoWorksModel = viewModel.getHowMomondoWorksModel();
                }
                updateLiveDataRegistration(14, viewModelHowMomondoWorksModel);
                if (viewModelHowMomondoWorksModel != null) {
                    // read viewModel.getHowMomondoWorksModel().getValue()
                    viewModelHowMomondoWorksModelGetValue = viewModelHowMomondoWorksModel.getValue();
                }
            }
            if ((dirtyFlags & 0x3008000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTermsAndConditionsModel()
                    viewModelTermsAndConditionsModel = viewModel.getTermsAndConditionsModel();
                }
                updateLiveDataRegistration(15, viewModelTermsAndConditionsModel);
                if (viewModelTermsAndConditionsModel != null) {
                    // read viewModel.getTermsAndConditionsModel().getValue()
                    viewModelTermsAndConditionsModelGetValue = viewModelTermsAndConditionsModel.getValue();
                }
            }
            // Worked example: onFieldChange(19) sets 0x80000 through
            // onChangeViewModelPrivacyPolicyModel, and 0x80000 & 0x3080000 = 0x80000, so
            // getPrivacyPolicyModel is read again and re-registered to slot 19.
            if ((dirtyFlags & 0x3080000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPrivacyPolicyModel()
                    viewModelPrivacyPolicyModel = viewModel.getPrivacyPolicyModel();
                }
                updateLiveDataRegistration(19, viewModelPrivacyPolicyModel);
                if (viewModelPrivacyPolicyModel != null) {
                    // read viewModel.getPrivacyPolicyModel().getValue()
                    viewModelPrivacyPolicyModelGetValue = viewModelPrivacyPolicyModel.getValue();
                }
            }
            if ((dirtyFlags & 0x3400000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMivaTroModel()
                    viewModelMivaTroModel = viewModel.getMivaTroModel();
                }
                updateLiveDataRegistration(22, viewModelMivaTroModel);
                if (viewModelMivaTroModel != null) {
                    // read viewModel.getMivaTroModel().getValue()
                    viewModelMivaTroModelGetValue = viewModelMivaTroModel.getValue();
                }
            }
            if ((dirtyFlags & 0x3800000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getHelpModel()
                    viewModelHelpModel = viewModel.getHelpModel();
                }
                updateLiveDataRegistration(23, viewModelHelpModel);
                if (viewModelHelpModel != null) {
                    // read viewModel.getHelpModel().getValue()
                    viewModelHelpModelGetValue = viewModelHelpModel.getValue();
                }
            }
        }
        // Each setModel uses exactly the mask of the block that read its value; if the two masks
        // ever differed, a row could be handed a null that was never read. Rows whose bits are
        // clear keep their previous model.
        if ((dirtyFlags & 0x3000100L) != 0) {
            this.about.setModel(viewModelAboutModelGetValue);
        }
        if ((dirtyFlags & 0x3000020L) != 0) {
            this.accessibilityStatement.setModel(viewModelAccessibilityStatementModelGetValue);
        }
        if ((dirtyFlags & 0x3000004L) != 0) {
            this.digitalServicesAct.setModel(viewModelDigitalServicesActModelGetValue);
        }
        if ((dirtyFlags & 0x3000002L) != 0) {
            this.doNotSellMyInformation.setModel(viewModelDoNotSellMyInformationModelGetValue);
        }
        if ((dirtyFlags & 0x3800000L) != 0) {
            this.help.setModel(viewModelHelpModelGetValue);
        }
        if ((dirtyFlags & 0x3004000L) != 0) {
            this.howMomondoWorks.setModel(viewModelHowMomondoWorksModelGetValue);
        }
        if ((dirtyFlags & 0x3000008L) != 0) {
            this.impressum.setModel(viewModelImpressumModelGetValue);
        }
        if ((dirtyFlags & 0x3400000L) != 0) {
            this.mivaTro.setModel(viewModelMivaTroModelGetValue);
        }
        if ((dirtyFlags & 0x3002000L) != 0) {
            this.openSourceLicenses.setModel(viewModelOpenSourceLicensesModelGetValue);
        }
        if ((dirtyFlags & 0x3080000L) != 0) {
            this.privacyPolicy.setModel(viewModelPrivacyPolicyModelGetValue);
        }
        if ((dirtyFlags & 0x3000800L) != 0) {
            this.sendFeedback.setModel(viewModelSendFeedbackModelGetValue);
        }
        if ((dirtyFlags & 0x3008000L) != 0) {
            this.termsAndConditions.setModel(viewModelTermsAndConditionsModelGetValue);
        }
        // Runs each row's own pending bindings now, after its model was set, so the rows are up to
        // date when this pass returns. This also covers rows whose only change was a row bit.
        executeBindingsOn(help);
        executeBindingsOn(sendFeedback);
        executeBindingsOn(mivaTro);
        executeBindingsOn(doNotSellMyInformation);
        executeBindingsOn(about);
        executeBindingsOn(openSourceLicenses);
        executeBindingsOn(termsAndConditions);
        executeBindingsOn(privacyPolicy);
        executeBindingsOn(accessibilityStatement);
        executeBindingsOn(digitalServicesAct);
        executeBindingsOn(howMomondoWorks);
        executeBindingsOn(impressum);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own dirty bits are checked first under the lock; any set bit, including a
        // row bit, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Then each included row is asked in turn, stopping at the first that has work.
        if (help.hasPendingBindings()) {
            return true;
        }
        if (sendFeedback.hasPendingBindings()) {
            return true;
        }
        if (mivaTro.hasPendingBindings()) {
            return true;
        }
        if (doNotSellMyInformation.hasPendingBindings()) {
            return true;
        }
        if (about.hasPendingBindings()) {
            return true;
        }
        if (openSourceLicenses.hasPendingBindings()) {
            return true;
        }
        if (termsAndConditions.hasPendingBindings()) {
            return true;
        }
        if (privacyPolicy.hasPendingBindings()) {
            return true;
        }
        if (accessibilityStatement.hasPendingBindings()) {
            return true;
        }
        if (digitalServicesAct.hasPendingBindings()) {
            return true;
        }
        if (howMomondoWorks.hasPendingBindings()) {
            return true;
        }
        if (impressum.hasPendingBindings()) {
            return true;
        }
        // Reached only when this mask is zero and none of the twelve rows has pending bindings.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Bit 25 is in every mask of executeBindings, so it alone makes
        // the next pass re-read all twelve LiveData, and other bits would add nothing.
        synchronized (this) {
            mDirtyFlags = 0x2000000L;
        }
        // Each row is invalidated as well, so its own views are fully rebound through
        // executeBindingsOn.
        help.invalidateAll();
        sendFeedback.invalidateAll();
        mivaTro.invalidateAll();
        doNotSellMyInformation.invalidateAll();
        about.invalidateAll();
        openSourceLicenses.invalidateAll();
        termsAndConditions.invalidateAll();
        privacyPolicy.invalidateAll();
        accessibilityStatement.invalidateAll();
        digitalServicesAct.invalidateAll();
        howMomondoWorks.invalidateAll();
        impressum.invalidateAll();
        // Schedules the pass; nothing changes on screen until executeBindings runs.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change from observed slot n to its handler, which sets bit 1 << n. Slots 0,
        // 4, 6, 7, 9, 10, 12, 16, 17, 18, 20 and 21 hold row bindings, and the rest hold
        // view-model LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeDigitalServicesAct((com.pelratra.android.appbase.databinding.ProfileItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModelDoNotSellMyInformationModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileItemModel>) object, fieldId);
            case 2 :
                return onChangeViewModelDigitalServicesActModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileItemModel>) object, fieldId);
            case 3 :
                return onChangeViewModelImpressumModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileItemModel>) object, fieldId);
            case 4 :
                return onChangeTermsAndConditions((com.pelratra.android.appbase.databinding.ProfileItemBinding) object, fieldId);
            case 5 :
                return onChangeViewModelAccessibilityStatementModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileItemModel>) object, fieldId);
            case 6 :
                return onChangeDoNotSellMyInformation((com.pelratra.android.appbase.databinding.ProfileItemBinding) object, fieldId);
            case 7 :
                return onChangeImpressum((com.pelratra.android.appbase.databinding.ProfileItemBinding) object, fieldId);
            case 8 :
                return onChangeViewModelAboutModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileItemModel>) object, fieldId);
            case 9 :
                return onChangeHowMomondoWorks((com.pelratra.android.appbase.databinding.ProfileItemBinding) object, fieldId);
            case 10 :
                return onChangeAbout((com.pelratra.android.appbase.databinding.ProfileItemBinding) object, fieldId);
            case 11 :
                return onChangeViewModelSendFeedbackModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileItemModel>) object, fieldId);
            case 12 :
                return onChangeHelp((com.pelratra.android.appbase.databinding.ProfileItemBinding) object, fieldId);
            case 13 :
                return onChangeViewModelOpenSourceLicensesModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileItemModel>) object, fieldId);
            case 14 :
                return onChangeViewModelHowMomondoWorksModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileItemModel>) object, fieldId);
            case 15 :
                return onChangeViewModelTermsAndConditionsModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileItemModel>) object, fieldId);
            case 16 :
                return onChangeAccessibilityStatement((com.pelratra.android.appbase.databinding.ProfileItemBinding) object, fieldId);
            case 17 :
                return onChangeMivaTro((com.pelratra.android.appbase.databinding.ProfileItemBinding) object, fieldId);
            case 18 :
                return onChangeSendFeedback((com.pelratra.android.appbase.databinding.ProfileItemBinding) object, fieldId);
            case 19 :
                return onChangeViewModelPrivacyPolicyModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileItemModel>) object, fieldId);
            case 20 :
                return onChangeOpenSourceLicenses((com.pelratra.android.appbase.databinding.ProfileItemBinding) object, fieldId);
            case 21 :
                return onChangePrivacyPolicy((com.pelratra.android.appbase.databinding.ProfileItemBinding) object, fieldId);
            case 22 :
                return onChangeViewModelMivaTroModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileItemModel>) object, fieldId);
            case 23 :
                return onChangeViewModelHelpModel((androidx.lifecycle.LiveData<com.pelratra.android.profile.ProfileItemModel>) object, fieldId);
        }
        // Unknown slot ids report no change, so no rebind is scheduled.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed down to every row, so their observers use the same lifecycle as this
        // binding's LiveData observers.
        super.setLifecycleOwner(lifecycleOwner);
        help.setLifecycleOwner(lifecycleOwner);
        sendFeedback.setLifecycleOwner(lifecycleOwner);
        mivaTro.setLifecycleOwner(lifecycleOwner);
        doNotSellMyInformation.setLifecycleOwner(lifecycleOwner);
        about.setLifecycleOwner(lifecycleOwner);
        openSourceLicenses.setLifecycleOwner(lifecycleOwner);
        termsAndConditions.setLifecycleOwner(lifecycleOwner);
        privacyPolicy.setLifecycleOwner(lifecycleOwner);
        accessibilityStatement.setLifecycleOwner(lifecycleOwner);
        digitalServicesAct.setLifecycleOwner(lifecycleOwner);
        howMomondoWorks.setLifecycleOwner(lifecycleOwner);
        impressum.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True is returned only for the viewModel's binding id. Any other id leaves this binding
        // untouched and returns false, so the caller can tell the variable was not handled.
        boolean variableSet = true;
        // 56 is the binding id of the viewModel variable
        if (56 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed for id 56.
            setViewModel((com.pelratra.android.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.profile.ProfileViewModel ViewModel) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 24 is part of all twelve LiveData masks, so the next pass fetches every LiveData
            // from the new view model and re-registers all twelve slots, dropping the observers on
            // the old ones.
            mDirtyFlags |= 0x1000000L;
        }
        // Notifies listeners of property 56 on this binding, the same id that setVariable accepts.
        notifyPropertyChanged(56);
        // Schedules the rebind; the views change only once executeBindings runs.
        super.requestRebind();
    }

}
