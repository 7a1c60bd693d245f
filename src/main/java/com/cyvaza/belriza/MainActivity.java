/*
 * Runs the app's home screen: a bottom bar with four tab fragments, the login flow that must
 * finish before those tabs appear, and a broadcast receiver that turns chat and socket events into
 * local database updates and new broadcasts. onCreate sizes the status bar spacer and calls
 * initComponents. initComponents registers ActionReceiver, creates the fragment list, bottom bar
 * and login helpers, then calls checkLoginStatus. That either logs in with stored credentials or
 * opens the register guide, whose result comes back through onActivityResult. hideLoading, which
 * onNewIntent also reaches when an intent carries login_status true, adds the tabs, starts the
 * socket service and uploads push, location and Adjust data. Every logout path ends in
 * clearSessionAndExit, which removes the fragments held in the fragments list and returns to
 * SplashActivity.
 */
package com.cyvaza.belriza;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syvelio.ui.chat.config2.ExpressionConfig;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.cyvaza.belriza.callbacks.LoadingView;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.config.ConfigFlags;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.data.db.bean.ReminderMessageBean;
import com.cyvaza.belriza.jya_framework.logout.LogoutPresenter;
import com.cyvaza.belriza.jya_framework.logout.LogoutView;
import com.cyvaza.belriza.jya_framework.feature.push.PushSwitchManager;
import com.cyvaza.belriza.jya_framework.im.NioSocketService;
import com.cyvaza.belriza.jya_framework.im.SocketMessage;
import com.cyvaza.belriza.jya_framework.im.SocketSendTask;
import com.cyvaza.belriza.jya_framework.location.Coordinates;
import com.cyvaza.belriza.jya_framework.location.LocationHelper;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.sockets.protocols.CyvaZaRemindDynamicProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.OfflineMsgProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.ProfileHBProtocol;
import com.cyvaza.belriza.jya_framework.sockets.protocols.RequestChatProfileProtocol;
import com.cyvaza.belriza.jya_framework.sockets.request.ChatMsgInfoRequest;
import com.cyvaza.belriza.jya_framework.sockets.request.ChatProfileRequest;
import com.cyvaza.belriza.jya_framework.database.UserDatabaseHelper;
import com.cyvaza.belriza.jya_framework.database.dao.ChatInfoDao;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_framework.database.dao.ReminderMessageDao;
import com.cyvaza.belriza.jya_framework.utils.BroadcastUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_message.conversation.ConversationSyncHelper;
import com.cyvaza.belriza.login.LoginPresenterView;
import com.cyvaza.belriza.login.ThirdPartyLogin;
import com.cyvaza.belriza.loginui.HomeTabRouter;
import com.cyvaza.belriza.loginui.LoginRequest;
import com.cyvaza.belriza.register.RegisterGuideActivity;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;
import com.roughike.bottombar.OnTabSelectListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xml.sax.SAXException;

import syvelio.app.base.util.StatusBarUtils;
import syvelio.mage.net.request.HttpRequest;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.page.PageManager;
import syvelio.mage.service.ServiceManager;
import syvelio.mage.util.DensityUtils;
import syvelio.mage.util.StringUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * app主页面
 */
