/*
 * Checks, requests and replays Android runtime permissions for location, Bluetooth, camera,
 * notifications, storage and vibration. Request methods accept an Activity or Fragment typed as
 * Object and pass one of the REQUEST_ codes, so the answer later arrives in that host's
 * onRequestPermissionsResult under the same code. handleUserApprovedPermission maps a code back to
 * its request method, while handleUserRejectedPermission feeds a denied result straight into the
 * host's callback without asking the system. Which permissions count as Bluetooth depends on the
 * SDK level, and both the check and the request follow that same split.
 */
package com.pelratra.android.core.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class PermissionUtils {

    /**
     * Codes are passed to the system with each request and come back in
     * onRequestPermissionsResult, so each must stay unique among these constants.
     */
    public static final int REQUEST_ACCESS_BLUETOOTH = 2;
    public static final int REQUEST_ACCESS_CAMERA = 3;
    public static final int REQUEST_ACCESS_FINE_LOCATION = 1;
    public static final int REQUEST_POST_NOTIFICATIONS = 4;
    public static final int REQUEST_STORAGE_PERMISSION = 5;

    private PermissionUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static String[] getRequiredBluetoothPermissions() {
        // From S onward the three Bluetooth permissions are required; from Q up to S, fine plus
        // coarse location; below Q, coarse location alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public static void handleUserApprovedPermission(int requestCode, Object object) {
        // Only codes 1, 2, 3 and 5 have a case, so any other value, including
        // REQUEST_POST_NOTIFICATIONS, throws IllegalStateException.
        switch (requestCode) {
            case REQUEST_ACCESS_FINE_LOCATION:
                requestFineLocationPermission(object);
                break;
            case REQUEST_ACCESS_BLUETOOTH:
                requestBluetoothPermission(object);
                break;
            case REQUEST_ACCESS_CAMERA:
                requestCameraPermission(object);
                break;
            case REQUEST_STORAGE_PERMISSION:
                requestStoragePermission(object);
                break;
            default:
                throw new IllegalStateException("unknown request code: " + requestCode);
        }
    }

    public static void handleUserRejectedPermission(int requestCode, Object object) {
        // The callback gets an empty permissions array but a single DENIED entry in grantResults,
        // so receivers should look at grantResults rather than match the two arrays by index.
        String[] permissions = {};
        int[] grantResults = {PackageManager.PERMISSION_DENIED};

        // FragmentActivity is tested before Fragment; a host of any other type is ignored without
        // error.
        if (object instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) object;
            activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static boolean hasBluetoothPermission(Context context) {
        // On S and above all three permissions must be granted, so one missing permission makes
        // the result false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        } else {
            // Below S, Bluetooth access is tied to location, and hasLocationPermission accepts
            // either fine or coarse.
            return hasLocationPermission(context);
        }
    }

    public static boolean hasCameraPermission(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    public static boolean hasLocationPermission(Context context) {
        boolean hasFine = hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean hasCoarse = hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Either one is enough; for example, coarse granted and fine denied gives true.
        return hasFine || hasCoarse;
    }

    public static boolean hasNotificationsPermission(Context context) {
        return hasPermission(context, Manifest.permission.POST_NOTIFICATIONS);
    }

    private static boolean hasPermission(Context context, String permission) {
        // A null context is rejected up front with IllegalArgumentException rather than passed on
        // to ContextCompat.
        if (context == null) {
            throw new IllegalArgumentException("Context should not be null");
        }
        try {
            int result = ContextCompat.checkSelfPermission(context, permission);
            return result == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException ex) {
            // a failing permission check is treated as a denied permission
            Logger.error(null, "checkSelfPermission failed, returning permission denied", ex);
            // Returning false here means a failing check leads callers to the denied branch.
            return false;
        }
    }

    public static boolean hasStoragePermission(Context context) {
        int readExternal = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeExternal = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Read and write must both be granted; one alone gives false.
        return readExternal == PackageManager.PERMISSION_GRANTED &&
                writeExternal == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasVibratePermission(Context context) {
        return hasPermission(context, Manifest.permission.VIBRATE);
    }

    public static boolean isBluetoothOn(Context context) {
        BluetoothAdapter bluetoothAdapter = context.getSystemService(BluetoothManager.class).getAdapter();

        // getAdapter can return null on a device without Bluetooth, which counts as off here
        // rather than failing.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public static boolean permissionsGranted(String[] permissions, int[] grantResults) {
        // Results are ORed, so a single GRANTED entry is enough: {DENIED, GRANTED} gives true, and
        // an empty grantResults gives false. The permissions array is not read.
        boolean permissionsGranted = false;
        for (int i : grantResults) {
            permissionsGranted |= i == PackageManager.PERMISSION_GRANTED;
        }

        return permissionsGranted;
    }

    public static void requestBluetoothPermission(Object object) {
        requestPermission(object, REQUEST_ACCESS_BLUETOOTH, getRequiredBluetoothPermissions());
    }

    public static void requestCameraPermission(Object object) {
        requestPermission(object, REQUEST_ACCESS_CAMERA, Manifest.permission.CAMERA);
    }

    public static void requestFineLocationPermission(Object object) {
        // Coarse location is requested alongside fine under the same code, so the grant can be
        // approximate only.
        requestPermission(object, REQUEST_ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestNotificationsPermission(Object object) {
        requestPermission(object, REQUEST_POST_NOTIFICATIONS, Manifest.permission.POST_NOTIFICATIONS);
    }

    private static void requestPermission(Object object, int requestCode, String... permissions) {
        // Activity is tested before Fragment, so any Activity, including a FragmentActivity, goes
        // through ActivityCompat.
        if (object instanceof Activity) {
            Activity activity = (Activity) object;
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } else if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            fragment.requestPermissions(permissions, requestCode);
        } else {
            // Any other type ends here; a null object reaches getClass() and throws
            // NullPointerException instead.
            throw new IllegalStateException("unknown object type " + object.getClass().getCanonicalName());
        }
    }

    public static void requestStoragePermission(Object object) {
        requestPermission(object, REQUEST_STORAGE_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean shouldExplainBluetoothPermission(Activity activity) {
        // An array argument selects the varargs overload, which returns true if any of the
        // permissions needs a rationale.
        return shouldExplainPermission(activity, getRequiredBluetoothPermissions());
    }

    public static boolean shouldExplainLocationPermission(Activity activity) {
        // Only fine location is checked here, although the location request also asks for coarse.
        return shouldExplainPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean shouldExplainNotificationsPermission(Activity activity) {
        return shouldExplainPermission(activity, Manifest.permission.POST_NOTIFICATIONS);
    }

    public static boolean shouldExplainStoragePermission(Activity activity) {
        return shouldExplainPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean shouldExplainPermission(Activity activity, String permission) {
        // Java overload resolution picks this non-varargs form whenever exactly one String is
        // passed.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    private static boolean shouldExplainPermission(Activity activity, String... permissions) {
        // The loop returns at the first permission that needs a rationale; an empty array gives
        // false.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
