/*
 * Hosts the package search form and hands its launch context to a view model shared with the
 * form's fragments. onCreate reads a PackageSearchFormContext parcelable from the intent, or uses
 * None, and passes it to updateContext. The companion builds launch intents that carry either a
 * FrontDoor context holding an optional origin or a Request context holding an optional search
 * request. A successful login/signup result is forwarded to the view model.
 */
package com.pelratra.android.frontdoor.searchforms.packages

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.pelratra.android.R
import com.pelratra.android.frontdoor.searchforms.SearchFormActivity
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import com.pelratra.android.elvavo.params.SearchParamsStorage as PackageParamsHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class PackageSearchFormActivity : SearchFormActivity() {

    private val viewModel: PackageSearchFormViewModel by viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for the login/signup request code reaches onLogin; any other result is
        // left to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == getIntResource(R.integer.REQUEST_LOGIN_SIGNUP)) {
            viewModel.onLogin()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.package_search_form_activity)

        // On API 33 and above the typed overload is used; older versions use the untyped call with
        // a safe cast, so a missing extra or one of another type becomes None.
        val packageSearchContext = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("FrontDoorHelper.EXTRA_PACKAGE_FORM_CONTEXT", PackageSearchFormContext::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("FrontDoorHelper.EXTRA_PACKAGE_FORM_CONTEXT") as? PackageSearchFormContext
        }) ?: PackageSearchFormContext.None

        viewModel.updateContext(packageSearchContext)
    }

    companion object {

        fun createIntentForFrontDoor(context: Context, origin: PackageSearchOriginParams?): Intent =
            Intent(context, PackageSearchFormActivity::class.java).apply {
                putExtra("FrontDoorHelper.EXTRA_PACKAGE_FORM_CONTEXT", PackageSearchFormContext.FrontDoor(true, origin))
            }

        fun createIntentWithRequest(context: Context, request: StreamingPackageSearchRequest?): Intent =
            Intent(context, PackageSearchFormActivity::class.java).apply {
                putExtra("FrontDoorHelper.EXTRA_PACKAGE_FORM_CONTEXT", PackageSearchFormContext.Request(request))
                // This runs while the intent is built, before the activity is started.
                PackageParamsHelper.setResetPackageParams(context, false)
            }
    }
}
