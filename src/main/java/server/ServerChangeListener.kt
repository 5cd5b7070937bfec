/*
 * Callback that handles a ServerChangeEvent and reports completion or failure through the returned
 * Completable.
 */
package server

import com.pelratra.android.core.server.model.business.ServerChangeEvent
import io.reactivex.rxjava3.core.Completable

interface ServerChangeListener {

    fun onServerChanged(event: ServerChangeEvent): Completable
}
