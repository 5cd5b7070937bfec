/*
 * Contract a map screen implements so the results list can pass it arguments, forward filter and
 * location selections, and position its buttons. The EXTRA_ constants are the bundle keys for
 * those arguments, each prefixed with the interface name so they do not clash with other extras.
 */
package com.pelratra.android.elvavo.results.list.common;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;

import com.pelratra.android.R;
import com.pelratra.android.smarty.model.SmartyResultBase;

public interface MapPresentation {

    String EXTRA_ACTIVITY_INFO = "MapPresentation.EXTRA_ACTIVITY_INFO";
    String EXTRA_CURRENT_REQUEST = "MapPresentation.EXTRA_CURRENT_REQUEST";
    String EXTRA_MAP_REQUEST = "MapPresentation.EXTRA_MAP_REQUEST";
    String EXTRA_VISITED_HOTEL_IDS = "MapPresentation.EXTRA_VISITED_HOTEL_IDS";
    String EXTRA_SELECTED_HOTEL_ID = "MapPresentation.EXTRA_SELECTED_HOTEL_ID";
    String EXTRA_SAVED_CAMERA_POSITION = "MapPresentation.EXTRA_SAVED_CAMERA_POSITION";

    void onClearFilterRequested();

    Bundle generateArguments();

    boolean hasOwnMapToggleButton();

    /**
     * Defaults to one fixed dimension resource, converted to whole pixels by
     * getDimensionPixelSize.
     */
    default Integer getButtonsTranslationPixels(Resources resources) {
        return resources.getDimensionPixelSize(R.dimen.hotel_map_button_bar_translation);
    }

    void onLocationFilterSmartySelection(SmartyResultBase result);

    void updateVisibleRect(Rect visibleRect, Rect mapComponentLocationRect);

}
