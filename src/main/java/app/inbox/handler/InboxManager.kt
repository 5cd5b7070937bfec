package app.inbox.handler

import android.content.Context
import database.DatabaseAdapter
import app.moengage.logging.Logger
import sdk.model.ModuleInfo
import sdk.model.SdkInstance

object InboxManager {
  private var handler: InboxHandler? = null

  /**
   * Runs once, on the first access of the object.
   */
  init {
    loadInAppHandler()
  }

  private fun loadInAppHandler() {
    // Any Throwable, such as a missing class or a failed cast, leaves handler null instead of
    // failing startup.
    try {
      val classLoaded = Class.forName("com.moengage.inbox.core.internal.InboxHandlerImpl")
      handler = classLoaded.newInstance() as InboxHandler
    } catch (throwable: Throwable) {
      Logger.log { "Core_InboxManager loadInAppHandler() : Inbox Module not present " }
    }
  }

  fun clearData(context: Context, sdkInstance: SdkInstance) {
    // With no handler, this call and the others here do nothing, and getModuleInfo returns an
    // empty list.
    handler?.clearData(context, sdkInstance)
  }

  fun getModuleInfo(): List<ModuleInfo> {
    return handler?.getModuleInfo() ?: emptyList()
  }

  /**
   * This method must be called on database migration when data is moved from a single database
   * to an encrypted and unencrypted database so respective data of inbox modules is also migrated.
   *
   * @param context Application context.
   * @param unencryptedSdkInstance [SdkInstance] containing unencrypted instance info.
   * @param encryptedSdkInstance [SdkInstance] containing encrypted instance info.
   * @param unencryptedDbAdapter Adapter to access unencrypted database.
   * @param encryptedDbAdapter Adapter to access encrypted database.
   */
  internal fun onDatabaseMigration(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    encryptedSdkInstance: SdkInstance,
    unencryptedDbAdapter: DatabaseAdapter,
    encryptedDbAdapter: DatabaseAdapter,
  ) {
    handler?.onDatabaseMigration(
      context,
      unencryptedSdkInstance,
      encryptedSdkInstance,
      unencryptedDbAdapter,
      encryptedDbAdapter,
    )
  }
}
