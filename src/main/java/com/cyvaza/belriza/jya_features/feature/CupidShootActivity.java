/*
 * Lets the user fire one cupid arrow and then blocks further shots for 24 hours, showing an
 * hours-minutes-seconds countdown until that window ends. onCreate rebuilds the window from the
 * last stored shot time. initStatusView then either shows the usage tip or starts a one-second
 * tick loop driven by updateCountdown. Taps on the background or on the tip pass the counting flag
 * and the shared click throttle before a presenter is created to send the arrow. onShootSuccess
 * stores the new start time, plays the result animation, restarts the countdown and notifies other
 * screens by local broadcast and event bus.
 */
package com.cyvaza.belriza.jya_features.feature;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.contract.FeatureCallback;
import com.cyvaza.belriza.jya_features.presenter.CupidArrowPresenter;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.layer.callback.InterceptCallback;
import com.cyvaza.belriza.jya_framework.layer.request.InterceptRequest;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能描述：
 * 丘比特之箭功能Activity
 */

public class CupidShootActivity extends BaseActivity implements View.OnTouchListener, FeatureCallback, InterceptCallback {
    private UserInfo userInfo;
    private RelativeLayout bgLayout;
    private TextView tipView;
    private RelativeLayout tipLayout;
    /**
     * Static, so the 800 ms throttle is shared by every instance of this activity and by any other
     * caller of isRapidClick.
     */
    private static long lastClickTime;
    /**
     * Epoch milliseconds of the last successful shot, 0 when none is stored; onCreate and
     * onShootSuccess set endTime to this plus 86,400,000 ms (24 h).
     */
    protected long startTime;
    protected long endTime;
    /**
     * True while a countdown is running; both tap handlers check it first and send nothing while
     * it is set.
     */
    protected boolean counting = false;
    /**
     * Holds only the most recent delayed tick, so onDestroy can cancel the one still pending.
     */
    private Subscription countdownSubscription;


