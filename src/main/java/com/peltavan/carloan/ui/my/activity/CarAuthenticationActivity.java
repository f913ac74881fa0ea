/*
 * Shows and edits a user's vehicle record. It loads the record through the presenter, imports
 * car-insurance data through the Moxie SDK, takes a driving-licence photo on a camera screen, and
 * sends the frame number and registration date for verification. initView reads the import
 * settings from the Intent and asks the presenter for the record. showCarInformation then fills
 * the shared fields and decides which controls can be used, based on status. The fields
 * insuranceCompany, policyNumber, licenseUrl, vehicleFrameNum and registerDate are written by the
 * click handler, presenter callbacks, date picker, text watcher and camera result, and the last
 * writer wins.
 */
package com.peltavan.carloan.ui.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.config.KeyConfig;
import com.peltavan.carloan.dialog.ActionSheetDialog;
import com.peltavan.carloan.dialog.AlertFragmentDialog;
import com.peltavan.carloan.dialog.CardIdentifiTipsDialog;
import com.peltavan.carloan.ui.authentication.activity.ShowSinglePictureActivity;
import com.peltavan.carloan.ui.authentication.bean.ImageDataBean;
import com.peltavan.carloan.ui.my.bean.CarInformationBean;
import com.peltavan.carloan.ui.my.bean.CarTaskBean;
import com.peltavan.carloan.ui.my.contract.CarAuthenticationContract;
import com.peltavan.carloan.ui.my.presenter.CarAuthenticationPresenter;
import com.peltavan.carloan.util.BuriedPointUtils;
import com.peltavan.carloan.widget.camera.activity.CameraActivity;
import com.library.common.base.PermissionsListener;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.moxie.client.model.TitleParams;
import com.ym.cc.vehicle.vo.VehicleInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the view of CarAuthenticationPresenter, which reports back through showCarInformation,
 * showUploadedImage, queryTaskSuccess, queryTaskFail, verifySuccess and the loading and error
 * methods.
 */
