package appcore.appupdate

/**
 * The app version an update has been downloaded for and waits to be installed, kept for the
 * process lifetime.
 */
class PendingUpdateStore {
    @Volatile
    var pendingVersionCode: Int? = null
        private set

    fun store(versionCode: Int) {
        pendingVersionCode = versionCode
    }

    fun hasPendingUpdate(installedVersionCode: Int): Boolean =
        pendingVersionCode?.let { it > installedVersionCode } ?: false

    fun clear() {
        pendingVersionCode = null
    }
}
