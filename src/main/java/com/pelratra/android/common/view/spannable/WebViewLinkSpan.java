/*
 * A clickable URL span that draws with or without an underline. On click it opens its URL either
 * in a custom tab through CustomTabOpener or in WebViewActivity. The custom-tab route hands the
 * opener a fallback that opens WebViewActivity instead. The two constructors differ only in the
 * custom-tab flag, and the two-argument one always uses the web view.
 */
package com.pelratra.android.common.view.spannable;

import kotlin.Unit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import app.customtab.CustomTabLauncherDefaultConfig;

import com.pelratra.android.core.toolkit.web.CustomTabOpener;
import com.pelratra.android.web.WebViewActivity;

import locator.ServiceLocator;

@SuppressLint({"ParcelCreator"})
public class WebViewLinkSpan extends URLSpan {
    // Resolved from ServiceLocator in both constructors, even when custom tabs are off and it is
    // never used.
    private final CustomTabOpener customTabLauncher;
    private final boolean isUseCustomTabs;
    private final boolean isUseUnderline;

    public WebViewLinkSpan(String url, boolean isUseUnderline) {
        super(url);
        this.customTabLauncher = (CustomTabOpener) ServiceLocator.get(CustomTabOpener.class);
        this.isUseUnderline = isUseUnderline;
        this.isUseCustomTabs = false;
    }

    private void navigateToCustomTabs(Context context, String url) {
        // The lambda is the fallback given to openCustomTab. It reuses the web view path with the
        // same context and URL, and returns Unit because it implements a Kotlin function type.
        this.customTabLauncher.openCustomTab(url, CustomTabLauncherDefaultConfig.Companion.withOnlyKayakUrlsAcceptable(), () -> {
            navigateToWebView(context, url);
            return Unit.INSTANCE;
        });
    }

    private void navigateToWebView(Context context, String url) {
        context.startActivity(WebViewActivity.getIntent(context, null, url, true, false, false, WebViewActivity.class, false, true));
    }

    @Override // android.text.style.URLSpan, android.text.style.ClickableSpan
    public void onClick(View view) {
        String url = getURL();
        // A span built with a null URL makes the click a no-op instead of opening an empty page.
        if (url == null) {
            return;
        }
        if (this.isUseCustomTabs) {
            navigateToCustomTabs(view.getContext(), url);
        } else {
            navigateToWebView(view.getContext(), url);
        }
    }

    @Override // android.text.style.URLSpan, android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        // super applies the link colour and its default underline first, and the flag then
        // overrides the underline. Swapping these two lines would let super undo the flag.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(this.isUseUnderline);
    }

    public WebViewLinkSpan(String url, boolean isUseUnderline, boolean isUseCustomTabs) {
        super(url);
        this.customTabLauncher = (CustomTabOpener) ServiceLocator.get(CustomTabOpener.class);
        this.isUseUnderline = isUseUnderline;
        this.isUseCustomTabs = isUseCustomTabs;
    }
}
