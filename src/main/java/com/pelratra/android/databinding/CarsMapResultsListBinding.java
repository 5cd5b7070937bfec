/*
 * Holds direct references to the results list, the pull handle and its bar from the cars map
 * results layout, together with the view model, and offers static factories that either bind an
 * existing view or inflate the layout. The overloads without a component pass DataBindingUtil's
 * default component down to the deprecated overloads. Those overloads do the work through
 * ViewDataBinding and cast the result, which assumes the binding registry maps this layout to a
 * subclass of this type. The concrete subclass implements setViewModel and is the only writer of
 * mViewModel, which getViewModel returns.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.elvavo.results.list.car.map.redux.CarsMapViewModel;

public abstract class CarsMapResultsListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView pinResults;
    @NonNull
    public final ImageView pullLine;
    @NonNull
    public final FrameLayout pullLineBar;

    /**
     * Only a subclass writes this, so getViewModel returns null until setViewModel has run.
     */
    protected CarsMapViewModel mViewModel;

    /**
     * The three views arrive already mapped from elvavo_cars_map_redux_results_list.
     * localFieldCount is passed through for the subclass's observed fields.
     */
    protected CarsMapResultsListBinding(@NonNull Object dataBinding, @NonNull View root, int localFieldCount,
            @NonNull RecyclerView pinResults, @NonNull ImageView pullLine, @NonNull FrameLayout pullLineBar) {
        super(dataBinding, root, localFieldCount);
        this.pinResults = pinResults;
        this.pullLine = pullLine;
        this.pullLineBar = pullLineBar;
    }

    public abstract void setViewModel(CarsMapViewModel viewModel);

    public CarsMapViewModel getViewModel() {
        return mViewModel;
    }

    public static CarsMapResultsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarsMapResultsListBinding bind(@NonNull View view, Object dataBinding) {
        return (CarsMapResultsListBinding) ViewDataBinding.bind(dataBinding, view, R.layout.elvavo_cars_map_redux_results_list);
    }

    public static CarsMapResultsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarsMapResultsListBinding inflate(@NonNull LayoutInflater inflater,
            Object dataBinding) {
        // A null parent with no attaching means the root gets no layout params from any container;
        // use the three-argument form to supply a parent.
        return inflate(inflater, null, false, (Object) dataBinding);
    }

    public static CarsMapResultsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarsMapResultsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, Object dataBinding) {
        // The cast holds only when the data binding registry maps this layout id to a subclass of
        // this type.
        return (CarsMapResultsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.elvavo_cars_map_redux_results_list, root, attachToRoot, dataBinding);
    }
}
