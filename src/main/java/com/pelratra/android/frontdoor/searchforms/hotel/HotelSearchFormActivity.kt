/*
 * Hosts the hotel search form: it inflates the form layout and hands the view model a search form
 * context read from the launching intent, or None when the intent has none. A successful login or
 * signup result is forwarded to the same view model. The companion object builds the intents that
 * open this screen, either for the front door or with a prepared StaysSearchRequest.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.frontdoor.searchforms.SearchFormActivity
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.params.S0_2
import com.pelratra.android.elvavo.params.u0_2
import org.koin.androidx.viewmodel.ext.android.viewModel

class HotelSearchFormActivity : SearchFormActivity() {

    private val viewModel: HotelSearchFormViewModel by viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK answer to the login/signup request code, which is read from an integer
        // resource, calls onLogin; every other result goes only to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == getIntResource(com.pelratra.android.o_2.l_2.REQUEST_LOGIN_SIGNUP)) {
            viewModel.onLogin()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(com.pelratra.android.o_2.n_2.hotel_search_form_activity)

        // The key must match the one written by createIntentForFrontDoor.
        val staysSearchFormContext = intent.getParcelableExtra<StaysSearchFormContext>("FrontDoorHelper.EXTRA_STAYS_FORM_CONTEXT") ?: StaysSearchFormContext.None
        viewModel.updateContext(staysSearchFormContext)
    }

    companion object {
        fun createIntentForFrontDoor(context: Context): Intent {
            return Intent(context, HotelSearchFormActivity::class.java)
                .putExtra("FrontDoorHelper.EXTRA_STAYS_FORM_CONTEXT", StaysSearchFormContext.FrontDoor(true))
        }

        fun createIntentWithRequest(context: Context, request: StaysSearchRequest): Intent {
            val intent = u0_2.getHotelSearchFormIntent(
                context,
                StaysSearchFormContext.of(request)
            )

            // The flag is set to false after the intent is built and before it is returned.
            S0_2.setResetHotelParams(context, false)

            return intent
        }
    }
}
