/*
 * Declares the data-binding base for a stays search-result banner that stacks several display
 * messages. It holds eight view fields: three alert images, a chevron, a header row, an icon, a
 * RecyclerView of messages and a title. It also holds a nullable StackedWarningsItem model that a
 * subclass sets. inflate and bind load the layout
 * search_stays_results_listitem_multiple_display_messages_banner through ViewDataBinding and cast
 * the result. Overloads without a component delegate with DataBindingUtil's default component,
 * while the overloads that take one are deprecated.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StackedWarningsItem;

public abstract class StaysMessagesBannerBinding extends ViewDataBinding {

    // getters
    
    @Nullable
    public StackedWarningsItem getModel() {
        // Null until a subclass's setModel stores an item.
        return mModel;
    }

    // setters
    public abstract void setModel(@Nullable StackedWarningsItem result);

    // views
    @NonNull
    public final ImageView alertBottom ;
    @NonNull
    public final ImageView alertMiddle ;
    @NonNull
    public final ImageView alertTop ;
    @NonNull
    public final ImageView chevron ;
    @NonNull
    public final LinearLayout header ;
    @NonNull
    public final ImageView icon ;
    @NonNull
    public final RecyclerView messages ;
    @NonNull
    public final MaterialTextView title ;

    @Nullable
    protected StackedWarningsItem mModel;

    /**
     * Only stores the views passed in; no values are bound here, and _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected StaysMessagesBannerBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ImageView alertBottom
        , @NonNull ImageView alertMiddle
        , @NonNull ImageView alertTop
        , @NonNull ImageView chevron
        , @NonNull LinearLayout header
        , @NonNull ImageView icon
        , @NonNull RecyclerView messages
        , @NonNull MaterialTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertBottom = alertBottom;
        this.alertMiddle = alertMiddle;
        this.alertTop = alertTop;
        this.chevron = chevron;
        this.header = header;
        this.icon = icon;
        this.messages = messages;
        this.title = title;
    }

    // inflate & bind
    @NonNull
    public static StaysMessagesBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StaysMessagesBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed to the inflation unchanged, along with the component,
        // which may be null.
        return androidx.databinding.ViewDataBinding.<StaysMessagesBannerBinding>inflateInternal(inflater, com.pelratra.android.R.layout.search_stays_results_listitem_multiple_display_messages_banner, root, attachToRoot, component);
    }
    @NonNull
    public static StaysMessagesBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StaysMessagesBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the root's layout parameters from a container are
        // not applied until the caller adds the view somewhere.
        return androidx.databinding.ViewDataBinding.<StaysMessagesBannerBinding>inflateInternal(inflater, com.pelratra.android.R.layout.search_stays_results_listitem_multiple_display_messages_banner, null, false, component);
    }
    public static StaysMessagesBannerBinding bind(@NonNull View view) {
        // Uses the default component, like the non-deprecated inflate overloads.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StaysMessagesBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of this layout for the cast to hold.
        return (StaysMessagesBannerBinding)bind(component, view, com.pelratra.android.R.layout.search_stays_results_listitem_multiple_display_messages_banner);
    }
}
