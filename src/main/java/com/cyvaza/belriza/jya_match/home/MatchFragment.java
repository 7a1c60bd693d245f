/*
 * Shows recommended users as a swipeable card stack backed by the shared MatchManager list, which
 * MatchListLoader fills. A right swipe sends a like through LikeRequest, and a first mutual like
 * opens a match dialog. Each counted swipe raises a persisted slide count. At counts 5 and 10 the
 * stack switches to prompt directions until a rewind shows the upload-photo or complete-info
 * dialog. A login broadcast starts loading and a sign-in check, and the loading flag keeps
 * requests from overlapping until onListUpdated or a failure callback clears it.
 */
package com.cyvaza.belriza.jya_match.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import syvelio.framework.adapter.template.AdapterTemplate;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.base.BaseFragment;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ConfigFlags;
import com.cyvaza.belriza.jya_framework.dialog.HomeSignDialog;
import com.cyvaza.belriza.jya_framework.feature.message.RedPacketChecker;
import com.cyvaza.belriza.jya_framework.presenters.search.SearchUserPagedView;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_match.R;
import com.cyvaza.belriza.jya_match.callback.GuideCallback;
import com.cyvaza.belriza.jya_match.callback.LikeCallback;
import com.cyvaza.belriza.jya_match.callback.SignInCallback;
import com.cyvaza.belriza.jya_match.presenter.LikeRequest;
import com.cyvaza.belriza.jya_match.presenter.SignInRequest;
import com.cyvaza.belriza.jya_match.presenter.SwipeGuideHelper;
import com.cyvaza.belriza.jya_match.dialog.HomeCompleteInfoDialog;
import com.cyvaza.belriza.jya_match.dialog.HomeMatchDialog;
import com.cyvaza.belriza.jya_match.dialog.HomeUploadDialog;
import com.cyvaza.belriza.jya_match.home.viewholders.MatchADHolder;
import com.cyvaza.belriza.jya_match.home.viewholders.MatchEmptyHolder;
import com.cyvaza.belriza.jya_match.home.viewholders.MatchUserHolder;
import com.cyvaza.belriza.jya_match.sayhi.SayHiLauncher;
import com.cyvaza.belriza.jya_match.views.internal.CardStackLayoutManager;
import com.cyvaza.belriza.jya_match.views.internal.CardStackListener;
import com.cyvaza.belriza.jya_match.views.internal.CardStackState;
import com.cyvaza.belriza.jya_match.views.internal.CardStackView;
import com.cyvaza.belriza.jya_match.views.internal.Direction;
import com.cyvaza.belriza.jya_match.views.internal.StackFrom;
import com.cyvaza.belriza.jya_match.views.internal.SwipeableMethod;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 描述： 交友 Fragment
 */

public class MatchFragment extends BaseFragment implements View.OnClickListener, SearchUserPagedView, CardStackListener, GuideCallback, LikeCallback, SignInCallback {

    private Toolbar toolbar;
    private CardStackView recyclerView;
    private ViewStub guideStub;
    private View guideView;
    private MatchAdapter adapter;
    private CardStackLayoutManager layoutManager;

    private MatchListLoader presenter;
    private SwipeGuideHelper guidePresenter;
    private SignInRequest signInRequest;
    private LikeRequest likeRequest;

    private boolean loading = false;
    public boolean needsRefresh = false;
    /**
     * Item count the adapter was last notified of.
     */
    private int notifiedCount = 0;
    /**
     * In-memory copy of the slide count that SharedPrefsHelper persists.
     */
    private int stage = 0;
    /**
     * Parsed from the session user's signature field. Only values at or below 60 allow the
     * stage-10 prompt.
     */
    private Float threshold;

