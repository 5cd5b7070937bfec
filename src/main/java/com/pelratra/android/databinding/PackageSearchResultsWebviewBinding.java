/*
 * Looks up the views of the package search results layout and keeps them as public fields for
 * callers. inflate inflates the layout and passes its root to bind. bind casts the root to
 * R9ToolbarFrameLayout, finds the progress bar, the URL text and the web view by id under it, and
 * throws if any of them is missing.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;

public final class PackageSearchResultsWebviewBinding implements ViewBinding {
  @NonNull
  private final R9ToolbarFrameLayout rootView;

  @NonNull
  public final R9ToolbarFrameLayout packagesResultsContainer;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView url;

  @NonNull
  public final WebView webview;

  private PackageSearchResultsWebviewBinding(@NonNull R9ToolbarFrameLayout rootView,
      @NonNull R9ToolbarFrameLayout packagesResultsContainer, @NonNull ProgressBar progressbar,
      @NonNull TextView url, @NonNull WebView webview) {
    this.rootView = rootView;
    this.packagesResultsContainer = packagesResultsContainer;
    this.progressbar = progressbar;
    this.url = url;
    this.webview = webview;
  }

  @Override
  @NonNull
  public R9ToolbarFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSearchResultsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSearchResultsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent used only for layout parameters, and is added
    // by hand afterwards. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.package_search_results_webview, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static PackageSearchResultsWebviewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it names the view that was not
    // found.
    int id;
    missingId: {
      // The root itself serves as the container, so the view passed in must be an
      // R9ToolbarFrameLayout or the cast throws.
      R9ToolbarFrameLayout packagesResultsContainer = (R9ToolbarFrameLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new PackageSearchResultsWebviewBinding((R9ToolbarFrameLayout) rootView,
          packagesResultsContainer, progressbar, url, webview);
    }
    // Reached only through a break. The message carries the resource name of the missing id, for
    // example the name of R.id.url when no view with that id is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
