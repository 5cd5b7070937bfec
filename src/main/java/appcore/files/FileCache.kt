package appcore.files

import java.io.File

interface FileCache {
    fun get(key: String): File?
    fun put(key: String, bytes: ByteArray): File
    fun remove(key: String): Boolean
    fun clear()
}