    private void initStatusView() {
        long time = System.currentTimeMillis();
        // The usage tip is shown when no shot is stored (0), when the stored start lies ahead of
        // the device clock, or when the 24-hour window has already passed.
        if (startTime == 0 || startTime >= time || time >= endTime) {
            tipView.setText(R.string.jy_cupid_tips_usage);
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            // Set at once rather than on the first tick, so taps during the one-second delay are
            // already ignored.
            counting = true;
            //延迟一秒后启动UI的更新
            countdownSubscription = Observable.just("CupidShootActivity").subscribeOn(Schedulers.io()).delay(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    counting = true;
                    updateCountdown();
                }
            });
        }
    }

    /**
     * Records the current time on every call, even one that returns true, so steady tapping keeps
     * being rejected until a gap of 800 ms or more; e.g. calls at t=1000, 1500 and 2400 ms return
     * false (first call ever), true (500 ms gap), false (900 ms gap).
     */
    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long time = currentTime - lastClickTime;
        lastClickTime = currentTime;
        return time < 800;
    }

    private void requestShoot() {
        // A new presenter is built for each request, with this activity passed as its callback.
        CupidArrowPresenter presenter = new CupidArrowPresenter(this);
        presenter.sendArrow();
    }

    private void updateCountdown() {
        // Remaining seconds are taken modulo one day and split into hours, minutes and seconds;
        // e.g. 3,725 s left gives 1 h, 2 min, 5 s.
        long timeLeft = (endTime - System.currentTimeMillis()) / 1000 % 86400;
        long hour = timeLeft / 3600;
        timeLeft = timeLeft % 3600;
        long minute = timeLeft / 60;
        long second = timeLeft % 60;
        tipView.setText(String.format(getString(R.string.jy_cupid_time_template), hour, minute, second));
        tipLayout.setVisibility(View.VISIBLE);
        // Reaching 0:0:0 ends the loop and restores the usage tip, which lets the tap handlers
        // send again.
        if (hour == 0 && minute == 0 && second == 0) {
            counting = false;
            tipView.setText(R.string.jy_cupid_tips_usage);
        } else {
            // Each tick schedules the next one a second later on the main thread and replaces the
            // stored subscription.
            countdownSubscription = Observable.just("CupidShootActivity").subscribeOn(Schedulers.io()).delay(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    counting = true;
                    updateCountdown();
                }
            });
        }
    }

    private void showResultAnimation(int resId) {
        final View result = findViewById(R.id.cupid_result);
        ((TextView) result.findViewById(R.id.cupid_result_text)).setText(resId);
        result.setVisibility(View.VISIBLE);

        // The set shares one interpolator, and the two scales combine: the view grows from its
        // centre over 0–2 s, stays at full size until 4 s, then shrinks to nothing by 6 s.
        AnimationSet animationSet = new AnimationSet(true);
        Animation show = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        show.setDuration(2000);
        show.setFillAfter(true);
        Animation disappear = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        disappear.setDuration(2000);
        disappear.setFillAfter(true);
        disappear.setStartOffset(4000);
        animationSet.addAnimation(show);
        animationSet.addAnimation(disappear);
        // setAnimation attaches the set so that it runs when the view next draws, rather than
        // starting it at once as startAnimation would.
        result.setAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Hides the view once the 6 s set ends; fillAfter alone would leave it at zero
                // scale but still VISIBLE.
                result.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    @Override
    public void showTip(int tipResId) {
        tipView.setText(tipResId);
    }

    @Override
    public void onShootSuccess() {
        // The start time is persisted before the countdown starts, so a later onCreate can rebuild
        // the same window.
        startTime = System.currentTimeMillis();
        SharedPrefsHelper.setLastCupidDate(UserSession.getUserId(), startTime);
        showResultAnimation(R.string.jy_cupid_result_success);
        // endTime must be set before initStatusView, which reads it to choose between the tip and
        // the countdown.
        endTime = startTime + 86400000;
        initStatusView();
        // Other screens learn of the shot through both a local broadcast and an event bus post
        // under this tag.
        Intent intent = new Intent("com.cyvaza.re.action.web.update");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        EventBus.getDefault().post(true, "com.cyvaza.abroad.jya_features.send.cupid");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userInfo is used below only for the uid that loads the stored shot time.
        userInfo = UserSession.getUser();
        // On API 21+ content is laid out behind the status bar, which is drawn fully transparent
        // (colour 0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        }

        setContentView(R.layout.activity_cupid_shoot);

        bgLayout = (RelativeLayout) findViewById(R.id.cupid_shoot_bg);
        tipView = (TextView) findViewById(R.id.cupid_shoot_tip);
        tipLayout = (RelativeLayout) findViewById(R.id.cupid_shoot_tip_layout);

        bgLayout.setOnTouchListener(this);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate as onTouch: the counting check runs first, so the throttle time is not
                // updated while a countdown is active.
                if (counting || isRapidClick()) {
                    return;
                }
                requestShoot();
            }
        });

        // Rebuilds the window from the stored start time, which must match the key written in
        // onShootSuccess.
        startTime = SharedPrefsHelper.getLastCupidDate(userInfo.uid);
        endTime = startTime + 86400000;
        // With no stored shot the start is 0, and initStatusView shows the usage tip.
        initStatusView();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending delayed tick so that updateCountdown cannot run against this
        // destroyed activity.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Runs for each touch event the layout receives; the throttle keeps a burst of events from
        // sending more than once within 800 ms.
        if (counting || isRapidClick()) {
            return false;
        }
        requestShoot();
        // Returns false on both paths, so the touch is never reported as consumed.
        return false;
    }

    @Override
    public void onTokenExpired(String code) {
        // The received code is shown directly as the toast text.
        showToast(code, Toast.LENGTH_SHORT);
    }

    @Override
    public void showInterceptLayer(int errorCode) {
        // The error code is not used; it only triggers the intercept layer, with this activity
        // as the callback.
        InterceptRequest.create().showFromActivityWithCallback(this, "5", this);
    }

    @Override
    public void onJump(String result, JSONObject data) {
        // Passes the jump result and its data to GoLinkUtil, with this activity as the context.
        GoLinkUtil.processGoLinkWithData(this, result, data);
    }
}
