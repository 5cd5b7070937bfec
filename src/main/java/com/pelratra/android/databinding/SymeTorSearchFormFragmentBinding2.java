/*
 * Keeps the search form's views in step with a SymeTorViewModel through a dirty-bit scheme. Each
 * observed LiveData field owns one bit of mDirtyFlags. A change notification arrives in
 * onFieldChange, which routes it to a handler that sets that bit, and the framework then runs
 * executeBindings. executeBindings takes and clears the bits, re-reads and re-registers only the
 * fields whose bits are set, and writes each value to its views through the tooling helpers.
 * setViewModel and invalidateAll set the two high bits that make every field refetch; only the
 * full pass from invalidateAll attaches the click listeners and text watchers, which read
 * mViewModel when they fire.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.IndexedClickListener;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorViewModel;
import com.pelratra.android.smarty.SmartyResultsAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Binding for the ground transfer search form. It observes 25 LiveData fields of
 * SymeTorViewModel and pushes their values into the views, writes the dates and time text
 * back, and routes six clicks to the view model.
 */
public class SymeTorSearchFormFragmentBinding2
  extends SymeTorSearchFormFragmentBinding
  implements IndexedClickListener.ClickCallback
{
  /**
   * No included layouts are handed to mapBindings, so every bound view comes from this layout
   * itself.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to binding slots for views found by id rather than by tag; here only the divider
   * is registered, at slot 17.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * The layout listener attached on the previous view-model pass, kept so the next pass can remove
   * it before adding its replacement; without it, listeners from earlier view models would pile up
   * on mboundView2.
   */
  private View.OnLayoutChangeListener mOldViewModelOnLayoutUpdateListener;
  /**
   * Root LinearLayout taken from slot 0 of the mapped bindings.
   */
  private final LinearLayout mboundView0;
  /**
   * Carries index 1, is attached to close and leads to onCloseClick.
   */
  private final View.OnClickListener mCallback176;
  /**
   * Carries index 5, is attached to optionsLabel and leads to onSearchOptionClick.
   */
  private final View.OnClickListener mCallback180;
  /**
   * Carries index 2, is attached to swap and leads to onSwapClick.
   */
  private final View.OnClickListener mCallback177;
  /**
   * Carries index 6, is attached to startSearch and leads to onStartSearchClick.
   */
  private final View.OnClickListener mCallback181;
  /**
   * Carries index 3, is attached to datesLayout and leads to onDatesClick.
   */
  private final View.OnClickListener mCallback178;
  /**
   * Carries index 4, is attached to dates and also leads to onDatesClick, so the field and its
   * surrounding layout act the same.
   */
  private final View.OnClickListener mCallback179;
  /**
   * After-change callback for the dates view, installed only on a full rebind; it copies the text
   * shown in dates back into the view model's datesText.
   */
  private InverseBindingListener datesandroidTextAttrChanged = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      // Reads the view's current text as a String so it can be stored in a
      // MutableLiveData<String>.
      String str = TextViewBindingAdapter.getTextString(dates);
      // Reads the field once so the null check and the use below see the same object.
      SymeTorViewModel mobile = mViewModel;
      if (mobile != null)
      {
        MutableLiveData<String> datesText = mobile.getDatesText();
        // With no view model or no datesText, the edit stays in the view and is not written back.
        if (datesText != null) {
          // This write marks bit 20 dirty through onChangeViewModelDatesText, so a rebind pushes
          // the same text back into dates; TextViewBindingAdapter.setText skips text that is
          // unchanged, which keeps that echo from looping.
          datesText.setValue(str);
        }
      }
    }
  };
  /**
   * Same write-back as for dates, for the time view into timeText; its echo arrives through bit
   * 19.
   */
  private InverseBindingListener timeandroidTextAttrChanged = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      String str = TextViewBindingAdapter.getTextString(time);
      SymeTorViewModel mobile = mViewModel;
      if (mobile != null)
      {
        MutableLiveData<String> timeText = mobile.getTimeText();
        if (timeText != null) {
          timeText.setValue(str);
        }
      }
    }
  };
  // Bits 0-24 track the view model's LiveData fields, bit 25 the view model itself, bit 26 a full rebind.
  private long mDirtyFlags = -1L;
  /**
   * FrameLayout at slot 14, shown or hidden from progressVisible.
   */
  private final FrameLayout mboundView14;
  /**
   * Plain View at slot 15, shown or hidden together with the other views driven by paramsVisible.
   */
  private final View mboundView15;
  /**
   * ConstraintLayout at slot 2 that receives the view model's layout change listener.
   */
  private final ConstraintLayout mboundView2;
  
  static
  {
    // Slot 17 is the last of the 18 slots that mapBindings fills, and it holds the divider view
    // passed to the superclass.
    sViewsWithIds.put(R.id.divider, 17);
  }
  
  public SymeTorSearchFormFragmentBinding2(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings walks root and returns an array of 18 views indexed by slot, which the private
    // constructor casts and distributes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  
  private SymeTorSearchFormFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The 25 passed on is the number of local LiveData field ids, matching ids 0 to 24 used by
    // updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 25, (ImageView)bindings[8], (ImageView)bindings[1], (TextView)bindings[9], (ConstraintLayout)bindings[7], (EditText)bindings[4], (EditText)bindings[5], (View)bindings[17], (MaterialTextView)bindings[3], (TextView)bindings[12], (TextView)bindings[11], (RecyclerView)bindings[13], (TextView)bindings[16], (ImageView)bindings[6], (TextView)bindings[10]);
    // Clears each bound view's tag once mapBindings has located it, leaving the tag free after
    // setup.
    calendarIcon.setTag(null);
    close.setTag(null);
    dates.setTag(null);
    datesLayout.setTag(null);
    departure.setTag(null);
    destination.setTag(null);
    error.setTag(null);
    mboundView0 = ((LinearLayout)bindings[0]);
    mboundView0.setTag(null);
    mboundView14 = ((FrameLayout)bindings[14]);
    mboundView14.setTag(null);
    mboundView15 = ((View)bindings[15]);
    mboundView15.setTag(null);
    mboundView2 = ((ConstraintLayout)bindings[2]);
    mboundView2.setTag(null);
    optionsLabel.setTag(null);
    optionsTitle.setTag(null);
    smarty.setTag(null);
    startSearch.setTag(null);
    swap.setTag(null);
    time.setTag(null);
    // Attaches this binding to the root view so the binding can later be found from that view.
    setRootTag(root);
    // Each listener reports its index to _internalCallbackOnClick; the index alone, not the field
    // name, picks the view model method.
    mCallback176 = new IndexedClickListener(this, 1);
    mCallback180 = new IndexedClickListener(this, 5);
    mCallback177 = new IndexedClickListener(this, 2);
    mCallback181 = new IndexedClickListener(this, 6);
    mCallback178 = new IndexedClickListener(this, 3);
    mCallback179 = new IndexedClickListener(this, 4);
    // Sets bit 26 and requests a rebind, so the first executeBindings fetches every field and also
    // attaches the click listeners and text watchers.
    invalidateAll();
  }
  
  /**
   * Marks the close icon dirty; like every handler here, only a fieldId of 0 counts, and any other
   * id returns false so no rebind is requested.
   */
  private boolean onChangeViewModelCloseIcon(MutableLiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    // Flags are changed under the same lock executeBindings uses to read and clear them, so a bit
    // set during a pass survives for the next one.
    synchronized (this)
    {
      // Bit 3 (8); executeBindings tests it through mask 0x6000008 before reading closeIcon and
      // setting the close drawable.
      mDirtyFlags |= 8L;
    }
    return true;
  }
  
  /**
   * Marks the dates icon color dirty.
   */
  private boolean onChangeViewModelDatesIconColor(MutableLiveData<Integer> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 8 (256), tested through mask 0x6000100 before tinting calendarIcon.
      mDirtyFlags |= 256L;
    }
    return true;
  }
  
  private boolean onChangeViewModelDatesText(MutableLiveData<String> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 20 (1048576), tested through mask 0x6100000 before setting the dates text.
      mDirtyFlags |= 1048576L;
    }
    return true;
  }
  
  private boolean onChangeViewModelDatesTextColor(MutableLiveData<Integer> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 10 (1024); the same bit recolors both dates and time.
      mDirtyFlags |= 1024L;
    }
    return true;
  }
  
  private boolean onChangeViewModelDepartureIconColor(MutableLiveData<Integer> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 9 (512), tested before tinting the departure compound drawable.
      mDirtyFlags |= 512L;
    }
    return true;
  }
  
  private boolean onChangeViewModelDepartureLiveFocus(MutableLiveData<Boolean> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 4 (16), tested before moving focus to or from departure.
      mDirtyFlags |= 16L;
    }
    return true;
  }
  
  private boolean onChangeViewModelDestinationHint(MutableLiveData<Integer> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 14 (16384), tested before setting the destination hint resource.
      mDirtyFlags |= 16384L;
    }
    return true;
  }
  
  private boolean onChangeViewModelDestinationHintTextColor(MutableLiveData<Integer> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 12 (4096), tested before setting the destination hint color.
      mDirtyFlags |= 4096L;
    }
    return true;
  }
  
  private boolean onChangeViewModelDestinationIconColor(MutableLiveData<Integer> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 5 (32), tested before tinting the destination compound drawable.
      mDirtyFlags |= 32L;
    }
    return true;
  }
  
  private boolean onChangeViewModelDestinationLiveFocus(MutableLiveData<Boolean> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 16 (65536), tested before moving focus to or from destination.
      mDirtyFlags |= 65536L;
    }
    return true;
  }
  
  private boolean onChangeViewModelDestinationText(MutableLiveData<String> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 2 (4), tested through mask 0x6000004 before setting the destination text.
      mDirtyFlags |= 4L;
    }
    return true;
  }
  
  private boolean onChangeViewModelDestinationTextColor(MutableLiveData<Integer> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 24 (16777216), the highest field bit; its mask is 0x7000000 because 0x1000000 combined
      // with 0x6000000 gives that value.
      mDirtyFlags |= 16777216L;
    }
    return true;
  }
  
  private boolean onChangeViewModelErrorVisible(MutableLiveData<Boolean> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 23 (8388608), tested before showing or hiding error.
      mDirtyFlags |= 8388608L;
    }
    return true;
  }
  
  private boolean onChangeViewModelOriginHint(MutableLiveData<Integer> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 6 (64), tested before setting the departure hint resource.
      mDirtyFlags |= 64L;
    }
    return true;
  }
  
  private boolean onChangeViewModelOriginHintTextColor(MutableLiveData<Integer> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 18 (262144), tested before setting the departure hint color.
      mDirtyFlags |= 262144L;
    }
    return true;
  }
  
  private boolean onChangeViewModelOriginText(MutableLiveData<String> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 1 (2), tested through mask 0x6000002 before setting the departure text.
      mDirtyFlags |= 2L;
    }
    return true;
  }
  
  private boolean onChangeViewModelOriginTextColor(MutableLiveData<Integer> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 7 (128), tested before setting the departure text color.
      mDirtyFlags |= 128L;
    }
    return true;
  }
  
  private boolean onChangeViewModelParamsVisible(MutableLiveData<Boolean> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 15 (32768), which drives the visibility of five views at once.
      mDirtyFlags |= 32768L;
    }
    return true;
  }
  
  private boolean onChangeViewModelProgressVisible(MutableLiveData<Boolean> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 22 (4194304), tested before showing or hiding mboundView14.
      mDirtyFlags |= 4194304L;
    }
    return true;
  }
  
  private boolean onChangeViewModelScrollToTop(MutableLiveData<Boolean> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 0 (1), the lowest field bit, tested through mask 0x6000001.
      mDirtyFlags |= 1L;
    }
    return true;
  }
  
  private boolean onChangeViewModelSearchOptionsText(MutableLiveData<String> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 17 (131072), tested before setting the optionsLabel text.
      mDirtyFlags |= 131072L;
    }
    return true;
  }
  
  private boolean onChangeViewModelSmartyVisible(MutableLiveData<Boolean> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 21 (2097152), tested before showing or hiding the smarty list.
      mDirtyFlags |= 2097152L;
    }
    return true;
  }
  
  private boolean onChangeViewModelStartSearchButtonVisible(MutableLiveData<Boolean> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 13 (8192), tested before showing or hiding startSearch.
      mDirtyFlags |= 8192L;
    }
    return true;
  }
  
  private boolean onChangeViewModelTimeText(MutableLiveData<String> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 19 (524288), tested through mask 0x6080000 before setting the time text.
      mDirtyFlags |= 524288L;
    }
    return true;
  }
  
  private boolean onChangeViewModelTravelersIconColor(MutableLiveData<Integer> ignored, int fieldId)
  {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Bit 11 (2048), tested before tinting the optionsLabel compound drawable.
      mDirtyFlags |= 2048L;
    }
    return true;
  }
  
  /**
   * Receives the index an IndexedClickListener was built with; indexes 3 and 4 both open the dates
   * picker, and with no view model set a click is dropped without effect.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0)
  {
    SymeTorViewModel localSymeTorViewModel;
    switch (sourceId)
    {
    // Any index outside 1 to 6 is ignored.
    default: 
      return;
    case 6: 
      localSymeTorViewModel = mViewModel;
      if (localSymeTorViewModel != null) {
        localSymeTorViewModel.onStartSearchClick();
      }
      break;
    case 5: 
      localSymeTorViewModel = mViewModel;
      if (localSymeTorViewModel != null) {
        localSymeTorViewModel.onSearchOptionClick();
      }
      break;
    case 4: 
      localSymeTorViewModel = mViewModel;
      if (localSymeTorViewModel != null) {
        localSymeTorViewModel.onDatesClick();
      }
      break;
    case 3: 
      localSymeTorViewModel = mViewModel;
      if (localSymeTorViewModel != null) {
        localSymeTorViewModel.onDatesClick();
      }
      break;
    case 2: 
      localSymeTorViewModel = mViewModel;
      if (localSymeTorViewModel != null) {
        localSymeTorViewModel.onSwapClick();
      }
      break;
    case 1: 
      localSymeTorViewModel = mViewModel;
      if (localSymeTorViewModel != null) {
        localSymeTorViewModel.onCloseClick();
      }
      break;
    }
  }
  
  @Override
  protected void executeBindings()
  {
    // The flags are copied and zeroed under the lock, so changes that arrive while views are being
    // written set fresh bits for the next pass instead of being lost.
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Read once so the whole pass binds against one view model, even if setViewModel runs
    // meanwhile.
    SymeTorViewModel viewModel = mViewModel;
    boolean destinationFocused;
    View.OnLayoutChangeListener layoutUpdateListener;
    androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat closeIconValue;
    boolean scrollToTopValue;
    boolean departureFocused;
    Integer originHintTextColorValue;
    String timeTextValue;
    View.OnTouchListener listTouchListener;
    String destinationTextValue;
    Integer originHintValue;
    View.OnFocusChangeListener destinationFocusChange;
    View.OnFocusChangeListener departureFocusChange;
    Boolean startSearchButtonVisibleValue;
    Integer destinationHintValue;
    int destinationTextColorValue;
    Integer datesIconColorValue;
    Integer departureIconColorValue;
    Integer travelersIconColorValue;
    String datesTextValue;
    Boolean progressVisibleValue;
    String originTextValue;
    int datesTextColorValue;
    Boolean paramsVisibleValue;
    String searchOptionsTextValue;
    Integer destinationIconColorValue;
    Integer destinationHintTextColorValue;
    Boolean errorVisibleValue;
    Boolean smartyVisibleValue;
    int originTextColorValue;
    SmartyResultsAdapter smartyAdapter;
    // 0x7FFFFFF covers bits 0 to 26; when none is set, the else branch only assigns defaults.
    if ((0x7FFFFFFL & dirtyFlags) != 0L)
    {
      // Each field mask is its own bit combined with bits 25 and 26, so a new view model or a full
      // rebind refetches every field. For example, setViewModel sets 0x2000000, and 0x2000000 &
      // 0x6000001 is nonzero.
      if ((dirtyFlags & 0x6000001L) != 0L)
      {
        LiveData scrollToTop;
        if (viewModel != null) {
          scrollToTop = viewModel.getScrollToTop();
        } else {
          scrollToTop = null;
        }
        // Observes this LiveData under local id 0, which onFieldChange routes back to
        // onChangeViewModelScrollToTop; passing null when there is no view model drops the earlier
        // observation.
        updateLiveDataRegistration(0, scrollToTop);
        // safeUnbox turns a missing or null Boolean into false.
        scrollToTopValue = safeUnbox(scrollToTop != null ? (Boolean)scrollToTop.getValue() : null);
      }
      else
      {
        scrollToTopValue = false;
      }
      if ((dirtyFlags & 0x6000002L) != 0L)
      {
        LiveData originText;
        if (viewModel != null) {
          originText = viewModel.getOriginText();
        } else {
          originText = null;
        }
        updateLiveDataRegistration(1, originText);
        if (originText != null) {
          originTextValue = (String)originText.getValue();
        } else {
          originTextValue = null;
        }
      }
      else
      {
        originTextValue = null;
      }
      // These five values are plain getters, not LiveData, so they are refreshed only on bits 25
      // or 26; a null view model yields nulls, which later detach the listeners and adapter.
      if ((dirtyFlags & 0x6000000L) != 0L && viewModel != null)
      {
        listTouchListener = viewModel.getOnListTouchListener();
        layoutUpdateListener = viewModel.onLayoutUpdateListener();
        smartyAdapter = viewModel.getSmartyAdapter();
        destinationFocusChange = viewModel.getOnDestinationFocusChange();
        departureFocusChange = viewModel.getOnDepartureFocusChange();
      }
      else
      {
        listTouchListener = null;
        layoutUpdateListener = null;
        smartyAdapter = null;
        destinationFocusChange = null;
        departureFocusChange = null;
      }
      if ((dirtyFlags & 0x6000004L) != 0L)
      {
        LiveData destinationText;
        if (viewModel != null) {
          destinationText = viewModel.getDestinationText();
        } else {
          destinationText = null;
        }
        // Registered under id 2, so a change to destinationText comes back as bit 2.
        updateLiveDataRegistration(2, destinationText);
        if (destinationText != null) {
          destinationTextValue = (String)destinationText.getValue();
        } else {
          destinationTextValue = null;
        }
      }
      else
      {
        destinationTextValue = null;
      }
      if ((dirtyFlags & 0x6000008L) != 0L)
      {
        LiveData closeIcon;
        if (viewModel != null) {
          closeIcon = viewModel.getCloseIcon();
        } else {
          closeIcon = null;
        }
        // Registered under id 3; a null value is passed on to ImageBindings.setImageDrawable as it
        // is.
        updateLiveDataRegistration(3, closeIcon);
        if (closeIcon != null) {
          closeIconValue = (androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat)closeIcon.getValue();
        } else {
          closeIconValue = null;
        }
      }
      else
      {
        closeIconValue = null;
      }
      if ((dirtyFlags & 0x6000010L) != 0L)
      {
        LiveData departureLiveFocus;
        if (viewModel != null) {
          departureLiveFocus = viewModel.getDepartureLiveFocus();
        } else {
          departureLiveFocus = null;
        }
        updateLiveDataRegistration(4, departureLiveFocus);
        // A null focus value unboxes to false.
        departureFocused = safeUnbox(departureLiveFocus != null ? (Boolean)departureLiveFocus.getValue() : null);
      }
      else
      {
        departureFocused = false;
      }
      if ((dirtyFlags & 0x6000020L) != 0L)
      {
        LiveData destinationIconColor;
        if (viewModel != null) {
          destinationIconColor = viewModel.getDestinationIconColor();
        } else {
          destinationIconColor = null;
        }
        updateLiveDataRegistration(5, destinationIconColor);
        if (destinationIconColor != null) {
          destinationIconColorValue = (Integer)destinationIconColor.getValue();
        } else {
          destinationIconColorValue = null;
        }
      }
      else
      {
        destinationIconColorValue = null;
      }
      if ((dirtyFlags & 0x6000040L) != 0L)
      {
        LiveData originHint;
        if (viewModel != null) {
          originHint = viewModel.getOriginHint();
        } else {
          originHint = null;
        }
        updateLiveDataRegistration(6, originHint);
        if (originHint != null) {
          originHintValue = (Integer)originHint.getValue();
        } else {
          originHintValue = null;
        }
      }
      else
      {
        originHintValue = null;
      }
      if ((dirtyFlags & 0x6000080L) != 0L)
      {
        LiveData originTextColor;
        if (viewModel != null) {
          originTextColor = viewModel.getOriginTextColor();
        } else {
          originTextColor = null;
        }
        updateLiveDataRegistration(7, originTextColor);
        // The color is unboxed here because setTextColorId takes an int; null becomes 0.
        originTextColorValue = safeUnbox(originTextColor != null ? (Integer)originTextColor.getValue() : null);
      }
      else
      {
        originTextColorValue = 0;
      }
      if ((dirtyFlags & 0x6000100L) != 0L)
      {
        LiveData datesIconColor;
        if (viewModel != null) {
          datesIconColor = viewModel.getDatesIconColor();
        } else {
          datesIconColor = null;
        }
        updateLiveDataRegistration(8, datesIconColor);
        if (datesIconColor != null) {
          datesIconColorValue = (Integer)datesIconColor.getValue();
        } else {
          datesIconColorValue = null;
        }
      }
      else
      {
        datesIconColorValue = null;
      }
      if ((dirtyFlags & 0x6000200L) != 0L)
      {
        LiveData departureIconColor;
        if (viewModel != null) {
          departureIconColor = viewModel.getDepartureIconColor();
        } else {
          departureIconColor = null;
        }
        updateLiveDataRegistration(9, departureIconColor);
        if (departureIconColor != null) {
          departureIconColorValue = (Integer)departureIconColor.getValue();
        } else {
          departureIconColorValue = null;
        }
      }
      else
      {
        departureIconColorValue = null;
      }
      if ((dirtyFlags & 0x6000400L) != 0L)
      {
        LiveData datesTextColor;
        if (viewModel != null) {
          datesTextColor = viewModel.getDatesTextColor();
        } else {
          datesTextColor = null;
        }
        updateLiveDataRegistration(10, datesTextColor);
        // Unboxed once and later applied to both dates and time, with null becoming 0.
        datesTextColorValue = safeUnbox(datesTextColor != null ? (Integer)datesTextColor.getValue() : null);
      }
      else
      {
        datesTextColorValue = 0;
      }
      if ((dirtyFlags & 0x6000800L) != 0L)
      {
        LiveData travelersIconColor;
        if (viewModel != null) {
          travelersIconColor = viewModel.getTravelersIconColor();
        } else {
          travelersIconColor = null;
        }
        updateLiveDataRegistration(11, travelersIconColor);
        if (travelersIconColor != null) {
          travelersIconColorValue = (Integer)travelersIconColor.getValue();
        } else {
          travelersIconColorValue = null;
        }
      }
      else
      {
        travelersIconColorValue = null;
      }
      if ((dirtyFlags & 0x6001000L) != 0L)
      {
        LiveData destinationHintTextColor;
        if (viewModel != null) {
          destinationHintTextColor = viewModel.getDestinationHintTextColor();
        } else {
          destinationHintTextColor = null;
        }
        updateLiveDataRegistration(12, destinationHintTextColor);
        if (destinationHintTextColor != null) {
          destinationHintTextColorValue = (Integer)destinationHintTextColor.getValue();
        } else {
          destinationHintTextColorValue = null;
        }
      }
      else
      {
        destinationHintTextColorValue = null;
      }
      if ((dirtyFlags & 0x6002000L) != 0L)
      {
        LiveData startSearchButtonVisible;
        if (viewModel != null) {
          startSearchButtonVisible = viewModel.getStartSearchButtonVisible();
        } else {
          startSearchButtonVisible = null;
        }
        updateLiveDataRegistration(13, startSearchButtonVisible);
        if (startSearchButtonVisible != null) {
          startSearchButtonVisibleValue = (Boolean)startSearchButtonVisible.getValue();
        } else {
          startSearchButtonVisibleValue = null;
        }
      }
      else
      {
        startSearchButtonVisibleValue = null;
      }
      if ((dirtyFlags & 0x6004000L) != 0L)
      {
        LiveData destinationHint;
        if (viewModel != null) {
          destinationHint = viewModel.getDestinationHint();
        } else {
          destinationHint = null;
        }
        updateLiveDataRegistration(14, destinationHint);
        if (destinationHint != null) {
          destinationHintValue = (Integer)destinationHint.getValue();
        } else {
          destinationHintValue = null;
        }
      }
      else
      {
        destinationHintValue = null;
      }
      if ((dirtyFlags & 0x6008000L) != 0L)
      {
        LiveData paramsVisible;
        if (viewModel != null) {
          paramsVisible = viewModel.getParamsVisible();
        } else {
          paramsVisible = null;
        }
        // Registered under id 15; the Boolean stays boxed, so a null reaches setViewVisible
        // unchanged.
        updateLiveDataRegistration(15, paramsVisible);
        if (paramsVisible != null) {
          paramsVisibleValue = (Boolean)paramsVisible.getValue();
        } else {
          paramsVisibleValue = null;
        }
      }
      else
      {
        paramsVisibleValue = null;
      }
      if ((dirtyFlags & 0x6010000L) != 0L)
      {
        LiveData destinationLiveFocus;
        if (viewModel != null) {
          destinationLiveFocus = viewModel.getDestinationLiveFocus();
        } else {
          destinationLiveFocus = null;
        }
        updateLiveDataRegistration(16, destinationLiveFocus);
        destinationFocused = safeUnbox(destinationLiveFocus != null ? (Boolean)destinationLiveFocus.getValue() : null);
      }
      else
      {
        destinationFocused = false;
      }
      if ((dirtyFlags & 0x6020000L) != 0L)
      {
        LiveData searchOptionsText;
        if (viewModel != null) {
          searchOptionsText = viewModel.getSearchOptionsText();
        } else {
          searchOptionsText = null;
        }
        updateLiveDataRegistration(17, searchOptionsText);
        if (searchOptionsText != null) {
          searchOptionsTextValue = (String)searchOptionsText.getValue();
        } else {
          searchOptionsTextValue = null;
        }
      }
      else
      {
        searchOptionsTextValue = null;
      }
      if ((dirtyFlags & 0x6040000L) != 0L)
      {
        LiveData originHintTextColor;
        if (viewModel != null) {
          originHintTextColor = viewModel.getOriginHintTextColor();
        } else {
          originHintTextColor = null;
        }
        updateLiveDataRegistration(18, originHintTextColor);
        if (originHintTextColor != null) {
          originHintTextColorValue = (Integer)originHintTextColor.getValue();
        } else {
          originHintTextColorValue = null;
        }
      }
      else
      {
        originHintTextColorValue = null;
      }
      if ((dirtyFlags & 0x6080000L) != 0L)
      {
        LiveData timeText;
        if (viewModel != null) {
          timeText = viewModel.getTimeText();
        } else {
          timeText = null;
        }
        updateLiveDataRegistration(19, timeText);
        if (timeText != null) {
          timeTextValue = (String)timeText.getValue();
        } else {
          timeTextValue = null;
        }
      }
      else
      {
        timeTextValue = null;
      }
      if ((dirtyFlags & 0x6100000L) != 0L)
      {
        LiveData datesText;
        if (viewModel != null) {
          datesText = viewModel.getDatesText();
        } else {
          datesText = null;
        }
        // Registered under id 20, the same id whose change the dates text watcher triggers when it
        // writes back.
        updateLiveDataRegistration(20, datesText);
        if (datesText != null) {
          datesTextValue = (String)datesText.getValue();
        } else {
          datesTextValue = null;
        }
      }
      else
      {
        datesTextValue = null;
      }
      if ((dirtyFlags & 0x6200000L) != 0L)
      {
        LiveData smartyVisible;
        if (viewModel != null) {
          smartyVisible = viewModel.getSmartyVisible();
        } else {
          smartyVisible = null;
        }
        updateLiveDataRegistration(21, smartyVisible);
        if (smartyVisible != null) {
          smartyVisibleValue = (Boolean)smartyVisible.getValue();
        } else {
          smartyVisibleValue = null;
        }
      }
      else
      {
        smartyVisibleValue = null;
      }
      if ((dirtyFlags & 0x6400000L) != 0L)
      {
        LiveData progressVisible;
        if (viewModel != null) {
          progressVisible = viewModel.getProgressVisible();
        } else {
          progressVisible = null;
        }
        updateLiveDataRegistration(22, progressVisible);
        if (progressVisible != null) {
          progressVisibleValue = (Boolean)progressVisible.getValue();
        } else {
          progressVisibleValue = null;
        }
      }
      else
      {
        progressVisibleValue = null;
      }
      if ((dirtyFlags & 0x6800000L) != 0L)
      {
        LiveData errorVisible;
        if (viewModel != null) {
          errorVisible = viewModel.getErrorVisible();
        } else {
          errorVisible = null;
        }
        updateLiveDataRegistration(23, errorVisible);
        if (errorVisible != null) {
          errorVisibleValue = (Boolean)errorVisible.getValue();
        } else {
          errorVisibleValue = null;
        }
      }
      else
      {
        errorVisibleValue = null;
      }
      // 0x7000000 is bit 24 together with bits 25 and 26.
      if ((dirtyFlags & 0x7000000L) != 0L)
      {
        LiveData destinationTextColor;
        if (viewModel != null) {
          destinationTextColor = viewModel.getDestinationTextColor();
        } else {
          destinationTextColor = null;
        }
        updateLiveDataRegistration(24, destinationTextColor);
        // Like the other text colors, a null destination color becomes 0.
        destinationTextColorValue = safeUnbox(destinationTextColor != null ? (Integer)destinationTextColor.getValue() : null);
      }
      else
      {
        destinationTextColorValue = 0;
      }
    }
    else
    {
      // Reached only when no bit from 0 to 26 is set; every mask tested below lies within
      // 0x7FFFFFF, so none of these defaults reaches a view.
      datesTextValue = null;
      datesTextColorValue = 0;
      originTextValue = null;
      paramsVisibleValue = null;
      departureIconColorValue = null;
      originHintTextColorValue = null;
      departureFocusChange = null;
      closeIconValue = null;
      destinationFocusChange = null;
      layoutUpdateListener = null;
      listTouchListener = null;
      smartyAdapter = null;
      datesIconColorValue = null;
      originTextColorValue = 0;
      departureFocused = false;
      timeTextValue = null;
      startSearchButtonVisibleValue = null;
      smartyVisibleValue = null;
      travelersIconColorValue = null;
      searchOptionsTextValue = null;
      progressVisibleValue = null;
      errorVisibleValue = null;
      destinationHintValue = null;
      destinationTextColorValue = 0;
      destinationHintTextColorValue = null;
      destinationFocused = false;
      destinationIconColorValue = null;
      destinationTextValue = null;
      originHintValue = null;
      scrollToTopValue = false;
    }
    // View writes start here, each guarded by the same mask used to fetch its value, so a view is
    // touched only when its value was just read.
    if ((dirtyFlags & 0x6000100L) != 0L) {
      ImageBindings.setImageTint(calendarIcon, datesIconColorValue);
    }
    // Runs only for bit 26, not for a new view model alone: these listeners read mViewModel when
    // they fire, so replacing the view model needs no reattachment.
    if ((dirtyFlags & 0x4000000L) != 0L)
    {
      close.setOnClickListener(mCallback176);
      dates.setOnClickListener(mCallback179);
      // Only the after-change slot is filled; the before and on-change slots are passed as null.
      TextViewBindingAdapter.setTextWatcher(dates, null, null, null, datesandroidTextAttrChanged);
      datesLayout.setOnClickListener(mCallback178);
      optionsLabel.setOnClickListener(mCallback180);
      startSearch.setOnClickListener(mCallback181);
      swap.setOnClickListener(mCallback177);
      TextViewBindingAdapter.setTextWatcher(time, null, null, null, timeandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x6000008L) != 0L) {
      ImageBindings.setImageDrawable(close, closeIconValue);
    }
    if ((dirtyFlags & 0x6100000L) != 0L) {
      TextViewBindingAdapter.setText(dates, datesTextValue);
    }
    // One color value is applied to both dates and time.
    if ((dirtyFlags & 0x6000400L) != 0L)
    {
      TextViewStyler.setTextColorId(dates, datesTextColorValue);
      TextViewStyler.setTextColorId(time, datesTextColorValue);
    }
    // paramsVisible shows or hides five views together: dates, datesLayout, mboundView15,
    // optionsLabel and optionsTitle.
    if ((dirtyFlags & 0x6008000L) != 0L)
    {
      ViewVisibilityUtils.setViewVisible(dates, paramsVisibleValue);
      ViewVisibilityUtils.setViewVisible(datesLayout, paramsVisibleValue);
      ViewVisibilityUtils.setViewVisible(mboundView15, paramsVisibleValue);
      ViewVisibilityUtils.setViewVisible(optionsLabel, paramsVisibleValue);
      ViewVisibilityUtils.setViewVisible(optionsTitle, paramsVisibleValue);
    }
    if ((dirtyFlags & 0x6000002L) != 0L) {
      TextViewBindingAdapter.setText(departure, originTextValue);
    }
    if ((dirtyFlags & 0x6000200L) != 0L) {
      TextViewUtils.setCompoundDrawableTintResId(departure, departureIconColorValue);
    }
    if ((dirtyFlags & 0x6000010L) != 0L) {
      ViewVisibilityUtils.setFocus(departure, departureFocused);
    }
    if ((dirtyFlags & 0x6040000L) != 0L) {
      TextViewUtils.setHintColorResId(departure, originHintTextColorValue);
    }
    // Bits 25 and 26 only, the condition under which the view-model listeners and adapter were
    // fetched above.
    long viewModelFlags = dirtyFlags & 0x6000000L;
    if (viewModelFlags != 0L)
    {
      departure.setOnFocusChangeListener(departureFocusChange);
      destination.setOnFocusChangeListener(destinationFocusChange);
      // Removes the listener stored on the previous pass from mboundView2 and adds the new one; a
      // null new listener leaves none attached.
      ViewBindingAdapter.setOnLayoutChangeListener(mboundView2, mOldViewModelOnLayoutUpdateListener, layoutUpdateListener);
      ViewVisibilityUtils.setOnTouchListener(smarty, listTouchListener);
      // The adapter goes through the appbase RecyclerViewBindings, while scroll-to-top below uses
      // the imported tooling RecyclerViewBindings.
      com.pelratra.android.appbase.ui.component.RecyclerViewBindings.setRecyclerViewAdapter(smarty, smartyAdapter);
    }
    if ((dirtyFlags & 0x6000080L) != 0L) {
      TextViewStyler.setTextColorId(departure, originTextColorValue);
    }
    if ((dirtyFlags & 0x6000040L) != 0L) {
      TextViewUtils.setHintResId(departure, originHintValue);
    }
    if ((dirtyFlags & 0x6000004L) != 0L) {
      TextViewBindingAdapter.setText(destination, destinationTextValue);
    }
    if ((dirtyFlags & 0x6000020L) != 0L) {
      TextViewUtils.setCompoundDrawableTintResId(destination, destinationIconColorValue);
    }
    if ((dirtyFlags & 0x6010000L) != 0L) {
      ViewVisibilityUtils.setFocus(destination, destinationFocused);
    }
    if ((dirtyFlags & 0x6001000L) != 0L) {
      TextViewUtils.setHintColorResId(destination, destinationHintTextColorValue);
    }
    if ((dirtyFlags & 0x7000000L) != 0L) {
      TextViewStyler.setTextColorId(destination, destinationTextColorValue);
    }
    if ((dirtyFlags & 0x6004000L) != 0L) {
      TextViewUtils.setHintResId(destination, destinationHintValue);
    }
    if ((dirtyFlags & 0x6800000L) != 0L) {
      ViewVisibilityUtils.setViewVisible(error, errorVisibleValue);
    }
    if ((dirtyFlags & 0x6400000L) != 0L) {
      ViewVisibilityUtils.setViewVisible(mboundView14, progressVisibleValue);
    }
    if ((dirtyFlags & 0x6020000L) != 0L) {
      TextViewBindingAdapter.setText(optionsLabel, searchOptionsTextValue);
    }
    if ((dirtyFlags & 0x6000800L) != 0L) {
      TextViewUtils.setCompoundDrawableTintResId(optionsLabel, travelersIconColorValue);
    }
    if ((dirtyFlags & 0x6000001L) != 0L) {
      // Applied whenever bit 0 or a rebind bit is set, passing false when the value is null.
      RecyclerViewBindings.setScrollToTop(smarty, scrollToTopValue);
    }
    if ((dirtyFlags & 0x6200000L) != 0L) {
      ViewVisibilityUtils.setViewVisible(smarty, smartyVisibleValue);
    }
    if ((dirtyFlags & 0x6002000L) != 0L) {
      ViewVisibilityUtils.setViewVisible(startSearch, startSearchButtonVisibleValue);
    }
    if ((dirtyFlags & 0x6080000L) != 0L) {
      TextViewBindingAdapter.setText(time, timeTextValue);
    }
    // Stored after attaching so the next view-model pass knows which listener to remove.
    if (viewModelFlags != 0L) {
      mOldViewModelOnLayoutUpdateListener = layoutUpdateListener;
    }
  }
  
  /**
   * Any set bit, including a bit from a field change or from setViewModel, counts as pending.
   */
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Replaces the flags instead of combining with them; every mask in executeBindings includes bit
   * 26, so the next pass rebinds all views and listeners.
   */
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 67108864 is 1 << 26.
      mDirtyFlags = 67108864L;
    }
    requestRebind();
  }
  
  /**
   * Local ids 0 to 24 match the ids used with updateLiveDataRegistration; returning true makes the
   * framework schedule a rebind, while an unknown id returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object obj, int fieldId)
  {
    switch (localFieldId)
    {
    default: 
      return false;
    case 24: 
      return onChangeViewModelDestinationTextColor((MutableLiveData)obj, fieldId);
    case 23: 
      return onChangeViewModelErrorVisible((MutableLiveData)obj, fieldId);
    case 22: 
      return onChangeViewModelProgressVisible((MutableLiveData)obj, fieldId);
    case 21: 
      return onChangeViewModelSmartyVisible((MutableLiveData)obj, fieldId);
    case 20: 
      return onChangeViewModelDatesText((MutableLiveData)obj, fieldId);
    case 19: 
      return onChangeViewModelTimeText((MutableLiveData)obj, fieldId);
    case 18: 
      return onChangeViewModelOriginHintTextColor((MutableLiveData)obj, fieldId);
    case 17: 
      return onChangeViewModelSearchOptionsText((MutableLiveData)obj, fieldId);
    case 16: 
      return onChangeViewModelDestinationLiveFocus((MutableLiveData)obj, fieldId);
    case 15: 
      return onChangeViewModelParamsVisible((MutableLiveData)obj, fieldId);
    case 14: 
      return onChangeViewModelDestinationHint((MutableLiveData)obj, fieldId);
    case 13: 
      return onChangeViewModelStartSearchButtonVisible((MutableLiveData)obj, fieldId);
    case 12: 
      return onChangeViewModelDestinationHintTextColor((MutableLiveData)obj, fieldId);
    case 11: 
      return onChangeViewModelTravelersIconColor((MutableLiveData)obj, fieldId);
    case 10: 
      return onChangeViewModelDatesTextColor((MutableLiveData)obj, fieldId);
    case 9: 
      return onChangeViewModelDepartureIconColor((MutableLiveData)obj, fieldId);
    case 8: 
      return onChangeViewModelDatesIconColor((MutableLiveData)obj, fieldId);
    case 7: 
      return onChangeViewModelOriginTextColor((MutableLiveData)obj, fieldId);
    case 6: 
      return onChangeViewModelOriginHint((MutableLiveData)obj, fieldId);
    case 5: 
      return onChangeViewModelDestinationIconColor((MutableLiveData)obj, fieldId);
    case 4: 
      return onChangeViewModelDepartureLiveFocus((MutableLiveData)obj, fieldId);
    case 3: 
      return onChangeViewModelCloseIcon((MutableLiveData)obj, fieldId);
    case 2: 
      return onChangeViewModelDestinationText((MutableLiveData)obj, fieldId);
    case 1: 
      return onChangeViewModelOriginText((MutableLiveData)obj, fieldId);
    case 0: 
      return onChangeViewModelScrollToTop((MutableLiveData)obj, fieldId);
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // 56 is the variable id that setViewModel also reports through notifyPropertyChanged, so only
    // the view model variable is accepted; any other id returns false.
    if (56 == variableId)
    {
      setViewModel((SymeTorViewModel)variable);
      return true;
    }
    return false;
  }
  
  /**
   * The field is assigned before bit 25 is set, so the next executeBindings reads the new view
   * model and refetches and re-registers all 25 fields and the five view-model listeners.
   */
  @Override
  public void setViewModel(SymeTorViewModel viewModel)
  {
    mViewModel = viewModel;
    synchronized (this)
    {
      // 0x2000000 is 1 << 25; the flags are combined rather than replaced, so pending field bits
      // are kept.
      mDirtyFlags |= 0x2000000L;
    }
    // Tells observers of this binding that the view model variable changed, before the rebind is
    // requested.
    notifyPropertyChanged(56);
    super.requestRebind();
  }
}
