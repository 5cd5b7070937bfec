package app.android.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Hide keyboard from anywhere given an activity instance.
 * If view == null keyboard is hidden by using the current focused view or the root view
 *
 * @receiver activity instance
 * @param view `View` to extract window token from
 */
@JvmOverloads
fun Activity.hideKeyboard(view: View? = null) {
    // Falling back to the decor root view gives a token even when nothing has focus.
    val windowToken = (view ?: currentFocus ?: window.decorView.rootView).windowToken
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * @param progressBar progressbar to display/hide
 * @param show flag indicates check to show or not
 */
fun Activity.showProgressbar(progressBar: ProgressBar, show: Boolean = true) {
    progressBar.visibility = if (show) View.VISIBLE else View.GONE
    if (show) {
        // FLAG_NOT_TOUCHABLE drops every touch on the window until the flag is cleared. A caller
        // must pass show = false to restore input.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

/**
 * @param resourceId the view on which activity the given controller is required
 */
fun AppCompatActivity.getNavController(resourceId: Int): NavController? =
    (supportFragmentManager.findFragmentById(resourceId) as NavHostFragment?)?.navController

/**
 * @param colorResId Sets the given color resource id in status bar
 * @param isDarkMode boolean to know if user is in dark mode or not
 */
fun Activity.updateStatusbarColor(@ColorRes colorResId: Int, isDarkMode: Boolean) {
    val insetsController = WindowCompat.getInsetsController(window, window.decorView)
    window.statusBarColor = ContextCompat.getColor(this, colorResId)
    // A light status bar appearance draws dark icons, so dark mode gets light icons.
    insetsController.isAppearanceLightStatusBars = !isDarkMode
}
