/*
 * Runs the password-reset screen in two modes: phone when loginType is 1, email otherwise.
 * onCreate reads the mode, loads the region list, looks up the widgets, creates the presenter and
 * then asks CountryLocator for a default region. Text watchers copy the typed account, code and
 * passwords into fields and ask the presenter to validate; the presenter answers through the
 * ForgetPasswordView setters that enable and label the buttons. The next button asks the presenter
 * for a verification code, and the submit button sends the new password. The phone path sends
 * regionCode, and the email path sends the ticket the presenter stored earlier through setTicket.
 */
package com.cyvaza.belriza.forgetpassword;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.callbacks.LoadingView;
import com.cyvaza.belriza.jya_framework.base.BaseABActivity;
import com.cyvaza.belriza.jya_framework.bean.RegionBean;
import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.tracking.AdjustEventTracker;
import com.cyvaza.belriza.jya_framework.utils.PickerDialogHelper;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.login.CountryLocator;
import com.cyvaza.belriza.login.LoginPresenterView;
import com.cyvaza.belriza.loginui.LoginRequest;
import com.cyvaza.belriza.loginui.TitleBar;
import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.MessageDialogBuilder;
import syvelio.mage.jump.IntentUtils;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

public class ForgetPasswordActivity extends BaseABActivity
        implements ForgetPasswordView, LoginPresenterView, View.OnClickListener, LoadingView {

    /**
     * Created in initViews over rootLayout, with the loading string as its title.
     */
    private TitleBar loadingOverlay;

    private RelativeLayout rootLayout; // 根布局
    private int loginType; // 登录方式：1-手机号，其他-邮箱
    private TextView regionText; // 国家/地区文本控件
    private View regionHintView; // 未选中国家地区文本
    /**
     * Holds display text only. From the picker it is the first selected value; from CountryLocator
     * it is the short name, a newline and "+" with the code.
     */
    private String regionName = ""; // 国家/地区名称(显示在原界面上的名字)
    private String regionCode = ""; // 国家/区号
    private List<RegionBean> regions; // 国家/地区列表
    private ConstraintLayout phoneLayout; // 手机号登录选择框
    private ConstraintLayout emailLayout; // 邮箱登录选择框
    private String account; // 邮箱/手机号
    private MaterialEditText emailEdit; // 邮箱输入框
    private View emailClearTarget; // 邮箱清除文本控件
    private ImageView clearEmailButton; // 邮箱清除按钮
    private String ticket = ""; // 修改邮箱密码时提交的ticket
    private MaterialEditText phoneEdit; // 输入手机号
    private ImageView clearPhoneButton; // 清除手机号按钮
    private String code; // 验证码
    private MaterialEditText codeEdit; // 验证码编辑框
    private MaterialEditText passwordEdit; // 登录密码编辑框
    private MaterialEditText confirmPasswordEdit; // 确认登录密码编辑框
    private String password; // 登录密码
    private String confirmPassword; // 确认登录密码
    private ImageView clearPasswordButton; // 清除密码按钮
    private ImageView clearConfirmButton; // 清除确认密码按钮

    private TextView nextButton;  // 下一步按钮
    private Button submitButton; // 下一步确认按钮

    private ForgetPasswordPresenter presenter; // presenter层用于业务逻辑处理

    // 页面组件初始化
    private void initViews() {
        // setContentView has already run in onCreate, so every findViewById here resolves against
        // the inflated password layout.
        rootLayout = (RelativeLayout) findViewById(R.id.ll_root);
        loadingOverlay = new TitleBar(this, rootLayout);
        loadingOverlay.setTitle(getResources().getString(R.string.loading));

        // 找到文本视图和提示视图
        regionText = (TextView) findViewById(R.id.tv_region_name);
        regionHintView = findViewById(R.id.tv_hint_region);

        // 如果已经选了国家或地区，设置文本并隐藏提示视图
        for (RegionBean region : regions) {
            // Preselects the region whose nationCode equals regionCode and shows its
            // nationCodeText. If nothing matches, the hint view stays visible.
            if (region.nationCode.equals(regionCode)) {
                // 让国家/地区名称文本框显示
                regionName = region.nationCodeText;
                regionText.setVisibility(View.VISIBLE);
                regionHintView.setVisibility(View.GONE);
                regionText.setText(regionName);
                break;
            }
        }

        // 初始化手机号登录和邮箱登录视图
        findViewById(R.id.space).setVisibility(View.VISIBLE);
        phoneLayout = (ConstraintLayout) findViewById(R.id.cl_phone_layout);
        emailLayout = (ConstraintLayout) findViewById(R.id.cl_email_layout);

        // 判断展示
        if (loginType == 1) {
            // Only the value 1 selects phone mode; every other value shows the email layout.
            phoneLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
        }else {
            phoneLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.VISIBLE);
        }

        // 邮箱输入框
        emailEdit = (MaterialEditText) findViewById(R.id.et_email);
        emailClearTarget = findViewById(R.id.view_clear_email);
        clearEmailButton = (ImageView) findViewById(R.id.btn_email_clear);

        emailClearTarget.setOnClickListener(this);
        regionText.setOnClickListener(this);
        regionHintView.setOnClickListener(this);

        // 输入手机号
        phoneEdit = (MaterialEditText) findViewById(R.id.et_phone_num);
        // Shows the field's clear button on gaining focus when the field holds non-blank text;
        // losing focus changes nothing.
        phoneEdit.setOnFocusChangeListener(mForcusChangeListener);
        phoneEdit.addTextChangedListener(textWatcher);
        // Both account fields share one watcher, which branches on loginType rather than on which
        // field fired.
        emailEdit.addTextChangedListener(textWatcher);
        clearPhoneButton = (ImageView) findViewById(R.id.btn_phone_clear);

        // 输入验证码
        codeEdit = findViewById(R.id.et_code);
        // The code and both password fields use InputWatcher. checkFormInput therefore reruns when
        // these three change, while account edits go through textWatcher.
        codeEdit.addTextChangedListener(new InputWatcher(codeEdit));

        // 找到下一步按钮并设置点击事件监听器
        nextButton = findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);

        // 输入登录密码
        passwordEdit = findViewById(R.id.et_password);
        // Setting a password input type switches the font to monospace, so the typeface is reset
        // to the default after this call and not before.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setTypeface(Typeface.DEFAULT);
        passwordEdit.setOnFocusChangeListener(mForcusChangeListener);
        passwordEdit.addTextChangedListener(new InputWatcher(passwordEdit));
        clearPasswordButton = findViewById(R.id.btn_password_clear);

        // 输入确认登录密码
        confirmPasswordEdit = findViewById(R.id.et_confirm_password);
        confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPasswordEdit.setTypeface(Typeface.DEFAULT);
        confirmPasswordEdit.setOnFocusChangeListener(mForcusChangeListener);
        confirmPasswordEdit.addTextChangedListener(new InputWatcher(confirmPasswordEdit));
        clearConfirmButton = findViewById(R.id.btn_confirm_clear);

        // 找到确认下一步按钮并设置点击事件监听器
        submitButton = findViewById(R.id.btn_commit);
        submitButton.setText(R.string.afl_confirm_submit);
        submitButton.setOnClickListener(this);

        // 清除按钮
        clearPhoneButton.setOnClickListener(this);
        findViewById(R.id.view_clear_phone).setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        findViewById(R.id.view_clear_password).setOnClickListener(this);
        clearConfirmButton.setOnClickListener(this);
        findViewById(R.id.view_clear_confirm_password).setOnClickListener(this);
    }

    /**
     * Dispatches on view id. Each clear action answers to both the image button and its companion
     * view_clear_* id, and both do the same thing.
     */
    @Override
    public void onClick(View view) {
        // 选择国家/地区
        if (view.getId() == R.id.tv_region_name || view.getId() == R.id.tv_hint_region) {
            // 选择国家或地区
            PickerDialogHelper dialogHelper = new PickerDialogHelper(this, new PickerDialogHelper.OnTwoValueSelectedListener() {
                // The picker returns the display name first and the nation code second. The
                // presenter then re-checks the current account against the new code.
                @Override
                public void onSelected(String first, String second) {
                    // 设置选定的国家地区和代码
                    regionName = first;
                    regionCode = second;
                    // 让国家/地区名称文本框显示
                    regionText.setVisibility(View.VISIBLE);
                    regionHintView.setVisibility(View.GONE);
                    regionText.setText(first);

                    // 界面更新
                    presenter.checkAccountInput(regionCode, account);
                }});
            // regionName is passed so the picker can start on the current selection.
            dialogHelper.showRegionPicker(regions, R.string.choose_region, regionName);
        } else if (view.getId() == R.id.btn_commit) { // 下一步确认
            // The event is tracked on every tap, before any input check can return early.
            AdjustEventTracker.trackEvent("r96c0y"); // 打点
            if (loginType == 1) {
                // 手机号重置密码
                if (StringUtils.isEmpty(regionCode)) {
                    // Only the phone path needs a region. The email path below never checks
                    // regionCode.
                    Toast.makeText(this, R.string.region_empty_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                account = phoneEdit.getText().toString().trim();
                code = codeEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                confirmPassword = confirmPasswordEdit.getText().toString().trim();
                // Both passwords go to the presenter unchanged, so on the phone path any match
                // check is the presenter's job.
                presenter.submitNewPassword(regionCode, account, code, password, confirmPassword);
            }else {
                // 邮箱重置密码
                account = emailEdit.getText().toString().trim();
                code = codeEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                confirmPassword = confirmPasswordEdit.getText().toString().trim();
                // The email path compares the passwords here and shows the error dialog without
                // calling the presenter. For example, "abc1" and "abc2" stop at this point.
                if (!password.equals(confirmPassword)) {
                    showErrorDialog(R.string.two_password_not_equal);
                    return;
                }
                // Uses whatever ticket setTicket last stored, or the field's initial value if the
                // presenter never set one.
                presenter.updateEmailPassword(ticket, account, code, password);
            }
        } else if (view.getId() == R.id.tv_next) { // 获取短信验证码或邮箱验证码
            AdjustEventTracker.trackEvent("mtu3qs"); // 打点
            // 发送验证码
            if (loginType == 1) {
                // 手机号获取验证码
                account = phoneEdit.getText().toString().trim();
                // Unlike the submit path, no region check runs here before the presenter is
                // called.
                presenter.requestSmsCode(regionCode, account);
            } else {
                // 邮箱获取验证码
                account = emailEdit.getText().toString().trim();
                presenter.sendEmailCode(account);
            }
        }else if (view.getId() == R.id.btn_phone_clear || view.getId() == R.id.view_clear_phone) {
            phoneEdit.setText("");
            // requestFocus only succeeds on a focusable view, so focusability is set first.
            phoneEdit.setFocusable(true);
            phoneEdit.requestFocus();
            clearPhoneButton.setVisibility(View.GONE);
        }else if (view.getId() == R.id.btn_email_clear || view.getId() == R.id.view_clear_email) {
            emailEdit.setText("");
            emailEdit.setFocusable(true);
            emailEdit.requestFocus();
            clearEmailButton.setVisibility(View.GONE);
        }else if (view.getId() == R.id.btn_password_clear || view.getId() == R.id.view_clear_password) {
            passwordEdit.setText("");
            passwordEdit.setFocusable(true);
            passwordEdit.requestFocus();
            clearPasswordButton.setVisibility(View.GONE);
        }else if (view.getId() == R.id.btn_confirm_clear || view.getId() == R.id.view_clear_confirm_password) {
            confirmPasswordEdit.setText("");
            confirmPasswordEdit.setFocusable(true);
            confirmPasswordEdit.requestFocus();
            clearConfirmButton.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up widgets by id. The regions list is
        // loaded next because the loop in initViews iterates over it.
        setContentView(View.inflate(this, R.layout.activity_forget_password, null));
        setDefaultStatusBar();

        // loginType must be read before initViews, which picks the phone or email layout from
        // it.
        loginType = IntentUtils.getInt("login_type", getIntent());

        // 获取国家地区数据
        regions = RegionRepository.getInstance().getAllRegions();

        // 初始化视图
        initViews();

        // presenter用于业务逻辑
        presenter = new ForgetPasswordPresenter(this);

        // 定位当前所在国家
        CountryLocator locator = new CountryLocator();
        // Runs after initViews, so the region views exist when the callback fires. It overwrites
        // any region chosen earlier.
        locator.locateCountry(this, new CountryLocator.CountryCallback() {
            @Override
            public void onCountryLocated(RegionBean location) {
                // 设置默认国家
                regionCode = location.nationCode;
                // For example, shortName "DE" with nationCode "49" shows two lines, "DE" and
                // "+49".
                regionName = location.shortName + "\n+" + location.nationCode;

                // 更新UI
                regionText.setVisibility(View.VISIBLE);
                regionHintView.setVisibility(View.GONE);
                regionText.setText(regionName);
            }
        });
    }

    @Override
    public void sendVerifyCode() {
        // Logs in once, in both modes, with the account and password saved in SharedPrefsHelper,
        // not the values typed into the fields.
        LoginRequest loginRequest = new LoginRequest(this);
        loginRequest.login(this, regionCode, SharedPrefsHelper.getAccount(), SharedPrefsHelper.getPassword(), loginType);
    }

    @Override
    public void setNextEnabled(boolean b) {
        nextButton.setEnabled(b);
    }

    /**
     * Stores the ticket that the email submit path later passes to updateEmailPassword.
     */
    @Override
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    @Override
    public void onLoginTokenInvalid() {
        // Treats this callback as the end of a successful change: it shows the success toast and
        // closes the screen.
        showToast(R.string.change_success, Toast.LENGTH_SHORT);
        finish();
    }

    @Override
    public void setNextText(String text) {
        nextButton.setText(text);
    }

    @Override
    public void showMessage(String message) {
        // The message argument is not displayed. Loading is dismissed and the screen closes.
        dismissLoading();
        finish();
    }

    @Override
    public void setNextButtonText(int resId) {
        nextButton.setText(resId);
    }

    @Override
    public void setSubmitEnabled(boolean b) {
        submitButton.setEnabled(b);
    }

    @Override
    public void showErrorDialog(int message) {
        // Builds a cancelable dialog with one confirm button from a string resource.
        // showMessageDialog below does the same with a plain string.
        MessageDialogBuilder builder = DialogFactory.createMessageDialog(ForgetPasswordActivity.this);
        builder.setMessageRes(message);
        builder.setCancelable(true);
        builder.setPositiveButtonRes(R.string.afl_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.showWithWidth(300);
    }

    @Override
    public void onKeyboardOffset(int heightDifference) {

    }

    @Override
    public void hideLoading() {
        // Besides dismissing the loading state, this opens MainActivity with login_status set to
        // true. Any caller of hideLoading therefore leaves this screen.
        dismissLoading();
        // 跳转到主页
        RouteBuilder intentBuilder = RouteIntentBuilder.create(MainActivity.class);
        intentBuilder.putExtra("login_status", true);
        intentBuilder.go(this);
    }

    @Override
    public void showMessageDialog(String message) {
        MessageDialogBuilder builder = DialogFactory.createMessageDialog(ForgetPasswordActivity.this);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButtonRes(R.string.afl_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.showWithWidth(300);
    }

    /**
     * Acts only on gaining focus. The clear button appears when the trimmed text is non-blank, but
     * the untrimmed text is what gets stored in the matching field.
     */
    private View.OnFocusChangeListener mForcusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            switch (view.getId()) {
                case R.id.et_phone_num:
                    if (b) {
                        account = phoneEdit.getText().toString();
                        if (!account.trim().equals("")) {
                            clearPhoneButton.setVisibility(View.VISIBLE);
                        } else {
                            clearPhoneButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.et_email:
                    if (b) {
                        account = emailEdit.getText().toString();
                        if (!account.trim().equals("")) {
                            clearEmailButton.setVisibility(View.VISIBLE);
                        } else {
                            clearEmailButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.et_password:
                    if (b) {
                        password = passwordEdit.getText().toString();
                        if (!password.trim().equals("")) {
                            clearPasswordButton.setVisibility(View.VISIBLE);
                        } else {
                            clearPasswordButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.et_confirm_password:
                    if (b) {
                        confirmPassword = confirmPasswordEdit.getText().toString();
                        if (!confirmPassword.trim().equals("")) {
                            clearConfirmButton.setVisibility(View.VISIBLE);
                        } else {
                            clearConfirmButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Phone mode hands validation to checkAccountInput with the current regionCode. Email mode
     * decides the next button here from the text and presenter.canSendCode().
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (loginType == 1) {
                // Stores the raw text, so a phone number with surrounding spaces still shows the
                // clear button and reaches the presenter untrimmed.
                account = s.toString();
                if (!StringUtils.isEmpty(account)) {
                    clearPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneButton.setVisibility(View.GONE);
                }

                // 修改密码界面合法性检验：
                presenter.checkAccountInput(regionCode, account);
            }else {
                account = s.toString();
                if (!StringUtils.isEmpty(account)) {
                    clearEmailButton.setVisibility(View.VISIBLE);
                } else {
                    clearEmailButton.setVisibility(View.GONE);
                }

                // Both conditions must hold. For example, "  " trims to blank and disables next
                // even when canSendCode() is true.
                if (!StringUtils.isEmpty(account.trim()) && presenter.canSendCode()) {
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                }
            }


        }
    };

    /**
     * The view passed in selects which clear button to update; every instance triggers the same
     * full-form check.
     */
    private class InputWatcher implements TextWatcher {
        private View view; // 输入框

        private InputWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // All four values are re-read and trimmed on each change, so the presenter always sees
            // the whole form and not just the field that changed.
            if(loginType == 1) {
                account = phoneEdit.getText().toString().trim();
            }else {
                account = emailEdit.getText().toString().trim();
            }
            code = codeEdit.getText().toString().trim();
            password = passwordEdit.getText().toString().trim();
            confirmPassword = confirmPasswordEdit.getText().toString().trim();
            // Only the two password fields have clear buttons to toggle here, since the code field
            // has none. checkFormInput runs afterwards whichever field changed.
            switch (view.getId()) {
                case R.id.et_password:
                    if (!StringUtils.isEmpty(password)) {
                        clearPasswordButton.setVisibility(View.VISIBLE);
                    } else {
                        clearPasswordButton.setVisibility(View.GONE);
                    }
                    break;
                case R.id.et_confirm_password:
                    if (!StringUtils.isEmpty(confirmPassword)) {
                        clearConfirmButton.setVisibility(View.VISIBLE);
                    } else {
                        clearConfirmButton.setVisibility(View.GONE);
                    }
                    break;
            }
            // 密码界面合法性检验
            presenter.checkFormInput(loginType, regionCode, account, code, password, confirmPassword);
        }
    }
}
