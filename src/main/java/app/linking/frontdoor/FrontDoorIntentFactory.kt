package app.linking.frontdoor

import android.content.Context
import android.content.Intent

/**
 * Returns an Intent rather than starting it, so launching stays with the caller.
 */
interface FrontDoorIntentFactory {

    /**
     * Launch the front door, an easy point of entry into the app.
     *
     * @param context Context for launching the intent.
     * @return [Intent] to launch the front door.
     */
    fun newIntentToFrontDoor(context: Context): Intent
}
