package com.pelratra.android.elvavo.results.list.common;

import ads.impression.AdEventListener;

/**
 * A result screen that hands the ad clicks of its list on: the ad rows call it as their
 * AdEventListener.
 */
public interface DraleVikListener extends AdEventListener {
}
