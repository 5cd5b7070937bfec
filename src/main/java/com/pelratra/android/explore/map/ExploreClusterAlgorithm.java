package com.pelratra.android.explore.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.algo.AbstractAlgorithm;
import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.pelratra.android.core.ui.tooling.view.ViewDimensions;

/**
 * Cluster algorithm specialized for the explore map pins: items are never grouped, only the popular, selected and non-colliding items are returned.
 */
public class ExploreClusterAlgorithm extends AbstractAlgorithm<ExploreMapController.ExploreMapPin> {

    /**
     * Internal object for the quadtree that represents each item
     */
    public static class QuadItem implements Cluster<ExploreMapController.ExploreMapPin> {
        /**
         * Equality and hash come from the pin alone, so a new QuadItem built for the same pin
         * matches the stored one in mItems.
         */
        private final ExploreMapController.ExploreMapPin mClusterItem;
        private final Point mPoint;
        private final LatLng mPosition;
        private Bounds bounds;
        private Set<ExploreMapController.ExploreMapPin> singletonSet;
        /**
         * The zoom is set at creation and updated on each clustering call; setPopular rebuilds
         * the bounds with this zoom.
         */
        private float zoom;

        private QuadItem(final ExploreMapController.ExploreMapPin item, final float zoom) {
            mClusterItem = item;
            mPosition = item.getPosition();
            mPoint = getProjection().toPoint(item.getPosition());
            this.singletonSet = Collections.singleton(item);
            this.zoom = zoom;
            bounds = createBoundsFromItem(zoom);
        }

        @Override
        public Set<ExploreMapController.ExploreMapPin> getItems() {
            return singletonSet;
        }

        static ExploreMapController.ExploreMapPin getClusterItem(QuadItem quadItem) {
            return quadItem.mClusterItem;
        }

        private Bounds createBoundsFromItem(float zoom) {
            // Sizes are converted with getPxToDp, then divided by 2^zoom and by 256. For example,
            // a 40 dp half-width at zoom 2 gives 40 / 4 / 256 ≈ 0.039.
            final float dstMapHeight = ViewDimensions.getPxToDp(this.mClusterItem.getBoundsHeightPx());
            final float dstMapTop = ViewDimensions.getPxToDp(this.mClusterItem.getBoundsHeightPx()) / 2F;
            final float dstMapWidth = ViewDimensions.getPxToDp(this.mClusterItem.getBoundsWidthPx()) / 2F;

            final double nTileNumebr = zoom;
            final double dstMapHeightD1024 = dstMapHeight / Math.pow(2, nTileNumebr) / 256D;
            final double dstMapTopD1024 = dstMapTop / Math.pow(2, nTileNumebr) / 256D;
            final double dstMapWidthD1024 = dstMapWidth / Math.pow(2, nTileNumebr) / 256D;

            // The width always extends half on each side. Popular pins extend half the height to
            // both sides of the point. Other pins span the full height on one side, ending at the
            // point.
            return new Bounds(mPoint.x - dstMapWidthD1024, mPoint.x + dstMapWidthD1024, mClusterItem.isPopular() ? mPoint.y - dstMapTopD1024 : mPoint.y - dstMapHeightD1024,
                    mClusterItem.isPopular() ? mPoint.y + dstMapTopD1024 : mPoint.y);
        }

        @Override
        public boolean equals(final Object other) {
            if (!(other instanceof QuadItem)) {
                return false;
            }
            return ((QuadItem) other).mClusterItem.equals(mClusterItem);
        }

        public Bounds getBounds() {
            return this.bounds;
        }

        public Point getPoint() {
            return mPoint;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public int getSize() {
            return 1;
        }

        @Override
        public int hashCode() {
            return this.mClusterItem.hashCode();
        }

        /**
         * This changes the pin and its bounds; a stored item has to leave the quadtree first, as
         * setItemPopular does.
         */
        public void setPopular(boolean isPopular) {
            this.mClusterItem.setPopular(isPopular);
            bounds = createBoundsFromItem(zoom);
        }
    }

    /**
     * This constant will set the max number of popular items to be represented on the map in any iteration of the cluster.
     */
    private static final int POPULARITY_SIZE = 10;

    private static final int DEFAULT_MAX_DISTANCE_AT_ZOOM = 100;

    private static final SphericalMercatorProjection PROJECTION = new SphericalMercatorProjection(1);

    /**
     * This projection transforms the positions into points in world coordinates, which are used to compute the bounds of each item.
     */
    static SphericalMercatorProjection getProjection() {
        return PROJECTION;
    }

    /**
     * All the items, used as an index beside the quadtree.
     */
    private final Collection<QuadItem> mItems = new ArrayList<>();

    /**
     * Quadtree index for searching the items colliding with some bounds
     */
    private final QuadTree mQuadTree = new QuadTree(0, 1, 0, 1);

    /**
     * Max distance between clustered items; it is only stored and returned.
     */
    private int maxDistance = DEFAULT_MAX_DISTANCE_AT_ZOOM;

