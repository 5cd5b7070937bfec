/*
 * Builds the timezone items the adapter shows. It sorts every zone id known to java.time into
 * three groups: ids in the primary array, ids containing "Etc/GMT", and all others. It adds a
 * header to each group and sorts each group by current offset. It then joins an unspecified item
 * and the groups in a fixed order. The result is cached in the singleton after switching to the
 * main scheduler, and later getTimezones calls reuse it.
 */
package com.pelratra.android.trips.events.editing.timezones;

import io.reactivex.rxjava3.core.Observable;
import locator.ServiceLocator;
import schedulers.SchedulersProvider;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TimezoneRepository {

    private static TimezoneRepository instance;
    /**
     * Membership in this array alone puts an id in the US_TIMEZONES group, including the European
     * and GMT ids listed here.
     */
    private static final String[] PRIMARY_TIMEZONE_IDS = {
            "Pacific/Honolulu",
            "America/Anchorage",
            "America/Los_Angeles",
            "America/Denver",
            "America/Chicago",
            "America/New_York",
            "Europe/London",
            "GMT",
            "Europe/Lisbon",
            "Europe/Paris",
            "Europe/Athens"
    };

    private Set<String> primarySet = new HashSet<>(Arrays.asList(PRIMARY_TIMEZONE_IDS));
    /**
     * Matched as a substring, so ids such as "Etc/GMT+5" land in the GMT group.
     */
    private static final String GMT_TIMEZONE_ID = "Etc/GMT";

    /**
     * An empty list means the list has not been built yet; getTimezones builds it again while the
     * list stays empty.
     */
    private List<TimezoneItem> sortedTimezoneList = new ArrayList<>();


    private TimezoneRepository() {
        // private constructor for singleton
    }

    private Observable<List<TimezoneItem>> createTimezoneList() {
        SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

        // observeOn moves the create, grouping and sorting steps onto the io scheduler.
        return Observable.fromIterable(new ArrayList<>(ZoneId.getAvailableZoneIds()))
                .observeOn(schedulersProvider.io())
                .map(TimezoneItem2::create)
                .toMultimap(timezone -> getKey(timezone.getTimeZoneId()))
                .toObservable()
                .doOnNext(map -> {
                    for (String key : map.keySet()) {
                        // get the list
                        List<TimezoneItem> timezones = (List<TimezoneItem>) map.get(key);

                        // add a header item; sorting moves it to the top
                        timezones.add(TimezoneHeaderItem.create(key));

                        // sort by offset
                        Collections.sort(timezones);
                    }
                })
                .map(map -> {
                    List<TimezoneItem> usTimezones = new ArrayList<>();
                    List<TimezoneItem> allTimezones = new ArrayList<>();
                    List<TimezoneItem> gmtTimezones = new ArrayList<>();

                    List<TimezoneItem> displayList = new ArrayList<>();

                    // Map iteration order is not relied on; each group is picked by its key, and
                    // the order below fixes the display order.
                    for (String key : map.keySet()) {
                        if (key.equals(TimezoneAdapter.TimezoneGroup.US_TIMEZONES.toString())) {
                            usTimezones = (List<TimezoneItem>) map.get(key);
                        } else if (key.equals(TimezoneAdapter.TimezoneGroup.ALL_TIMEZONES.toString())){
                            allTimezones = (List<TimezoneItem>) map.get(key);
                        } else {
                            gmtTimezones = (List<TimezoneItem>) map.get(key);
                        }
                    }

                    // add the "Un-Specified" Option
                    displayList.add(TimezoneItem2.create(null));

                    // Finally, add the grouped timezones to our display list
                    displayList.addAll(usTimezones);
                    displayList.addAll(gmtTimezones);
                    displayList.addAll(allTimezones);

                    return displayList;
                })
                .observeOn(schedulersProvider.main())
                .doOnNext(list -> sortedTimezoneList = list);
    }

    public static TimezoneRepository get() {
        // Created lazily on the first call.
        if (instance == null) {
            instance = new TimezoneRepository();
        }

        return instance;
    }

    private String getKey(String timeZoneId) {
        // The primary set is checked before the GMT substring, so plain "GMT" goes to
        // US_TIMEZONES.
        if (primarySet.contains(timeZoneId)) {
            return TimezoneAdapter.TimezoneGroup.US_TIMEZONES.toString();
        }

        if (timeZoneId.contains(GMT_TIMEZONE_ID)) {
            return TimezoneAdapter.TimezoneGroup.GMT_TIMEZONES.toString();
        }

        return TimezoneAdapter.TimezoneGroup.ALL_TIMEZONES.toString();
    }

    /**
     * @return the sorted timezones, built on the first request and reused afterwards
     */
    public static Observable<List<TimezoneItem>> getTimezones() {
        TimezoneRepository repository = TimezoneRepository.get();

        // The cached list is read when this method is called. If it is empty, the full build runs
        // and fills the cache. Otherwise the cached list is emitted and the stream completes, so
        // subscribers still get their completion callback.
        return Observable.just(repository.sortedTimezoneList).flatMap(list -> {
            if (list.isEmpty()) {
                return repository.createTimezoneList();
            }

            return Observable.just(list);
        });
    }
}
