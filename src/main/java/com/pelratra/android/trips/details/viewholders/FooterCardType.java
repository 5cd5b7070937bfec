/*
 * Maps each footer card kind to the adapter item that renders it. Each constant overrides
 * getAdapterItem.
 */
package com.pelratra.android.trips.details.viewholders;

import footercards.DontStopThereItem;

public enum FooterCardType {
    AUTO_PILOT {
        @Override
        public footercards.AdapterItem getAdapterItem() {
            return new footercards.AutoPilotItem();
        }
    },

    ALL_SYSTEMS_GO {
        @Override
        public footercards.AdapterItem getAdapterItem() {
            return new footercards.AllSystemsGoItem();
        }
    },

    DONT_STOP_THERE {
        @Override
        public footercards.AdapterItem getAdapterItem() {
            return new DontStopThereItem();
        }
    };

    /**
     * Each call returns a new item instance; none is shared or cached.
     */
    public abstract footercards.AdapterItem getAdapterItem();
}
