/*
 * Landing screen for signing up. It shows three guide pages in a ViewPager with a circle
 * indicator, plus buttons for Facebook, Google and Twitter login, phone registration and the login
 * screen. ThirdPartyLogin reports back through the LoginView callbacks: hideLoading signals login
 * success and opens MainActivity, while showMessage and onLoginTokenInvalid show toasts. The
 * public startXxxRegister methods open RegisterInfoActivity with a register_type code and the
 * provider tokens. onActivityResult forwards sign-in results to the Twitter client, the Google
 * task parser and the Facebook CallbackManager. Leaving with back requires two presses within two
 * seconds.
 */
package com.cyvaza.belriza.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.cyvaza.belriza.MainActivity;
import com.cyvaza.belriza.R;
import com.cyvaza.belriza.jya_framework.base.BaseABActivity;
import com.cyvaza.belriza.jya_framework.tracking.AdjustEventTracker;
import com.cyvaza.belriza.login.LoginNewActivity;
import com.cyvaza.belriza.login.LoginView;
import com.cyvaza.belriza.login.ThirdPartyLogin;

import me.relex.circleindicator.CircleIndicator;

import org.simple.eventbus.EventBus;

public class RegisterGuideActivity extends BaseABActivity implements View.OnClickListener, LoginView
{
    // 预览图标题资源
    private int[] pageTitles;

    // 预览图片资源
    private int[] pageImages;

    // 介面控件
    private ImageView facebookButton;
    private ImageView googleButton;
    private ImageView twitterButton;
    private TextView registerButton;

    // 分页控件
    private ViewPager viewPager;
    //  第三方登入助手
    private ThirdPartyLogin loginHelper;
    // 标识符
    private boolean exitPending = false;
    // 延时接收器
    private Handler handler = new Handler()
    {
        // Message 1 is posted by onBackPressed with a 2000 ms delay; when it arrives, it closes
        // the window for a second back press.
        @Override
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);

