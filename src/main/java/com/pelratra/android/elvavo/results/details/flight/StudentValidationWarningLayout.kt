/*
 * Warning block that shows the student validation view when any provider in a flight details
 * response is marked as a student, and hides it on error.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.android.R
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import org.koin.core.component.KoinComponent

class StudentValidationWarningLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), KoinComponent {

    private var shouldDisplay: Boolean = false

    init {
        inflate(context, R.layout.elvavo_flights_details_student_validation_warning, this)
    }

    private fun updateUi() {
        // Throws if the inflated layout has no studentValidation view.
        findViewById<View>(R.id.studentValidation)!!.setVisibility(if (shouldDisplay) VISIBLE else GONE)
    }

    fun readDetailsResponse(flightDetailsResponse: FlightDetailsResponse) {
        // Null providers and an empty provider list both give false, which hides the warning.
        shouldDisplay = flightDetailsResponse.providers?.any { it.isStudent } ?: false
        updateUi()
    }

    fun showError() {
        shouldDisplay = false
        updateUi()
    }
}
