/*
 * Drives a progress bar for a search through a small state machine and mirrors its visibility,
 * alpha and X scale onto an optional target view. start moves a hidden or interrupted progress
 * into a timed run, and the end of the run hands off to a long, slow crawl. end marks the progress
 * interrupted and then either cancels the crawl or lets the end of the run trigger a
 * fade-and-finish, after which it is hidden again. error cancels every animator and hides the bar.
 * State and visual values are parcelled, so a restored instance resumes the matching animation.
 */
package com.pelratra.android.elvavo.service;

import animators.AnimatorFactory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.RxErrorHandlers;

import io.reactivex.rxjava3.core.Single;
import locator.ServiceLocator;
import schedulers.SchedulersProvider;
import app.settings.RightToLeftSettings;

public class ElvaVoProgress implements Parcelable {

    private enum ProgressState {
        HIDDEN,

        // Start at zero and grow to RUNNING_END_SCALE, and stop
        RUNNING,

        // Continue expanding at a slow rate until the
        // search can be confirmed as complete
        CRAWLING,

        // Stop before the search was finished
        INTERRUPTED,

        // Begin the finalize animation (scale down, and complete fade out)
        FINISHING,

        // An error occurred
        ERROR
    }

    /**
     * Run length in milliseconds; performRun also uses it as the run's start delay.
     */
    private static final long RUNNING_DURAITON = 500L;
    private static final long CRAWLING_DURATION = 45000L;
    private static final long FADE_AND_FINISH_DURATION = 300L;

    /**
     * Left-to-right scale stages: the run ends at 0.25, the crawl at 0.75 and the finish at 1. The
     * right-to-left pair mirrors them, going from 1 down to 0.75, then 0.25, and finishing at 0.
     */
    private static final float RUNNING_END_SCALE = 0.25f;
    private static final float RTL_RUNNING_END_SCALE = 0.75f;
    private static final float CRAWLING_END_SCALE = 0.75f;
    private static final float RTL_CRAWLING_END_SCALE = 0.25f;

    /**
     * Declared before scale so that scale's initializer, which calls getInitialScale, reads an
     * isRtl that is already set.
     */
    private final boolean isRtl = ServiceLocator.get(RightToLeftSettings.class).isRTL();
    private final AnimatorFactory animatorFactory = ServiceLocator.get(AnimatorFactory.class);

    private ProgressState progressState = ProgressState.HIDDEN;

    /**
     * These values are kept even with no target view, so setTargetView and writeToParcel can apply
     * or save them at any time.
     */
    private int visibility = View.GONE;
    private float alpha = 1f;
    private float scale = getInitialScale();

    private View targetView;

    private ValueAnimator runningAnimator;
    private ValueAnimator crawlingAnimator;
    private AnimatorSet fadeAndFinishAnimatorSet;

    /**
     * A new instance starts running at once, from alpha 1 and the initial scale.
     */
    public ElvaVoProgress() {
        start();
    }

    /**
     * Reads in the order writeToParcel writes. Field initializers run first, so their values are
     * replaced here before the saved animation restarts.
     */
    private ElvaVoProgress(Parcel in) {
        progressState = ParcelUtils.readEnum(in, ProgressState.class);
        visibility = in.readInt();
        alpha = in.readFloat();
        scale = in.readFloat();
        startFromSavedState();
    }

    private float getInitialScale() {
        return isRtl ? 1f : 0f;
    }

    private void cancelAnimatorOnMainThread(ValueAnimator valueAnimator) {
        // The cancel is posted to the main scheduler and happens later, not before this method
        // returns. Callers null their field right away, and any exception from cancel is logged
        // rather than thrown.
        Single.just(valueAnimator)
                .observeOn(ServiceLocator.get(SchedulersProvider.class).main())
                .subscribe(v -> {
                    try {
                        v.cancel();
                    } catch (Exception e) {
                        Logger.crashlytics(e);
                    }
                }, RxErrorHandlers.rx3LogExceptions());
    }

    private void startAnimatorOnMainThread(ValueAnimator valueAnimator) {
        // Starts the animator asynchronously on the main scheduler, logging failures rather than
        // throwing them.
        Single.just(valueAnimator)
                .observeOn(ServiceLocator.get(SchedulersProvider.class).main())
                .subscribe(v -> {
                    try {
                        v.start();
                    } catch (Exception e) {
                        Logger.crashlytics(e);
                    }
                }, RxErrorHandlers.rx3LogExceptions());
    }

