/*
 * Drives the login screen. It binds the phone and email forms, switches between them, checks the
 * input and starts a LoginRequest, acting as that request's LoadingView. loginType chooses the
 * mode, 1 for the phone form and 0 for the email form; clicks, checks and button state all read
 * it. During construction, region data and the request are created first. Then views are bound,
 * prefilled from saved prefs and given a nation code from prefs, a default or the CountryLocator
 * result. Success arrives as hideLoading, which opens MainActivity; failures arrive as
 * showMessage.
 */
package com.cyvaza.belriza.loginui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import syvelio.framework.animator.AnimationPlayer;
import syvelio.framework.animator.Techniques;
import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.callbacks.LoadingView;
import com.cyvaza.belriza.forgetpassword.ForgetPasswordActivity;
import com.cyvaza.belriza.jya_framework.base.BaseABActivity;
import com.cyvaza.belriza.jya_framework.bean.RegionBean;
import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.tracking.AdjustEventTracker;
import com.cyvaza.belriza.jya_framework.utils.PickerDialogHelper;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.login.CountryLocator;

import java.util.List;

/**
 * 登录界面Presenter类
 * 职责：处理登录界面UI展示逻辑
 */
public class LoginView implements View.OnClickListener, LoadingView
{
    // 标题栏相关
    private TitleBar titleBar;

    // 头像
    private CircleImageView avatarView;

    // 登录/注册切换
    private TextView loginTabText;
    private TextView registerTabText;
    private View tabIndicator;

    // 登录表单
    private LinearLayout phoneLayout;
    private TextView nationCodeText;
    private EditText phoneInput;
    private EditText passwordInput;
    private LinearLayout emailLayout;
    private TextView emailHintText;
    private EditText emailInput;
    private EditText emailPasswordInput;
    private TextView forgetPasswordText;

    // 登录按钮
    private Button loginButton;


    /**
     * Dialling code sent with phone logins; set from prefs, the default "86", the locator or the
     * picker.
     */
    private String nationCode = "";
    private String regionName = "";
    /**
     * True once a code came from prefs or the picker; it stops the locator from overwriting that
     * choice.
     */
    private boolean regionChosen = false;
    /**
     * 1 is the phone form and 0 the email form; starts at 1 and is kept in step with the visible
     * form by switchLoginType.
     */
    private int loginType = 1;
    private List<RegionBean> regionList;

    private BaseABActivity activity;
    private LoginRequest loginRequest;

    /**
     * initData must run before initViews, because initViews walks regionList and the login button
     * uses loginRequest.
     */
    public LoginView(BaseABActivity activity, View rootView)
    {
        this.activity = activity;

        // 初始化数据
        initData();

        // 绑定视图
        initViews(rootView);
    }

    /**
     * 初始化数据
     */
    private void initData()
    {
        // 加载地区数据
        regionList = RegionRepository.getInstance().getAllRegions();
        // 初始化登录请求
        loginRequest = new LoginRequest(this);
    }

