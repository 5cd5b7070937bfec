/*
 * Turns a SearchState into an Intent that opens the front door through MainActivityIntentBuilder.
 * Both branches start from the same navigation options: a new task, no forced restart and no
 * launch mode. An AccountDeletedState passes its deleted account into the front door directions. A
 * SearchFormState adds extras for its vertical, an optional validation message and the vertical's
 * form context, marked with whether a validation error is present.
 */
package com.pelratra.android.frontdoor

import android.content.Context
import android.content.Intent
import com.pelratra.android.ActionDirections
import com.pelratra.android.frontdoor.SearchState.AccountDeletedState
import com.pelratra.android.frontdoor.SearchState.SearchFormState
import com.pelratra.android.frontdoor.SearchState.SearchFormState.CarSearchFormState
import com.pelratra.android.frontdoor.SearchState.SearchFormState.FlightSearchFormState
import com.pelratra.android.frontdoor.SearchState.SearchFormState.SymeTorSearchFormState
import com.pelratra.android.frontdoor.SearchState.SearchFormState.PackageSearchFormState
import com.pelratra.android.frontdoor.SearchState.SearchFormState.StaysSearchFormState
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.navigation.NavigationOptions

class FrontDoorIntentBuilderImpl(private val mainIntentBuilder: MainActivityIntentBuilder) : FrontDoorIntentBuilder2 {

    override fun buildIntent(context: Context, request: SearchState): Intent {
        val options = NavigationOptions(
            forceRestart = false,
            launchMode = null,
            newTask = true,
        )
        // The when covers AccountDeletedState and SearchFormState, and each branch yields the
        // Intent that buildIntent returns.
        return when (request) {
            is AccountDeletedState -> {
                val directions = ActionDirections.actionToFrontDoor(request.deletedAccount)
                mainIntentBuilder.build(context, options.with(directions))
            }
            is SearchFormState -> {
                val searchOptions = options.with(ActionDirections.actionToFrontDoor())
                // The trailing block calls putExtra on the Intent being built, so every extra
                // below is attached to the returned Intent.
                mainIntentBuilder.build(context, searchOptions) {
                    putExtra("FrontDoorHelper.EXTRA_SEARCH_VERTICAL", request.searchVertical)
                    // The message extra needs non-blank text, but withError below only checks for
                    // empty text. For example, a validationError of "  " adds no message extra,
                    // yet the form context is still built with withError(true).
                    if (!request.validationError.isNullOrBlank()) putExtra("FrontDoorHelper.EXTRA_VALIDATION_ERROR_MESSAGE", request.validationError)
                    // The form-context extra key depends on the form subtype.
                    // SymeTorSearchFormState uses the ground transfer key, so the reader of the
                    // Intent must look for that key.
                    when (request) {
                        is FlightSearchFormState -> putExtra(
                            "FrontDoorHelper.EXTRA_FLIGHT_FORM_CONTEXT",
                            request.formContext.withError(!request.validationError.isNullOrEmpty()),
                        )
                        is StaysSearchFormState -> putExtra(
                            "FrontDoorHelper.EXTRA_STAYS_FORM_CONTEXT",
                            request.formContext.withError(!request.validationError.isNullOrEmpty()),
                        )
                        is CarSearchFormState -> putExtra(
                            "FrontDoorHelper.EXTRA_CAR_FORM_CONTEXT",
                            request.formContext.withError(!request.validationError.isNullOrEmpty()),
                        )
                        is PackageSearchFormState -> putExtra(
                            "FrontDoorHelper.EXTRA_PACKAGE_FORM_CONTEXT",
                            request.formContext.withError(!request.validationError.isNullOrEmpty()),
                        )
                        is SymeTorSearchFormState -> putExtra(
                            "FrontDoorHelper.EXTRA_GROUND_TRANSFER_FORM_CONTEXT",
                            request.formContext.withError(!request.validationError.isNullOrEmpty()),
                        )
                    }
                }
            }
        }
    }
}
