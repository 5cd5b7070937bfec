package com.pelratra.android.explore.map;

import com.google.maps.android.geometry.Bounds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The explore pins' collision index over world coordinates: each item is kept by its bounds, in the
 * smallest node that holds them whole; search answers the items whose bounds overlap the given
 * bounds. Not synchronized: ExploreClusterAlgorithm locks on it.
 */
class QuadTree {

    /**
     * A node splits into four once it holds more items than this.
     */
    private static final int MAX_ELEMENTS = 50;

    private static final int MAX_DEPTH = 30;

    private final Bounds bounds;
    private final int depth;
    private final List<ExploreClusterAlgorithm.QuadItem> items = new ArrayList<>();
    private List<QuadTree> children = null;

    QuadTree(final double minX, final double maxX, final double minY, final double maxY) {
        this(new Bounds(minX, maxX, minY, maxY), 0);
    }

    private QuadTree(final Bounds bounds, final int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    void add(final ExploreClusterAlgorithm.QuadItem item) {
        final QuadTree child = childHolding(item.getBounds());
        if (child != null) {
            child.add(item);
            return;
        }
        items.add(item);
        if (children == null && items.size() > MAX_ELEMENTS && depth < MAX_DEPTH) {
            split();
        }
    }

    /**
     * Removes the first item equal to the given one, wherever it is kept (an equal item may have
     * been stored with other bounds).
     */
    boolean remove(final ExploreClusterAlgorithm.QuadItem item) {
        if (items.remove(item)) {
            return true;
        }
        if (children != null) {
            for (QuadTree child : children) {
                if (child.remove(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    void clear() {
        items.clear();
        children = null;
    }

    Collection<ExploreClusterAlgorithm.QuadItem> search(final Bounds searchBounds) {
        final List<ExploreClusterAlgorithm.QuadItem> found = new ArrayList<>();
        search(searchBounds, found);
        return found;
    }

    private void search(final Bounds searchBounds, final List<ExploreClusterAlgorithm.QuadItem> found) {
        for (ExploreClusterAlgorithm.QuadItem item : items) {
            if (item.getBounds().intersects(searchBounds)) {
                found.add(item);
            }
        }
        if (children != null) {
            for (QuadTree child : children) {
                // A child's items lie inside its bounds.
                if (child.bounds.intersects(searchBounds)) {
                    child.search(searchBounds, found);
                }
            }
        }
    }

    private QuadTree childHolding(final Bounds itemBounds) {
        if (children != null) {
            for (QuadTree child : children) {
                if (child.bounds.contains(itemBounds)) {
                    return child;
                }
            }
        }
        return null;
    }

    private void split() {
        children = new ArrayList<>(4);
        children.add(new QuadTree(new Bounds(bounds.minX, bounds.midX, bounds.minY, bounds.midY), depth + 1));
        children.add(new QuadTree(new Bounds(bounds.midX, bounds.maxX, bounds.minY, bounds.midY), depth + 1));
        children.add(new QuadTree(new Bounds(bounds.minX, bounds.midX, bounds.midY, bounds.maxY), depth + 1));
        children.add(new QuadTree(new Bounds(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY), depth + 1));
        final List<ExploreClusterAlgorithm.QuadItem> kept = new ArrayList<>(items);
        items.clear();
        for (ExploreClusterAlgorithm.QuadItem item : kept) {
            add(item);
        }
    }
}
