/*
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat.SobotApi), which no registry serves.
 * It keeps the single-letter names of the call sites: a(Context) opens the service channel,
 * a(Context, Information) starts the chat (SobotChatActivity, showing the merchant and the mode
 * it was given), a(Context, boolean, int, int) sets the notification flag and its icons.
 */
package com.sobot.chat;

import android.content.Context;
import android.content.Intent;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.model.Information;

public class SobotApi {
    private static Context channel;
    private static boolean notificationOn;
    private static int smallIcon;
    private static int largeIcon;

    /** Opens the service channel for the app. */
    public static void a(Context context) {
        channel = context.getApplicationContext();
    }

    /** Starts the chat with the merchant the information names. */
    public static void a(Context context, Information information) {
        if (channel == null) {
            a(context);
        }
        Intent intent = new Intent(context, SobotChatActivity.class)
                .putExtra(SobotChatActivity.EXTRA_INFO, information);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Whether new service messages are notified, with which icons. */
    public static void a(Context context, boolean on, int small, int large) {
        // These are only stored and no notification is ever posted, whereas Sobot's SDK notifies
        // of new service messages when the flag is on.
        notificationOn = on;
        smallIcon = small;
        largeIcon = large;
    }
}