    /**
     * Map used to get the current zoom when creating the quad items
     */
    private GoogleMap map;

    /**
     * mItems is an ArrayList, so add always returns true and the same pin can be stored twice.
     */
    @Override
    public boolean addItem(final ExploreMapController.ExploreMapPin item) {
        final QuadItem quadItem = createQuadItem(item);
        boolean result;
        // Every read or write of mItems and the tree locks mQuadTree, keeping the list and the
        // tree in step.
        synchronized (mQuadTree) {
            result = mItems.add(quadItem);
            if (result) {
                mQuadTree.add(quadItem);
            }
        }
        return result;
    }

    /**
     * Each item takes the lock separately, so other calls can interleave. Returns true if any item
     * was added.
     */
    @Override
    public boolean addItems(final Collection<ExploreMapController.ExploreMapPin> items) {
        boolean result = false;
        for (ExploreMapController.ExploreMapPin item : items) {
            if (addItem(item)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void clearItems() {
        synchronized (mQuadTree) {
            mItems.clear();
            mQuadTree.clear();
        }
    }

    /**
     * Computes the items to show. 1) The cheapest item is marked as popular. 2) Going through all the items, up to POPULARITY_SIZE items become popular as long as
     * they don't collide with a cheaper popular item; the popular items they collide with become non-popular. Items that can't be popular are kept apart (selected
     * ones are pinned). 3) The items kept apart are pinned when they are selected or don't collide with any pinned or popular item. 4) The remaining items are
     * pinned the same way.
     *
     * @param zoom current zoom where we must compute the clustering
     * @return the popular and pinned items
     */
    @Override
    public Set<? extends Cluster<ExploreMapController.ExploreMapPin>> getClusters(final float zoom) {
        final Set<QuadItem> filteredSet = new HashSet<>();
        synchronized (mQuadTree) {
            final Set<QuadItem> popularSet = new HashSet<>();
            final Set<QuadItem> splittedSet = new HashSet<>();
            final Set<QuadItem> pinnedSet = new HashSet<>();
            for (QuadItem item : mItems) {
                item.zoom = zoom;
                setItemPopular(item, false);
            }
            // cheapest flight first.
            QuadItem cheapest = findCheapestItem();
            // With no items, cheapest is null, the loops do nothing, and an empty set is returned.
            if (cheapest != null) {
                setItemPopular(cheapest, true);
                popularSet.add(cheapest);
            }
            // The list order decides which items are tried first once more than POPULARITY_SIZE
            // could qualify; the cheapest item counts toward that limit.
            for (QuadItem itemA : mItems) {
                if (popularSet.size() == POPULARITY_SIZE) {
                    break;
                }
                // The item is made popular before the search so its popular bounds are the ones
                // tested; it is reverted if it loses.
                setItemPopular(itemA, true);
                Bounds boundsA = itemA.getBounds();
                Collection<QuadItem> collided = mQuadTree.search(boundsA);
                // The search result includes the item itself, so a size of 1 means nothing else
                // collides.
                if (collided.size() == 1) {
                    popularSet.add(itemA);
                    continue;
                }
                Set<QuadItem> toBeRemoved = new HashSet<>();
                for (QuadItem itemB : collided) {
                    if (QuadItem.getClusterItem(itemA).equals(QuadItem.getClusterItem(itemB))) {
                        // skip the same item.
                        continue;
                    }
                    if (popularSet.contains(itemB)) {
                        // The cheaper item wins; on an equal price the item already popular stays
                        // and itemA loses.
                        if (getPrice(itemB) > getPrice(itemA)) {
                            toBeRemoved.add(itemB);
                        } else {
                            // itemA is less popular than itemB.
                            setItemPopular(itemA, false);
                            if (QuadItem.getClusterItem(itemA).isSelected()) {
                                // selected element has priority to be in filteredSet.
                                pinnedSet.add(itemA);
                            } else {
                                splittedSet.add(itemA);
                            }
                            // prevent from adding this item to popular set.
                            itemA = null;
                            break;
                        }
                    }
                }
                if (itemA != null) {
                    // itemA is more popular than all items within its bounds collected previously.
                    popularSet.add(itemA);
                    // Beaten items go to splittedSet and get another chance in the next pass.
                    for (QuadItem itemB : toBeRemoved) {
                        popularSet.remove(itemB);
                        // make itemB as non-popular.
                        setItemPopular(itemB, false);
                        splittedSet.add(itemB);
                    }
                }
            }

            // HashSet order is unspecified, so which of two colliding split items gets pinned can
            // vary between calls.
            for (QuadItem itemA : splittedSet) {
                if (QuadItem.getClusterItem(itemA).isSelected()) {
                    // selected element has priority to be in filteredSet.
                    pinnedSet.add(itemA);
                    continue;
                }
                Bounds boundsA = itemA.getBounds();
                boolean goesWithPopular = true;
                for (QuadItem itemB : mQuadTree.search(boundsA)) {
                    if (pinnedSet.contains(itemB) || popularSet.contains(itemB)) {
                        // itemA (An un-popular but not selected item) collides with some pinned/popular item.
                        goesWithPopular = false;
                        break;
                    }
                }
                if (goesWithPopular) {
                    // add this item back because it doesn't collide with a pinned element.
                    pinnedSet.add(itemA);
                }
            }

            // select the remaining items to be shown on the map.
            for (QuadItem itemA : mItems) {
                // Split items left unpinned by the previous pass are not tried again here.
                if (popularSet.contains(itemA) || splittedSet.contains(itemA) || pinnedSet.contains(itemA)) {
                    continue;
                }
                // Include those selectedItem should be shown too.
                if (QuadItem.getClusterItem(itemA).isSelected() && !popularSet.contains(itemA)) {
                    pinnedSet.add(itemA);
                    continue;
                }

                Bounds boundsA = itemA.getBounds();
                boolean goesWithPopular = true;
                // release all remaining items that don't collide with some pinned/popular item.
                for (QuadItem itemB : mQuadTree.search(boundsA)) {
                    if (pinnedSet.contains(itemB) || popularSet.contains(itemB)) {
                        // itemA (A remaining item) collides with some pinned/popular item.
                        goesWithPopular = false;
                        break;
                    }
                }
                if (goesWithPopular) {
                    // add this item back because it doesn't collide with a pinned element.
                    pinnedSet.add(itemA);
                }
            }
            // Only return the items from the popular and pinned sets.
            filteredSet.addAll(popularSet);
            filteredSet.addAll(pinnedSet);
        }
        return filteredSet;
    }

    @Override
    public Collection<ExploreMapController.ExploreMapPin> getItems() {
        final List<ExploreMapController.ExploreMapPin> items = new ArrayList<>();
        synchronized (mQuadTree) {
            for (QuadItem quadItem : mItems) {
                items.add(QuadItem.getClusterItem(quadItem));
            }
        }
        return items;
    }

    @Override
    public int getMaxDistanceBetweenClusteredItems() {
        return maxDistance;
    }

    @Override
    public boolean removeItem(final ExploreMapController.ExploreMapPin item) {
        // The lookup item is matched by pin equality; only the first matching entry is removed.
        final QuadItem quadItem = createQuadItem(item);
        boolean result;
        synchronized (mQuadTree) {
            result = mItems.remove(quadItem);
            if (result) {
                mQuadTree.remove(quadItem);
            }
        }
        return result;
    }

    @Override
    public boolean removeItems(final Collection<ExploreMapController.ExploreMapPin> items) {
        boolean result = false;
        synchronized (mQuadTree) {
            for (ExploreMapController.ExploreMapPin mapPin : items) {
                final QuadItem quadItem = createQuadItem(mapPin);
                if (mItems.remove(quadItem)) {
                    mQuadTree.remove(quadItem);
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public void setMaxDistanceBetweenClusteredItems(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    @Override
    public boolean updateItem(final ExploreMapController.ExploreMapPin item) {
        boolean result;
        synchronized (mQuadTree) {
            // The nested calls take the same lock again; Java monitors are reentrant, so the lock
            // is held across both. An absent item is not added.
            result = removeItem(item);
            if (result) {
                result = addItem(item);
            }
        }
        return result;
    }

    /**
     * Creates the algorithm for the given map
     *
     * @param map current map where it will draw the clusters.
     */
    ExploreClusterAlgorithm(final GoogleMap map) {
        this.map = map;
    }

    /**
     * Creates the quad item for a pin, using the current zoom of the map.
     *
     * @param item clustered item (item to be stored on the quad-tree).
     * @return build quad-item representing this clustered item.
     */
    private QuadItem createQuadItem(final ExploreMapController.ExploreMapPin item) {
        // The zoom value is read from the map at creation time, so items added at different times
        // can carry different zooms.
        return new QuadItem(item, map.getCameraPosition().zoom);
    }

    private QuadItem findCheapestItem() {
        QuadItem mCheapItem = null;
        for (QuadItem item : mItems) {
            // Only a strictly lower price replaces the current pick, so ties keep the earliest
            // item in list order.
            if (mCheapItem == null || getPrice(item) < getPrice(mCheapItem)) {
                mCheapItem = item;
            }
        }
        return mCheapItem;
    }

    private int getPrice(QuadItem item) {
        return QuadItem.getClusterItem(item).getResult().getFlightInfo().getPrice();
    }

    /**
     * Internal utility method to perform the removal of the item and then add back to include the properties update for quick search
     */
    private void setItemPopular(QuadItem item, boolean popular) {
        // The item is removed before its bounds change and re-added afterwards, so the tree
        // indexes it under the new bounds. Callers already hold the mQuadTree lock.
        mQuadTree.remove(item);
        item.setPopular(popular);
        mQuadTree.add(item);
    }
}
