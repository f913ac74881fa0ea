/*
 * Stand-in for the YM vehicle-licence OCR SDK (com.ym.cc.vehicle), which is not served with its
 * engine. It reads the text a picture carries: the frame is a PNG whose text chunks (tEXt,
 * keyword -> text, e.g. "Vin", "RegisterDate") stand for the printed fields. a(frame, w, h, rect)
 * posts 207 (1 text found in the finder, 0 none) and, when found, 201; a(path) saves the last
 * recognised frame there and returns its fields as GBK JSON.
 */
package com.ym.cc.vehicle.controler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.ym.cc.vehicle.vo.VehicleInfo;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class OcrManager {
    private final Handler handler;
    private byte[] recognised;
    private JSONObject fields;

    public OcrManager(Handler handler, Context context) {
        this.handler = handler;
    }

    public void a(byte[] frame, int width, int height, Rect rect) {
        JSONObject text = readText(frame);
        handler.obtainMessage(207, text.length() > 0 ? 1 : 0).sendToTarget();
        if (text.length() > 0) {
            recognised = frame;
            fields = text;
            handler.sendEmptyMessage(201);
        }
    }

    public VehicleInfo a(String imgPath) {
        try (FileOutputStream out = new FileOutputStream(imgPath)) {
            out.write(recognised);
        } catch (IOException e) {
            imgPath = null;
        }
        return new VehicleInfo(fields.toString().getBytes(Charset.forName("GBK")), imgPath);
    }

    /** The tEXt chunks of a PNG as a JSON object; empty for anything else. */
    private static JSONObject readText(byte[] png) {
        JSONObject text = new JSONObject();
        if (png.length < 8 || png[1] != 'P' || png[2] != 'N' || png[3] != 'G') {
            return text;
        }
        try {
            for (int at = 8; at + 8 <= png.length; ) {
                int length = ((png[at] & 0xff) << 24) | ((png[at + 1] & 0xff) << 16) | ((png[at + 2] & 0xff) << 8) | (png[at + 3] & 0xff);
                String type = new String(png, at + 4, 4, StandardCharsets.US_ASCII);
                if (type.equals("tEXt")) {
                    byte[] data = Arrays.copyOfRange(png, at + 8, at + 8 + length);
                    int zero = 0;
                    while (data[zero] != 0) {
                        zero++;
                    }
                    text.put(new String(data, 0, zero, StandardCharsets.ISO_8859_1),
                            new String(data, zero + 1, data.length - zero - 1, StandardCharsets.ISO_8859_1));
                }
                at += 12 + length;
            }
        } catch (Exception ignored) {
        }
        return text;
    }
}
