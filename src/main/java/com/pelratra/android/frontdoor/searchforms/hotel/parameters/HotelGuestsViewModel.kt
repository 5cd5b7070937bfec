/*
 * Backs a hotel rooms-and-guests picker. A single RoomsGuestsDelegate holds the counts and child
 * ages, and every visible value is a LiveData mapped from optionsChangedCommand that reads the
 * delegate again each time it runs. Each stepper click, age choice or setHotelPTCData call first
 * changes or replaces the delegate and then fires optionsChangedCommand, so the counters,
 * enablement flags, child-age rows and limit error all recompute together. Done emits the
 * delegate's current HotelsPTCData on closeDialogWithResult, while Cancel and age selection go out
 * as Actions on action for the view to carry out.
 */
package com.pelratra.android.frontdoor.searchforms.hotel.parameters

import action.Action
import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import actions.CancelAction
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.frontdoor.searchforms.GuestCounterViewModel
import com.pelratra.android.frontdoor.searchforms.SearchOptionStepperContentDescription
import com.pelratra.android.frontdoor.searchforms.packages.parameters.ChildAgeViewModel
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.elvavo.params.RoomsGuestsDelegate
import com.pelratra.android.tracking.elvavo.HotelSearchParamsTracking

class HotelGuestsViewModel(app: Application) : BaseViewModel(app) {
    val action = SingleLiveEvent<Action>()
    val closeDialogWithResult = SingleLiveEvent<HotelsPTCData?>()
    /**
     * Carries no data; its only role is to be fired after the delegate changes, so that every
     * mapped LiveData below reruns its lambda.
     */
    private val optionsChangedCommand = SingleLiveEvent<Unit?>()
    val childAgesTitleVisible: LiveData<Boolean>
    val childrenAgesListVisible: LiveData<Boolean>
    val limitErrorVisible: LiveData<Boolean>
    val limitErrorMessage: LiveData<String?>
    val isDoneButtonEnabled: LiveData<Boolean>
    val childrenAgesAdapterItems: LiveData<List<ChildAgeViewModel>>
    /**
     * Declared var because setHotelPTCData swaps in a new instance; the map lambdas read this
     * field when they run, not when they are built, so they follow the replacement.
     */
    private var roomsGuestsDelegate: RoomsGuestsDelegate
    val onDoneButtonClicked: View.OnClickListener
    val onCancelButtonClicked: View.OnClickListener
    private val onAdultsDecrementButtonClicked: View.OnClickListener
    private val onAdultsIncrementButtonClicked: View.OnClickListener
    private val onChildrenDecrementButtonClicked: View.OnClickListener
    private val onChildrenIncrementButtonClicked: View.OnClickListener
    private val onRoomsDecrementButtonClicked: View.OnClickListener
    private val onRoomsIncrementButtonClicked: View.OnClickListener
    private val roomContentDescriptionProvider: SearchOptionStepperContentDescription
    val roomsViewModel: GuestCounterViewModel
    private val adultContentDescriptionProvider: SearchOptionStepperContentDescription
    val adultsViewModel: GuestCounterViewModel
    private val childContentDescriptionProvider: SearchOptionStepperContentDescription
    val childrenViewModel: GuestCounterViewModel