    @Override
    public void onClick(View view)
    {
        // Tapping the tab that is already active does nothing, so no animation replays.
        if (view.getId() == R.id.tv_login)
        {
            if (loginType != 1)
            {
                switchLoginType(1, true);
            }
        }
        else if (view.getId() == R.id.tv_register)
        {
            if (loginType != 0)
            {
                switchLoginType(0, true);
            }
        }
        else if (view.getId() == R.id.tv_nation_code)
        {
            // value1 is the region label shown on screen and value2 the dialling code sent with
            // the request. regionName preselects the current entry when the picker opens.
            new PickerDialogHelper(activity, new PickerDialogHelper.OnTwoValueSelectedListener()
            {
                @Override
                public void onSelected(String value1, String value2)
                {
                    // Marking the choice keeps a late locator result from replacing it.
                    regionChosen = true;
                    regionName = value1;
                    nationCode = value2;
                    nationCodeText.setVisibility(View.VISIBLE);
                    nationCodeText.setText(value1);
                }
            }).showRegionPicker(regionList, R.string.wx_select_country, regionName);
        }
        else if (view.getId() == R.id.tv_forget_password)
        {
            // 跳转到忘记密码页面
            RouteBuilder builder = RouteIntentBuilder.create(ForgetPasswordActivity.class);
            // The forgot-password page receives the current mode, 1 or 0.
            builder.putExtra("login_type", loginType);
            builder.go(activity);
            // 上报事件
            AdjustEventTracker.trackEvent("tfzr7d");
        }
        else if (view.getId() == R.id.btn_login)
        {
            // Checks run in order and stop at the first failure: nation code, phone, password,
            // then length.
            if (loginType == 1)
            {
                // 校验
                String phone = phoneInput.getText().toString().trim();
                // Input is trimmed before checking, so "  abc1234  " counts as 7 characters and is
                // rejected.
                String password = passwordInput.getText().toString().trim();

                if (StringUtils.isEmpty(nationCode))
                {
                    activity.showToast(R.string.jy_select_region, Toast.LENGTH_SHORT);
                }
                else
                {
                    if (StringUtils.isEmpty(phone))
                    {
                        activity.showToast(R.string.jy_select_region, Toast.LENGTH_SHORT);
                    }
                    else
                    {
                        if (StringUtils.isEmpty(password))
                        {
                            activity.showToast(R.string.jy_please_input_password, Toast.LENGTH_SHORT);
                        }
                        else
                        {
                            // Fewer than 8 characters is rejected and exactly 8 passes; a passing
                            // phone login sends the code, phone and password with type 1.
                            if (password.length() < 8)
                            {
                                activity.showToast(R.string.jy_ip_password_length, Toast.LENGTH_SHORT);
                            }
                            else
                            {
                                // 手机号登录
                                loginRequest.login(activity, nationCode, phone, password, 1);
                            }
                        }
                    }
                }
            }
            else if (loginType == 0)
            {
                // 校验
                String email = emailInput.getText().toString().trim();
                String emailPassword = emailPasswordInput.getText().toString().trim();

                if (StringUtils.isEmpty(email))
                {
                    activity.showToast(R.string.jy_select_region, Toast.LENGTH_SHORT);
                }
                else
                {
                    if (StringUtils.isEmpty(emailPassword))
                    {
                        activity.showToast(R.string.jy_please_input_password, Toast.LENGTH_SHORT);
                    }
                    else
                    {
                        // The same 8-character minimum applies. The email login then passes an
                        // empty nation code, so no code is sent or saved.
                        if (emailPassword.length() < 8)
                        {
                            activity.showToast(R.string.jy_ip_password_length, Toast.LENGTH_SHORT);
                        }
                        else
                        {
                            // 邮箱登录
                            loginRequest.login(activity, "", email, emailPassword, 0);
                        }
                    }
                }
            }
        }

    }

    /**
     * 显示加载动画
     */
    @Override
    public void showLoading()
    {
        // Called by LoginRequest when the request starts.
        activity.showLoading();
    }

    /**
     * 登录成功：关闭加载框并跳转到主页
     */
    @Override
    public void hideLoading()
    {
        // LoginRequest calls this only after a successful login, so besides closing the dialog it
        // opens MainActivity with login_status set to true.
        dismissLoading();
        // 跳转到主页
        RouteBuilder builder = RouteIntentBuilder.create(MainActivity.class);
        builder.putExtra("login_status", true);
        builder.go(activity);


    }