    /**
     * Counts a swipe only when the list is non-empty, the swiped card is not the placeholder, and a
     * user is present.
     */
    private void checkAndShowMatch() {
        // The top position has already moved past the swiped card, so top minus one is that card.
        // For example, swiping card 0 moves the top to 1 and item 0 is checked.
        if (MatchManager.getInstance().getSize() > 0 && MatchManager.getInstance().get(layoutManager.getTopPosition() - 1).viewType != -1 && UserSession.getUser() != null) {
            syncStage();
            updateSwipeDirection(true);
        }
    }

    private void startSayHi() {
        new SayHiLauncher().openSayHi(this);
    }

    private void syncStage() {
        stage = SharedPrefsHelper.getSlideCount();
        // A count of 0 clears the upload and percent flags, so both prompts can show again.
        if (stage == 0) {
            SharedPrefsHelper.setUploadStatus(false);
            SharedPrefsHelper.setPercentStatus(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match;
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolBar);
        toolbar.setTitleTextColor(Color.WHITE);
        recyclerView = (CardStackView) rootView.findViewById(R.id.recycler_view);
        guideStub = (ViewStub) rootView.findViewById(R.id.match_guide);

        // The fragment is passed as the listener, so every drag, swipe and rewind callback below
        // arrives here.
        layoutManager = new CardStackLayoutManager(getContext(), this);
        layoutManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        layoutManager.setInterpolator(new LinearInterpolator());
        // Called before the manager is attached so the first layout already uses these stack
        // settings.
        configureCardStack();
        recyclerView.setLayoutManager(layoutManager);

        adapter = MatchAdapter.create(this, new AdapterTemplate() {
            @Override
            public int getViewType(int position) {
                //根据不同条件配置不同类型的viewType，方便判断显示不同类型的item
                if (MatchManager.getInstance().get(position).viewType == -1) {
                    return 2; //空view
                }

                // Selected items also use the ad holder, even when their viewType is 0.
                if (MatchManager.getInstance().get(position).viewType == 1 || MatchManager.getInstance().get(position).isSelected()) {
                    return 1; //广告栏，如果是选中状态的Bean也是广告View的显示状态
                }

                //默认显示类型
                return 0;
            }
        });

        // 数据源
        adapter.setDataSource(MatchManager.getInstance());

        // 配置不同的ViewHolder
        adapter.registerViewHolder(0, MatchUserHolder.class);
        adapter.registerViewHolder(1, MatchADHolder.class);
        adapter.registerViewHolder(2, MatchEmptyHolder.class);
        adapter.build();
        recyclerView.setAdapter(adapter);
        SimpleItemAnimator animator = new DefaultItemAnimator();
        // Turning off change animations stops partial heart-icon rebinds and range changes from
        // cross-fading the cards.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);
    }

    public LikeRequest getLikeRequest() {
        return likeRequest;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoading();
        // Presenters are created after the view exists because their callbacks touch toolbar and
        // recyclerView.
        EventBus.getDefault().register(this);
        //数据请求工具类
        presenter = new MatchListLoader(this);
        signInRequest = new SignInRequest(this);
        likeRequest = new LikeRequest(this);
        guidePresenter = new SwipeGuideHelper(this);
        setHasOptionsMenu(true);

        //记录滑动次数，首次进入走一次
        syncStage();
        // updateSwipeDirection reads the session user without a null check, so it only runs when
        // one is cached.
        if (UserSession.getUser() != null) {
            updateSwipeDirection(false);
        }

        // Login-state broadcasts reach onBroadcastReceived, which triggers the first load.
        registerLocalReceiver("action_login_status");
    }


    /**
     * 获取推荐交友数据
     */
    public void requestMatches() {
        // While a request is in flight, further calls are dropped until a callback resets loading.
        if (loading) {
            return;
        }
        loading = true;
        // The shared list is cleared only for a refresh that has items. A paging request keeps it
        // so results are appended.
        if (needsRefresh && MatchManager.getInstance().getSize() > 0) {
            MatchManager.getInstance().reset();
        }
        // The load is posted 16 ms later on the view and skipped if the presenter has not been
        // created.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    //网络请求
                    presenter.loadMatchList();
                }
            }
        }, 16);
    }

    public void configureCardStack() {
        // onResume can run before initViews has created the manager, so this returns early instead
        // of failing.
        if (layoutManager == null) return;
        layoutManager.setStackFrom(StackFrom.None);
        layoutManager.setVisibleCount(3);
        layoutManager.setTranslationInterval(8.0f);
        layoutManager.setScaleInterval(0.95f);
        layoutManager.setSwipeThreshold(0.25f);
        layoutManager.setMaxDegree(30.0f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings are re-applied on each resume so the stack is restored after the fragment comes
        // back.
        configureCardStack();
    }

    @Override
    public void showFailure(String errorMsg) {
        // Clearing loading lets the next swipe or login retry the request.
        loading = false;
        MatchManager.getInstance().setEnabled(false);
        showToast(errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showWarning(String msg) {
        toolbar.setTitle(msg);
    }

    @Override
    public void showNetworkError() {
        loading = false;
        MatchManager.getInstance().setEnabled(false);
        showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
    }

    @Override
    public void onGuideFinished() {
        // guideView exists only after inflateGuide has run, so the guide must have been shown
        // before this callback arrives.
        guideView.setVisibility(View.GONE);
    }

    @Override
    public void onBroadcastReceived(String action, Intent intent) {
        super.onBroadcastReceived(action, intent);
        if (action.equals("action_login_status")) {  //监听登录
            // Loads only when the list is still empty and a uid is present, so repeated login
            // broadcasts do not reload a filled stack.
            if (MatchManager.getInstance().getSize() == 0
                    && !StringUtils.isEmpty(UserSession.getUid())) {
                // needsRefresh makes onListUpdated replace the list with a full data-set change
                // instead of an append.
                needsRefresh = true;
                requestMatches();
                if (!ConfigFlags.isEnabled) {
                    startSayHi();
                }
            }
            // The sign-in check runs on every login broadcast that has a uid, whether or not a
            // load started.
            if (!StringUtils.isEmpty(UserSession.getUid())) {
                if (signInRequest != null)
                    signInRequest.requestSignIn(this);

            }
        }
    }

    @Override
    public void onListUpdated() {
        if (MatchManager.getInstance().getSize() > 0) {
            loading = false;
            // An append is reported as an insert and then a change. For example, going from 20 to
            // 40 items with the top card at 15 inserts 20 items at 20, then changes 25 items
            // starting at 15.
            int previousCount = notifiedCount;
            notifiedCount = MatchManager.getInstance().getItems().size();
            if (needsRefresh) {
                needsRefresh = false;
                adapter.notifyDataSetChanged();
            } else {
                // Reports the appended items as inserted, then notifies from the top card to the
                // end as changed.
                adapter.notifyItemRangeInserted(previousCount, notifiedCount - previousCount);
                // The null payload makes MatchAdapter do full binds for these cards.
                adapter.notifyItemRangeChanged(layoutManager.getTopPosition(), MatchManager.getInstance().getItems().size() - layoutManager.getTopPosition(), null);
            }
        }
        // With the flag off, a red-packet check runs until the shown flag is set, and a result of
        // 1 opens route 110400. With the flag on, the swipe guide is shown instead.
        if (!ConfigFlags.isEnabled) {
            if (!SharedPrefsHelper.getHasShowRedPacket()) {
                new RedPacketChecker().checkRedPacketVisible(getActivity(), new RedPacketChecker.RedPacketCallback() {
                    @Override
                    public void onCheckResult(int val) {
                        if (val == 1) {
                            RouteIntentBuilder.create(110400).go(MatchFragment.this.getActivity());
                        }
                    }

                    @Override
                    public void onCheckFailed() {

                    }
                });
            }
        } else {
            // The guide is posted so it runs after layout, when the top card view can exist, and
            // it is skipped while the fragment is hidden.
            if (isHidden()) return;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    inflateGuide(rootView);//top提示
                }
            });
        }

    }

    @Override
    public void onCardDragging(Direction direction, float ratio) {
        // Dragging past the last item is ignored. Otherwise the stage is re-read from preferences.
        if (layoutManager.getTopPosition() >= MatchManager.getInstance().getItems().size()) {
            return;
        }
        syncStage();
    }


    @Override
    public void onCardSwiped(Direction direction, CardStackState.Status viewStatus) {
        // A left swipe only counts toward the slide stage. A right swipe also sends a like for the
        // swiped card.
        switch (direction) {
            case Left:
                checkAndShowMatch();
                break;
            case Right:
                handleRightSwipe(viewStatus);
                Log.d("right", "right" + direction);
                break;
            default:
                break;
        }
        // Paginating
        if (layoutManager.getTopPosition() == adapter.getItemCount() - 10) {
            if (loading) {
                return;
            }
            // Cleared so the new page is appended rather than replacing the list.
            needsRefresh = false;
            requestMatches();
        }
    }

    @Override
    public void onCardRewound() {
        // Stage 5 shows the upload dialog only for users with sourceType 3 or lower, marks it
        // shown and restores the default directions.
        if (stage == 5) {
            // 提示上传
            if (UserSession.getUser().sourceType <= 3) {
                new HomeUploadDialog(getActivity()).show();
                SharedPrefsHelper.setUploadStatus(true);
                layoutManager.setDirections(Direction.DEFAULT_DIRECTIONS);
                layoutManager.setCanScrollHorizontal(true);
                layoutManager.setCanScrollVertical(true);
            }
        } else if (stage == 10 && threshold != null && threshold <= 60) {
            // 提示完善资料
            new HomeCompleteInfoDialog(getActivity()).show();
            SharedPrefsHelper.setPercentStatus(true);
            layoutManager.setDirections(Direction.DEFAULT_DIRECTIONS);
            layoutManager.setCanScrollHorizontal(true);
            layoutManager.setCanScrollVertical(true);
        }
    }

    @Override
    public void onCardAppeared(View view, int position) {

    }

    @Override
    public void onCardDisappeared(View view, int position) {

    }

    public void greetMatch(MatchBean userBean) {
        // Only plain user cards (viewType 0) are liked. Placeholders (-1) and ads (1) are skipped.
        if (userBean == null || userBean.viewType != 0) {
            return;
        }
        likeRequest.sendLike(this, userBean.uid, true, userBean.name, userBean.nickname);
    }

    private void handleRightSwipe(CardStackState.Status viewStatus) {
        // Same guard as checkAndShowMatch: a non-empty list, a non-placeholder swiped card and a
        // cached user.
        if (MatchManager.getInstance().getSize() > 0 && MatchManager.getInstance().get(layoutManager.getTopPosition() - 1).viewType != -1 && UserSession.getUser() != null) {
            greetMatch(MatchManager.getInstance().get(layoutManager.getTopPosition() - 1));
            syncStage();
            updateSwipeDirection(true);
        }

    }

    private void updateSwipeDirection(boolean isAdd) {
        if (!StringUtils.isEmpty(UserSession.getUser().signature)) {
            // Float.parseFloat throws NumberFormatException if the signature text is not numeric.
            threshold = Float.parseFloat(UserSession.getUser().signature);
        }

        if (isAdd) {
            // Adds one to the stage and persists it, so the count survives restarts and is read
            // back by syncStage.
            stage = ++stage;
            SharedPrefsHelper.setSlideCount(stage);
        }
        // At stage 5, prompt directions are used only when sourceType is 3 or lower and the upload
        // prompt has not been shown. Otherwise the defaults apply.
        if (stage == 5) { //提示上传头像
            if (UserSession.getUser().sourceType <= 3) {
                if (!SharedPrefsHelper.getUploadStatus()) {
                    layoutManager.setDirections(Direction.PROMPT_DIRECTIONS);
                    layoutManager.setCanScrollHorizontal(true);
                    layoutManager.setCanScrollVertical(true);
                } else {
                    layoutManager.setDirections(Direction.DEFAULT_DIRECTIONS);
                    layoutManager.setCanScrollHorizontal(true);
                    layoutManager.setCanScrollVertical(true);
                }
            } else {
                layoutManager.setDirections(Direction.DEFAULT_DIRECTIONS);
                layoutManager.setCanScrollHorizontal(true);
                layoutManager.setCanScrollVertical(true);
            }

        } else if (stage == 10) {
            if (threshold != null && threshold <= 60) {
                if (!SharedPrefsHelper.getPercentStatus()) {
                    layoutManager.setDirections(Direction.PROMPT_DIRECTIONS);
                    layoutManager.setCanScrollHorizontal(true);
                    layoutManager.setCanScrollVertical(true);
                } else {
                    layoutManager.setDirections(Direction.DEFAULT_DIRECTIONS);
                    layoutManager.setCanScrollHorizontal(true);
                    layoutManager.setCanScrollVertical(true);
                }
            } else {
                layoutManager.setDirections(Direction.DEFAULT_DIRECTIONS);
                layoutManager.setCanScrollHorizontal(true);
                layoutManager.setCanScrollVertical(true);
            }

        }
    }

    private void inflateGuide(View view) {
        // A ViewStub has a parent only until it is inflated, so this check limits the guide to one
        // inflation.
        if (view != null
                && guideStub != null
                && guideStub.getParent() != null
                && guideStub.getParent() instanceof ViewGroup) {
            guideView = guideStub.inflate();
            guideView.setOnClickListener(this);
            guideView.setVisibility(View.VISIBLE);
            // The guide animation needs the top card view and is skipped when there is none yet.
            if (layoutManager.getTopView() != null)
                guidePresenter.startGuide(guideView, layoutManager.getTopView());
        }
    }

    @Override
    public void onStackEmpty() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.match_guide_inflate) {
            // Tapping the guide overlay stops the guide on the current top card.
            guidePresenter.stopGuide(layoutManager.getTopView());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The toolbar menu is cleared first so repeated option-menu creation does not add
        // duplicate items.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.jya_match_list_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.jya_match_search) {
                    //点击搜索按钮
                    RouteIntentBuilder.build("SearchActivity").go(MatchFragment.this.getActivity());
                }
                // Returning true consumes every menu click, including items other than search.
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MatchManager is a process-wide singleton, so it is reset here so that a new fragment
        // starts with an empty list.
        MatchManager.getInstance().reset();
    }

    @Override
    public void onDataLoaded(JSONObject result) {
        GoLinkUtil.processGoLink2(this, result);
    }

    @Override
    public void onLikeSuccess(boolean eachLike, boolean isReLike, String avatarUrl, String nickname, String uid) {
        // The match dialog opens only for a mutual like that is not a repeat like.
        if (!isReLike) {
            if (eachLike) {
                new HomeMatchDialog(this, avatarUrl, nickname, uid).show();
            }
        }
    }

    @Override
    public void onLikeFailed() {

    }

    @Override
    public void onSignInChecked(int signInState) {
        // State 0 and state 1 open the sign dialog with true and false. Any other state opens no
        // dialog.
        if (signInState == 0) {
            new HomeSignDialog(getActivity(), true).show();
        } else if (signInState == 1) {
            new HomeSignDialog(getActivity(), false).show();
        }
        // 通知底部红点状态
        Intent intent = new Intent("com.cyvaza.abroad.action.bottom.red.dot");
        // The state is broadcast for the bottom red dot, and only while the fragment is still
        // attached to an activity.
        intent.putExtra("isHave", signInState);
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }

    }

    @Override
    public void onSignInFailed() {

    }
}
