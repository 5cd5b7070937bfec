/*
 * Before a package search runs, this hands the request to the package form, car, flight and stays
 * parameter stores, then invalidates the form component ID.
 */
package app.packagesearch

import android.content.Context
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.elvavo.params.AbsCarSearchParamsDelegate
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.elvavo.params.PackageSearchFormController
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler

fun StreamingPackageSearchRequest.persistBeforeSearch(
    context: Context,
    staysSearchParamsManager: ElvaVoRequestHandler,
) {
    PackageSearchFormController.persistPackageRequest(context, this)
    AbsCarSearchParamsDelegate.onPackageRequestSubmitted(context, this, null)
    AbsFlightSearchParamsDelegate.onPackageRequestSubmitted(context, this, null)
    staysSearchParamsManager.onPackagesRequestSubmitted(context, this)
    // The form component ID is invalidated only after every store has received the request.
    PackageSearchFormController.invalidateComponentFormId()
}