    init {
        // These mappings are created before roomsGuestsDelegate is assigned further down; the
        // lambdas only dereference it when they run.
        childAgesTitleVisible = optionsChangedCommand.map<Unit?, Boolean> { _ ->
            roomsGuestsDelegate.childrenCount > 0
        }
        childrenAgesListVisible = optionsChangedCommand.map<Unit?, Boolean> { _ ->
            roomsGuestsDelegate.childrenCount > 0
        }
        limitErrorVisible = optionsChangedCommand.map<Unit?, Boolean> { _ ->
            roomsGuestsDelegate.getPtcData().isTopLimitReached()
        }
        // The format arguments 8 and 32 are the same figures at which the rooms and adults
        // increment checks below stop.
        limitErrorMessage = optionsChangedCommand.map<Unit?, String?> { _ ->
            getString(R.string.HOTELS_PTC_LIMIT_EXCEEDED, 8, 32)
        }
        // Chained off limitErrorVisible rather than optionsChangedCommand, so Done is disabled
        // exactly while the limit error is shown.
        isDoneButtonEnabled = limitErrorVisible.map<Boolean, Boolean> { limitExceeded ->
            !limitExceeded
        }
        // Builds one row per entry of getChildAges(), numbered from 1; onSelectAgeClicked later
        // turns that number back into a list index.
        childrenAgesAdapterItems =
            optionsChangedCommand.map<Unit?, List<ChildAgeViewModel>> { _ ->
                val items: MutableList<ChildAgeViewModel> = ArrayList<ChildAgeViewModel>()
                var i = 0
                for (childAgeCode in roomsGuestsDelegate.getChildAges()) {
                    val displayString: String
                    // null, "1L" and "1S" mean no age has been chosen yet
                    if (childAgeCode == null || "1L" == childAgeCode || "1S" == childAgeCode) {
                        displayString =
                            getString(R.string.HOTEL_SEARCH_OPTIONS_CHILD_AGE_MISSING)
                    } else if ("0" == childAgeCode) {
                        // A code of "0" gets its own wording instead of the plural string.
                        displayString =
                            getString(R.string.HOTEL_SEARCH_OPTIONS_CHILD_AGE_ZERO)
                    } else {
                        // Any other code is parsed as whole years: "5" gives childAge 5, which is
                        // used both to pick the plural form and as its format argument.
                        val childAge = childAgeCode.toInt()
                        displayString = context.getResources().getQuantityString(
                            R.plurals.HOTEL_SEARCH_OPTIONS_CHILD_YEARS,
                            childAge,
                            childAge
                        )
                    }
                    // Incremented before use, so labels and childNumber start at 1, while i - 1
                    // below is the zero-based position.
                    i++
                    val childTitle: String =
                        getString(R.string.HOTEL_SEARCH_OPTIONS_CHILD_NUMBER_LABEL, i)
                    // Only the last row hides its divider line: with three ages, rows 1 and 2 get
                    // VISIBLE, and row 3, where i - 1 equals lastIndex 2, gets INVISIBLE.
                    val trenchLineVisibility: Int =
                        if (i - 1 != roomsGuestsDelegate.childAges.lastIndex) View.VISIBLE else View.INVISIBLE
                    val childNumber = i
                    items.add(
                        ChildAgeViewModel(
                            childNumber, childTitle, displayString,
                            trenchLineVisibility,
                            this::onSelectAgeClicked
                        ))
                }
                items
            }
        roomsGuestsDelegate = RoomsGuestsDelegate(
            1, 2, 0,
            HotelsPTCData.DEFAULT_CHILD_AGES
        )
        // Fired once the delegate exists, so the mapped values have an initial emission computed
        // from the starting counts.
        optionsChangedCommand.call()
        // Sends the delegate's current HotelsPTCData as the dialog result, then records the apply
        // tap.
        this.onDoneButtonClicked = View.OnClickListener { v: View? ->
            closeDialogWithResult.setValue(roomsGuestsDelegate.getPtcData())
            HotelSearchParamsTracking.onHotelSearchOptionsApplyTapped()
        }
        this.onCancelButtonClicked = View.OnClickListener { v: View? ->
            action.setValue(CancelAction)
        }
        // Each stepper listener follows the same order: it changes the delegate, fires
        // optionsChangedCommand so the derived values see the new counts, and then tracks the tap.
        this.onAdultsDecrementButtonClicked = View.OnClickListener { view: View? ->
            roomsGuestsDelegate.decrementAdults()
            optionsChangedCommand.call()
            HotelSearchParamsTracking.onHotelSearchOptionsDecrementNumAdultsTapped()
        }
        this.onAdultsIncrementButtonClicked = View.OnClickListener { view: View? ->
            roomsGuestsDelegate.incrementAdults()
            optionsChangedCommand.call()
            HotelSearchParamsTracking.onHotelSearchOptionsIncrementNumAdultsTapped()
        }
        this.onChildrenDecrementButtonClicked = View.OnClickListener { view: View? ->
            roomsGuestsDelegate.decrementChildren()
            optionsChangedCommand.call()
            HotelSearchParamsTracking.onHotelSearchOptionsDecrementNumChildrenTapped()
        }
        this.onChildrenIncrementButtonClicked = View.OnClickListener { view: View? ->
            roomsGuestsDelegate.incrementChildren()
            optionsChangedCommand.call()
            HotelSearchParamsTracking.onHotelSearchOptionsIncrementNumChildrenTapped()
        }
        this.onRoomsDecrementButtonClicked = View.OnClickListener { view: View? ->
            roomsGuestsDelegate.decrementRooms()
            optionsChangedCommand.call()
            HotelSearchParamsTracking.onHotelSearchOptionsDecrementNumRoomsTapped()
        }
        this.onRoomsIncrementButtonClicked = View.OnClickListener { view: View? ->
            roomsGuestsDelegate.incrementRooms()
            optionsChangedCommand.call()
            HotelSearchParamsTracking.onHotelSearchOptionsIncrementNumRoomsTapped()
        }
        // The increase and decrease descriptions are fixed strings built once; only the count
        // description is a mapped LiveData that follows the current room count.
        roomContentDescriptionProvider = SearchOptionStepperContentDescription(
            this.getString(
                R.string.STAYS_GUEST_INCREASE_COUNT_CONTENT_DESCRIPTION,
                this.getString(R.string.HOTEL_SEARCH_OPTIONS_ROOMS_LABEL)
            ),
            this.getString(
                R.string.STAYS_GUEST_DECREASE_COUNT_CONTENT_DESCRIPTION,
                this.getString(R.string.HOTEL_SEARCH_OPTIONS_ROOMS_LABEL)
            ),
            optionsChangedCommand.map<Unit?, String> { _ ->
                this.getString(
                    R.string.STAYS_GUEST_COUNT_CONTENT_DESCRIPTION,
                    roomsGuestsDelegate.getRoomsCount().toString(),
                    this.getString(R.string.HOTEL_SEARCH_OPTIONS_ROOMS_LABEL)
                )
            }
        )
        // Decrement is enabled while rooms differ from 1, and increment while rooms are below 8,
        // so reaching 8 rooms disables the plus button.
        roomsViewModel = GuestCounterViewModel(
            this.getString(R.string.HOTEL_SEARCH_OPTIONS_ROOMS_LABEL),
            optionsChangedCommand.map<Unit?, String?> { _ -> roomsGuestsDelegate.getRoomsCount().toString() },
            optionsChangedCommand.map<Unit?, Boolean> { _ -> roomsGuestsDelegate.getRoomsCount() != 1 },
            optionsChangedCommand.map<Unit?, Boolean> { _ -> roomsGuestsDelegate.getRoomsCount() < 8 },
            onRoomsDecrementButtonClicked,
            onRoomsIncrementButtonClicked,
            contentDescriptionProvider = roomContentDescriptionProvider,
        )
        adultContentDescriptionProvider = SearchOptionStepperContentDescription(
            this.getString(
                R.string.STAYS_GUEST_INCREASE_COUNT_CONTENT_DESCRIPTION,
                this.getString(R.string.HOTEL_SEARCH_OPTIONS_ADULTS_LABEL)
            ),
            this.getString(
                R.string.STAYS_GUEST_DECREASE_COUNT_CONTENT_DESCRIPTION,
                this.getString(R.string.HOTEL_SEARCH_OPTIONS_ADULTS_LABEL)
            ),
            optionsChangedCommand.map<Unit?, String> { _ ->
                this.getString(
                    R.string.STAYS_GUEST_COUNT_CONTENT_DESCRIPTION,
                    roomsGuestsDelegate.getAdultsCount().toString(),
                    this.getString(R.string.HOTEL_SEARCH_OPTIONS_ADULTS_LABEL)
                )
            },
        )
        // Adults can go down unless the count is exactly 1; the plus button stays enabled while
        // adults plus children total under 32, so 20 adults with 12 children disables it.
        adultsViewModel = GuestCounterViewModel(
            this.getString(R.string.HOTEL_SEARCH_OPTIONS_ADULTS_LABEL),
            optionsChangedCommand.map<Unit?, String?> { _ -> roomsGuestsDelegate.getAdultsCount().toString() },
            optionsChangedCommand.map<Unit?, Boolean> { _ -> roomsGuestsDelegate.getAdultsCount() != 1 },
            optionsChangedCommand.map<Unit?, Boolean> { _ -> roomsGuestsDelegate.getAdultsCount() + roomsGuestsDelegate.getChildrenCount() < 32 },
            onAdultsDecrementButtonClicked,
            onAdultsIncrementButtonClicked,
            contentDescriptionProvider = adultContentDescriptionProvider,
        )
        childContentDescriptionProvider = SearchOptionStepperContentDescription(
            this.getString(
                R.string.STAYS_GUEST_INCREASE_COUNT_CONTENT_DESCRIPTION,
                this.getString(R.string.HOTEL_SEARCH_OPTIONS_CHILDREN_LABEL)
            ),
            this.getString(
                R.string.STAYS_GUEST_DECREASE_COUNT_CONTENT_DESCRIPTION,
                this.getString(R.string.HOTEL_SEARCH_OPTIONS_CHILDREN_LABEL)
            ),
            optionsChangedCommand.map<Unit?, String> { _ ->
                this.getString(
                    R.string.STAYS_GUEST_COUNT_CONTENT_DESCRIPTION,
                    roomsGuestsDelegate.getChildrenCount().toString(),
                    this.getString(R.string.HOTEL_SEARCH_OPTIONS_CHILDREN_LABEL)
                )
            },
        )
        // Children decrement is enabled whenever the count is not 0; unlike the other two
        // counters, an extra false argument is passed here.
        childrenViewModel = GuestCounterViewModel(
            this.getString(R.string.HOTEL_SEARCH_OPTIONS_CHILDREN_LABEL),
            optionsChangedCommand.map<Unit?, String?> { _ -> roomsGuestsDelegate.getChildrenCount().toString() },
            optionsChangedCommand.map<Unit?, Boolean> { _ -> roomsGuestsDelegate.getChildrenCount() != 0 },
            optionsChangedCommand.map<Unit?, Boolean> { _ ->
                val childrenLimit = Math.min(
                    32 - roomsGuestsDelegate.getAdultsCount(),
                    3 * roomsGuestsDelegate
                        .getAdultsCount()
                )
                // The children cap is the smaller of the room left under 32 total guests and three
                // per adult: 2 adults give min(30, 6) = 6, while 10 adults give min(22, 30) = 22.
                roomsGuestsDelegate.getChildrenCount() < childrenLimit
            },
            onChildrenDecrementButtonClicked,
            onChildrenIncrementButtonClicked,
            false,
            contentDescriptionProvider = childContentDescriptionProvider,
        )
    }

