/*
 * Holds the loaded price alerts and the latest error for the price alert screens, and is sent
 * inside broadcasts by PriceAlertsService. Alerts are found, replaced and removed by id through
 * one linear index lookup. The error is consumed by showErrorDialog, which clears it after
 * deciding which dialog, if any, to show.
 */
package com.pelratra.android.pricealerts.service;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.pricealerts.bridge.PriceAlertErrorType;

import com.pelratra.android.common.uicomponents.SimpleDialog;
import com.pelratra.android.core.FakeParcelable;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.errors.NoInternetDialog;
import com.pelratra.android.pricealerts.model.PriceAlert;

import java.util.ArrayList;
import java.util.List;

public class PriceAlertsState implements FakeParcelable {

    /**
     * A null fatal means no error; offlineDialogAlreadyShown stops the offline dialog from
     * repeating until a new error is set.
     */
    private PriceAlertErrorType fatal = null;
    private boolean offlineDialogAlreadyShown = false;

    /**
     * Null means nothing is loaded, which differs from an empty list.
     */
    private List<PriceAlert> priceAlerts = null;

    /**
     * Returns an Integer so that "not found" (null) stays distinct from index 0; it also returns
     * null when no list exists.
     */
    private Integer getIndexOfAlert(String alertId) {
        if (priceAlerts != null) {
            for (int i = 0; i < priceAlerts.size(); i++) {
                if (priceAlerts.get(i).getId().equals(alertId)) {
                    return i;
                }
            }
        }

        return null;
    }

    public void addOrUpdateAlert(PriceAlert alert) {
        Integer indexOfAlert = getIndexOfAlert(alert.getId());
        if (indexOfAlert != null) {
            priceAlerts.set(indexOfAlert, alert);
        } else {
            if (priceAlerts == null) {
                priceAlerts = new ArrayList<>();
            }

            priceAlerts.add(alert);
        }
    }

    public List<PriceAlert> getPriceAlerts() {
        return priceAlerts;
    }

    public boolean isCreatePriceAlertFatal() {
        return fatal == PriceAlertErrorType.ADD;
    }

    public boolean isFatalError() {
        return fatal != null;
    }

    public boolean isRemovePriceAlertFatal() {
        return fatal == PriceAlertErrorType.DELETE;
    }

    public void removeAlert(String alertId) {
        Integer indexOfAlert = getIndexOfAlert(alertId);
        if (indexOfAlert != null) {
            // intValue() selects List.remove(int), removing by position; passing the Integer would
            // call remove(Object) and remove nothing.
            priceAlerts.remove(indexOfAlert.intValue());
        }
    }

    public void setFatal(PriceAlertErrorType fatal) {
        this.fatal = fatal;
        // Resetting the flag lets a new offline error show its dialog again.
        this.offlineDialogAlreadyShown = false;
    }

    public void setPriceAlerts(List<PriceAlert> priceAlerts) {
        this.priceAlerts = priceAlerts;

        // Setting a null list also marks a fetch error.
        if (priceAlerts == null) {
            this.fatal = PriceAlertErrorType.FETCH;
        }
    }

    public void showErrorDialog(final Context context, final FragmentManager fragmentManager) {
        if (fatal == PriceAlertErrorType.OFFLINE) {
            if (!offlineDialogAlreadyShown) {
                NoInternetDialog.showWith(fragmentManager);
                offlineDialogAlreadyShown = true;
            }
        } else if (fatal == PriceAlertErrorType.INVALID_LOGIN) {
            // invalid login errors show no dialog here
        } else if (fatal != null) {
            SimpleDialog.showDialog(fragmentManager, fatal.getErrorTitle(context), fatal.getErrorMessage(context));
        } else {
            Logger.error(null, "There is no error message to display...cleared already?", null);
        }

        // The error is cleared on every path, so each error is handled by one call.
        fatal = null;
    }
}