    private void performRun(float from) {

        // use 500ms or relative duration if animation already in progress
        final long duration = (long) Math.abs(((1f - (isRtl ? Math.abs((from - 1f) / RUNNING_END_SCALE) : from / RUNNING_END_SCALE)) * RUNNING_DURAITON));
        runningAnimator = animatorFactory.createOfFloat(from, (isRtl ? RTL_RUNNING_END_SCALE : RUNNING_END_SCALE));
        // The run waits RUNNING_DURAITON before it starts animating.
        runningAnimator.setStartDelay(RUNNING_DURAITON);
        runningAnimator.setDuration(duration);
        runningAnimator.setInterpolator(new DecelerateInterpolator());
        runningAnimator.addUpdateListener(valueAnimator -> {
            scale = (float) valueAnimator.getAnimatedValue();
            updateTargetViewScaleX();
        });
        runningAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                visibility = View.VISIBLE;
                updateTargetViewVisibility();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after a cancel as well, so a cancelled run still
                // reaches onRunningEnd.
                onRunningEnd();
            }
        });
        startAnimatorOnMainThread(runningAnimator);
    }

    /**
     * Chains the run into a crawl when the state is still RUNNING, and finishes when end arrived
     * during the run. For ERROR or any other state it does neither. The decrement always happens,
     * pairing with the increment made when the run started.
     */
    private void onRunningEnd() {
        if (progressState == ProgressState.RUNNING) {
            progressState = ProgressState.CRAWLING;
            performCrawl(scale);
        } else if (progressState == ProgressState.INTERRUPTED) {
            finish();
        }
        ServiceLocator.get(AccountTripsSettingsViewModel.class).decrement();
    }

    private void performCrawl(float from) {
        // Decelerate towards the crawling end scale; duration is relative to the remaining distance
        final long duration = (long) Math.abs((1f - (isRtl ? RTL_RUNNING_END_SCALE - from : from - RUNNING_END_SCALE) / (CRAWLING_END_SCALE - RUNNING_END_SCALE)) * CRAWLING_DURATION);
        crawlingAnimator = ValueAnimator.ofFloat(from, (isRtl ? RTL_CRAWLING_END_SCALE : CRAWLING_END_SCALE));
        crawlingAnimator.setDuration(duration);
        crawlingAnimator.setInterpolator(new DecelerateInterpolator());
        crawlingAnimator.addUpdateListener(valueAnimator -> {
            scale = (float) valueAnimator.getAnimatedValue();
            updateTargetViewScaleX();
        });
        crawlingAnimator.addListener(new AnimatorListenerAdapter() {
            // Cancelling the crawl is how end speeds up: this listener calls finish. finish
            // proceeds only from INTERRUPTED or CRAWLING, so a cancel coming from error, which
            // sets ERROR first, does not finish.
            @Override
            public void onAnimationCancel(Animator animation) {
                finish();
            }
        });
        startAnimatorOnMainThread(crawlingAnimator);
    }

    private void performFinish(float fromAlpha, float fromScale) {
        // Fades to 0.2 rather than 0; the end listener then hides the view with GONE.
        final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(fromAlpha, 0.2f);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.addUpdateListener(valueAnimator -> {
            alpha = (float) valueAnimator.getAnimatedValue();
            updateTargetViewAlpha();
        });

        // Scale completes to full width, which is 1 left to right or 0 right to left.
        final ValueAnimator scaleAnimator = ValueAnimator.ofFloat(fromScale, (isRtl ? 0f : 1f));
        scaleAnimator.setInterpolator(new AccelerateInterpolator());
        scaleAnimator.addUpdateListener(valueAnimator -> {
            scale = (float) valueAnimator.getAnimatedValue();
            updateTargetViewScaleX();
        });

        fadeAndFinishAnimatorSet = new AnimatorSet();
        fadeAndFinishAnimatorSet.playTogether(alphaAnimator, scaleAnimator);
        fadeAndFinishAnimatorSet.setDuration(FADE_AND_FINISH_DURATION);
        fadeAndFinishAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressState = ProgressState.HIDDEN;
                visibility = View.GONE;
                updateTargetViewVisibility();
            }
        });
        // Started directly on the calling thread, unlike the run and crawl animators.
        fadeAndFinishAnimatorSet.start();
    }

    private void startFromSavedState() {
        // HIDDEN and ERROR restart nothing. A restored RUNNING progress increments again because
        // its new run will decrement when it ends.
        switch (progressState) {
            case RUNNING:
                performRun(scale);
                ServiceLocator.get(AccountTripsSettingsViewModel.class).increment();
                break;
            case CRAWLING:
                performCrawl(scale);
                break;
            case INTERRUPTED:
            case FINISHING:
                performFinish(alpha, scale);
        }
    }

    private void startRunning() {
        // If were hidden or resuming from an interruption, run
        if (progressState == ProgressState.HIDDEN || progressState == ProgressState.INTERRUPTED) {
            // Only a hidden progress enters the running state; an interrupted one stays interrupted
            if (progressState == ProgressState.HIDDEN) {
                progressState = ProgressState.RUNNING;
            }
            // An interrupted progress still reruns from the current scale, and its onRunningEnd
            // then goes straight to finish.
            performRun(scale);
            // Balanced by the decrement in onRunningEnd.
            ServiceLocator.get(AccountTripsSettingsViewModel.class).increment();
        }
    }

    private void finish() {
        // Only finish when interrupted or crawling
        if (progressState == ProgressState.INTERRUPTED || progressState == ProgressState.CRAWLING) {
            // Setting FINISHING first keeps a second finish call, for example from a cancel
            // listener, from starting another fade.
            progressState = ProgressState.FINISHING;
            performFinish(alpha, scale);
        }
    }

    private void updateTargetViewVisibility() {
        if (targetView != null) {
            targetView.setVisibility(visibility);
        }
    }

    private void updateTargetViewAlpha() {
        if (targetView != null) {
            targetView.setAlpha(alpha);
        }
    }

    private void updateTargetViewScaleX() {
        if (targetView != null) {
            targetView.setScaleX(scale);
        }
    }

    public boolean running() {
        // INTERRUPTED counts as not running, even while its run or crawl is still animating.
        return progressState == ProgressState.RUNNING || progressState == ProgressState.CRAWLING || progressState == ProgressState.FINISHING;
    }

    public void setTargetView(View targetView) {
        // A second target is ignored until clearTargetView is called. The first target receives
        // the current visibility, alpha and scale, so a view attached mid-animation shows the
        // current frame.
        if (this.targetView == null) {
            this.targetView = targetView;
            updateTargetViewVisibility();
            updateTargetViewAlpha();
            updateTargetViewScaleX();
        }
    }

    public void clearTargetView() {
        this.targetView = null;
    }

    public void start() {
        // Alpha and scale are reset even when startRunning then does nothing because the progress
        // is already running, crawling or finishing.
        alpha = 1f;
        scale = getInitialScale();
        startRunning();
    }

    public void end() {
        // Read before the state is overwritten with INTERRUPTED.
        final boolean wasCrawling = progressState == ProgressState.CRAWLING;
        progressState = ProgressState.INTERRUPTED;

        // As long as we are crawling, speed up
        if (wasCrawling && crawlingAnimator != null) {
            if (crawlingAnimator.isRunning()) {
                // Cancel the crawling animator on the main thread; its cancel listener finishes
                cancelAnimatorOnMainThread(crawlingAnimator);
                crawlingAnimator = null;
            } else {
                // Crawler already finished
                finish();
            }
        } // If we aren't in a crawl, onRunningEnd finishes once the run ends
    }

    public void error() {
        // ERROR is set before cancelling, so the run's end listener and the crawl's cancel
        // listener find neither RUNNING, INTERRUPTED nor CRAWLING and start no crawl or finish.
        progressState = ProgressState.ERROR;
        if (runningAnimator != null) {
            cancelAnimatorOnMainThread(runningAnimator);
            runningAnimator = null;
        }
        if (crawlingAnimator != null) {
            cancelAnimatorOnMainThread(crawlingAnimator);
            crawlingAnimator = null;
        }
        if (fadeAndFinishAnimatorSet != null) {
            fadeAndFinishAnimatorSet.cancel();
            fadeAndFinishAnimatorSet = null;
        }
        visibility = View.GONE;
        updateTargetViewVisibility();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: state, visibility, alpha, scale.
        ParcelUtils.writeEnum(dest, progressState);
        dest.writeInt(visibility);
        dest.writeFloat(alpha);
        dest.writeFloat(scale);
    }

    public static final Creator<ElvaVoProgress> CREATOR = new Creator<ElvaVoProgress>() {
        @Override
        public ElvaVoProgress createFromParcel(Parcel in) {
            return new ElvaVoProgress(in);
        }

        @Override
        public ElvaVoProgress[] newArray(int size) {
            return new ElvaVoProgress[size];
        }
    };
}
