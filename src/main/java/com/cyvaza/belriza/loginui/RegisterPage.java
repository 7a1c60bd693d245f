/*
 * Runs a registration form with a phone tab and an email tab, keeping the mode field (1 phone, 0
 * email) as the shared state that every watcher, check and click branches on. Text watchers
 * recheck the current tab on each edit to enable the submit button, and a separate watcher enables
 * the matching send-code button. Send and submit clicks go through RegisterApi, which calls back
 * into this class as its ProgressView. A sent code disables its button and starts a 60-second
 * countdown, and a checked code opens RegisterInfoActivity with the entered values. The nation
 * code starts at 86 and may be replaced by the located country or the region picker.
 */
package com.cyvaza.belriza.loginui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import syvelio.framework.animator.AnimationPlayer;
import syvelio.framework.animator.Techniques;
import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.MessageDialogBuilder;
import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.log.Logger;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.R;
import com.cyvaza.belriza.callbacks.ProgressView;
import com.cyvaza.belriza.jya_framework.base.BaseABActivity;
import com.cyvaza.belriza.jya_framework.bean.RegionBean;
import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.tracking.AdjustEventTracker;
import com.cyvaza.belriza.jya_framework.utils.PickerDialogHelper;
import com.cyvaza.belriza.login.CountryLocator;
import com.cyvaza.belriza.register.RegisterInfoActivity;

import org.apache.commons.lang3.math.NumberUtils;

import java.util.List;

/**
 * @Description: 注册界面
 **/
public class RegisterPage implements View.OnClickListener, ProgressView {

    private CircleImageView avatar;

    private TextView phoneTab;
    private TextView emailTab;
    private View tabIndicator;

    private LinearLayout phoneLayout;
    private EditText phoneCodeInput;
    private TextView sendPhoneCodeButton;
    private EditText phoneInput;
    private TextView nationCodeText;
    private EditText passwordInput;

    private LinearLayout emailLayout;
    private EditText emailInput;
    private TextView emailLabel;
    private TextView sendEmailCodeButton;
    private EditText emailPasswordInput;
    private EditText emailCodeInput;

    private Button submitButton;

    private TextView agreementText;

    /**
     * account, password and validationCode are scratch fields overwritten by the watchers,
     * checkInputs, the click handlers and setProgress; some paths trim them and others do not.
     */
    private String account;
    private String password;
    private String validationCode;
    /**
     * This dialing code is sent with phone requests until CountryLocator, the picker or
     * resolveNationCode replaces it.
     */
    private String nationCode = "86";
    /**
     * This is the text shown in nationCodeText; resolveNationCode turns it back into a code by
     * exact match against RegionBean.nationCodeText.
     */
    private String nationCodeLabel = "CN+86";

    private List<RegionBean> regions;
    /**
     * Region id set only by the CountryLocator callback; it stays null if that never fires and is
     * passed on only for phone registration.
     */
    private String nationId = null;

    private BaseABActivity activity;

    // Tab mode: 1=Phone, 0=Email
    private int mode = 1;

    private RegisterApi api;
    private TitleBar tipHelper;

    /**
     * Each flag is true from a successful send until its countdown finishes; checkPhone will not
     * re-enable the phone button, and the email click is ignored, while its flag is set.
     */
    private boolean phoneCodeSent = false;
    private boolean emailCodeSent = false;

    /**
     * api is created with this as its view, and regions must be loaded before initViews, which
     * searches them for the label of the default code.
     */
    public RegisterPage(BaseABActivity activity, View container) {
        this.activity = activity;
        api = new RegisterApi(this);

        // 加载地区数据
        loadRegions();

        initViews(container);
    }

    private void loadRegions() {
        regions = RegionRepository.getInstance().getAllRegions();
    }

