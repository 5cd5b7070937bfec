/*
 * Shows the car search form: on creation it reads a form context from the launching intent and
 * hands it to the Koin-injected view model, and a successful login or signup result also notifies
 * that view model. Companion builders make launch intents, and the two helper-based ones also set
 * the stored reset-car-params flag to false.
 */
package com.pelratra.android.frontdoor.searchforms.car

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.R
import com.pelratra.android.frontdoor.searchforms.SearchFormActivity
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.params.CarSearchIntentHelper
import com.pelratra.android.elvavo.params.SearchParamsStorage as CarSearchParams
import org.koin.androidx.viewmodel.ext.android.viewModel

class CarSearchFormActivity : SearchFormActivity() {

    private val viewModel by viewModel<CarSearchFormViewModel>()

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result whose request code matches the integer resource triggers onLogin, so
        // the login flow must be started with that same resource value.
        if (resultCode == RESULT_OK && requestCode == getIntResource(R.integer.REQUEST_LOGIN_SIGNUP)) {
            viewModel.onLogin()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.car_search_form_activity)

        // A missing extra falls back to None, so a plain intent still gives the view model a
        // context.
        val searchFormContext = intent.getParcelableExtra<CarSearchFormContext>(EXTRA_CAR_FORM_CONTEXT) ?: CarSearchFormContext.None

        viewModel.updateContext(searchFormContext)
    }

    companion object {

        private const val EXTRA_CAR_FORM_CONTEXT = "FrontDoorHelper.EXTRA_CAR_FORM_CONTEXT"

        fun createIntentForFrontDoor(context: Context) = Intent(context, CarSearchFormActivity::class.java).apply {
            putExtra(EXTRA_CAR_FORM_CONTEXT, CarSearchFormContext.FrontDoor(true))
        }

        fun createIntentWithFormContenxt(context: Context, searchFormContext: CarSearchFormContext) = CarSearchIntentHelper.getCarSearchFormIntent(context, searchFormContext).apply {
            // This runs when the intent is built, not when the activity starts.
            CarSearchParams.setResetCarParams(context, false)
        }

        fun createIntentWithRequest(context: Context, request: StreamingCarSearchRequest?) = CarSearchIntentHelper.getCarSearchFormIntent(context, CarSearchFormContext.of(request)).apply {
            CarSearchParams.setResetCarParams(context, false)
        }
    }
}
