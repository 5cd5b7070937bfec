package tracking

import action.Action
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KClass

/**
 * An action that opens a screen of its own: run by the screen it is dispatched to, it starts the
 * activity class given.
 */
abstract class ActivityScreen(private val activityClass: KClass<out Activity>) : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        activity.startActivity(Intent(activity, activityClass.java))
    }
}
