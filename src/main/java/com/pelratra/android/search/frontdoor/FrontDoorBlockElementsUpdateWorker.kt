/*
 * Background work that, each time it runs, gets an instance of b through n.b.f.a.c and calls its
 * loadMessagesFromNetwork.
 */
package com.pelratra.android.search.frontdoor

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Work to reload the front door messages from the network.
 */
class FrontDoorBlockElementsUpdateWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    private fun getRepository(): b = n.b.f.a.c(b::class.java, null, null, 6, null) as b
    /**
     * The load runs synchronously on the worker's thread, and ListenableWorker.a.c() is returned
     * unless it throws.
     */
    override fun doWork(): ListenableWorker.a {
        getRepository().loadMessagesFromNetwork()
        return ListenableWorker.a.c()
    }
}
