/*
 * Writes reminders into the system calendar provider. addCalendarEvent first gets a calendar whose
 * account name is the title through addCalendarAccount, which looks one up by name and creates a
 * local one on a miss. It then inserts an hour-long event and an alert reminder for it. Any
 * provider failure, such as a missing calendar permission, ends as -1 or false instead of an
 * exception.
 */
package com.peltavan.carloan.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Adds the app's reminders to Android's calendar, in a local calendar account of its own.
 */
public class CalendarUtil {
    private static final String ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;

    /**
     * Returns the id of the app's calendar, adding it when it is missing, or -1 when the calendar
     * can't be written.
     */
    public static long addCalendarAccount(Context context, String accountName) {
        long id = findCalendar(context, accountName);
        if (id >= 0) {
            return id;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, accountName);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, accountName);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Calendars can only be inserted by a sync adapter, so the URI declares the caller as one
        // and names the account the calendar belongs to.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();
        try {
            Uri added = context.getContentResolver().insert(uri, values);
            // The new row's id is the last segment of the returned URI; a null URI means nothing
            // was added.
            return added == null ? -1 : ContentUris.parseId(added);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * Adds an event at reminderMillis with a reminder at its start; false when it can't be added.
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long reminderMillis) {
        // The title doubles as the account name, so each distinct title gets its own calendar, or
        // reuses it.
        long calendarId = addCalendarAccount(context, title);
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, reminderMillis);
        // The event ends one hour after it starts: 60 * 60 * 1000 ms.
        event.put(CalendarContract.Events.DTEND, reminderMillis + 60 * 60 * 1000);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        try {
            Uri added = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (added == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(added));
            // Zero minutes means the alert fires at the event's start.
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // The event stays in the calendar even when the reminder insert fails; the result is
            // then false.
            return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static long findCalendar(Context context, String accountName) {
        // Matches on account name only, not account type, and takes the first row found.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.ACCOUNT_NAME + " = ?",
                new String[]{accountName}, null)) {
            // A null cursor or an empty result gives -1; try-with-resources closes a non-null
            // cursor and skips a null one.
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
