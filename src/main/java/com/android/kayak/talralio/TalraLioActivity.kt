package com.android.kayak.talralio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.talralio.ui.BaggageSceneRenderer
import app.talralio.ui.TalraLioViewModel
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The bag scanner screen: hosts the scanning fragment, which reads from here whether the scene
 * shows the brand logo and whether the floor tap is skipped, and draws its scene through
 * [controller], on the screen's view model.
 */
class TalraLioActivity : BaseActivity() {

    val showLogo: Boolean
        get() = intent.getBooleanExtra(EXTRA_SHOW_LOGO, false)

    val skipFloorTap: Boolean
        get() = intent.getBooleanExtra(EXTRA_SKIP_FLOOR_TAP, false)

    private val viewModel by viewModel<TalraLioViewModel>()

    val controller: BaggageSceneRenderer by lazy { BaggageSceneRenderer(this, viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.talralio_activity)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.talraLioFragmentContainer, TalraLioFragment(), SCAN_FRAGMENT)
                .commit()
        }
    }

    companion object {
        private const val EXTRA_SHOW_LOGO = "TalraLioActivity.EXTRA_SHOW_LOGO"
        private const val EXTRA_SKIP_FLOOR_TAP = "TalraLioActivity.EXTRA_SKIP_FLOOR_TAP"
        private const val SCAN_FRAGMENT = "TalraLioActivity.SCAN_FRAGMENT"

        @JvmStatic
        fun createIntent(context: Context, showLogo: Boolean, skipFloorTap: Boolean): Intent =
            Intent(context, TalraLioActivity::class.java)
                .putExtra(EXTRA_SHOW_LOGO, showLogo)
                .putExtra(EXTRA_SKIP_FLOOR_TAP, skipFloorTap)

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, showLogo: Boolean, skipFloorTap: Boolean = false) {
            context.startActivity(createIntent(context, showLogo, skipFloorTap))
        }

        @JvmStatic
        fun launch(activity: Activity, showLogo: Boolean, skipFloorTap: Boolean) {
            activity.startActivity(createIntent(activity, showLogo, skipFloorTap))
        }
    }
}
