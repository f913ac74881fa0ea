/*
 * Static helpers shared across the app: phone-number checking and masking, Luhn check digits,
 * dp/sp to pixel conversion, screen and status-bar sizes, JSON array conversion, checks for
 * external storage, the camera and URI-scheme handlers, and view wiring for password toggles, form
 * validation, radio-button drawables and an Rx countdown. The methods are independent except that
 * maskMobileNumber builds on isEmptyString and isMobileNumber, and isValidLuhnNumber builds on
 * computeLuhnCheckDigit. The only shared state is the static last-click time read and written by
 * isRapidClick, so every caller shares one 500 ms window.
 */
package com.library.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.library.common.R;
import com.library.common.widgets.MyRadioButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class Tool {
    // 手机号码验证
    public static boolean isMobileNumber(String mobiles) {
        // Null, empty and the literal text "null" all fail here, via isEmptyString.
        if (isEmptyString(mobiles)) {
            return false;
        }

        // Requires exactly 11 digits starting with 1, so "13812345678" passes and "+8613812345678"
        // fails.
        Pattern p = Pattern.compile("^1[0-9]{10}$");
        // 验证手机号
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Masks the fourth to seventh digits of a valid number, so "13812345678" becomes
     * "138****5678"; null, empty or "null" becomes "", and any other string is returned unchanged.
     */
    public static String maskMobileNumber(String mobiles) {

        if (Tool.isEmptyString(mobiles)) {
            mobiles = "";
        } else {
            if (Tool.isMobileNumber(mobiles)) {
                mobiles = mobiles.substring(0, 3) + "****" + mobiles.substring(7, mobiles.length());
            }
        }

        return mobiles;
    }

    public static int dpToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // Same rounding as dpToPx, but scaledDensity also follows the user's font-size setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * The last character is taken as the check digit and compared with the one computed from the
     * rest, and invalid input ('N') gives false; a null string throws, and so does an empty one,
     * since the substring end becomes -1.
     */
    public static boolean isValidLuhnNumber(String numberToCheck) {
        char checkDigit = computeLuhnCheckDigit(numberToCheck.substring(0, numberToCheck.length() - 1));

        if (checkDigit == 'N') {
            return false;
        }

        return numberToCheck.charAt(numberToCheck.length() - 1) == checkDigit;
    }

    /**
     * Returns the digit that makes number followed by that digit pass the Luhn test, or 'N' for
     * null, blank or non-digit input.
     */
    public static char computeLuhnCheckDigit(String number) {
        if (number == null || number.trim().length() == 0 || !number.matches("\\d+")) {
            return 'N';
        }

        char[] digits = number.trim().toCharArray(); // 拆为数组

        int sum = 0;

        // Counting from the right, positions 0, 2, 4… are doubled because they become the second,
        // fourth… digits once the check digit is appended. For "7992739871" the doubled digits 1,
        // 8, 3, 2, 9 give 2, 7, 6, 4, 9, the others add 7, 9, 7, 9, 7, the sum is 67 and the check
        // digit is 10 - 7 = 3.
        for (int i = digits.length - 1, pos = 0; i >= 0; --i, ++pos) {
            int digit = digits[i] - '0'; // 将字符转换为数字

            if (pos % 2 == 0) {
                digit *= 2;
                // 如果大于9的，把分开的两个十位与个位相加如 8*2=16,1+6=7
                digit = digit / 10 + digit % 10;
            }

            sum += digit;
        }

        // A sum already divisible by 10 needs 0, whereas the formula below would give 10.
        if (sum % 10 == 0) {
            return '0';
        }

        return (char) ((10 - sum % 10) + '0');
    }

    public static boolean isEmptyString(String string) {
        // The literal text "null" counts as empty, as well as null and "".
        return (string == null || string.isEmpty() || "null".equals(string));
    }

    public static List<String> toStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        // Stops at the first index whose getString throws and returns the strings read before it,
        // so a failure part-way gives a shorter list rather than an error.
        for (int i = 0; i < array.length(); i++) {
            try {
                list.add(array.getString(i));
            } catch (JSONException e) {
                break;
            }
        }
        return list;
    }


    public static int getStatusBarHeight(Context context) {
        Class<?> c;

        Object obj;

        Field field;

        int x;

        int statusBarHeight = 0;

        try {

            // Reads the platform's internal status_bar_height resource id by reflection and
            // resolves it to pixels; any failure along the way is caught and leaves the result at
            // 0.
            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            x = Integer.parseInt(field.get(obj).toString());

            statusBarHeight = context.getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {

            e1.printStackTrace();

        }

        return statusBarHeight;

    }

    public static int getScreenWidth(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Size of the default display in pixels, as reported by the window manager.
        int width = wm.getDefaultDisplay().getWidth();

        return width;

    }

    public static int getScreenHeight(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int height = wm.getDefaultDisplay().getHeight();

        return height;
    }



    /**
     * Time of the last click accepted by isRapidClick. It is shared by all callers and is 0 until
     * the first call, so the first call returns false.
     */
    private static long lastClickTime;

    /**
     * 防止按钮快速重复点击
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        // A rejected click does not update the time, so taps are measured against the last
        // accepted one: taps at 0, 300 and 600 ms return false, true, false.
        if (time - lastClickTime < 500L) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * 检查SD卡可用性
     */
    public static boolean checkSdCardAvailable(Activity context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            // Shows a short toast before returning false, so callers need not report the missing
            // storage themselves.
            Toast.makeText(context, "SD卡不存在！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 检测Camera是在可用
     */
    public static boolean isCameraAvailable(Context mContext) {
        boolean isAvailable = false;
        try {
            // Opening the default camera is the test itself, and it is released at once so the
            // camera stays free; any exception gives false, including the NullPointerException
            // when open() returns null because there is no back-facing camera.
            Camera mCamera = Camera.open();
            mCamera.release();

            isAvailable = true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return isAvailable;
    }

    public static void startCountdown(final int seconds, Observer<Integer> observer) {
        // interval emits 0, 1, 2… one second apart, starting at once. Mapping each to seconds
        // minus that index and taking seconds + 1 items counts down inclusively, so 3 gives 3, 2,
        // 1, 0 and then onComplete. Ticks are timed on the computation scheduler but delivered on
        // the main thread, and the caller must keep the Disposable from onSubscribe to stop the
        // countdown early.
        Observable
                .interval(0,1, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return seconds - aLong.intValue();
                    }
                })
                .take(seconds + 1)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void togglePasswordVisibility(CheckBox checkBox, final EditText editText) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) { //密码可见
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//密码不可见
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor after the last character once the display mode has changed.
                editText.setSelection(TextUtils.isEmpty(editText.getText()) ? 0 : editText.length());
            }
        });
    }

    /**
     * Enables tv_operation only when every tagged EditText in views holds at least as many
     * characters as its Integer tag and every CheckBox is checked; other view types are ignored.
     * Tags must be Integers or the cast throws. The state is only worked out again on a text or
     * check change, not at binding time.
     */
    public static void bindInputValidation(final Context context, final TextView tv_operation, final View... views) {

        for (final View field : views) {
            if (field instanceof  EditText) {
                EditText editText = (EditText) field;
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void afterTextChanged(Editable s) {
                        // The edited field is checked first: if it is untagged or too short, the
                        // button is disabled without looking at the others. Otherwise, any other
                        // field falling short returns early and leaves the button as it was. With
                        // tags 11 and 6 and the box ticked, typing the 11th digit while the other
                        // field holds 6 characters enables it.
                        if (field.getTag() != null && ((EditText)field).length() >= (int) field.getTag()) {
                            for (View view : views) {
                                if (field != view) {
                                    if (view instanceof  EditText) {
                                        if (view.getTag() != null && ((EditText) view).getText().length() < (int) view.getTag()) {
                                            return;
                                        }
                                    }
                                    else if (view instanceof CheckBox) {
                                        if (!((CheckBox) view).isChecked()) {
                                            return;
                                        }
                                    }
                                }
                            }
                            tv_operation.setEnabled(true);
                            tv_operation.setTextColor(ContextCompat.getColor(context, R.color.global_black_color));
                        } else {
                            tv_operation.setEnabled(false);
                            tv_operation.setTextColor(Color.parseColor("#ffffff"));
                        }
                    }
                });
            }
            else if (field instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) field;
                // setOnCheckedChangeListener replaces any earlier listener on this box, such as
                // one set by togglePasswordVisibility. Unticking disables the button at once, and
                // ticking checks every other field as above.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            for (View view : views) {
                                if (field != view) {
                                    if (view instanceof  EditText) {
                                        if (view.getTag() != null && ((EditText) view).getText().length() < (int) view.getTag()) {
                                            return;
                                        }
                                    }
                                    else if (view instanceof CheckBox) {
                                        if (!((CheckBox) view).isChecked()) {
                                            return;
                                        }
                                    }
                                }
                            }
                            tv_operation.setEnabled(true);
                            tv_operation.setTextColor(ContextCompat.getColor(context, R.color.global_black_color));
                        } else {
                            tv_operation.setEnabled(false);
                            tv_operation.setTextColor(Color.parseColor("#ffffff"));
                        }
                    }
                });
            }
        }
    }

    public static boolean startsWithNumber(String text) {
        // lookingAt() matches at the start only, so "-55" and "5元" are true and "元5" is false.
        // Null text throws.
        Pattern pattern = Pattern.compile("^[-\\+]?[0-9]");
        Matcher matcher = pattern.matcher(text);
        return matcher.lookingAt();
    }

    public static void setCheckedDrawableSelector(
            MyRadioButton customRadioButton, Drawable checkedDrawable, Drawable defaultDrawable) {
        StateListDrawable stateList = new StateListDrawable();
        stateList.addState(new int[] { android.R.attr.state_checked }, checkedDrawable);
        // StateListDrawable uses the first matching entry, so a pressed but unchecked button also
        // shows checkedDrawable before the unchecked entry is reached.
        stateList.addState(new int[] { android.R.attr.state_pressed }, checkedDrawable);
        stateList.addState(new int[] { -android.R.attr.state_checked }, defaultDrawable);
        // The selector goes in the top drawable slot, and the other three slots are cleared.
        customRadioButton.setCompoundDrawablesWithIntrinsicBounds(null, stateList, null,
                null);
    }

    public static boolean isAlipayInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // True when at least one activity resolves a VIEW intent for this URI scheme, meaning some
        // installed app has registered it.
        Intent alipayIntent = new Intent(Intent.ACTION_VIEW);
        alipayIntent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> activities = packageManager.queryIntentActivities(alipayIntent, PackageManager.GET_RESOLVED_FILTER);
        return activities != null && activities.size() > 0;
    }

    public static boolean isWeixinInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Same lookup as the method above, for another URI scheme.
        Intent wxIntent = new Intent(Intent.ACTION_VIEW);
        wxIntent.setData(Uri.parse("weixin://"));
        List<ResolveInfo> activities = packageManager.queryIntentActivities(wxIntent, PackageManager.GET_RESOLVED_FILTER);
        return activities != null && activities.size() > 0;
    }
}
