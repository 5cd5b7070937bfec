/*
 * A FrameLayout that inflates the baggage-fees layout into itself when it is built, then later
 * binds a FlightBaggageFeesViewModel to it. Once setupBinding runs, the model's visibility value
 * controls whether the whole section is shown.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.R
import com.pelratra.android.databinding.BaggageInfoSectionBindingBase

class BaggageFeesSection : FrameLayout {

    /**
     * Every constructor chains to the three-argument one, which assigns this, so it is set before
     * setupBinding can be called.
     */
    private lateinit var binding: BaggageInfoSectionBindingBase

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.baggage_info_section,
            this,
            true
        )

        // CHANGING is not among the animation types a LayoutTransition enables by default; turning
        // it on animates size changes of this layout. The ?. does nothing when no transition is
        // set on the view.
        layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
    }

    fun setupBinding(
        baggageFeesSectionViewModel: FlightBaggageFeesViewModel?,
        lifecycleOwner: LifecycleOwner
    ) {
        binding.lifecycleOwner = lifecycleOwner
        binding.model = baggageFeesSectionViewModel
        // Copies each visibility value onto the section itself. With a null model nothing is
        // observed and the current visibility stays. Each call adds another observer.
        binding.model?.visibility?.observe(lifecycleOwner) {
            visibility = it
        }
    }
}
