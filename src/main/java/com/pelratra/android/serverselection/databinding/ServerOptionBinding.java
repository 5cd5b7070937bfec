/*
 * Holds the server option row's model for its generated subclass and inflates server_option
 * through the default binding component; getModel reads the same mModel field that the subclass's
 * setModel writes.
 */
package com.pelratra.android.serverselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.serverselection.R;
import com.pelratra.android.serverselection.ui.ServerOptionItem;

/**
 * Abstract base for one server option row of the server selection list (server_option). A
 * subclass supplies setModel and the rebinding logic.
 */
public abstract class ServerOptionBinding extends ViewDataBinding {

    /**
     * Protected so ServerOptionBindingImpl can read and write it; may be null.
     */
    @Bindable
    protected ServerOptionItem mModel;

    protected ServerOptionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(@Nullable ServerOptionItem model);

    @Nullable
    public ServerOptionItem getModel() {
        return mModel;
    }

    @NonNull
    public static ServerOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds only because the mapper returns ServerOptionBindingImpl for
        // server_option, as DataBinderMapperImpl does for a root tagged "layout/server_option_0".
        return (ServerOptionBinding) inflateInternal(inflater, R.layout.server_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
