/*
 * Compares an old and a new list of DiffItem for DiffUtil, letting each item decide identity and
 * content equality. Items are fetched through a guarded lookup that may yield null, and a null on
 * either side counts as different.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview;

import androidx.recyclerview.widget.DiffUtil;

import com.pelratra.android.core.util.CollectionUtils;

import java.util.List;

public class DiffCallback<T extends DiffCallback.DiffItem> extends DiffUtil.Callback {

    private List<T> newList;

    private List<T> oldList;

    /**
     * The argument order is new list first, then old.
     */
    public DiffCallback(List<T> newList, List<T> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    private T getItemFrom(List<T> list, int pos) {
        return CollectionUtils.gt(list, pos) ? list.get(pos) : null;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = getItemFrom(oldList, oldItemPosition);
        T newItem = getItemFrom(newList, newItemPosition);

        // DiffUtil calls this only for pairs that areItemsTheSame has already matched.
        return (null != oldItem && null != newItem) && oldItem.isContentTheSame(newItem);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = getItemFrom(oldList, oldItemPosition);
        T newItem = getItemFrom(newList, newItemPosition);

        return (null != oldItem && null != newItem) && oldItem.isItemTheSame(newItem);
    }

    @Override
    public int getNewListSize() {
        return CollectionUtils.isEmpty(newList) ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        return CollectionUtils.isEmpty(oldList) ? 0 : oldList.size();
    }

    public interface DiffItem {

        boolean isContentTheSame(DiffItem other);

        boolean isItemTheSame(DiffItem other);
    }
}
