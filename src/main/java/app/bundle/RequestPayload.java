/*
 * Holds one request part put together by its Builder and flattens it into an Android Bundle with
 * single-letter keys. The constructor freezes each builder list into an ImmutableList and builds
 * the header once, so later builder calls do not change an existing payload. buildBundle always
 * writes the header under "A". Every other value is written only when it is set: a null scalar or
 * an empty list leaves its key out, so a reader must treat a missing key as unset.
 */
package app.bundle;

import entity.ApiClientConfig;
import entity.AircraftFilterAccessor;
import entity.AppConfig;
import entity.Brand;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import org.joda.time.Instant;

import com.google.common.collect.ImmutableList;

import feeditem.Badge;
import feeditem.EngageImage;

public final class RequestPayload extends Brand {

    private final ApiClientConfig header;
    private final Uri uri;
    private final String caption;
    private final ImmutableList thumbnails;
    private final String subtitle;
    private final ImmutableList keywords;
    private final String category;
    private final ImmutableList ids;
    private final Instant timestamp;
    private final ImmutableList extras;

    RequestPayload(Builder builder) {
        super(34);
        // The header builder is built here even if addHeader was never called, which is why "A" is
        // present in every bundle.
        this.header = builder.headerBuilder.build();
        this.uri = builder.uri;
        this.caption = builder.caption;
        this.thumbnails = builder.items.build();
        this.subtitle = builder.subtitle;
        this.keywords = builder.keywords.build();
        this.category = builder.category;
        this.ids = builder.ids.build();
        this.timestamp = builder.timestamp;
        this.extras = builder.extras.build();
    }

    @Override
    public final Bundle buildBundle() {
        Bundle bundle = super.buildBundle();
        bundle.putBundle("A", this.header.toBundle());
        Uri uri = this.uri;
        if (uri != null) {
            bundle.putParcelable("B", uri);
        }
        String caption = this.caption;
        if (caption != null) {
            bundle.putString("C", caption);
        }

        // Each Badge becomes its own Bundle in list order, so a payload with three badges writes
        // an ArrayList of three bundles under "F".
        if (!this.thumbnails.isEmpty()) {
            ArrayList<Bundle> thumbnailBundles = new ArrayList<Bundle>();

            for (int index = 0; index < this.thumbnails.size(); ++index) {
                thumbnailBundles.add(((Badge) this.thumbnails.get(index)).toBundle());
            }
            bundle.putParcelableArrayList("F", thumbnailBundles);
        }

        String subtitle = this.subtitle;
        if (subtitle != null) {
            bundle.putString("G", subtitle);
        }

        if (!this.keywords.isEmpty()) {
            // Passing a zero-length String array lets toArray allocate a String[] of the right
            // size, so two keywords give a two-element array under "H".
            bundle.putStringArray("H", (String[]) this.keywords.toArray(new String[0]));
        }
        String category = this.category;
        if (category != null) {
            bundle.putString("K", category);
        }

        if (!this.ids.isEmpty()) {
            // The ids are copied into an ArrayList because putIntegerArrayList takes an
            // ArrayList<Integer>, not an ImmutableList.
            ArrayList<Integer> idList = new ArrayList<Integer>();
            idList.addAll(this.ids);
            bundle.putIntegerArrayList("L", idList);
        }
        Instant instant = this.timestamp;
        if (instant != null) {
            // The timestamp is stored as epoch milliseconds, not as the Instant object.
            bundle.putLong("M", instant.getMillis());
        }

        if (!this.extras.isEmpty()) {
            // Extras use the same per-element bundle conversion as thumbnails, stored under "N".
            ArrayList<Bundle> extraBundles = new ArrayList<Bundle>();
            for (int index = 0; index < this.extras.size(); ++index) {
                extraBundles.add(((AppConfig) this.extras.get(index)).toBundle());
            }
            bundle.putParcelableArrayList("N", extraBundles);
        }
        return bundle;
    }

    /**
     * Mutable collector for a RequestPayload. The scalar setters overwrite earlier values, while
     * the add methods append, keeping duplicates and insertion order.
     */
    public static final class Builder {
        private final AircraftFilterAccessor headerBuilder = new AircraftFilterAccessor();
        private Uri uri;
        private String caption;
        public ImmutableList.Builder<AppConfig> extras = ImmutableList.builder();
        private final ImmutableList.Builder items = ImmutableList.builder();
        private final ImmutableList.Builder keywords = ImmutableList.builder();
        private String subtitle;
        private String category;
        private final ImmutableList.Builder ids = ImmutableList.builder();
        private Instant timestamp;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder addItem(Badge item) {
            this.items.add(item);
            return this;
        }

        public Builder addKeyword(String keyword) {
            // ImmutableList.Builder rejects null elements, so a null keyword fails here rather
            // than at build.
            this.keywords.add(keyword);
            return this;
        }


        public Builder addId(int id) {
            // The int is boxed to Integer when stored, matching the Integer list written under
            // "L".
            this.ids.add(id);
            return this;
        }

        public Builder setTimestamp(Instant instant) {
            this.timestamp = instant;
            return this;
        }

        public Builder addHeader(EngageImage header) {
            this.headerBuilder.add(header);
            return this;
        }

        public RequestPayload build() {
            return new RequestPayload(this);
        }
    }
}
