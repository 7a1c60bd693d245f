/*
 * A horizontally scrolling ad banner view. loadAdvert or loadAdvertWithUid builds a POST request,
 * binds it to a fragment and sends it. The response goes to handleAdvertStatus, which shows or
 * hides the view, fills the adapter, rebuilds the indicator dots and starts an RxJava timer that
 * advances currentPosition every switchIntervalMs. A touch cancels the timer; on release
 * snapToNearestItem picks a page and scrollTo restarts the timer. A local broadcast makes
 * refreshAdverts resend the last request. destroy, run when the fragment is destroyed, stops the
 * timer, unregisters the receiver and nulls the ad list, after which the callbacks return early.
 */
package com.cyvaza.belriza.jya_framework.advert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.MageAdapter;
import syvelio.framework.lifecycle.FragmentCallback;
import syvelio.framework.fragment.MageFragment;
import syvelio.framework.layout.RatioFrameLayout;
import syvelio.framework.layout.RatioRelativeLayout;
import syvelio.framework.viewholder.MageBaseViewHolder;
import syvelio.mage.log.Logger;
import syvelio.mage.util.DeviceInfo;
import syvelio.mage.util.ScreenUtils;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.advert.adapters.BillBoardLayoutAdapterForFragment;
import com.cyvaza.belriza.jya_framework.advert.bean.Advertisement;
import com.cyvaza.belriza.jya_framework.advert.callback.AdvertLoadCallback;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.crypto.Md5Hasher;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;
import com.cyvaza.belriza.jya_framework.utils.RegionInfo;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 广告显示组件，支持自动轮播
 */
public class BillBoardLayout extends RatioFrameLayout {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////  成员变量  //////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    // 每个广告位的TAG，可以在打印的时候做区分，方便调试和日志排查
    public String tag = "BillBoardLayout";

    /**
     * Set by every constructor; initViews falls back to getContext() if it is still null.
     */
    private Context context;

    // 自动翻页的时间间隔（默认2.5s）
    public int switchIntervalMs = 2500;

    // 自动切换广告的任务
    private Subscription autoScrollSubscription;

    // 根节点
    private View rootView = null;

    // 加载广告数据的请求
    private PageRequest advertRequest;

    // 广告集合
    private ArrayList<Advertisement> adverts = new ArrayList<>();

    // 广告的计数器
    private int currentPosition;
    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    /**
     * Null until loadAdvertWithUid creates it, so a view inflated from XML first gets a null
     * adapter in initViews and is rebound in handleAdvertStatus.
     */
    private MageAdapter adapter;

    // 各种点位上面的圆点
    private LinearLayout indicatorLayout;

    // 是否显示关闭按钮，默认不显示
    private boolean showCloseArea = false;

    // 是否订阅广告更新广播信息
    private boolean broadcastUpdate;

    // 关闭按钮区域
    private RatioRelativeLayout closeArea;

