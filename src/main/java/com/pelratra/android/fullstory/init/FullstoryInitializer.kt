/*
 * Startup initializer that registers the Fullstory repository's status listener and then checks
 * its lease; being ASYNC, the runner launches it without making its step wait.
 */
package com.pelratra.android.fullstory.init

import android.content.Intent
import com.pelratra.android.fullstory.data.FullstoryRepository
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.initialization.Initializer.ExecutionMode

class FullstoryInitializer(private val repository: FullstoryRepository) : Initializer {
    override val executionMode: ExecutionMode = ExecutionMode.ASYNC
    override suspend fun execute(intent: Intent?) {
        repository.setStatusListener()
        repository.checkLease()
    }
}
