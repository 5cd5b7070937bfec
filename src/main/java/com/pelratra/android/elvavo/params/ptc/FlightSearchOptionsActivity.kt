/*
 * Hosts a FlightSearchOptionsView that edits the passenger-type counts and cabin class received as
 * intent extras, and returns the edited values to the caller as an OK result. onCreate reads the
 * extras, passes them to the view as arguments and wires the apply button to the view. The view
 * answers through onFlightSearchOptionsResult. That path records a tracking event, sets the result
 * intent and closes the screen, using the transition helper when the caller allowed scene
 * transitions.
 */
package com.pelratra.android.elvavo.params.ptc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.search.flight.data.model.CabinType as FlightCabinClass
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.flight.data.model.ptc.PtcParamsFactory2
import com.pelratra.android.elvavo.ActivityTransitionHelper
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking

class FlightSearchOptionsActivity : BaseActivity(), FlightSearchOptionsView.ResultCallback {

    /**
     * Created lazily from the launching intent. A missing extra defaults to true, so transitions
     * are on unless the caller passes false. Null means no transition handling and a plain finish.
     */
    private val transitionsDelegate: ActivityTransitionHelper? by lazy {
        if (intent.getBooleanExtra(EXTRA_USE_SCENE_TRANSITION, true)) {
            ActivityTransitionHelper(this)
        } else null
    }

    private fun setInsets() {
        val containerLayout = requireViewById<View>(AppResources.ViewIds.containerLayout)
        // Raises the container above the bottom system bar through its bottom margin, then
        // consumes the insets so child views do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(containerLayout) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
            mlp.bottomMargin = insets.bottom
            view.layoutParams = mlp
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Tracking fires before the result is built, so every apply that reaches here is recorded. The
     * result reuses the input extra keys, so the caller reads it back with the same constants.
     */
    private fun setResultAndFinish(ptcParams: AbstractPTCParams, cabinClass: FlightCabinClass) {
        FlightSearchParamsTracking.onFlightSearchOptionsApplyTapped()

        val intent = Intent()
        intent.putExtra(EXTRA_PTC_PARAMS, ptcParams)
        intent.putExtra(EXTRA_CABIN_CLASS, cabinClass)
        setResult(Activity.RESULT_OK, intent)

        // Copied to a local because a lazy property can't be smart-cast. The helper finishes the
        // screen when transitions are on; otherwise a plain finish is used.
        val delegate = transitionsDelegate
        if (delegate != null) {
            delegate.finishActivity()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.flightsearch_params_search_options_activity)

        // Back finishes without setting a result, so the caller sees the default canceled result
        // and any edits are discarded.
        onBackPressedDispatcher.addCallback(this, true) {
            finish()
        }

        setInsets()

        // When readFromExtra returns null, the view gets no arguments and the student warning
        // below is skipped.
        val ptcParams = PtcParamsFactory2.readFromExtra(intent, EXTRA_PTC_PARAMS)
        // The cabin class extra is required, because the non-null cast fails if the caller leaves
        // it out.
        val cabinClass: FlightCabinClass = intent.getSerializableExtra(EXTRA_CABIN_CLASS) as FlightCabinClass
        val view = requireViewById<FlightSearchOptionsView>(AppResources.ViewIds.fragment)
        view.arguments = ptcParams?.let { FlightSearchOptionsView.createArgumentBundle(it, cabinClass) }
        // Runs only when scene transitions are enabled. The name matches the one used by
        // getSceneTransitionBundle, so the shared element pairs up across both screens.
        transitionsDelegate?.handleTransitionAnimations(savedInstanceState, SCENE_TRANSITION_NAME)

        val applyButton: View = requireViewById(AppResources.ViewIds.applyButton)
        // This activity is passed as the view's ResultCallback, and the view reports the chosen
        // values through onFlightSearchOptionsResult.
        applyButton.setOnClickListener { view.onApplyButtonClicked(this) }

        // The warning animates on open only when the incoming params already include at least one
        // student.
        if (ptcParams != null && ptcParams.studentsCount > 0) {
            view.animateStudentWarning()
        }
    }

    override fun onFlightSearchOptionsResult(ptcParams: AbstractPTCParams, cabinClass: FlightCabinClass) {
        setResultAndFinish(ptcParams, cabinClass)
    }

    companion object {
        private const val SCENE_TRANSITION_NAME = "FlightSearchOptionsActivity.SCENE_TRANSITION"
        const val EXTRA_PTC_PARAMS = "FlightSearchOptionsActivity.EXTRA_PTC_PARAMS"
        const val EXTRA_CABIN_CLASS = "FlightSearchOptionsActivity.EXTRA_CABIN_CLASS"
        const val EXTRA_USE_SCENE_TRANSITION = "FlightSearchOptionsActivity.EXTRA_USE_SCENE_TRANSITION"

        @JvmStatic
        fun getSceneTransitionBundle(activity: Activity, transitioningView: View): Bundle? {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitioningView, SCENE_TRANSITION_NAME)
            return options.toBundle()
        }
    }

}
