/*
 * Shows a three-column grid of recommended users from the shared SayHiUserCache, each starting
 * selected, and sends one batch greeting request to the users still selected. SayHiUserHolder
 * flips each user's selected flag and broadcasts enable or disable actions, which
 * onBroadcastReceived applies to the send button. Tapping the send button posts the selected uids
 * and closes the screen when the server replies or returns an error, while the close icon closes
 * it without sending.
 */
package com.cyvaza.belriza.jya_match.sayhi;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvelio.ui.adapters.CJ_AdapterForActivity;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.request.ResponseHandler;
import com.cyvaza.belriza.jya_framework.tracking.AdjustEventTracker;
import com.cyvaza.belriza.jya_framework.utils.DrawableTintUtils;
import com.cyvaza.belriza.jya_match.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页群打招呼页面
 */

public class SayHiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound to the SayHiUserCache singleton, so the grid shows whatever SayHiLauncher stored there
     * just before starting this screen.
     */
    CJ_AdapterForActivity adapter;

    private TextView titleView;

    private ImageView closeButton;

    private Button sayHiButton;

    private RecyclerView userList;

    /**
     * Set on the first scroll-state change, so the scroll event is tracked at most once per screen
     * instance.
     */
    private boolean hasScrolled = false;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        closeButton = (ImageView)findViewById(R.id.iv_close);
        Drawable drawable = DrawableTintUtils.tintDrawable(getResources().getDrawable(R.drawable.jy_close_bg), Color.BLACK);
        closeButton.setImageDrawable(drawable);
        closeButton.setOnClickListener(this);
        sayHiButton = (Button) findViewById(R.id.btn_say_hi);
        sayHiButton.setOnClickListener(this);
        userList = (RecyclerView) findViewById(R.id.recycler_user);
        userList.setLayoutManager(new GridLayoutManager(this, 3));
        // Every item maps to view type 0, which is the only holder registered below.
        adapter = new CJ_AdapterForActivity(this) {
            @Override
            public int getViewType(int dataType) {
                return 0;
            }
        };
        adapter.setDataSource(SayHiUserCache.getInstance());
        adapter.registerViewHolder(0, SayHiUserHolder.class);
        adapter.build();
        userList.setAdapter(adapter);
        userList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!hasScrolled) {
                    hasScrolled = true;
                    AdjustEventTracker.trackEvent("jzouwb");
                }
            }
        });
    }

    /**
     * Builds the "to" parameter as a JSON object keyed by each selected user's list index; e.g.
     * with items 0 and 2 selected and item 1 unselected it holds keys "0" and "2" with those
     * users' uids, so keys can have gaps.
     */
    private void sendSayHi() {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < SayHiUserCache.getInstance().getItems().size(); i++) {
                SayHiUserInfo userInfo = SayHiUserCache.getInstance().get(i);
                if (userInfo.selected) {
                    params.put("" + i, "" + userInfo.uid);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // If building the map throws, no request is sent and the screen stays open.
            return;
        }
        PageRequest request = RequestFactory.post();
        request.bindActivity(this);
        request.setUrl(ApiUrls.apiIndexUrl)
                .setRequestDesc("首页群发信")
                .addParam("m", "foreign")
                .addParam("c", "msg_control")
                .addParam("a", "dosendmore")
                .addParam("uid", UserSession.getUserId())
                .addParam("to", params.toString())
                .addParam("withtype", "0")
                .addParam("pay", "0")
                .addParam("content", "")
                .addParam("src", "100100")
                .send(new ResponseHandler<PageRequest>() {
                    @Override
                    public void onErrorCode(int errorCode, String msg) {
                        // The base error handling runs first, then the screen closes.
                        super.onErrorCode(errorCode, msg);
                        finish();
                    }

                    @Override
                    public void onResponse(PageRequest request, String s) {
                        // A reply that parses as JSON shows its msg as a short toast and closes
                        // the screen; a reply that is not valid JSON only logs and leaves the
                        // screen open.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.optString("msg");
                            showToast(msg, Toast.LENGTH_SHORT);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Passes jy_no_anim for both transitions on close, matching the override onCreate makes on
     * open.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.jy_no_anim, R.anim.jy_no_anim);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_say_hi) {
            // The send tap is tracked before the request is built.
            AdjustEventTracker.trackEvent("4glela");
            sendSayHi();
        } else if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.jy_no_anim, R.anim.jy_no_anim);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_say_hi);
        AdjustEventTracker.trackEvent("narabb");
        // Subscribes to the two actions SayHiUserHolder broadcasts when the selection changes.
        registerActions("com.cyvaza.abroad.action.match.sayhi.disable", "com.cyvaza.abroad.action.match.sayhi.enable");

        initViews();
    }

    @Override
    public void onBroadcastReceived(String action, Intent intent) {
        super.onBroadcastReceived(action, intent);
        // Disable arrives when the last selected user is unticked, enable whenever any user is
        // ticked.
        if (intent.getAction().equals("com.cyvaza.abroad.action.match.sayhi.disable")) {
            sayHiButton.setEnabled(false);
        } else if (intent.getAction().equals("com.cyvaza.abroad.action.match.sayhi.enable")) {
            sayHiButton.setEnabled(true);
        }
    }
}
