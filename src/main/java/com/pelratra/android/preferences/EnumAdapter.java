/*
 * Adapts an array of enum constants for a list or spinner. Each row is a text view showing the
 * constant's toString, and its item id is the constant's ordinal.
 */
package com.pelratra.android.preferences;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratra.android.AppResources.LayoutIds;

public class EnumAdapter<ENUM extends Enum> extends BaseAdapter {

    private final ENUM[] values;

    public EnumAdapter(ENUM[] values) {
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public ENUM getItem(int i) {
        return values[i];
    }

    @Override
    public long getItemId(int i) {
        // Ordinals are unique within one enum, so they serve as stable ids.
        return values[i].ordinal();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as a TextView, so the item layout's root must be a TextView
        // for both casts to succeed.
        TextView textView = (view != null ? (TextView) view
                : (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.adminmode_adapter_item, viewGroup, false));
        textView.setText(getItem(i).toString());
        return textView;
    }
}
