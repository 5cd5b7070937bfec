package map

import android.content.Context
import androidx.annotation.DrawableRes
import com.pelratra.android.R

/**
 * The results screens' list/map toggle: the icon it shows in each state (the list icon while the
 * map is shown, the map icon while the list is).
 */
class ToggleMapAction(context: Context) {

    data class Resources(@DrawableRes val listDrawableRes: Int, @DrawableRes val mapDrawableRes: Int)

    val resources = Resources(R.drawable.ic_brivelio_list, R.drawable.ic_brivelio_map)
}
