/*
 * Holds a choice of adults, children, rooms and child ages as a HotelsPTCData value and replaces
 * it with whatever object each change method returns. Both constructors pass the starting data
 * through ensureConsistentState and store the result rather than the argument. A change that
 * throws leaves the previous data in place and is logged instead of reaching the caller, so
 * callers should read the counts back through the getters after each step.
 */
package com.pelratra.android.elvavo.params;

import kotlin.Unit;

import androidx.annotation.NonNull;

import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.search.hotels.model.HotelsPTCData;

import java.util.List;

public class RoomsGuestsDelegate {

    /**
     * Reassigned with the value each successful update returns; an update that throws leaves it as
     * it was.
     */
    private HotelsPTCData ptcData;
    private static final String LOG_TAG = "RoomsGuestsDelegate";

    public RoomsGuestsDelegate(@NonNull HotelsPTCData ptcData) {
        this.ptcData = ptcData.ensureConsistentState();
    }

    public RoomsGuestsDelegate(int numAdults, int numChildren, int numRooms, @NonNull List<String> childAges) {
        this.ptcData = new HotelsPTCData(numAdults, numChildren, numRooms, childAges).ensureConsistentState();
    }

    /**
     * If decrementAdults throws IllegalStateException, the assignment never runs, so the counts
     * stay unchanged and the error is only logged; other exception types still reach the caller.
     * The other count methods below follow the same pattern.
     */
    public void decrementAdults() {
        try {
            ptcData = ptcData.decrementAdults();
        } catch (IllegalStateException e) {
            Logger.error(null, null, e);
        }
    }

    public void decrementChildren(){
        try {
            ptcData = ptcData.decrementChildren();
        } catch (IllegalStateException e) {
            Logger.error(null, null, e);
        }
    }

    public void decrementRooms(){
        try {
            ptcData =  ptcData.decrementRooms();
        } catch (IllegalStateException e) {
            Logger.error(null, null, e);
        }
    }

    public int getAdultsCount(){
        return ptcData.getAdultCount();
    }

    public List<String> getChildAges() {
        return ptcData.getChildAges();
    }

    public int getChildrenCount(){
        return ptcData.getChildCount();
    }

    public HotelsPTCData getPtcData() {
        return ptcData;
    }

    public int getRoomsCount(){
        return ptcData.getRoomCount();
    }

    public void incrementAdults(){
        try {
            ptcData =  ptcData.incrementAdults();
        } catch (IllegalStateException e) {
            Logger.error(null, null, e);
        }
    }

    public void incrementChildren(){
        try {
            ptcData = ptcData.incrementChildren();
        } catch (IllegalStateException e) {
            Logger.error(null, null, e);
        }
    }

    public void incrementRooms(){
        try {
            ptcData = ptcData.incrementRooms();
        } catch (IllegalStateException e) {
            Logger.error(null, null, e);
        }
    }

    /**
     * Unlike the count methods, this catches any Exception and logs the child number, requested
     * age and current child count as extras. Since the assignment failed, the logged count is the
     * one from before the call. The lambda returns Unit.INSTANCE because the Kotlin function type
     * it implements expects a Unit result.
     */
    public void setChildAge(int numberChild, final String childAge) {
        try {
            this.ptcData = ptcData.setChildAge(numberChild, childAge);
        } catch (Exception e) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Failure setting age to child", null, extrasBuilder -> {
                extrasBuilder.addExtra("childNumber", numberChild);
                extrasBuilder.addExtra("childAge", childAge);
                extrasBuilder.addExtra("childCount", this.ptcData.getChildCount());
                return Unit.INSTANCE;
            });
        }
    }
}
