package app.media

import android.content.Context
import android.util.AtomicFile
import com.google.gson.Gson
import com.pelratra.android.core.util.Logger
import java.io.File
import locator.ServiceLocator

/**
 * Keeps objects as JSON files in the app's private files folder.
 */
object FileStorage {

    /**
     * Writes [value] as JSON (the app's Gson) to [fileName], replacing the file whole. False when
     * the write failed; the old file is then left as it was.
     */
    @JvmStatic
    fun write(value: Any?, fileName: String): Boolean {
        val file = AtomicFile(file(fileName))
        val json = ServiceLocator.get(Gson::class.java).toJson(value)
        val stream = try {
            file.startWrite()
        } catch (e: Exception) {
            Logger.error(message = "Could not open $fileName", throwable = e)
            return false
        }
        return try {
            stream.write(json.toByteArray(Charsets.UTF_8))
            file.finishWrite(stream)
            true
        } catch (e: Exception) {
            file.failWrite(stream)
            Logger.error(message = "Could not write $fileName", throwable = e)
            false
        }
    }

    /**
     * The object [fileName] holds, read with [gson]; null when there is no such file or it can't
     * be read as [clazz].
     */
    @JvmStatic
    fun <T> readObjectFromFile(fileName: String, gson: Gson, clazz: Class<T>): T? {
        val file = file(fileName)
        if (!file.exists()) {
            return null
        }
        return try {
            val json = String(AtomicFile(file).readFully(), Charsets.UTF_8)
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            Logger.error(message = "Could not read $fileName", throwable = e)
            null
        }
    }

    private fun file(fileName: String): File =
        File(ServiceLocator.get(Context::class.java).filesDir, fileName)
}