    /**
     * 初始化视图
     */
    private void initViews(View rootView)
    {
        // 标题栏
        titleBar = new TitleBar(activity, rootView);
        // 头像
        avatarView = rootView.findViewById(R.id.iv_avatar);
        // 登录/注册切换
        loginTabText = rootView.findViewById(R.id.tv_login);
        registerTabText = rootView.findViewById(R.id.tv_register);
        tabIndicator = rootView.findViewById(R.id.v_tab_indicator);
        // 登录表单
        phoneLayout = rootView.findViewById(R.id.layout_phone);
        nationCodeText = rootView.findViewById(R.id.tv_nation_code);
        phoneInput = rootView.findViewById(R.id.et_phone_number);
        passwordInput = rootView.findViewById(R.id.et_phone_password);
        emailLayout = rootView.findViewById(R.id.layout_email);
        emailHintText = rootView.findViewById(R.id.tv_email_hint);
        emailInput = rootView.findViewById(R.id.et_email);
        emailPasswordInput = rootView.findViewById(R.id.et_email_password);
        //监听输入框，改变按钮
        phoneInput.addTextChangedListener(new LoginTextWatcher());
        // Each field gets its own watcher, and every edit re-runs updateLoginButtonState. The
        // watchers are attached before loginButton is looked up; that works only because no text
        // is set until after that lookup.
        passwordInput.addTextChangedListener(new LoginTextWatcher());
        emailInput.addTextChangedListener(new LoginTextWatcher());
        emailPasswordInput.addTextChangedListener(new LoginTextWatcher());
        // 忘记密码
        forgetPasswordText = rootView.findViewById(R.id.tv_forget_password);
        // 登录按钮
        loginButton = rootView.findViewById(R.id.btn_login);

        // 设置点击监听
        loginTabText.setOnClickListener(this);
        registerTabText.setOnClickListener(this);
        nationCodeText.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        // 设置默认状态
        String defaultAccount = SharedPrefsHelper.getAccount();
        // Saved by LoginRequest after the last successful login.
        String defaultPassword = SharedPrefsHelper.getPassword();
        int defaultAccountLoginType = SharedPrefsHelper.getAccountLoginType();
        String defaultAvatar = SharedPrefsHelper.getAvatar();

        // Shows the phone form first so the title and button state are valid even with nothing
        // saved; titleBar must already exist because this sets its title.
        switchLoginType(1, false);

        // Prefill happens only when both account and password were saved. setText fires the
        // watchers, so the button is enabled right away.
        if (!StringUtils.isEmpty(defaultAccount) && !StringUtils.isEmpty(defaultPassword))
        {

            if (defaultAccountLoginType == 1)
            {
                phoneInput.setText(defaultAccount);
                // Places the cursor at the end of the prefilled text.
                phoneInput.setSelection(phoneInput.getText().length());
                passwordInput.setText(defaultPassword);
                passwordInput.setSelection(passwordInput.getText().length());
                switchLoginType(1, false);
            }
            else
            {
                // Any saved type other than 1 is treated as email.
                emailInput.setText(defaultAccount);
                emailInput.setSelection(emailInput.getText().length());
                emailPasswordInput.setText(defaultPassword);
                emailPasswordInput.setSelection(emailPasswordInput.getText().length());
                switchLoginType(0, false);
            }
        }
        // 加载头像
        if (!StringUtils.isEmpty(defaultAvatar))
        {
            // The default avatar image is shown while loading and on error.
            Glide.with(activity)
                    .load(defaultAvatar)
                    .error(R.drawable.jy_ic_avatar_woman_1)
                    .placeholder(R.drawable.jy_ic_avatar_woman_1)
                    .into(avatarView);
        }

        nationCode = SharedPrefsHelper.getNationCode();
        // A saved code counts as a user choice, so the locator will not override it.
        regionChosen = !StringUtils.isEmpty(nationCode);
        if (StringUtils.isEmpty(nationCode))
        {
            // Without a saved code, "86" is the default until the locator answers.
            nationCode = "86";
        }
        // Shows the first region whose code matches; with no match the label keeps its layout
        // text.
        for (RegionBean regionBean : regionList)
        {
            if (regionBean.nationCode.equals(nationCode))
            {
                regionName = regionBean.nationCodeText;
                nationCodeText.setText(regionName);
                Logger.log("Coder", "nationCodeValue = " + regionName);
                break;
            }
        }
        CountryLocator locator = new CountryLocator();

        locator.locateCountry(activity, new CountryLocator.CountryCallback()
        {
            @Override
            public void onCountryLocated(RegionBean country)
            {
                // Skipped when a code was saved or picked, including a pick made after the lookup
                // began.
                if (regionChosen)
                {
                    return;
                }
                nationCode = country.nationCode;
                // The locator label is the short name plus the code, e.g. "AB" and "44" give "AB
                // 44", which differs from the picker's label.
                regionName = country.shortName + " " + country.nationCode;
                nationCodeText.setText(regionName);
            }
        });


    }

