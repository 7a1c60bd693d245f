/*
 * Collects a new user's profile: avatar, nickname, gender, birthday, height and an optional
 * referral code. It finishes either an account registration (type 0, with credentials from intent
 * extras) or a Facebook (1), Google (2) or Twitter (4) sign-up through RegisterRequester. The
 * toolbar's finish item checks the fields in a fixed order and calls the register method that
 * matches the type. After registration, onRegisterSuccess logs in through ThirdPartyLogin, or
 * onRegisterComplete logs in with the account credentials through LoginRequest. hideLoading, as
 * the login-success callback, then uploads the picked avatar, and either upload outcome opens
 * MainActivity. Login errors show a toast, post a failure event on EventBus and finish the
 * activity.
 */
package com.cyvaza.belriza.register;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import syvelio.mage.log.Logger;
import syvelio.mage.jump.IntentUtils;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.DateUtils2;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.callbacks.LoadingView;
import com.cyvaza.belriza.dialog.GenderDialog;
import com.cyvaza.belriza.jya_framework.base.BaseABActivity;
import com.cyvaza.belriza.jya_framework.bean.RegionBean;
import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.feature.upload.AvatarPicker;
import com.cyvaza.belriza.jya_framework.feature.upload.PhotoUploader;
import com.cyvaza.belriza.jya_framework.feature.upload.PickerCallback;
import com.cyvaza.belriza.jya_framework.feature.upload.UploadCallback;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.tracking.AdjustEventTracker;
import com.cyvaza.belriza.jya_framework.utils.PickerDialogHelper;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;
import com.cyvaza.belriza.login.LoginPresenterView;
import com.cyvaza.belriza.login.ThirdPartyLogin;
import com.cyvaza.belriza.loginui.LoginRequest;
import com.bumptech.glide.Glide;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RegisterInfoActivity extends BaseABActivity implements View.OnClickListener, RegisterView, PickerCallback, LoginPresenterView, UploadCallback, LoadingView
{
    // 注册类型
    private int registerType = 0;

    // 界面控件
    /* 根布局 */
    private View rootView;
    /* 标题栏 */
    private Toolbar toolbar;
    /* 名称编辑框 */
    private EditText nameEdit;
    /* 邀请码编辑框 */
    private EditText referralEdit;
    /* 头像控件 */
    private ImageView avatarView;
    /* 提醒控件 */
    private View tipView;
    /* 性别 */
    private TextView genderView;
    /* 生日 */
    private TextView birthdayView;
    /* 身高 */
    private TextView heightView;
    /* 协议 */
    private TextView agreementView;

    // 各种参数
    /* 用户名 */
    private String account;
    /* 密码 */
    private String password;
    /* 国家代码 */
    private String nationCode;
    /* 验证码 */
    private String validationCode;
    /* 昵称 */
    private String name;
    /* 性别 */
    private String gender;
    /* 头像 */
    private String avatarUrl;

    // 生日
    private String birthYear;
    private String birthMonth;
    private String birthDay;

    /**
     * Set only by the date picker; it is the text shown in birthdayView.
     */
    private String age;
    /* 高度 */
    private String height;
    // 地区
    private String region;

    /* 语言代码 */
    private String languageCode;
    /* 语言值 */
    private String languageValue;

    /* 手机或邮箱注册 */
    private int registerWay;

    // Facebook token
    private String facebookToken;

    // Google token
    private String googleToken;

    // Twitter token
    private String twitterToken;
    private String twitterSecret;

    // 提交者对象
    private RegisterRequester submitter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 注册类型
        registerType = IntentUtils.getInt("register_type", getIntent(), 0);

        // Only the extras for the given type are read. For type 0, registerWay defaults to 1 when
        // the extra is missing.
        if (registerType == 0)
        {
            account = IntentUtils.getString("account", getIntent());
            password = IntentUtils.getString("password", getIntent());
            validationCode = IntentUtils.getString("validationCode", getIntent());
            registerWay = IntentUtils.getInt("register_phone_or_email", getIntent(), 1);
            nationCode = IntentUtils.getString("nationCode", getIntent());
            IntentUtils.getString("nation_nid", getIntent());
        }
        else if (registerType == 1)
        {
            facebookToken = IntentUtils.getString("facebook_token", getIntent());
        }
        else if (registerType == 2)
        {
            googleToken = IntentUtils.getString("google_token", getIntent());
        }
        else if (registerType == 4)
        {
            twitterToken = IntentUtils.getString("twitter_token", getIntent());
            twitterSecret = IntentUtils.getString("twitter_secret", getIntent());
        }

        // This local shadows the `rootView` field. The field is assigned later in initViews
        // from the layout's root id.
        View rootView = View.inflate(this, R.layout.activity_register_info, null);
        // The inflated view becomes the content, so the findViewById calls in initViews work only
        // after this line.
        setContentView(rootView);

        // 取得当前系统语言
        languageValue = RegionRepository.getInstance().getLocaleName();
        // languageCode is derived from the locale name and is later sent with every register call.
        languageCode = ProfileOptions.masterLanguageCode(this, languageValue);

        Logger.log("languageCode = " + languageCode);
        Logger.log("languageValue = " + languageValue);

        // initViews runs after setContentView because it looks up views, and before initSubmitter.
        initViews();
        initSubmitter();

        // 默认的生日
        Calendar currCalendar = Calendar.getInstance();

        // The default birthday is today's date 18 years back. Example: the 5th day of Calendar
        // month 2 in year Y gives Y-18, "03" and "05", since Calendar months start at 0 and %02d
        // pads to two digits. Because of this, the birthday check in onOptionsItemSelected passes
        // even if the user never opens the picker.
        birthYear = String.valueOf(currCalendar.get(Calendar.YEAR) - 18);
        birthMonth = String.format("%02d", currCalendar.get(Calendar.MONTH) + 1);
        birthDay = String.format("%02d", currCalendar.get(Calendar.DAY_OF_MONTH));


    }

    /**
     * 初始化布局
     */
    private void initViews()
    {
        toolbar = findViewById(R.id.activity_register_info_toolbar);
        // 标题
        toolbar.setTitle(getStringRes(R.string.register_info_title));
        // 设置 toolbar
        ToolbarUtils.setupToolbar(this, toolbar);

        /* 根布局 */
        rootView = findViewById(R.id.activity_register_info);

        /* 头像控件 */
        avatarView = findViewById(R.id.activity_register_info_avatar);
        // A tap on the avatar is handled in onClick, which opens AvatarPicker.
        avatarView.setOnClickListener(this);

        /* 名称编辑框 */
        nameEdit = findViewById(R.id.activity_register_info_name);
        // 提示
        tipView = findViewById(R.id.activity_register_info_tip);

        // 判断是否提示过
        if (SharedPrefsHelper.getRegisterInfoPrompt())
        {
            // The tip is shown once: the flag is read and then reset to false, so later visits
            // skip it unless the flag is set again.
            tipView.setVisibility(View.VISIBLE);
            // 重置标识符
            SharedPrefsHelper.setRegisterInfoPrompt(false);
        }

        // Keeps the name field at 16 characters or fewer.
        nameEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // 得到名称，超过 16 个字符则截断
                name = nameEdit.getText().toString();
                if (!StringUtils.isEmpty(name))
                {
                    // Example: pasting 20 characters shows the toast and writes back the first 16.
                    // setText fires afterTextChanged again, and that pass stores the 16-character
                    // name without a toast. The length counts UTF-16 chars.
                    if (name.length() > 16)
                    {
                        showToast(R.string.register_info_too_long_name, Toast.LENGTH_SHORT);
                        name = nameEdit.getText().toString();
                        nameEdit.setText(name.substring(0, 16));
                        // setText moves the cursor to the start, so the cursor is put back at the
                        // end.
                        nameEdit.setSelection(nameEdit.getText().length());
                    }
                }
            }
        });

        /* 性别 */
        genderView = findViewById(R.id.activity_register_info_gender);
        genderView.setOnClickListener(this);

        /* 生日 */
        birthdayView = findViewById(R.id.activity_register_info_birthday);
        birthdayView.setOnClickListener(this);

        /* 身高 */
        heightView = findViewById(R.id.activity_register_info_height);
        heightView.setOnClickListener(this);

        /* 邀请码编辑框 */
        referralEdit = findViewById(R.id.activity_register_info_referral);

        // 协议
        agreementView = findViewById(R.id.activity_register_info_agreement);
        // 获取到文本用于操作
        String agreementText = (String) agreementView.getText();
        // 创建 SpannableStringBuilder 为替换颜色做准备
        SpannableStringBuilder ssb = new SpannableStringBuilder(agreementText);

        // 查找到书名号的位置
        if (agreementText.contains("《") && agreementText.contains("》"))
        {
            // The first 《 and the first 》 are used. end + 1 makes the colored span include the
            // closing mark.
            int start = agreementText.indexOf("《");
            int end = agreementText.indexOf("》");
            ssb.setSpan(new ForegroundColorSpan(colorOf(R.color.color_B8955D)), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        agreementView.setText(ssb);

        // 为协议添加点击事件
        agreementView.setOnClickListener(this);

        // A touch on the background while the name field is focused moves focus to the root and
        // hides the keyboard.
        rootView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (nameEdit.hasFocus())
                {
                    rootView.setFocusable(true);
                    rootView.setFocusableInTouchMode(true);
                    rootView.requestFocus();
                    //隐藏虚拟键盘
                    InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    manager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                }


                // Returning false leaves the touch unconsumed, so normal touch handling goes on.
                return false;
            }
        });
    }

    /**
     * 初始化提交者
     */
    private void initSubmitter()
    {
        // The activity is passed as the RegisterView that receives the registration callbacks.
        submitter = new RegisterRequester(this);
    }

    /**
     * 创建菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_menu_register_info, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 菜单的事件处理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Fields are checked in this order: avatar, name, gender, birthday, height. The first
        // empty one shows its toast and returns false. The referral code and region are not
        // required, and region stays null until selectRegion runs.
        if (item.getItemId() == R.id.menu_finish_register_info)
        {
            // 添加完成的 adjust 事件
            AdjustEventTracker.trackEvent("ff6m4u");

            // 检测输入后向 server 发送注册请求

            // 得到名称
            name = nameEdit.getText().toString();
            // 检测头像
            if (StringUtils.isEmpty(avatarUrl))
            {
                showToast(R.string.register_info_upload_avatar_first, Toast.LENGTH_SHORT);
                return false;
            }
            // 检测姓名
            else if (StringUtils.isEmpty(name))
            {
                showToast(R.string.register_info_input_nickname_first, Toast.LENGTH_SHORT);
                return false;
            }
            // 检测性别
            else if (StringUtils.isEmpty(gender))
            {
                showToast(R.string.register_info_select_gender_first, Toast.LENGTH_SHORT);
                return false;
            }
            // 检测出生日期
            else if (StringUtils.isEmpty(birthYear) || StringUtils.isEmpty(birthMonth) || StringUtils.isEmpty(birthDay))
            {
                showToast(R.string.register_info_select_birthday_first, Toast.LENGTH_SHORT);
                return false;
            }
            // 检测身高
            else if (StringUtils.isEmpty(height))
            {
                showToast(R.string.register_info_select_height_first, Toast.LENGTH_SHORT);
                return false;
            }

            // 检测通过后执行注册
            if (!StringUtils.isEmpty(avatarUrl)
                    && !StringUtils.isEmpty(name)
                    && !StringUtils.isEmpty(gender)
                    && !StringUtils.isEmpty(birthYear)
                    && !StringUtils.isEmpty(birthMonth)
                    && !StringUtils.isEmpty(birthDay)
                    && !StringUtils.isEmpty(height))
            {
                // 调用注册 API
                if (registerType == 0)
                {
                    // Only account registration shows the loading view here; the third-party
                    // branches call their register method directly.
                    showLoading();
                    // The referral code is trimmed before it is sent and may be empty.
                    submitter.registerByAccount(registerWay, account, validationCode, password, nationCode, name, gender,
                            birthYear, birthMonth, birthDay, height, region, languageCode, referralEdit.getText().toString().trim());
                }
                else if (registerType == 1)
                {
                    submitter.registerByFacebook(name, gender, birthYear, birthMonth, birthDay, height, facebookToken,
                            region, languageCode, referralEdit.getText().toString().trim());
                }
                else if (registerType == 2)
                {
                    submitter.registerByGoogle(name, gender, birthYear, birthMonth, birthDay, height, googleToken,
                            region, languageCode, referralEdit.getText().toString().trim());
                }
                else if (registerType == 4)
                {
                    submitter.registerByTwitter(name, gender, birthYear, birthMonth, birthDay, height, twitterToken, twitterSecret,
                            region, languageCode, referralEdit.getText().toString().trim());
                }
            }
        }

        // The finish item also reaches super once submission has started.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 注册成功
     */
    @Override
    public void onRegisterSuccess()
    {
        // A new ThirdPartyLogin, bound to this activity, is created for each call.
        ThirdPartyLogin loginHelper = new ThirdPartyLogin(this);

        // 登入：用注册时的第三方账号
        if (registerType == 2)
        {
            // A Google sign-up logs in again with the token it registered with.
            loginHelper.sendGoogleLogin(googleToken);
        }
        else if (registerType == 4)
        {
            loginHelper.sendTwitterLogin(twitterToken, twitterSecret);
        }
        else
        {
            // Types other than 2 and 4 take the Facebook login branch.
            loginHelper.loginWithFacebook();
        }
    }

    /**
     * 注册成功
     */
    @Override
    public void onRegisterComplete()
    {
        Logger.log("注册成功");
        LoginRequest loginRequest = new LoginRequest(this);
        // Logs in with the credentials read from the type 0 extras in onCreate.
        loginRequest.login(this, nationCode, account, password, registerWay);
    }

    /**
     * 网络出错，发送登入失败事件并关闭页面
     */
    @Override
    public void onLoginTokenInvalid()
    {
        showToast(R.string.bus_network_error, Toast.LENGTH_SHORT);
        // 发送登入失败的 Eventbus 事件
        EventBus.getDefault().post("", "com.cyvaza.abroad.action.register.login.fail");
        // The page closes once the failure event has been posted.
        finish();
    }

    /**
     * 登入错误的处理事件
     */
    @Override
    public void showMessage(String errorTip)
    {
        // The loading view is dismissed first, then the toast is shown, the failure event is
        // posted and the page closes.
        dismissLoading();
        showToast(errorTip, Toast.LENGTH_SHORT);
        // 发送登入失败的 Eventbus 事件
        EventBus.getDefault().post("", "com.cyvaza.abroad.action.register.login.fail");
        finish();
    }

    /**
     * 登录成功后上传头像
     */
    @Override
    public void hideLoading()
    {
        Logger.log("登录成功");
        // The activity serves as both context and UploadCallback. avatarUrl is the value saved in
        // onPickSuccess, which validation required to be non-empty.
        PhotoUploader uploader = new PhotoUploader(this, this);
        uploader.startUpload(avatarUrl);
    }

    /**
     * 照片上传成功
     */
    @Override
    public void onPhotoUploaded(String photoUrl)
    {
        // After a successful upload, MainActivity opens with both login_status and register_source
        // set to true.
        dismissLoading();
        // 图片上传成功后跳转主页面
        RouteBuilder routeBuilder = RouteIntentBuilder.create(MainActivity.class);
        routeBuilder.putExtra("login_status", true);
        routeBuilder.putExtra("register_source", true);
        routeBuilder.go(this);
    }

    /**
     * 照片上传失败
     */
    @Override
    public void onPhotoUploadFailed(String errorTip)
    {
        // An upload failure shows the error and still continues to MainActivity with the same
        // extras as a success.
        dismissLoading();
        showToast(errorTip, Toast.LENGTH_SHORT);
        // 照片上传失败后也跳转主页面
        RouteBuilder routeBuilder = RouteIntentBuilder.create(MainActivity.class);
        routeBuilder.putExtra("login_status", true);
        routeBuilder.putExtra("register_source", true);
        routeBuilder.go(this);
    }

    /**
     * 事件监听
     */
    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();

        /* 头像选择 */
        if (viewId == R.id.activity_register_info_avatar)
        {
            // 添加 adjust 事件
            AdjustEventTracker.trackEvent("rhrjvc");
            // The activity is the PickerCallback, so the chosen image comes back through
            // onPickSuccess.
            AvatarPicker avatarPicker = new AvatarPicker(this, this);
            avatarPicker.show();
            // 隐去提示信息
            tipView.setVisibility(View.GONE);
        }
        /* 性别选择 */
        else if (viewId == R.id.activity_register_info_gender)
        {
            GenderDialog dialog = new GenderDialog(this, new GenderDialog.GenderListener()
            {
                @Override
                public void onGenderSelected(String selectedGender)
                {
                    gender = selectedGender;
                    // Only "m" shows the male label; any other selected value shows the female
                    // label.
                    genderView.setText("m".equals(gender) ? R.string.male : R.string.female);
                }
            });
            dialog.show();
        }
        /* 生日选择 */
        else if (viewId == R.id.activity_register_info_birthday)
        {
            // 默认的年龄
            final Calendar currCalendar = Calendar.getInstance();

            PickerDialogHelper dialogHelper = new PickerDialogHelper();
            DatePickerDialog.OnDateSetListener callback = new DatePickerDialog.OnDateSetListener()
            {

                @Override
                public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth)
                {
                    birthYear = String.valueOf(year);
                    birthMonth = String.format("%02d", month + 1);
                    birthDay = String.format("%02d", dayOfMonth);

                    // The month and day strings are joined, for example "03" + "05" gives "0305".
                    // birthdayView shows the computed age, not the date.
                    age = String.valueOf(DateUtils2.getAge(year, birthMonth + birthDay, 18));
                    birthdayView.setText(age);
                }
            };

            // The picker opens at the current year minus 18, the zero-based current month and the
            // day of month minus one.
            dialogHelper.showDatePicker(callback, getSupportFragmentManager(), currCalendar.get(Calendar.YEAR) - 18, currCalendar.get(Calendar.MONTH), currCalendar.get(Calendar.DAY_OF_MONTH) - 1);
        }
        /* 身高选择 */
        else if (viewId == R.id.activity_register_info_height)
        {
            // 170 is offered as the default only when no height has been chosen; otherwise null is
            // passed. Choices range from 130 to 220, shown in cm.
            String defaultValue = null;
            if (StringUtils.isEmpty(height))
            {
                defaultValue = 170 + "";
            }
            PickerDialogHelper dialogHelper = new PickerDialogHelper(this, new PickerDialogHelper.OnValueSelectedListener()
            {
                @Override
                public void onSelected(String value)
                {
                    // The label shows the unit, while height keeps only the bare value that is
                    // submitted.
                    heightView.setText(value + getString(R.string.cm));
                    height = value;
                }
            });
            dialogHelper.showRangePicker(R.string.height, defaultValue, 130, 220, getString(R.string.cm));
        }
        /* 用户协议 */
        else if (viewId == R.id.activity_register_info_agreement)
        {
            RouteBuilder browserBuilder = RouteIntentBuilder.build("jya_browser");

            // The agreement page is opened in the browser route through the "url" extra.
            browserBuilder.putExtra("url", "http://dec.agreement.example/haiwai/hwbsm.jsp");
            browserBuilder.go(this);
        }

    }

    /**
     * 地区回调
     */
    @Subscriber(tag = "com.cyvaza.abroad.action.select.region")
    public void selectRegion(RegionBean regionBean)
    {
        // Only the region's nid is kept; it is sent as region in every register call.
        region = regionBean.nid;
        Logger.log(regionBean.toString());
    }

    /**
     * 头像选择成功
     */
    @Override
    public void onPickSuccess(String url)
    {
        // The picked url is kept for the upload after login and previewed in avatarView right
        // away.
        avatarUrl = url;
        Glide.with(this).load(avatarUrl).into(avatarView);
    }

    /**
     * 头像选择失败
     */
    @Override
    public void onPickFailed(String errorTip)
    {

    }

    @Override
    public void onKeyboardOffset(int offset)
    {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

    }
}
