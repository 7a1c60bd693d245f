/*
 * Shows one post's detail screen. onCreate reads dynamicId and sourceIndex from the intent, asks
 * DynamicDetailPresenter to load the post and builds a two-tab pager of comment and like lists.
 * bindDynamic later fills the header, media and praise icon from the loaded DynamicBean. That bean
 * is shared state: praise toggles and comment add/remove events change its counts, relabel the
 * tabs and post it on EventBus so list screens follow. Opening or switching a tab marks the
 * matching messages read, and onReadMarked turns the result into a broadcast.
 */
package com.cyvaza.belriza.jya_dynamics.detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.IntentUtils;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.syvelio.ui.chat.emoticon.ExpressionBuilder;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.google.android.material.tabs.TabLayout;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.detail.cache.PraiseCache;
import com.cyvaza.belriza.jya_dynamics.detail.fragments.CommentFragment;
import com.cyvaza.belriza.jya_dynamics.detail.fragments.DetailBaseFragment;
import com.cyvaza.belriza.jya_dynamics.detail.fragments.PraiseInfoFragment;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicCommentBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicPraiseBean;
import com.cyvaza.belriza.jya_dynamics.list.viewholder.DynamicImageBinder;
import com.cyvaza.belriza.jya_dynamics.list.viewholder.DynamicVideoBinder;
import com.cyvaza.belriza.jya_dynamics.listener.MediaCallback;
import com.cyvaza.belriza.jya_dynamics.my.MyDynamicListActivity;
import com.cyvaza.belriza.jya_dynamics.personal.PersonalDynamicListActivity;
import com.cyvaza.belriza.jya_dynamics.presenter.DynamicPraiseCallback;
import com.cyvaza.belriza.jya_dynamics.presenter.PraisePresenter;
import com.cyvaza.belriza.jya_dynamics.presenter.ReadStatusPresenter;
import com.cyvaza.belriza.jya_dynamics.view.CommentInputView;
import com.cyvaza.belriza.jya_framework.adapter.TabViewPagerAdapter;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.feature.translate.TranslateTask;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;
import com.cyvaza.belriza.jya_framework.utils.DrawableTintUtils;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_framework.utils.ToolbarUtils;

import java.util.ArrayList;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 动态详情页面
 */
