/*
 * Implements IObjectWrapper and passes that interface's fully qualified name to the superclass
 * constructor as its only argument.
 */
package app.dynamite;

import com.google.ar.core.dependencies.d_2;
import com.google.vr.dynamite.client.IObjectWrapper;

public class ObjectWrapperStub extends d_2 implements IObjectWrapper {
    public ObjectWrapperStub() {
        super("com.google.vr.dynamite.client.IObjectWrapper");
    }
}
