/*
 * Wraps the root view of the filter_divider layout and looks up no child views; inflate creates
 * the view and hands it to bind, which only rejects a null root.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources;

public final class FilterDividerBinding implements ViewBinding {

	@NonNull
	private final View rootView;

	private FilterDividerBinding(@NonNull View rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static FilterDividerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FilterDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflates with attach false and adds the view afterwards, so parent can still supply
		// layout params while the view joins it only on request.
		View root = inflater.inflate(AppResources.LayoutIds.filter_divider, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FilterDividerBinding bind(@NonNull View rootView) {
		// Turns a null root into a NullPointerException whose message is "rootView".
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		return new FilterDividerBinding(rootView);
	}
}
