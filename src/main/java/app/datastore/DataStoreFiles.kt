/*
 * Resolves a named file inside the datastore folder under the application's files directory.
 */
package app.datastore

import android.content.Context
import java.io.File

internal fun Context.dataStoreFile(fileName: String): File = File(applicationContext.filesDir, "datastore/$fileName")
