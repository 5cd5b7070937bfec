package app.linking.frontdoor

import android.content.Context
import android.content.Intent
import com.pelratra.android.common.linking.frontdoor.cars.CarsSearchFormUrlParameters
import com.pelratra.android.common.linking.frontdoor.flights.FlightsSearchFormUrlParameters
import com.pelratra.android.common.linking.frontdoor.stays.StaysSearchFormUrlParameters
import com.pelratra.android.common.linking.sem.model.SemFilterTag

/**
 * The three builders share one shape, one per vertical (cars, flights, stays), each pairing its
 * own search form parameters with optional SEM filter tags.
 */
interface FrontDoorSearchIntents {

    /**
     * This gives us the ability to launch the client into one of the various frontdoors with [parameters].
     *
     * @param context       Context for launching the intent.
     * @param parameters    Car search form parameters.
     * @param filterTags    ([SemFilterTag]) For SEM Intents.
     * @return [Intent] to launch search with parameters set to [parameters].
     */
    fun newIntentToCarsFDWithSearchParameters(context: Context, parameters: CarsSearchFormUrlParameters, filterTags: List<SemFilterTag> = emptyList()): Intent

    /**
     * This gives us the ability to launch the client into one of the various frontdoors with [parameters].
     *
     * @param context       Context for launching the intent.
     * @param parameters    Flight search form parameters.
     * @param filterTags    ([SemFilterTag]) For SEM Intents.
     * @return [Intent] to launch search with parameters set to [parameters].
     */
    fun newIntentToFlightsFDWithSearchParameters(context: Context, parameters: FlightsSearchFormUrlParameters, filterTags: List<SemFilterTag> = emptyList()): Intent

    /**
     * This gives us the ability to launch the client into one of the various frontdoors with [parameters].
     *
     * @param context       Context for launching the intent.
     * @param parameters    Stay search form parameters.
     * @param filterTags    ([SemFilterTag]) For SEM Intents.
     * @return [Intent] to launch search with parameters set to [parameters].
     */
    fun newIntentToStaysFDWithSearchParameters(context: Context, parameters: StaysSearchFormUrlParameters, filterTags: List<SemFilterTag> = emptyList()): Intent
}
