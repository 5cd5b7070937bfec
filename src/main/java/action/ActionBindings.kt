package action

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/**
 * Extension used to bind an Action to a [Fragment].
 * The target fragment's view's lifecycle [FragmentViewLifecycleOwner] will be used to handle observer registration.
 */
infix fun LiveData<Action>.bindTo(fragment: Fragment) {
    // Must run after the fragment's view exists; observation stops when that view is destroyed.
    val owner = fragment.viewLifecycleOwner
    // Throws if the fragment is not attached to an activity.
    val activity = fragment.requireActivity()
    observe(owner, ActionObserver(activity, fragment))
}

/**
 * Extension used to bind an Action to an [AppCompatActivity].
 * The activity's lifecycle will be used to handle observer registration.
 */
infix fun LiveData<Action>.bindTo(activity: AppCompatActivity) {
    observe(activity, ActionObserver(activity, null))
}
