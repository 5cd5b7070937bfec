package server

import com.pelratra.android.core.server.model.business.ServerChangeEvent
import io.reactivex.rxjava3.core.Completable as b_2

interface ServerChangeListener {

    fun onServerChanged(event: ServerChangeEvent): b_2
}
