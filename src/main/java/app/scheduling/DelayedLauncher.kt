package app.scheduling

import c3.I_2
import d3.K_2
import d3.y_2
import java.util.concurrent.TimeUnit

/**
 * Calls the launcher with a token once [timeoutMs] has passed, unless [cancel] is called for that token first.
 */
class DelayedLauncher @JvmOverloads constructor(
    private val scheduler: I_2,
    private val launcher: K_2,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(DEFAULT_TIMEOUT_MINUTES),
) {
    private val lock = Any()
    private val pending = mutableMapOf<y_2, Runnable>()

    fun cancel(token: y_2) {
        // Only the scheduler call happens outside the lock.
        val runnable = synchronized(lock) { pending.remove(token) }
        runnable?.let { scheduler.a(it) }
    }

    fun schedule(token: y_2) {
        val runnable = Runnable { launcher.d(token, 3) }
        // Scheduling the same token again replaces its entry, so cancel reaches only the newest
        // runnable.
        synchronized(lock) { pending[token] = runnable }
        scheduler.b(timeoutMs, runnable)
    }

    companion object {

        /**
         * Ninety minutes makes timeoutMs 5,400,000 by default.
         */
        private const val DEFAULT_TIMEOUT_MINUTES = 90L
    }
}