    private void initViews(View container) {
        tipHelper = new TitleBar(activity, container);
        tipHelper.setTitle(activity.getResources().getString(R.string.jy_abroad_login_phone_register));

        // 头像
        avatar = container.findViewById(R.id.register_avatar);

        // Tabs
        phoneTab = container.findViewById(R.id.register_phone_tab);
        emailTab = container.findViewById(R.id.register_email_tab);
        tabIndicator = container.findViewById(R.id.register_tab_indicator);

        // 手机号部分
        phoneLayout = container.findViewById(R.id.register_phone_layout);
        phoneCodeInput = container.findViewById(R.id.register_phone_code_et);
        sendPhoneCodeButton = container.findViewById(R.id.register_send_phone_code_tv);
        nationCodeText = container.findViewById(R.id.register_nation_code_tv);
        phoneInput = container.findViewById(R.id.register_phone_et);
        // The phone and email inputs each get two watchers: inputWatcher refreshes the send-code
        // button, and a RegisterTextWatcher refreshes the submit button through checkInputs.
        phoneInput.addTextChangedListener(inputWatcher);
        passwordInput = container.findViewById(R.id.register_password_et);
        passwordInput.addTextChangedListener(new RegisterTextWatcher(phoneInput));
        phoneInput.addTextChangedListener(new RegisterTextWatcher(phoneInput));
        phoneCodeInput.addTextChangedListener(new RegisterTextWatcher(phoneInput));

        // 根据当前的地区码获取到地区名，初始化显示
        for (RegionBean regionBean : regions) {
            if (regionBean.nationCode.equals(nationCode)) {
                nationCodeLabel = regionBean.nationCodeText;
                nationCodeText.setText(nationCodeLabel);
                Logger.log("Coder", "nationCodeValue = " + nationCodeLabel);
                break;
            }
        }

        // 邮箱部分
        emailLayout = container.findViewById(R.id.register_email_layout);
        emailInput = container.findViewById(R.id.register_email_tv);
        emailInput.addTextChangedListener(inputWatcher);
        emailLabel = container.findViewById(R.id.register_email_et);
        emailPasswordInput = container.findViewById(R.id.register_email_password_et);
        sendEmailCodeButton = container.findViewById(R.id.register_send_email_code_tv);
        emailCodeInput = container.findViewById(R.id.register_email_code_et);
        emailInput.addTextChangedListener(new RegisterTextWatcher(phoneInput));
        emailPasswordInput.addTextChangedListener(new RegisterTextWatcher(phoneInput));
        emailCodeInput.addTextChangedListener(new RegisterTextWatcher(phoneInput));

        // 提交按钮
        submitButton = container.findViewById(R.id.register_submit);

        // 用户协议TextView
        agreementText = container.findViewById(R.id.register_agreement);
        setupAgreementText();

        // 设置事件监听
        phoneTab.setOnClickListener(this);
        emailTab.setOnClickListener(this);
        sendPhoneCodeButton.setOnClickListener(this);
        sendEmailCodeButton.setOnClickListener(this);
        nationCodeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // When a country is found, the callback overwrites the nation id, the code and the label,
        // building the label as short name, a space and the code.
        new CountryLocator().locateCountry(activity, new CountryLocator.CountryCallback() {
            @Override
            public void onCountryLocated(RegionBean region) {
                nationId = region.nid;
                Logger.log("Coder", "nid = " + nationId);
                Logger.log("Coder", "regionBean = " + region.toString());
                nationCode = region.nationCode;
                nationCodeLabel = region.shortName + " " + region.nationCode;
                nationCodeText.setText(nationCodeLabel);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_phone_tab) {
            switchMode(1);
        } else if (v.getId() == R.id.register_email_tab) {
            switchMode(0);
        } else if (v.getId() == R.id.register_nation_code_tv) {
            // The picker hands back a label and a value; the value becomes the nation code used
            // for sending, and the label is what is displayed.
            PickerDialogHelper pickerHelper = new PickerDialogHelper(activity, new PickerDialogHelper.OnTwoValueSelectedListener() {
                @Override
                public void onSelected(String label, String value) {
                    nationCodeLabel = label;
                    nationCode = value;
                    nationCodeText.setVisibility(View.VISIBLE);
                    nationCodeText.setText(label);
                }
            });

            // The current label is passed to the picker along with the full region list.
            pickerHelper.showRegionPicker(regions, R.string.jy_abroad_register_plus, nationCodeLabel);
        } else if (v.getId() == R.id.register_send_phone_code_tv) {
            // A phone code is never requested without a nation code; the empty check covers both
            // null and "".
            if (TextUtils.isEmpty(nationCode)) {
                Toast.makeText(activity, R.string.jy_abroad_nation_code_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // This event is recorded before the digit check, so it fires even when the number is
            // then rejected.
            AdjustEventTracker.trackEvent("1uot8u");
            account = phoneInput.getText().toString().trim();

            // isDigits is false for empty text or any non-digit, so "13800000000" is sent while
            // "+8613800000000" or "138 0000" (trim only strips the ends) shows the error dialog.
            if (NumberUtils.isDigits(account)) {
                api.sendVerifyCode(activity, 1, nationCode, account);
            } else {
                showToast(activity.getResources().getString(R.string.jy_abroad_find_pwd_phone_error));
            }
        } else if (v.getId() == R.id.register_send_email_code_tv) {
            if (emailCodeSent) {
                // 倒计时结束前不允许重复发送
                return;
            }
            // Email sends are not format-checked here and carry an empty nation code, which the
            // API ignores in mode 0.
            account = emailInput.getText().toString().trim();
            api.sendVerifyCode(activity, 0, "", account);
        } else if (v.getId() == R.id.register_submit) {
            AdjustEventTracker.trackEvent("ph7kae");
            if (mode == 1) {
                // 手机号注册

                account = phoneInput.getText().toString();
                password = passwordInput.getText().toString();
                validationCode = phoneCodeInput.getText().toString();

                // Combined with updateSubmitButton's limit of 1 to 15 characters, a submitted
                // password has 8 to 15 characters; "abc1234" (7) is refused here with a tip
                // dialog.
                if (password.length() < 8) {
                    showToast(activity.getResources().getString(R.string.jy_abroad_password_tips));
                    return;
                }

                api.checkVerifyCode(activity, 1, nationCode, account, validationCode, password);

            } else {
                // 邮箱注册
                account = emailInput.getText().toString();
                password = emailPasswordInput.getText().toString();
                validationCode = emailCodeInput.getText().toString();

                if (password.length() < 8) {
                    showToast(activity.getResources().getString(R.string.jy_abroad_password_tips));
                    return;
                }

                api.checkVerifyCode(activity, 0, "", account, validationCode, password);
            }
        }
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    /**
     * Both layouts are made visible, and then the old one slides out while the new one slides in
     * over 300 ms; a value other than 1 or 0 changes nothing but still runs checkInputs.
     */
    private void switchMode(int newMode) {
        if (newMode == 1) {
            mode = 1;
            // 选中手机
            phoneTab.setTextColor(ContextCompat.getColor(activity, R.color.ec_text_cyan));
            emailTab.setTextColor(ContextCompat.getColor(activity, R.color.ec_text_gray));
            tabIndicator.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_ec_register_tab_indicator));

            phoneLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.VISIBLE);

            AnimationPlayer.Composer outAni = AnimationPlayer.with(Techniques.SlideOutRight);
            outAni.repeat(0);
            outAni.duration(300L);
            outAni.playOn(emailLayout);
            AnimationPlayer.Composer inAni = AnimationPlayer.with(Techniques.SlideInLeft);
            inAni.repeat(0);
            inAni.duration(300L);
            inAni.playOn(phoneLayout);

            tipHelper.setTitle(activity.getResources().getString(R.string.jy_abroad_login_phone_register));
        } else if (newMode == 0) {
            mode = 0;
            // 选中邮箱
            phoneTab.setTextColor(ContextCompat.getColor(activity, R.color.ec_text_gray));
            emailTab.setTextColor(ContextCompat.getColor(activity, R.color.ec_text_cyan));
            tabIndicator.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_ec_register_tab_indicator_right));

            emailLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.VISIBLE);

            AnimationPlayer.Composer outAni = AnimationPlayer.with(Techniques.SlideOutLeft);
            outAni.repeat(0);
            outAni.duration(300L);
            outAni.playOn(phoneLayout);
            AnimationPlayer.Composer inAni = AnimationPlayer.with(Techniques.SlideInRight);
            inAni.repeat(0);
            inAni.duration(300L);
            inAni.playOn(emailLayout);
            tipHelper.setTitle(activity.getResources().getString(R.string.jy_abroad_login_email_register));
        }
        // The other tab's fields keep their text, so the submit state must be recomputed for the
        // tab now shown.
        checkInputs();
    }

    /**
     * Runs for 60000 ms and ticks each 1000 ms; the label shows whole seconds by integer division,
     * so 59500 ms left shows "59s".
     */
    private CountDownTimer phoneCountdown = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendPhoneCodeButton.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Clearing the flag lets checkPhone enable the button again on the next edit.
            phoneCodeSent = false;
            sendPhoneCodeButton.setEnabled(true);
            sendPhoneCodeButton.setText(R.string.jy_abroad_re_send_msg);
        }
    };

    private CountDownTimer emailCountdown = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendEmailCodeButton.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Clearing this flag lets the email send click go through again.
            emailCodeSent = false;
            sendEmailCodeButton.setEnabled(true);
            sendEmailCodeButton.setText(R.string.jy_abroad_re_send_msg);
        }
    };


    /**
     * Here type is a string resource id, not a mode; RegisterApi passes the invalid-token message.
     */
    @Override
    public void showStatus(int type) {
        activity.showToast(type, Toast.LENGTH_SHORT);
    }

    /**
     * Here type is the mode echoed by sendVerifyCode, and it selects which button is locked and
     * which countdown starts.
     */
    @Override
    public void showStatusWithMessage(int type, String msg) {
        activity.showToast(msg, Toast.LENGTH_SHORT);
        if (type == 1) {
            phoneCodeSent = true;
            sendPhoneCodeButton.setEnabled(false);
            phoneCountdown.start();
        } else if (type == 0) {
            emailCodeSent = true;
            sendEmailCodeButton.setEnabled(false);
            emailCountdown.start();
        }
    }

    /**
     * Besides returning whether the text is all digits, this enables or disables the phone send
     * button, keeping it disabled while a countdown runs.
     */
    public boolean checkPhone(String phone) {
        if (NumberUtils.isDigits(phone)) {
            if (!phoneCodeSent) {
                sendPhoneCodeButton.setEnabled(true);
            }
            return true;
        } else {
            sendPhoneCodeButton.setEnabled(false);
        }
        return false;
    }

    public void updateSubmitButton(String account, String code, String password) {
        if (mode == 1) {
            // 手机号模式
            if (checkPhone(account) && !TextUtils.isEmpty(code) && password.length() > 0 && password.length() < 16) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        } else if (mode == 0) {
            // 邮箱模式
            if (!StringUtils.isEmpty(account) && !TextUtils.isEmpty(code) && password.length() > 0 && password.length() < 16) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    }

    /**
     * Tied only to the phone and email inputs, it keeps the send-code button of the current tab in
     * step with the account text.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mode == 1) {
                // The code is re-derived from the shown label on each phone edit, so a picker
                // choice and the label stay consistent.
                nationCode = resolveNationCode();
                account = phoneInput.getText().toString().trim();
                checkPhone(account);
            } else if (mode == 0) {
                account = emailInput.getText().toString().trim();
                // This ignores emailCodeSent, so the button can be enabled during a countdown; the
                // click handler's flag check then blocks the send.
                if (!StringUtils.isEmpty(account)) {
                    sendEmailCodeButton.setEnabled(true);
                } else {
                    sendEmailCodeButton.setEnabled(false);
                }
            }
        }
    };

    @Override
    public void dismissLoading() {
        activity.dismissLoading();
    }


    /**
     * progress is the mode echoed by checkVerifyCode; the fields are re-read untrimmed, and only
     * the phone route carries the nation code and id.
     */
    @Override
    public void setProgress(int progress) {
        if (progress == 1) {
            account = phoneInput.getText().toString();
            password = passwordInput.getText().toString();
            validationCode = phoneCodeInput.getText().toString();

            RouteBuilder routeIntentBuilder = RouteIntentBuilder.create(RegisterInfoActivity.class);
            routeIntentBuilder.putExtra("account", account);
            routeIntentBuilder.putExtra("password", password);
            routeIntentBuilder.putExtra("validationCode", validationCode);
            routeIntentBuilder.putExtra("nationCode", nationCode);
            routeIntentBuilder.putExtra("nation_nid", nationId);
            // This extra tells RegisterInfoActivity which kind of account was verified, using the
            // same 1 and 0 as mode.
            routeIntentBuilder.putExtra("register_phone_or_email", 1);
            routeIntentBuilder.go(activity);
        } else if (progress == 0) {
            account = emailInput.getText().toString();
            password = emailPasswordInput.getText().toString();
            validationCode = emailCodeInput.getText().toString();

            RouteBuilder routeIntentBuilder = RouteIntentBuilder.create(RegisterInfoActivity.class);
            routeIntentBuilder.putExtra("account", account);
            routeIntentBuilder.putExtra("password", password);
            routeIntentBuilder.putExtra("validationCode", validationCode);
            routeIntentBuilder.putExtra("register_phone_or_email", 0);
            routeIntentBuilder.go(activity);
        }
    }

    @Override
    public void showToast(final String msg) {
        // Failures are shown as a cancelable message dialog 300 wide with one dismiss button, not
        // as a toast.
        MessageDialogBuilder builder = DialogFactory.createMessageDialog(activity);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButtonRes(R.string.jy_abroad_i_know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.showWithWidth(300);
    }

    /**
     * Takes the displayed label and, on the first region whose nationCodeText equals it, updates
     * nationCode; with no match the previous code is returned unchanged.
     */
    private String resolveNationCode() {
        nationCodeLabel = (String) nationCodeText.getText();
        for (RegionBean region : regions) {
            if (region.nationCodeText.equals(nationCodeLabel)) {
                nationCode = region.nationCode;
                break;
            }
        }
        return nationCode;
    }

    /**
     * Each instance runs checkInputs on every edit, whichever field it is attached to.
     */
    private class RegisterTextWatcher implements TextWatcher {
        private View anchor;

        private RegisterTextWatcher(View anchor) {
            this.anchor = anchor;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            checkInputs();
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Reads the current tab's three fields, trimmed, into the scratch fields before the submit
     * check; other modes leave everything unchanged.
     */
    private void checkInputs() {
        if (mode == 1) {
            account = phoneInput.getText().toString().trim();
            validationCode = phoneCodeInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();
            updateSubmitButton(account, validationCode, password);
        } else if (mode == 0) {
            account = emailInput.getText().toString().trim();
            validationCode = emailCodeInput.getText().toString().trim();
            password = emailPasswordInput.getText().toString().trim();
            updateSubmitButton(account, validationCode, password);
        }
    }

    /**
     * 设置用户协议
     */
    public void setupAgreementText() {
        // Builds one string from the lead-in text and the agreement text, and makes only the
        // second part clickable.
        String strRegisterAgreement = activity.getResources().getString(R.string.jy_abroad_register_agreement_before);
        String strAgreementContent = activity.getResources().getString(R.string.jy_abroad_register_agreement);
        SpannableString spannableString = new SpannableString(strRegisterAgreement + strAgreementContent);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#F8457F"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {

                // Tapping the link opens the LoginNewActivity route and closes the current
                // activity.
                RouteIntentBuilder.build("LoginNewActivity").go(activity);
                activity.finish();
            }
        };
        // The span covers the agreement part only; with a 10-character lead-in and a 6-character
        // link, it spans [10, 16).
        spannableString.setSpan(clickableSpan, strRegisterAgreement.length(),
                strRegisterAgreement.length() + strAgreementContent.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the press tint, and append keeps any text already in the
        // view.
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.append(spannableString);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
