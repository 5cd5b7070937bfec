/*
 * Builds the Intent that opens a link outside this app. On Android 10 to 12 it returns a browser
 * main-selector intent. On other versions it looks up ACTION_VIEW handlers, drops this app's own,
 * and offers the rest in a chooser, falling back to the in-app WebViewActivity when none remain.
 */
package com.pelratra.android.splash.launch

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import com.pelratra.android.AppResources
import com.pelratra.android.splash.SplashActivity
import com.pelratra.android.web.WebViewActivity

class BrowserRedirectIntentCreator : BrowserIntentFactory {

    /**
     * Lets the system resolve the browser through the CATEGORY_APP_BROWSER selector, without
     * querying installed packages.
     */
    private fun redirectToBrowserWithMainSelectorActivity(uri: Uri): Intent {
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER).apply {
            data = uri
            // CLEAR_TASK only takes effect together with NEW_TASK; together they start the browser
            // in a new task and clear any existing task it had.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }

        return intent
    }

    private fun redirectToBrowserQueryingForIntentHandlers(context: Context, uri: Uri): Intent {
        val url = Intent(Intent.ACTION_VIEW, uri).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            addCategory(Intent.CATEGORY_BROWSABLE)
        }

        val resInfo: List<ResolveInfo> = context.packageManager.queryIntentActivities(url, 0)
        // Handlers from this app's own package are removed so the link cannot loop back here; if
        // every handler was ours, the list is empty.
        val nonSelfHandleableActivities: List<ActivityInfo> =
            resInfo.map { it.activityInfo }.filter { context.packageName != it.packageName }

        val intents: List<Intent> = nonSelfHandleableActivities.map { activityInfo ->
            Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage(activityInfo.packageName)
                component = ComponentName(activityInfo.packageName, activityInfo.name)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        return if (intents.isNotEmpty()) {
            val title = context.getString(AppResources.StringResources.DEEP_LINK_UNSUPPORTED_LINK_ERROR)
            // The first handler becomes the chooser target and the others are added as initial
            // intents, so with handlers A, B and C the chooser lists all three.
            val chooser = Intent.createChooser(intents.first(), title).apply {
                putExtra(
                    Intent.EXTRA_EXCLUDE_COMPONENTS,
                    // Don't offer ourselves as a choice
                    arrayOf(ComponentName(context, SplashActivity::class.java)),
                )
                putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    intents.drop(1).toTypedArray(),
                )
            }
            chooser
        } else {
            // No other app can handle the link, so open it in our own WebViewActivity
            WebViewActivity.getIntent(
                context = context,
                title = context.getString(AppResources.StringResources.BRAND_NAME),
                url = uri.toString(),
                showMenu = true,
            )
        }
    }

    override fun createIntent(
        ctx: Context,
        uri: Uri,
    ): Intent = if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        redirectToBrowserWithMainSelectorActivity(uri)
    } else {
        redirectToBrowserQueryingForIntentHandlers(ctx, uri)
    }
}