public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener, DynamicDetailBehavior, DynamicPraiseCallback, MediaCallback {

    /**
     * Picks the tab shown first, from the "sourceIndex" extra with a default of 0 (0 is comments,
     * 1 is likes); it also picks which read type is marked on open.
     */
    private int sourceIndex = 0;

    /**
     * When this is empty no presenter is created, so presenter stays null, comment submissions are
     * dropped and markRead still receives this value.
     */
    private String dynamicId;

    private Toolbar toolbar;
    private CircleImageView avatarImage;
    private TextView nameText;
    private TextView dateText;
    private TextView briefText;
    private TextView translateText;
    private TextView locationText;
    private ImageView moreButton;
    private FrameLayout mediaContainer;

    private LinearLayout tagLayout;
    private TextView heightText;
    private TextView ageText;
    private TextView constellationText;
    private TextView followedText;

    private ViewPager viewPager;
    private TabViewPagerAdapter pagerAdapter;
    /**
     * Index 0 is the comment list and index 1 the like list; refreshCommentFragment and
     * refreshPraiseFragment rely on this order.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private TabLayout tabLayout;

    private LinearLayout commentPraiseLayout;
    private ImageView commentButton;
    private ImageView praiseButton;
    private CommentInputView commentInput;

    /**
     * Null until bindDynamic runs; the click handlers check for null, while the praise and comment
     * counters expect bindDynamic to have run first.
     */
    private DynamicBean dynamicBean;

    // 动态详情业务类
    private DynamicDetailPresenter presenter;

    /*赞业务类*/
    private PraisePresenter praisePresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jya_activity_dynamic_detail);

        // Registration lets the two @Subscriber methods below receive comment add and remove
        // events by tag.
        EventBus.getDefault().register(this);

        sourceIndex = IntentUtils.getInt("sourceIndex",getIntent(),0);
        dynamicId = IntentUtils.getString("dynamicId", getIntent());
        // bindDynamic uses views set in initViews, so the loaded result must not be bound before
        // initViews has finished.
        if (!StringUtils.isEmpty(dynamicId)) {
            presenter = new DynamicDetailPresenter(this);
            presenter.loadDetail(dynamicId);
        }

        initViews();
        initPresenter();
    }

    /*初始化点赞presenter*/
    private void initPresenter() {
        praisePresenter = new PraisePresenter(this);
    }

    /*初始化视图*/
    private void initViews() {
        toolbar = findViewById(R.id.toolBar);
        ToolbarUtils.setupToolbar(this, toolbar);
        View status_data_error = new View(this);
        status_data_error.setBackgroundColor(0xFFFFFFFF);
        // Registers a plain view filled with 0xFFFFFFFF as this page's view for the
        // "cj_page_status_data_error" status key.
        addStatusView("cj_page_status_data_error", status_data_error);

        avatarImage = findViewById(R.id.circle_avatar);
        avatarImage.setOnClickListener(this);
        nameText = findViewById(R.id.tv_name);
        dateText = findViewById(R.id.tv_date);
        briefText = findViewById(R.id.tv_brief);
        mediaContainer = findViewById(R.id.media_container);
        moreButton = findViewById(R.id.iv_more);
        // The more button is always hidden on this screen.
        moreButton.setVisibility(View.GONE);

        tagLayout = findViewById(R.id.layout_tag);
        heightText = findViewById(R.id.tv_tag_height);
        ageText = findViewById(R.id.tv_tag_age);
        constellationText = findViewById(R.id.tv_tag_constellation);
        followedText = findViewById(R.id.tv_tag_followed);

        locationText = findViewById(R.id.tv_location);
        translateText = findViewById(R.id.tv_translate);
        translateText.setOnClickListener(this);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        ArrayList<String> mTitles = new ArrayList<String>();
        mTitles.add(getStringRes(R.string.jya_common_comment));
        mTitles.add(getStringRes(R.string.jya_dynamic_like));

        fragments.add(new CommentFragment());
        fragments.add(new PraiseInfoFragment());

        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(pagerAdapter);

        // A limit of 2 keeps both tab fragments alive, so switching tabs does not rebuild either
        // list.
        viewPager.setOffscreenPageLimit(2);

        // This runs before the page-change listener is added, so onPageSelected does not fire for
        // the opening tab; the branch below marks it read instead, e.g. sourceIndex 1 opens likes
        // and marks type 1.
        viewPager.setCurrentItem(sourceIndex);

        // A sourceIndex other than 0 or 1 marks nothing on open.
        if (sourceIndex==0){
            markRead(2);
        }else if (sourceIndex==1){
            markRead(1);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.log("Coder", "onPageSelected=" + position);
                // Page 0 (comments) maps to message type 2 and page 1 (likes) to type 1.
                // onReadMarked turns these same codes into read broadcasts.
                int num;
                if (position == 0){
                    num = 2;
                }else{
                    num = 1;
                }
                // Runs on every tab change, including a return to a tab already seen, so the same
                // type can be marked several times.
                markRead(num);
            }
        });

        // Tab titles come from mTitles through the adapter; bindDynamic and the counters later
        // overwrite tab 0 and tab 1 with text that includes counts.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        // Any touch on the pager collapses the comment input; returning false lets the pager still
        // handle the touch and scroll.
        viewPager.setOnTouchListener(touchListener);

        commentPraiseLayout = findViewById(R.id.layout_comment_praise);
        commentButton = (ImageView) findViewById(R.id.iv_comment);
        praiseButton = (ImageView) findViewById(R.id.iv_praise);
        commentButton.setOnClickListener(this);
        praiseButton.setOnClickListener(this);
        commentInput = findViewById(R.id.layout_comment_input);
        commentInput.setActivity(this);
        commentInput.setCommentSubmitListener(new CommentInputView.CommentSubmitListener() {
            @Override
            public void onCommentSubmit(DynamicCommentBean bean, String text, long theaterLabelId) {
                // theaterLabelId is not forwarded; a fixed "0" is passed as the third argument.
                if (presenter != null) {
                    // 发表评论
                    presenter.sendComment(bean, text, "0");
                }
            }
        });
    }

    /*按标签对应的消息类型标记已读*/
    private void markRead(int num) {
        ReadStatusPresenter statusPresenter = new ReadStatusPresenter();
        // num is 1 for likes or 2 for comments, the same codes onReadMarked turns into broadcasts.
        statusPresenter.setRead(this,num,dynamicId);
    }

    /*点赞或取消点赞失败*/
    @Override
    public void ToPraiseOrCancleFail(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /*点赞或取消点赞成功*/
    @Override
    public void ToPraiseOrCancleSuccess(String msg,DynamicPraiseBean bean) {

        showToast(msg, Toast.LENGTH_SHORT);

        // A null bean shows the toast only and leaves count, icon and cache unchanged.
        if (bean != null){
            // The state is flipped locally rather than read back from the server, so after the
            // flip false means the user has just removed a praise.
            dynamicBean.isPraised = !dynamicBean.isPraised;
            if (!dynamicBean.isPraised){
                dynamicBean.praiseCount --;
                Drawable drawable = getResources().getDrawable(R.drawable.ic_favorite_outline_black_48dp);
                praiseButton.setImageDrawable(drawable);
                // Looks for the first cached praise whose uid matches the returned bean, removes
                // it and posts its index so the like list can drop that row; with no match nothing
                // is removed or posted.
                for (int index = 0; index < PraiseCache.getInstance().getItems().size(); index++) {

                    if (PraiseCache.getInstance().get(index).uid.equals(bean.uid)) {
                        PraiseCache.getInstance().removeAt(index);
                        EventBus.getDefault().post(index,"DynamicDetailActivity.comment.praise.remove");
                        break;

                    }
                }
            }else {
                dynamicBean.praiseCount ++;
                Drawable drawable = getResources().getDrawable(R.drawable.ic_favorite_black_48dp);
                DrawableTintUtils.tintDrawable(drawable,0xffff0000);
                praiseButton.setImageDrawable(drawable);
                // Appends at the end and posts the size after insertion, e.g. a cache of 3 grows
                // to 4 and 4 is posted.
                PraiseCache.getInstance().insert(PraiseCache.getInstance().getSize(),bean);
                EventBus.getDefault().post(PraiseCache.getInstance().getSize(),"DynamicDetailActivity.comment.praise.add");
            }
            // Tab 1 becomes the like title plus the new count, e.g. "<like title> 5".
            tabLayout.getTabAt(1).setText(getStringRes(R.string.jya_dynamic_like) + " " + dynamicBean.praiseCount);
            // The whole bean is posted so list screens show the same praise state and count.
            EventBus.getDefault().post(dynamicBean, "DynamicListFragment.praise.change");

        }

    }

    /*收起评论输入*/
    public void hideCommentInput() {

        // Closes the keyboard first, then the input, then brings back the comment and praise bar
        // that replyToComment hid.
        hideKeyboard();
        commentInput.hide();
        commentPraiseLayout.setVisibility(View.VISIBLE);

    }

    /*删除*/
    @Subscriber(tag = "DynamicDetailActivity.remove.comment")
    public void commentRemove(int position) {
        //评论数减一
        dynamicBean.commentCount --;
        //设置标签的文本
        tabLayout.getTabAt(0).setText(getStringRes(R.string.jya_common_comment) + " " + dynamicBean.commentCount);
        //动态改变在列表上也体现出来
        EventBus.getDefault().post(dynamicBean, "DynamicListFragment.comment.change");
    }

    /*增加评论*/
    @Subscriber(tag = "DynamicDetailActivity.add.comment")
    public void commetAdd(int position) {

        // position is not used; each event adds one, and tab 0 becomes e.g. "<comment title> 8".
        dynamicBean.commentCount ++;

        tabLayout.getTabAt(0).setText(getStringRes(R.string.jya_common_comment) + " " + dynamicBean.commentCount);

        //动态改变在列表上也体现出来
        EventBus.getDefault().post(dynamicBean, "DynamicListFragment.comment.change");

    }

    /*隐藏键盘*/
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
    }

    /**
     * Assigned when the activity object is created, so it already exists when initViews attaches
     * it to the pager.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Fires on every touch event, even when the input is already hidden.
            hideCommentInput();
            return false;
        }
    };

    /*初始化评论界面*/
    public void refreshCommentFragment(){
        // The type check before the cast skips the refresh if index 0 holds another fragment type.
        if (fragments.get(0) instanceof DetailBaseFragment){
            ((DetailBaseFragment)fragments.get(0)).refreshList();
        }
    }

    /*初始化点赞界面*/
    public void refreshPraiseFragment(){

        // Same check as the comment tab, for the like list at index 1.
        if (fragments.get(1) instanceof DetailBaseFragment){
            ((DetailBaseFragment)fragments.get(1)).refreshList();
        }

    }

    @Override
    public void onBackPressed() {
        // A first back press only closes an open comment input; the next one leaves the screen.
        if (commentInput.getVisibility() == View.VISIBLE) {
            hideCommentInput();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_comment) {
            replyToComment(null);
        } else if (v.getId() == R.id.iv_praise) {
            if (dynamicBean != null){
                // The fourth argument is 1 when already praised and 0 otherwise, so the current
                // state tells the presenter whether to cancel; the post owner's uid is passed
                // twice. The result returns through ToPraiseOrCancleSuccess or
                // ToPraiseOrCancleFail.
                praisePresenter.praiseFromActivity(this, dynamicBean.dynamicId,1,dynamicBean.isPraised?1:0,dynamicBean.user.uid,dynamicBean.user.uid);
            }
        } else if (v.getId() == R.id.tv_translate) {
            if (dynamicBean == null) {
                return;
            }
            // Disabled while a request is pending so it can't be sent twice; every failure
            // callback re-enables it and success hides it.
            translateText.setEnabled(false);
            new TranslateTask(){
                @Override
                public void onTranslateSuccess(String targetText) {
                    //翻译成功
                    translateText.setVisibility(View.GONE);
                    //追加翻译文本
                    briefText.append("\n");
                    // The translation is appended on a new line after the original text and runs
                    // through the same expression builder.
                    briefText.append(ExpressionBuilder.buildExpressionText(DynamicDetailActivity.this, targetText, ExpressionManager.getInstance().getCurrentGroup().getDescription()));
                }
                @Override
                public void onNetworkError() {
                    translateText.setEnabled(true);
                }
                @Override
                public void onTranslateFail(String errorMsg) {
                    translateText.setEnabled(true);
                    // An empty error message only re-enables the button, with no error shown.
                    if (!StringUtils.isEmpty(errorMsg)){
                        showError2(errorMsg);
                    }
                }
                @Override
                public void onRequestFailed() {
                    translateText.setEnabled(true);
                }
            }.translate(DynamicDetailActivity.this,dynamicBean.text);
        }else if (v.getId() == R.id.circle_avatar) {
            if (dynamicBean == null) {
                return;
            }
            // The user's own post opens MyDynamicListActivity with no extras; anyone else's opens
            // PersonalDynamicListActivity with their "uid".
            if (!StringUtils.isEmpty(dynamicBean.user.uid) && dynamicBean.user.uid.equals(UserSession.getUser().uid)){
                RouteIntentBuilder
                        .create(MyDynamicListActivity.class).go(this);
            }else{
                RouteBuilder builder = RouteIntentBuilder.create(PersonalDynamicListActivity.class);
                builder.putExtra("uid", dynamicBean.user.uid);
                builder.go(this);
            }
        }
    }

    /*加载头像*/
    private void loadAvatar(String path) {
        // An empty path leaves the current avatar unchanged.
        if (TextUtils.isEmpty(path)) {
            return;
        } else if (avatarImage != null) {
            Glide.with(this).load(path).centerCrop().into(avatarImage);
        }
    }

    public void replyToComment(DynamicCommentBean bean) {
        // A null bean means a new comment from the comment button with the default hint; a
        // non-null bean also sets the hint to the reply label plus that bean's user.avatar.
        commentInput.setCommentBean(bean);
        commentInput.show();
        commentPraiseLayout.setVisibility(View.GONE);

        if (bean != null) {
            commentInput.setHintText(getStringRes(R.string.jya_dynamic_reply) + "：" + bean.user.avatar);
        }
    }

    /*处理JSON跳转逻辑*/
    public void handleJsonAction(JSONObject jsonAction) {
        // Hands the whole JSON action to GoLinkUtil.processGoLink4.
        GoLinkUtil.processGoLink4(this, jsonAction);
    }

    /**
     * 设置动态详情
     */
    public void bindDynamic(DynamicBean dynamic) {

        dynamicBean = dynamic;
        // Both tab labels carry counts from here on, e.g. "<comment title> 3" and "<like title>
        // 5".
        tabLayout.getTabAt(0).setText(getStringRes(R.string.jya_common_comment) + " " + dynamicBean.commentCount);
        tabLayout.getTabAt(1).setText(getStringRes(R.string.jya_dynamic_like) + " " + dynamicBean.praiseCount);

        // For the user's own post the image path comes from UserSession's user, otherwise from the
        // post's user; in both cases the name field is what is passed to loadAvatar.
        if (!StringUtils.isEmpty(dynamicBean.user.uid) && dynamicBean.user.uid.equals(UserSession.getUserId())) {
            loadAvatar(UserSession.getUser().name);
        } else {
            loadAvatar(dynamicBean.user.name);
        }

        // The user.avatar field is used as both the toolbar title and the name text.
        toolbar.setTitle(dynamic.user.avatar);
        nameText.setText(dynamic.user.avatar);
        dateText.setText(dynamic.createdAt);
        briefText.setText(ExpressionBuilder.buildExpressionText(DynamicDetailActivity.this, dynamicBean.text, ExpressionManager.getInstance().getCurrentGroup().getDescription()));

        // The translate action is offered only when the post has text.
        if (TextUtils.isEmpty(dynamicBean.text)){
            translateText.setVisibility(View.GONE);
        }else{
            translateText.setVisibility(View.VISIBLE);
        }

        locationText.setVisibility(View.GONE);
        bindTags(dynamic);
        // statusType "2" binds the images through this activity's Glide loader, "3" binds the
        // video, and any other value hides the media container.
        if (dynamic.statusType.equals("2")) {
            new DynamicImageBinder(this, dynamic.images) {
                @Override
                public void loadImage(ImageView imageView, String path) {
                    DynamicDetailActivity.this.loadImage(imageView, path);
                }
            }.attachTo(mediaContainer);
        } else if (dynamic.statusType.equals("3")) {
            new DynamicVideoBinder(this, dynamic.video).attachTo(mediaContainer);
        } else {
            mediaContainer.setVisibility(View.GONE);
        }

        // The icon matches the loaded praise state: filled and tinted with 0xffff0000 when
        // praised, outline otherwise.
        if (dynamicBean.isPraised) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_favorite_black_48dp);
            DrawableTintUtils.tintDrawable(drawable, 0xffff0000);
            praiseButton.setImageDrawable(drawable);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_favorite_outline_black_48dp);
            praiseButton.setImageDrawable(drawable);
        }
    }

    /**
     * 绑定标签
     */
    private void bindTags(DynamicBean dynamic) {


        // 身高
        if (!StringUtils.isEmpty(dynamic.user.mobile)) {
            // The mobile field is shown with the height unit string appended.
            heightText.setVisibility(View.VISIBLE);
            heightText.setText(dynamic.user.mobile + getString(R.string.jya_height_unit_cm));
        } else {
            heightText.setVisibility(View.GONE);
        }

        // 年龄
        if (dynamic.user.age > 0) {
            // The age tag is shown only for a positive age.
            ageText.setVisibility(View.VISIBLE);
            ageText.setText(dynamic.user.age + "");
        } else {
            ageText.setVisibility(View.GONE);
        }

        // 星座
        if (dynamic.user.verifyState > 0) {
            constellationText.setVisibility(View.VISIBLE);
            // A positive verifyState is turned into display text by
            // ProfileOptions.constellationCode.
            constellationText.setText(ProfileOptions.constellationCode(this, dynamic.user.verifyState));
        } else {
            constellationText.setVisibility(View.GONE);
        }

        // 关注
        if (dynamic.user.hasPhoto) {
            // The followed tag depends only on the hasPhoto flag.
            followedText.setVisibility(View.VISIBLE);
            followedText.setText(getString(R.string.jya_user_followed));
        } else {
            followedText.setVisibility(View.GONE);
        }

    }

    /*负责图片的加载*/
    private void loadImage(@NonNull ImageView imageView, @NonNull String path) {
        // An empty path skips loading, so the view keeps what it had; otherwise the placeholder
        // shows until Glide finishes.
        if (StringUtils.isEmpty(path)) {
            return;
        } else {
            Glide.with(this)
                    .load(path)
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_square_image)
                    .into(imageView);
        }
    }

    @Override
    public void onReadMarkFailed(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /*通知对应类型的消息已读*/
    @Override
    public void onReadMarked(int type) {
        // 赞消息已读
        if (type == 1){
            // Type 1 sends the nice.read broadcast and type 2 the comment.read broadcast; any
            // other type sends nothing.
            Intent intent = new Intent();
            intent.setAction("com.cyvaza.abroad.action.message.nice.read");
            sendBroadcast(intent);

            // 评论消息已读
        }else if (type==2){
            Intent intent = new Intent();
            intent.setAction("com.cyvaza.abroad.action.message.comment.read");
            sendBroadcast(intent);
        }
    }
}
