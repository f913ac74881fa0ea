/*
 * Runs a camera screen that passes preview frames to an OcrManager and returns the Vin and
 * registration date read from a vehicle licence. initView starts the camera manager on a helper
 * thread and waits for it. configureCamera then sizes the SurfaceView and finder to fit the screen
 * and registers the surface callbacks. Once the surface changes, one Handler drives the work
 * through integer message codes: 206 advances the capture cycle, 200 delivers frame bytes, 201
 * reports a finished recognition, and 202 repeats every two seconds. The Handler is passed to the
 * camera manager, OCR manager and finder view, so all three share it with the activity.
 */
package com.peltavan.carloan.widget.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.peltavan.carloan.R;
import com.peltavan.carloan.widget.camera.view.ViewfinderView;
import com.library.common.base.BaseActivity;
import com.ym.cc.vehicle.controler.CameraManager;
import com.ym.cc.vehicle.controler.OcrManager;
import com.ym.cc.vehicle.vo.VehicleInfo;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行驶证识别的相机页面
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    private final String logTag = "cc_smart";

    @BindView(R.id.camera_sv)
    SurfaceView mCameraSv;
    @BindView(R.id.camera_finderView)
    ViewfinderView mCameraFinderView;
    private Button firstButton;
    private Button secondButton;
    private TextView tipView;
    private Animation scanAnimation;
    /**
     * Reassigned in configureCamera and surfaceChanged, and set to null when the surface is
     * destroyed.
     */
    private SurfaceHolder surfaceHolder;

    private CameraManager cameraManager;
    /**
     * Created lazily on the first 200 message, so it stays null until a frame arrives;
     * releaseCamera checks for that.
     */
    private OcrManager ocrManager;

    /**
     * Computed once from the finder rectangle at the same time as ocrManager, then reused for
     * every later frame.
     */
    private Rect previewRect;
    /**
     * The first 206 message of each surface takes a separate start-up path, then this stays false
     * until the surface is destroyed.
     */
    private boolean firstFrame = true;

    /**
     * Set by cameraThread when the manager's b() throws, or by initView when the join fails; it is
     * read only after the join returns.
     */
    private boolean cameraError = false;

    @Override
    public int getLayoutId() {
        return R.layout.car_camera;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initViews();
        // The handler is given to the manager here, before the camera thread runs.
        cameraManager = new CameraManager(getBaseContext(), handler);
        // 打开摄像头
        cameraThread.start();
        try {
            // Joining right away makes start-up effectively synchronous, and join also makes
            // cameraError, written on the worker thread, visible here.
            cameraThread.join();
            // A Thread cannot be started twice, so the reference is dropped once it has run.
            cameraThread = null;
        } catch (Exception e) {
            e.printStackTrace();
            cameraError = true;
        }
        // finish() only schedules the close, so the unopened camera is left unconfigured.
        if (cameraError) {
            Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        configureCamera();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 按屏幕尺寸缩放预览区域
     */
    private void configureCamera() {
        cameraManager.a("off"); // 不需要闪光灯
        cameraManager.h();
        // pWidth and pHeight come from m() and n(); both branches below scale them by the same
        // percentage x, so their ratio is kept up to integer truncation.
        int pWidth = cameraManager.m();
        int pHeight = cameraManager.n();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int wWidth = wm.getDefaultDisplay().getWidth();
        int wHeight = wm.getDefaultDisplay().getHeight();

        // One specific device model has its display height replaced with a fixed 800 here.
        if (Build.MANUFACTURER.equals("Lenovo") && Build.MODEL.equals("IdeaTabS2110AH")) {
            wHeight = 800;
        }
        Log.d(logTag, wWidth + "<--------W----WindowManager-----H------->" + wHeight);
        int tempWidth;
        int tempHeidht;
        // Entered when either side is at least as large as the screen; if nothing exceeds the
        // screen, the loop below does not run and the preview size is kept.
        if (wWidth <= pWidth || wHeight <= pHeight) {
            // 按 1% 逐步缩小，直到放得进屏幕
            float x = 100;
            tempWidth = pWidth;
            tempHeidht = pHeight;
            // Example: a 1920x1080 preview on a 1280x720 screen stops at x = 66, giving 1267x712,
            // because x = 67 gives a width of 1286.
            while (tempWidth > wWidth || tempHeidht > wHeight) {
                x -= 1;
                Log.d(logTag, "---xx----->" + x / 100.0);
                tempHeidht = (int) (pHeight * x / 100.0);
                tempWidth = (int) (pWidth * x / 100.0);
            }
            Log.d(logTag, "<-----22---tempWidth > wWidth || tempHeidht > wHeight------>");
        } else {
            // 按 1% 逐步放大，保留最后一个仍小于屏幕的尺寸
            float x = 100;
            int scaledWidth = pWidth;
            int scaledHeight = pHeight;
            tempWidth = pWidth;
            tempHeidht = pHeight;
            // Example: a 1280x720 preview on a 1920x1080 screen keeps x = 149, giving 1907x1072; x
            // = 150 gives 1920x1080, which no longer fits strictly, so the loop ends with the 149%
            // size.
            while (wWidth > scaledWidth && wHeight > scaledHeight) {
                x += 1;
                Log.d(logTag, "---xx----->" + x / 100.0);
                scaledWidth = (int) (pWidth * x / 100.0);
                scaledHeight = (int) (pHeight * x / 100.0);
                // Only sizes strictly inside the screen are kept, so the step that first reaches a
                // screen edge is discarded.
                if (wWidth > scaledWidth && wHeight > scaledHeight) {
                    tempWidth = scaledWidth;
                    tempHeidht = scaledHeight;
                }
            }
            Log.d(logTag, "<------11--wWidth > pWidth && wHeight > pHeight------>");
        }

        Log.d(logTag, tempWidth + "<--------W----setParameters-----H------->" + tempHeidht);

        ViewGroup.LayoutParams discLayoutParams = mCameraSv.getLayoutParams();
        discLayoutParams.width = tempWidth;
        discLayoutParams.height = tempHeidht;
        // The buffer size and the on-screen size are both set to the scaled dimensions.
        mCameraSv.getHolder().setFixedSize(tempWidth, tempHeidht);
        mCameraSv.setLayoutParams(discLayoutParams);
        surfaceHolder = mCameraSv.getHolder();
        // Registering the callback here means surfaceCreated and surfaceChanged arrive only after
        // the sizes above are in place.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mCameraFinderView.initFinder(tempWidth, tempHeidht, handler); // 取景框与 surfaceview 一样大
    }

    private void initViews() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(logTag, "surfaceCreated");
        // When the manager's a() returns false, b() is called again and configureCamera runs
        // again, as in initView.
        if (!cameraManager.a()) {
            cameraManager.b();
            configureCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            Log.d(logTag, "holder.getSurface() == null");
        } else {
            Log.v(logTag, "surfaceChanged. w=" + width + ". h=" + height);
            surfaceHolder = holder;
            cameraManager.b(surfaceHolder);
            cameraManager.c();
            // Starts the capture cycle; the first 206 after each new surface takes the start-up
            // branch.
            handler.sendEmptyMessageDelayed(206, 500);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(logTag, "surfaceDestroyed");
        // The scan and focus loops stop with the camera; the next surface starts them afresh.
        handler.removeMessages(200);
        handler.removeMessages(206);
        handler.removeMessages(202);
        firstFrame = true;
        cameraManager.e();
        surfaceHolder = null;
    }

    private boolean finished = false;
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity. Most cases
     * reschedule 206 to keep the cycle going.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 100:
                    // 每 8 毫秒刷新一次取景框
                    mCameraFinderView.refreshFrame();
                    // Reschedules itself, so once a 100 is sent the finder refreshes every 8 ms
                    // until onDestroy removes it.
                    handler.sendEmptyMessageDelayed(100, 8);
                    break;
                case 200:
                    // 收到一帧预览数据，交给识别引擎
                    if (ocrManager == null) {
                        ocrManager = new OcrManager(handler, CameraActivity.this);
                        previewRect = cameraManager.a(mCameraFinderView.getFinder());
                    }
                    byte[] previewdata = (byte[]) msg.obj;
                    // A null or empty buffer still reschedules 206, but waits 500 ms instead of
                    // 100 ms and resets the finder line to 0.
                    if (previewdata != null && previewdata.length > 0) {
                        ocrManager.a(previewdata, cameraManager.m(),
                                cameraManager.n(), previewRect);
                        handler.sendEmptyMessageDelayed(206,
                                100);
                    } else {
                        mCameraFinderView.setLineRect(0);
                        Toast.makeText(getBaseContext(), "相机出现问题，请重启手机！",
                                Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessageDelayed(206,
                                500);
                    }
                    break;
                case 207:
                    // obj must be an Integer here; it is passed straight to the finder.
                    int situation = (Integer) msg.obj;
                    if (mCameraFinderView != null) {
                        mCameraFinderView.setLineRect(situation);
                    }
                    break;
                case 201:
                    // 识别完成，解析 Vin 和注册日期后返回结果
                    handler.removeMessages(200);
                    handler.removeMessages(206);

                    // The char data is decoded as GBK and parsed as JSON; a missing RegisterDate
                    // throws JSONException, while a missing Vin becomes an empty string through
                    // optString.
                    VehicleInfo vehicleInfo = ocrManager.a(Environment.getExternalStorageDirectory() + "/avehicletest.jpg");
                    try {
                        String textToShow =
                                new String(vehicleInfo.getCharInfo(), "gbk");

                        if (textToShow != null) {
                            try {
                                JSONObject itemsJsonObj1 = new JSONObject(textToShow);
                                String vin = itemsJsonObj1.optString("Vin");
                                String registerDate = itemsJsonObj1.getString("RegisterDate");
                                // Only eight-character dates are handled: for example, 20150312
                                // becomes 2015-0312 after the first insert and 2015-03-12 after
                                // the second.
                                if (registerDate.length() == 8) {
                                    StringBuilder builder = new StringBuilder(registerDate);
                                    builder.insert(4, "-");
                                    builder.insert(7,"-");
                                    registerDate = builder.toString();
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    String  currentDate = dateFormat.format(new Date());
                                    try {
                                        // Today is formatted and parsed back so both times fall at
                                        // midnight; the date is accepted only if it is strictly
                                        // before today, so a reading dated today or later is
                                        // rejected.
                                        long current = dateFormat.parse(currentDate).getTime();
                                        long input = dateFormat.parse(registerDate).getTime();
                                        if(current>input){
                                            if (!TextUtils.isEmpty(vin) && !TextUtils.isEmpty(registerDate)) {
                                                Intent intent = new Intent();
                                                intent.putExtra("vehicleInfo",vehicleInfo);
                                                intent.putExtra("Vin",vin);
                                                intent.putExtra("RegisterDate",registerDate);
                                                // Result code 200 carries the whole VehicleInfo and
                                                // the two parsed strings back to the caller.
                                                setResult(200, intent);
                                                CameraActivity.this.finish();
                                            }
                                        }

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // A rejected reading goes back to scanning.
                    if (!isFinishing()) {
                        handler.sendEmptyMessageDelayed(206, 500);
                    }
                    break;
                case 202:
                    // Repeats every 2000 ms; the first 202 comes from the start-up branch of 206,
                    // and surfaceDestroyed or onDestroy stop it.
                    cameraManager.j();
                    handler.sendEmptyMessageDelayed(202,
                            2000);
                    break;
                case 203:
                    Toast.makeText(getBaseContext(), "引擎过期，请尽快更新！", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case 205:
                    Toast.makeText(getBaseContext(), "引擎初始化失败！", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case 204:
                    // obj is optional; without it the toast shows code 0.
                    int ero = 0;
                    if (msg.obj != null) {
                        ero = ((Integer) msg.obj).intValue();
                    }
                    Toast.makeText(getBaseContext(), "授权失败！" + ero, Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case 206:
                    // The first pass calls j(), schedules the next 206 in 500 ms and starts the
                    // 202 loop after 30 * 60 = 1800 ms. Later passes only call i() and schedule
                    // nothing, so the next 206 has to come from the 200, 201 or default cases.
                    if (firstFrame) {
                        cameraManager.j();
                        firstFrame = false;
                        handler.sendEmptyMessageDelayed(206,
                                500);
                        int autoTimeMS = 30 * 60;
                        handler.sendEmptyMessageDelayed(202,
                                autoTimeMS);
                    } else {
                        cameraManager.i();
                    }
                    break;
                default:
                    // Unknown codes call c(), restart the cycle after 500 ms and show the raw code
                    // in a toast.
                    cameraManager.c();
                    handler.sendEmptyMessageDelayed(206,
                            500);
                    Toast.makeText(getBaseContext(), "<>" + msg.what, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Runs the manager's b() off the main thread; any exception is recorded in cameraError instead
     * of propagating.
     */
    private Thread cameraThread = new Thread(new Runnable() {

        @Override
        public void run() {
            try {
                cameraManager.b();
            } catch (Exception e) {
                e.printStackTrace();
                cameraError = true;
            }
        }
    });

    /**
     * Called from onDestroy; surfaceDestroyed also calls e(), so both paths can reach it for the
     * same camera.
     */
    private void releaseCamera() {
        if (cameraManager != null) {
            cameraManager.e();
        }
        if (ocrManager != null) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages (frames, focus loops, finder refresh) are removed before the camera is released.
        handler.removeMessages(200);
        handler.removeMessages(206);
        handler.removeMessages(202);
        handler.removeMessages(100);
        releaseCamera();
    }
}
