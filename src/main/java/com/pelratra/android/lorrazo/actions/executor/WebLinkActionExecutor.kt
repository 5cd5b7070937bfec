/*
 * Opens a link action's URL either in a session browser or in an in-app web view, depending on the
 * link's target. execute first resolves the link to an absolute URL and wraps the success and
 * failure lambdas as VoidAction callbacks. Both helpers call onError without launching when the
 * URL is null or empty, and call onSuccess right after launching.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import app.functions.VoidAction
import app.resources.IrisUrlBuilder
import app.search.location.LinkAction
import app.search.location.LinkTarget
import com.pelratra.android.appbase.SessionBrowser
import com.pelratra.android.appbase.WebViewLauncher

class WebLinkActionExecutor(
  private val webViewLauncher: WebViewLauncher,
  private val websiteLauncher: SessionBrowser,
) : WebLinkExecutor {

  override val action: LinkAction = LinkAction.OPEN_K4B_LINK

  override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
    val link = dynamicUnitExecutor.action.link?.url?.let { IrisUrlBuilder.buildAbsoluteUrl(it) }
    // Any other target, including a missing link, falls through to the web view.
    if (dynamicUnitExecutor.action.link?.linkTarget == LinkTarget.USE_BROWSER) {
      openBrowser(context, link, VoidAction(dynamicUnitExecutor.onSuccess), VoidAction(dynamicUnitExecutor.onFailed))
    } else {
      val text = dynamicUnitExecutor.action.link?.localizedText
      openWebView(context, link, text, VoidAction(dynamicUnitExecutor.onSuccess), VoidAction(dynamicUnitExecutor.onFailed))
    }
  }

  private fun openBrowser(context: Context, url: String?, onSuccess: VoidAction, onError: VoidAction) {
    if (url == null || url.isEmpty()) {
      onError.call()
      return
    }
    websiteLauncher.openSessionBrowser(context, url)
    onSuccess.call()
  }

  /**
   * The link's localized text is passed as the web view title and may be null.
   */
  private fun openWebView(context: Context, url: String?, title: String?, onSuccess: VoidAction, onError: VoidAction) {
    if (url == null || url.isEmpty()) {
      onError.call()
      return
    }
    webViewLauncher.openWebView(context, title, url, false)
    onSuccess.call()
  }

}
