/*
 * Declares a storage contract for queued events, campaigns, settings and counters, with several
 * lookups taking a user id.
 */
package app.storage2;

import com.swrve.sdk.i1_2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public interface SwrveStorage {
    void addQueuedEvent(String name, String data, String txt, String payload);

    int countEvents(String userId);

    void deleteCampaign(String campaignId);

    StoredEventRecord getEventRecord(String userId, String name);

    List<Integer> getEventIds();

    /**
     * Declares a checked Exception, so every caller must catch or propagate it.
     */
    long getLongSetting(String userId, String name) throws Exception;

    /**
     * SecurityException is unchecked; declaring it here only documents it for callers.
     */
    String getSecureValue(String name, String txt, String payload) throws SecurityException;

    String getSetting(String name, String value);

    i1_2 loadCampaign(String userId);

    i1_2 loadCampaignState(String supportIssueDetails);

    /**
     * The map is keyed by Long and iterates in insertion order, while getEventIds returns Integer
     * ids.
     */
    LinkedHashMap<Long, String> loadEventsByUser(Integer limit, String txt);

    void purgeOlderThan(int remaining);

    void removeEvent(int id);

    void removeEvents(String intoStr, Collection<Long> eventIds);

    void saveCampaign(i1_2 campaign);

    void saveEvent(String token, String details, String payload);

    void setCounter(int eventTypeCode, long eventTime);

    void setLastSeen(String tempStr, long curTime);

    /**
     * Sits beside the targeted removals (removeEvent, removeEvents, purgeOlderThan,
     * deleteCampaign) but takes no key.
     */
    void clearAll();
}
