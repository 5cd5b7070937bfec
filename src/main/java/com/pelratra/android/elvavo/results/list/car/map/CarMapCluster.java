/*
 * Groups map items into one cluster whose position is the center of bounds built from every item
 * position. The center is computed lazily in getPosition and cached, and add and remove clear the
 * validity flag so that the next call recomputes it. Equality and hash code depend only on the
 * item list.
 */
package com.pelratra.android.elvavo.results.list.car.map;

import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.map.LatLngBoundsBuilder;

import map.cluster.Cluster;
import map.cluster.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CarMapCluster<T extends ClusterItem> implements Cluster<T> {
    private final List<T> mItems = new ArrayList<>();

    private transient LatLng mCenter = null;
    private boolean validCenter = false;

    public boolean add(T item) {
        validCenter = false;
        return mItems.add(item);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CarMapCluster)) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        @SuppressWarnings("rawtypes")
        CarMapCluster cluster = (CarMapCluster) obj;
        // List equality depends on order, so two clusters holding the same items added in a
        // different order are not equal.
        return mItems.equals(cluster.mItems);
    }

    @Override
    public Collection<T> getItems() {
        // Returns the live list, and changes made through it do not clear validCenter.
        return mItems;
    }

    @Override
    public LatLng getPosition() {
        if (mCenter == null || !validCenter) {
            LatLngBoundsBuilder builder = new LatLngBoundsBuilder();
            for (T item : getItems()) {
                builder.include(item.getPosition());
            }
            mCenter = builder.build().getCenter();
            validCenter = true;
        }
        return mCenter;
    }

    @Override
    public int getSize() {
        return mItems.size();
    }

    @Override
    public int hashCode() {
        return mItems.hashCode();
    }

    public boolean remove(T item) {
        validCenter = false;
        return mItems.remove(item);
    }

    @Override
    public String toString() {
        // Prints the cached center as it stands, which may be null or out of date because
        // getPosition is not called.
        return "CarMapCluster{" +
                "mCenter=" + mCenter +
                ", mItems.size=" + mItems.size() +
                '}';
    }
}
