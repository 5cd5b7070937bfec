/*
 * A horizontal row for one AlertSubscriptionType, inflated from a layout and set up from styled
 * attributes, with a title, an optional subtitle and a switch. A tap anywhere on the row toggles
 * the switch. Each checked change the user makes is forwarded to the hosting context as an
 * AccountAlertSubscriptionListener. The switch state is kept across instance-state saving through
 * SavedState. Restoring that state and calling setCheckedNoSideEffects both set the switch without
 * triggering the listener.
 */
package com.pelratra.android.account.alerts;

import listeners.AccountAlertSubscriptionListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.ParcelUtils;

public class AccountAlertsAlertLayout extends LinearLayout {

    private final AlertSubscriptionType subscriptionType;
    private final TextView alertSubtitle;
    private final CompoundButton alertSwitch;

    /**
     * Adds the switch's checked flag to the base view state. It is written after the superclass
     * data and read back in the same order, so the two parcel paths must stay in step.
     */
    private static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel p) {
                return new SavedState(p);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final boolean checked;

        private SavedState(Parcelable superState, AccountAlertsAlertLayout alertLayout) {
            super(superState);
            this.checked = alertLayout.alertSwitch.isChecked();
        }

        private SavedState(Parcel p) {
            super(p);
            this.checked = ParcelUtils.readBoolean(p);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeBoolean(dest, checked);
        }

    }

    public AccountAlertsAlertLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(AppResources.LayoutIds.account_alerts_alert, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.R_styleable.AccountAlertsAlertLayout);
        String alertType = a.getString(AppResources.R_styleable.AccountAlertsAlertLayout_alertType);
        String alertTitle = a.getString(AppResources.R_styleable.AccountAlertsAlertLayout_alertTitle);
        String alertSubtitleText = a.getString(AppResources.R_styleable.AccountAlertsAlertLayout_alertSubtitle);
        // -1 marks a missing title size, in which case the title keeps the size from the inflated
        // layout.
        int alertTitleSize = a.getDimensionPixelSize(AppResources.R_styleable.AccountAlertsAlertLayout_alertTitleSize, -1);

        a.recycle();

        // alertType must match an AlertSubscriptionType constant name exactly: valueOf throws
        // IllegalArgumentException for an unknown name and NullPointerException when the attribute
        // is missing.
        subscriptionType = AlertSubscriptionType.valueOf(alertType);
        TextView alertTitleTextView = findViewById(AppResources.ViewIds.alertTitle);
        alertTitleTextView.setText(alertTitle);

        if (alertTitleSize != -1) {
            alertTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, alertTitleSize);
        }

        alertSubtitle = findViewById(AppResources.ViewIds.alertSubtitle);
        setSubtitleText(alertSubtitleText);

        alertSwitch = findViewById(AppResources.ViewIds.alertSwitch);
        alertSwitch.setOnCheckedChangeListener(this::onSwitchCheckedChange);

        // Toggling the switch from the row fires onSwitchCheckedChange just as a direct tap on the
        // switch does.
        setOnClickListener((v) -> alertSwitch.toggle());
    }

    private void onSwitchCheckedChange(CompoundButton alertSwitch, boolean checked) {
        // Every user toggle is reported to the hosting context, cast to AccountAlertSubscriptionListener.
        ContextUtils.castContextTo(getContext(), AccountAlertSubscriptionListener.class).onAccountAlertSubscriptionChanged(this, checked);
    }

    public AlertSubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Goes through setCheckedNoSideEffects so that restoring state is not reported as a
        // subscription change.
        setCheckedNoSideEffects(savedState.checked);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    /**
     * The listener is detached around setChecked so this change is not reported to the hosting
     * context, then reattached with the same handler. Anything that sets the switch without this
     * method still triggers the listener.
     */
    public void setCheckedNoSideEffects(boolean checked) {
        alertSwitch.setOnCheckedChangeListener(null);
        alertSwitch.setChecked(checked);
        alertSwitch.setOnCheckedChangeListener(this::onSwitchCheckedChange);
    }

    /**
     * Keeps the switch's clickability in step with the row, so a non-clickable row also ignores
     * taps on the switch itself.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        alertSwitch.setClickable(clickable);
    }

    /**
     * A null text hides the subtitle with GONE so it takes no space. Any non-null text, even an
     * empty one, makes it visible.
     */
    public void setSubtitleText(String text) {
        if (text != null) {
            alertSubtitle.setText(text);
            alertSubtitle.setVisibility(VISIBLE);
        } else {
            alertSubtitle.setVisibility(GONE);
        }
    }
}