    /**
     * Callback for the age dialog: it stores the chosen code for the 1-based child number, then
     * fires optionsChangedCommand so the age rows show the new label.
     */
    private fun onChildAgeSelected(childNumber: Int, childAge: String?) {
        roomsGuestsDelegate.setChildAge(childNumber, childAge)
        optionsChangedCommand.call()
    }

    /**
     * childNumber is 1-based, as built in childrenAgesAdapterItems, hence the - 1 when reading the
     * current code that the dialog opens with.
     */
    fun onSelectAgeClicked(childNumber: Int) {
        val currentAgeStringCode = roomsGuestsDelegate.getChildAges()[childNumber - 1]
        // The dialog reports back a Pair whose first element is cast to the Int child number and
        // whose second is cast to the String? age code, and both are routed into
        // onChildAgeSelected.
        action.setValue(
            ShowHotelSearchOptionsChildAgeDialogAction(
                childNumber,
                currentAgeStringCode
            ) { pair: Pair<*, *> -> this.onChildAgeSelected((pair.first as Int), pair.second as String?) })
    }

    /**
     * Replaces the whole delegate with one built from the given data; ensureConsistentState runs
     * on that data first, and the final call refreshes every bound value from the new delegate.
     */
    fun setHotelPTCData(hotelsPTCData: HotelsPTCData) {
        hotelsPTCData.ensureConsistentState()
        roomsGuestsDelegate = RoomsGuestsDelegate(hotelsPTCData)
        optionsChangedCommand.call()
    }
}
