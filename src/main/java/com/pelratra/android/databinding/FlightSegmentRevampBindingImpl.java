/*
 * Binds a flight segment view model onto a details row: airline, departure and arrival times,
 * dates and airports, duration, cabin, equipment, operator, overnight warning, layover icon, and a
 * collapsible amenities section. Observation uses two slots: slot 1 watches the view model object
 * and slot 0 watches its amenitiesExpanded LiveData. Each change ORs a bit into mDirtyFlags (0x1
 * for the LiveData, 0x2 for the view model, 0x4 for a full refresh) and asks for a rebind.
 * executeBindings then takes and clears those bits and rewrites only the views they cover. A tap
 * on the amenities container goes through an indexed click callback to the view model's toggle,
 * which closes the loop back into slot 0.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.elvavo.results.details.flight.FlightSegmentRevampLayout;
import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Besides binding views, this class is the click callback for its own indexed listener, so taps
 * come back into _internalCallbackOnClick with the listener's index.
 */
public class FlightSegmentRevampBindingImpl extends FlightSegmentRevampBinding implements IndexedClickListener.ClickCallback {

    /**
     * Null because the layout embeds no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. It covers views that carry no binding
     * expressions but must still be found by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 34 to 39 sit after the expression-bound views at 0 to 33. That is why mapBindings
        // is asked for 40 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsedAmenitiesContainer, 34);
        sViewsWithIds.put(R.id.wifiIcon, 35);
        sViewsWithIds.put(R.id.powerIcon, 36);
        sViewsWithIds.put(R.id.seatInfoIcon, 37);
        sViewsWithIds.put(R.id.entertainmentIcon, 38);
        sViewsWithIds.put(R.id.foodIcon, 39);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback210;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Finds every tagged or id-listed view under the roots and collects them into a 40-slot array.
     * The private constructor then unpacks that array.
     */
    public FlightSegmentRevampBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots,
                ViewDataBinding.mapBindings(bindingComponent, roots, 40, sIncludes, sViewsWithIds));
    }

    private FlightSegmentRevampBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots,
                                           @NonNull Object[] bindings) {
        // The 2 reserves two observer slots, matching local field ids 0 and 1 in onFieldChange.
        // Each cast must agree with the view type at that index, or construction fails with a
        // ClassCastException.
        super(bindingComponent, roots[0], 2
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[20]
                , (ConstraintLayout) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[34]
                , (ImageView) bindings[18]
                , (ImageView) bindings[19]
                , (ImageView) bindings[16]
                , (ImageView) bindings[17]
                , (ImageView) bindings[15]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[29]
                , (ImageView) bindings[38]
                , (TextView) bindings[30]
                , (TextView) bindings[22]
                , (LinearLayout) bindings[21]
                , (ConstraintLayout) bindings[31]
                , (ImageView) bindings[39]
                , (TextView) bindings[32]
                , (ImageView) bindings[7]
                , (TextView) bindings[33]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[25]
                , (ImageView) bindings[36]
                , (TextView) bindings[26]
                , (ConstraintLayout) bindings[27]
                , (ImageView) bindings[37]
                , (TextView) bindings[28]
                , (ConstraintLayout) bindings[23]
                , (ImageView) bindings[35]
                , (TextView) bindings[24]
        );
        // Clears the tags the layout used to locate each bound view, so the views carry no tag
        // afterwards.
        this.airlineLogo.setTag(null);
        this.airlineNameAndNumber.setTag(null);
        this.amenitiesArrow.setTag(null);
        this.amenitiesContainer.setTag(null);
        this.arrivalAirportNameAndCode.setTag(null);
        this.arrivalDate.setTag(null);
        this.arrivalTime.setTag(null);
        this.cabinClass.setTag(null);
        this.collapsedEntertainmentIcon.setTag(null);
        this.collapsedFoodIcon.setTag(null);
        this.collapsedPowerIcon.setTag(null);
        this.collapsedSeatInfoIcon.setTag(null);
        this.collapsedWifiIcon.setTag(null);
        this.departureAirportNameAndCode.setTag(null);
        this.departureDate.setTag(null);
        this.departureTime.setTag(null);
        this.duration.setTag(null);
        this.entertainment.setTag(null);
        this.entertainmentMessage.setTag(null);
        this.equipmentType.setTag(null);
        this.expandedAmenitiesContainer.setTag(null);
        this.food.setTag(null);
        this.foodMessage.setTag(null);
        this.layoverIcon.setTag(null);
        // The root and the view at index 6 have no field in the parent class, so they are kept
        // here.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.operatedBy.setTag(null);
        this.overnightWarning.setTag(null);
        this.power.setTag(null);
        this.powerMessage.setTag(null);
        this.seatInfo.setTag(null);
        this.seatInfoMessage.setTag(null);
        this.wifi.setTag(null);
        this.wifiMessage.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up later from the
        // view.
        setRootTag(roots);
        // listeners
        mCallback210 = new IndexedClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than ORing it. Bit 0x4 is covered by both the 0x6 and 0x7 masks, so the
     * next pass rebinds all views and also reattaches the listener.
     */
    @Override
    public void invalidateAll() {
        // The flags are written from setters and observers and read in executeBindings, so every
        // access holds the same lock.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to consume it.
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

    /**
     * 56 is the only variable id this binding accepts. Any other id returns false so the caller
     * knows the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((FlightSegmentRevampLayout.FlightSegmentRevampViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Moves the slot 1 observer from the old view model to the new one, then sets bit 0x2 so the
     * next pass re-reads every view model value. Passing null clears the texts and hides the views
     * that depend on it.
     */
    @Override
    public void setViewModel(@Nullable FlightSegmentRevampLayout.FlightSegmentRevampViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its variable 56 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Routes a change by observer slot. Returning true means a dirty bit was set and a rebind
     * should follow.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAmenitiesExpanded((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModel((FlightSegmentRevampLayout.FlightSegmentRevampViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * LiveData changes arrive as BR._all. Bit 0x1 reruns only the rotation and expanded-container
     * bindings, not the whole segment.
     */
    private boolean onChangeViewModelAmenitiesExpanded(MutableLiveData<Boolean> ViewModelAmenitiesExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only whole-object notifications mark the view model dirty. A notification for a single
     * property id returns false and triggers no rebind.
     */
    private boolean onChangeViewModel(FlightSegmentRevampLayout.FlightSegmentRevampViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the pending changes to the views. It reads all values first, then writes only the
     * groups whose dirty bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;


        // Copies and clears the flags under the lock. A change that arrives while views are being
        // written then sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String cabinClass = null;
        String viewModelDepartureTimeString = null;
        String viewModelDepartureDateString = null;
        int viewModelDepartureDateTextColor = 0;
        String viewModelEntertainmentMessage = null;
        String viewModelEquipmentType = null;
        String viewModelArrivalDateString = null;
        String viewModelDurationFormatted = null;
        Boolean viewModelAmenitiesExpanded = null;
        boolean viewModelShowExpandedSeatInfo = false;
        boolean viewModelIsOvernight = false;
        boolean viewModelShowCollapsedFood = false;
        String viewModelSeatInfoMessage = null;
        float ImageViewAnimateRotation200D = 0.0f;
        boolean viewModelHasAnyAmenityInfo = false;
        String viewModelOperatedBy = null;
        boolean viewModelShowOperatedBy = false;
        Integer viewModelLayoverIcon = null;
        // Read once so the whole pass uses one view model, even if setViewModel runs on another
        // thread meanwhile.
        FlightSegmentRevampLayout.FlightSegmentRevampViewModel viewModel = mViewModel;
        String viewModelArrivalAirportNameAndCode = null;
        boolean viewModelShowExpandedFood = false;
        String viewModelAirlineNameAndFlightNumber = null;
        boolean viewModelShowExpandedEntertainment = false;
        boolean viewModelShowCollapsedEntertainment = false;
        boolean viewModelShowExpandedWifi = false;
        String viewModelArrivalTime = null;
        boolean viewModelShowEquipmentType = false;
        boolean viewModelShowCollapsedPower = false;
        boolean viewModelShowCollapsedWifi = false;
        String viewModelWifiMessage = null;
        String viewModelDepartureAirportNameAndCode = null;
        String viewModelAirlineLogoUrl = null;
        boolean viewModelShowExpandedPower = false;
        int viewModelArrivalDateTextColor = 0;
        boolean JavaDataBindinggetBooleanAmenitiesExpanded = false;
        String viewModelPowerMessage = null;
        boolean viewModelShowCollapsedSeatInfo = false;
        String viewModelFoodMessage = null;

        LiveData<Boolean> viewModelAmenitiesExpandedLiveData =
                null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Getters are called only for bits 0x2 or 0x4. With a null view model the locals keep
            // their defaults: null texts, false visibilities and 0 colors.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showExpandedWifi
                    viewModelShowExpandedWifi = viewModel.showExpandedWifi();
                    // read viewModel.arrivalTime
                    viewModelArrivalTime = viewModel.getArrivalTime();
                    // read viewModel.showExpandedPower
                    viewModelShowExpandedPower = viewModel.showExpandedPower();
                    // read viewModel.isOvernight
                    viewModelIsOvernight = viewModel.isOvernight();
                    // read viewModel.hasAnyAmenityInfo
                    viewModelHasAnyAmenityInfo = viewModel.hasAnyAmenityInfo();
                    // read viewModel.showEquipmentType
                    viewModelShowEquipmentType = viewModel.showEquipmentType();
                    // read viewModel.entertainmentMessage
                    viewModelEntertainmentMessage = viewModel.getEntertainmentMessage();
                    // read viewModel.duration
                    viewModelDurationFormatted = viewModel.getDuration();
                    // read viewModel.powerMessage
                    viewModelPowerMessage = viewModel.getPowerMessage();
                    // read viewModel.showCollapsedPower
                    viewModelShowCollapsedPower = viewModel.showCollapsedPower();
                    // read viewModel.showExpandedEntertainment
                    viewModelShowExpandedEntertainment = viewModel.showExpandedEntertainment();
                    // read viewModel.seatInfoMessage
                    viewModelSeatInfoMessage = viewModel.getSeatInfoMessage();
                    // read viewModel.cabinClass
                    cabinClass = viewModel.getCabinClass();
                    // read viewModel.wifiMessage
                    viewModelWifiMessage = viewModel.getWifiMessage();
                    // read viewModel.showExpandedFood
                    viewModelShowExpandedFood = viewModel.showExpandedFood();
                    // read viewModel.operatedBy
                    viewModelOperatedBy = viewModel.getOperatedBy();
                    // read viewModel.foodMessage
                    viewModelFoodMessage = viewModel.getFoodMessage();
                    // read viewModel.arrivalDateTextColor
                    viewModelArrivalDateTextColor = viewModel.getArrivalDateTextColor();
                    // read viewModel.arrivalAirportNameAndCode
                    viewModelArrivalAirportNameAndCode = viewModel.getArrivalAirportNameAndCode();
                    // read viewModel.airlineNameAndFlightNumber
                    viewModelAirlineNameAndFlightNumber = viewModel.getAirlineNameAndFlightNumber();
                    // read viewModel.arrivalDate
                    viewModelArrivalDateString = viewModel.getArrivalDate();
                    // read viewModel.showCollapsedEntertainment
                    viewModelShowCollapsedEntertainment = viewModel.showCollapsedEntertainment();
                    // read viewModel.showCollapsedSeatInfo
                    viewModelShowCollapsedSeatInfo = viewModel.showCollapsedSeatInfo();
                    // read viewModel.departureAirportNameAndCode
                    viewModelDepartureAirportNameAndCode = viewModel.getDepartureAirportNameAndCode();
                    // read viewModel.showExpandedSeatInfo
                    viewModelShowExpandedSeatInfo = viewModel.showExpandedSeatInfo();
                    // read viewModel.showCollapsedWifi
                    viewModelShowCollapsedWifi = viewModel.showCollapsedWifi();
                    // read viewModel.layoverIcon
                    viewModelLayoverIcon = viewModel.getLayoverIcon();
                    // read viewModel.airlineLogoUrl
                    viewModelAirlineLogoUrl = viewModel.getAirlineLogoUrl();
                    // read viewModel.departureDateTextColor
                    viewModelDepartureDateTextColor = viewModel.getDepartureDateTextColor();
                    // read viewModel.departureDate
                    viewModelDepartureDateString = viewModel.getDepartureDate();
                    // read viewModel.equipmentType
                    viewModelEquipmentType = viewModel.getEquipmentType();
                    // read viewModel.showCollapsedFood
                    viewModelShowCollapsedFood = viewModel.showCollapsedFood();
                    // read viewModel.departureTime
                    viewModelDepartureTimeString = viewModel.getDepartureTime();
                }
                // read viewModel.operatedBy != null
                viewModelShowOperatedBy = (viewModelOperatedBy) != (null);
            }


            // read viewModel.amenitiesExpanded
            viewModelAmenitiesExpandedLiveData = (viewModel != null) ? viewModel.getAmenitiesExpanded() : null;
            // Swaps the slot 0 observer to the current LiveData, or drops it when null. This runs
            // on every pass, including 0x1-only passes. LiveData delivers updates only once a
            // lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, viewModelAmenitiesExpandedLiveData);

            if (viewModelAmenitiesExpandedLiveData != null) {
                // read viewModel.amenitiesExpanded.getValue()
                viewModelAmenitiesExpanded = viewModelAmenitiesExpandedLiveData.getValue();
            }
            // read ViewDataBinding.safeUnbox(viewModel.amenitiesExpanded.getValue())
            JavaDataBindinggetBooleanAmenitiesExpanded = ViewDataBinding.safeUnbox(viewModelAmenitiesExpanded);
            if ((dirtyFlags & 0x7L) != 0) {
                if (JavaDataBindinggetBooleanAmenitiesExpanded) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // expanded amenities turn the arrow by 180 degrees, collapsed ones leave it at 0
            ImageViewAnimateRotation200D = JavaDataBindinggetBooleanAmenitiesExpanded ? 180.0f : 0.0f;
        }
        // Example: a LiveData-only change leaves dirtyFlags at 0x1, and 0x1 & 0x6 is 0, so this
        // block is skipped and the segment texts stay as they are. After invalidateAll the flags
        // are 0x4, and 0x4 & 0x6 is nonzero, so it runs.
        if ((dirtyFlags & 0x6L) != 0) {

            ImageBindings.setImageFromUrl(this.airlineLogo, viewModelAirlineLogoUrl);
            TextViewBindingAdapter.setText(this.airlineNameAndNumber, viewModelAirlineNameAndFlightNumber);
            // The arrow is shown only when the segment has some amenity info. It is still rotated
            // below in either case.
            ViewVisibilityUtils.setViewVisible(this.amenitiesArrow, viewModelHasAnyAmenityInfo);
            TextViewBindingAdapter.setText(this.arrivalAirportNameAndCode, viewModelArrivalAirportNameAndCode);
            TextViewBindingAdapter.setText(this.arrivalDate, viewModelArrivalDateString);
            // The color is applied to the same view right after its text, and likewise for
            // departureDate below.
            TextViewStyler.setTextColorId(this.arrivalDate, viewModelArrivalDateTextColor);
            TextViewBindingAdapter.setText(this.arrivalTime, viewModelArrivalTime);
            TextViewBindingAdapter.setText(this.cabinClass, cabinClass);
            ViewVisibilityUtils.setViewVisible(this.collapsedEntertainmentIcon, viewModelShowCollapsedEntertainment);
            ViewVisibilityUtils.setViewVisible(this.collapsedFoodIcon, viewModelShowCollapsedFood);
            ViewVisibilityUtils.setViewVisible(this.collapsedPowerIcon, viewModelShowCollapsedPower);
            ViewVisibilityUtils.setViewVisible(this.collapsedSeatInfoIcon, viewModelShowCollapsedSeatInfo);
            ViewVisibilityUtils.setViewVisible(this.collapsedWifiIcon, viewModelShowCollapsedWifi);
            TextViewBindingAdapter.setText(this.departureAirportNameAndCode, viewModelDepartureAirportNameAndCode);
            TextViewBindingAdapter.setText(this.departureDate, viewModelDepartureDateString);
            TextViewStyler.setTextColorId(this.departureDate, viewModelDepartureDateTextColor);
            TextViewBindingAdapter.setText(this.departureTime, viewModelDepartureTimeString);
            TextViewBindingAdapter.setText(this.duration, viewModelDurationFormatted);
            ViewVisibilityUtils.setViewVisible(this.entertainment, viewModelShowExpandedEntertainment);
            TextViewBindingAdapter.setText(this.entertainmentMessage, viewModelEntertainmentMessage);
            TextViewBindingAdapter.setText(this.equipmentType, viewModelEquipmentType);
            // Equipment type gets both text and visibility, so an empty type can be hidden while
            // its text is still set.
            ViewVisibilityUtils.setViewVisible(this.equipmentType, viewModelShowEquipmentType);
            ViewVisibilityUtils.setViewVisible(this.food, viewModelShowExpandedFood);
            TextViewBindingAdapter.setText(this.foodMessage, viewModelFoodMessage);
            // The layover icon is a boxed Integer and stays null when there is no view model.
            ImageBindings.setImageBindingSource(this.layoverIcon, viewModelLayoverIcon);
            TextViewBindingAdapter.setText(this.operatedBy, viewModelOperatedBy);
            // The operator line is shown exactly when operatedBy is non-null.
            ViewVisibilityUtils.setViewVisible(this.operatedBy, viewModelShowOperatedBy);
            ViewVisibilityUtils.setViewVisible(this.overnightWarning, viewModelIsOvernight);
            ViewVisibilityUtils.setViewVisible(this.power, viewModelShowExpandedPower);
            TextViewBindingAdapter.setText(this.powerMessage, viewModelPowerMessage);
            ViewVisibilityUtils.setViewVisible(this.seatInfo, viewModelShowExpandedSeatInfo);
            TextViewBindingAdapter.setText(this.seatInfoMessage, viewModelSeatInfoMessage);
            ViewVisibilityUtils.setViewVisible(this.wifi, viewModelShowExpandedWifi);
            TextViewBindingAdapter.setText(this.wifiMessage, viewModelWifiMessage);
        }
        // Runs for any dirty bit, so toggling amenities reaches the arrow and the container
        // without touching the other views.
        if ((dirtyFlags & 0x7L) != 0) {

            // Turns the arrow over 200 ms to 180 degrees when expanded or back to 0 when
            // collapsed.
            ImageBindings.animateRotation(this.amenitiesArrow, ImageViewAnimateRotation200D, 200L);
            // Passes the boxed Boolean as read, which is null when the LiveData or its value is
            // missing, not the unboxed flag used for the rotation.
            ViewVisibilityUtils.setViewVisible(this.expandedAmenitiesContainer, viewModelAmenitiesExpanded);
        }
        // Only bit 0x4 attaches the listener. The listener object never changes, so setting it
        // once after a full invalidation is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.amenitiesContainer.setOnClickListener(mCallback210);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        FlightSegmentRevampLayout.FlightSegmentRevampViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A tap while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // If this changes the amenitiesExpanded LiveData, the slot 0 observer sets bit 0x1.
            // The next pass then updates only the arrow and the expanded container.
            viewModel.toggleAmenitiesExpanded();
        }
    }
}
