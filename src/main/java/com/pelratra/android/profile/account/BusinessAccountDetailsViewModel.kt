/*
 * Loads a business account's details and travel arrangers from the account API and shows them as
 * profile rows, an arranger list and an exclusive-mode switch. loadAccountDetails and the mode
 * toggle both run loadAccountDetailsFlow, which zips two API calls and writes accountDetails,
 * arrangers and the switch state on the main scheduler. Every detail row, the arranger visibility
 * and the arranger items are derived from those two LiveData through map. The add-arranger row is
 * a MediatorLiveData rebuilt whenever the section visibility or the arranger list changes. Taps
 * are passed out as one-shot commands.
 */
package com.pelratra.android.profile.account

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import app.business.account.BusinessAccountApi
import app.business.account.BusinessAccountDetails
import app.business.account.BusinessAccountTravelArrangersModeChangeRequest
import app.business.account.TravelArrangersMode
import app.settings.ApplicationSettings
import com.pelratra.android.AppResources
import com.pelratra.android.account.business.BusinessAccount
import com.pelratra.android.account.privacy.ArrangerExclusiveModeState
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.profile.ProfileMenuItem3 as ProfileItemModel
import com.pelratra.android.profile.ProfileMenuItem2 as ProfileWithWarningItemModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.MutableStateFlow
import schedulers.SchedulersProvider

class BusinessAccountDetailsViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val applicationSettings: ApplicationSettings,
    private val accountService: BusinessAccountApi
) : BaseViewModel(app) {

    companion object {
        /**
         * At this many arrangers the add row raises its warning flag and its click does nothing:
         * with 4 arrangers 4 < 5 and the click fires, but with 5 the flag is true and the click is
         * ignored.
         */
        private const val TRAVEL_ARRANGER_COUNT_LIMIT = 5
    }

    private val updateDateFormatter = DateFormatFactory.createFormatter(context)

    /**
     * Typed as LiveData but created as MutableLiveData, so loadAccountDetails casts it to write;
     * it starts true so content shows before any load.
     */
    val regularContentVisible: LiveData<Boolean> = MutableLiveData(true)
    val loadingVisible: LiveData<Boolean> = regularContentVisible.map { !it }
    /**
     * Null before the first load and after a failed load, which turns every derived row into the
     * no-argument ProfileItemModel and hides the arranger section.
     */
    private val accountDetails: MutableLiveData<BusinessAccountDetails?> = MutableLiveData()
    val arrangers = MutableLiveData<List<BusinessAccount>>()

    /**
     * Null or blank values give the no-argument ProfileItemModel, for example an employeeId of "
     * " becomes null through ifBlank; any other value gives a row with its label. The rows below
     * follow the same rule.
     */
    val employeeId: LiveData<ProfileItemModel> =
        accountDetails.map {
            it?.employeeId?.ifBlank { null }
                ?.let { value -> ProfileItemModel(true, getString(AppResources.StringResources.ACCOUNT_PWC_EMPLOYEE_ID), value) }
                ?: ProfileItemModel()
        }

    val emailAddress: LiveData<ProfileItemModel> =
        accountDetails.map {
            it?.email?.ifBlank { null }?.let { value ->
                ProfileItemModel(true, getString(AppResources.StringResources.ACCOUNT_PWC_EMAIL_ADDRESS), value)
            } ?: ProfileItemModel()
        }

    val country: LiveData<ProfileItemModel> =
        accountDetails.map {
            it?.countryCode?.ifBlank { null }
                ?.let { value -> ProfileItemModel(true, getString(AppResources.StringResources.ACCOUNT_PWC_COUNTRY), value) }
                ?: ProfileItemModel()
        }

    val assignedWorkOffice: LiveData<ProfileItemModel> =
        accountDetails.map {
            it?.assignedWorkOffice?.ifBlank { null }
                ?.let { value -> ProfileItemModel(true, getString(AppResources.StringResources.ACCOUNT_PWC_ASSIGNED_WORK_OFFICE), value) }
                ?: ProfileItemModel()
        }

    val staffClassDescription: LiveData<ProfileItemModel> =
        accountDetails.map {
            it?.staffClassDescription
                ?.ifBlank { null }
                ?.let { value -> ProfileItemModel(true, getString(AppResources.StringResources.ACCOUNT_PWC_STAFF_CLASS_DESCRIPTION), value) }
                ?: ProfileItemModel()
        }

    val travelClassName: LiveData<ProfileItemModel> =
        accountDetails.map {
            it?.travelClassName?.ifBlank { null }
                ?.let { value -> ProfileItemModel(true, getString(AppResources.StringResources.ACCOUNT_PWC_TRAVEL_CLASS_NAME), value) }
                ?: ProfileItemModel()
        }

    val lineOfService: LiveData<ProfileItemModel> =
        accountDetails.map {
            it?.lineOfService?.ifBlank { null }
                ?.let { value -> ProfileItemModel(true, getString(AppResources.StringResources.ACCOUNT_PWC_LINE_OF_SERVICE), value) }
                ?: ProfileItemModel()
        }

    val costCenter: LiveData<ProfileItemModel> =
        accountDetails.map {
            it?.costCenter?.ifBlank { null }
                ?.let { value -> ProfileItemModel(true, getString(AppResources.StringResources.ACCOUNT_PWC_COST_CENTER), value) }
                ?: ProfileItemModel()
        }

    val customerEmployeeType: LiveData<ProfileItemModel> =
        accountDetails.map {
            it?.customerEmployeeType?.ifBlank { null }
                ?.let { value -> ProfileItemModel(true, getString(AppResources.StringResources.ACCOUNT_PWC_EMPLOYEE_TYPE), value) }
                ?: ProfileItemModel()
        }

    /**
     * No blank check here: any non-null date becomes a row, formatted with updateDateFormatter.
     */
    val updateDate: LiveData<ProfileItemModel> =
        accountDetails.map {
            it?.updateDate
                ?.let { date ->
                    ProfileItemModel(true, getString(AppResources.StringResources.ACCOUNT_PWC_UPDATE_DATE), date.format(updateDateFormatter))
                } ?: ProfileItemModel()
        }

    /**
     * Starts Gone, is set from the loaded mode, and shows Loading only while a mode change is in
     * flight.
     */
    val travelArrangersExclusiveModeSwitchState = MutableStateFlow<ArrangerExclusiveModeState>(ArrangerExclusiveModeState.Gone)

    /**
     * The arranger section shows only when the account reports a mode; null means the account has
     * no such feature to show.
     */
    val travelArrangersVisible: LiveData<Boolean> = accountDetails.map { it?.travelArrangersMode != null }
    val arrangersDecoration: List<RecyclerView.ItemDecoration> = listOf(
        ItemDecoration(
            paddingBottom = context.resources.getDimensionPixelSize(AppResources.DimenResources.gap_small)
        )
    )

    /**
     * A null list maps to no items, so arrangerListVisible is false until arrangers load.
     */
    val arrangerItems: LiveData<List<AdapterItem>> =
        arrangers.map {
            (it ?: emptyList()).map {
                TravelArrangerItem(
                    applicationSettings.getServerUrl(it.profileImagePath),
                    it.title,
                    it.role?.roleName,
                    it.userId,
                    it.email,
                    true,
                    {
                        // Only publishes the tapped arranger as an event; this view model does no
                        // removal itself.
                        removeTravelArrangerCommand.value = it
                    }
                )
            }
        }

    val addTravelArrangerCommand = SingleLiveEvent<Unit>()
    val removeTravelArrangerCommand = SingleLiveEvent<BusinessAccount>()

    val arrangerListVisible: LiveData<Boolean> =
        arrangerItems.map { it.isNotEmpty() }

    /**
     * Assigned in init so the mediator's sources already exist; it is written later by casting,
     * since MediatorLiveData extends MutableLiveData.
     */
    val addTravelArrangerModel: LiveData<ProfileWithWarningItemModel>

    init {
        addTravelArrangerModel = MediatorLiveData<ProfileWithWarningItemModel>().apply {
            // Each source passes only its own new value; the other argument falls back to the
            // current value of the other LiveData.
            addSource(travelArrangersVisible) { onAddTravelArrangerModelUpdate(travelArrangersVisible = it) }
            addSource(arrangers) { onAddTravelArrangerModelUpdate(arrangers = it) }
        }
    }

    // Rebuilds the "add travel arranger" item whenever its visibility or the arranger list changes.
    private fun onAddTravelArrangerModelUpdate(
        travelArrangersVisible: Boolean? = this.travelArrangersVisible.value,
        arrangers: List<BusinessAccount>? = this.arrangers.value
    ) {
        (addTravelArrangerModel as MutableLiveData<ProfileWithWarningItemModel>).value = ProfileWithWarningItemModel(
            travelArrangersVisible == true,
            (arrangers ?: emptyList()).size >= TRAVEL_ARRANGER_COUNT_LIMIT,
            getString(AppResources.StringResources.ACCOUNT_PWC_TRAVEL_ARRANGER_ADD_TITLE),
            getString(AppResources.StringResources.ACCOUNT_PWC_TRAVEL_ARRANGER_LIMIT_WARNING)
        ) {
            // Reads the list at tap time rather than the value the item was built with, so a list
            // that grew in the meantime still blocks the command.
            if ((this.arrangers.value ?: emptyList()).size < TRAVEL_ARRANGER_COUNT_LIMIT)
                addTravelArrangerCommand.call()
        }
    }

    /**
     * Hides content on the main scheduler, runs the zipped load on io, and restores content in
     * doOnTerminate on both success and error; completion is ignored and errors go to handleError.
     */
    fun loadAccountDetails() {
        addSubscription(
            Completable.fromAction {
                (regularContentVisible as MutableLiveData<Boolean>).value = false
            }
                .subscribeOn(schedulersProvider.main())
                .observeOn(schedulersProvider.io())
                .andThen(loadAccountDetailsFlow())
                .observeOn(schedulersProvider.main())
                .doOnTerminate {
                    (regularContentVisible as MutableLiveData<Boolean>).value = true
                }
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, handleError()))
    }

    /**
     * zip waits for both calls, and if either fails the whole Single errors and nothing is stored;
     * ignoreElement makes it a Completable so callers can chain it with andThen.
     */
    private fun loadAccountDetailsFlow() =
        Single.zip(
            accountService.getBusinessAccountDetails(),
            accountService.getTravelArrangers()
        ) { details: BusinessAccountDetails, personalArrangers: List<BusinessAccount> ->
            Pair(details, personalArrangers)
        }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .doOnSuccess { accountDetailsWithArrangers ->
                accountDetails.value = accountDetailsWithArrangers.first
                // The arrangers stay as loaded, and the add-row mediator rebuilds from this new
                // list.
                arrangers.value = accountDetailsWithArrangers.second
                // The switch is checked only for ONLY_ADDED_TRAVEL_ARRANGERS, unchecked for
                // ANY_TRAVEL_ARRANGER, and gone when the account has no mode.
                travelArrangersExclusiveModeSwitchState.value = when (accountDetailsWithArrangers.first.travelArrangersMode) {
                    null -> ArrangerExclusiveModeState.Gone
                    TravelArrangersMode.ANY_TRAVEL_ARRANGER -> ArrangerExclusiveModeState.Unchecked
                    TravelArrangersMode.ONLY_ADDED_TRAVEL_ARRANGERS -> ArrangerExclusiveModeState.Checked
                }
            }
            .doOnError {
                // Clearing details resets every row and hides the arranger section, but arrangers
                // keeps its previous list.
                accountDetails.value = null
                travelArrangersExclusiveModeSwitchState.value = ArrangerExclusiveModeState.Gone
            }.ignoreElement()


    /**
     * Unlike loadAccountDetails, this keeps the content visible and shows progress only through
     * the switch's Loading state.
     */
    fun onTravelArrangersExclusiveModeClick() {
        travelArrangersExclusiveModeSwitchState.value = ArrangerExclusiveModeState.Loading
        // Flips between the two modes: ANY becomes ONLY_ADDED, and ONLY_ADDED, a null mode or
        // missing details all become ANY.
        val newMode = if (accountDetails.value?.travelArrangersMode == TravelArrangersMode.ANY_TRAVEL_ARRANGER) TravelArrangersMode.ONLY_ADDED_TRAVEL_ARRANGERS else TravelArrangersMode.ANY_TRAVEL_ARRANGER
        // The mode change completes before the reload starts, so the switch and rows reflect the
        // server's state after the change.
        autoDispose(
            accountService
                .setTravelArrangersMode(
                    BusinessAccountTravelArrangersModeChangeRequest(newMode)
                )
                .subscribeOn(schedulersProvider.io())
                .andThen(loadAccountDetailsFlow())
                .observeOn(schedulersProvider.main())
                .doOnError {
                    // A failure in either the mode change or the reload hides the switch instead
                    // of restoring its previous checked state.
                    travelArrangersExclusiveModeSwitchState.value = ArrangerExclusiveModeState.Gone
                }
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, handleError())
        )
    }
}
