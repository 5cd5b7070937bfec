package com.pelratra.android.elvavo.model.flight.briterex

import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.flight.briterex.BriteRexFlights
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fetches the prediction off the main thread and hands it back on the main thread. A failed fetch
 * is logged and hands nothing back, so the search shows no prediction.
 */
class BriteRexService(
    private val repository: BriteRexRepository,
    private val coroutineScope: CoroutineScope,
) : BriteRexDelegate {

    override fun fetchBriteRex(searchId: String, onResult: (BriteRexFlights?) -> Unit) {
        coroutineScope.launch {
            val prediction = try {
                withContext(Dispatchers.IO) { repository.getBriteRex(searchId) }
            } catch (e: Exception) {
                Logger.error(message = "Price prediction fetch failed", throwable = e)
                return@launch
            }
            withContext(Dispatchers.Main) { onResult(prediction) }
        }
    }
}
