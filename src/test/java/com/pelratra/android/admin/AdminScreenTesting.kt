package com.pelratra.android.admin

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.pelratra.android.R
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.AppScreens
import org.robolectric.Shadows.shadowOf

/** The main screen as the app opens it from a screen of its own: the intent that [start] starts there. */
fun AppScreens.openMain(start: (FragmentActivity) -> Unit): MainActivity {
    start(open(FragmentActivity::class.java))
    return open(MainActivity::class.java, shadowOf(app).nextStartedActivity)
}

/** The destination the main screen's graph shows. */
val MainActivity.current: Fragment?
    get() = (supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment).childFragmentManager.primaryNavigationFragment

/**
 * The semantics of a compose screen, measured and laid out first: a list whose items came after the first layout is
 * laid out again on the next draw, which Robolectric's window doesn't make.
 */
private val Fragment.semantics: SemanticsNode?
    get() = ((view as? ComposeView)?.getChildAt(0) as? ViewRootForTest)?.apply { measureAndLayoutForTest() }?.semanticsOwner?.unmergedRootSemanticsNode

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

/** The texts a compose screen shows. */
fun Fragment.composeTexts(): List<String> = semantics?.texts().orEmpty()

/** Clicks the innermost clickable node of a compose screen that shows [text]. */
fun Fragment.click(text: String) {
    fun find(node: SemanticsNode): SemanticsNode? =
        node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && text in it.texts() }
    find(semantics!!)!!.config[SemanticsActions.OnClick].action!!.invoke()
}
