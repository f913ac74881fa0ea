/*
 * Stand-in for the YM vehicle-licence OCR SDK (com.ym.cc.vehicle), which is not served with its
 * camera driver. The camera here "sees" the picture it is pointed at (setScene): each preview
 * frame (i(), message 200) is that picture's bytes, or an empty frame when there is none. Letter
 * names as the app calls them: a() opened?, b() open, a(flash), h() preview size, m()/n() preview
 * width/height, b(holder) display, c() start preview, e() close, i() focus and take a frame,
 * j() focus, a(Rect) finder in preview coordinates.
 */
package com.ym.cc.vehicle.controler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraManager {
    private static File scene;
    private final Handler handler;
    private boolean opened, previewing;
    private int width, height;

    public CameraManager(Context context, Handler handler) {
        this.handler = handler;
    }

    /** Points the camera at a picture (null: at nothing). */
    public static void setScene(File picture) {
        scene = picture;
    }

    public boolean a() {
        return opened;
    }

    public void b() {
        opened = true;
    }

    public void a(String flashMode) {
    }

    public void h() {
        width = 1280;
        height = 720;
    }

    public int m() {
        return width;
    }

    public int n() {
        return height;
    }

    public void b(SurfaceHolder holder) {
    }

    public void c() {
        previewing = opened;
    }

    public void e() {
        opened = false;
        previewing = false;
    }

    public void i() {
        if (!previewing) {
            return;
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        if (scene != null && scene.isFile()) {
            try (InputStream in = new FileInputStream(scene)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    frame.write(buffer, 0, n);
                }
            } catch (IOException e) {
                frame.reset();
            }
        }
        handler.obtainMessage(200, frame.toByteArray()).sendToTarget();
    }

    public void j() {
    }

    public Rect a(Rect finder) {
        return new Rect(finder);
    }
}
