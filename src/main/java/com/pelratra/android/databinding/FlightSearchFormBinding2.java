/*
 * Keeps the views of a flight-leg search form in step with a FlightLegViewModel, passing values
 * both ways and forwarding taps to the view model. Each of 33 LiveData properties on the view
 * model gets a registration slot and a matching dirty bit in mDirtyFlags. Two more bits mean "view
 * model replaced" and "rebind everything". When a LiveData changes, onFieldChange sets its bit and
 * a rebind is requested; executeBindings then re-reads only the flagged properties and writes only
 * the views they feed. In the other direction, four text watchers copy edited date text back into
 * the view model, and five click listeners route through one switch to the view model's click
 * handlers.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callbacks.IndexedClickListener;

import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.frontdoor.searchforms.flight.FlightLegViewModel;
import com.pelratra.android.smarty.SmartyResultsAdapter;

/**
 * The class is both the binding and the target of IndexedClickListener callbacks, so one set of
 * fields holds the view references, the dirty bits and the listener objects. All mutable
 * bookkeeping is in mDirtyFlags, guarded by synchronized (this), and in
 * mOldViewModelOnLayoutUpdateListener, which only executeBindings touches.
 */
public class FlightSearchFormBinding2 extends FlightSearchParamsBinding implements IndexedClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings is given null here and only walks this layout's own
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its slot in the bindings array, for views that are found by id rather than
     * by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 22 is the last of the 23 slots mapBindings allocates, and the private constructor
        // casts it to a LinearLayout for the superclass. Changing this number without changing
        // that cast and the count of 23 would hand the wrong view to the superclass.
        sViewsWithIds.put(AppResources.ViewIds.departureDateLayout, 22);
    }


    /**
     * Root of the form, read from slot 0. It receives the height, overall visibility and
     * layout-change listener bindings.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Read from slot 2; enabled from deleteButtonEnabled, shown from headerVisible, and it taps
     * through to onCloseClick.
     */
    private final ImageView closeButton;

    /**
     * Read from slot 21; only its visibility is bound, from progressVisible.
     */
    private final FrameLayout progressFrame;


    /**
     * This and the four listener fields below are created once in the constructor. They are
     * attached only in the rebind-everything pass of executeBindings. Each one reads mViewModel at
     * tap time, so replacing the view model needs no re-attachment.
     */
    private final View.OnClickListener datesClickCallback;


    private final View.OnClickListener swapClickCallback;


    private final View.OnClickListener destinationClickCallback;


    private final View.OnClickListener originClickCallback;


    private final View.OnClickListener closeClickCallback;
    /**
     * The layout-change listener most recently attached to rootLayout.
     * ViewBindingAdapter.setOnLayoutChangeListener needs the old one to remove it before adding
     * the new one, so this must match what is really attached.
     */
    private View.OnLayoutChangeListener mOldViewModelOnLayoutUpdateListener;

    /**
     * Called after departureDate's text changes. It reads the current text and stores it in
     * viewModel.departureDateText. When the view model or that LiveData is null, the edit is
     * dropped and nothing is written.
     */
    private InverseBindingListener departureDateTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // viewModel
            FlightLegViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.departureDateText
            MutableLiveData<String> viewModelDepartureDateText = null;
            // viewModel.departureDateText != null
            boolean viewModelDepartureDateTextJavaLangObjectNull = false;
            // TextViewBindingAdapter.getTextString(departureDate)
            String textViewBindingAdapterGetTextStringDepartureDate = null;


            // The text is read before the null checks, so the view is queried even when there is
            // nowhere to store the result.
            textViewBindingAdapterGetTextStringDepartureDate = TextViewBindingAdapter.getTextString(departureDate);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDepartureDateText = viewModel.getDepartureDateText();
                viewModelDepartureDateTextJavaLangObjectNull = (viewModelDepartureDateText) != (null);
                if (viewModelDepartureDateTextJavaLangObjectNull) {




                    // Setting the value wakes this binding's own observer on slot 5, which sets
                    // bit 0x20 and rebinds departureDate. TextViewBindingAdapter.setText leaves
                    // the view alone when the text is equal, which ends the round trip instead of
                    // looping.
                    viewModelDepartureDateText.setValue(((String) (textViewBindingAdapterGetTextStringDepartureDate)));
                }
            }
        }
    };
    /**
     * Same two-way pattern for departureRalviLor into viewModel.departureDateFlexText. Its
     * write-back dirties bit 0x2.
     */
    private InverseBindingListener departureRalviLorTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // viewModel
            FlightLegViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.departureDateFlexText
            MutableLiveData<String> viewModelDepartureDateFlexText = null;
            // viewModel.departureDateFlexText != null
            boolean viewModelDepartureDateFlexTextJavaLangObjectNull = false;
            // TextViewBindingAdapter.getTextString(departureRalviLor)
            String textViewBindingAdapterGetTextStringDepartureRalviLor = null;


            textViewBindingAdapterGetTextStringDepartureRalviLor = TextViewBindingAdapter.getTextString(departureRalviLor);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDepartureDateFlexText = viewModel.getDepartureDateFlexText();
                viewModelDepartureDateFlexTextJavaLangObjectNull = (viewModelDepartureDateFlexText) != (null);
                if (viewModelDepartureDateFlexTextJavaLangObjectNull) {




                    viewModelDepartureDateFlexText.setValue(((String) (textViewBindingAdapterGetTextStringDepartureRalviLor)));
                }
            }
        }
    };
    /**
     * Mirror of the departure listener for returnDate and viewModel.returnDateText (slot 10, bit
     * 0x400). The same silent drop applies when either the view model or the LiveData is null.
     */
    private InverseBindingListener returnDateTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // viewModel
            FlightLegViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // TextViewBindingAdapter.getTextString(returnDate)
            String textViewBindingAdapterGetTextStringReturnDate = null;
            // viewModel.returnDateText
            MutableLiveData<String> viewModelReturnDateText = null;
            // viewModel.returnDateText != null
            boolean viewModelReturnDateTextJavaLangObjectNull = false;


            textViewBindingAdapterGetTextStringReturnDate = TextViewBindingAdapter.getTextString(returnDate);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelReturnDateText = viewModel.getReturnDateText();
                viewModelReturnDateTextJavaLangObjectNull = (viewModelReturnDateText) != (null);
                if (viewModelReturnDateTextJavaLangObjectNull) {




                    // The cast to String is a no-op, because getTextString already returns a
                    // String. The write-back then comes back as a rebind of returnDate, like the
                    // departure case.
                    viewModelReturnDateText.setValue(((String) (textViewBindingAdapterGetTextStringReturnDate)));
                }
            }
        }
    };
    /**
     * Same two-way pattern for returnRalviLor into viewModel.returnDateFlexText. Its write-back
     * dirties bit 0x1.
     */
    private InverseBindingListener returnRalviLorTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FlightLegViewModel viewModel = mViewModel;
            // TextViewBindingAdapter.getTextString(returnRalviLor)
            String textViewBindingAdapterGetTextStringReturnRalviLor = null;
            // viewModel.returnDateFlexText != null
            boolean viewModelReturnDateFlexTextJavaLangObjectNull = false;
            // viewModel.returnDateFlexText
            MutableLiveData<String> viewModelReturnDateFlexText = null;


            textViewBindingAdapterGetTextStringReturnRalviLor = TextViewBindingAdapter.getTextString(returnRalviLor);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelReturnDateFlexText = viewModel.getReturnDateFlexText();
                viewModelReturnDateFlexTextJavaLangObjectNull = (viewModelReturnDateFlexText) != (null);
                if (viewModelReturnDateFlexTextJavaLangObjectNull) {




                    viewModelReturnDateFlexText.setValue(((String) (textViewBindingAdapterGetTextStringReturnRalviLor)));
                }
            }
        }
    };
    /**
     * Starts with all 64 bits set, so the first executeBindings treats every property, the
     * view-model bit 33 and the rebind-everything bit 34 as dirty. The constructor's invalidateAll
     * then replaces this with just bit 34, which still reaches every block because every mask
     * includes bit 34.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. It scans the inflated root once and hands the resulting view array to
     * the private constructor.
     */
    public FlightSearchFormBinding2(DataBindingComponent bindingComponent, View root) {
        // 23 is the size of the array mapBindings fills: slots 0 to 21 come from tagged views, and
        // slot 22 comes from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the mapped view array. It passes 20 of the views to the superclass, keeps three (0,
     * 2, 21) in its own fields, then clears tags and creates listeners.
     */
    private FlightSearchFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 33 is the number of LiveData registration slots, ids 0 to 32, that
        // updateLiveDataRegistration and onFieldChange use. The casts must match the order of the
        // superclass constructor's parameters, and each slot index must match the view placed
        // there by mapBindings.
        super(bindingComponent, root, 33
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.TextView) bindings[15]
                , (android.widget.EditText) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.EditText) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[18]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the binding tags that mapBindings used to find each view, so they don't stay on
        // the views after lookup.
        this.calendarIcon.setTag(null);
        this.dash.setTag(null);
        this.datesLayout.setTag(null);
        this.departureDate.setTag(null);
        this.departureRalviLor.setTag(null);
        this.destination.setTag(null);
        this.destinationIcon.setTag(null);
        this.destinationLayout.setTag(null);
        this.destinationNearby.setTag(null);
        // The root is always in slot 0 of the mapped array.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[2];
        this.closeButton.setTag(null);
        this.progressFrame = (android.widget.FrameLayout) bindings[21];
        this.progressFrame.setTag(null);
        this.origin.setTag(null);
        this.originIcon.setTag(null);
        this.originLayout.setTag(null);
        this.originNearby.setTag(null);
        this.returnDate.setTag(null);
        this.returnDateLayout.setTag(null);
        this.returnRalviLor.setTag(null);
        // Unlike the other views, the suggestions list gets this fixed string as its tag rather
        // than null.
        this.smarty.setTag("flight_search_smarty");
        this.swap.setTag(null);
        this.title.setTag(null);
        // Associates this binding object with the root view, which lets the binding be found again
        // from that view.
        setRootTag(root);
        // listeners
        this.datesClickCallback = new IndexedClickListener(this, 5);
        // Each IndexedClickListener carries the id that _internalCallbackOnClick switches on: 5 for dates
        // (created just above), 4 for swap, 3 for destination, 2 for origin, 1 for close. Changing
        // a number on one side without the other sends the tap to the wrong handler.
        this.swapClickCallback = new IndexedClickListener(this, 4);
        this.destinationClickCallback = new IndexedClickListener(this, 3);
        this.originClickCallback = new IndexedClickListener(this, 2);
        this.closeClickCallback = new IndexedClickListener(this, 1);
        // Marks everything dirty and schedules the first full pass. This runs after the listener
        // fields are assigned, because the executeBindings it schedules attaches them.
        invalidateAll();
    }

    /**
     * Single target for all five IndexedClickListener instances; sourceId is the number each was
     * built with. The view model is read from mViewModel at the moment of the tap, not captured
     * earlier.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View
            callbackArg_0) {
        // Cases 1 to 5 each call one view-model handler. Any other sourceId falls through the
        // switch and does nothing.
        switch (sourceId) {
            case 5: {
                // viewModel
                FlightLegViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // A tap that arrives before setViewModel, or after it was given null, is ignored
                // rather than throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDatesClick();
                }
                break;
            }
            case 4: {
                // viewModel
                FlightLegViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSwapClick();
                }
                break;
            }
            // The case order here doesn't matter; only the number each listener carries decides
            // which handler runs.
            case 2: {
                // viewModel
                FlightLegViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onOriginClick();
                }
                break;
            }
            case 1: {
                // viewModel
                FlightLegViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCloseClick();
                }
                break;
            }
            case 3: {
                // viewModel
                FlightLegViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDestinationClick();
                }
                break;
            }
        }
    }

    /**
     * Runs a pending rebind in two phases. First, for each dirty bit it fetches the LiveData from
     * the view model, re-registers it in its slot and reads its value into a local. Second, it
     * pushes those locals into the views whose mask matches. Locals start at null, false or 0, so
     * a missing view model or LiveData reaches the views as those defaults.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the rest of
        // this method runs sets a fresh bit and triggers a later pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.returnDateFlexText
        LiveData<String> viewModelReturnDateFlexText = null;
        // viewModel.returnDateFlexText.value
        String viewModelReturnDateFlexTextValue = null;
        // viewModel.departureDateFlexText
        LiveData<String> viewModelDepartureDateFlexText = null;
        // viewModel.departureDateFlexText.value
        String viewModelDepartureDateFlexTextValue = null;
        // viewModel.onListTouchListener
        View.OnTouchListener viewModelOnListTouchListener = null;
        // viewModel.smartyAdapter
        SmartyResultsAdapter viewModelSmartyAdapter = null;
        // viewModel.onDestinationFocusChange
        View.OnFocusChangeListener viewModelOnDestinationFocusChange = null;
        // viewModel.editTextTouchListener
        View.OnTouchListener viewModelEditTextTouchListener = null;
        // viewModel.onOriginFocusChange
        View.OnFocusChangeListener viewModelOnOriginFocusChange = null;
        // viewModel.onLayoutUpdateListener()
        View.OnLayoutChangeListener viewModelOnLayoutUpdateListener = null;
        // viewModel.destinationIconColor
        LiveData<Integer> viewModelDestinationIconColor = null;
        // viewModel.destinationIconColor.value
        Integer viewModelDestinationIconColorValue = null;
        // viewModel.datesVisible
        LiveData<Boolean> viewModelDatesVisible = null;
        // viewModel.datesVisible.value
        Boolean viewModelDatesVisibleValue = null;
        // viewModel.title
        LiveData<String> viewModelTitle = null;
        // viewModel.title.value
        String viewModelTitleValue = null;
        // viewModel.departureDateText
        LiveData<String> viewModelDepartureDateText = null;
        // viewModel.departureDateText.value
        String viewModelDepartureDateTextValue = null;
        // viewModel.destinationHintTextColor
        LiveData<Integer> viewModelDestinationHintTextColor = null;
        // viewModel.destinationHintTextColor.value
        Integer viewModelDestinationHintTextColorValue = null;
        // viewModel.destinationNearbyVisible
        LiveData<Boolean> viewModelDestinationNearbyVisible = null;
        // viewModel.destinationNearbyVisible.value
        Boolean viewModelDestinationNearbyVisibleValue = null;
        // viewModel.deleteButtonEnabled
        LiveData<Boolean> viewModelDeleteButtonEnabled = null;
        // safeUnbox(viewModel.deleteButtonEnabled != null ? viewModel.deleteButtonEnabled.value : null)
        boolean viewModelDeleteButtonEnabledValueSafeUnbox = false;
        // viewModel.swapButtonVisible.value
        Boolean viewModelSwapButtonVisibleValue = null;
        // viewModel.swapButtonVisible
        LiveData<Boolean> viewModelSwapButtonVisible = null;
        // viewModel.returnDateText.value
        String viewModelReturnDateTextValue = null;
        // viewModel.returnDateText
        LiveData<String> viewModelReturnDateText = null;
        // viewModel.originLiveFocus
        LiveData<Boolean> viewModelOriginLiveFocus = null;
        // safeUnbox(viewModel.originLiveFocus != null ? viewModel.originLiveFocus.value : null)
        boolean viewModelOriginLiveFocusValueJavaLangObjectNullViewModelOriginLiveFocusValueSafeUnbox = false;
        // viewModel.progressVisible
        LiveData<Boolean> viewModelProgressVisible = null;
        // viewModel.progressVisible.value
        Boolean viewModelProgressVisibleValue = null;
        // viewModel.departureRalviLorVisible
        LiveData<Boolean> viewModelDepartureRalviLorVisible = null;
        // viewModel.departureRalviLorVisible.value
        Boolean viewModelDepartureRalviLorVisibleValue = null;
        // viewModel.originIconColor.value
        Integer viewModelOriginIconColorValue = null;
        // viewModel.originIconColor
        LiveData<Integer> viewModelOriginIconColor = null;
        // viewModel.scrollToTop
        LiveData<Boolean> viewModelScrollToTop = null;
        // safeUnbox(viewModel.scrollToTop != null ? viewModel.scrollToTop.value : null)
        boolean viewModelScrollToTopJavaLangObjectNullViewModelScrollToTopValueSafeUnbox = false;
        // viewModel.originText.value
        String viewModelOriginTextValue = null;
        // viewModel.originText
        LiveData<String> viewModelOriginText = null;
        // viewModel.destinationText.value
        String viewModelDestinationTextValue = null;
        // viewModel.destinationText
        LiveData<String> viewModelDestinationText = null;
        // viewModel.originHint.value
        String viewModelOriginHintValue = null;
        // viewModel.originHint
        LiveData<String> viewModelOriginHint = null;
        // viewModel.originTextColor
        LiveData<Integer> viewModelOriginTextColor = null;
        // safeUnbox(viewModel.originTextColor != null ? viewModel.originTextColor.value : null)
        int viewModelOriginTextColorValueJavaLangObjectNullViewModelOriginTextColorValueSafeUnbox = 0;
        // viewModel.returnRalviLorVisible.value
        Boolean viewModelReturnRalviLorVisibleValue = null;
        // viewModel.returnRalviLorVisible
        LiveData<Boolean> viewModelReturnRalviLorVisible = null;
        // viewModel.datesIconColor
        LiveData<Integer> viewModelDatesIconColor = null;
        // viewModel.datesIconColor.value
        Integer viewModelDatesIconColorValue = null;
        // viewModel.datesTextColor
        LiveData<Integer> viewModelDatesTextColor = null;
        // safeUnbox(viewModel.datesTextColor != null ? viewModel.datesTextColor.value : null)
        int viewModelDatesTextColorValueJavaLangObjectNullViewModelDatesTextColorValueSafeUnbox = 0;
        // viewModel.destinationHint
        LiveData<String> viewModelDestinationHint = null;
        // viewModel.destinationHint.value
        String viewModelDestinationHintValue = null;
        // viewModel.headerVisible.value
        Boolean viewModelHeaderVisibleValue = null;
        // viewModel.headerVisible
        LiveData<Boolean> viewModelHeaderVisible = null;
        // viewModel.destinationLiveFocus
        LiveData<Boolean> viewModelDestinationLiveFocus = null;
        // safeUnbox(viewModel.destinationLiveFocus != null ? viewModel.destinationLiveFocus.value : null)
        boolean viewModelDestinationLiveFocusValueJavaLangObjectNullViewModelDestinationLiveFocusValueSafeUnbox = false;
        // viewModel.visible
        LiveData<Boolean> viewModelVisible = null;
        // viewModel.visible.value
        Boolean viewModelVisibleValue = null;
        // viewModel.originHintTextColor
        LiveData<Integer> viewModelOriginHintTextColor = null;
        // viewModel.originHintTextColor.value
        Integer viewModelOriginHintTextColorValue = null;
        // viewModel.returnDateVisible.value
        Boolean viewModelReturnDateVisibleValue = null;
        // viewModel.returnDateVisible
        LiveData<Boolean> viewModelReturnDateVisible = null;
        // viewModel.smartyVisible.value
        Boolean viewModelSmartyVisibleValue = null;
        // viewModel.smartyVisible
        LiveData<Boolean> viewModelSmartyVisible = null;
        // viewModel.height
        LiveData<Integer> viewModelHeight = null;
        // safeUnbox(viewModel.height != null ? viewModel.height.value : null)
        int viewModelHeightJavaLangObjectNullViewModelHeightValueSafeUnbox = 0;
        // viewModel.originNearbyVisible
        LiveData<Boolean> viewModelOriginNearbyVisible = null;
        // viewModel.originNearbyVisible.value
        Boolean viewModelOriginNearbyVisibleValue = null;
        // viewModel.destinationTextColor
        LiveData<Integer> viewModelDestinationTextColor = null;
        // safeUnbox(viewModel.destinationTextColor != null ? viewModel.destinationTextColor.value : null)
        int viewModelDestinationTextColorValueJavaLangObjectNullViewModelDestinationTextColorValueSafeUnbox = 0;

        // viewModel
        FlightLegViewModel viewModel = mViewModel;

        // 0x7ffffffff covers bits 0 to 34, every bit this class sets. When none are set, all reads
        // are skipped, and the apply phase below also does nothing, because each of its masks lies
        // inside this range.
        if ((dirtyFlags & 0x7ffffffffL) != 0) {


            // Every property mask is its own bit plus 0x600000000 (bits 33 and 34). A replaced
            // view model or a full invalidate therefore re-fetches every property. For example,
            // dirtyFlags 0x200000000 from setViewModel matches 0x600000001, so returnDateFlexText
            // is fetched and registered again.
            if ((dirtyFlags & 0x600000001L) != 0) {

                if (viewModel != null) {
                    // viewModel.returnDateFlexText
                    viewModelReturnDateFlexText = viewModel.getReturnDateFlexText();
                }
                // Called even when the LiveData is null. This releases the observer on whatever
                // slot 0 held before, so an old view model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelReturnDateFlexText);


                if (viewModelReturnDateFlexText != null) {
                    viewModelReturnDateFlexTextValue = viewModelReturnDateFlexText.getValue();
                }
            }
            if ((dirtyFlags & 0x600000002L) != 0) {

                if (viewModel != null) {
                    // viewModel.departureDateFlexText
                    viewModelDepartureDateFlexText = viewModel.getDepartureDateFlexText();
                }
                updateLiveDataRegistration(1, viewModelDepartureDateFlexText);


                if (viewModelDepartureDateFlexText != null) {
                    viewModelDepartureDateFlexTextValue = viewModelDepartureDateFlexText.getValue();
                }
            }
            // These listeners and the adapter come from plain getters with no LiveData slot. They
            // are refreshed only when the view model is replaced or everything is invalidated;
            // swapping them inside the same view model won't reach the views.
            if ((dirtyFlags & 0x600000000L) != 0) {



                if (viewModel != null) {

                    viewModelOnListTouchListener = viewModel.getOnListTouchListener();
                    viewModelSmartyAdapter = viewModel.getSmartyAdapter();
                    viewModelOnDestinationFocusChange = viewModel.getOnDestinationFocusChange();
                    viewModelEditTextTouchListener = viewModel.getEditTextTouchListener();
                    viewModelOnOriginFocusChange = viewModel.getOnOriginFocusChange();
                    // A method call rather than a getter, so it may return a new listener on each
                    // pass. The returned value is what gets compared against
                    // mOldViewModelOnLayoutUpdateListener when it is attached.
                    viewModelOnLayoutUpdateListener = viewModel.onLayoutUpdateListener();
                }
            }
            // Same fetch, register and read pattern for slot 2, bit 0x4. The Integer stays boxed,
            // so null reaches ImageBindings.setImageTint unchanged.
            if ((dirtyFlags & 0x600000004L) != 0) {

                if (viewModel != null) {
                    // viewModel.destinationIconColor
                    viewModelDestinationIconColor = viewModel.getDestinationIconColor();
                }
                updateLiveDataRegistration(2, viewModelDestinationIconColor);


                if (viewModelDestinationIconColor != null) {
                    viewModelDestinationIconColorValue = viewModelDestinationIconColor.getValue();
                }
            }
            // Bit 0x8, slot 3. The Boolean stays nullable here, so a null value is passed to
            // setViewVisible as is, not as false.
            if ((dirtyFlags & 0x600000008L) != 0) {

                if (viewModel != null) {
                    // viewModel.datesVisible
                    viewModelDatesVisible = viewModel.getDatesVisible();
                }
                updateLiveDataRegistration(3, viewModelDatesVisible);


                if (viewModelDatesVisible != null) {
                    viewModelDatesVisibleValue = viewModelDatesVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600000010L) != 0) {

                if (viewModel != null) {
                    // viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(4, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x600000020L) != 0) {

                if (viewModel != null) {
                    // viewModel.departureDateText
                    viewModelDepartureDateText = viewModel.getDepartureDateText();
                }
                updateLiveDataRegistration(5, viewModelDepartureDateText);


                if (viewModelDepartureDateText != null) {
                    viewModelDepartureDateTextValue = viewModelDepartureDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x600000040L) != 0) {

                if (viewModel != null) {
                    // viewModel.destinationHintTextColor
                    viewModelDestinationHintTextColor = viewModel.getDestinationHintTextColor();
                }
                updateLiveDataRegistration(6, viewModelDestinationHintTextColor);


                if (viewModelDestinationHintTextColor != null) {
                    viewModelDestinationHintTextColorValue = viewModelDestinationHintTextColor.getValue();
                }
            }
            if ((dirtyFlags & 0x600000080L) != 0) {

                if (viewModel != null) {
                    // viewModel.destinationNearbyVisible
                    viewModelDestinationNearbyVisible = viewModel.getDestinationNearbyVisible();
                }
                updateLiveDataRegistration(7, viewModelDestinationNearbyVisible);


                if (viewModelDestinationNearbyVisible != null) {
                    viewModelDestinationNearbyVisibleValue = viewModelDestinationNearbyVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600000100L) != 0) {

                if (viewModel != null) {
                    // viewModel.deleteButtonEnabled
                    viewModelDeleteButtonEnabled = viewModel.getDeleteButtonEnabled();
                }
                updateLiveDataRegistration(8, viewModelDeleteButtonEnabled);


                // safeUnbox turns a null LiveData or a null value into false. The close button
                // therefore ends up disabled whenever deleteButtonEnabled is missing or unset.
                viewModelDeleteButtonEnabledValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelDeleteButtonEnabled != null ? viewModelDeleteButtonEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x600000200L) != 0) {

                if (viewModel != null) {
                    // viewModel.swapButtonVisible
                    viewModelSwapButtonVisible = viewModel.getSwapButtonVisible();
                }
                updateLiveDataRegistration(9, viewModelSwapButtonVisible);


                if (viewModelSwapButtonVisible != null) {
                    viewModelSwapButtonVisibleValue = viewModelSwapButtonVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600000400L) != 0) {

                if (viewModel != null) {
                    // viewModel.returnDateText
                    viewModelReturnDateText = viewModel.getReturnDateText();
                }
                updateLiveDataRegistration(10, viewModelReturnDateText);


                if (viewModelReturnDateText != null) {
                    viewModelReturnDateTextValue = viewModelReturnDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x600000800L) != 0) {

                if (viewModel != null) {
                    // viewModel.originLiveFocus
                    viewModelOriginLiveFocus = viewModel.getOriginLiveFocus();
                }
                updateLiveDataRegistration(11, viewModelOriginLiveFocus);


                // Null becomes false here, so with no view model setFocus is called on origin with
                // false.
                viewModelOriginLiveFocusValueJavaLangObjectNullViewModelOriginLiveFocusValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelOriginLiveFocus != null ? viewModelOriginLiveFocus.getValue() : null);
            }
            if ((dirtyFlags & 0x600001000L) != 0) {

                if (viewModel != null) {
                    // viewModel.progressVisible
                    viewModelProgressVisible = viewModel.getProgressVisible();
                }
                updateLiveDataRegistration(12, viewModelProgressVisible);


                if (viewModelProgressVisible != null) {
                    viewModelProgressVisibleValue = viewModelProgressVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600002000L) != 0) {

                if (viewModel != null) {
                    // viewModel.departureRalviLorVisible
                    viewModelDepartureRalviLorVisible = viewModel.getDepartureRalviLorVisible();
                }
                updateLiveDataRegistration(13, viewModelDepartureRalviLorVisible);


                if (viewModelDepartureRalviLorVisible != null) {
                    viewModelDepartureRalviLorVisibleValue = viewModelDepartureRalviLorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600004000L) != 0) {

                if (viewModel != null) {
                    // viewModel.originIconColor
                    viewModelOriginIconColor = viewModel.getOriginIconColor();
                }
                updateLiveDataRegistration(14, viewModelOriginIconColor);


                if (viewModelOriginIconColor != null) {
                    viewModelOriginIconColorValue = viewModelOriginIconColor.getValue();
                }
            }
            if ((dirtyFlags & 0x600008000L) != 0) {

                if (viewModel != null) {
                    // viewModel.scrollToTop
                    viewModelScrollToTop = viewModel.getScrollToTop();
                }
                updateLiveDataRegistration(15, viewModelScrollToTop);


                // Null collapses to false before reaching setScrollToTop, so scrolling is
                // requested only when the value is really true.
                viewModelScrollToTopJavaLangObjectNullViewModelScrollToTopValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelScrollToTop != null ? viewModelScrollToTop.getValue() : null);
            }
            if ((dirtyFlags & 0x600010000L) != 0) {

                if (viewModel != null) {
                    // viewModel.originText
                    viewModelOriginText = viewModel.getOriginText();
                }
                updateLiveDataRegistration(16, viewModelOriginText);


                if (viewModelOriginText != null) {
                    viewModelOriginTextValue = viewModelOriginText.getValue();
                }
            }
            if ((dirtyFlags & 0x600020000L) != 0) {

                if (viewModel != null) {
                    // viewModel.destinationText
                    viewModelDestinationText = viewModel.getDestinationText();
                }
                updateLiveDataRegistration(17, viewModelDestinationText);


                if (viewModelDestinationText != null) {
                    viewModelDestinationTextValue = viewModelDestinationText.getValue();
                }
            }
            if ((dirtyFlags & 0x600040000L) != 0) {

                if (viewModel != null) {
                    // viewModel.originHint
                    viewModelOriginHint = viewModel.getOriginHint();
                }
                updateLiveDataRegistration(18, viewModelOriginHint);


                if (viewModelOriginHint != null) {
                    viewModelOriginHintValue = viewModelOriginHint.getValue();
                }
            }
            if ((dirtyFlags & 0x600080000L) != 0) {

                if (viewModel != null) {
                    // viewModel.originTextColor
                    viewModelOriginTextColor = viewModel.getOriginTextColor();
                }
                updateLiveDataRegistration(19, viewModelOriginTextColor);


                // Null becomes 0 here; the same int is then used for both origin and originNearby.
                viewModelOriginTextColorValueJavaLangObjectNullViewModelOriginTextColorValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelOriginTextColor != null ? viewModelOriginTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x600100000L) != 0) {

                if (viewModel != null) {
                    // viewModel.returnRalviLorVisible
                    viewModelReturnRalviLorVisible = viewModel.getReturnRalviLorVisible();
                }
                updateLiveDataRegistration(20, viewModelReturnRalviLorVisible);


                if (viewModelReturnRalviLorVisible != null) {
                    viewModelReturnRalviLorVisibleValue = viewModelReturnRalviLorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600200000L) != 0) {

                if (viewModel != null) {
                    // viewModel.datesIconColor
                    viewModelDatesIconColor = viewModel.getDatesIconColor();
                }
                updateLiveDataRegistration(21, viewModelDatesIconColor);


                if (viewModelDatesIconColor != null) {
                    viewModelDatesIconColorValue = viewModelDatesIconColor.getValue();
                }
            }
            if ((dirtyFlags & 0x600400000L) != 0) {

                if (viewModel != null) {
                    // viewModel.datesTextColor
                    viewModelDatesTextColor = viewModel.getDatesTextColor();
                }
                updateLiveDataRegistration(22, viewModelDatesTextColor);


                // Null becomes 0, and the same int is applied to all five date text views in one
                // block below.
                viewModelDatesTextColorValueJavaLangObjectNullViewModelDatesTextColorValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelDatesTextColor != null ? viewModelDatesTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x600800000L) != 0) {

                if (viewModel != null) {
                    // viewModel.destinationHint
                    viewModelDestinationHint = viewModel.getDestinationHint();
                }
                updateLiveDataRegistration(23, viewModelDestinationHint);


                if (viewModelDestinationHint != null) {
                    viewModelDestinationHintValue = viewModelDestinationHint.getValue();
                }
            }
            // Bit 0x1000000, slot 24. Its value feeds two views below, the close button and the
            // title.
            if ((dirtyFlags & 0x601000000L) != 0) {

                if (viewModel != null) {
                    // viewModel.headerVisible
                    viewModelHeaderVisible = viewModel.getHeaderVisible();
                }
                updateLiveDataRegistration(24, viewModelHeaderVisible);


                if (viewModelHeaderVisible != null) {
                    viewModelHeaderVisibleValue = viewModelHeaderVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x602000000L) != 0) {

                if (viewModel != null) {
                    // viewModel.destinationLiveFocus
                    viewModelDestinationLiveFocus = viewModel.getDestinationLiveFocus();
                }
                updateLiveDataRegistration(25, viewModelDestinationLiveFocus);


                viewModelDestinationLiveFocusValueJavaLangObjectNullViewModelDestinationLiveFocusValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelDestinationLiveFocus != null ? viewModelDestinationLiveFocus.getValue() : null);
            }
            if ((dirtyFlags & 0x604000000L) != 0) {

                if (viewModel != null) {
                    // viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }
                updateLiveDataRegistration(26, viewModelVisible);


                if (viewModelVisible != null) {
                    viewModelVisibleValue = viewModelVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x608000000L) != 0) {

                if (viewModel != null) {
                    // viewModel.originHintTextColor
                    viewModelOriginHintTextColor = viewModel.getOriginHintTextColor();
                }
                updateLiveDataRegistration(27, viewModelOriginHintTextColor);


                if (viewModelOriginHintTextColor != null) {
                    viewModelOriginHintTextColorValue = viewModelOriginHintTextColor.getValue();
                }
            }
            if ((dirtyFlags & 0x610000000L) != 0) {

                if (viewModel != null) {
                    // viewModel.returnDateVisible
                    viewModelReturnDateVisible = viewModel.getReturnDateVisible();
                }
                updateLiveDataRegistration(28, viewModelReturnDateVisible);


                if (viewModelReturnDateVisible != null) {
                    viewModelReturnDateVisibleValue = viewModelReturnDateVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x620000000L) != 0) {

                if (viewModel != null) {
                    // viewModel.smartyVisible
                    viewModelSmartyVisible = viewModel.getSmartyVisible();
                }
                updateLiveDataRegistration(29, viewModelSmartyVisible);


                if (viewModelSmartyVisible != null) {
                    viewModelSmartyVisibleValue = viewModelSmartyVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x640000000L) != 0) {

                if (viewModel != null) {
                    // viewModel.height
                    viewModelHeight = viewModel.getHeight();
                }
                updateLiveDataRegistration(30, viewModelHeight);


                // Null becomes 0, so with no height value setLayoutHeight on rootLayout receives
                // 0.
                viewModelHeightJavaLangObjectNullViewModelHeightValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelHeight != null ? viewModelHeight.getValue() : null);
            }
            if ((dirtyFlags & 0x680000000L) != 0) {

                if (viewModel != null) {
                    // viewModel.originNearbyVisible
                    viewModelOriginNearbyVisible = viewModel.getOriginNearbyVisible();
                }
                updateLiveDataRegistration(31, viewModelOriginNearbyVisible);


                if (viewModelOriginNearbyVisible != null) {
                    viewModelOriginNearbyVisibleValue = viewModelOriginNearbyVisible.getValue();
                }
            }
            // The highest property bit, 0x100000000 (bit 32). Its mask is 0x700000000 because bit
            // 32 sits right next to bits 33 and 34.
            if ((dirtyFlags & 0x700000000L) != 0) {

                if (viewModel != null) {
                    // viewModel.destinationTextColor
                    viewModelDestinationTextColor = viewModel.getDestinationTextColor();
                }
                updateLiveDataRegistration(32, viewModelDestinationTextColor);


                viewModelDestinationTextColorValueJavaLangObjectNullViewModelDestinationTextColorValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelDestinationTextColor != null ? viewModelDestinationTextColor.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x600200000L) != 0) {

            ImageBindings.setImageTint(this.calendarIcon, viewModelDatesIconColorValue);
        }
        if ((dirtyFlags & 0x600400000L) != 0) {

            TextViewStyler.setTextColorId(this.dash, viewModelDatesTextColorValueJavaLangObjectNullViewModelDatesTextColorValueSafeUnbox);
            TextViewStyler.setTextColorId(this.departureDate, viewModelDatesTextColorValueJavaLangObjectNullViewModelDatesTextColorValueSafeUnbox);
            TextViewStyler.setTextColorId(this.departureRalviLor, viewModelDatesTextColorValueJavaLangObjectNullViewModelDatesTextColorValueSafeUnbox);
            TextViewStyler.setTextColorId(this.returnDate, viewModelDatesTextColorValueJavaLangObjectNullViewModelDatesTextColorValueSafeUnbox);
            TextViewStyler.setTextColorId(this.returnRalviLor, viewModelDatesTextColorValueJavaLangObjectNullViewModelDatesTextColorValueSafeUnbox);
        }
        // One value drives two views: both the dash and the whole return-date layout follow
        // returnDateVisible.
        if ((dirtyFlags & 0x610000000L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.dash, viewModelReturnDateVisibleValue);
            ViewVisibilityUtils.setViewVisible(this.returnDateLayout, viewModelReturnDateVisibleValue);
        }
        // Only bit 34 selects this block, so the click listeners and text watchers are attached
        // once, on the first pass or after invalidateAll, and not on a view-model swap. That is
        // enough because they look up mViewModel when they fire.
        if ((dirtyFlags & 0x400000000L) != 0) {

            this.datesLayout.setOnClickListener(datesClickCallback);
            // Only the final argument is set. The text watcher reports every text change to the
            // inverse listener, which copies the text into the view model.
            TextViewBindingAdapter.setTextWatcher(this.departureDate, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, departureDateTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.departureRalviLor, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, departureRalviLorTextChanged);
            this.destinationLayout.setOnClickListener(destinationClickCallback);
            this.closeButton.setOnClickListener(closeClickCallback);
            this.originLayout.setOnClickListener(originClickCallback);
            TextViewBindingAdapter.setTextWatcher(this.returnDate, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, returnDateTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.returnRalviLor, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, returnRalviLorTextChanged);
            this.swap.setOnClickListener(swapClickCallback);
        }
        if ((dirtyFlags & 0x600000008L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.datesLayout, viewModelDatesVisibleValue);
        }
        if ((dirtyFlags & 0x600000020L) != 0) {

            TextViewBindingAdapter.setText(this.departureDate, viewModelDepartureDateTextValue);
        }
        if ((dirtyFlags & 0x600000002L) != 0) {

            TextViewBindingAdapter.setText(this.departureRalviLor, viewModelDepartureDateFlexTextValue);
        }
        if ((dirtyFlags & 0x600002000L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.departureRalviLor, viewModelDepartureRalviLorVisibleValue);
        }
        if ((dirtyFlags & 0x600020000L) != 0) {

            TextViewBindingAdapter.setText(this.destination, viewModelDestinationTextValue);
        }
        if ((dirtyFlags & 0x600800000L) != 0) {

            this.destination.setHint(viewModelDestinationHintValue);
        }
        if ((dirtyFlags & 0x602000000L) != 0) {

            ViewVisibilityUtils.setFocus(this.destination, viewModelDestinationLiveFocusValueJavaLangObjectNullViewModelDestinationLiveFocusValueSafeUnbox);
        }
        if ((dirtyFlags & 0x600000040L) != 0) {

            TextViewUtils.setHintColorResId(this.destination, viewModelDestinationHintTextColorValue);
        }
        if ((dirtyFlags & 0x600000000L) != 0) {

            this.destination.setOnFocusChangeListener(viewModelOnDestinationFocusChange);
            ViewVisibilityUtils.setOnTouchListener(this.destination, viewModelEditTextTouchListener);
            ViewBindingAdapter.setOnLayoutChangeListener(this.rootLayout, mOldViewModelOnLayoutUpdateListener, viewModelOnLayoutUpdateListener);
            this.origin.setOnFocusChangeListener(viewModelOnOriginFocusChange);
            ViewVisibilityUtils.setOnTouchListener(this.origin, viewModelEditTextTouchListener);
            ViewVisibilityUtils.setOnTouchListener(this.smarty, viewModelOnListTouchListener);
            // Both the touch listener and the adapter for the suggestions list come from the
            // non-LiveData block, so they change only with the view model or a full invalidate.
            RecyclerViewBindings.setRecyclerViewAdapter(this.smarty, viewModelSmartyAdapter);
        }
        if ((dirtyFlags & 0x700000000L) != 0) {

            TextViewStyler.setTextColorId(this.destination, viewModelDestinationTextColorValueJavaLangObjectNullViewModelDestinationTextColorValueSafeUnbox);
            TextViewStyler.setTextColorId(this.destinationNearby, viewModelDestinationTextColorValueJavaLangObjectNullViewModelDestinationTextColorValueSafeUnbox);
        }
        if ((dirtyFlags & 0x600000004L) != 0) {

            ImageBindings.setImageTint(this.destinationIcon, viewModelDestinationIconColorValue);
        }
        if ((dirtyFlags & 0x600000080L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.destinationNearby, viewModelDestinationNearbyVisibleValue);
        }
        if ((dirtyFlags & 0x640000000L) != 0) {

            // Runs whenever the height bit or bit 33 or 34 is set. With a null view model this
            // still runs and passes 0.
            ViewVisibilityUtils.setLayoutHeight(this.rootLayout, viewModelHeightJavaLangObjectNullViewModelHeightValueSafeUnbox);
        }
        if ((dirtyFlags & 0x604000000L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.rootLayout, viewModelVisibleValue);
        }
        if ((dirtyFlags & 0x600000100L) != 0) {

            this.closeButton.setEnabled(viewModelDeleteButtonEnabledValueSafeUnbox);
        }
        if ((dirtyFlags & 0x601000000L) != 0) {

            // headerVisible controls both the close button and the title together; they can't be
            // shown separately through this binding.
            ViewVisibilityUtils.setViewVisible(this.closeButton, viewModelHeaderVisibleValue);
            ViewVisibilityUtils.setViewVisible(this.title, viewModelHeaderVisibleValue);
        }
        if ((dirtyFlags & 0x600001000L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.progressFrame, viewModelProgressVisibleValue);
        }
        if ((dirtyFlags & 0x600010000L) != 0) {

            TextViewBindingAdapter.setText(this.origin, viewModelOriginTextValue);
        }
        if ((dirtyFlags & 0x600000800L) != 0) {

            ViewVisibilityUtils.setFocus(this.origin, viewModelOriginLiveFocusValueJavaLangObjectNullViewModelOriginLiveFocusValueSafeUnbox);
        }
        if ((dirtyFlags & 0x608000000L) != 0) {

            TextViewUtils.setHintColorResId(this.origin, viewModelOriginHintTextColorValue);
        }
        if ((dirtyFlags & 0x600080000L) != 0) {

            TextViewStyler.setTextColorId(this.origin, viewModelOriginTextColorValueJavaLangObjectNullViewModelOriginTextColorValueSafeUnbox);
            TextViewStyler.setTextColorId(this.originNearby, viewModelOriginTextColorValueJavaLangObjectNullViewModelOriginTextColorValueSafeUnbox);
        }
        if ((dirtyFlags & 0x600040000L) != 0) {

            this.origin.setHint(viewModelOriginHintValue);
        }
        if ((dirtyFlags & 0x600004000L) != 0) {

            ImageBindings.setImageTint(this.originIcon, viewModelOriginIconColorValue);
        }
        if ((dirtyFlags & 0x680000000L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.originNearby, viewModelOriginNearbyVisibleValue);
        }
        if ((dirtyFlags & 0x600000400L) != 0) {

            TextViewBindingAdapter.setText(this.returnDate, viewModelReturnDateTextValue);
        }
        if ((dirtyFlags & 0x600000001L) != 0) {

            TextViewBindingAdapter.setText(this.returnRalviLor, viewModelReturnDateFlexTextValue);
        }
        if ((dirtyFlags & 0x600100000L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.returnRalviLor, viewModelReturnRalviLorVisibleValue);
        }
        if ((dirtyFlags & 0x600008000L) != 0) {

            // A different RecyclerViewBindings class from the imported one used for the adapter.
            // It is written out in full because two classes with the same simple name can't both
            // be imported.
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setScrollToTop(this.smarty, viewModelScrollToTopJavaLangObjectNullViewModelScrollToTopValueSafeUnbox);
        }
        if ((dirtyFlags & 0x620000000L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.smarty, viewModelSmartyVisibleValue);
        }
        if ((dirtyFlags & 0x600000200L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.swap, viewModelSwapButtonVisibleValue);
        }
        if ((dirtyFlags & 0x600000010L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x600000000L) != 0) {




            // Recorded after the listener is attached, so the next pass removes exactly the
            // listener now on rootLayout. Setting it earlier would make that pass remove the wrong
            // one.
            mOldViewModelOnLayoutUpdateListener = viewModelOnLayoutUpdateListener;
        }
    }

    /**
     * True while any dirty bit is still waiting, including bits set after the last executeBindings
     * cleared the flags.
     */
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
            // Plain assignment replaces any pending property bits, which loses nothing: bit 34
            // alone is in every mask, so the next pass re-reads and rewrites everything.
            mDirtyFlags = 0x400000000L;
        }
        // Schedules the pass without running it here, so several invalidations before it runs lead
        // to one executeBindings.
        requestRebind();
    }

    /**
     * Generic setter for binding variables. Only id 56 is accepted, and it is routed to
     * setViewModel. Any other id returns false so the caller knows the variable doesn't belong to
     * this binding. A value that isn't a FlightLegViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((FlightLegViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FlightLegViewModel viewModel) {
        // Written before the flag is set and the rebind is requested, so the pass that follows
        // sees the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 33 means "view model replaced". Every read mask includes it, so all 33 LiveData
            // slots are re-fetched from the new object and re-registered, and the old ones stop
            // being observed.
            mDirtyFlags |= 0x200000000L;
        }
        // Tells observers of this binding that variable 56 changed; the same id that setVariable
        // accepts.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData emits. localFieldId is the slot given to
     * updateLiveDataRegistration, 0 to 32, and slot n maps to dirty bit 1 << n. Returning true
     * lets the base class schedule a rebind; an unknown slot returns false and nothing is rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object
            object, int fieldId) {
        // Slot numbers here must match the first argument of each updateLiveDataRegistration call
        // in executeBindings. For example, slot 17 goes to destinationText, which sets 0x20000 = 1
        // << 17, the bit its read and apply blocks test.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelReturnDateFlexText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelDepartureDateFlexText((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelDestinationIconColor((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelDatesVisible((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 5:
                // Slot 5 is the LiveData written by departureDateTextChanged, so a user edit comes
                // back through here as bit 0x20.
                return onChangeViewModelDepartureDateText((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelDestinationHintTextColor((MutableLiveData<Integer>) object, fieldId);
            case 7:
                return onChangeViewModelDestinationNearbyVisible((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelDeleteButtonEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelSwapButtonVisible((MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeViewModelReturnDateText((MutableLiveData<String>) object, fieldId);
            case 11:
                return onChangeViewModelOriginLiveFocus((MutableLiveData<Boolean>) object, fieldId);
            case 12:
                return onChangeViewModelProgressVisible((MutableLiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeViewModelDepartureRalviLorVisible((MutableLiveData<Boolean>) object, fieldId);
            case 14:
                return onChangeViewModelOriginIconColor((MutableLiveData<Integer>) object, fieldId);
            case 15:
                return onChangeViewModelScrollToTop((MutableLiveData<Boolean>) object, fieldId);
            case 16:
                return onChangeViewModelOriginText((MutableLiveData<String>) object, fieldId);
            case 17:
                return onChangeViewModelDestinationText((MutableLiveData<String>) object, fieldId);
            case 18:
                return onChangeViewModelOriginHint((MutableLiveData<String>) object, fieldId);
            case 19:
                return onChangeViewModelOriginTextColor((MutableLiveData<Integer>) object, fieldId);
            case 20:
                return onChangeViewModelReturnRalviLorVisible((MutableLiveData<Boolean>) object, fieldId);
            case 21:
                return onChangeViewModelDatesIconColor((MutableLiveData<Integer>) object, fieldId);
            case 22:
                return onChangeViewModelDatesTextColor((MutableLiveData<Integer>) object, fieldId);
            case 23:
                return onChangeViewModelDestinationHint((MutableLiveData<String>) object, fieldId);
            case 24:
                return onChangeViewModelHeaderVisible((MutableLiveData<Boolean>) object, fieldId);
            case 25:
                return onChangeViewModelDestinationLiveFocus((MutableLiveData<Boolean>) object, fieldId);
            case 26:
                return onChangeViewModelVisible((MutableLiveData<Boolean>) object, fieldId);
            case 27:
                return onChangeViewModelOriginHintTextColor((MutableLiveData<Integer>) object, fieldId);
            case 28:
                return onChangeViewModelReturnDateVisible((MutableLiveData<Boolean>) object, fieldId);
            case 29:
                return onChangeViewModelSmartyVisible((MutableLiveData<Boolean>) object, fieldId);
            case 30:
                return onChangeViewModelHeight((MutableLiveData<Integer>) object, fieldId);
            case 31:
                return onChangeViewModelOriginNearbyVisible((MutableLiveData<Boolean>) object, fieldId);
            case 32:
                // Slot 32 is the last; this matches the count of 33 passed to the superclass
                // constructor.
                return onChangeViewModelDestinationTextColor((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Marks returnDateFlexText dirty. Each handler below follows the same shape and differs only
     * in the bit it sets.
     */
    private boolean onChangeViewModelReturnDateFlexText(MutableLiveData<String> viewModelReturnDateFlexText, int fieldId) {
        // For LiveData emissions fieldId is 0. Any other fieldId leaves the flags untouched and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 matches the 0x600000001 masks that read returnDateFlexText and write
                // returnRalviLor.
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind for the bit just set.
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDepartureDateFlexText(MutableLiveData<String> viewModelDepartureDateFlexText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDestinationIconColor(MutableLiveData<Integer> viewModelDestinationIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesVisible(MutableLiveData<Boolean> viewModelDatesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            // Bit 0x10 reaches only the read block for title and the single setText on the title
            // view.
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDepartureDateText(MutableLiveData<String> viewModelDepartureDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDestinationHintTextColor(MutableLiveData<Integer> viewModelDestinationHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDestinationNearbyVisible(MutableLiveData<Boolean> viewModelDestinationNearbyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDeleteButtonEnabled(MutableLiveData<Boolean> viewModelDeleteButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x100; the next pass re-reads deleteButtonEnabled and sets closeButton's
                // enabled state.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSwapButtonVisible(MutableLiveData<Boolean> viewModelSwapButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReturnDateText(MutableLiveData<String> viewModelReturnDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOriginLiveFocus(MutableLiveData<Boolean> viewModelOriginLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgressVisible(MutableLiveData<Boolean> viewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDepartureRalviLorVisible(MutableLiveData<Boolean> viewModelDepartureRalviLorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOriginIconColor(MutableLiveData<Integer> viewModelOriginIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelScrollToTop(MutableLiveData<Boolean> viewModelScrollToTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8000; the next pass calls setScrollToTop with the unboxed value, false
                // when it is null.
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOriginText(MutableLiveData<String> viewModelOriginText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDestinationText(MutableLiveData<String> viewModelDestinationText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOriginHint(MutableLiveData<String> viewModelOriginHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOriginTextColor(MutableLiveData<Integer> viewModelOriginTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReturnRalviLorVisible(MutableLiveData<Boolean> viewModelReturnRalviLorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesIconColor(MutableLiveData<Integer> viewModelDatesIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDatesTextColor(MutableLiveData<Integer> viewModelDatesTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDestinationHint(MutableLiveData<String> viewModelDestinationHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeaderVisible(MutableLiveData<Boolean> viewModelHeaderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDestinationLiveFocus(MutableLiveData<Boolean> viewModelDestinationLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2000000 re-applies focus to destination. The value is re-sent on every
                // change, not only when it differs.
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(MutableLiveData<Boolean> viewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOriginHintTextColor(MutableLiveData<Integer> viewModelOriginHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelReturnDateVisible(MutableLiveData<Boolean> viewModelReturnDateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSmartyVisible(MutableLiveData<Boolean> viewModelSmartyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeight(MutableLiveData<Integer> viewModelHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x40000000 (bit 30); the next pass resizes rootLayout from the unboxed
                // height.
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOriginNearbyVisible(MutableLiveData<Boolean> viewModelOriginNearbyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x80000000L is bit 31. The L suffix makes it a positive long, so it lines up
                // with the 0x680000000L masks in executeBindings.
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDestinationTextColor(MutableLiveData<Integer> viewModelDestinationTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x100000000L is bit 32. It doesn't fit in an int, which is why the flags are a
                // long and every mask carries the L suffix.
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
}
