package com.cf.flightsearch.receivers;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cf.flightsearch.activities.MainActivity;

public class AppBoyGcmReceiver extends BroadcastReceiver {
    private static final String TAG = AppBoyGcmReceiver.class.getSimpleName();

    public AppBoyGcmReceiver() { }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The intent must carry an action, because a switch on a null string throws
        // NullPointerException.
        switch(action) {
            case "com.cf.flightsearch.intent.APPBOY_NOTIFICATION_OPENED":
                handleNotificationOpened(context, intent);
                break;
            case "com.cf.flightsearch.intent.APPBOY_PUSH_RECEIVED":
            default:
                // nothing to do for received pushes or any other action
                break;
        }
    }

    private void handleNotificationOpened(Context context, Intent intent) {
        Bundle bundle = new Bundle();
        // The cid extra is copied into the bundle so that it reaches whichever activity opens, the
        // deep link or the main screen.
        bundle.putString("cid", intent.getStringExtra("cid"));

        boolean hasUri = false;

        String uriString = intent.getStringExtra("uri");
        if (!TextUtils.isEmpty(uriString)) { hasUri = true; }

        // if the notification includes a deep link, see if we can handle it
        if (hasUri) {
            try {
                Uri uri = Uri.parse(uriString);
                Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW, uri);
                deepLinkIntent.putExtras(bundle);
                // This flag is required because a receiver's context is not an Activity, and
                // starting an activity from it without a new task fails.
                deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(deepLinkIntent);
            }
            catch (ActivityNotFoundException e) {
                // the deep link couldn't be fulfilled
                hasUri = false;
            }
        }

        // This is reached when there is no link or when no activity resolves it. Other exceptions
        // from startActivity are not caught and propagate.
        if(hasUri == false) {
            // the notification has no deep link at all, or we failed to resolve it
            MainActivity.launch(context, bundle);
        }
    }
}
