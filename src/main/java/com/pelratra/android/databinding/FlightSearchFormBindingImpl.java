/*
 * Keeps one flight-leg search form's views in step with a FlightLegViewModel, in both directions.
 * Thirty-seven LiveData values, a handful of plain listeners and an adapter are read from the view
 * model and pushed into the views. Four date text views write typed text back into the view
 * model's MutableLiveData, and five click listeners call the view model's click methods. A 64-bit
 * dirty mask, shared under a lock, records what changed: each observed LiveData owns one bit, and
 * two more bits stand for "view model replaced" and "bind everything". executeBindings consumes
 * the mask and touches only the views whose inputs changed.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import callbacks.IndexedClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.frontdoor.searchforms.flight.FlightLegViewModel;
import com.pelratra.android.smarty.SmartyResultsAdapter;

/**
 * Implements IndexedClickListener.ClickCallback so the five click listeners built in the
 * constructor report back to _internalCallbackOnClick with their own index. All view references
 * other than mboundView0, mboundView2 and mboundView20 live in the
 * FlightSearchEmbeddedParamsBinding superclass and are filled through its constructor.
 */
public class FlightSearchFormBindingImpl extends FlightSearchEmbeddedParamsBinding implements IndexedClickListener.ClickCallback {
    /**
     * Always null here, because this layout includes no other binding layouts; it is passed to
     * mapBindings as is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps three view ids from AppResources.ViewIds to slots in the bindings array, so mapBindings
     * can place views that it finds by id.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Inverse side of the two-way binding for the departureDate text view. Each time its text
     * changes, the current string is copied into the view model's getDepartureDateText() LiveData.
     * That LiveData is also observed under local id 5, so the write marks bit 0x20 and schedules a
     * rebind. On that rebind TextViewBindingAdapter.setText sees the same text and does not touch
     * the view again.
     */
    private InverseBindingListener departureDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the view's current text as a String, the same value the user sees.
            String textValue = TextViewBindingAdapter.getTextString(departureDate);
            // mViewModel is read into a local once, so a view model swapped in by setViewModel
            // midway cannot mix two objects in one update.
            FlightLegViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // Inside this block the local name departureDate refers to the LiveData, not the
                // view field with the same name.
                MutableLiveData<String> departureDate = viewModel.getDepartureDateText();
                if (departureDate != null) {
                    // Only reached when both the view model and its LiveData are non-null; typing
                    // before a view model is set is simply not recorded.
                    departureDate.setValue(textValue);
                }
            }
        }
    };
    /**
     * Same two-way pattern for the departureRalviLor view, writing into
     * getDepartureDateFlexText(). That LiveData is observed under local id 1, so a write sets bit
     * 0x2 and schedules a rebind.
     */
    private InverseBindingListener departureFlexDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(departureRalviLor);
            FlightLegViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> departureDateFlex = viewModel.getDepartureDateFlexText();
                if (departureDateFlex != null) {
                    departureDateFlex.setValue(textValue);
                }
            }
        }
    };
    /**
     * Same two-way pattern for the returnDate view, writing into getReturnDateText(). That
     * LiveData is observed under local id 10 (bit 0x400).
     */
    private InverseBindingListener returnDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(returnDate);
            FlightLegViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> returnDate = viewModel.getReturnDateText();
                if (returnDate != null) {
                    returnDate.setValue(textValue);
                }
            }
        }
    };
    /**
     * Same two-way pattern for the returnRalviLor view, writing into getReturnDateFlexText(). That
     * LiveData is observed under local id 0 (bit 0x1).
     */
    private InverseBindingListener returnFlexDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(returnRalviLor);
            FlightLegViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> returnDateFlex = viewModel.getReturnDateFlexText();
                if (returnDateFlex != null) {
                    returnDateFlex.setValue(textValue);
                }
            }
        }
    };

    /**
     * Bits 0 to 36 mark changed LiveData values, one per local id. Bit 37 (0x2000000000) marks a
     * new view model. Bit 38 (0x4000000000) marks a full rebind. The starting value of -1 sets
     * every bit, but the constructor's invalidateAll overwrites it with bit 38 alone. Every read
     * or write of this field is done under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout from slot 0. Its height, visibility and layout-change listener come
     * from the view model.
     */
    private final ConstraintLayout mboundView0;
    /**
     * ImageView from slot 2. The view model sets whether it is enabled and shown, and a click on
     * it calls onCloseClick.
     */
    private final ImageView mboundView2;
    /**
     * FrameLayout from slot 20. Its only binding is visibility from getProgressVisible().
     */
    private final FrameLayout mboundView20;
    /**
     * Each mCallbackN is built with index N minus 9, so mCallback13 carries index 4 (swap) and
     * mCallback14 carries index 5 (datesLayout).
     */
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    /**
     * mCallback11 carries index 2 (originLayout) and mCallback12 carries index 3
     * (destinationLayout).
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    /**
     * mCallback10 carries index 1 and is set on mboundView2.
     */
    private final android.view.View.OnClickListener mCallback10;
    /**
     * The layout-change listener most recently attached to mboundView0. It is kept so that the
     * next binding can hand both the old and the new listener to
     * ViewBindingAdapter.setOnLayoutChangeListener, which drops the old one rather than stacking
     * both.
     */
    private View.OnLayoutChangeListener mOldViewModelOnLayoutUpdateListener;

    static {
        sIncludes = null;

        // Slots 21, 22 and 23 are the last three of the 24 slots, so the views found by tag take
        // slots 0 to 20. Adding an id here needs a free slot number and a larger count in the
        // mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.formContainer, 21);
        sViewsWithIds.put(AppResources.ViewIds.datesContainer, 22);
        sViewsWithIds.put(AppResources.ViewIds.departureDateLayout, 23);
    }


    public FlightSearchFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's views into a 24-slot array, indices 0 to 23, which the private
        // constructor casts into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FlightSearchFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 37 is the number of LiveData observer slots. It matches local ids 0 to 36, as used by
        // updateLiveDataRegistration and onFieldChange. The casts below must follow the superclass
        // constructor's parameter order exactly, because each slot is cast to the type that
        // position expects. A wrong slot fails with a ClassCastException at inflation.
        super(bindingComponent, root, 37
                , (ImageView) bindings[15]
                , (MaterialCardView) bindings[22]
                , (ConstraintLayout) bindings[12]
                , (MaterialTextView) bindings[13]
                , (FlexboxLayout) bindings[23]
                , (MaterialTextView) bindings[14]
                , (MaterialTextView) bindings[9]
                , (ConstraintLayout) bindings[7]
                , (EditText) bindings[8]
                , (MaterialTextView) bindings[10]
                , (MaterialCardView) bindings[21]
                , (MaterialTextView) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (EditText) bindings[4]
                , (MaterialTextView) bindings[6]
                , (MaterialTextView) bindings[17]
                , (FlexboxLayout) bindings[16]
                , (MaterialTextView) bindings[18]
                , (RecyclerView) bindings[19]
                , (ImageView) bindings[11]
                , (MaterialTextView) bindings[1]
        );
        // Views are reset to a null tag once they sit in their slot, so their tags carry no
        // binding data after this point.
        this.dash.setTag(null);
        this.datesLayout.setTag(null);
        // departureDate gets a fixed string tag instead of null, so code that looks views up by
        // this tag can still find it.
        this.departureDate.setTag("flight_search_departure_date");
        this.departureRalviLor.setTag(null);
        this.destinationCodeAndAndFullName.setTag(null);
        this.destinationLayout.setTag(null);
        this.destinationName.setTag(null);
        this.destinationNearby.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (FrameLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.originCodeAndFullName.setTag(null);
        this.originLayout.setTag(null);
        this.originName.setTag(null);
        this.originNearby.setTag(null);
        this.returnDate.setTag(null);
        this.returnDateLayout.setTag(null);
        this.returnRalviLor.setTag(null);
        // smarty, the RecyclerView, also keeps a fixed string tag rather than null.
        this.smarty.setTag("flight_search_smarty");
        this.swap.setTag(null);
        this.title.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // listeners
        mCallback13 = new IndexedClickListener(this, 4);
        mCallback14 = new IndexedClickListener(this, 5);
        mCallback11 = new IndexedClickListener(this, 2);
        mCallback12 = new IndexedClickListener(this, 3);
        mCallback10 = new IndexedClickListener(this, 1);
        // Sets the mask to bit 38 and schedules the first executeBindings. The click listeners and
        // text watchers are attached only in that pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is read and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // With a null view model every read below is skipped. The locals keep their defaults of
        // null, false or 0, and those defaults are what get written into the views.
        FlightLegViewModel viewModel = mViewModel;
        LiveData<String> viewModelReturnDateFlexText = null;
        String viewModelReturnDateFlexTextValue = null;
        LiveData<String> viewModelDepartureDateFlexText = null;
        String viewModelDepartureDateFlexTextValue = null;
        View.OnTouchListener viewModelOnListTouchListener = null;
        SmartyResultsAdapter viewModelSmartyAdapter = null;
        View.OnFocusChangeListener viewModelOnDestinationFocusChange = null;
        View.OnTouchListener viewModelEditTextTouchListener = null;
        View.OnFocusChangeListener viewModelOnOriginFocusChange = null;
        View.OnLayoutChangeListener viewModelOnLayoutUpdateListener = null;
        LiveData<String> viewModelDestinationAirportCodeAndFullDisplayNameText = null;
        String viewModelDestinationAirportCodeAndFullDisplayNameTextValue = null;
        LiveData<Boolean> viewModelDatesVisible = null;
        Boolean viewModelDatesVisibleValue = null;
        LiveData<String> viewModelTitle = null;
        String viewModelTitleValue = null;
        LiveData<String> viewModelDepartureDateText = null;
        String viewModelDepartureDateTextValue = null;
        LiveData<Integer> viewModelDestinationHintTextColor = null;
        Integer viewModelDestinationHintTextColorValue = null;
        LiveData<Boolean> viewModelDestinationNearbyVisible = null;
        Boolean viewModelDestinationNearbyVisibleValue = null;
        LiveData<Boolean> viewModelDeleteButtonEnabled = null;
        boolean viewModelDeleteButtonEnabledValue = false;
        LiveData<Boolean> viewModelSwapButtonVisible = null;
        Boolean viewModelSwapButtonVisibleValue = null;
        LiveData<String> viewModelReturnDateText = null;
        String viewModelReturnDateTextValue = null;
        LiveData<String> viewModelOriginLayoutContentDesc = null;
        String viewModelOriginLayoutContentDescValue = null;
        LiveData<String> viewModelOriginAirportCodeAndFullDisplayNameText = null;
        String viewModelOriginAirportCodeAndFullDisplayNameTextValue = null;
        LiveData<Boolean> viewModelOriginLiveFocus = null;
        boolean viewModelOriginLiveFocusValue = false;
        LiveData<Boolean> viewModelProgressVisible = null;
        Boolean viewModelProgressVisibleValue = null;
        LiveData<String> viewModelOriginAirportCodeAndFullDisplayNameTextContentDescription = null;
        String viewModelOriginAirportCodeAndFullDisplayNameTextContentDescriptionValue = null;
        LiveData<Boolean> viewModelDepartureRalviLorVisible = null;
        Boolean viewModelDepartureRalviLorVisibleValue = null;
        LiveData<Boolean> viewModelScrollToTop = null;
        boolean viewModelScrollToTopValue = false;
        LiveData<String> viewModelOriginText = null;
        String viewModelOriginTextValue = null;
        LiveData<Integer> viewModelRalviLorTextColor = null;
        int viewModelRalviLorTextColorValue = 0;
        LiveData<String> viewModelDestinationText = null;
        String viewModelDestinationTextValue = null;
        LiveData<String> viewModelOriginHint = null;
        String viewModelOriginHintValue = null;
        LiveData<Integer> viewModelOriginTextColor = null;
        int viewModelOriginTextColorValue = 0;
        LiveData<Boolean> viewModelReturnRalviLorVisible = null;
        Boolean viewModelReturnRalviLorVisibleValue = null;
        LiveData<String> viewModelDestinationLayoutContentDesc = null;
        String viewModelDestinationLayoutContentDescValue = null;
        LiveData<String> viewModelDestinationAirportCodeAndFullDisplayNameTextContentDescription = null;
        String viewModelDestinationAirportCodeAndFullDisplayNameTextContentDescriptionValue = null;
        LiveData<Integer> viewModelDatesTextColor = null;
        int viewModelDatesTextColorValue = 0;
        LiveData<String> viewModelDestinationHint = null;
        String viewModelDestinationHintValue = null;
        LiveData<Boolean> viewModelHeaderVisible = null;
        Boolean viewModelHeaderVisibleValue = null;
        LiveData<Boolean> viewModelDestinationLiveFocus = null;
        boolean viewModelDestinationLiveFocusValue = false;
        LiveData<Boolean> viewModelVisible = null;
        Boolean viewModelVisibleValue = null;
        LiveData<Integer> viewModelOriginHintTextColor = null;
        Integer viewModelOriginHintTextColorValue = null;
        LiveData<Boolean> viewModelReturnDateVisible = null;
        Boolean viewModelReturnDateVisibleValue = null;
        LiveData<Boolean> viewModelSmartyVisible = null;
        Boolean viewModelSmartyVisibleValue = null;
        LiveData<Integer> viewModelHeight = null;
        int viewModelHeightValue = 0;
        LiveData<Boolean> viewModelOriginNearbyVisible = null;
        Boolean viewModelOriginNearbyVisibleValue = null;
        LiveData<Integer> viewModelDestinationTextColor = null;
        int viewModelDestinationTextColorValue = 0;

        // 0x7fffffffff covers bits 0 to 38, every bit this class uses, so the whole read phase is
        // skipped when nothing is dirty.
        if ((dirtyFlags & 0x7fffffffffL) != 0) {
            // Entered when returnDateFlexText changed (bit 0) or when the view model or everything
            // was invalidated (bits 37 and 38).
            if ((dirtyFlags & 0x6000000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.returnDateFlexText
                    viewModelReturnDateFlexText = viewModel.getReturnDateFlexText();
                }
                // Runs even when the value is null. Passing null drops the observer held in slot
                // 0, so a LiveData from an earlier view model stops triggering rebinds. Slot 0
                // must match case 0 in onFieldChange.
                updateLiveDataRegistration(0, viewModelReturnDateFlexText);
                if (viewModelReturnDateFlexText != null) {
                    // read viewModel.returnDateFlexText.getValue()
                    viewModelReturnDateFlexTextValue = viewModelReturnDateFlexText.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.departureDateFlexText
                    viewModelDepartureDateFlexText = viewModel.getDepartureDateFlexText();
                }
                // Slot 1 must match case 1 in onFieldChange and the 0x2 bit set by
                // onChangeViewModelDepartureDateFlexText.
                updateLiveDataRegistration(1, viewModelDepartureDateFlexText);
                if (viewModelDepartureDateFlexText != null) {
                    // read viewModel.departureDateFlexText.getValue()
                    viewModelDepartureDateFlexTextValue = viewModelDepartureDateFlexText.getValue();
                }
            }
            // These six values are plain listeners and an adapter, not LiveData, so nothing
            // observes them. They are re-read only when the view model is replaced or everything
            // is invalidated; a view model that swaps them later is not noticed until then.
            if ((dirtyFlags & 0x6000000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onListTouchListener
                    viewModelOnListTouchListener = viewModel.getOnListTouchListener();
                    // read viewModel.smartyAdapter
                    viewModelSmartyAdapter = viewModel.getSmartyAdapter();
                    // read viewModel.onDestinationFocusChange
                    viewModelOnDestinationFocusChange = viewModel.getOnDestinationFocusChange();
                    // read viewModel.editTextTouchListener
                    viewModelEditTextTouchListener = viewModel.getEditTextTouchListener();
                    // read viewModel.onOriginFocusChange
                    viewModelOnOriginFocusChange = viewModel.getOnOriginFocusChange();
                    // read viewModel.onLayoutUpdateListener()
                    viewModelOnLayoutUpdateListener = viewModel.onLayoutUpdateListener();
                }
            }
            if ((dirtyFlags & 0x6000000004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.destinationAirportCodeAndFullDisplayNameText
                    viewModelDestinationAirportCodeAndFullDisplayNameText = viewModel.getDestinationAirportCodeAndFullDisplayNameText();
                }
                // Registration slots run 0 to 36 in the same order as the dirty bits, so slot n
                // always pairs with bit 1 << n. Here slot 2 pairs with bit 0x4.
                updateLiveDataRegistration(2, viewModelDestinationAirportCodeAndFullDisplayNameText);
                if (viewModelDestinationAirportCodeAndFullDisplayNameText != null) {
                    // read viewModel.destinationAirportCodeAndFullDisplayNameText.getValue()
                    viewModelDestinationAirportCodeAndFullDisplayNameTextValue = viewModelDestinationAirportCodeAndFullDisplayNameText.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.datesVisible
                    viewModelDatesVisible = viewModel.getDatesVisible();
                }
                // datesVisible stays a boxed Boolean and may remain null; it is passed to
                // ViewVisibilityUtils.setViewVisible without unboxing.
                updateLiveDataRegistration(3, viewModelDatesVisible);
                if (viewModelDatesVisible != null) {
                    // read viewModel.datesVisible.getValue()
                    viewModelDatesVisibleValue = viewModelDatesVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(4, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.departureDateText
                    viewModelDepartureDateText = viewModel.getDepartureDateText();
                }
                updateLiveDataRegistration(5, viewModelDepartureDateText);
                if (viewModelDepartureDateText != null) {
                    // read viewModel.departureDateText.getValue()
                    viewModelDepartureDateTextValue = viewModelDepartureDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.destinationHintTextColor
                    viewModelDestinationHintTextColor = viewModel.getDestinationHintTextColor();
                }
                // The hint color stays a boxed Integer, so a null value reaches
                // TextViewUtils.setHintColorResId as null rather than 0.
                updateLiveDataRegistration(6, viewModelDestinationHintTextColor);
                if (viewModelDestinationHintTextColor != null) {
                    // read viewModel.destinationHintTextColor.getValue()
                    viewModelDestinationHintTextColorValue = viewModelDestinationHintTextColor.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.destinationNearbyVisible
                    viewModelDestinationNearbyVisible = viewModel.getDestinationNearbyVisible();
                }
                updateLiveDataRegistration(7, viewModelDestinationNearbyVisible);
                if (viewModelDestinationNearbyVisible != null) {
                    // read viewModel.destinationNearbyVisible.getValue()
                    viewModelDestinationNearbyVisibleValue = viewModelDestinationNearbyVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.deleteButtonEnabled
                    viewModelDeleteButtonEnabled = viewModel.getDeleteButtonEnabled();
                }
                updateLiveDataRegistration(8, viewModelDeleteButtonEnabled);
                // safeUnbox turns a null Boolean into false, so a view model with no value yet
                // leaves the close button disabled.
                if (viewModelDeleteButtonEnabled != null) {
                    // read viewModel.deleteButtonEnabled.getValue()
                    viewModelDeleteButtonEnabledValue = ViewDataBinding.safeUnbox(viewModelDeleteButtonEnabled.getValue());
                }
            }
            if ((dirtyFlags & 0x6000000200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.swapButtonVisible
                    viewModelSwapButtonVisible = viewModel.getSwapButtonVisible();
                }
                updateLiveDataRegistration(9, viewModelSwapButtonVisible);
                if (viewModelSwapButtonVisible != null) {
                    // read viewModel.swapButtonVisible.getValue()
                    viewModelSwapButtonVisibleValue = viewModelSwapButtonVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.returnDateText
                    viewModelReturnDateText = viewModel.getReturnDateText();
                }
                updateLiveDataRegistration(10, viewModelReturnDateText);
                if (viewModelReturnDateText != null) {
                    // read viewModel.returnDateText.getValue()
                    viewModelReturnDateTextValue = viewModelReturnDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x6000000800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.originLayoutContentDesc
                    viewModelOriginLayoutContentDesc = viewModel.getOriginLayoutContentDesc();
                }
                updateLiveDataRegistration(11, viewModelOriginLayoutContentDesc);
                if (viewModelOriginLayoutContentDesc != null) {
                    // read viewModel.originLayoutContentDesc.getValue()
                    viewModelOriginLayoutContentDescValue = viewModelOriginLayoutContentDesc.getValue();
                }
            }
            if ((dirtyFlags & 0x6000001000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.originAirportCodeAndFullDisplayNameText
                    viewModelOriginAirportCodeAndFullDisplayNameText = viewModel.getOriginAirportCodeAndFullDisplayNameText();
                }
                updateLiveDataRegistration(12, viewModelOriginAirportCodeAndFullDisplayNameText);
                if (viewModelOriginAirportCodeAndFullDisplayNameText != null) {
                    // read viewModel.originAirportCodeAndFullDisplayNameText.getValue()
                    viewModelOriginAirportCodeAndFullDisplayNameTextValue = viewModelOriginAirportCodeAndFullDisplayNameText.getValue();
                }
            }
            if ((dirtyFlags & 0x6000002000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.originLiveFocus
                    viewModelOriginLiveFocus = viewModel.getOriginLiveFocus();
                }
                updateLiveDataRegistration(13, viewModelOriginLiveFocus);
                // A null focus value unboxes to false before it reaches
                // ViewVisibilityUtils.setFocus.
                if (viewModelOriginLiveFocus != null) {
                    // read viewModel.originLiveFocus.getValue()
                    viewModelOriginLiveFocusValue = ViewDataBinding.safeUnbox(viewModelOriginLiveFocus.getValue());
                }
            }
            if ((dirtyFlags & 0x6000004000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressVisible
                    viewModelProgressVisible = viewModel.getProgressVisible();
                }
                updateLiveDataRegistration(14, viewModelProgressVisible);
                if (viewModelProgressVisible != null) {
                    // read viewModel.progressVisible.getValue()
                    viewModelProgressVisibleValue = viewModelProgressVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6000008000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.originAirportCodeAndFullDisplayNameTextContentDescription
                    viewModelOriginAirportCodeAndFullDisplayNameTextContentDescription = viewModel.getOriginAirportCodeAndFullDisplayNameTextContentDescription();
                }
                updateLiveDataRegistration(15, viewModelOriginAirportCodeAndFullDisplayNameTextContentDescription);
                if (viewModelOriginAirportCodeAndFullDisplayNameTextContentDescription != null) {
                    // read viewModel.originAirportCodeAndFullDisplayNameTextContentDescription.getValue()
                    viewModelOriginAirportCodeAndFullDisplayNameTextContentDescriptionValue = viewModelOriginAirportCodeAndFullDisplayNameTextContentDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x6000010000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.departureRalviLorVisible
                    viewModelDepartureRalviLorVisible = viewModel.getDepartureRalviLorVisible();
                }
                updateLiveDataRegistration(16, viewModelDepartureRalviLorVisible);
                if (viewModelDepartureRalviLorVisible != null) {
                    // read viewModel.departureRalviLorVisible.getValue()
                    viewModelDepartureRalviLorVisibleValue = viewModelDepartureRalviLorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6000020000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.scrollToTop
                    viewModelScrollToTop = viewModel.getScrollToTop();
                }
                // A null scrollToTop value becomes false through safeUnbox.
                updateLiveDataRegistration(17, viewModelScrollToTop);
                if (viewModelScrollToTop != null) {
                    // read viewModel.scrollToTop.getValue()
                    viewModelScrollToTopValue = ViewDataBinding.safeUnbox(viewModelScrollToTop.getValue());
                }
            }
            if ((dirtyFlags & 0x6000040000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.originText
                    viewModelOriginText = viewModel.getOriginText();
                }
                updateLiveDataRegistration(18, viewModelOriginText);
                if (viewModelOriginText != null) {
                    // read viewModel.originText.getValue()
                    viewModelOriginTextValue = viewModelOriginText.getValue();
                }
            }
            if ((dirtyFlags & 0x6000080000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.ralviLorTextColor
                    viewModelRalviLorTextColor = viewModel.getRalviLorTextColor();
                }
                updateLiveDataRegistration(19, viewModelRalviLorTextColor);
                // Text color values are unboxed with safeUnbox, so null becomes 0. That 0 is what
                // TextViewStyler.setTextColorId then receives.
                if (viewModelRalviLorTextColor != null) {
                    // read viewModel.ralviLorTextColor.getValue()
                    viewModelRalviLorTextColorValue = ViewDataBinding.safeUnbox(viewModelRalviLorTextColor.getValue());
                }
            }
            if ((dirtyFlags & 0x6000100000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.destinationText
                    viewModelDestinationText = viewModel.getDestinationText();
                }
                updateLiveDataRegistration(20, viewModelDestinationText);
                if (viewModelDestinationText != null) {
                    // read viewModel.destinationText.getValue()
                    viewModelDestinationTextValue = viewModelDestinationText.getValue();
                }
            }
            if ((dirtyFlags & 0x6000200000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.originHint
                    viewModelOriginHint = viewModel.getOriginHint();
                }
                updateLiveDataRegistration(21, viewModelOriginHint);
                if (viewModelOriginHint != null) {
                    // read viewModel.originHint.getValue()
                    viewModelOriginHintValue = viewModelOriginHint.getValue();
                }
            }
            if ((dirtyFlags & 0x6000400000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.originTextColor
                    viewModelOriginTextColor = viewModel.getOriginTextColor();
                }
                updateLiveDataRegistration(22, viewModelOriginTextColor);
                if (viewModelOriginTextColor != null) {
                    // read viewModel.originTextColor.getValue()
                    viewModelOriginTextColorValue = ViewDataBinding.safeUnbox(viewModelOriginTextColor.getValue());
                }
            }
            if ((dirtyFlags & 0x6000800000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.returnRalviLorVisible
                    viewModelReturnRalviLorVisible = viewModel.getReturnRalviLorVisible();
                }
                updateLiveDataRegistration(23, viewModelReturnRalviLorVisible);
                if (viewModelReturnRalviLorVisible != null) {
                    // read viewModel.returnRalviLorVisible.getValue()
                    viewModelReturnRalviLorVisibleValue = viewModelReturnRalviLorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6001000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.destinationLayoutContentDesc
                    viewModelDestinationLayoutContentDesc = viewModel.getDestinationLayoutContentDesc();
                }
                updateLiveDataRegistration(24, viewModelDestinationLayoutContentDesc);
                if (viewModelDestinationLayoutContentDesc != null) {
                    // read viewModel.destinationLayoutContentDesc.getValue()
                    viewModelDestinationLayoutContentDescValue = viewModelDestinationLayoutContentDesc.getValue();
                }
            }
            if ((dirtyFlags & 0x6002000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.destinationAirportCodeAndFullDisplayNameTextContentDescription
                    viewModelDestinationAirportCodeAndFullDisplayNameTextContentDescription = viewModel.getDestinationAirportCodeAndFullDisplayNameTextContentDescription();
                }
                updateLiveDataRegistration(25, viewModelDestinationAirportCodeAndFullDisplayNameTextContentDescription);
                if (viewModelDestinationAirportCodeAndFullDisplayNameTextContentDescription != null) {
                    // read viewModel.destinationAirportCodeAndFullDisplayNameTextContentDescription.getValue()
                    viewModelDestinationAirportCodeAndFullDisplayNameTextContentDescriptionValue = viewModelDestinationAirportCodeAndFullDisplayNameTextContentDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x6004000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.datesTextColor
                    viewModelDatesTextColor = viewModel.getDatesTextColor();
                }
                updateLiveDataRegistration(26, viewModelDatesTextColor);
                if (viewModelDatesTextColor != null) {
                    // read viewModel.datesTextColor.getValue()
                    viewModelDatesTextColorValue = ViewDataBinding.safeUnbox(viewModelDatesTextColor.getValue());
                }
            }
            if ((dirtyFlags & 0x6008000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.destinationHint
                    viewModelDestinationHint = viewModel.getDestinationHint();
                }
                updateLiveDataRegistration(27, viewModelDestinationHint);
                if (viewModelDestinationHint != null) {
                    // read viewModel.destinationHint.getValue()
                    viewModelDestinationHintValue = viewModelDestinationHint.getValue();
                }
            }
            if ((dirtyFlags & 0x6010000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.headerVisible
                    viewModelHeaderVisible = viewModel.getHeaderVisible();
                }
                updateLiveDataRegistration(28, viewModelHeaderVisible);
                if (viewModelHeaderVisible != null) {
                    // read viewModel.headerVisible.getValue()
                    viewModelHeaderVisibleValue = viewModelHeaderVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6020000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.destinationLiveFocus
                    viewModelDestinationLiveFocus = viewModel.getDestinationLiveFocus();
                }
                updateLiveDataRegistration(29, viewModelDestinationLiveFocus);
                if (viewModelDestinationLiveFocus != null) {
                    // read viewModel.destinationLiveFocus.getValue()
                    viewModelDestinationLiveFocusValue = ViewDataBinding.safeUnbox(viewModelDestinationLiveFocus.getValue());
                }
            }
            if ((dirtyFlags & 0x6040000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }
                updateLiveDataRegistration(30, viewModelVisible);
                if (viewModelVisible != null) {
                    // read viewModel.visible.getValue()
                    viewModelVisibleValue = viewModelVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6080000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.originHintTextColor
                    viewModelOriginHintTextColor = viewModel.getOriginHintTextColor();
                }
                updateLiveDataRegistration(31, viewModelOriginHintTextColor);
                if (viewModelOriginHintTextColor != null) {
                    // read viewModel.originHintTextColor.getValue()
                    viewModelOriginHintTextColorValue = viewModelOriginHintTextColor.getValue();
                }
            }
            if ((dirtyFlags & 0x6100000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.returnDateVisible
                    viewModelReturnDateVisible = viewModel.getReturnDateVisible();
                }
                // Slot 32 and above need bits past 32; the masks use long literals, such as
                // 0x100000000L, so these shifts do not overflow an int.
                updateLiveDataRegistration(32, viewModelReturnDateVisible);
                if (viewModelReturnDateVisible != null) {
                    // read viewModel.returnDateVisible.getValue()
                    viewModelReturnDateVisibleValue = viewModelReturnDateVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6200000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.smartyVisible
                    viewModelSmartyVisible = viewModel.getSmartyVisible();
                }
                updateLiveDataRegistration(33, viewModelSmartyVisible);
                if (viewModelSmartyVisible != null) {
                    // read viewModel.smartyVisible.getValue()
                    viewModelSmartyVisibleValue = viewModelSmartyVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x6400000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.height
                    viewModelHeight = viewModel.getHeight();
                }
                // A null height becomes 0 through safeUnbox and is passed to
                // ViewVisibilityUtils.setLayoutHeight as such.
                updateLiveDataRegistration(34, viewModelHeight);
                if (viewModelHeight != null) {
                    // read viewModel.height.getValue()
                    viewModelHeightValue = ViewDataBinding.safeUnbox(viewModelHeight.getValue());
                }
            }
            if ((dirtyFlags & 0x6800000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.originNearbyVisible
                    viewModelOriginNearbyVisible = viewModel.getOriginNearbyVisible();
                }
                updateLiveDataRegistration(35, viewModelOriginNearbyVisible);
                if (viewModelOriginNearbyVisible != null) {
                    // read viewModel.originNearbyVisible.getValue()
                    viewModelOriginNearbyVisibleValue = viewModelOriginNearbyVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x7000000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.destinationTextColor
                    viewModelDestinationTextColor = viewModel.getDestinationTextColor();
                }
                // Slot 36 is the last one. It pairs with 0x1000000000, the highest LiveData bit,
                // which is why the superclass was given a count of 37.
                updateLiveDataRegistration(36, viewModelDestinationTextColor);
                if (viewModelDestinationTextColor != null) {
                    // read viewModel.destinationTextColor.getValue()
                    viewModelDestinationTextColorValue = ViewDataBinding.safeUnbox(viewModelDestinationTextColor.getValue());
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6100000000L) != 0) {
            // One returnDateVisible value drives both dash and returnDateLayout, so the two are
            // always shown or hidden together.
            ViewVisibilityUtils.setViewVisible(this.dash, viewModelReturnDateVisibleValue);
            ViewVisibilityUtils.setViewVisible(this.returnDateLayout, viewModelReturnDateVisibleValue);
        }
        // Only bit 38 passes this mask, so these listeners are attached when invalidateAll runs
        // and not when a new view model is set. They read mViewModel at click or text-change time,
        // so they still reach the current view model.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            this.datesLayout.setOnClickListener(mCallback14);
            // The null before-change, on-change and after-change arguments mean only the inverse
            // listener is attached to this view.
            TextViewBindingAdapter.setTextWatcher(this.departureDate, null, null, null, departureDateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.departureRalviLor, null, null, null, departureFlexDateandroidTextAttrChanged);
            this.destinationLayout.setOnClickListener(mCallback12);
            this.mboundView2.setOnClickListener(mCallback10);
            this.originLayout.setOnClickListener(mCallback11);
            TextViewBindingAdapter.setTextWatcher(this.returnDate, null, null, null, returnDateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.returnRalviLor, null, null, null, returnFlexDateandroidTextAttrChanged);
            this.swap.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x6000000008L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.datesLayout, viewModelDatesVisibleValue);
        }
        if ((dirtyFlags & 0x6000000020L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // This stops a loop with the inverse listener and keeps the cursor in place while the
            // user types.
            TextViewBindingAdapter.setText(this.departureDate, viewModelDepartureDateTextValue);
        }
        if ((dirtyFlags & 0x6004000000L) != 0) {
            // The single datesTextColor value colors both departureDate and returnDate.
            TextViewStyler.setTextColorId(this.departureDate, viewModelDatesTextColorValue);
            TextViewStyler.setTextColorId(this.returnDate, viewModelDatesTextColorValue);
        }
        if ((dirtyFlags & 0x6000000002L) != 0) {
            TextViewBindingAdapter.setText(this.departureRalviLor, viewModelDepartureDateFlexTextValue);
        }
        if ((dirtyFlags & 0x6000080000L) != 0) {
            // The single ralviLorTextColor value colors both departureRalviLor and returnRalviLor.
            TextViewStyler.setTextColorId(this.departureRalviLor, viewModelRalviLorTextColorValue);
            TextViewStyler.setTextColorId(this.returnRalviLor, viewModelRalviLorTextColorValue);
        }
        if ((dirtyFlags & 0x6000010000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.departureRalviLor, viewModelDepartureRalviLorVisibleValue);
        }
        if ((dirtyFlags & 0x6000000004L) != 0) {
            TextViewBindingAdapter.setText(this.destinationCodeAndAndFullName, viewModelDestinationAirportCodeAndFullDisplayNameTextValue);
        }
        // Runs only when the build SDK value reported by ViewDataBinding is at least 4, in
        // addition to the dirty check.
        if ((dirtyFlags & 0x6002000000L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.destinationCodeAndAndFullName.setContentDescription(viewModelDestinationAirportCodeAndFullDisplayNameTextContentDescriptionValue);
        }
        if ((dirtyFlags & 0x6001000000L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.destinationLayout.setContentDescription(viewModelDestinationLayoutContentDescValue);
        }
        if ((dirtyFlags & 0x6020000000L) != 0) {
            // The focus state is pushed onto destinationLayout, the container, not onto the
            // destinationName text field.
            ViewVisibilityUtils.setFocus(this.destinationLayout, viewModelDestinationLiveFocusValue);
        }
        if ((dirtyFlags & 0x6000100000L) != 0) {
            TextViewBindingAdapter.setText(this.destinationName, viewModelDestinationTextValue);
        }
        if ((dirtyFlags & 0x6008000000L) != 0) {
            this.destinationName.setHint(viewModelDestinationHintValue);
        }
        if ((dirtyFlags & 0x6000000040L) != 0) {
            TextViewUtils.setHintColorResId(this.destinationName, viewModelDestinationHintTextColorValue);
        }
        // Computed once and reused at the end of the method, so the stored old listener is updated
        // in the same pass as the views.
        long viewModelDirtyFlags = dirtyFlags & 0x6000000000L;
        if (viewModelDirtyFlags != 0) {
            this.destinationName.setOnFocusChangeListener(viewModelOnDestinationFocusChange);
            // The same edit-text touch listener from the view model is put on both destinationName
            // and originName.
            ViewVisibilityUtils.setOnTouchListener(this.destinationName, viewModelEditTextTouchListener);
            // Passing the previously stored listener lets the adapter remove it before adding the
            // new one. The stored value is only changed after this call, at the end of the method.
            ViewBindingAdapter.setOnLayoutChangeListener(this.mboundView0, mOldViewModelOnLayoutUpdateListener, viewModelOnLayoutUpdateListener);
            this.originName.setOnFocusChangeListener(viewModelOnOriginFocusChange);
            ViewVisibilityUtils.setOnTouchListener(this.originName, viewModelEditTextTouchListener);
            ViewVisibilityUtils.setOnTouchListener(this.smarty, viewModelOnListTouchListener);
            // The adapter is set through the RecyclerViewBindings class in the
            // appbase.ui.component package, not through the imported class of the same name used
            // for scrollToTop below.
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.setRecyclerViewAdapter(this.smarty, viewModelSmartyAdapter);
        }
        if ((dirtyFlags & 0x7000000000L) != 0) {
            // destinationTextColor colors both destinationName and destinationNearby.
            TextViewStyler.setTextColorId(this.destinationName, viewModelDestinationTextColorValue);
            TextViewStyler.setTextColorId(this.destinationNearby, viewModelDestinationTextColorValue);
        }
        if ((dirtyFlags & 0x6000000080L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.destinationNearby, viewModelDestinationNearbyVisibleValue);
        }
        if ((dirtyFlags & 0x6400000000L) != 0) {
            // Height and visibility are both set on the root layout, each under its own bit.
            ViewVisibilityUtils.setLayoutHeight(this.mboundView0, viewModelHeightValue);
        }
        if ((dirtyFlags & 0x6040000000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.mboundView0, viewModelVisibleValue);
        }
        if ((dirtyFlags & 0x6000000100L) != 0) {
            this.mboundView2.setEnabled(viewModelDeleteButtonEnabledValue);
        }
        if ((dirtyFlags & 0x6010000000L) != 0) {
            // headerVisible drives both the close image and the title, so they always share one
            // visibility.
            ViewVisibilityUtils.setViewVisible(this.mboundView2, viewModelHeaderVisibleValue);
            ViewVisibilityUtils.setViewVisible(this.title, viewModelHeaderVisibleValue);
        }
        if ((dirtyFlags & 0x6000004000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.mboundView20, viewModelProgressVisibleValue);
        }
        if ((dirtyFlags & 0x6000001000L) != 0) {
            TextViewBindingAdapter.setText(this.originCodeAndFullName, viewModelOriginAirportCodeAndFullDisplayNameTextValue);
        }
        if ((dirtyFlags & 0x6000008000L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.originCodeAndFullName.setContentDescription(viewModelOriginAirportCodeAndFullDisplayNameTextContentDescriptionValue);
        }
        if ((dirtyFlags & 0x6000000800L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.originLayout.setContentDescription(viewModelOriginLayoutContentDescValue);
        }
        if ((dirtyFlags & 0x6000002000L) != 0) {
            // As on the destination side, focus is applied to the container, originLayout.
            ViewVisibilityUtils.setFocus(this.originLayout, viewModelOriginLiveFocusValue);
        }
        if ((dirtyFlags & 0x6000040000L) != 0) {
            TextViewBindingAdapter.setText(this.originName, viewModelOriginTextValue);
        }
        if ((dirtyFlags & 0x6000200000L) != 0) {
            this.originName.setHint(viewModelOriginHintValue);
        }
        if ((dirtyFlags & 0x6080000000L) != 0) {
            TextViewUtils.setHintColorResId(this.originName, viewModelOriginHintTextColorValue);
        }
        if ((dirtyFlags & 0x6000400000L) != 0) {
            // originTextColor colors originName and originNearby together.
            TextViewStyler.setTextColorId(this.originName, viewModelOriginTextColorValue);
            TextViewStyler.setTextColorId(this.originNearby, viewModelOriginTextColorValue);
        }
        if ((dirtyFlags & 0x6800000000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.originNearby, viewModelOriginNearbyVisibleValue);
        }
        if ((dirtyFlags & 0x6000000400L) != 0) {
            TextViewBindingAdapter.setText(this.returnDate, viewModelReturnDateTextValue);
        }
        if ((dirtyFlags & 0x6000000001L) != 0) {
            TextViewBindingAdapter.setText(this.returnRalviLor, viewModelReturnDateFlexTextValue);
        }
        if ((dirtyFlags & 0x6000800000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.returnRalviLor, viewModelReturnRalviLorVisibleValue);
        }
        if ((dirtyFlags & 0x6000020000L) != 0) {
            // Uses the imported tooling RecyclerViewBindings; false is passed when the value is
            // null.
            RecyclerViewBindings.setScrollToTop(this.smarty, viewModelScrollToTopValue);
        }
        if ((dirtyFlags & 0x6200000000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.smarty, viewModelSmartyVisibleValue);
        }
        if ((dirtyFlags & 0x6000000200L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.swap, viewModelSwapButtonVisibleValue);
        }
        if ((dirtyFlags & 0x6000000010L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleValue);
        }
        // Stored only in passes where the view-model listeners were rebound, which keeps this
        // field equal to the listener now attached to mboundView0.
        if (viewModelDirtyFlags != 0) {
            mOldViewModelOnLayoutUpdateListener = viewModelOnLayoutUpdateListener;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        switch (sourceId) {
            // Index 1 is mCallback10, the listener on mboundView2.
            case 1:
            {
                FlightLegViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
            }
            // Index 2 is mCallback11, the listener on originLayout.
            case 2:
            {
                FlightLegViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onOriginClick();
                }
                break;
            }
            // Index 3 is mCallback12, the listener on destinationLayout.
            case 3:
            {
                FlightLegViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onDestinationClick();
                }
                break;
            }
            // Index 4 is mCallback13, the listener on the swap view.
            case 4:
            {
                FlightLegViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSwapClick();
                }
                break;
            }
            // Index 5 is mCallback14, the listener on datesLayout.
            case 5:
            {
                FlightLegViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onDatesClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000000000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((FlightLegViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FlightLegViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000000000L;
        }
        // Uses the same id 56 that setVariable accepts, so observers of this binding learn that
        // the view model changed.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelReturnDateFlexText(((MutableLiveData<String>) object), fieldId);
            case 1:
                return onChangeViewModelDepartureDateFlexText(((MutableLiveData<String>) object), fieldId);
            case 2:
                return onChangeViewModelDestinationAirportCodeAndFullDisplayNameText(((MutableLiveData<String>) object), fieldId);
            case 3:
                return onChangeViewModelDatesVisible(((MutableLiveData<Boolean>) object), fieldId);
            case 4:
                return onChangeViewModelTitle(((MutableLiveData<String>) object), fieldId);
            case 5:
                return onChangeViewModelDepartureDateText(((MutableLiveData<String>) object), fieldId);
            case 6:
                return onChangeViewModelDestinationHintTextColor(((MutableLiveData<Integer>) object), fieldId);
            case 7:
                return onChangeViewModelDestinationNearbyVisible(((MutableLiveData<Boolean>) object), fieldId);
            case 8:
                return onChangeViewModelDeleteButtonEnabled(((MutableLiveData<Boolean>) object), fieldId);
            case 9:
                return onChangeViewModelSwapButtonVisible(((MutableLiveData<Boolean>) object), fieldId);
            case 10:
                return onChangeViewModelReturnDateText(((MutableLiveData<String>) object), fieldId);
            case 11:
                return onChangeViewModelOriginLayoutContentDesc(((MutableLiveData<String>) object), fieldId);
            case 12:
                return onChangeViewModelOriginAirportCodeAndFullDisplayNameText(((MutableLiveData<String>) object), fieldId);
            case 13:
                return onChangeViewModelOriginLiveFocus(((MutableLiveData<Boolean>) object), fieldId);
            case 14:
                return onChangeViewModelProgressVisible(((MutableLiveData<Boolean>) object), fieldId);
            case 15:
                // Slots 15 and 25 are cast to plain LiveData, matching the LiveData parameter type
                // their handlers declare.
                return onChangeViewModelOriginAirportCodeAndFullDisplayNameTextContentDescription(((LiveData<String>) object), fieldId);
            case 16:
                return onChangeViewModelDepartureRalviLorVisible(((MutableLiveData<Boolean>) object), fieldId);
            case 17:
                return onChangeViewModelScrollToTop(((MutableLiveData<Boolean>) object), fieldId);
            case 18:
                return onChangeViewModelOriginText(((MutableLiveData<String>) object), fieldId);
            case 19:
                return onChangeViewModelRalviLorTextColor(((MutableLiveData<Integer>) object), fieldId);
            case 20:
                return onChangeViewModelDestinationText(((MutableLiveData<String>) object), fieldId);
            case 21:
                return onChangeViewModelOriginHint(((MutableLiveData<String>) object), fieldId);
            case 22:
                return onChangeViewModelOriginTextColor(((MutableLiveData<Integer>) object), fieldId);
            case 23:
                return onChangeViewModelReturnRalviLorVisible(((MutableLiveData<Boolean>) object), fieldId);
            case 24:
                return onChangeViewModelDestinationLayoutContentDesc(((MutableLiveData<String>) object), fieldId);
            case 25:
                return onChangeViewModelDestinationAirportCodeAndFullDisplayNameTextContentDescription(((LiveData<String>) object), fieldId);
            case 26:
                return onChangeViewModelDatesTextColor(((MutableLiveData<Integer>) object), fieldId);
            case 27:
                return onChangeViewModelDestinationHint(((MutableLiveData<String>) object), fieldId);
            case 28:
                return onChangeViewModelHeaderVisible(((MutableLiveData<Boolean>) object), fieldId);
            case 29:
                return onChangeViewModelDestinationLiveFocus(((MutableLiveData<Boolean>) object), fieldId);
            case 30:
                return onChangeViewModelVisible(((MutableLiveData<Boolean>) object), fieldId);
            case 31:
                return onChangeViewModelOriginHintTextColor(((MutableLiveData<Integer>) object), fieldId);
            case 32:
                return onChangeViewModelReturnDateVisible(((MutableLiveData<Boolean>) object), fieldId);
            case 33:
                return onChangeViewModelSmartyVisible(((MutableLiveData<Boolean>) object), fieldId);
            case 34:
                return onChangeViewModelHeight(((MutableLiveData<Integer>) object), fieldId);
            case 35:
                return onChangeViewModelOriginNearbyVisible(((MutableLiveData<Boolean>) object), fieldId);
            case 36:
                return onChangeViewModelDestinationTextColor(((MutableLiveData<Integer>) object), fieldId);
        }
        return false;
    }

    /**
     * Each onChange handler below works the same way: only fieldId 0 sets the slot's dirty bit and
     * returns true; any other fieldId leaves the mask alone. Here slot 0 sets 0x1, which refreshes
     * returnRalviLor's text.
     */
    private boolean onChangeViewModelReturnDateFlexText(MutableLiveData<String> ViewModelReturnDateFlexText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2, which refreshes departureRalviLor's text.
     */
    private boolean onChangeViewModelDepartureDateFlexText(MutableLiveData<String> ViewModelDepartureDateFlexText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4, which refreshes the text of destinationCodeAndAndFullName.
     */
    private boolean onChangeViewModelDestinationAirportCodeAndFullDisplayNameText(MutableLiveData<String> ViewModelDestinationAirportCodeAndFullDisplayNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, which refreshes datesLayout's visibility.
     */
    private boolean onChangeViewModelDatesVisible(MutableLiveData<Boolean> ViewModelDatesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, which refreshes the title text.
     */
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20, which refreshes departureDate's text. This includes the echo caused by the
     * user's own typing through the inverse listener.
     */
    private boolean onChangeViewModelDepartureDateText(MutableLiveData<String> ViewModelDepartureDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, which refreshes destinationName's hint color.
     */
    private boolean onChangeViewModelDestinationHintTextColor(MutableLiveData<Integer> ViewModelDestinationHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80, which refreshes destinationNearby's visibility.
     */
    private boolean onChangeViewModelDestinationNearbyVisible(MutableLiveData<Boolean> ViewModelDestinationNearbyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100, which refreshes whether mboundView2 is enabled.
     */
    private boolean onChangeViewModelDeleteButtonEnabled(MutableLiveData<Boolean> ViewModelDeleteButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200, which refreshes the swap view's visibility.
     */
    private boolean onChangeViewModelSwapButtonVisible(MutableLiveData<Boolean> ViewModelSwapButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400, which refreshes returnDate's text.
     */
    private boolean onChangeViewModelReturnDateText(MutableLiveData<String> ViewModelReturnDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800, which refreshes originLayout's content description, subject to the SDK
     * check in executeBindings.
     */
    private boolean onChangeViewModelOriginLayoutContentDesc(MutableLiveData<String> ViewModelOriginLayoutContentDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets 0x1000, which refreshes the text of originCodeAndFullName.
     */
    private boolean onChangeViewModelOriginAirportCodeAndFullDisplayNameText(MutableLiveData<String> ViewModelOriginAirportCodeAndFullDisplayNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 sets 0x2000, which reapplies focus to originLayout.
     */
    private boolean onChangeViewModelOriginLiveFocus(MutableLiveData<Boolean> ViewModelOriginLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 sets 0x4000, which refreshes mboundView20's visibility.
     */
    private boolean onChangeViewModelProgressVisible(MutableLiveData<Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 sets 0x8000, which refreshes originCodeAndFullName's content description.
     */
    private boolean onChangeViewModelOriginAirportCodeAndFullDisplayNameTextContentDescription(LiveData<String> ViewModelOriginAirportCodeAndFullDisplayNameTextContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets 0x10000, which refreshes departureRalviLor's visibility.
     */
    private boolean onChangeViewModelDepartureRalviLorVisible(MutableLiveData<Boolean> ViewModelDepartureRalviLorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 sets 0x20000, which passes scrollToTop to the smarty RecyclerView again.
     */
    private boolean onChangeViewModelScrollToTop(MutableLiveData<Boolean> ViewModelScrollToTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 sets 0x40000, which refreshes originName's text.
     */
    private boolean onChangeViewModelOriginText(MutableLiveData<String> ViewModelOriginText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 sets 0x80000, which recolors both RalviLor views.
     */
    private boolean onChangeViewModelRalviLorTextColor(MutableLiveData<Integer> ViewModelRalviLorTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 sets 0x100000, which refreshes destinationName's text.
     */
    private boolean onChangeViewModelDestinationText(MutableLiveData<String> ViewModelDestinationText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 sets 0x200000, which refreshes originName's hint.
     */
    private boolean onChangeViewModelOriginHint(MutableLiveData<String> ViewModelOriginHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 sets 0x400000, which recolors originName and originNearby.
     */
    private boolean onChangeViewModelOriginTextColor(MutableLiveData<Integer> ViewModelOriginTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23 sets 0x800000, which refreshes returnRalviLor's visibility.
     */
    private boolean onChangeViewModelReturnRalviLorVisible(MutableLiveData<Boolean> ViewModelReturnRalviLorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24 sets 0x1000000, which refreshes destinationLayout's content description.
     */
    private boolean onChangeViewModelDestinationLayoutContentDesc(MutableLiveData<String> ViewModelDestinationLayoutContentDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25 sets 0x2000000, which refreshes destinationCodeAndAndFullName's content description.
     */
    private boolean onChangeViewModelDestinationAirportCodeAndFullDisplayNameTextContentDescription(LiveData<String> ViewModelDestinationAirportCodeAndFullDisplayNameTextContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26 sets 0x4000000, which recolors departureDate and returnDate.
     */
    private boolean onChangeViewModelDatesTextColor(MutableLiveData<Integer> ViewModelDatesTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27 sets 0x8000000, which refreshes destinationName's hint.
     */
    private boolean onChangeViewModelDestinationHint(MutableLiveData<String> ViewModelDestinationHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28 sets 0x10000000, which refreshes the visibility of both mboundView2 and title.
     */
    private boolean onChangeViewModelHeaderVisible(MutableLiveData<Boolean> ViewModelHeaderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29 sets 0x20000000, which reapplies focus to destinationLayout.
     */
    private boolean onChangeViewModelDestinationLiveFocus(MutableLiveData<Boolean> ViewModelDestinationLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30 sets 0x40000000, which refreshes the root layout's visibility.
     */
    private boolean onChangeViewModelVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 31 sets 0x80000000L, the first bit past the int range; the L suffix keeps it a positive
     * long.
     */
    private boolean onChangeViewModelOriginHintTextColor(MutableLiveData<Integer> ViewModelOriginHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32 sets 0x100000000, which shows or hides dash and returnDateLayout together.
     */
    private boolean onChangeViewModelReturnDateVisible(MutableLiveData<Boolean> ViewModelReturnDateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 33 sets 0x200000000, which refreshes the smarty RecyclerView's visibility.
     */
    private boolean onChangeViewModelSmartyVisible(MutableLiveData<Boolean> ViewModelSmartyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 34 sets 0x400000000, which reapplies the root layout's height.
     */
    private boolean onChangeViewModelHeight(MutableLiveData<Integer> ViewModelHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 35 sets 0x800000000, which refreshes originNearby's visibility.
     */
    private boolean onChangeViewModelOriginNearbyVisible(MutableLiveData<Boolean> ViewModelOriginNearbyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 36 sets 0x1000000000, the highest LiveData bit, which recolors destinationName and
     * destinationNearby. A new slot would take bit 37, which is already used for the view-model
     * flag, so the flag bits would need to move.
     */
    private boolean onChangeViewModelDestinationTextColor(MutableLiveData<Integer> ViewModelDestinationTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
}