public class CarAuthenticationActivity extends CommonBaseActivity<CarAuthenticationPresenter>
        implements
        CarAuthenticationContract.View {

    @BindView(R.id.tv_car_authentication)
    TextView mTvCarAuthentication;
    @BindView(R.id.tv_insurance_company)
    TextView mTvInsuranceCompany; //保险公司名
    @BindView(R.id.tv_policy_insurance)
    TextView mTvPolicyInsurance; //保险单号
    @BindView(R.id.tv_car_photograph)
    TextView mTvCarPhotograph; //行驶证拍照提示
    @BindView(R.id.iv_photograph)
    ImageView mIvPhotograpt; //行驶证照

    @BindView(R.id.ll_car_information)  //车辆信息
    LinearLayout mLlcarInfomation;

    @BindView(R.id.layout_car)      //车辆信息和行驶证拍照
            LinearLayout mLayoutCar;

    @BindView(R.id.tv_time_hint)
    TextView mTvTimeHint;//保护时间提示

    @BindView(R.id.et_vehicle_identification_number)
    EditText mEtVehicleIdentificationNumber; //车辆识别代码

    @BindView(R.id.tv_register_data)
    TextView mTvRegisterData;//注册日期

    @BindView(R.id.tv_verification)
    TextView mTvVerification;//车辆验证

    /**
     * Filled from the loaded record or from a finished insurance import. The photo can only be
     * edited when both this and policyNumber are non-empty.
     */
    private String insuranceCompany; //保险公司名
    private String policyNumber; //保险单号
    private String vehicleFrameNum; //车架号
    private String registerDate; //注册日期
    /**
     * Empty means no licence photo yet, so tapping the photo opens the camera. It is set by
     * showCarInformation and replaced by showUploadedImage after an upload.
     */
    private String licenseUrl;  //行驶证

    /**
     * Set once in initView as a yyyy-MM-dd string. The date check therefore compares against the
     * day the screen opened, not the moment of the click.
     */
    private String currentDate; //当前系统时间

    private CarInformationBean carInformation; //车辆信息

    private TimePickerView timePicker;
    /**
     * Created in initView after initTimePicker has run. The picker callback only uses it when a
     * date is picked, and by then initView has finished.
     */
    private SimpleDateFormat dateFormat;

    private String statusText;

    /**
     * Built once, on the first import. Only the function is changed on later imports.
     */
    private MxParam moxieParam;
    /**
     * Read from the Intent and used as the import function when the authentication button is
     * tapped.
     */
    private String eventType;
    private String apiKey;
    /**
     * Replaced by every SDK callback. Presenter results and the exit dialog use it to close the
     * SDK screen.
     */
    private MoxieContext moxieContext;
    private AlertDialog exitDialog;
    private String plateNumber;
    /**
     * Set to true only when a record with status 1 is shown.
     */
    private boolean locked = false;  //是否锁定车辆行驶证信息


    @Override
    public int getLayoutId() {
        return R.layout.activity_car_authentication;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("车辆信息");
        // Both extras come from the Intent that opened this screen. apiKey only takes effect the
        // first time initMoxieParam builds the parameters.
        eventType = getIntent().getStringExtra("eventType");
        apiKey = getIntent().getStringExtra("apiKey");
        // The request is asynchronous. Its result arrives in showCarInformation, or in
        // showErrorMsg on failure.
        presenter.getCarInformation();
        initTimePicker();

        // Both watchers share one handler. It takes the typed frame number into vehicleFrameNum.
        mEtVehicleIdentificationNumber.addTextChangedListener(textWatcher);
        mTvRegisterData.addTextChangedListener(textWatcher);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = dateFormat.format(new Date());

    }


    /**
     * A single handler serves all five bound views and branches on the view id.
     */
    @OnClick({R.id.tv_car_authentication, R.id.tv_car_photograph, R.id.iv_photograph, R.id.tv_verification, R.id.tv_register_data})
    public void onClick(View v) {
        switch (v.getId()) {
            /*车辆认证*/
            case R.id.tv_car_authentication:
                /*调用魔蝎查询*/
                startMoxieImport(eventType);
                break;
            /*行驶证拍照提示*/
            case R.id.tv_car_photograph:
                CardIdentifiTipsDialog cardIdentifiTipsDialog = new CardIdentifiTipsDialog();
                cardIdentifiTipsDialog.show(getSupportFragmentManager(), getSupportFragmentManager().getClass().getSimpleName());
                break;
            /*行驶证照编辑*/
            case R.id.iv_photograph:
                BuriedPointUtils.getInstance().trackEvent("e_carsInfo_drivingLicensepic_button");
                // Checks run in order: insurance data must be present, then a missing photo opens
                // the camera, then a status-1 record only allows viewing, otherwise a sheet offers
                // retake or view.
                if (TextUtils.isEmpty(insuranceCompany) || TextUtils.isEmpty(policyNumber)) {
                    ToastUtil.showToast("请先完成车险信息认证");
                    return;
                }

                if (TextUtils.isEmpty(licenseUrl)) {
                    camera();
                    return;
                }
                // A verified record (status 1) only allows viewing the picture, never a new
                // upload.
                if (carInformation != null && carInformation.getStatus() == 1) {
                    ShowSinglePictureActivity.start(context, mIvPhotograpt, licenseUrl);
                    return;
                }
                // The sheet is shown only when insurance data and a photo exist and the record is
                // not status 1.
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).build();
                actionSheetDialog
                        .addItem("重新上传", ActionSheetDialog.SheetItemColor.COLOR, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                camera();
                            }
                        })
                        .addItem("查看大图", ActionSheetDialog.SheetItemColor.COLOR, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ShowSinglePictureActivity.start(context, mIvPhotograpt, licenseUrl);
                            }
                        });
                actionSheetDialog.show();

                break;
            // 注册日期
            case R.id.tv_register_data:
                BuriedPointUtils.getInstance().trackEvent("e_carsInfo_registerDate_select");
                // Opens the date picker. A chosen date is written into registerDate and the text
                // view by the picker callback.
                timePicker.show(mTvRegisterData);
                break;
            // 确认  车辆验证
            case R.id.tv_verification:
                // Both values must be present before the date check. They are set by the camera
                // result, the date picker, typing (frame number) or showCarInformation.
                if (TextUtils.isEmpty(vehicleFrameNum)) {
                    ToastUtil.showToast("请填写车辆识别代码");
                    return;
                }
                if (TextUtils.isEmpty(registerDate)) {
                    ToastUtil.showToast("请选择注册时间");
                    return;
                }
                // Both strings are parsed with the same yyyy-MM-dd format, so only the day counts.
                // A registration date one day after today gives rg_time > cr_time and a toast. The
                // same day passes, because the times are equal.
                try {
                    long cr_time = dateFormat.parse(currentDate).getTime();
                    long rg_time = dateFormat.parse(registerDate).getTime();
                    if (cr_time < rg_time) {
                        ToastUtil.showToast("行驶证时间不能大于当前时间");
                        return;
                    }
                    BuriedPointUtils.getInstance().trackEvent("e_carsInfo_confirm_button");
                    presenter.verifyVehicle(vehicleFrameNum, registerDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //车辆认证
    private void initMoxieParam() {
        // The null check means parameters are built only once per screen. Later calls reuse the
        // same object.
        if (moxieParam == null) {
            moxieParam = new MxParam();
            // The uid is turned into a string by appending it to an empty string. Without user
            // info, no user id is set.
            if (App.getConfig().getUserInfo() != null) {
                moxieParam.setUserId(App.getConfig().getUserInfo().getUid() + "");
            }
            moxieParam.setApiKey(apiKey);
            //主题色
            moxieParam.setThemeColor(KeyConfig.themeColor);
            //   账号页面的协议连接名
            moxieParam.setAgreementEntryText("同意数据获取协议");

            //  不使用缓存
            moxieParam.setCacheDisable("YES");
            // 是否禁止人工取消
            moxieParam.setQuitDisable(true);

            TitleParams params = new TitleParams.Builder()
                    .titleColor(ContextCompat.getColor(context, R.color.white))
                    .backgroundColor(ContextCompat.getColor(context, R.color.theme_color))
                    .rightNormalImgResId(R.mipmap.mx_refresh)
                    .immersedEnable(true)
                    .build();
            moxieParam.setTitleParams(params);
        }
    }

    /**
     * 认证：导入退出
     */
    private void showExitDialog() {
        // Does nothing until the SDK has passed a context through its callback.
        if (moxieContext != null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_alert, null);
            // The dialog is built on the SDK's context so it appears over the SDK screen, while
            // its layout is inflated with this activity's inflater.
            exitDialog = new AlertDialog.Builder(moxieContext.getContext()).create();
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            content.setText("确定要返回？");
            view.findViewById(R.id.tv_accomplish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moxieContext != null) {
                        exitDialog.cancel();
                        moxieContext.finish();
                    }
                }
            });

            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.cancel();
                }
            });
            exitDialog.setView(view);
        /* 以下代码设置dialog宽度 */
            exitDialog.show();

            // Width is set after show() to 80% of the screen width; for example, 1080 pixels gives
            // 864. The height keeps the window's current attribute.
            DisplayMetrics dm2 = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm2);
            exitDialog.getWindow().setLayout((int) (dm2.widthPixels * 0.8), exitDialog
                    .getWindow()
                    .getAttributes().height);
        }
    }

    /**
     * 开启魔蝎
     *
     * @param function 导入功能类型
     */
    private void startMoxieImport(final String function) {
        // Makes sure the parameters exist before the lowercased function is set on them.
        initMoxieParam();
        //导入功能
        moxieParam.setFunction(function.toLowerCase());

        //开启导入流程
        MoxieSDK.getInstance().start(this.activity, moxieParam, new MoxieCallBack() {
            @Override
            public boolean callback(MoxieContext context, MoxieCallBackData moxieCallBackData) {
                //用于获取sdk的上下文，并且进行一些sdk的控制
                moxieContext = context;

                // Null data is not handled, so false is returned.
                if (moxieCallBackData == null)
                    return false;

                //魔蝎和商户完成对接的结果
                boolean isFinish = false;
                // Code 1 passes the task id to the presenter, and queryTaskSuccess or
                // queryTaskFail later closes the SDK screen. Code 2 asks for confirmation first.
                // Codes -2 and -3 only show a toast. Codes -4, 0 and -1 close the SDK screen
                // directly. Any other code returns false.
                switch (moxieCallBackData.getCode()) {
                    case 1:
                        /**
                         * 认证：
                         * 查询的taskId
                         */
                        presenter.queryCarTask(function, moxieCallBackData.getTaskId());
                        isFinish = true;
                        break;
                    case 2:
                        // The SDK screen stays open until the user confirms in the dialog.
                        showExitDialog();
                        isFinish = true;
                        break;
                    case -2:
                        //平台方原因中断的时候 code = -2 平台方的服务问题原因
                        Toast.makeText(activity, "导入失败(平台方服务问题)", Toast.LENGTH_SHORT).show();
                        isFinish = true;
                        break;
                    case -3:
                        //魔蝎服务端异常 code = -3 魔蝎服务端异常原因
                        Toast.makeText(activity, "导入失败(魔蝎数据服务异常)", Toast.LENGTH_SHORT).show();
                        isFinish = true;
                        break;
                    case -4:
                        //导入中断 code = -4
                        Toast.makeText(activity, "导入失败(" + moxieCallBackData.getMessage() + ")", Toast.LENGTH_SHORT).show();
                        // Here the callback's own context is closed, not the field, though both
                        // point to the same object at this point.
                        context.finish();
                        isFinish = true;
                        break;
                    case 0:
                        //导入失败 code = 0
                        Toast.makeText(activity, "导入失败", Toast.LENGTH_SHORT).show();
                        context.finish();
                        isFinish = true;
                        break;
                    case -1:
                        //code = -1
                        context.finish();
                        isFinish = true;
                        break;
                    default:
                        break;
                }
                //主动控制流程结束
                return isFinish;
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        App.loadingContent(this, msg);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        // The message is always shown as a toast. Code 2 also opens a dialog whose only button
        // closes this screen.
        ToastUtil.showToast(error.getMessage());
        if (error.getCode() == 2) {
            new AlertFragmentDialog.Builder(this)
                    .setContent(error.getMessage())
                    .setLeftText("确定")
                    .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                        @Override
                        public void onLeftClick() {
                            finish();
                        }
                    })
                    .show();
        }
    }


    /**
     * 车辆信息
     *
     * @param carInformation
     */
    @Override
    public void showCarInformation(CarInformationBean carInformation) {
        // Assumes a non-null record. All five shared fields are overwritten with its values,
        // including empty ones.
        this.carInformation = carInformation;
        insuranceCompany = carInformation.getInsurance_company();
        policyNumber = carInformation.getPolicy_num();
        licenseUrl = carInformation.getLicense_url();
        vehicleFrameNum = carInformation.getVehicle_frame_num();
        registerDate = carInformation.getLicense_registration_date();

        /*箭头*/
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.icon_enter);
        // setCompoundDrawables only draws a drawable that has bounds, so they are set to the
        // image's own size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mEtVehicleIdentificationNumber.setCompoundDrawables(null, null, drawable, null);
        mTvRegisterData.setCompoundDrawables(null, null, drawable, null);


        // Only statuses 0, 1 and 3 change the layout. Any other status leaves the views as
        // inflated, except for the arrows added above.
        switch (carInformation.getStatus()) {
            // Insurance data exists but the car is not verified: re-import is allowed, the confirm
            // button starts disabled, and the car-details section stays hidden until a camera
            // result shows it.
            case 0:
                mTvInsuranceCompany.setText(insuranceCompany);
                mTvCarAuthentication.setText("重新验证");
                mTvCarAuthentication.setEnabled(true);
                mTvPolicyInsurance.setText(policyNumber);
                Glide.with(activity)
                        .load(licenseUrl)
                        .centerCrop()
                        .placeholder(R.mipmap.icon_photograph)
                        .error(R.mipmap.icon_photograph)
                        .crossFade()
                        .into(mIvPhotograpt);
                mTvTimeHint.setVisibility(View.GONE);
                mTvVerification.setEnabled(false); //车辆确认不可点击
                mTvVerification.setTextColor(ContextCompat.getColor(context, R.color.white));
                mLlcarInfomation.setVisibility(View.GONE);
                break;
            // Verified record: the button state follows effective_status, then the car details are
            // filled in and locked.
            case 1:
                // Effective status 1 means the protection period is running and edits are blocked;
                // 2 means it has ended and a new verification is allowed; 0 disables the button
                // without a hint.
                switch (carInformation.getEffective_status()) {
                    case 0:
                        mTvVerification.setEnabled(false);
                        mTvVerification.setText("重新验证");
                        mTvVerification.setTextColor(ContextCompat.getColor(context, R.color.white));
                        mTvVerification.setBackgroundResource(R.color.car_button);
                        mTvTimeHint.setVisibility(View.GONE);
                        break;
                    /*   保护期内  暂时无法更改   */
                    case 1:
                        mTvVerification.setText("重新验证");
                        mTvVerification.setEnabled(false);
                        mTvVerification.setBackgroundResource(R.color.car_button);
                        mTvVerification.setTextColor(ContextCompat.getColor(context, R.color.white));
                        mTvTimeHint.setVisibility(View.VISIBLE);
                        mTvTimeHint.setText("剩余保护时间" + carInformation.getEffective() + "天");
                        // The highlight runs from the character after the first "余" up to the
                        // first "天", so with 5 days left only "5" is coloured red.
                        String content = "车辆信息正处于保护期，暂时无法更改，剩余" + carInformation.getEffective() + "天";
                        // The dialog cannot be cancelled, so the only way out is the button, which
                        // closes this screen.
                        new AlertFragmentDialog.Builder(this)
                                .setHighlightContent(content, content.indexOf("余") + 1, content.indexOf("天"), ContextCompat.getColor(context, R.color.red))
                                .setLeftText("我知道了")
                                .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                                    @Override
                                    public void onLeftClick() {
                                        finish();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                        break;
                    /*   保护期外  可更新  */
                    case 2:
                        // Only this branch enables confirmation for a verified car.
                        mTvVerification.setEnabled(true);
                        mTvVerification.setBackgroundResource(R.color.theme_color);
                        mTvVerification.setTextColor(ContextCompat.getColor(context, R.color.black_3));
                        mTvTimeHint.setVisibility(View.GONE);
                        break;
                }

                /*  车辆信息*/
                mTvRegisterData.setText(carInformation.getLicense_registration_date());
                mEtVehicleIdentificationNumber.setText(carInformation.getVehicle_frame_num());
                // Not focusable, so the frame number cannot be edited by typing.
                mEtVehicleIdentificationNumber.setFocusable(false);

                mTvCarAuthentication.setText("已认证");
                mTvCarAuthentication.setEnabled(false);
                mTvCarAuthentication.setTextColor(ContextCompat.getColor(context, R.color.black_9));
                mTvCarAuthentication.setCompoundDrawables(null, null, null, null);
                mTvInsuranceCompany.setText(insuranceCompany);
                mTvPolicyInsurance.setText(policyNumber);
                // DiskCacheStrategy.NONE skips the disk cache, so the saved licence image is
                // fetched again rather than served from an older cached copy.
                Glide.with(activity)
                        .load(licenseUrl)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.icon_photograph)
                        .error(R.mipmap.icon_photograph)
                        .crossFade()
                        .into(mIvPhotograpt);

                // The arrows added above are removed so the locked fields do not look editable.
                mEtVehicleIdentificationNumber.setCompoundDrawables(null, null, null, null);
                mTvRegisterData.setCompoundDrawables(null, null, null, null);
                mTvRegisterData.setEnabled(false);

                locked = true;  //锁定车辆信息和行驶证拍照

                break;
            // No insurance data yet: both car sections are hidden until queryTaskSuccess shows
            // mLayoutCar.
            case 3:
                mTvCarAuthentication.setText("去验证");
                mLlcarInfomation.setVisibility(View.GONE);
                mLayoutCar.setVisibility(View.GONE);
                mTvTimeHint.setVisibility(View.GONE);
                break;
        }

    }


    @Override
    public void showUploadedImage(ImageDataBean imageDataBean, int type, File file, ImageView imageView) {
        // The server's URL is kept for later viewing, while the image view shows the local file so
        // nothing is downloaded again.
        licenseUrl = imageDataBean.getUrl();
        Glide.with(activity)
                .load(file)
                .placeholder(R.drawable.image_default)
                .error(R.drawable.image_default)
                .into(imageView);
    }

    /**
     * 车险查询成功
     *
     * @param taskBean
     */
    @Override
    public void queryTaskSuccess(CarTaskBean taskBean) {
        // The SDK screen is closed first, then the imported insurance data replaces the shared
        // fields and labels.
        moxieContext.finish();
        insuranceCompany = taskBean.getInsurance_company();
        policyNumber = taskBean.getPolicy_num();
        mTvInsuranceCompany.setText(insuranceCompany);
        mTvPolicyInsurance.setText(policyNumber);
        // Shown as on a car with status 0: status 3 hid it until this import.
        mLayoutCar.setVisibility(View.VISIBLE);
    }

    /**
     * 车险查询失败
     *
     * @param errorCode
     * @param errorMsg
     */
    @Override
    public void queryTaskFail(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
        // The SDK screen is closed after a failed query too, leaving the earlier insurance fields
        // unchanged.
        moxieContext.finish();
    }


    /**
     * 确定
     */
    @Override
    public void verifySuccess() {
        // Closing the screen is the only response to a successful verification.
        finish();
    }

    //时间选择器初始化
    private void initTimePicker() {
        // The picker opens at today's date. Calendar months start at zero, so month 0 is January
        // and month 11 is December in the range ends.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 11, 31);
        timePicker = new TimePickerBuilder(CarAuthenticationActivity.this,
                new OnTimeSelectListener() {//回调
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Formatting with the same yyyy-MM-dd pattern keeps registerDate parseable
                        // by the confirm check. setText then fires the watcher to update the
                        // button.
                        registerDate = dateFormat.format(date);
                        mTvRegisterData.setText(registerDate);
                    }
                })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom, new CustomListener() {//自定义布局
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish); //确定
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);//取消
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.m();
                                timePicker.f();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timePicker.f();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .e(false)
                .j(R.color.theme_color)
                .build();
    }

    /**
     * 根据车辆识别代码和注册日期控制确认按钮
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Status 1 keeps the button state that showCarInformation set from effective_status.
            // Other statuses, or no car information when its load failed, enable it only while
            // both values are non-empty.
            vehicleFrameNum = mEtVehicleIdentificationNumber.getText().toString();
            if (carInformation == null || carInformation.getStatus() != 1) {
                // For example, a typed frame number with no date yet keeps the button grey and
                // disabled. The button turns on once both values are non-empty.
                if (!TextUtils.isEmpty(vehicleFrameNum) && !TextUtils.isEmpty(registerDate)) {
                    mTvVerification.setTextColor(ContextCompat.getColor(context, R.color.black_3));
                    mTvVerification.setBackgroundResource(R.color.theme_color);
                    mTvVerification.setEnabled(true);
                } else {
                    mTvVerification.setTextColor(ContextCompat.getColor(context, R.color.white));
                    mTvVerification.setBackgroundResource(R.color.car_button);
                    mTvVerification.setEnabled(false);
                }
            }
        }
    };


    //照相机申请权限
    private void camera() {
        // Without available storage the tap does nothing. Otherwise the camera screen opens only
        // after the camera permission is granted.
        if (Tool.checkSdCardAvailable(this.activity)) {
            requestPermission(new String[]{"android.permission.CAMERA"}, new PermissionsListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(CarAuthenticationActivity.this, CameraActivity.class);
                    // Started with request code 110. onActivityResult checks only the result code
                    // and data, not this request code.
                    startActivityForResult(intent, 110);
                }

                @Override
                public void onDenied(List<String> permissions, boolean isPermanent) {
                    // A denial that can still be asked again shows nothing, so the next tap asks
                    // again.
                    if (isPermanent) {  //是否是已经被禁止再也不提醒了
                        showPermissionDialog("相机权限已被禁止", false);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*照相机扫描*/
        if (resultCode == 200 && data != null) {
            VehicleInfo vehicleInfo = (VehicleInfo) data.getSerializableExtra("vehicleInfo");
            vehicleFrameNum = data.getStringExtra("Vin");
            // Shows the car-details section, which status 0 hid. Setting the two texts fires the
            // watcher, which updates the confirm button.
            mLlcarInfomation.setVisibility(View.VISIBLE);
            mEtVehicleIdentificationNumber.setText(vehicleFrameNum);

            registerDate = data.getStringExtra("RegisterDate");
            mTvRegisterData.setText(registerDate);


            if (vehicleInfo != null) {
                vehicleInfo.getImgPath();
                // The upload only starts when the scan returned a VehicleInfo. The frame number
                // and date above are applied either way.
                compressAndUploadImage(vehicleInfo.getImgPath(), 3, 12);
            }

        }
    }

    private void compressAndUploadImage(final String imagePath, int quality, int bitmapMaxSize) {
        // On an IO thread the image is loaded and, if a positive rotation degree is read, rotated
        // and saved back to the same path. The path is then handed to the main thread for upload.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                File file = new File(imagePath);
                if (file.exists()) {
                    int degree = ConvertUtil.readPictureDegree(imagePath);
                    Bitmap bitmap = ConvertUtil.loadBitmap(imagePath);
                    if (degree > 0) {
                        bitmap = ConvertUtil.rotateBitmap(bitmap, degree);
                    }
                    ConvertUtil.saveBitmap(imagePath, bitmap);
                    if (bitmap != null) {
                        // The bitmap has already been saved, so it is released right away to free
                        // its memory.
                        bitmap.recycle();
                    }
                    emitter.onNext(imagePath);
                    emitter.onComplete();
                } else {
                    // A missing file goes to the error consumer, which shows the exception message
                    // as a toast.
                    emitter.onError(new IOException("图片保存失败"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                HashMap<String, Integer> pathParams = new HashMap<>();
                pathParams.put("type", 13);
                pathParams.put("ocrtype", 4);
                File file = new File(s);
                // The processed file is uploaded with fixed parameters. showUploadedImage receives
                // the result and draws into mIvPhotograpt.
                presenter.uploadImage(file, pathParams, mIvPhotograpt);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showToast(throwable.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears SDK state and drops the stored context so the destroyed screen keeps no reference
        // to the SDK screen.
        MoxieSDK.getInstance().clear();
        if (moxieContext != null) {
            moxieContext = null;
        }
    }
}
