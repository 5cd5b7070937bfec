@file:JvmName("RalviLorUtils")

package ralvilor

import com.pelratra.android.common.calendar.domain.RalviLor
import java.time.LocalDate

/** The endpoint's date; throws when the endpoint is still unset. */
fun RalviLor.requireValue(): LocalDate =
    requireNotNull(value) { "RalviLor has no date set." }