    // 当前广告位返回的广告数据状态
    public static final int AD_STATUS_SHOW = 0;// 本广告位有广告需要展示
    public static final int AD_STATUS_HIDDEN = 1;// 本广告位没有广告需要展示
    public static final int AD_STATUS_DEFAULT = 2;// 本广告位为默认状态

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////// 构造方法 ////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public BillBoardLayout(Context context) {
        // This constructor reads no attributes, so showCloseArea and broadcastUpdate both stay
        // false and no update broadcast is subscribed.
        super(context);
        this.context = context;
    }


    /**
     * Returns an empty string when there is no logged-in user object, otherwise that user's uid.
     */
    private String getUserUid() {

        if (UserSession.getUser() == null) {
            return "";
        }

        return UserSession.getUser().uid;

    }

    /**
     * Logged-in users send their uid as the token. Guests send "guest_" plus the MD5 of device id,
     * a fixed string and country code, so the same device in the same country always produces the
     * same guest token. Screen width and height are sent as decimal strings, and the m, c and a
     * params select the server action.
     */
    public PageRequest getDefaultAdvertRequest() {

        String token;

        if (UserSession.isLoggedIn()) {
            getUserUid();
            token = UserSession.getUid();
        } else {
            token = "guest_" + Md5Hasher.md5(DeviceInfo.getDeviceId(getContext()) + "TOKEN_SALT_PLACEHOLDER" + RegionInfo.getCountryCode());
        }

        return (PageRequest) RequestFactory.<PageRequest>
                post()
                .setUrl(ApiUrls.apiIndexUrl)
                .addParam("m", "foreign")
                .addParam("c", "controlcommon")
                .addParam("a", "getad")
                .addParam("screenWidth", ScreenUtils.getScreenWidth(context) + "")
                .addParam("screenHeight", ScreenUtils.getScreenHeight(context) + "")
                .addParam("token", token);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////// 实现父类方法 //////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 布局加载完成后初始化视图
     */
    @Override
    protected void onFinishInflate() {
        // Only XML inflation reaches this; an instance built in code gets its views lazily in
        // handleAdvertStatus when rootView is still null.
        super.onFinishInflate();
        Logger.debug(tag, "onFinishInflate()");
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (broadcastUpdate) {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
            // The two-argument constructor has already registered the receiver, and a view can be
            // attached more than once. Unregistering first leaves a single registration instead of
            // stacking duplicates that would refresh several times per broadcast.
            manager.unregisterReceiver(updateReceiver);
            manager.registerReceiver(updateReceiver, new IntentFilter("com.cyvaza.re.action.ad.update"));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach; the next attach registers it again.
        if (broadcastUpdate) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
        }
        super.onDetachedFromWindow();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////// 广告位状态监听 ////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private AdvertStatusListener statusListener;

    /**
     * The listener is told of the final state by handleAdvertStatus, either onAdvertShown or
     * onAdvertHidden; network errors do not reach it.
     */
    public void setAdvertShowStatusListener(AdvertStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * 广告的最终状态反馈接口
     */
    public interface AdvertStatusListener {
        void onAdvertShown();

        void onAdvertHidden();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////// 核心方法区 //////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 多页面快速滑动之后，停止位置的矫正
     */
    private void snapToNearestItem() {
        // Chooses between the first visible item and the next one by how much of the first is
        // still on screen. With width 1000 and left -600, distance is 400, at most half, so it
        // moves to the next item; with left -300, distance is 700 and it stays.
        int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
        MageBaseViewHolder holder = (MageBaseViewHolder) recyclerView.findViewHolderForLayoutPosition(firstVisibleItemPos);
        if (holder == null) {
            return;
        }
        View view = holder.getItemView();
        int left = view.getLeft();
        int width = view.getWidth();
        // The left edge is negative once the item is partly scrolled off, so its absolute value is
        // used.
        int distance = width - (left < 0 ? -left : left);
        if (distance <= width / 2) {
            scrollTo(firstVisibleItemPos + 1);
        } else {
            scrollTo(firstVisibleItemPos);
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        if (context == null) {
            context = getContext();
        }

        // Inflating without a parent drops the layout file's root layout params; addView then
        // gives the root this FrameLayout's default params.
        rootView = LayoutInflater.from(context).inflate(R.layout.jy_advert_layout, null);
        addView(rootView);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);

        // 初始化关闭按钮
        closeArea = rootView.findViewById(R.id.touch_close_area);
        // Only the two-argument constructor can turn this on, from the bbl_show_close_area
        // attribute; a tap hides the whole banner.
        if (showCloseArea) {
            closeArea.setVisibility(VISIBLE);
            closeArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(GONE);
                }
            });
        } else {
            closeArea.setVisibility(GONE);
        }

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 触摸时暂停自动轮播，松手后矫正停止位置
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // A press stops auto scrolling, and release or cancel snaps to a page, which
                // restarts the timer through scrollTo when there are at least two ads. Returning
                // false lets the RecyclerView still handle the drag.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (autoScrollSubscription != null && !autoScrollSubscription.isUnsubscribed()) {
                            autoScrollSubscription.unsubscribe();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        snapToNearestItem();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        snapToNearestItem();
                        break;
                }
                return false;
            }
        });

        // 初始化圆点视图
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.indicator_layout);
        // 没有广告时是不需要显示圆点的
        indicatorLayout.setVisibility(GONE);
    }

    /**
     * 刷新Indicator
     */
    private void updateIndicators() {

        // 广告的个数为0时，无需显示indicator视图
        if (adverts.size() == 0) {
            // With no ads the dots are hidden and none are built.
            indicatorLayout.setVisibility(GONE);
            return;
        }

        // 如果indicator的可见性不是Visible的，则重新恢复为显示状态
        if (indicatorLayout.getVisibility() != VISIBLE) {
            indicatorLayout.setVisibility(VISIBLE);
        }

        // 首先干掉原有的圆点控件
        indicatorLayout.removeAllViews();

        // 创建圆点控件
        for (int i = 0; i < adverts.size(); i++) {
            ImageView indicator = new ImageView(context);
            indicator.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // The first dot starts white because currentPosition begins at 0; the timer later
            // moves the white dot.
            if (i == 0) {
                indicator.setImageResource(R.drawable.jy_advert_indicator_white);
            } else {
                indicator.setImageResource(R.drawable.jy_advert_indicator_gray);
            }
            // Padding values are in pixels.
            indicator.setPadding(5, 0, 5, 0);
            indicatorLayout.addView(indicator);
        }
    }

    /**
     * 开启自动切换任务
     */
    private void startAutoScroll() {

        // 先取消已有的任务
        if (autoScrollSubscription != null && !autoScrollSubscription.isUnsubscribed()) {
            autoScrollSubscription.unsubscribe();
            autoScrollSubscription = null;
        }

        // The emitted integer is ignored; the callback reads the currentPosition field. delay and
        // repeat resubscribe after each tick, so a tick fires every switchIntervalMs, and the
        // callback runs on the main thread because it touches views.
        autoScrollSubscription = Observable.just(currentPosition)
                .subscribeOn(Schedulers.io())
                .delay(switchIntervalMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .repeat()
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {

                        // Wraps past the end: with 3 ads the ticks show 0, 1 and 2, then
                        // currentPosition 3 resets to 0.
                        if (currentPosition > adverts.size() - 1) {
                            currentPosition = 0;
                        }

                        layoutManager.smoothScrollToPosition(recyclerView, null, currentPosition);

                        // 圆点是否需要做切换
                        if (adverts.size() > 0 && indicatorLayout.getChildCount() > 0) {
                            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                                ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(R.drawable.jy_advert_indicator_gray);
                            }
                            ((ImageView) indicatorLayout.getChildAt(currentPosition)).setImageResource(R.drawable.jy_advert_indicator_white);
                        }

                        // Incremented after scrolling, so the field names the page the next tick
                        // will show.
                        currentPosition = currentPosition + 1;
                    }
                });

    }

    /**
     * 刷新广告
     */
    public void refreshAdverts() {
        // Does nothing until requestAdvert has stored a request.
        if (null != advertRequest) {
            advertRequest.resend();
        }
    }

    /**
     * 滑动至指定位置
     */
    private void scrollTo(int position) {
        // Waits 50 ms on the main thread before scrolling, then makes the target the current page.
        // The timer restarts only when there are at least two ads. The null check covers a tap
        // that lands after destroy.
        Observable.just(position)
                .subscribeOn(AndroidSchedulers.mainThread())
                .delay(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(final Integer pos) {
                        if (adverts == null) {
                            return;
                        }
                        layoutManager.smoothScrollToPosition(recyclerView, null, pos);
                        currentPosition = pos;
                        if (adverts.size() > 1) {
                            startAutoScroll();
                        }
                    }
                });
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////// 广播更新 ////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 广播更新监听
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        // Every update broadcast resends the stored ad request.
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshAdverts();
        }
    };

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////// 构造方法 ////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////


    public BillBoardLayout(Context context, AttributeSet attrs) {
        // Reads both flags from XML attributes; the broadcast flag defaults to true, and the close
        // button flag to false.
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BillBoardLayout);

        showCloseArea = typedArray.getBoolean(R.styleable.BillBoardLayout_bbl_show_close_area, false);
        broadcastUpdate = typedArray.getBoolean(R.styleable.BillBoardLayout_bbl_broadcast_update, true);

        // The TypedArray is recycled once both values have been read.
        typedArray.recycle();

        // 订阅广告的更新
        if (broadcastUpdate) {
            final IntentFilter filter = new IntentFilter("com.cyvaza.re.action.ad.update");
            LocalBroadcastManager.getInstance(context).registerReceiver(updateReceiver, filter);
        }

        this.context = context;
    }

    public BillBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads no attributes, so both flags keep their false defaults.
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 结束广告的自动滚动、注销广播并清空广告数据
     */
    public void destroy() {
        // After this, adverts is null, which makes handleAdvertStatus and scrollTo return early.
        Logger.debug(tag, "destroy()");
        if (broadcastUpdate) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
        }
        if (autoScrollSubscription != null && !autoScrollSubscription.isUnsubscribed()) {
            autoScrollSubscription.unsubscribe();
            autoScrollSubscription = null;
        }
        if (adverts != null) {
            adverts.clear();
            adverts = null;
        }
    }

    /**
     * 加载广告的接口
     *
     * @param fragment   用到该广告控件的Fragment，请务必传入
     * @param adLocation 广告的加载位标记
     */
    public void loadAdvert(final MageFragment fragment, final String adLocation) {
        // A null uid means no otherParams field is added to the request.
        loadAdvertWithUid(fragment, adLocation, null);
    }

    /**
     * 加载特定uid的广告的接口
     *
     * @param fragment      用到该广告控件的Fragment，请务必传入
     * @param adLocation    广告的加载位标记
     * @param toUid         广告位附加一个自定义uid
     */
    public void loadAdvertWithUid(final MageFragment fragment, final String adLocation, String toUid) {
        // Ties cleanup to the fragment, so the timer and receiver are released when the fragment
        // is destroyed.
        fragment.addLifecycleCallback(new FragmentCallback() {
            @Override
            public void onEvent(int status) {
                switch (status) {
                    case FragmentCallback.EVENT_DESTROY:
                        destroy();
                        break;
                }
            }
        });

        // 最初创建adapter
        adapter = new BillBoardLayoutAdapterForFragment(fragment, adverts);

        // 获取默认参数
        PageRequest request = getDefaultAdvertRequest();

        request.setRequestDesc("加载广告 location = " + adLocation + " , toUid = " + toUid);

        request.bind(fragment);

        // 传入toUid时为广告请求增加自定义参数
        try {
            // toUid is sent as a JSON object string, for example "42" becomes {"touid":"42"}.
            if (!StringUtils.isEmpty(toUid)) {
                JSONObject obj = new JSONObject();
                obj.put("touid", toUid);
                request.addParam("otherParams", obj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 执行发送请求的过程
        requestAdvert(request, adLocation);
    }

    /**
     * 该接口中封装发送网络请求的过程，并做了错误处理
     */
    private void requestAdvert(PageRequest request, final String adLocation) {
        request
                .addParam("location", adLocation)
                .send(new AdvertLoadCallback() {

                    @Override
                    public void onAdsLoaded(String status, String msg, ArrayList<Advertisement> data) {
                        // Only the exact status "show" displays ads; any other value hides the
                        // banner.
                        if (status.equals("show")) {
                            // 交给处理中心继续解析、显示
                            handleAdvertStatus(AD_STATUS_SHOW, data, true, adLocation);
                        } else {
                            // 交给处理中心继续解析、显示
                            handleAdvertStatus(AD_STATUS_HIDDEN, data, true, adLocation);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // Errors hide the banner without calling statusListener.
                        setVisibility(View.GONE);
                    }
                });

        // Kept so that refreshAdverts can resend it.
        advertRequest = request;
    }

    /**
     * 根据status展示不同的广告位状态
     * <p>
     * 主要做了这样的业务处理：
     * 1. 反馈广告以及广告消息的状态：显示、消失
     * 2. 将广告消息显示、刷新、自动滚动
     *
     * @param status       广告的状态管理对象,0:AD_STATUS_SHOW ; 1:AD_STATUS_HIDDEN
     * @param data         从服务器拿到的广告数据，status == AD_STATUS_SHOW 的情况下，需要解析广告数据
     * @param isFirstLoad  为true时先清空旧的广告数据
     * @param adLocation   访问的广告位的TAG
     */
    private void handleAdvertStatus(int status,
                                    ArrayList<Advertisement> data,
                                    boolean isFirstLoad,
                                    final String adLocation) {

        // The list is null only after destroy, so a late response is dropped.
        if (adverts == null) {
            return;
        }

        // A view built in code has no views yet; initViews builds them and attaches the adapter
        // already set by loadAdvertWithUid. Otherwise the adapter is reattached, or the call
        // aborts if none was created.
        if (rootView == null) {
            initViews();
        } else if (adapter == null) {
            Logger.error("Location = " + adLocation + " 的广告显示失败，原因: adapter为空，请监测是否是调用loadAdvert()加载的广告!");
            return;
        } else {
            recyclerView.setAdapter(adapter);
        }

        Logger.debug(tag, "loadData()");

        // 展示广告位
        if (status == AD_STATUS_SHOW) {
            Logger.debug(tag, "loadData() : status == AD_STATUS_SHOW");
            // 通知监听者广告位的显示状态
            if (statusListener != null) {
                statusListener.onAdvertShown();
            }
            setVisibility(VISIBLE);
            if (data != null && data.size() > 0) {
                // requestAdvert passes true in both branches, so each response replaces the ads
                // shown before.
                if (isFirstLoad) {
                    Logger.debug(tag, "loadData() : clearOldData");
                    adapter.clear();
                }
                adapter.addAll(data);
                // Dots are built before the timer starts, so its first tick finds them.
                updateIndicators();
                adapter.notifyDataSetChanged();
                // currentPosition is not reset, so after a refresh the timer continues from the
                // old counter and wraps to 0 if it is past the new end.
                startAutoScroll();
            }
        } else if (status == AD_STATUS_HIDDEN) {
            Logger.debug(tag, "loadData() : status == AD_STATUS_HIDDEN");
            // 通知监听者广告位的显示状态
            if (statusListener != null) {
                statusListener.onAdvertHidden();
            }
            setVisibility(GONE);
        } else if (status == AD_STATUS_DEFAULT) {
            // requestAdvert never passes this status; here it is only logged.
            Logger.debug(tag, "loadData() : status == AD_STATUS_DEFAULT");
        }

    }

}
