/*
 * Tests of the car verification screen and of the licence camera. licence writes a minimal PNG
 * whose tEXt chunks hold the fields to be recognised. scan gives that file to
 * CameraManager.setScene, starts CameraActivity, reports a surface through a proxy SurfaceHolder,
 * and advances the looper three seconds so recognition can run. openCar first certifies tags 1, 3,
 * 4 and 5, opens CarAuthenticationActivity with the insurance extras, and waits until the screen
 * has finished loading. The tests cover the full flow (insurance import, photo, upload, date
 * picker, verification, protection period), field validation and the code-2 refusal, the camera's
 * accept and reject paths, and a failed car-info load.
 */
package com.peltavan.carloan.auth;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavan.carloan.R;
import com.peltavan.carloan.TestBackend;
import com.peltavan.carloan.dialog.CardIdentifiTipsDialog;
import com.peltavan.carloan.ui.authentication.activity.ShowSinglePictureActivity;
import com.peltavan.carloan.ui.my.activity.CarAuthenticationActivity;
import com.peltavan.carloan.widget.camera.activity.CameraActivity;
import com.ym.cc.vehicle.controler.CameraManager;
import com.ym.cc.vehicle.vo.VehicleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import stub.backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarCheckTest extends AuthTestBase {

    /** A 1x1 PNG carrying the licence's printed fields as text chunks. */
    private static File licence(String vin, String registerDate) throws Exception {
        // Signature, an IHDR describing a 1x1 8-bit RGB image, two tEXt chunks, one IDAT and IEND,
        // in the order PNG requires.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
        // tEXt keeps keyword and text apart with a NUL byte and is Latin-1 encoded, hence
        // ISO_8859_1.
        chunk(png, "tEXt", ("Vin\0" + vin).getBytes(StandardCharsets.ISO_8859_1));
        chunk(png, "tEXt", ("RegisterDate\0" + registerDate).getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(pixels)) {
            // One scanline: a filter byte followed by the pixel's three RGB bytes, zlib-compressed
            // because DeflaterOutputStream writes zlib format by default.
            out.write(new byte[]{0, 10, 20, 30});
        }
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        // A temp file is used because CameraManager.setScene takes a File.
        File file = File.createTempFile("licence", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        }
        return file;
    }

    /**
     * Chunk layout: a 4-byte big-endian length of the data only, then type plus data, then a CRC32
     * over type plus data; for IEND that is length 0 and the CRC of the four type bytes alone.
     */
    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws Exception {
        // Each shift followed by a byte cast keeps the next 8 bits, most significant first.
        png.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        byte[] typed = new byte[4 + data.length];
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, typed, 0, 4);
        System.arraycopy(data, 0, typed, 4, data.length);
        png.write(typed);
        CRC32 crc = new CRC32();
        crc.update(typed);
        long c = crc.getValue();
        png.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** Runs the camera screen pointed at a picture, as the surface comes up, for a few seconds. */
    private static CameraActivity scan(File picture) {
        // The scene is set before the activity is built so the first frames read this picture; the
        // null scene used in one test triggers the camera error toast.
        CameraManager.setScene(picture);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Robolectric provides no real surface, so the test calls surfaceChanged itself with a
        // 640x360 size.
        camera.surfaceChanged(HOLDER, 0, 640, 360);
        // idleFor moves the looper clock forward three seconds, running the delayed messages that
        // fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return camera;
    }

    /**
     * Answers getSurface with a shadow-created Surface and every other method with null; a method
     * with a primitive return type would throw on that null.
     */
    private static final SurfaceHolder HOLDER = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
            (proxy, method, args) -> method.getName().equals("getSurface") ? Shadow.newInstanceOf(Surface.class) : null);

    private CarAuthenticationActivity openCar() throws Exception {
        done(1, 3, 4, 5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarAuthenticationActivity.class)
                .putExtra("eventType", "CARINSURANCE").putExtra("apiKey", "moxie-merchant-key");
        final CarAuthenticationActivity car = Robolectric.buildActivity(CarAuthenticationActivity.class, intent).setup().get();
        // Waits for either outcome of the load: a trailing drawable on the date field or an alert.
        TestBackend.await(() -> ((TextView) car.findViewById(R.id.tv_register_data)).getCompoundDrawables()[2] != null || alertText(car) != null);
        return car;
    }

    private static String text(CarAuthenticationActivity car, int id) {
        return ((TextView) car.findViewById(id)).getText().toString();
    }

    @Test
    public void carIsCheckedFromInsuranceImportToLicenceAndVerification() throws Exception {
        // The stored policy is keyed by the user's phone and returned when import is tapped.
        server.store.insurancePolicies.put(user.phone, new String[]{"人保财险", "PDAA2019110000001"});
        final CarAuthenticationActivity car = openCar();
        assertEquals("去验证", text(car, R.id.tv_car_authentication));
        TestBackend.tap(car.findViewById(R.id.tv_car_authentication));
        TestBackend.await(() -> "人保财险".equals(text(car, R.id.tv_insurance_company)));
        assertEquals("PDAA2019110000001", text(car, R.id.tv_policy_insurance));

        TestBackend.tap(car.findViewById(R.id.tv_car_photograph));
        idle();
        assertTrue(car.getSupportFragmentManager().getFragments().get(0) instanceof CardIdentifiTipsDialog);

        // Permission and mounted storage are both set before the tap, so the tap opens the camera.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestBackend.tap(car.findViewById(R.id.iv_photograph));
        // The for-result intent is kept for receiveResult; the next line drains it from the plain
        // queue so a later getNextStartedActivity sees only the picture viewer.
        Intent toCamera = shadowOf(car).getNextStartedActivityForResult().intent;
        shadowOf(car).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), toCamera.getComponent().getClassName());
        CameraActivity camera = scan(licence("LSVAU2180N2183294", "20150312"));
        // The camera's result is delivered by hand to the screen's onActivityResult.
        shadowOf(car).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals("LSVAU2180N2183294", text(car, R.id.et_vehicle_identification_number));
        // The scanned 20150312 is shown as 2015-03-12.
        assertEquals("2015-03-12", text(car, R.id.tv_register_data));
        // The private licenseUrl becomes non-null once the upload returns; the store then holds
        // exactly one image.
        java.lang.reflect.Field shownLicence = CarAuthenticationActivity.class.getDeclaredField("licenseUrl");
        shownLicence.setAccessible(true);
        TestBackend.await(() -> shownLicence.get(car) != null);
        assertEquals(1, server.store.images.size());

        // with a licence the photo offers re-upload or the big picture
        idle();
        TestBackend.tap(car.findViewById(R.id.iv_photograph));
        // The sheet's content root; the second child of its first row opens the picture viewer
        // with the stored licence URL.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        TestBackend.tap(((ViewGroup) sheet.getChildAt(0)).getChildAt(1));
        Intent big = shadowOf(car).getNextStartedActivity();
        assertEquals(ShowSinglePictureActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(user.car.licenseUrl, big.getStringExtra("url"));
        idle();

        // the date picker's choice replaces the scanned date; one in the future is refused
        pickDate(car, 2099, 0, 1);
        TestBackend.tap(car.findViewById(R.id.tv_verification));
        // A future date is refused with a toast when verification is tapped.
        assertEquals("行驶证时间不能大于当前时间", ShadowToast.getTextOfLatestToast());
        idle();
        pickDate(car, 2016, 4, 20);
        assertEquals("2016-05-20", text(car, R.id.tv_register_data));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestBackend.tap(car.findViewById(R.id.tv_verification));
        // On success the screen finishes, and the store then holds status 1, the picked date, and
        // certification "13" set to 1.
        TestBackend.await(car::isFinishing);
        assertEquals(1, user.car.status);
        assertEquals("2016-05-20", user.car.registerDate);
        assertEquals(Integer.valueOf(1), user.certification.get("13"));

        // verified: in the protection period the screen says so and closes
        CarAuthenticationActivity again = openCar();
        assertEquals("车辆信息正处于保护期，暂时无法更改，剩余30天", alertText(again));
        assertEquals("已认证", text(again, R.id.tv_car_authentication));
        clickAlert(again, R.id.tv_cancel);
        assertTrue(again.isFinishing());
    }

    /** Picks a date in the register-date picker and confirms it. */
    private static void pickDate(CarAuthenticationActivity car, int year, int month, int day) {
        TestBackend.tap(car.findViewById(R.id.tv_register_data));
        findPicker((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()).updateDate(year, month, day);
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        idle();
    }

    private static DatePicker findPicker(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof DatePicker) {
                return (DatePicker) group.getChildAt(i);
            }
            DatePicker inner = group.getChildAt(i) instanceof ViewGroup ? findPicker((ViewGroup) group.getChildAt(i)) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void confirmChecksTheFrameNumberAndDateAndCodeTwoClosesTheScreen() throws Exception {
        CarAuthenticationActivity car = openCar();
        TestBackend.tap(car.findViewById(R.id.tv_verification));
        // With the VIN empty the VIN toast comes first; with a VIN entered the date toast follows,
        // so the VIN is checked before the date.
        assertEquals("请填写车辆识别代码", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) car.findViewById(R.id.et_vehicle_identification_number)).setText("LSVAU2180N2183294");
        // Calls the screen's onClick directly instead of going through the view's click listener.
        car.onClick(car.findViewById(R.id.tv_verification));
        assertEquals("请选择注册时间", ShadowToast.getTextOfLatestToast());

        // without verified personal information the server answers code 2: a dialog closes the screen
        user.certification.put("1", 0);
        ActivityController<CarAuthenticationActivity> screen = Robolectric.buildActivity(CarAuthenticationActivity.class).setup();
        TestBackend.await(() -> alertText(screen.get()) != null);
        // recreated, the screen asks again, and only that dialog, whose button works, stays
        screen.recreate();
        final CarAuthenticationActivity refused = screen.get();
        TestBackend.await(() -> alertText(refused) != null);
        assertEquals(1, refused.getSupportFragmentManager().getFragments().size());
        assertEquals("请先完成个人信息认证", alertText(refused));
        clickAlert(refused, R.id.tv_cancel);
        assertTrue(refused.isFinishing());
    }

    @Test
    public void cameraReturnsTheRecognisedLicence() throws Exception {
        CameraActivity camera = scan(licence("LSVAU2180N2183294", "20150312"));
        assertTrue(camera.isFinishing());
        // 200 is the result code the camera sets after a good reading.
        assertEquals(200, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        // The extra names match the tEXt keywords written by licence.
        assertEquals("LSVAU2180N2183294", result.getStringExtra("Vin"));
        assertEquals("2015-03-12", result.getStringExtra("RegisterDate"));
        assertTrue(new File(((VehicleInfo) result.getSerializableExtra("vehicleInfo")).getImgPath()).isFile());
    }

    @Test
    public void cameraRejectsABadReadingAndScansOn() throws Exception {
        // A 2099 register date is rejected, so the camera keeps scanning and does not finish.
        CameraActivity future = scan(licence("LSVAU2180N2183294", "20991231"));
        assertFalse(future.isFinishing());
        assertNotEquals(200, shadowOf(future).getResultCode());
        File good = licence("LSVAU2180N2183294", "20150312");
        // Swapping the scene while the camera runs is picked up within the next three seconds.
        CameraManager.setScene(good);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(200, shadowOf(future).getResultCode());

        // A null scene makes the camera show its error toast and stay open.
        CameraActivity nothing = scan(null);
        assertFalse(nothing.isFinishing());
        assertEquals("相机出现问题，请重启手机！", ShadowToast.getTextOfLatestToast());
        // the surface goes: the focus loop stops with the camera, and the next surface scans again
        java.lang.reflect.Field handler = CameraActivity.class.getDeclaredField("handler");
        handler.setAccessible(true);
        nothing.surfaceDestroyed(HOLDER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the surface is destroyed and three seconds pass, no message with what 202 is still
        // queued on the private handler.
        assertFalse(((android.os.Handler) handler.get(nothing)).hasMessages(202));
        CameraManager.setScene(good);
        // created then changed, in the order a returning surface would report, restarts scanning.
        nothing.surfaceCreated(HOLDER);
        nothing.surfaceChanged(HOLDER, 0, 640, 360);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(200, shadowOf(nothing).getResultCode());
    }

    @Test
    public void carInformationThatFailedToLoadLeavesImportAndLicenceWorking() throws Exception {
        server.store.insurancePolicies.put(user.phone, new String[]{"人保财险", "PDAA2019110000001"});
        // The car-info route fails with only a message, which the screen shows as a toast.
        server.on("car/info", r -> {
            throw new StubServer.ApiError("服务器繁忙");
        });
        done(1, 3, 4, 5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarAuthenticationActivity.class)
                .putExtra("eventType", "CARINSURANCE").putExtra("apiKey", "moxie-merchant-key");
        CarAuthenticationActivity car = Robolectric.buildActivity(CarAuthenticationActivity.class, intent).setup().get();
        TestBackend.await(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.tap(car.findViewById(R.id.tv_car_authentication));
        TestBackend.await(() -> "人保财险".equals(text(car, R.id.tv_insurance_company)));

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestBackend.tap(car.findViewById(R.id.iv_photograph));
        Intent toCamera = shadowOf(car).getNextStartedActivityForResult().intent;
        CameraActivity camera = scan(licence("LSVAU2180N2183294", "20150312"));
        shadowOf(car).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Even after the failed load, the returned licence enables verification, the upload
        // reaches the store, and a second photo tap opens the options dialog.
        assertTrue(car.findViewById(R.id.tv_verification).isEnabled());
        TestBackend.await(() -> server.store.images.size() == 1);
        idle();
        TestBackend.tap(car.findViewById(R.id.iv_photograph));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
