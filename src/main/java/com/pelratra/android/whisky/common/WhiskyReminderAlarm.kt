/*
 * Schedules one-shot wake-up alarms that come back to this receiver as broadcasts and become
 * booking-reminder or unbooked-reminder notifications. setAbandonedAlarm and setUnbookedAlarm wrap
 * their data in an Alarm subclass for setAlarmIntent, which puts the alarm type in the intent
 * action and the fields in extras. onReceive maps the action back to an AlarmType, and a fired
 * reminder schedules a clear alarm for its expiry time. The latest PendingIntent and the unbooked
 * whisky type are kept in static fields, and the type is also saved in shared preferences.
 */
package com.pelratra.android.whisky.common

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.whisky.common.model.WhiskyType
import java.util.concurrent.TimeUnit
import org.b.a.g
import org.b.a.q

class WhiskyReminderAlarm : BroadcastReceiver() {

    companion object {
        private const val KEY_CLEAR_AT_MILLIS = "WhiskyReminderAlarm.KEY_CLEAR_AT_MILLIS"
        private const val KEY_DEEPLINK = "WhiskyReminderAlarm.KEY_DEEPLINK"
        private const val KEY_RESULT_NAME = "WhiskyReminderAlarm.KEY_RESULT_NAME"
        private const val KEY_WHISKY_TYPE = "WhiskyReminderAlarm.KEY_WHISKY_TYPE"
        private const val PREFS_NAME = "WhiskyReminderAlarm"

        /**
         * Separate request codes keep the two reminder kinds as distinct PendingIntents.
         */
        private const val WHISKY_BOOKING_REMINDER = 1689
        private const val WHISKY_UNBOOKED_REMINDER = 1690

        /**
         * Five minutes is 300,000 ms and 24 hours is 86,400,000 ms, each added to the current time
         * when scheduling.
         */
        private val INITIAL_REMINDER_DELAY = TimeUnit.MINUTES.toMillis(5)
        private val UNBOOKED_REMINDER_DELAY = TimeUnit.HOURS.toMillis(24)

        /**
         * Only the latest scheduled PendingIntent is kept, and only in memory, so a restarted
         * process loses it.
         */
        private var currentPending: PendingIntent? = null
        private var currentPendingWhiskyType: String? = null

        @JvmStatic
        fun setUnbookedAlarm(context: Context, whiskyType: WhiskyType, resultDeeplink: String, resultName: String?) {
            currentPendingWhiskyType = whiskyType.path
            // Saved so clear(context, whiskyType) can still match after the static field is reset;
            // setAbandonedAlarm records no type.
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_WHISKY_TYPE, whiskyType.path).apply()
            val triggerAtMillis = System.currentTimeMillis() + UNBOOKED_REMINDER_DELAY
            setAlarmIntent(context, Alarm.UnbookedAlarm(whiskyType.path, triggerAtMillis, resultDeeplink, resultName))
        }

        @JvmStatic
        fun setAbandonedAlarm(context: Context, whiskyType: WhiskyType, expirationTime: g) {
            // Epoch milliseconds, sent as a long extra and later used as the clear alarm's trigger
            // time.
            val expiredMillis = expirationTime.b(q.a()).n().d()
            val triggerAtMillis = System.currentTimeMillis() + INITIAL_REMINDER_DELAY
            setAlarmIntent(context, Alarm.ReminderAlarm(whiskyType.path, triggerAtMillis, expiredMillis))
        }

