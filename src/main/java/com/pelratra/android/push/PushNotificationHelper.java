/*
 * Builds notifications and shows in-app dialogs for push messages. getDefaultBuilder makes sure
 * the target channel exists before returning a builder with an expanded style: a big picture when
 * an image is given, big text otherwise. checkForPushNotification shows the message from a launch
 * intent once as a dialog.
 */
package com.pelratra.android.push;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.trips.dialogs.TripsInfoDialog;

public class PushNotificationHelper {

    public static NotificationCompat.Builder getDefaultBuilder(Context context, NotificationChannels channel, String title, String message, int icon) {
        return getDefaultBuilder(context, channel, title, message, icon, null, null);
    }

    public static NotificationCompat.Builder getDefaultBuilder(Context context, NotificationChannels channel, String title, String message, int icon, Bitmap largeImageBitmap, Bitmap expandedIconBitmap) {
        // The channel id is resolved with the context, and the same id is used when looking up or
        // creating the channel.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel.getId(context));

                         builder.setSmallIcon(icon);

        // Called on every build, but it creates the channel only when the lookup finds none.
        createNotificationChannel(context, channel);

                         builder.setContentTitle(title);
                         builder.setContentText(message);
                         // Auto cancel dismisses the notification when the user taps it.
                         builder.setAutoCancel(true);

        // With an image the expanded view shows the picture; without one, BigTextStyle lets the
        // expanded view show the full message instead of a single truncated line.
        if(largeImageBitmap != null){
            NotificationCompat.BigPictureStyle bigStyle =  new NotificationCompat.BigPictureStyle();
                                bigStyle.setBigContentTitle(title);
                                bigStyle.bigPicture(largeImageBitmap);
                         builder.setStyle(bigStyle);
            if(expandedIconBitmap != null) {
                             builder.setLargeIcon(expandedIconBitmap);
                             // The expanded icon shows as the large icon in the collapsed view,
                             // and passing null to bigLargeIcon hides it once expanded; the cast
                             // selects the Bitmap overload.
                             bigStyle.bigLargeIcon((Bitmap) null);
            }
        } else {
            NotificationCompat.BigTextStyle text = new NotificationCompat.BigTextStyle();
                    text.setBigContentTitle(title);
                    text.bigText(message);
            builder.setStyle(text);
        }
        return builder;
    }

    private PushNotificationHelper() {
    }

    public static void checkForPushNotification(FragmentManager fragmentManager, Intent launchIntent) {
        // did the intent come from the notification tray?
        if (launchIntent.getBooleanExtra("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", false)) {
            // if so, we know it had a message
            String title = launchIntent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE_TITLE");
            String message = launchIntent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE");
            // pop up the dialog only if we are not re-opening after a rotation, e.g. if the tag is not already on the stack
            if (fragmentManager.findFragmentByTag("TripsInfoDialog" + title) == null) {
                // The tag includes the title, so messages with different titles get separate
                // dialogs, while the same title is not shown twice.
                TripsInfoDialog.newInstance(title, message).show(fragmentManager, "TripsInfoDialog" + title);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public static void createNotificationChannel(final Context context, final NotificationChannels channel) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // getSystemService can return null, in which case no channel is created.
        if (notificationManager != null) {
            // Check if the notificationChannel exists by checking the notification of that channel. If not, creates a new one
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channel.getId(context));
            if (notificationChannel == null) {
                // The app's channel description is converted to a platform NotificationChannel
                // with the same id that was looked up.
                notificationManager.createNotificationChannel(
                        NotificationChannelMapperKt.toAndroidChannel(channel, context));
            }
        }
    }
}
