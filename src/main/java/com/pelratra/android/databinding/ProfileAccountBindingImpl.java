/*
 * Binds an AccountViewModel to the account screen's views and sends clicks on those views back to
 * the view model. The constructor places the inflated views in slots, builds twelve
 * IndexedClickListener instances and marks the binding dirty. executeBindings then reads only the
 * LiveData values whose dirty bits are set and pushes them into text, visibility and click state.
 * Bits are set by setViewModel, which dirties every view-model-dependent block, and by
 * onFieldChange, which sets one bit per observed LiveData. mDirtyFlags is the shared state and is
 * guarded by synchronizing on this. _internalCallbackOnClick handles the clicks, switching on a
 * source id that covers the same twelve numbers the listeners are built with.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import callbacks.IndexedClickListener;

/**
 * Supplies the view fields and setViewModel of the abstract binding. It is also the ClickCallback
 * passed to every IndexedClickListener it creates, so the click handling lives in this class.
 */
public class ProfileAccountBindingImpl extends AccountFragmentBinding implements IndexedClickListener.ClickCallback {

  /**
   * No included layouts are bound, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps resource ids of views that have an id but no binding expression to their slot in the
   * bindings array. Slots 39 to 43 follow the slots 0 to 38 used by bound views.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each entry lets mapBindings store a view it finds by id. For example, the view with id
    // parent lands in slot 39, which the constructor passes to the base class as a LinearLayout.
    sViewsWithIds.put(AppResources.id.parent, 39);
    sViewsWithIds.put(AppResources.id.phoneNumberTitle, 40);
    sViewsWithIds.put(AppResources.id.phoneNumberArrow, 41);
    sViewsWithIds.put(AppResources.id.phoneNumberDivider, 42);
    // deleteCta takes slot 43, the highest slot, which is why mapBindings is asked for 44 slots
    // (indices 0 to 43).
    sViewsWithIds.put(AppResources.id.deleteCta, 43);
  }
  // views
  private final ConstraintLayout mboundView38;
  // listeners
  private final View.OnClickListener mCallback118;
  /**
   * The listeners are created once in the constructor. The digits in each name do not match the
   * index it is built with: mCallback111 carries index 1, while mCallback118 carries index 5.
   */
  private final View.OnClickListener mCallback111;
  private final View.OnClickListener mCallback121;
  private final View.OnClickListener mCallback120;
  private final View.OnClickListener mCallback112;
  private final View.OnClickListener mCallback122;
  private final View.OnClickListener mCallback113;
  private final View.OnClickListener mCallback123;
  private final View.OnClickListener mCallback116;
  private final View.OnClickListener mCallback114;
  private final View.OnClickListener mCallback124;
  private final View.OnClickListener mCallback117;

/**
 * mapBindings walks the inflated root and fills a 44-slot array from bound views and the
 * sViewsWithIds table. The private constructor then unpacks that array.
 */
public ProfileAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent,root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
  }
  /**
   * Passes each slot, cast to its view type, to the base constructor in the order its parameters
   * expect. Slot order differs from parameter order, so a wrong index gives a ClassCastException
   * or binds a view to the wrong field.
   */
  private ProfileAccountBindingImpl(DataBindingComponent bindingComponent,View root, Object[] bindings) {
    // 18 matches the count of observable local field ids, 0 to 17, that onFieldChange handles and
    // that the registration calls use.
    super(bindingComponent,root, 18
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[37]
      , (android.widget.ImageView) bindings[25]
      , (android.widget.ImageView) bindings[34]
      , (android.widget.ImageView) bindings[15]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ImageView) bindings[31]
      , (android.widget.ImageView) bindings[20]
      , (com.pelratra.android.core.uicomponents.FitTextView) bindings[36]
      , (com.google.android.material.textview.MaterialTextView) bindings[43]
      , (android.view.View) bindings[26]
      , (com.google.android.material.textview.MaterialTextView) bindings[24]
      , (com.google.android.material.textview.MaterialTextView) bindings[23]
      , (android.view.View) bindings[27]
      , (android.view.View) bindings[4]
      , (android.view.View) bindings[35]
      , (android.view.View) bindings[17]
      , (android.view.View) bindings[9]
      , (android.view.View) bindings[12]
      , (android.view.View) bindings[32]
      , (android.view.View) bindings[22]
      , (com.google.android.material.textview.MaterialTextView) bindings[2]
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      , (com.pelratra.android.core.uicomponents.FitTextView) bindings[33]
      , (android.widget.LinearLayout) bindings[39]
      , (android.view.View) bindings[16]
      , (com.google.android.material.textview.MaterialTextView) bindings[14]
      , (com.google.android.material.textview.MaterialTextView) bindings[13]
      , (android.view.View) bindings[8]
      , (com.google.android.material.textview.MaterialTextView) bindings[6]
      , (com.google.android.material.textview.MaterialTextView) bindings[5]
      , (android.widget.ImageView) bindings[41]
      , (android.view.View) bindings[42]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
      , (com.google.android.material.textview.MaterialTextView) bindings[40]
      , (com.google.android.material.textview.MaterialTextView) bindings[29]
      , (com.pelratra.android.core.uicomponents.FitTextView) bindings[10]
      , (com.pelratra.android.core.uicomponents.FitTextView) bindings[30]
      , (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0]
      , (android.view.View) bindings[21]
      , (com.google.android.material.textview.MaterialTextView) bindings[19]
      , (com.google.android.material.textview.MaterialTextView) bindings[18]
      );
    // Bound views have their tags cleared once they sit in their slots. The id-only views in slots
    // 39 to 43 are not touched here.
    this.addEditEmail.setTag(null);
    this.arrowDataSharingRow.setTag(null);
    this.arrowDisplayNameSection.setTag(null);
    this.arrowHistoryRow.setTag(null);
    this.arrowPasskeysSection.setTag(null);
    this.arrowPasswordSection.setTag(null);
    this.arrowSetupPasskeyRow.setTag(null);
    this.arrowSocialConnectionsRow.setTag(null);
    this.arrowUserNameSection.setTag(null);
    this.dataSharingRow.setTag(null);
    this.dislayNameRowClickableView.setTag(null);
    this.displayNameRowDescription.setTag(null);
    this.displayNameRowTitle.setTag(null);
    this.dividerDisplayNameRow.setTag(null);
    this.dividerEmailRow.setTag(null);
    this.dividerHistoryRow.setTag(null);
    this.dividerPasskeysRow.setTag(null);
    this.dividerPasswordRow.setTag(null);
    this.dividerSetupPasskeyRow.setTag(null);
    this.dividerSocialConnectionsRow.setTag(null);
    this.dividerUserNameRow.setTag(null);
    this.emailRowDescription.setTag(null);
    this.emailRowTitle.setTag(null);
    this.historyRow.setTag(null);
    // Slot 38 is not a base-class field, so this class keeps it in a private field. It receives
    // the delete-account visibility and the index-12 click listener.
    this.mboundView38 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[38];
    this.mboundView38.setTag(null);
    this.passkeysRowClickableView.setTag(null);
    this.passkeysRowDescription.setTag(null);
    this.passkeysRowTitle.setTag(null);
    this.passwordRowClickableView.setTag(null);
    this.passwordRowDescription.setTag(null);
    this.passwordRowTitle.setTag(null);
    this.phoneNumberRow.setTag(null);
    this.phoneNumberValue.setTag(null);
    this.setupPasskeyRow.setTag(null);
    this.socialConnectionsRow.setTag(null);
    this.toolbarFragment.setTag(null);
    this.userNameRowClickableView.setTag(null);
    this.userNameRowDescription.setTag(null);
    this.userNameRowTitle.setTag(null);
    // Links the root view to this binding through the root's tag.
    setRootTag(root);
    // listeners
    mCallback118 = new IndexedClickListener(this, 5);
    // Each listener is built with this as its callback and an index from 1 to 12.
    // _internalCallbackOnClick has one case for each of these twelve indices and none for any
    // other value.
    mCallback111 = new IndexedClickListener(this, 1);
    mCallback121 = new IndexedClickListener(this, 9);
    // Index 8 is not attached in the one-time listener block. It reaches phoneNumberRow only
    // through ViewBindingAdapter.setOnClick, which runs whenever bit 2 or a view-model change is
    // dirty.
    mCallback120 = new IndexedClickListener(this, 8);
    mCallback112 = new IndexedClickListener(this, 2);
    mCallback122 = new IndexedClickListener(this, 10);
    mCallback113 = new IndexedClickListener(this, 3);
    mCallback123 = new IndexedClickListener(this, 11);
    // Index 6 goes to userNameRowClickableView and index 4 to passwordRowClickableView. Index 7
    // goes to dislayNameRowClickableView.
    mCallback116 = new IndexedClickListener(this, 6);
    mCallback114 = new IndexedClickListener(this, 4);
    // Index 12 goes to the private slot-38 layout and leads to deleteAccountClick.
    mCallback124 = new IndexedClickListener(this, 12);
    mCallback117 = new IndexedClickListener(this, 7);
    // Called after every listener field is assigned, so the pending full pass has all of them to
    // attach.
    invalidateAll();
  }
  /**
   * Sets only bit 18 (0x40000), yet this is a full rebind. Every mask in executeBindings includes
   * 0x40000; for example, 0x40000 & 0x60001 is nonzero. So all values are re-read and the click
   * listeners are attached.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing replaces the field's all-ones start value and drops any bits
        // already pending. Nothing is lost, because bit 18 alone re-runs every block.
        mDirtyFlags = 0x40000L;
    }
    // Asks the base class to run a binding pass that will consume these bits.
    requestRebind();
  }
  /**
   * Returns true while any bit is set. executeBindings clears all bits under the same lock when it
   * takes its snapshot, so this turns false as soon as a pass begins.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  /**
   * localFieldId is the slot given to updateRegistration or updateLiveDataRegistration. Slots 0 to
   * 16 are the LiveData fields read in executeBindings, and slot 17 is the view model itself. Each
   * case casts object to the type that slot holds. Any other id returns false, so no rebind is
   * requested.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelUserEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeViewModelPhoneRowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelPhoneNumberClickable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 3 :
            return onChangeViewModelSetupPasskeyRowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 4 :
            return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 5 :
            return onChangeViewModelHistoryRowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 6 :
            return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 7 :
            return onChangeViewModelPasskeysRowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 8 :
            return onChangeViewModelDisplayName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 9 :
            return onChangeViewModelPasskeysSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 10 :
            return onChangeViewModelDeleteAccountViewsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 11 :
            return onChangeViewModelSocialConnectionsRowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 12 :
            return onChangeViewModelDataSharingRowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 13 :
            return onChangeViewModelUserNameRowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 14 :
            return onChangeViewModelEmailRowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 15 :
            return onChangeViewModelPasswordRowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 16 :
            return onChangeViewModelDisplayNameRowVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 17 :
            // Slot 17 is registered in setViewModel, so a change reported by the view model object
            // itself lands here.
            return onChangeViewModel((com.pelratra.android.profile.account.AccountViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0 only when fieldId is 0, the id a LiveData change arrives with. Returning true tells
   * the base class a rebind is needed. The handlers below repeat this pattern, each with its own
   * bit from 0x2 up to 0x20000.
   */
  private boolean onChangeViewModelUserEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserEmail, int fieldId) {
    if (fieldId == 0) {
      // The lock keeps this OR from racing with the read-and-clear in executeBindings.
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 1 feeds only the phoneNumberRow visibility block.
   */
  private boolean onChangeViewModelPhoneRowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPhoneRowVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 2 re-reads phoneNumberClickable and re-applies phoneNumberRow's listener and clickable
   * state.
   */
  private boolean onChangeViewModelPhoneNumberClickable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPhoneNumberClickable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 3 drives the arrow, divider and row for passkey setup.
   */
  private boolean onChangeViewModelSetupPasskeyRowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSetupPasskeyRowVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 4 drives only the phoneNumberValue text.
   */
  private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 5 shows or hides the three history views together.
   */
  private boolean onChangeViewModelHistoryRowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHistoryRowVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 6 drives only the userNameRowDescription text, not the row's visibility.
   */
  private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 7 shows or hides the five passkeys views.
   */
  private boolean onChangeViewModelPasskeysRowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPasskeysRowVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 8 drives only the displayNameRowDescription text.
   */
  private boolean onChangeViewModelDisplayName(androidx.lifecycle.LiveData<java.lang.String> ViewModelDisplayName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 9 drives only the passkeysRowDescription text.
   */
  private boolean onChangeViewModelPasskeysSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelPasskeysSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 10 shows or hides only the private slot-38 layout.
   */
  private boolean onChangeViewModelDeleteAccountViewsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDeleteAccountViewsVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 11 shows or hides the three social connection views.
   */
  private boolean onChangeViewModelSocialConnectionsRowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSocialConnectionsRowVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 12 drives the data sharing arrow and row, so its mask is 0x61000.
   */
  private boolean onChangeViewModelDataSharingRowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDataSharingRowVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 13 shows or hides the five user name views.
   */
  private boolean onChangeViewModelUserNameRowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUserNameRowVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 14 drives the email divider, description and title.
   */
  private boolean onChangeViewModelEmailRowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmailRowVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 15 shows or hides the five password views.
   */
  private boolean onChangeViewModelPasswordRowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPasswordRowVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 16 shows or hides the five display name views.
   */
  private boolean onChangeViewModelDisplayNameRowVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDisplayNameRowVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 17 is part of every view-model-dependent mask. A change here re-reads all seventeen
   * LiveData fields but does not re-attach listeners.
   */
  private boolean onChangeViewModel(com.pelratra.android.profile.account.AccountViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Accepts only variable id 56 and routes it to setViewModel. Any other id returns false and
   * changes nothing. A non-null value that is not an AccountViewModel fails the cast with
   * ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, java.lang.Object variable)  {
    boolean variableSet = true;
      if (56 == variableId) {
            setViewModel((com.pelratra.android.profile.account.AccountViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  /**
   * updateRegistration moves slot 17's observation to the new model before the field is replaced.
   * Bit 17 dirties every block except the listener block: 0x20000 & 0x60001 is nonzero, but
   * 0x20000 & 0x40000 is zero.
   */
  @Override
  public void setViewModel(com.pelratra.android.profile.account.AccountViewModel ViewModel) {
    updateRegistration(17, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20000L;
    }
    // Tells observers of this binding that variable 56 changed, then schedules the binding pass.
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  /**
   * Takes a snapshot of the dirty bits and clears them, then runs two phases: read each dirty
   * LiveData value, then push values into views. Each mask is one LiveData bit plus 0x20000 (new
   * view model) and 0x40000 (full rebind). For example, a userEmail change leaves 0x1, so only the
   * 0x60001 blocks match: userEmail is re-read and emailRowDescription gets new text.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing under one lock means a change that lands mid-pass sets a fresh bit for
    // the next pass and is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reading the field once makes the whole pass use a single view model, even if setViewModel
    // runs meanwhile.
    com.pelratra.android.profile.account.AccountViewModel viewModel = mViewModel;
    // Locals start as null or false. A null view model, a null LiveData or an unset value leaves
    // them that way, and those defaults are what reach the views.
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserEmail1 = null;
    java.lang.String viewModelUserEmailJavaLangStringNull = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPhoneRowVisible1 = null;
    java.lang.Boolean viewModelPhoneRowVisible2 = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPhoneNumberClickable = null;
    java.lang.Boolean viewModelPhoneNumberClickableValue = null;
    boolean viewModelPhoneNumberClickableGe = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSetupPasskeyRowVisible = null;
    java.lang.Boolean viewModelSetupPasskeyRowVisible2 = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber1 = null;
    java.lang.String viewModelPhoneNumberJavaLangStringNull = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHistoryRowVisible = null;
    java.lang.Boolean viewModelHistoryRowVisible2 = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
    java.lang.String viewModelUserNameJavaLangStringNull = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPasskeysRowVisible = null;
    java.lang.Boolean viewModelPasskeysRowVisible2 = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelDisplayName1 = null;
    java.lang.String viewModelDisplayNameJavaLangStringNull = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelPasskeysSubtitle = null;
    java.lang.String viewModelPasskeysSubtitleJavaLangStringNull = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDeleteAccountViewsVisible = null;
    java.lang.Boolean viewModelDeleteAccountViewsVisible2 = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSocialConnectionsRowVisible = null;
    java.lang.Boolean viewModelSocialConnectionsRowVisible2 = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDataSharingRowVisible = null;
    java.lang.Boolean viewModelDataSharingRowVisible2 = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUserNameRowVisible = null;
    java.lang.Boolean viewModelUserNameRowVisible2 = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmailRowVisible = null;
    java.lang.Boolean viewModelEmailRowVisible2 = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPasswordRowVisible = null;
    java.lang.Boolean viewModelPasswordRowVisible2 = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDisplayNameRowVisible = null;
    java.lang.Boolean viewModelDisplayNameRowVisible2 = null;

    // 0x7ffff covers bits 0 to 18, every bit this class sets. So this test passes whenever
    // anything is dirty.
    if ((dirtyFlags & 0x7ffffL) != 0) {


        if ((dirtyFlags & 0x60001L) != 0) {
                if(viewModel != null) {
                    // read viewModel.userEmail
                    viewModelUserEmail1 = viewModel.getUserEmail();
                }
                // Registration runs even when the LiveData is null. Slot 0 therefore follows the
                // current view model's userEmail and stops tracking one left from an earlier
                // model.
                updateLiveDataRegistration(0, viewModelUserEmail1);


                if (viewModelUserEmail1 != null) {
                    // read viewModel.userEmail.getValue()
                    viewModelUserEmailJavaLangStringNull = viewModelUserEmail1.getValue();
                }
        }
        // The Boolean is kept boxed, so a missing or unset value reaches setViewModel's visibility
        // calls as null.
        if ((dirtyFlags & 0x60002L) != 0) {
                if(viewModel != null) {
                    // read viewModel.phoneRowVisible
                    viewModelPhoneRowVisible1 = viewModel.getPhoneRowVisible();
                }
                updateLiveDataRegistration(1, viewModelPhoneRowVisible1);


                if (viewModelPhoneRowVisible1 != null) {
                    // read viewModel.phoneRowVisible.getValue()
                    viewModelPhoneRowVisible2 = viewModelPhoneRowVisible1.getValue();
                }
        }
        // safeUnbox turns a null Boolean into false, so phoneNumberRow stays non-clickable until
        // phoneNumberClickable holds true.
        if ((dirtyFlags & 0x60004L) != 0) {
                if(viewModel != null) {
                    // read viewModel.phoneNumberClickable
                    viewModelPhoneNumberClickable = viewModel.getPhoneNumberClickable();
                }
                updateLiveDataRegistration(2, viewModelPhoneNumberClickable);


                if (viewModelPhoneNumberClickable != null) {
                    // read viewModel.phoneNumberClickable.getValue()
                    viewModelPhoneNumberClickableValue = viewModelPhoneNumberClickable.getValue();
                }


                // read safeUnbox(viewModel.phoneNumberClickable.getValue())
                viewModelPhoneNumberClickableGe = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPhoneNumberClickableValue);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
                if(viewModel != null) {
                    // read viewModel.setupPasskeyRowVisible
                    viewModelSetupPasskeyRowVisible = viewModel.getSetupPasskeyRowVisible();
                }
                updateLiveDataRegistration(3, viewModelSetupPasskeyRowVisible);


                if (viewModelSetupPasskeyRowVisible != null) {
                    // read viewModel.setupPasskeyRowVisible.getValue()
                    viewModelSetupPasskeyRowVisible2 = viewModelSetupPasskeyRowVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x60010L) != 0) {
                if(viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber1 = viewModel.getPhoneNumber();
                }
                updateLiveDataRegistration(4, viewModelPhoneNumber1);


                if (viewModelPhoneNumber1 != null) {
                    // read viewModel.phoneNumber.getValue()
                    viewModelPhoneNumberJavaLangStringNull = viewModelPhoneNumber1.getValue();
                }
        }
        if ((dirtyFlags & 0x60020L) != 0) {
                if(viewModel != null) {
                    // read viewModel.historyRowVisible
                    viewModelHistoryRowVisible = viewModel.getHistoryRowVisible();
                }
                updateLiveDataRegistration(5, viewModelHistoryRowVisible);


                if (viewModelHistoryRowVisible != null) {
                    // read viewModel.historyRowVisible.getValue()
                    viewModelHistoryRowVisible2 = viewModelHistoryRowVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x60040L) != 0) {
                if(viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                updateLiveDataRegistration(6, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.getValue()
                    viewModelUserNameJavaLangStringNull = viewModelUserName.getValue();
                }
        }
        if ((dirtyFlags & 0x60080L) != 0) {
                if(viewModel != null) {
                    // read viewModel.passkeysRowVisible
                    viewModelPasskeysRowVisible = viewModel.getPasskeysRowVisible();
                }
                updateLiveDataRegistration(7, viewModelPasskeysRowVisible);


                if (viewModelPasskeysRowVisible != null) {
                    // read viewModel.passkeysRowVisible.getValue()
                    viewModelPasskeysRowVisible2 = viewModelPasskeysRowVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x60100L) != 0) {
                if(viewModel != null) {
                    // read viewModel.displayName
                    viewModelDisplayName1 = viewModel.getDisplayName();
                }
                updateLiveDataRegistration(8, viewModelDisplayName1);


                if (viewModelDisplayName1 != null) {
                    // read viewModel.displayName.getValue()
                    viewModelDisplayNameJavaLangStringNull = viewModelDisplayName1.getValue();
                }
        }
        if ((dirtyFlags & 0x60200L) != 0) {
                if(viewModel != null) {
                    // read viewModel.passkeysSubtitle
                    viewModelPasskeysSubtitle = viewModel.getPasskeysSubtitle();
                }
                updateLiveDataRegistration(9, viewModelPasskeysSubtitle);


                if (viewModelPasskeysSubtitle != null) {
                    // read viewModel.passkeysSubtitle.getValue()
                    viewModelPasskeysSubtitleJavaLangStringNull = viewModelPasskeysSubtitle.getValue();
                }
        }
        if ((dirtyFlags & 0x60400L) != 0) {
                if(viewModel != null) {
                    // read viewModel.deleteAccountViewsVisible
                    viewModelDeleteAccountViewsVisible = viewModel.getDeleteAccountViewsVisible();
                }
                updateLiveDataRegistration(10, viewModelDeleteAccountViewsVisible);


                if (viewModelDeleteAccountViewsVisible != null) {
                    // read viewModel.deleteAccountViewsVisible.getValue()
                    viewModelDeleteAccountViewsVisible2 = viewModelDeleteAccountViewsVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x60800L) != 0) {
                if(viewModel != null) {
                    // read viewModel.socialConnectionsRowVisible
                    viewModelSocialConnectionsRowVisible = viewModel.getSocialConnectionsRowVisible();
                }
                updateLiveDataRegistration(11, viewModelSocialConnectionsRowVisible);


                if (viewModelSocialConnectionsRowVisible != null) {
                    // read viewModel.socialConnectionsRowVisible.getValue()
                    viewModelSocialConnectionsRowVisible2 = viewModelSocialConnectionsRowVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x61000L) != 0) {
                if(viewModel != null) {
                    // read viewModel.dataSharingRowVisible
                    viewModelDataSharingRowVisible = viewModel.getDataSharingRowVisible();
                }
                updateLiveDataRegistration(12, viewModelDataSharingRowVisible);


                if (viewModelDataSharingRowVisible != null) {
                    // read viewModel.dataSharingRowVisible.getValue()
                    viewModelDataSharingRowVisible2 = viewModelDataSharingRowVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x62000L) != 0) {
                if(viewModel != null) {
                    // read viewModel.userNameRowVisible
                    viewModelUserNameRowVisible = viewModel.getUserNameRowVisible();
                }
                updateLiveDataRegistration(13, viewModelUserNameRowVisible);


                if (viewModelUserNameRowVisible != null) {
                    // read viewModel.userNameRowVisible.getValue()
                    viewModelUserNameRowVisible2 = viewModelUserNameRowVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x64000L) != 0) {
                if(viewModel != null) {
                    // read viewModel.emailRowVisible
                    viewModelEmailRowVisible = viewModel.getEmailRowVisible();
                }
                updateLiveDataRegistration(14, viewModelEmailRowVisible);


                if (viewModelEmailRowVisible != null) {
                    // read viewModel.emailRowVisible.getValue()
                    viewModelEmailRowVisible2 = viewModelEmailRowVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x68000L) != 0) {
                if(viewModel != null) {
                    // read viewModel.passwordRowVisible
                    viewModelPasswordRowVisible = viewModel.getPasswordRowVisible();
                }
                updateLiveDataRegistration(15, viewModelPasswordRowVisible);


                if (viewModelPasswordRowVisible != null) {
                    // read viewModel.passwordRowVisible.getValue()
                    viewModelPasswordRowVisible2 = viewModelPasswordRowVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x70000L) != 0) {
                if(viewModel != null) {
                    // read viewModel.displayNameRowVisible
                    viewModelDisplayNameRowVisible = viewModel.getDisplayNameRowVisible();
                }
                updateLiveDataRegistration(16, viewModelDisplayNameRowVisible);


                if (viewModelDisplayNameRowVisible != null) {
                    // read viewModel.displayNameRowVisible.getValue()
                    viewModelDisplayNameRowVisible2 = viewModelDisplayNameRowVisible.getValue();
                }
        }
    }
    // Listeners are attached only on a full rebind (bit 18). A new view model needs no
    // re-attachment, because each callback reads mViewModel when the click happens.
    if ((dirtyFlags & 0x40000L) != 0) {

        // addEditEmail, emailRowTitle and emailRowDescription get three listeners (indices 3, 1
        // and 2), and all three cases call onAddOrEditEmailClicked.
        this.addEditEmail.setOnClickListener(mCallback113);
        this.dataSharingRow.setOnClickListener(mCallback123);
        this.dislayNameRowClickableView.setOnClickListener(mCallback117);
        this.emailRowDescription.setOnClickListener(mCallback112);
        this.emailRowTitle.setOnClickListener(mCallback111);
        this.historyRow.setOnClickListener(mCallback122);
        // The slot-38 layout gets index 12, which calls deleteAccountClick.
        this.mboundView38.setOnClickListener(mCallback124);
        this.passkeysRowClickableView.setOnClickListener(mCallback118);
        this.passwordRowClickableView.setOnClickListener(mCallback114);
        this.socialConnectionsRow.setOnClickListener(mCallback121);
        this.userNameRowClickableView.setOnClickListener(mCallback116);
    }
    // Each block below applies one group of values to its views. The blocks read only locals set
    // in the first phase, so their order carries no dependency.
    if ((dirtyFlags & 0x61000L) != 0) {

        // ViewVisibilityUtils.setViewVisible receives the Boolean as read, including null when the
        // view model or its LiveData is missing.
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.arrowDataSharingRow, viewModelDataSharingRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dataSharingRow, viewModelDataSharingRowVisible2);
    }
    // One password flag drives all five views, so the row shows or hides as a whole.
    if ((dirtyFlags & 0x68000L) != 0) {

        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.arrowPasswordSection, viewModelPasswordRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dividerPasswordRow, viewModelPasswordRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.passwordRowClickableView, viewModelPasswordRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.passwordRowDescription, viewModelPasswordRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.passwordRowTitle, viewModelPasswordRowVisible2);
    }
    if ((dirtyFlags & 0x62000L) != 0) {

        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.arrowUserNameSection, viewModelUserNameRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dividerUserNameRow, viewModelUserNameRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.userNameRowClickableView, viewModelUserNameRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.userNameRowDescription, viewModelUserNameRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.userNameRowTitle, viewModelUserNameRowVisible2);
    }
    // The display name flag covers the clickable view as well, so a hidden row cannot be clicked
    // through index 7.
    if ((dirtyFlags & 0x70000L) != 0) {

        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.arrowDisplayNameSection, viewModelDisplayNameRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dislayNameRowClickableView, viewModelDisplayNameRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.displayNameRowDescription, viewModelDisplayNameRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.displayNameRowTitle, viewModelDisplayNameRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dividerDisplayNameRow, viewModelDisplayNameRowVisible2);
    }
    if ((dirtyFlags & 0x60800L) != 0) {

        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.arrowSocialConnectionsRow, viewModelSocialConnectionsRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dividerSocialConnectionsRow, viewModelSocialConnectionsRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.socialConnectionsRow, viewModelSocialConnectionsRowVisible2);
    }
    // The text comes straight from the LiveData value; null is passed on when there is no value.
    if ((dirtyFlags & 0x60100L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameRowDescription, viewModelDisplayNameJavaLangStringNull);
    }
    if ((dirtyFlags & 0x60020L) != 0) {

        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.arrowHistoryRow, viewModelHistoryRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dividerHistoryRow, viewModelHistoryRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.historyRow, viewModelHistoryRowVisible2);
    }
    if ((dirtyFlags & 0x64000L) != 0) {

        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dividerEmailRow, viewModelEmailRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.emailRowDescription, viewModelEmailRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.emailRowTitle, viewModelEmailRowVisible2);
    }
    if ((dirtyFlags & 0x60001L) != 0) {

        // emailRowDescription takes its text from bit 0 and its visibility from bit 14, so either
        // can change without the other.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailRowDescription, viewModelUserEmailJavaLangStringNull);
    }
    if ((dirtyFlags & 0x60400L) != 0) {

        // Only the private slot-38 layout is shown or hidden here. deleteCta in slot 43 has no
        // binding of its own.
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView38, viewModelDeleteAccountViewsVisible2);
    }
    if ((dirtyFlags & 0x60200L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passkeysRowDescription, viewModelPasskeysSubtitleJavaLangStringNull);
    }
    if ((dirtyFlags & 0x60080L) != 0) {

        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.arrowPasskeysSection, viewModelPasskeysRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dividerPasskeysRow, viewModelPasskeysRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.passkeysRowClickableView, viewModelPasskeysRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.passkeysRowDescription, viewModelPasskeysRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.passkeysRowTitle, viewModelPasskeysRowVisible2);
    }
    // phoneNumberRow takes its visibility from bit 1 and its click state from bit 2, so each
    // updates independently.
    if ((dirtyFlags & 0x60002L) != 0) {

        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.phoneNumberRow, viewModelPhoneRowVisible2);
    }
    if ((dirtyFlags & 0x60004L) != 0) {

        // setOnClick attaches the index-8 listener every time and sets clickable from the unboxed
        // flag. When the flag is false or null, the row is set non-clickable.
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.phoneNumberRow, mCallback120, viewModelPhoneNumberClickableGe);
    }
    if ((dirtyFlags & 0x60010L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberValue, viewModelPhoneNumberJavaLangStringNull);
    }
    if ((dirtyFlags & 0x60008L) != 0) {

        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.arrowSetupPasskeyRow, viewModelSetupPasskeyRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dividerSetupPasskeyRow, viewModelSetupPasskeyRowVisible2);
        com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.setupPasskeyRow, viewModelSetupPasskeyRowVisible2);
    }
    // The user name text uses bit 6, separate from bit 13, which controls the row's visibility.
    if ((dirtyFlags & 0x60040L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameRowDescription, viewModelUserNameJavaLangStringNull);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Receives every click from the IndexedClickListeners built here and switches on sourceId.
    // Each case copies mViewModel to a local and does nothing when it is null, so clicks before
    // setViewModel, or after it is set to null, are ignored. A sourceId outside 1 to 12 matches no
    // case and does nothing.
    switch(sourceId) {
      // Index 5 comes from passkeysRowClickableView.
      case 5: {
        // localize variables for thread safety
        com.pelratra.android.profile.account.AccountViewModel vm = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The null check uses the local copy, so the call below cannot hit a view model cleared in
        // between.
        viewModelJavaLangObjectNull = (vm) != (null);
        if (viewModelJavaLangObjectNull) {


            vm.passkeysRowClick();
        }
        break;
      }
      // Indices 1, 2 and 3 (emailRowTitle, emailRowDescription, addEditEmail) all lead to
      // onAddOrEditEmailClicked.
      case 1: {
        // localize variables for thread safety
        com.pelratra.android.profile.account.AccountViewModel vm = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (vm) != (null);
        if (viewModelJavaLangObjectNull) {


            vm.onAddOrEditEmailClicked();
        }
        break;
      }
      // Index 9 comes from socialConnectionsRow.
      case 9: {
        // localize variables for thread safety
        com.pelratra.android.profile.account.AccountViewModel vm = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (vm) != (null);
        if (viewModelJavaLangObjectNull) {


            vm.socialConnectionsRowClick();
        }
        break;
      }
      // Index 8 fires only while phoneNumberRow is clickable, which the binding pass sets from
      // phoneNumberClickable.
      case 8: {
        // localize variables for thread safety
        com.pelratra.android.profile.account.AccountViewModel vm = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (vm) != (null);
        if (viewModelJavaLangObjectNull) {


            vm.phoneNumberClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        com.pelratra.android.profile.account.AccountViewModel vm = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (vm) != (null);
        if (viewModelJavaLangObjectNull) {


            vm.onAddOrEditEmailClicked();
        }
        break;
      }
      // Index 10 comes from historyRow.
      case 10: {
        // localize variables for thread safety
        com.pelratra.android.profile.account.AccountViewModel vm = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (vm) != (null);
        if (viewModelJavaLangObjectNull) {


            vm.historyRowClick();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        com.pelratra.android.profile.account.AccountViewModel vm = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (vm) != (null);
        if (viewModelJavaLangObjectNull) {


            vm.onAddOrEditEmailClicked();
        }
        break;
      }
      // Index 11 comes from dataSharingRow.
      case 11: {
        // localize variables for thread safety
        com.pelratra.android.profile.account.AccountViewModel vm = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (vm) != (null);
        if (viewModelJavaLangObjectNull) {


            vm.dataSharingRowClick();
        }
        break;
      }
      // Index 6 comes from userNameRowClickableView and calls nameRowClick.
      case 6: {
        // localize variables for thread safety
        com.pelratra.android.profile.account.AccountViewModel vm = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (vm) != (null);
        if (viewModelJavaLangObjectNull) {


            vm.nameRowClick();
        }
        break;
      }
      // Index 4 comes from passwordRowClickableView.
      case 4: {
        // localize variables for thread safety
        com.pelratra.android.profile.account.AccountViewModel vm = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (vm) != (null);
        if (viewModelJavaLangObjectNull) {


            vm.passwordRowClick();
        }
        break;
      }
      // Index 12 comes from the slot-38 layout, whose visibility follows
      // deleteAccountViewsVisible.
      case 12: {
        // localize variables for thread safety
        com.pelratra.android.profile.account.AccountViewModel vm = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (vm) != (null);
        if (viewModelJavaLangObjectNull) {


            vm.deleteAccountClick();
        }
        break;
      }
      // Index 7 comes from dislayNameRowClickableView and calls displayNameRowClick.
      case 7: {
        // localize variables for thread safety
        com.pelratra.android.profile.account.AccountViewModel vm = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (vm) != (null);
        if (viewModelJavaLangObjectNull) {


            vm.displayNameRowClick();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.userEmail
      flag 1 (0x2L): viewModel.phoneRowVisible
      flag 2 (0x4L): viewModel.phoneNumberClickable
      flag 3 (0x8L): viewModel.setupPasskeyRowVisible
      flag 4 (0x10L): viewModel.phoneNumber
      flag 5 (0x20L): viewModel.historyRowVisible
      flag 6 (0x40L): viewModel.userName
      flag 7 (0x80L): viewModel.passkeysRowVisible
      flag 8 (0x100L): viewModel.displayName
      flag 9 (0x200L): viewModel.passkeysSubtitle
      flag 10 (0x400L): viewModel.deleteAccountViewsVisible
      flag 11 (0x800L): viewModel.socialConnectionsRowVisible
      flag 12 (0x1000L): viewModel.dataSharingRowVisible
      flag 13 (0x2000L): viewModel.userNameRowVisible
      flag 14 (0x4000L): viewModel.emailRowVisible
      flag 15 (0x8000L): viewModel.passwordRowVisible
      flag 16 (0x10000L): viewModel.displayNameRowVisible
      flag 17 (0x20000L): viewModel
      flag 18 (0x40000L): null
    flag mapping end*/
}