            if (msg.what == 1)
            {
                exitPending = false;
            }
        }
    };

    /**
     * 初始化布局
     */
    private void initViews()
    {
        // 创建第三方登入助手
        loginHelper = new ThirdPartyLogin(this);
        // 设置界面
        loginHelper.setLoginView(this);

        facebookButton = findViewById(R.id.activity_register_button_facebook);
        googleButton = findViewById(R.id.activity_register_button_google);
        twitterButton = findViewById(R.id.activity_register_button_twitter);
        registerButton = findViewById(R.id.activity_register_button_register);

        TextView loginButton = findViewById(R.id.activity_register_login_button);


        // All five controls share this activity's onClick, which dispatches on the view id.
        facebookButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        // 获取到页面图片
        pageImages = new int[]{R.drawable.register_guide_1, R.drawable.register_guide_2, R.drawable.register_guide_3};
        // 获取到页面文字
        pageTitles = new int[]{R.string.register_guide_1, R.string.register_guide_2, R.string.register_guide_3};

        // 分页控件
        viewPager = findViewById(R.id.activity_register_view_pager);
        // The adapter reads pageImages and pageTitles, so both arrays must be assigned before
        // setAdapter. They must also have equal length, because the count comes from pageImages
        // while titles are indexed by the same position.
        viewPager.setAdapter(new GuidePagerAdapter());

        // 获取到页面指示器
        CircleIndicator indicator = findViewById(R.id.activity_register_indicator);
        // The indicator is bound after the adapter is set, so it follows this pager's pages.
        indicator.setViewPager(viewPager);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // 设置 StatusBar 背景
        setStatusBarColor(Color.WHITE);
        setTransparentStatusBar();

        // initViews creates loginHelper, which the click handlers and onActivityResult
        // dereference, so it must run during onCreate.
        initViews();

        // 注册 Eventbus 事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onKeyboardOffset(int position)
    {
    }

    /**
     * 登入成功事件
     */
    @Override
    public void hideLoading()
    {


        // Login success opens the main screen with login_status set to true. This activity is not
        // finished here.
        RouteBuilder routeBuilder = RouteIntentBuilder.create(MainActivity.class);
        routeBuilder.putExtra("login_status", true);
        routeBuilder.go(this);
    }

    /**
     * Twitter 注册
     */
    public void startTwitterRegister(String token, String secret)
    {

        RouteBuilder routeBuilder = RouteIntentBuilder.create(RegisterInfoActivity.class);
        // Type 4 marks a Twitter sign-up; RegisterInfoActivity reads twitter_token and
        // twitter_secret when register_type is 4.
        routeBuilder.putExtra("register_type", 4);
        routeBuilder.putExtra("twitter_token", token);
        routeBuilder.putExtra("twitter_secret", secret);
        routeBuilder.go(this);
    }

    /**
     * Facebook 注册
     */
    public void startFacebookRegister(String token)
    {
        RouteBuilder routeBuilder = RouteIntentBuilder.create(RegisterInfoActivity.class);
        // Type 1 marks a Facebook sign-up, and RegisterInfoActivity reads facebook_token for it.
        routeBuilder.putExtra("register_type", 1);
        routeBuilder.putExtra("facebook_token", token);
        routeBuilder.go(this);

    }

    /**
     * Google 注册
     */
    public void startGoogleRegister(String token)
    {
        RouteBuilder routeBuilder = RouteIntentBuilder.create(RegisterInfoActivity.class);
        // Type 2 marks a Google sign-up, and RegisterInfoActivity reads google_token for it.
        routeBuilder.putExtra("register_type", 2);
        routeBuilder.putExtra("google_token", token);
        routeBuilder.go(this);

    }

    /**
     * 登入失败
     */
    @Override
    public void showMessage(String errorMsg)
    {
        // The error text from the login flow is shown as given.
        showToast(errorMsg, Toast.LENGTH_SHORT);
    }

    /**
     * 网络出错
     */
    @Override
    public void onLoginTokenInvalid()
    {
        showToast(R.string.bus_network_error, Toast.LENGTH_SHORT);
    }

    /**
     * 点击事件实现
     */
    @Override
    public void onClick(View v)
    {
        // Ids that match none of the branches below are ignored.
        int viewId = v.getId();

        if (viewId == R.id.activity_register_button_facebook)
        {
            // The Adjust event is tracked right after the Facebook login starts, without waiting
            // for its outcome.
            loginHelper.loginWithFacebook();
            // 添加 adjust 事件
            AdjustEventTracker.trackEvent("6y85bc");
        }
        else if (viewId == R.id.activity_register_button_google)
        {
            loginHelper.loginWithGoogle(false);
        }
        else if (viewId == R.id.activity_register_button_twitter)
        {
            loginHelper.loginWithTwitter();
        }

        else if (viewId == R.id.activity_register_button_register)
        {
            // 手机注册
            RouteIntentBuilder.create(RegisterNewActivity.class).go(this);
            // 添加 adjust 事件
            AdjustEventTracker.trackEvent("sptefo");
        }
        else if (viewId == R.id.activity_register_login_button)
        {
            // The login screen is opened with a plain Intent rather than through the router used
            // by the other branches.
            Intent intent = new Intent(this, LoginNewActivity.class);
            startActivity(intent);
        }

    }

    /**
     * 返回键事件
     */
    @Override
    public void onBackPressed()
    {
        // Example: a press at 0 ms sets the flag, shows a toast and schedules message 1 for 2000
        // ms. A second press at 1500 ms finishes with result code 20001 and login_status false. A
        // second press at 2500 ms instead starts a new two-second window.
        if (exitPending)
        {
            Intent intent = new Intent();
            intent.putExtra("login_status", false);
            setResult(20001, intent);
            finish();
        }
        else
        {
            exitPending = true;
            Toast.makeText(getApplicationContext(), R.string.exit_app_prompt, Toast.LENGTH_SHORT).show();
            // This delayed message clears exitPending in the handler above.
            handler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    /**
     * activity 返回函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the Twitter auth client, whatever its request code.
        loginHelper.getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);

        // Request code 2020 identifies the Google sign-in result; its Intent is turned into a task
        // and passed to loginHelper.
        if (requestCode == 2020)
        {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            loginHelper.onGoogleSignInResult(task);
        }

        CallbackManager callbackManager = loginHelper.getCallbackManager();
        // The Facebook callback manager receives the result only when loginHelper returns a
        // non-null one.
        if (null != callbackManager)
        {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 页面控制类
     */
    private class GuidePagerAdapter extends PagerAdapter
    {

        @Override
        public int getCount()
        {
            // There are three pages, and pageTitles is indexed with the same positions.
            return pageImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the page view itself as the key, so a view matches only its
            // own key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // 页面的 View
            View referencedView = View.inflate(container.getContext(), R.layout.layout_guide_page, null);

            // 获取横幅的 TextView
            TextView titleTV = referencedView.findViewById(R.id.layout_guide_page_title);
            // 设置要显示的文本
            titleTV.setText(pageTitles[position]);

            // 获取图片的 ImageView
            ImageView imageView = referencedView.findViewById(R.id.layout_guide_page_image);
            // 设置图片缩放
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 显示图片
            imageView.setImageResource(pageImages[position]);

            // The page is attached to the container here and returned as its own key for
            // isViewFromObject and destroyItem.
            container.addView(referencedView);

            return referencedView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            if (object instanceof View)
            {
                // Detaches the page view created in instantiateItem once the pager drops that
                // position.
                container.removeView((View) object);
            }
        }
    }

}
