/*
 * Handles SHOW_MAP by reading ShowMapParameters from the link and offering a dialog with two
 * choices: open the coordinates in Google Maps, or copy the hotel address to the clipboard and
 * confirm with a snackbar. execute builds a LatLng from the coordinates. launchMapsDialog turns
 * the option list into dialog items, and a tapped item's index picks the action to run.
 * Application settings come from Koin and supply the snackbar duration.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Pair
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.appbase.MapIntents
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.dynamic.units.R
import app.functions.VoidAction
import app.syrivia.ShowMapParameters
import app.search.location.LinkAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.settings.ApplicationSettings

class ShowMapActionExecutor : WebLinkExecutor, KoinComponent {
    /**
     * Resolved lazily by Koin on first access, which happens only when the copy option builds a
     * snackbar.
     */
    private val applicationSettings by inject<ApplicationSettings>()

    override val action: LinkAction = LinkAction.SHOW_MAP

    /**
     * Returns title and action pairs in display order. The dialog maps a tapped index straight
     * back into this list, so each title must stay paired with its action.
     */
    private fun generateMapsDialogOptions(
        activityContext: Context,
        latLng: LatLng,
        hotelAddress: String?,
    ): List<Pair<String?, VoidAction>> {
        val options = ArrayList<Pair<String?, VoidAction>>()
        // Titles are read from the Activity. If the cast yields null, the titles are null and the
        // copy action shows no snackbar.
        val activity = ContextUtils.castContextTo(activityContext, Activity::class.java)
        options.add(
            Pair(
                activity?.getString(R.string.OPEN_HOTEL_IN_GOOGLE_MAPS),
                VoidAction { MapIntents.startGoogleMapActivity(activityContext, latLng) },
            ),
        )
        options.add(
            Pair(
                activity?.getString(R.string.COPY_HOTEL_ADDRESS),
                VoidAction {
                    // Falls back to the coordinates' string form when there is no address.
                    val clip = ClipData.newPlainText(CLIPBOARD_LABEL, hotelAddress ?: latLng.toString())
                    val clipboard = activityContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(clip)
                    activity?.let {
                        // Prefers the content view as the snackbar anchor and falls back to the
                        // window's root view.
                        val snackbarRootView =
                            it.findViewById<View>(android.R.id.content) ?: it.window?.decorView?.rootView
                        val snackbar = snackbarRootView?.let { root ->
                            Snackbar.make(
                                /* view = */ root,
                                /* text = */ it.getString(R.string.SHOW_MAP_HOTEL_ADDRESS_COPIED, hotelAddress),
                                /* duration = */ applicationSettings.longSnackbarTime,
                            )
                        }
                        snackbar?.show()
                    }
                },
            ),
        )

        return options
    }

    private fun launchMapsDialog(activityContext: Context, latLng: LatLng, hotelAddress: String?) {
        val options = generateMapsDialogOptions(activityContext, latLng, hotelAddress)
        val dialogBuilder = AlertDialog.Builder(activityContext)
        val optionTitles = options.map { it.first }.toTypedArray()

        dialogBuilder.setItems(optionTitles) { _, whichOption ->
            options[whichOption].second.call()
        }
            .setNegativeButton(R.string.CANCEL, null)
            .create()
            .show()
    }

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        // A missing link or missing parameters give null. Parameters of another type make this
        // cast throw ClassCastException.
        val mapParams = dynamicUnitExecutor.action.link
            ?.linkActionParameters as ShowMapParameters?
        val hotelCoordinate = mapParams?.coordinates
        // Without an explicit address, the coordinate's name is used.
        val hotelAddress = mapParams?.address ?: hotelCoordinate?.name
        val latLng = hotelCoordinate?.let { LatLng(it.lat, it.lng) }
        // Success is reported as soon as the dialog is shown, before the user picks an option.
        // Missing coordinates lead to onFailed.
        latLng?.also {
            launchMapsDialog(context, it, hotelAddress)
            dynamicUnitExecutor.onSuccess()
        } ?: dynamicUnitExecutor.onFailed()
    }

    companion object {
        private const val CLIPBOARD_LABEL: String = "hotelAddress"
    }
}
