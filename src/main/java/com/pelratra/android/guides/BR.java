package com.pelratra.android.guides;

/**
 * The ids of the bindable variables, as this module's bindings read them: the app's
 * {@link com.pelratra.android.BR}, under the module's own name.
 */
public class BR extends com.pelratra.android.BR {
}
