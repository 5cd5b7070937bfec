package pendingaction;

import androidx.fragment.app.FragmentActivity;

import app.functions.VoidAction;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * An activity that runs actions (mostly dialogs) once it can show them, and keeps subscriptions
 * that end with it.
 */
public interface PendingActionActivity {

    /**
     * Runs the action now if the activity can show dialogs, else once it can.
     */
    void addPendingAction(VoidAction action);

    /**
     * Keeps the subscription until the activity is destroyed.
     */
    void addSubscription(Disposable subscription);

    FragmentActivity getPendingActionActivity();
}
