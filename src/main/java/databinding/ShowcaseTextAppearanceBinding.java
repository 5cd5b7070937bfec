/*
 * Binds the text appearance showcase layout, whose only bound view is its R9ToolbarFrameLayout
 * root, so bind looks up no children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;

/**
 * View binding for showcase_text_appearance, the UI catalog's text appearance screen.
 */
public final class ShowcaseTextAppearanceBinding implements ViewBinding {
  @NonNull
  private final R9ToolbarFrameLayout rootView;

  private ShowcaseTextAppearanceBinding(@NonNull R9ToolbarFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public R9ToolbarFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseTextAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root joins parent just when attachToParent asks for
    // it.
    View root = inflater.inflate(R.layout.showcase_text_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseTextAppearanceBinding bind(@NonNull View rootView) {
    // No lookup can fail here; the only failure is a ClassCastException when the root is not an
    // R9ToolbarFrameLayout.
    return new ShowcaseTextAppearanceBinding((R9ToolbarFrameLayout) rootView);
  }
}