public class MainActivity extends BaseActivity
        implements
        OnTabSelectListener,
        LoginPresenterView,
        LogoutView,
        LoadingView {

    // 根据页面编码取得对应Fragment的类名
    private String translate(String code) {
        // Looks the page code up in the PageManager registry and returns a fragment class name.
        // addTabs and onTabSelected pass that name to showFragment, which creates the fragment
        // from it.
        return PageManager.getInstance().findPage(code).getClassName();
    }

    // 已添加的Fragment
    private List<Fragment> fragments;
    // 底部条
    private BottomBar bottomBar;
    /**
     * Registered in initComponents and unregistered in onDestroy. The null check there covers a
     * destroy that happens before registration.
     */
    private ActionReceiver receiver;

    /**
     * Its height is set to the status bar height in onCreate. onTabSelected hides it only while
     * the profile tab is shown.
     */
    private View statusBarSpacer;

    // 防止退出的时候跳出两个toast提示的标志
    private boolean exitPending = false;
    /**
     * Clears exitPending when message 10 arrives. onBackPressed posts that message 2000 ms after
     * the first back press, and onDestroy removes any that are still pending.
     */
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 10 is acted on. Any other code reaches super and leaves
            // exitPending unchanged.
            if (msg.what == 10) {
                exitPending = false;
            }
        }
    };

    // 第三方登录管理器
    private ThirdPartyLogin loginManager;
    // 账号登录助手
    private LoginRequest accountLoginHelper;
    // 针对用户会话的管理
    private HomeTabRouter userSessionManager;

    public String defaultTabId = "";

    // 开始执行登录准备跳转主页面的流程
    private void startLoginFlow() {
        // A new ThirdPartyLogin is created on every call. onActivityResult forwards results to its
        // Twitter client and onDestroy releases it, and both null-check it because it is only set
        // once this method has run.
        loginManager = new ThirdPartyLogin(this);
        // Types are compared against string literals with equals. A null or unknown type therefore
        // falls through to the final else and opens the register guide.
        String type = SharedPrefsHelper.getLoginType();  // 获取登录方式
        if ("0".equals(type)) { // 手机号登录
            String phone = SharedPrefsHelper.getAccount();
            String pwd = SharedPrefsHelper.getPassword();
            String areaCode = SharedPrefsHelper.getNationCode();
            // Phone login needs all three stored values. If any one is empty, no login is
            // attempted and the register guide opens instead.
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(pwd) && !StringUtils.isEmpty(areaCode)) {
                loginManager.login(areaCode, phone, pwd);
            } else {
                startRegisterGuide();
            }
        } else if ("1".equals(type)) { // FaceBook
            loginManager.loginWithFacebook();
        } else if ("2".equals(type)) {  // Google
            loginManager.loginWithGoogle(true);
        } else if ("4".equals(type)) {  // Twitter
            loginManager.loginWithTwitter();
        } else if ("3".equals(type)) {  // 邮箱
            String email = SharedPrefsHelper.getAccount();
            String pwd = SharedPrefsHelper.getPassword();
            // Relies on accountLoginHelper, which initComponents creates before it calls
            // checkLoginStatus. Calling this method before that point would find the field unset.
            accountLoginHelper.login(this, "", email, pwd, 0);
        } else {
            startRegisterGuide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the Twitter auth client first, whatever its request code, so a
        // Twitter login started by loginManager can finish. The register guide check comes after
        // that.
        super.onActivityResult(requestCode, resultCode, data);

        if (loginManager != null) {
            loginManager.getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);
        }

        // 10001 is the request code of startRegisterGuide. A 20001 result with login_status true
        // routes by scheme; false closes the activity; a null intent does nothing.
        if (requestCode == 10001
                && resultCode == 20001) {
            if (data != null) {
                boolean loginStatus = data.getBooleanExtra("login_status", false);
                if (loginStatus) {
                    userSessionManager.routeByScheme();
                } else {
                    finish();
                }
            }
        }
    }

    // 启动登录流程
    private void checkLoginStatus() {
        // With auto-login off, the register guide opens even when credentials are stored.
        boolean isAutoLogin = SharedPrefsHelper.isAutoLogin();  // 是否自动登录
        if (isAutoLogin) {
            startLoginFlow();
        } else {
            startRegisterGuide();
        }
    }

    /**
     * 初始化组件
     */
    private void initComponents() {
        // Created first because routeByScheme is called on it later, from hideLoading,
        // onActivityResult and onNewIntent.
        userSessionManager = new HomeTabRouter(this);
        // The expression data is loaded before the receiver is registered or any tab exists.
        loadExpressionData();

        Logger.log("MainActivity启动");
        // 注册广播
        IntentFilter filter = new IntentFilter();
        // Each action added here has a matching branch in ActionReceiver.onReceive. hideLoading
        // sends after.login itself to start the conversation sync.
        filter.addAction("com.cyvaza.abroad.action.after.login");
        filter.addAction("action_recharge_member_success");
        filter.addAction("com.cyvaza.re.action.chat_info");
        filter.addAction("com.cyvaza.re.action.uidofflinemsg");
        filter.addAction("com.cyvaza.re.action.requestprofile");
        filter.addAction("com.cyvaza.abroad.action.delete.conversation");
        filter.addAction("com.cyvaza.re.action.cyvaza.remind.dynamic");
        // These two actions carry the result of sending a chat message. The receiver uses them to
        // set the stored message's send status.
        filter.addAction("jychatmsg.jychatmsg.send.msg.success");
        filter.addAction("jychatmsg.jychatmsg.send.msg.fail");

        // update.messages and bottom.red.dot are also sent by this activity's own receiver
        // branches. The chat_info and profile branches feed badge updates back into the same
        // receiver this way.
        filter.addAction("com.cyvaza.abroad.message.update.messages");
        filter.addAction("com.cyvaza.abroad.action.bottom.red.dot");

        // 更多里面的消息通知
        filter.addAction("com.cyvaza.abroad.action.profile.gz");
        filter.addAction("com.cyvaza.abroad.action.profile.ck");
        filter.addAction("com.cyvaza.abroad.action.profile.xh");
        filter.addAction("com.cyvaza.abroad.action.profile.hb");

        // 接收器初始化并注册
        receiver = new ActionReceiver();
        // RECEIVER_NOT_EXPORTED stops broadcasts from other apps from reaching this receiver.
        // Broadcasts sent by this app are still delivered, on the main thread.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Fragment数组初始化
        fragments = new ArrayList<>();

        // 底部条初始化
        bottomBar = findViewById(R.id.bottomBar);
        // The bar and the fragments list are set up before checkLoginStatus runs, because
        // hideLoading, the post-login step, adds to fragments and reads bottomBar when it sets
        // badges.
        bottomBar.setOnTabSelectListener(this);

        // 登录组件初始化
        accountLoginHelper = new LoginRequest(this);

        // 检查登录状态
        checkLoginStatus();
    }

    // 清空当前会话，回到引导页面开始重新登录注册
    private void clearSessionAndExit() {
        // Removes only the fragments recorded in the fragments list. commitAllowingStateLoss lets
        // this run after state has been saved. executePendingTransactions applies the removal
        // immediately, before the user cache is cleared and the database is closed.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        // 清除用户缓存
        UserSession.clearUser();
        // The cached user is cleared and then the uid is set to an empty string. Auto-login is
        // turned off next, so the following start goes to the register guide rather than a silent
        // login.
        UserSession.setUid("");
        // 退出系统登录流程
        SharedPrefsHelper.setAutoLogin(false);
        // 停止长连接服务
        ServiceManager.stop("NioSocketService", MainActivity.this);
        // 关闭数据库
        UserDatabaseHelper.getInstance().close();
        // 结束当前的页面，回到引导页回去
        RouteIntentBuilder.build("SplashActivity")
                .go(MainActivity.this);
        // SplashActivity is started before this activity finishes, so it becomes the visible
        // screen.
        MainActivity.this.finish();
    }


    /**
     * 加入底部菜单选项
     */
    private void addTabs() {
        // Shows each tab fragment in turn, which creates and adds all four at once. showFragment
        // hides every other fragment each time, so the last call leaves the match page (100100) as
        // the visible one.
        showFragment(translate("120100"), "message");
        showFragment(translate("100300"), "dynamics");
        showFragment(translate("130000"), "setting");
        showFragment(translate("100100"), "match");
    }

    /**
     * Maps page codes to bar positions: 100100 to 0, 120100 to 1, 100300 to 2 and 130000 to 3. An
     * empty or unknown code leaves the selected tab unchanged. For example, 120100 selects the
     * message tab at position 1.
     */
    public void selectTab(String goCode) {
        if (!StringUtils.isEmpty(goCode)) {
            if (goCode.equals("100100")) {
                bottomBar.selectTabAtPosition(0);
            } else if (goCode.equals("120100")) {
                bottomBar.selectTabAtPosition(1);
            } else if (goCode.equals("100300")) {
                bottomBar.selectTabAtPosition(2);
            } else if (goCode.equals("130000")) {
                bottomBar.selectTabAtPosition(3);
            }
        }
    }

    /**
     * 读取表情文件
     */
    public void loadExpressionData() {

        // 加载表情数据
        try {

            // Only the expression set named InputExpressions is loaded. A read failure or any of
            // the parser failures is printed and ignored, and the activity carries on without the
            // expressions.
            ExpressionConfig.getInstance().loadFiltered(
                    getActivity(),
                    new String[]{"InputExpressions"}
            );

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

    }

    /**
     * Left empty, so nothing is shown while loading.
     */
    @Override
    public void needShowLoading() {

    }

    /**
     * Can run more than once, for example from onNewIntent. showFragment finds fragments by tag,
     * so a repeated addTabs reuses the existing ones instead of adding duplicates.
     */
    @Override
    public void hideLoading() {

        // 添加底部导航栏
        addTabs();

        // Runs after addTabs, so all four tab fragments exist before routing starts.
        userSessionManager.routeByScheme();

        // 同步会话列表
        sendBroadcast(new Intent("com.cyvaza.abroad.action.after.login"));

        // 检查Google Play服务是否可用
        GoogleApiAvailability api = new GoogleApiAvailability();
        // Only a failed availability task shows a toast. A successful one does nothing.
        api.makeGooglePlayServicesAvailable(this).addOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete(@NonNull Task task) {
                if (!task.isSuccessful()) {
                    Toast.makeText(MainActivity.this, "请安装或者更新Google Play服务", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 在成功登录服务器之后，获取FCM推送token并上传
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // A failed token fetch is logged and nothing is stored. An empty token is
                        // also dropped, so setGooglePushId and submitSettings only ever receive a
                        // non-empty token.
                        if (!task.isSuccessful()) {
                            Log.w("MainActivity", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        if (StringUtils.isEmpty(token)) {
                            return;
                        }
                        Logger.logWithTag("firebase", token);
                        SharedPrefsHelper.setGooglePushId(token);
                        new PushSwitchManager(null).submitSettings(MainActivity.this, token);
                    }
                });

        // 注册Service类
        ServiceManager.register(
                "NioSocketService",
                NioSocketService.class
        );

        // 启动用户聊天用户长连接网络
        ServiceManager.start(
                "NioSocketService",
                MainActivity.this
        );

        // 通知已经登录成功
        Intent intent_login = new Intent("action_login_status");
        // Sent through LocalBroadcastManager, unlike the global broadcasts in this class. Only
        // receivers registered with that manager in this process get it.
        intent_login.putExtra("login_status", true);
        LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent_login);

        // 经纬度上传
        Coordinates co = LocationHelper.getInstance().getCoordinates();
        // Uploads the location only when LocationHelper already holds coordinates. With no
        // coordinates, nothing is uploaded on this run.
        if (co != null) {
            uploadLocation(co.getLatitude(), co.getLongitude());
        }

        // 上传 Adjust adid
        uploadAdjustAdid(SharedPrefsHelper.getAdjustId(), SharedPrefsHelper.getGpsAdid());

        // The profile dot shows when any one of the four stored flags is true. ActionReceiver's
        // bottom.red.dot branch repeats the same check whenever a flag changes.
        if ((SharedPrefsHelper.getWhoLookMe()
                || SharedPrefsHelper.getWhoLikeMe()
                || SharedPrefsHelper.getWhoFollowMe()
                || SharedPrefsHelper.getRedPacket())) {
            /**
             * 缓存中有红点提示（不管谁看我、谁喜欢我、谁关注我和见面红包中任何一个有推送未阅读的情况下都显示此提示点）
             */
            setProfileBadgeVisible(true);
        } else {
            setProfileBadgeVisible(false);
        }


    }


    /**
     * onActivityResult matches request code 10001. Token expiry, showMessage, failed or missing
     * credentials and a disabled auto-login all lead here.
     */
    public void startRegisterGuide() {
        Intent intent = new Intent(this, RegisterGuideActivity.class);
        startActivityForResult(intent, 10001);
    }

    /**
     * 点击底部导航
     */
    @Override
    public void onTabSelected(@IdRes int itemId) {
        // Each branch stores the tab index in the static ChatInfo.DESKTOP_TAP_POSITION and shows
        // the fragment for the matching page code. The indices match the positions used in
        // selectTab.
        if (itemId == R.id.event_main_match) {
            ChatInfo.DESKTOP_TAP_POSITION = 0;
            showFragment(
                    translate("100100"),
                    "match"
            );
        } else if (itemId == R.id.event_main_message) {
            ChatInfo.DESKTOP_TAP_POSITION = 1;
            // The message fragment appears 150 ms later. The value is emitted on an io thread,
            // delayed, then delivered on the main thread, where showFragment's fragment
            // transaction has to run.
            Observable.just("gg").subscribeOn(Schedulers.io()).delay(150, TimeUnit.MILLISECONDS).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    showFragment(
                            translate("120100"),
                            "message"
                    );
                }
            });
        } else if (itemId == R.id.event_main_moments) {
            ChatInfo.DESKTOP_TAP_POSITION = 2;
            showFragment(
                    translate("100300"),
                    "dynamics"
            );
        } else if (itemId == R.id.event_main_profile) {
            ChatInfo.DESKTOP_TAP_POSITION = 3;
            showFragment(
                    translate("130000"),
                    "setting"
            );
        }

        // 隐藏个人页面状态栏的遮挡视图，让个人页面头部自动填充状态栏
        if (itemId == R.id.event_main_profile) {
            // This spacer update runs right away. For the delayed message tab, the spacer is
            // therefore already visible before its fragment appears.
            statusBarSpacer.setVisibility(View.GONE);
        } else {
            statusBarSpacer.setVisibility(View.VISIBLE);
        }

    }

    // 底部红点消息处理
    public void setProfileBadgeVisible(boolean visible) {
        // The profile badge is on the "me" tab at index 3 (see selectTab). An empty 8dp badge
        // shows a bare dot instead of a number.
        if (bottomBar != null && bottomBar.getTabCount() > 3) {
            BottomBarTab tab = bottomBar.getTabAtPosition(3);
            tab.setBadgeBackgroundColor(Color.RED);
            tab.setBadgeHidesWhenActive(false);
            if (visible) {
                // 8 dp is converted to pixels for the screen's density and used for both width and
                // height, so the empty badge text leaves a small square dot.
                int width = DensityUtils.dpToPx(this, 8.0F);
                TextView textView = tab.getBottomBarBadge();
                textView.setWidth(width);
                textView.setHeight(width);
                textView.setText("");
            } else {
                // Hiding sets the count to 0 and does not undo the size set in the visible branch.
                tab.setBadgeCount(0);
            }

        }
    }

    /**
     * 显示消息的未处理数字
     *
     * @param unReadNum 未处理数
     */
    public void setMessageBadgeCount(int unReadNum) {
        // The message tab is position 1. The tab count check skips the call while the bar has
        // fewer than two tabs.
        if (bottomBar != null && bottomBar.getTabCount() > 1) {
            BottomBarTab tab = bottomBar.getTabAtPosition(1);
            tab.setBadgeBackgroundColor(Color.RED);
            tab.setBadgeHidesWhenActive(false);
            // Counts above 99 are written as text. For example, 150 shows 99+ while 42 goes
            // through setBadgeCount and shows 42.
            if (unReadNum > 99) {
                tab.getBottomBarBadge().setText("99+");

            } else {
                tab.setBadgeCount(unReadNum);
            }

        }
    }

    /**
     * 登出
     */
    @Override
    public void onLogoutSuccess(String jsonString) {
        // A server logout that succeeds takes the same teardown path as the forced logout event.
        clearSessionAndExit();
    }

    @Override
    public void onKeyboardOffset(int offset) {

    }

    @Override
    public void onLoginTokenInvalid() {
        // Tells the user why with a short toast, then sends them to the register guide to log in
        // again.
        showToast(R.string.login_after_changes_content, Toast.LENGTH_SHORT);
        startRegisterGuide();
    }

    /**
     * The message text is not shown. Any message ends in the register guide.
     */
    @Override
    public void showMessage(String message) {
        // 直接跳转到登录页面
        startRegisterGuide();
    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void onBackPressed() {
        // The first press sets exitPending, shows a toast and schedules message 10 for 2000 ms
        // later. A second press within that window finishes the activity. A press after the window
        // starts the cycle again.
        if (exitPending) {
            finish();
        } else {
            exitPending = true;
            Toast.makeText(getApplicationContext(), R.string.exit_prompt, Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(10, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 状态栏遮挡视图自动填充状态栏高度
        statusBarSpacer = findViewById(R.id.status_bar_spacer);
        RelativeLayout.LayoutParams spacerParams = (RelativeLayout.LayoutParams) statusBarSpacer.getLayoutParams();
        // The spacer height becomes the status bar height, so the content below starts under the
        // status bar. The profile tab hides the spacer to let its header fill that area.
        spacerParams.height = StatusBarUtils.getStatusBarHeight(this);

        // EventBus注册
        EventBus.getDefault().register(this);

        // 组件初始化
        initComponents();

        // Runs after initComponents, so the status bar is made transparent once the views and the
        // receiver are set up.
        StatusBarUtils.setTransparent(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 移除广播接受器
        if (receiver != null) {
            // Unregistered only if initComponents created it, which the null check guards.
            unregisterReceiver(receiver);
        }

        // 删除退出键监听的队列
        exitHandler.removeMessages(10);

        if (loginManager != null) {
            // Releases the third-party login manager. It is null when startLoginFlow never ran,
            // for example when auto-login was off.
            loginManager.onDestroy();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one the
        // activity was started with.
        setIntent(intent);
        if (intent != null) {

            boolean loginStatus = intent.getBooleanExtra("login_status", false);
            // ConfigFlags.isEnabled is overwritten on every new intent and becomes false when
            // register_source is missing.
            ConfigFlags.isEnabled = intent.getBooleanExtra("register_source", false);

            // Three cases. With login_status true, hideLoading builds the home screen. With it
            // false and no user logged in, the login flow runs again. With it false and a user
            // already logged in, only routeByScheme runs.
            if (loginStatus) {
                hideLoading();
            } else if (!UserSession.isLoggedIn()) {
                checkLoginStatus();
            } else {
                userSessionManager.routeByScheme();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The framework only calls this method with a non-null bundle, so toString is called
        // directly.
        Log.i("JYA", "-------------------onRestoreInstanceState === " + savedInstanceState.toString());
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super is not called, so the framework saves no view or fragment state into outState. The
        // MissingSuperCall suppression above covers that.
        Log.i("JYA", "-------------------onSaveInstanceState === " + outState.toString());
    }

    /**
     * 强制登出
     */
    @Subscriber(tag = "com.cyvaza.abroad.user.logout")
    public void onUserLogout(String data) {
        // Runs for events posted with this tag. The String payload is not read, and teardown
        // happens with no server call.
        clearSessionAndExit();
    }

    /**
     * Refresh Token登出
     */
    @Subscriber(tag = "com.cyvaza.abroad.refresh.token.logout")
    public void onRefreshTokenLogout(String data) {
        // Asks the server to log out first. The local teardown only follows through
        // onLogoutSuccess.
        new LogoutPresenter(this).logout();
    }

    /**
     * 显示指定的Fragment，未添加时先创建并加入，其余Fragment全部隐藏
     */
    private void showFragment(String className, String tag) {
        // A fragment is looked up by tag before one is created, so each tag gets one fragment.
        // Every fragment the manager holds, not only those in the list, is hidden except the
        // target. commitNow applies this synchronously, so the next lookup by tag finds the new
        // fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            // Created by reflection from the class name. New fragments are also recorded in
            // fragments so clearSessionAndExit can remove them.
            fragment = Fragment.instantiate(this, className);
            transaction.add(R.id.fragment_container, fragment, tag);
            fragments.add(fragment);
        }
        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment other : getSupportFragmentManager().getFragments()) {
                if (!other.equals(fragment)) {
                    transaction.hide(other);
                }
            }
        }
        transaction.show(fragment);
        transaction.commitNow();
    }

    /**
     * 广播通知接收器
     */
    private class ActionReceiver extends BroadcastReceiver {

        /**
         * Chooses a branch from the action string. Most branches update ConversationDao,
         * ChatInfoDao or the stored flags and then send notify broadcasts for the screens. It runs
         * on the main thread, so the database calls here do too.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.cyvaza.abroad.action.after.login".equals(action)) {

                // 收到这个消息之后，请求会话列表数据
                ConversationSyncHelper synchonizer = new ConversationSyncHelper(MainActivity.this);
                // Started by the after.login broadcast that hideLoading sends, which fetches the
                // unread count once a login succeeds.
                synchonizer.fetchUnreadCount(MainActivity.this);

            } else if ("action_recharge_member_success".equals(action)) {

                Logger.logWithTag("Coder", "MainActivity.ACTION_RECHARGE_MEMBER_SUCCESS");

                // 更新已解锁消息
                ChatInfoDao chatInfoDao = ChatInfoDao.getInstance();
                // Every locked message is unlocked and saved, and each one is announced with its
                // own unlock.chatinfo broadcast.
                List<ChatInfo> chatInfoList = chatInfoDao.getLockedMessages();
                for (int i = 0; i < chatInfoList.size(); i++) {
                    ChatInfo chatInfo = chatInfoList.get(i);
                    chatInfo.isLock = false;
                    chatInfoDao.update(chatInfo);

                    Intent unlockMsgIntent = new Intent("com.cyvaza.abroad.action.unlock.chatinfo");
                    unlockMsgIntent.putExtra("chatInfo", chatInfo);
                    BroadcastUtil.sendGlobalBroadcast(unlockMsgIntent);
                }

                List<String> uidList = new ArrayList<>();
                // 更新会话list并通知UI层
                ConversationDao conversationDao = ConversationDao.getInstance();
                // Every conversation, locked or not, is marked unlocked, saved and announced. Its
                // uid is collected for the socket request below.
                List<Conversation> conversationList = conversationDao.getAllSorted();
                for (int i = 0; i < conversationList.size(); i++) {
                    Conversation conversation = conversationList.get(i);
                    conversation.isLock = false;
                    conversationDao.update(conversation);
                    // 需要解锁的uid
                    uidList.add(conversation.uid);

                    Intent unlockIntent = new Intent("com.cyvaza.abroad.action.unlock.conversation");
                    unlockIntent.putExtra("conversation", conversation);
                    BroadcastUtil.sendGlobalBroadcast(unlockIntent);
                }

                // 发送socket请求解锁用户的照片和昵称
                ChatProfileRequest request = new ChatProfileRequest();
                // All collected uids go in a single request. With no conversations the list is
                // empty and the request is still built and sent.
                request.setUidsAndUnlock(uidList, 0);
                // 发送请求
                SocketMessage message = new SocketMessage(MainActivity.this, request.toJsonString());
                SocketSendTask sendTask = new SocketSendTask(message);
                // The request goes through the NioSocketService registered and started in
                // hideLoading.
                ServiceManager.execute("NioSocketService", MainActivity.this, sendTask);

            } else if ("com.cyvaza.re.action.chat_info".equals(action)) {

                Logger.logWithTag("Coder", "MainActivity.BroadcastAction.ACTION_CHAT");

                if (intent.hasExtra("protocol")) {
                    ChatInfo chatInfo = (ChatInfo) intent.getSerializableExtra("protocol");
                    // 根据消息的isStorage字段判断是否需要记录当前消息
                    if (chatInfo.isStorage) {
                        // 本地有这个会话记录就更新会话，没有就插入一条

                        // 同步更新会话列表
                        ConversationDao conversationDao = ConversationDao.getInstance();
                        // An outgoing message (ack 1) is filed under the receiver tuid, and any
                        // other under the sender fuid. So a message from A to B is filed under B
                        // on A's side and under A on B's side.
                        String conversationId = (chatInfo.ack == 1 ? chatInfo.tuid : chatInfo.fuid);
                        Conversation conversation = conversationDao.getByUid(conversationId);
                        if (conversation == null) {
                            conversation = new Conversation();
                            conversation.uid = conversationId;
                            conversation.itemType = Conversation.CONVERSATION_ITEM_TYPE_COMMON;
                            conversation.isLock = chatInfo.isLock;
                            conversation.avatar = chatInfo.avatar;
                            // A new conversation starts at 0 unread when it was opened by an
                            // outgoing message, and at 1 when it was opened by an incoming one.
                            conversation.unReadNum = chatInfo.ack == 1 ? 0 : 1;
                            // New conversations start as VIP, with an empty nationality, and take
                            // their lock state from the message.
                            conversation.isVip = true;
                            conversation.nickname = chatInfo.nickname;
                            conversation.content = chatInfo.content;
                            conversation.msgtype = chatInfo.type;
                            // Integer division by 1000 drops the remainder. For example, a
                            // dateline of 12345 is stored as time 12.
                            conversation.time = chatInfo.dateline / 1000;
                            conversation.nationality = "";
                            conversationDao.insert(conversation);
                        } else {
                            // An empty nickname on the message keeps the stored one. The content,
                            // time and type are always replaced.
                            if (!StringUtils.isEmpty(chatInfo.nickname)) {
                                conversation.nickname = chatInfo.nickname;
                            }
                            conversation.content = chatInfo.content;
                            conversation.time = chatInfo.dateline / 1000;
                            conversation.msgtype = chatInfo.type;
                            // Outgoing messages leave the unread count as it is, while incoming
                            // ones add 1. For example, 3 stays 3 for a sent message and becomes 4
                            // for a received one.
                            conversation.unReadNum = (chatInfo.ack == 1 ? conversation.unReadNum : conversation.unReadNum + 1);
                            conversationDao.update(conversation);
                        }

                        // 发出消息，会话列表修改
                        Intent conversationIntent = new Intent("com.cyvaza.abroad.action.notify.conversation");
                        conversationIntent.putExtra("conversation", conversation);
                        BroadcastUtil.sendGlobalBroadcast(conversationIntent);
                    }

                    // 满足存储条件的聊天消息会被记录到本地数据库中
                    if (chatInfo.isStorage) {
                        // Only messages marked for storage are saved, after their conversation has
                        // been updated. The notify broadcast below goes out for every message.
                        ChatInfoDao.getInstance().saveMessage(chatInfo);
                    }

                    // 发出消息，聊天信息修改
                    Intent chatInfoIntent = new Intent("com.cyvaza.abroad.action.notify.chatinfo");
                    chatInfoIntent.putExtra("chatInfo", chatInfo);
                    BroadcastUtil.sendGlobalBroadcast(chatInfoIntent);

                    // Every unread message, stored or not, increments the saved unread total and
                    // broadcasts it as update.messages. That action sets the message tab badge
                    // through setMessageBadgeCount.
                    if (!chatInfo.isRead) {
                        Intent message = new Intent();
                        message.setAction("com.cyvaza.abroad.message.update.messages");
                        int num = SharedPrefsHelper.getUnreadNum();
                        num++;
                        SharedPrefsHelper.setUnreadNum(num);
                        message.putExtra("number", num);
                        Logger.logWithTag("tag_chat", "更新未读数（来源：收到Socket）= " + num);
                        sendBroadcast(message);
                    }
                }
            } else if ("com.cyvaza.abroad.action.delete.conversation".equals(action)) {
                Logger.logWithTag("Coder", "MainActivity.BroadcastAction.ACTION_DELETE_CONVERSATION");

                if (intent.hasExtra("response")) {

                    // The response is the server's reply to the delete. The to extra lists the
                    // uids that were deleted.
                    String response = intent.getStringExtra("response");

                    Logger.logWithTag("Coder", "MainActivity.BroadcastAction.ACTION_DELETE_CONVERSATION.response=" + response);

                    try {

                        JSONObject jo = new JSONObject(response);

                        // Success is only a retcode of 1. A missing retcode reads as 0 through
                        // optInt and takes the failure path.
                        if (jo.optInt("retcode") == 1) {

                            String toList = intent.getStringExtra("to");
                            // The to extra is a comma-separated uid list. For example, "a,b"
                            // removes two conversations and, by gid, their messages.
                            List<String> uidList = Arrays.asList(toList.split(","));
                            // 删除会话标记
                            ConversationDao conversationDao = ConversationDao.getInstance();
                            // 删除消息
                            ChatInfoDao chatInfoDao = ChatInfoDao.getInstance();
                            for (int i = 0; i < uidList.size(); i++) {
                                // 删除会话
                                conversationDao.deleteByUid(uidList.get(i));
                                // 删除消息
                                chatInfoDao.deleteByGid(uidList.get(i));
                            }

                            // 通知界面
                            Intent delSuccess = new Intent("com.cyvaza.abroad.action.notify.del.conversation.success");
                            BroadcastUtil.sendGlobalBroadcast(delSuccess);
                        } else {
                            Intent delSuccess = new Intent("com.cyvaza.abroad.action.notify.del.conversation.fail");
                            BroadcastUtil.sendGlobalBroadcast(delSuccess);
                            // Alongside the failure broadcast, the server's msg text is shown as a
                            // toast.
                            Toast.makeText(MainActivity.this, jo.optString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {

                        e.printStackTrace();

                    }

                }

            } else if ("com.cyvaza.re.action.cyvaza.remind.dynamic".equals(action)) {

                Logger.logWithTag("Coder", "MainActivity.BroadcastAction.ACTION_CYVAZA_REMIND_DYNAMIC");

                if (intent.hasExtra("protocol")) {

                    CyvaZaRemindDynamicProtocol protocol = (CyvaZaRemindDynamicProtocol) intent.getSerializableExtra("protocol");
                    // The reminder is saved to its own table before the single reminder
                    // conversation is updated.
                    ReminderMessageBean reminderMessageBean = protocol.reminderMessage;

                    ReminderMessageDao.getInstance().insert(reminderMessageBean);

                    // 同步更新本地会话
                    ConversationDao conversationDao = ConversationDao.getInstance();
                    // There is only one reminder conversation, found by item type rather than uid.
                    // The first reminder creates it with 1 unread, and each later one adds 1.
                    Conversation conversation = conversationDao.getByItemType(Conversation.CONVERSATION_ITEM_TYPE_REMINDER);
                    if (conversation == null) {
                        conversation = new Conversation();
                        conversation.uid = String.valueOf(reminderMessageBean.uid);
                        conversation.itemType = Conversation.CONVERSATION_ITEM_TYPE_REMINDER;
                        conversation.isLock = false;
                        conversation.avatar = reminderMessageBean.columnAvatar;
                        conversation.unReadNum = 1;
                        conversation.isVip = true;
                        conversation.nickname = MainActivity.this.getString(R.string.remind_msg_name);
                        conversation.content = reminderMessageBean.content;
                        conversation.msgtype = 0;
                        // ctime is stored as it arrives, with no division, unlike the chat
                        // dateline.
                        conversation.time = reminderMessageBean.ctime;
                        conversation.nationality = "";
                        conversationDao.insert(conversation);
                    } else {
                        conversation.content = reminderMessageBean.content;
                        conversation.time = reminderMessageBean.ctime;
                        conversation.unReadNum++;
                        conversationDao.update(conversation);
                    }

                    Intent conversationIntent = new Intent("com.cyvaza.abroad.action.notify.conversation");
                    conversationIntent.putExtra("conversation", conversation);
                    BroadcastUtil.sendGlobalBroadcast(conversationIntent);
                }
            } else if ("jychatmsg.jychatmsg.send.msg.fail".equals(action)) {
                // Both send result branches set ack to 1 on the request's ChatInfo and differ only
                // in code (-1 here, 1 on success) and in the status they store. The stored row is
                // found by gid and insk, converted to a string. If no row matches, only the
                // broadcast goes out.
                ChatMsgInfoRequest newRequest = (ChatMsgInfoRequest) intent.getSerializableExtra("result");
                ChatInfo sendInfo = newRequest.getInfo();
                sendInfo.ack = 1;
                sendInfo.code = -1;
                ChatInfoDao chatInfoDao = ChatInfoDao.getInstance();
                ChatInfo chatInfoInDb = chatInfoDao.getMessageByInsk(sendInfo.gid, sendInfo.insk + "");
                if (chatInfoInDb != null) {
                    // 设置为发送失败
                    chatInfoInDb.sendStatus = ChatInfo.STATUS_ERROR;
                    chatInfoDao.update(chatInfoInDb);
                }

                Intent chatInfoIntent = new Intent("com.cyvaza.abroad.action.notify.chatinfo");
                chatInfoIntent.putExtra("chatInfo", sendInfo);
                BroadcastUtil.sendGlobalBroadcast(chatInfoIntent);

            } else if ("jychatmsg.jychatmsg.send.msg.success".equals(action)) {

                // Same steps as the fail branch, but with code 1 and STATUS_SUCCESS.
                ChatMsgInfoRequest newRequest = (ChatMsgInfoRequest) intent.getSerializableExtra("result");
                ChatInfo sendInfo = newRequest.getInfo();
                sendInfo.ack = 1;
                sendInfo.code = 1;
                ChatInfoDao chatInfoDao = ChatInfoDao.getInstance();
                ChatInfo chatInfoInDb = chatInfoDao.getMessageByInsk(sendInfo.gid, sendInfo.insk + "");
                if (chatInfoInDb != null) {
                    // 设置为发送成功
                    chatInfoInDb.sendStatus = ChatInfo.STATUS_SUCCESS;
                    chatInfoDao.update(chatInfoInDb);
                }

                Intent chatInfoIntent = new Intent("com.cyvaza.abroad.action.notify.chatinfo");
                chatInfoIntent.putExtra("chatInfo", sendInfo);
                BroadcastUtil.sendGlobalBroadcast(chatInfoIntent);

            } else if ("com.cyvaza.re.action.uidofflinemsg".equals(action)) {

                Logger.logWithTag("Coder", "MainActivity.BroadcastAction.ACTION_UIDOFFLINEMSG");

                if (intent.hasExtra("protocol")) {
                    OfflineMsgProtocol protocol = (OfflineMsgProtocol) intent.getSerializableExtra("protocol");
                    if (protocol != null) {
                        List<ChatInfo> chatInfoList = protocol.chatInfoList;
                        if (chatInfoList != null) {
                            // Offline messages are sorted by ChatInfo's natural order. Each one is
                            // then sent again as a chat_info broadcast, the action the chat_info
                            // branch above handles.
                            Collections.sort(chatInfoList);
                            for (int i = 0; i < chatInfoList.size(); i++) {
                                ChatInfo chatInfo = chatInfoList.get(i);
                                Intent intentDis = new Intent("com.cyvaza.re.action.chat_info");
                                intentDis.putExtra("protocol", chatInfo);

                                // 逐条作为聊天消息广播出去
                                BroadcastUtil.sendGlobalBroadcast(intentDis);
                            }
                        }
                    }
                }

            } else if ("com.cyvaza.re.action.requestprofile".equals(action)) {

                Logger.logWithTag("Coder", "MainActivity.BroadcastAction.ACTION_REQUEST_PROFILE");

                if (intent.hasExtra("protocol")) {
                    RequestChatProfileProtocol protocol = (RequestChatProfileProtocol) intent.getSerializableExtra("protocol");
                    if (protocol != null) {
                        List<ChatInfo> chatInfoList = protocol.chatInfoList;
                        if (chatInfoList != null) {
                            // Sorted the same way as offline messages, then sent one by one as
                            // chat_info broadcasts.
                            Collections.sort(chatInfoList);
                            for (int i = 0; i < chatInfoList.size(); i++) {
                                ChatInfo chatInfo = chatInfoList.get(i);
                                Intent intentDis = new Intent("com.cyvaza.re.action.chat_info");
                                intentDis.putExtra("protocol", chatInfo);
                                BroadcastUtil.sendGlobalBroadcast(intentDis);
                            }
                        }
                    }
                }
            } else if ("com.cyvaza.abroad.message.update.messages".equals(action)) {
                // A missing number extra reads as 0.
                setMessageBadgeCount(intent.getIntExtra("number", 0));
            } else if ("com.cyvaza.abroad.action.bottom.red.dot".equals(action)) {
                // 底部红点
                if ((SharedPrefsHelper.getWhoLookMe()
                        || SharedPrefsHelper.getWhoLikeMe()
                        || SharedPrefsHelper.getWhoFollowMe()
                        || SharedPrefsHelper.getRedPacket())) {
                    /**
                     * 缓存中有红点提示（不管谁看我、谁喜欢我、谁关注我和见面红包中任何一个有推送未阅读的情况下都显示此提示点）
                     */
                    setProfileBadgeVisible(true);
                } else {
                    setProfileBadgeVisible(false);
                }
            } else if ("com.cyvaza.abroad.action.profile.xh".equals(action)) {
                // 谁喜欢我
                if (!SharedPrefsHelper.getWhoLikeMe()) {
                    // The flag is set only once. While it stays true, repeats of this action do
                    // nothing. The go extra carries the page code for the who-likes-me page.
                    SharedPrefsHelper.setWhoLikeMe(true);
                    setProfileBadgeVisible(true);
                    Intent redIntent = new Intent("com.cyvaza.abroad.action.bottom.red.dot");
                    redIntent.putExtra("go", "100600");
                    sendBroadcast(redIntent);
                }
            } else if ("com.cyvaza.abroad.action.profile.gz".equals(action)) {
                // 谁关注我
                if (!SharedPrefsHelper.getWhoFollowMe()) {
                    // Same pattern for follows: set once, with page code 100800 in the go extra.
                    SharedPrefsHelper.setWhoFollowMe(true);
                    setProfileBadgeVisible(true);
                    Intent redIntent = new Intent("com.cyvaza.abroad.action.bottom.red.dot");
                    redIntent.putExtra("go", "100800");
                    sendBroadcast(redIntent);
                }
            } else if ("com.cyvaza.abroad.action.profile.ck".equals(action)) {
                // 谁看过我
                if (!SharedPrefsHelper.getWhoLookMe()) {
                    // Same pattern for views: set once, with page code 100500 in the go extra.
                    SharedPrefsHelper.setWhoLookMe(true);
                    setProfileBadgeVisible(true);
                    Intent redIntent = new Intent("com.cyvaza.abroad.action.bottom.red.dot");
                    redIntent.putExtra("go", "100500");
                    sendBroadcast(redIntent);
                }
            } else if ("com.cyvaza.abroad.action.profile.hb".equals(action)) {
                // 见面红包
                boolean isRed = intent.hasExtra("protocol");
                if (isRed) {
                    // A count above 0 sets the red packet flag, and 0 or less clears it. Unlike
                    // the other three actions, this one can turn its flag off, and the red.dot
                    // broadcast goes out either way.
                    int redPacket = ((ProfileHBProtocol) intent.getSerializableExtra("protocol")).unreadCount;
                    if (redPacket > 0) {
                        SharedPrefsHelper.setRedPacket(true);
                    } else {
                        SharedPrefsHelper.setRedPacket(false);
                    }
                    Intent redIntent = new Intent("com.cyvaza.abroad.action.bottom.red.dot");
                    redIntent.putExtra("go", "110400");
                    sendBroadcast(redIntent);
                }
            }

        }

    }


    /**
     * The coordinates are sent as a JSON string in the loc parameter, with lng before lat, along
     * with the stored token. The response is only logged.
     */
    private void uploadLocation(double latitude, double longitude) {
        PageRequest request = RequestFactory.post()
                .bind(this);

        JSONObject location = new JSONObject();
        // JSONObject.put throws JSONException for NaN or infinite values. In that case the
        // exception is printed and no request is sent.
        try {
            location.put("lng", longitude);
            location.put("lat", latitude);

            request.setRequestDesc("上传位置")
                    .setUrl(ApiUrls.api2IndexUrl)
                    .addParam("m", "foreign")
                    .addParam("c", "searchcommon")
                    .addParam("a", "submitgeoinfo")
                    .addParam("token", SharedPrefsHelper.getToken())
                    .addParam("loc", location.toString())
                    .send(new ResponseHandler() {
                        @Override
                        public void onResponse(HttpRequest request, String response) {
                            Logger.log("uploadLocation === " + response);
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the stored Adjust id and gps_adid, which may be empty, to the vipinfo endpoint. The
     * response is only logged.
     */
    private void uploadAdjustAdid(String adjustId, String gpsAdid) {
        PageRequest request = RequestFactory.post()
                .bind(this);

        // tz is the short display name of the default time zone, taken without daylight time.
        request.setRequestDesc("Adjust adid 上传")
                .setUrl(ApiUrls.apiIndexUrl)
                .addParam("m", "foreign")
                .addParam("c", "vipinfo")
                .addParam("a", "showinfo")
                .addParam("adjustid", adjustId)
                .addParam("gps_adid", gpsAdid)
                .addParam("tz", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
                .send(new ResponseHandler() {
                    @Override
                    public void onResponse(HttpRequest request, String response) {
                        Logger.logWithTag("upload adjust adid", response);
                    }
                });

    }
}
