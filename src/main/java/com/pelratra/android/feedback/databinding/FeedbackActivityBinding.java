/*
 * Gives typed access to the views of the feedback_activity layout. Its root view is itself a
 * FragmentContainerView, so the root and feedbackContainer refer to the same view. Both inflate
 * overloads end in bind, which does the cast and builds the holder.
 */
package com.pelratra.android.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.pelratra.android.feedback.R;

import androidx.viewbinding.ViewBinding;

public final class FeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView feedbackContainer;

  private FeedbackActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView feedbackContainer) {
    this.rootView = rootView;
    this.feedbackContainer = feedbackContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and then attaches by hand. With attachToParent true the parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at run time. A null view fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a FragmentContainerView.
    FragmentContainerView feedbackContainer = (FragmentContainerView) rootView;

    return new FeedbackActivityBinding((FragmentContainerView) rootView, feedbackContainer);
  }
}
