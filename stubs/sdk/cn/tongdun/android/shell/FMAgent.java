/*
 * Stand-in for the TongDun device-fingerprint SDK (cn.tongdun.android.shell), which is not served:
 * the device's token, derived from what identifies the device (Android id, build fingerprint,
 * package), so one device always gives the same token.
 */
package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FMAgent {
    public static String onEvent(Context context) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "|" + Build.FINGERPRINT + "|" + context.getPackageName();
        return "fm" + UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
