package com.pelratra.android.core.toolkit.web

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import com.pelratra.android.core.util.Logger
import kotlin.reflect.jvm.jvmName

/**
 * Helper class that picks the Custom Tabs provider package.
 */
class CustomTabsHelperImpl(private val context: Context) : CustomTabsHelper {

    /**
     * Looks up which custom tabs provider to use:
     *
     * 1. Finds all apps that handle http VIEW intents and also support custom tabs
     * 2. If exactly one is found, it is used
     * 3. Otherwise the user's default is used, if it supports custom tabs and there are no specialized handlers
     * 4. Otherwise the first well known package that supports custom tabs is used. [packages]
     * 5. If no packages support custom tabs, then the package returned is null
     */
    private val packageNameHolder: PackageNameHolder by lazy {
        // Resolved once on first access, so browsers installed or removed later are not seen.
        val pm = context.packageManager
        // This URL only serves to query which apps handle generic web links.
        val activityIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        // When no default browser is chosen, this can resolve to the system chooser. Its package
        // supports no custom tabs, so step 3 then fails the contains() check.
        val defaultViewHandlerInfo: ResolveInfo? =
            pm.resolveActivity(activityIntent, 0)
        var defaultViewHandlerPackageName: String? = null
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo?.packageName
        }

        // Get all apps that can handle VIEW intents.
        val resolvedActivityList: MutableList<ResolveInfo> =
            pm.queryIntentActivities(activityIntent, 0)
        // A package with several VIEW activities appears more than once. One browser with two such
        // activities gives size 2 and skips step 2.
        val packagesSupportingCustomTabs: MutableList<String?> = ArrayList()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.setAction(ACTION_CUSTOM_TABS_CONNECTION)
            serviceIntent.setPackage(info.activityInfo.packageName)

            // Check if this package also resolves the Custom Tabs service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
        // and service calls.
        PackageNameHolder(
            if (packagesSupportingCustomTabs.isEmpty()) {
                null
            } else {
                packagesSupportingCustomTabs
                    .takeIf { it.size == 1 }
                    ?.single()
                    ?: defaultViewHandlerPackageName.takeIf {
                        it.isNullOrEmpty().not() &&
                            !hasSpecializedHandlerIntents(activityIntent) &&
                            packagesSupportingCustomTabs.contains(it)
                    }
                    ?: packagesSupportingCustomTabs.firstOrNull { packages.contains(it) }
            }
        )
    }

    override val packageNameToUse: String?
        get() = packageNameHolder.packageNameToUse

    /**
     * Used to check whether there is a specialized handler for a given intent.
     * @param intent The intent to check with.
     * @return Whether there is a specialized handler for the given intent.
     */
    private fun hasSpecializedHandlerIntents(intent: Intent): Boolean {
        try {
            val handlers =
                context.packageManager.queryIntentActivities(
                    intent,
                    PackageManager.GET_RESOLVED_FILTER
                )
            if (handlers == null || handlers.isEmpty()) {
                return false
            }

            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter
                if (filter == null) continue

                if (
                    filter.countDataAuthorities() == 0 ||
                    filter.countDataPaths() == 0 ||
                    resolveInfo.activityInfo == null
                ) {
                    continue
                }

                return true
            }
        } catch (e: RuntimeException) {
            // A RuntimeException from the package manager is logged and treated as "no specialized
            // handler".
            Logger.error(TAG, "Runtime exception while getting specialized handlers", e)
        }

        return false
    }

    override fun addKeepAliveExtra(intent: Intent) {
        val keepAliveIntent = Intent()
            .setClassName(
                context.packageName,
                KeepAliveService::class.jvmName
            )
        // The extra names this app's KeepAliveService component.
        intent.putExtra(EXTRA_CUSTOM_TABS_KEEP_ALIVE, keepAliveIntent)
    }

    private data class PackageNameHolder(val packageNameToUse: String?)

    companion object {
        private const val TAG = "CustomTabsHelper"
        private const val STABLE_PACKAGE = "com.android.chrome"
        private const val BETA_PACKAGE = "com.chrome.beta"
        private const val DEV_PACKAGE = "com.chrome.dev"
        private const val LOCAL_PACKAGE = "com.google.android.apps.chrome"
        private val packages = listOf(STABLE_PACKAGE, BETA_PACKAGE, DEV_PACKAGE, LOCAL_PACKAGE)

        private const val EXTRA_CUSTOM_TABS_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE"
    }
}
