package transitions;

import android.transition.Transition;

/**
 * A window transition listener whose callbacks all do nothing, so a screen overrides only the
 * moments of its shared-element transition that it reacts to.
 */
public abstract class SharedElementTransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
