package appcore.appconfig

import android.content.Context
import com.pelratra.android.AppConfiguration

/**
 * The app-wide configuration holder AppModule registers; nothing in the tree reads from it yet.
 */
class AppConfigProvider(context: Context, appConfiguration: AppConfiguration)