        private fun setAlarmIntent(context: Context, alarm: Alarm) {
            val intent = Intent(context, WhiskyReminderAlarm::class.java)
            intent.action = alarm.alarmType.name
            intent.putExtra(KEY_WHISKY_TYPE, alarm.whiskyType)

            var requestCode = WHISKY_BOOKING_REMINDER
            when (alarm) {
                is Alarm.ReminderAlarm -> intent.putExtra(KEY_CLEAR_AT_MILLIS, alarm.expirationAtMillis)
                is Alarm.ClearAlarm -> {
                    // no fields
                }
                is Alarm.UnbookedAlarm -> {
                    intent.putExtra(KEY_DEEPLINK, alarm.deeplink)
                    intent.putExtra(KEY_RESULT_NAME, alarm.resultName)
                    requestCode = WHISKY_UNBOOKED_REMINDER
                }
            }

            // FLAG_CANCEL_CURRENT drops a matching PendingIntent first, so scheduling replaces an
            // alarm of the same kind rather than adding one; RTC_WAKEUP wakes the device at that
            // wall-clock time.
            currentPending = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarm.triggerAtMillis, currentPending)
        }

        @JvmStatic
        fun clear(context: Context) {
            // Does nothing when this process scheduled nothing, because it cannot see an alarm set
            // by an earlier process.
            if (currentPending != null) {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(currentPending)
                currentPending = null
            }
        }

        @JvmStatic
        fun clear(context: Context, whiskyType: WhiskyType) {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            if (currentPendingWhiskyType == null) {
                currentPendingWhiskyType = prefs.getString(KEY_WHISKY_TYPE, null)
            }
            // Only a match with the recorded unbooked type cancels anything, so another type's
            // alarm is left in place.
            if (StringUtils.eq(currentPendingWhiskyType, whiskyType.path)) {
                if (currentPending == null) {
                    // Intent matching ignores extras, so class and action alone find the unbooked
                    // alarm; FLAG_NO_CREATE returns null when none exists, and clear(context) then
                    // cancels nothing.
                    val intent = Intent(context, WhiskyReminderAlarm::class.java)
                    intent.action = AlarmType.UNBOOKED_REMINDER_ALARM.name
                    currentPending = PendingIntent.getBroadcast(context, WHISKY_UNBOOKED_REMINDER, intent, PendingIntent.FLAG_NO_CREATE)
                }
                clear(context)
                currentPendingWhiskyType = null
                prefs.edit().remove(KEY_WHISKY_TYPE).apply()
            }
        }

        enum class AlarmType {
            REMINDER_ALARM,
            CLEAR_ALARM,
            UNBOOKED_REMINDER_ALARM
        }
    }

    /**
     * Fields common to all alarms; alarmType's name is the action that onReceive turns back into a
     * case.
     */
    sealed class Alarm private constructor(val whiskyType: String, val triggerAtMillis: Long, val alarmType: AlarmType) {

        internal class ReminderAlarm(alarmWhiskyType: String, alarmTriggerAtMillis: Long, val expirationAtMillis: Long) : Alarm(alarmWhiskyType, alarmTriggerAtMillis, AlarmType.REMINDER_ALARM)

        internal class ClearAlarm(alarmWhiskyType: String, clearAtMillis: Long) : Alarm(alarmWhiskyType, clearAtMillis, AlarmType.CLEAR_ALARM)

        internal class UnbookedAlarm(alarmWhiskyType: String, alarmTriggerAtMillis: Long, val deeplink: String, val resultName: String?) : Alarm(alarmWhiskyType, alarmTriggerAtMillis, AlarmType.UNBOOKED_REMINDER_ALARM)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return

        // valueOf throws for an action that is not an AlarmType name.
        when (AlarmType.valueOf(action)) {
            AlarmType.REMINDER_ALARM -> {
                val whiskyType = intent.getStringExtra(KEY_WHISKY_TYPE)
                // A missing extra gives 0, a time already past, so the clear alarm fires at once.
                val clearAtMillis = intent.getLongExtra(KEY_CLEAR_AT_MILLIS, 0)
                setAlarmIntent(context, Alarm.ClearAlarm(whiskyType, clearAtMillis))
                WhiskyFormHelper.addBookingReminderNotification(context, intent.getStringExtra(KEY_WHISKY_TYPE))
            }

            AlarmType.CLEAR_ALARM -> {
                // Cancels the PendingIntent this process still tracks, then removes the booking
                // reminder notification.
                clear(context)
                WhiskyFormHelper.clearBookingReminderNotification(context)
            }

            AlarmType.UNBOOKED_REMINDER_ALARM -> {
                val whiskyType = intent.getStringExtra(KEY_WHISKY_TYPE)
                val onClickDeeplink = intent.getStringExtra(KEY_DEEPLINK)
                val resultName = intent.getStringExtra(KEY_RESULT_NAME)
                WhiskyFormHelper.addUnbookedReminderNotification(context, whiskyType, onClickDeeplink, resultName)
            }
        }
    }
}
