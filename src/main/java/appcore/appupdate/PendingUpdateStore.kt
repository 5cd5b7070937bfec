package appcore.appupdate

/**
 * The pending app update holder AppModule registers; nothing in the tree reads from it yet.
 */
class PendingUpdateStore
