package appcore.filecache

import android.content.Context
import appcore.files.FileCache

/**
 * The file cache AppModule registers; nothing in the tree reads from it yet.
 */
class DefaultFileCache(context: Context) : FileCache
