package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A payment method whose fees a flight search can include in its prices. The service says whether
 * it is selected by default; the user's own choice, once made, overrides that until reset.
 */
public class PfcPaymentMethod implements Parcelable {

    public static final Parcelable.Creator<PfcPaymentMethod> CREATOR = new Parcelable.Creator<PfcPaymentMethod>() {
        public PfcPaymentMethod createFromParcel(Parcel source) {
            return new PfcPaymentMethod(source);
        }

        public PfcPaymentMethod[] newArray(int size) {
            return new PfcPaymentMethod[size];
        }
    };

    @SerializedName("code")
    private final String code;
    @SerializedName("name")
    private final String name;
    @SerializedName("selected")
    private final boolean selectedByDefault;

    // null while the user has not chosen, so the default applies
    private transient Boolean userSelected;

    public PfcPaymentMethod(String code, String name, boolean selectedByDefault) {
        this.code = code;
        this.name = name;
        this.selectedByDefault = selectedByDefault;
    }

    private PfcPaymentMethod(Parcel in) {
        code = in.readString();
        name = in.readString();
        selectedByDefault = in.readInt() == 1;
        int choice = in.readInt();
        userSelected = choice < 0 ? null : choice == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(selectedByDefault ? 1 : 0);
        dest.writeInt(userSelected == null ? -1 : (userSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelectedByDefault() {
        return selectedByDefault;
    }

    public boolean isSelected() {
        return userSelected != null ? userSelected : selectedByDefault;
    }

    public void toggle() {
        userSelected = !isSelected();
    }

    /**
     * Drops the user's choices, so every method is back at the service's default.
     */
    public static void resetAll(List<PfcPaymentMethod> methods) {
        if (methods == null) {
            return;
        }
        for (PfcPaymentMethod method : methods) {
            method.userSelected = null;
        }
    }

    /**
     * Carries the user's choices from the previous list into the new one, for the methods whose
     * code and name are the same in both.
     */
    public static void mergeListsWhereValuesMatch(List<PfcPaymentMethod> newMethods, List<PfcPaymentMethod> oldMethods) {
        for (PfcPaymentMethod newMethod : newMethods) {
            for (PfcPaymentMethod oldMethod : oldMethods) {
                if (equal(newMethod.code, oldMethod.code) && equal(newMethod.name, oldMethod.name)) {
                    newMethod.userSelected = oldMethod.userSelected;
                    break;
                }
            }
        }
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