    /**
     * 更新登录按钮状态
     */
    private void updateLoginButtonState()
    {
        // Enabled only when both fields of the active form hold non-blank text; the 8-character
        // rule is checked later, on click.
        if (loginType == 1)
        {
            String phone = phoneInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(password))
            {
                loginButton.setEnabled(true);
            }
            else
            {
                loginButton.setEnabled(false);
            }
        }
        else if (loginType == 0)
        {
            String email = emailInput.getText().toString().trim();
            String password = emailPasswordInput.getText().toString().trim();
            if (!StringUtils.isEmpty(email) && !StringUtils.isEmpty(password))
            {
                loginButton.setEnabled(true);
            }
            else
            {
                loginButton.setEnabled(false);
            }
        }
    }

    /**
     * 切换登录类型
     *
     * @param loginType 登录类型 1 手机号 0 邮箱
     */
    private void switchLoginType(int loginType, boolean isAnim)
    {
        if (loginType == 1)
        {
            // 切换到手机登录
            this.loginType = 1;
            loginTabText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            registerTabText.setTextColor(ContextCompat.getColor(activity, R.color.black));
            tabIndicator.setBackground(ContextCompat.getDrawable(activity, R.drawable.jy_login_per_bg));

            // Both layouts are made visible so one can slide out while the other slides in over
            // 300 ms; without animation the other form is set GONE directly.
            if (isAnim)
            {

                emailLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);


                AnimationPlayer.Composer animatorBuilder = AnimationPlayer.with(Techniques.SlideOutRight);
                animatorBuilder.repeat(0);
                animatorBuilder.duration(300L);
                animatorBuilder.playOn(emailLayout);

                AnimationPlayer.Composer animatorBuilder2 = AnimationPlayer.with(Techniques.SlideInLeft);
                animatorBuilder2.repeat(0);
                animatorBuilder2.duration(300L);
                animatorBuilder2.playOn(phoneLayout);

            }
            else
            {
                phoneLayout.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.GONE);
            }
            // The tab's title text also goes to the title bar.
            titleBar.setTitle(activity.getResources().getString(R.string.jy_login));


        }
        else if (loginType == 0)
        {
            // 切换到邮箱登录
            this.loginType = 0;
            loginTabText.setTextColor(ContextCompat.getColor(activity, R.color.black));
            registerTabText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            tabIndicator.setBackground(ContextCompat.getDrawable(activity, R.drawable.jy_register_per_bg));
            if (isAnim)
            {
                emailLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                AnimationPlayer.Composer animatorBuilder = AnimationPlayer.with(Techniques.SlideOutLeft);
                animatorBuilder.repeat(0);
                animatorBuilder.duration(300L);
                animatorBuilder.playOn(phoneLayout);

                AnimationPlayer.Composer animatorBuilder2 = AnimationPlayer.with(Techniques.SlideInRight);
                animatorBuilder2.repeat(0);
                animatorBuilder2.duration(300L);
                animatorBuilder2.playOn(emailLayout);
            }
            else
            {
                emailLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
            }
            titleBar.setTitle(activity.getResources().getString(R.string.jy_register));

        }
        // Refreshes the button for the newly shown form, whose fields may hold different text.
        updateLoginButtonState();
    }

    /**
     * 简差提示
     *
     * @param message 提示信息
     */
    @Override
    public void showMessage(String message)
    {
        // Closes any loading dialog before the toast, since this also reports failures that follow
        // showLoading.
        dismissLoading();
        activity.showToast(message, Toast.LENGTH_SHORT);
    }


    /**
     * 关闭加载框界面
     */
    public void dismissLoading()
    {
        activity.dismissLoading();
    }

    /**
     * 监听输入框文本变化，改变按钮状态
     */
    private class LoginTextWatcher implements TextWatcher
    {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            // Only the after-change hook is used; the other two are left empty.
            updateLoginButtonState();
        }
    }
}
