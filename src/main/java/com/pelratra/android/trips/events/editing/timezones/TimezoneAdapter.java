/*
 * Backs a list widget with the timezone display list from TimezoneRepository, showing group
 * headers and selectable timezone rows. The constructor subscribes right away: each emitted list
 * replaces the current one, completion refreshes the widget, and errors go to the shared handler
 * in TripsReactiveUtils. Each item reports its row type as an ItemType ordinal. That ordinal picks
 * the layout to inflate and decides whether the row can be clicked, so ItemType's order must match
 * the values items return.
 */
package com.pelratra.android.trips.events.editing.timezones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.trips.common.TripsReactiveUtils;

import java.util.ArrayList;
import java.util.List;

public class TimezoneAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is zero until the repository emits; it is replaced whole, never
     * edited in place.
     */
    private List<TimezoneItem> displayList = new ArrayList<>();
    private final Context context;

    public TimezoneAdapter(Context context) {
        this.context = context;

        createSubscription();
    }

    /**
     * The context must be a BaseActivity or the cast throws ClassCastException. onNext only swaps
     * the list; the widget is refreshed when the stream completes.
     */
    private void createSubscription() {
        ((BaseActivity) context).addSubscription(TimezoneRepository.getTimezones().subscribe(
            timeZoneItems -> displayList = timeZoneItems,
            throwable -> onError(throwable),
            () -> notifyDataSetChanged()));
    }

    private void onError(Throwable e) {
        // Same BaseActivity cast as above; the error is handed over with the activity.
        TripsReactiveUtils.checkApiRetrofitErrorOrThrow((BaseActivity) context, e);
    }

    @Override
    public int getCount() {
        return displayList.size();
    }

    @Override
    public TimezoneItem getItem(int i) {
        return displayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list is replaced.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Maps the ordinal back to its constant; an ordinal outside ItemType's range would throw
        // ArrayIndexOutOfBoundsException.
        ItemType viewType = ItemType.values()[getItemViewType(i)];

        ViewHolder viewHolder;


        // A recycled view already carries its ViewHolder tag. Because getViewTypeCount and
        // getItemViewType report the types, the list widget only recycles views of the same type,
        // so the holder matches the layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(viewType.getLayoutRes(), viewGroup, false);
            // Both layouts named in ItemType must contain a TextView with this id.
            viewHolder = new ViewHolder((TextView) convertView.findViewById(AppResources.ViewIds.textView));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TimezoneItem zoneId = getItem(i);
        viewHolder.getTextView().setText(zoneId.getLongDisplayName(context));

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return ItemType.values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows return false here, so they cannot be selected.
        return getItem(position).getItemType() == ItemType.TIMEZONE.ordinal();
    }

    @SuppressWarnings("PublicInnerClass")
    enum ItemType {
        /**
         * Declaration order fixes the ordinals the items return: HEADER is 0 and TIMEZONE is 1.
         */
        HEADER(AppResources.LayoutIds.trips_timezone_list_item_header), TIMEZONE(AppResources.LayoutIds.trips_dropdown_list_item);

        private final int layoutRes;

        ItemType(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public int getLayoutRes() {
            return layoutRes;
        }
    }

    @SuppressWarnings("PublicInnerClass")
    enum TimezoneGroup {
        US_TIMEZONES {
            @Override
            public String displayString(Context context) {
                return context.getString(AppResources.StringResources.TRIPS_US_TIMEZONES);
            }
        },
        GMT_TIMEZONES {
            @Override
            public String displayString(Context context) {
                return context.getString(AppResources.StringResources.TRIPS_GMT_TIMEZONES);
            }
        },
        ALL_TIMEZONES {
            @Override
            public String displayString(Context context) {
                return context.getString(AppResources.StringResources.TRIPS_ALL_TIMEZONES);
            }
        };

        public abstract String displayString(Context context);
    }

    @SuppressWarnings("PublicInnerClass")
    class ViewHolder {

        private final TextView textView;

        public ViewHolder(TextView textView) {
            this.textView = textView;
        }

        public TextView getTextView() {
            return textView;
        }
    }
}
