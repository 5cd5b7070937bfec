package app.disk

import java.io.IOException
import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 *  A Sink that reports IO exceptions to [onException] instead of throwing them.
 *  After the first exception, writes skip their bytes instead of reaching the delegate.
 */
class FaultTolerantSink(
    private val delegate: Sink,
    private val onException: (IOException) -> Unit,
) : Sink {
    /**
     * Set by any failing write, flush or close and never reset, so one failure stops all later
     * writes from reaching the delegate.
     */
    private var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (!failed) {
            try {
                delegate.write(source, byteCount)
            } catch (e: IOException) {
                failed = true
                onException(e)
            }
        } else {
            // Skipping still consumes the bytes, so the caller's buffer drains as if the write had
            // succeeded.
            source.skip(byteCount)
        }
    }

    /**
     * Unlike write, flush and close still reach the delegate after a failure.
     */
    override fun flush() {
        try {
            delegate.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            delegate.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun timeout(): Timeout =
        delegate.timeout()
}
