/*
 * Holds the shared screen state for adding or editing a saved place as LiveData fields for the
 * view to bind to. It leaves saving, handling a picked search result and name edits to subclasses.
 * Tapping the address opens a place search screen, and onActivityResult unpacks the chosen item
 * and the user's typed request and passes both to onNewSmartyPlaceSelected. Name edits flow from
 * placeNameTextWatcher to onPlaceNameChanged. Save errors go through handleError, which sends a
 * duplicate-place API error to onFailedToAddOrEditPlace and every other failure to a dialog.
 */
package com.pelratra.android.profile.places.add

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.functions.Consumer
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.model.SmartyResultBase
import app.smarty.lannenex.LannenexSmartyBundle
import locator.ServiceLocator
import retrofit2.HttpException
import com.pelratra.android.core.error.IrisErrorResponse as ApiErrorResponse
import com.pelratra.android.appbase.user.model.PlaceType

internal abstract class AddEditPlaceViewModel(app: Application) : ObservableViewModel(app) {
    /**
     * Holds a string resource id rather than text, so subclasses can swap the title by posting
     * another id, as EditPlaceViewModel does.
     */
    val pageTitle: MutableLiveData<Int?> = MutableLiveData(AppResources.StringResources.ADD_A_PLACE)
    /**
     * Subclasses call this once after a successful save so the view can close with an OK result.
     */
    val finishActivityWithResultOkCommand: SingleLiveEvent<Unit?> = SingleLiveEvent()


    val placeAddressText: MutableLiveData<String?> = MutableLiveData("")
    val placeAddressEditTextEnabled: MutableLiveData<Boolean?> = MutableLiveData(true)
    val placeNameText: MutableLiveData<String?> = MutableLiveData("")
    val actionButtonText: MutableLiveData<String?> = MutableLiveData("")
    val actionButtonEnabled: MutableLiveData<Boolean?> = MutableLiveData(false)
    val loadingViewVisibility: MutableLiveData<Boolean?> = MutableLiveData(false)

    /**
     * Set by subclasses when a search result is picked and stays null until then.
     */
    var selectedPlaceType: PlaceType? = null

    val placeNameTextWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Runs after every edit with the full current text, so subclasses always receive the whole
        // name rather than a change.
        override fun afterTextChanged(s: Editable?) {
            onPlaceNameChanged(s.toString())
        }
    }

    abstract fun actionButtonClick()

    abstract fun updateUI(args: Bundle?)

    abstract fun onNewSmartyPlaceSelected(userRequest: String, smartyResult: SmartyResultBase)

    abstract fun onPlaceNameChanged(updatedName: String)

    abstract fun onFailedToAddOrEditPlace()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result with no data, or any result code other than RESULT_OK (for example the user
        // backing out of search), is ignored.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == getInteger(AppResources.IntegerIds.REQUEST_SEARCH_FOR_PLACE)) {
                val smartyResultBase = SmartyResultIntents.getSmartyItem<SmartyResultBase>(data)
                val userRequest = SmartyResultIntents.getReturnUserSearchRequest(data)
                // Both values are asserted non-null and throw if missing; the search intent was
                // built with setReturnUserSearchRequest(true), so the typed request is expected
                // back.
                onNewSmartyPlaceSelected(userRequest!!, smartyResultBase!!)
            }
        }
    }

    fun placeAddressSearchViewClick(view: View) {
        // If the context cannot be cast to BaseActivity, activity is null and the safe call at the
        // end skips starting the search.
        val activity: ComponentActivity? = ContextUtils.castContextTo<BaseActivity>(view.context, BaseActivity::class.java)
        val searchIntent = SmartyIntentBuilder(activity)
                .setSmartyKind(SmartyKind.PLACES)
                .setCurrentLocationConfig(CurrentLocationConfig.HIDDEN)
        val mLannenexSmartyBundle = ServiceLocator.get(LannenexSmartyBundle::class.java)
        val lannenexSmartyBundle = mLannenexSmartyBundle.fromProfileOrigin()
        val searchIntent1 = searchIntent.setLannenexDataBundle(lannenexSmartyBundle)
                .setReturnUserSearchRequest(true)
                .build()
        // This request code must match the one checked in onActivityResult, or the returned place
        // is dropped.
        activity?.startActivityForResult(searchIntent1, getInteger(AppResources.IntegerIds.REQUEST_SEARCH_FOR_PLACE))
    }

    /**
     * Override error handling from base class because we need to handle duplication error here
     */
    override fun handleError(andDoSomething: ((Throwable) -> Unit)?): Consumer<Throwable> {
        return RxErrorHandlers.rx3LogExceptions { throwable ->
            if (deviceIsOffline()) {
                showNoInternetDialogCommand.call()
            } else if (throwable is HttpException) {
                val responseBody = throwable.response()
                // If the exception carries no response, nothing is parsed and the generic dialog
                // below is shown.
                val apiErrorResponse = if (responseBody != null) ApiErrorResponse.fromResponse(responseBody) else null

                // Any error whose code matches ERROR_DUPLICATE_PLACE goes to the subclass's
                // onFailedToAddOrEditPlace. Every other HTTP error gets the generic dialog.
                if (apiErrorResponse != null && apiErrorResponse.containsError(ERROR_DUPLICATE_PLACE)) {
                    onFailedToAddOrEditPlace()
                } else {
                    showUnexpectedErrorDialogCommand.call()
                }
            } else {
                showUnexpectedErrorDialogCommand.call()
            }
            // The caller's extra action runs after whichever dialog was chosen, on every branch.
            if (andDoSomething != null) {
                andDoSomething.invoke(throwable)
            }
        }
    }

    companion object {
        /**
         * Error code searched for in the parsed API error body to detect a duplicate place.
         */
        private const val ERROR_DUPLICATE_PLACE = "FAILED_TO_ADD_PLACE"
    }
}
