/*
 * Finds two required views in the activity's layout when constructed, and fades the contents view
 * in or out around a shared-element activity transition. handleTransitionAnimations must run
 * before finishActivity, because it sets the flag that decides how the activity finishes: a
 * fade-out with a transition-aware finish, or a plain finish. The background view gets the
 * transition name, the contents view's alpha is animated, and a registered listener is told when
 * the entry fade ends.
 */
package com.pelratra.android.elvavo;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;

public class ActivityTransitionHelper {
    private final BaseActivity activity;
    private View transitionBackground;
    private View transitionContents;
    /**
     * Only handleTransitionAnimations sets this, and it starts false, so finishActivity does a
     * plain finish if that method was never called.
     */
    private boolean startedWithTransition;
    /**
     * Read when the fade-in ends rather than when it starts, so a listener set after
     * handleTransitionAnimations is still called.
     */
    private AnimationEndListener listener = null;

    public ActivityTransitionHelper(BaseActivity activity) {
        this.activity = activity;

        transitionBackground = activity.findViewById(AppResources.ViewIds.transitionBackground);
        transitionContents = activity.findViewById(AppResources.ViewIds.transitionContents);

        // Both views are required; failing here in the constructor keeps every later method from
        // dereferencing null.
        if (transitionBackground == null) {
            throw new NullPointerException("layout must define a view with id transitionBackground");
        }
        if (transitionContents == null) {
            throw new NullPointerException("layout must define a view with id transitionContents");
        }
    }

    public void finishActivity() {
        if (startedWithTransition) {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(transitionContents, "alpha", 1f, 0f);
            fadeOut.setDuration(activity.getResources().getInteger(AppResources.IntegerIds.sfd_fade_out_duration));
            fadeOut.start();
            // The fade-out is started but not awaited, so it runs alongside the return transition
            // instead of delaying it.
            activity.supportFinishAfterTransition();
        } else {
            activity.finish();
        }
    }

    public void handleTransitionAnimations(Bundle savedInstanceState, String activityTransitionName) {
        if (activityTransitionName != null) {
            startedWithTransition = true;

            transitionBackground.setTransitionName(activityTransitionName);

            // A null bundle means a fresh start, so the contents fade in; on a restore the
            // transition is not replayed and the contents are shown at full alpha.
            if (savedInstanceState == null) {
                // fade in animations
                transitionContents.setAlpha(0);
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(transitionContents, "alpha", 0f, 1f);
                fadeIn.setStartDelay(activity.getResources().getInteger(AppResources.IntegerIds.sfd_fade_in_delay));
                fadeIn.setDuration(activity.getResources().getInteger(AppResources.IntegerIds.sfd_fade_in_duration));
                fadeIn.start();
                // The end callback fires only after the start delay and duration have passed, so
                // attaching the listener just after start() still catches it.
                fadeIn.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            } else {
                transitionContents.setAlpha(1f);
            }
        } else {
            startedWithTransition = false;
        }
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.listener = listener;
    }

}
