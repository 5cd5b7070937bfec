/*
 * Wraps a buffered source as a body that streams its remaining bytes to a sink or a file. Each
 * write drains the source, and close closes it.
 */
package app.net.body

import okio.BufferedSink
import okio.BufferedSource
import okio.FileSystem
import okio.Path

@JvmInline
private value class SourceResponseBody(val source: BufferedSource) : ContextCastResponseBody {

    override suspend fun writeTo(sink: BufferedSink) {
        source.readAll(sink)
    }

    override suspend fun writeTo(fileSystem: FileSystem, path: Path) {
        fileSystem.write(path) {
            source.readAll(this)
        }
    }

    override fun close() {
        source.close()
    }
}
