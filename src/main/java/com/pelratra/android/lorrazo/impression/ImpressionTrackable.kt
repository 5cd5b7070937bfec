package com.pelratra.android.lorrazo.impression

import com.pelratra.android.lorrazo.actions.LogAction

/**
 * A feed item that reports an impression when it is seen; a null action reports none.
 */
interface ImpressionTrackable {

    val impressionAction: LogAction?
}
