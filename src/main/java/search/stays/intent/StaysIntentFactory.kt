/*
 * Contract for building a stays Intent from a list of ctids and an optional location.
 */
package search.stays.intent

import android.content.Intent
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation

interface StaysIntentFactory {
    fun buildIntent(ctids: List<String>, locationRequest: StaysSearchRequestLocation?): Intent
}
