/*
 * Converts between Priority constants and fixed integers in both directions, using a HashMap
 * filled in the static block and a SparseArray derived from it.
 */
package app.priority;

import model.Priority;

import android.util.SparseArray;

import java.util.HashMap;

public final class PriorityMapping {

    private static HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    private static SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        for (Priority priority : valueByPriority.keySet()) {
            // Each integer must belong to one Priority or the reverse array loses an entry; append
            // also accepts keys out of order, so HashMap's arbitrary order still gives a correct
            // array.
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            // Reached by null or any constant other than the three mapped.
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);
        if (priority == null) {
            // Only 0, 1 and 2 resolve: fromValue(2) returns HIGHEST, fromValue(3) throws.
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
