/*
 * Backs a screen that creates or edits a guide. It holds the form fields (a location picked from a
 * Smarty result, a guide name and an optional user name) and exposes them as bindable properties,
 * with LiveData driving the save button, loading and error views. The host must call setCallbacks
 * before any click or save result, since every callback is lateinit. A null guideKey means create;
 * loadGuide sets the key and fetches the guide to prefill the form. Saving can first update the
 * public name, then creates or updates the guide, then opens the guide and closes the screen.
 */
package com.pelratra.android.guides.ui.edit

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.graphics.drawable.Drawable
import android.support.v7.content.res.AppCompatResources
import android.view.View
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.util.Logger
import com.pelratra.android.guides.BR
import com.pelratra.android.guides.GuideAnalytics
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.GuidesResources
import com.pelratra.android.guides.GuidesViewModel
import com.pelratra.android.guides.model.GuideBook
import com.pelratra.android.guides.model.LocationType
import com.pelratra.android.guides.network.request.GuideBookRequest
import com.pelratra.android.preferences.account.AccountRetrofitService
import com.pelratra.android.smarty.model.SmartyLocationResult
import com.pelratra.android.smarty.model.SmartyResultBase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class GuideEditViewModel(app: Application, repository: GuidesRepository) : GuidesViewModel(app, repository) {

    private val accountRetrofitService: AccountRetrofitService = ApiServicesFactory.newService(AccountRetrofitService::class.java)

    /**
     * Calling a click handler, or finishing a save, before setCallbacks has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var closeCallback: ()->Unit
    private lateinit var openGuideCallback: (String?, String?)->Unit
    private lateinit var openSmartyCallback: ()->Unit
    private lateinit var showErrorCallback: ()->Unit
    /**
     * Receives the action to run, and the host decides whether and when to invoke it.
     */
    private lateinit var doIfOnlineCallback: (()->Unit)->Unit

    /**
     * Set only together with guideLocation, and createSaveGuideSingle needs it non-null.
     */
    private var guideLocationParams: GuideBookRequest.LocationParams? = null
    private var guideKey: String? = null // null -> new guide

    /**
     * When true, the user name section is shown, save needs a non-empty userName, and saveGuide
     * updates the public name before saving the guide.
     */
    private var userNameRequired = false

    /**
     * Holds the fetch subscription so onCleared can dispose it.
     */
    private val disposables = CompositeDisposable()

    /**
     * The initial values give the create form: save shown with the create label, loading and error
     * hidden.
     */
    var saveButtonVisibility: MutableLiveData<Int> = createMutableLiveDataOf(View.VISIBLE)
    var loadingViewVisibility: MutableLiveData<Int> = createMutableLiveDataOf(View.GONE)
    var errorViewVisibility: MutableLiveData<Int> = createMutableLiveDataOf(View.GONE)
    var saveButtonText: MutableLiveData<Int> = createMutableLiveDataOf(GuidesResources.GuideStrings.CREATE_GUIDE_CONFIRMATION_BUTTON)
    var loadingIndicatorMessage: MutableLiveData<Int> = createMutableLiveDataOf(GuidesResources.GuideStrings.GUIDE_NOTE_SAVING)


    var guideLocation: String? = null
        /**
         * Data binding recomputes the derived icon and save-enabled getters only when notified, so
         * each setter also notifies them. The equality check skips redundant notifications.
         */
        private set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.guideLocation)
                notifyPropertyChanged(BR.guideLocationConfirmationIcon)
                notifyPropertyChanged(BR.saveButtonAccessibility)
            }
        }

    var guideName: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.guideName)
                notifyPropertyChanged(BR.guideNameConfirmationIcon)
                notifyPropertyChanged(BR.saveButtonAccessibility)
            }
        }

    var userName: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.userName)
                notifyPropertyChanged(BR.userNameConfirmationIcon)
                notifyPropertyChanged(BR.saveButtonAccessibility)
            }
        }

    /**
     * Loaded once and shared by all three confirmation getters.
     */
    private val confirmationIcon: Drawable? = AppCompatResources.getDrawable(appContext, GuidesResources.GuideDrawables.ic_check_circle_primary)

    fun getGuideLocationConfirmationIcon() = if (guideLocation.isNullOrEmpty()) null else confirmationIcon

    fun getGuideNameConfirmationIcon() = if (guideName.isNullOrEmpty()) null else confirmationIcon

    fun getUserNameConfirmationIcon() = if (userName.isNullOrEmpty()) null else confirmationIcon

    fun getUserNameSectionVisibility() = if (userNameRequired) View.VISIBLE else View.GONE

    /**
     * Location and guide name use a blank check but user name an empty one. For example, location
     * "Paris" with name "  " gives false, while a user name of "  " still passes.
     */
    fun getSaveButtonAccessibility(): Boolean = !(guideLocation.isNullOrBlank() || guideName.isNullOrBlank() || userNameRequired && userName.isNullOrEmpty())

    fun onCloseClick() = closeCallback()

    fun onLocationClick() = openSmartyCallback()

    /**
     * saveGuide runs only if the host's callback invokes the lambda.
     */
    fun onSaveClick() = doIfOnlineCallback { saveGuide() }

    fun setCallbacks(closeCallback: () -> Unit,
                     openGuideCallback: (String?, String?) -> Unit,
                     openSmartyCallback: () -> Unit,
                     showErrorCallback: () -> Unit,
                     doIfOnlineCallback: (() -> Unit) -> Unit) {
        this.closeCallback = closeCallback
        this.openGuideCallback = openGuideCallback
        this.openSmartyCallback = openSmartyCallback
        this.showErrorCallback = showErrorCallback
        this.doIfOnlineCallback = doIfOnlineCallback
    }

    fun loadGuide(guideKey: String) {
        this.guideKey = guideKey
        fetchGuide()
    }

    /**
     * A non-location result, an unmapped location type or a blank id leaves both location fields
     * unchanged. Params and display name are always set as a pair.
     */
    fun setSmartyResult(smartyResult: SmartyResultBase) {
        if (smartyResult is SmartyLocationResult) {
            LocationType.fromSmartyType(smartyResult.locationType)?.let { type ->
                smartyResult.guideLocationId.takeIf { !it.isNullOrBlank() }?.let { id ->
                    guideLocationParams = GuideBookRequest.LocationParams(type, id)
                    guideLocation = smartyResult.localizedDisplayName
                }
            }
        }
    }

    /**
     * Needs guideKey set first, through loadGuide. It hides save and error while the loading view
     * shows.
     */
    fun fetchGuide() {
        saveButtonVisibility.value = View.GONE
        errorViewVisibility.value = View.GONE
        loadingViewVisibility.value = View.VISIBLE
        loadingIndicatorMessage.value = GuidesResources.GuideStrings.GUIDE_LOADING

        disposables.add(repository.getGuideBook(guideKey!!, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { guideBook -> onGuideFetched(guideBook) },
                        { e -> onLoadingError(e) }
                ))
    }

    /**
     * Switches the button label to edit mode. Both location type and id must be non-null to build
     * the params.
     */
    private fun onGuideFetched(guideBook: GuideBook) {
        loadingViewVisibility.value = View.GONE
        errorViewVisibility.value = View.GONE
        saveButtonVisibility.value = View.VISIBLE
        saveButtonText.value = GuidesResources.GuideStrings.GUIDES_SAVE_BUTTON
        guideLocationParams = guideBook.location.type
                .let { type ->
                    guideBook.location.id
                            .let { id -> GuideBookRequest.LocationParams(type!!, id!!) }
                }
        guideLocation = guideBook.location.name
        guideName = guideBook.title
    }

    private fun saveGuide() {
        saveButtonVisibility.value = View.GONE
        loadingViewVisibility.value = View.VISIBLE
        // A null key means create, so the creating message is shown; otherwise the updating one
        // is.
        loadingIndicatorMessage.value = if (guideKey == null) GuidesResources.GuideStrings.GUIDE_CREATING else GuidesResources.GuideStrings.GUIDE_UPDATING

        // Completable.complete() keeps the chain the same shape either way. andThen starts the
        // guide save only after the name update completes, and a failed name update goes straight
        // to onSaveError.
        val saveUserNameSingle = if (userNameRequired) accountRetrofitService.updatePublicName(userName!!) else Completable.complete()

        saveUserNameSingle
                .andThen(createSaveGuideSingle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Only creations are tracked, since guideKey stays null for a new
                            // guide.
                            if (guideKey == null) GuideAnalytics.trackGuideCreated()
                            openGuideCallback(it.guideKey, it.title)
                            closeCallback() },
                        { e -> onSaveError(e) }
                )
    }

    /**
     * Evaluated when saveGuide builds the chain, before the name update runs, so guideName and
     * guideLocationParams must already be non-null. An existing key selects update, and no key
     * selects create.
     */
    private fun createSaveGuideSingle(): Single<GuideBook> =
            GuideBookRequest(guideName!!, guideLocationParams!!, false)
                    .let { request -> guideKey?.let { repository.updateGuideBook(it, request) } ?: repository.createGuideBook(request) }

    /**
     * Leaves the save button hidden, so only the error view shows.
     */
    private fun onLoadingError(error: Throwable) {
        Logger.crashlytics(error)
        loadingViewVisibility.value = View.GONE
        errorViewVisibility.value = View.VISIBLE
    }

    /**
     * Restores the save button so the user can retry, and the host shows the error.
     */
    private fun onSaveError(error: Throwable) {
        Logger.crashlytics(error)
        loadingViewVisibility.value = View.GONE
        saveButtonVisibility.value = View.VISIBLE
        showErrorCallback()
    }

    /**
     * Disposes a pending fetch so its callbacks don't update LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
