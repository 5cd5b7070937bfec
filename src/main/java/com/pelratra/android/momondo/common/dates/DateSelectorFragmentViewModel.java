package com.pelratra.android.momondo.common.dates;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.pelratra.android.core.util.ParcelUtils;

/**
 * Base view model for one page of the date selector. Only the selected flag, icon, title and
 * position are parceled. parentViewModel and dateSelectionCallback must be set again after
 * restore.
 */
public abstract class DateSelectorFragmentViewModel extends BaseObservable implements Parcelable, DateUpdateListener {

    private int iconResourceId;
    private int titleResourceId;
    private int position;
    private boolean fragmentSelected;
    protected DateSelectorViewModel parentViewModel;
    protected DateSelectionCallback dateSelectionCallback;

    public DateSelectorFragmentViewModel(int position, int iconResourceId, int titleResourceId) {
        this.position = position;
        this.iconResourceId = iconResourceId;
        this.titleResourceId = titleResourceId;
    }

    /**
     * The read order must match writeToParcel exactly: selected flag, icon id, title id, position.
     */
    protected DateSelectorFragmentViewModel(Parcel in) {
        fragmentSelected = ParcelUtils.readBoolean(in);
        iconResourceId = in.readInt();
        titleResourceId = in.readInt();
        position = in.readInt();
    }

    public void onFragmentSelected(boolean selected) {
        this.fragmentSelected = selected;
    }

    /**
     * Returns the listener for the Done button
     *
     * @return The onClick listener
     */
    public View.OnClickListener getOnDoneClickListener() {
        return doneClickListener;
    }

    public void onResume() {
        // Implementation depends on subclasses
    }

    public void onPause() {
        // Implementation depends on subclasses
    }

    public void refreshLayout() {
        // Implementation depends on subclasses
    }

    /**
     * Get the parent view model
     *
     * @return the parent view model
     */
    public DateSelectorViewModel getParentViewModel() {
        return parentViewModel;
    }

    public void setParentViewModel(DateSelectorViewModel parentViewModel) {
        this.parentViewModel = parentViewModel;
    }

    /**
     * Get the resource id for the icon of this selection screen
     *
     * @return The resource id
     */
    public int getIconResourceId() {
        return iconResourceId;
    }

    /**
     * Get the resource id for title of this selection screen
     *
     * @return The resource id
     */
    public int getTitleResourceId() {
        return titleResourceId;
    }

    /**
     * Returns true if this fragment is selected
     */
    public boolean isFragmentSelected() {
        return fragmentSelected;
    }

    public void setDateSelectionCallback(DateSelectionCallback dateSelectionCallback) {
        this.dateSelectionCallback = dateSelectionCallback;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, fragmentSelected);
        dest.writeInt(iconResourceId);
        dest.writeInt(titleResourceId);
        dest.writeInt(position);
    }

    /**
     * Delegates to parentViewModel, so setParentViewModel must have been called before Done can be
     * clicked. That reference is not restored from a Parcel.
     */
    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            parentViewModel.onDoneClicked(v);
        }
    };

}
