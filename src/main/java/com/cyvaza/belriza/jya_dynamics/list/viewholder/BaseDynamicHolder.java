/*
 * Renders one DynamicBean in a row of DynamicListFragment and turns taps into navigation,
 * translation or praise requests. findViews runs first: it looks up the child views, sends every
 * click to onClick and creates the praise presenter, so it must run before any tap. loadData then
 * redraws every view from getData() on each bind, which resets whatever a previous item or a
 * finished translation left behind. onClick branches by view id; the translate and praise branches
 * capture the bean bound at tap time, so late results never touch a different item.
 */
package com.cyvaza.belriza.jya_dynamics.list.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.syvelio.ui.chat.emoticon.ExpressionBuilder;
import com.syvelio.ui.chat.emoticon.ExpressionManager;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.presenter.DynamicPraiseCallback;
import com.cyvaza.belriza.jya_dynamics.presenter.PraisePresenter;
import com.cyvaza.belriza.jya_dynamics.detail.DynamicDetailActivity;
import com.cyvaza.belriza.jya_dynamics.list.DynamicListFragment;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicPraiseBean;
import com.cyvaza.belriza.jya_dynamics.my.MyDynamicListActivity;
import com.cyvaza.belriza.jya_dynamics.personal.PersonalDynamicListActivity;
import com.cyvaza.belriza.jya_dynamics.view.PraiseView;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.feature.translate.TranslateTask;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;

/**
 * Binds one DynamicBean row and handles its clicks. It is also the DynamicPraiseCallback for its
 * own PraisePresenter, so praise results update the item that was praised, and redraw it only if
 * it is still bound when they arrive.
 */
public class BaseDynamicHolder extends MageViewHolderForFragment<DynamicListFragment, DynamicBean> implements View.OnClickListener,DynamicPraiseCallback {

    /**
     * Layout resource whose ids findViews looks up.
     */
    public static final int LAYOUT_ID = R.layout.jya_holder_dynamic_base;

    // 头像
    private CircleImageView circleAvatar;

    // 昵称
    private TextView tvName;

    /**
     * An ImageView despite its prefix; it is visible only when visaStatus is non-empty, and that
     * value is then passed to loadImage.
     */
    private ImageView tvDynamicPrivilege;

    private LinearLayout layoutTag;

    // 更多
    private ImageView ivMore;

    // 时间
    private TextView tvDate;

    // 动态文本
    private TextView tvBrief;

    /**
     * Shown only when the dynamic has text. It is disabled while a translation is in flight and
     * hidden after a successful one.
     */
    private TextView tvTranslate;

    // 地址
    private TextView tvLocatioin;

    /**
     * Holds the image views of type "2" or the video view of type "3"; hidden for every other
     * type.
     */
    private FrameLayout mediaContainer;

    // 评论
    private PraiseView review;

    // 点赞
    private PraiseView praise;

    // 身高
    private TextView tvTagHeight;

    // 年龄
    private TextView tvTagAge;

    // 星座
    private TextView tvTagConstellation;

    // 已关注
    private TextView tvTagFollowed;


    /**
     * One presenter per holder, reporting back to this holder and reused across rebinds.
     */
    private PraisePresenter praiseCanclePresenter;

    /**
     * The bean captured at the last praise tap. The success callback updates this bean rather than
     * getData(), because the row may have been rebound to another item while the request ran.
     */
    private DynamicBean praisingBean;

    public BaseDynamicHolder(@NonNull Fragment fragment, @NonNull View rootView) {
        super(fragment, rootView);
    }

    @Override
    public void findViews() {

        this.circleAvatar = (CircleImageView) findViewById(R.id.circle_avatar);

        this.tvName = (TextView) findViewById(R.id.tv_name);

        this.tvDynamicPrivilege = (ImageView) findViewById(R.id.tv_dynamic_privilege);

        this.layoutTag = (LinearLayout) findViewById(R.id.layout_tag);

        this.ivMore = (ImageView) findViewById(R.id.iv_more);

        this.tvDate = (TextView) findViewById(R.id.tv_date);

        this.tvBrief = (TextView) findViewById(R.id.tv_brief);

        this.tvLocatioin = (TextView) findViewById(R.id.tv_location);

        this.tvTranslate = (TextView) findViewById(R.id.tv_translate);

        this.mediaContainer = (FrameLayout) findViewById(R.id.media_container);

        this.review = (PraiseView) findViewById(R.id.review);

        this.praise = (PraiseView) findViewById(R.id.praise);

        this.tvTagHeight = (TextView) findViewById(R.id.tv_tag_height);

        this.tvTagAge = (TextView) findViewById(R.id.tv_tag_age);

        this.tvTagConstellation = (TextView) findViewById(R.id.tv_tag_constellation);

        this.tvTagFollowed = (TextView) findViewById(R.id.tv_tag_followed);


        // All six listeners route to onClick, which tells the sources apart by view id.
        circleAvatar.setOnClickListener(this);
        rootView.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvTranslate.setOnClickListener(this);
        review.setOnClickListener(this);
        praise.setOnClickListener(this);

        // Praise taps go through this presenter, so findViews must have run before the first tap.
        initPresenter();
    }

    private void initPresenter() {
        praiseCanclePresenter = new PraisePresenter(this);
    }

    /**
     * Sets every view on each call, because a recycled row may still show its previous item.
     */
    @Override
    public void loadData() {

        // 头像：自己的动态用本地缓存的头像
        if (!TextUtils.isEmpty(getData().user.uid) && getData().user.uid.equals(UserSession.getUserId())) {
            // For the signed-in user's own dynamic, the avatar comes from the session's cached
            // user rather than the item; an empty uid always takes the other branch.
            loadImage(circleAvatar, UserSession.getUser().name);
        } else {
            // Other users' avatars load from user.name, with a default drawable shown while
            // loading.
            Glide.with(getFragment()).load(getData().user.name).centerCrop()
                    .placeholder(R.drawable.ic_default_avatar).into(circleAvatar);
        }

        // The name line shows user.avatar, the field fillUser fills from key 3.
        tvName.setText(getData().user.avatar);
        // A non-empty nationality is parsed as a color string, so it must be a format
        // Color.parseColor accepts or that call throws IllegalArgumentException. An empty value
        // falls back to the fixed default below.
        if (!TextUtils.isEmpty(getData().user.nationality)) {
            tvName.setTextColor(Color.parseColor(getData().user.nationality));
        } else {
            tvName.setTextColor(Color.parseColor("#212121"));
        }

        if (!TextUtils.isEmpty(getData().user.visaStatus)) {
            tvDynamicPrivilege.setVisibility(View.VISIBLE);
            loadImage(tvDynamicPrivilege, getData().user.visaStatus);
        } else {
            tvDynamicPrivilege.setVisibility(View.GONE);
        }

        // 动态时间
        tvDate.setText(getData().createdAt);

        // 动态文字内容
        if (!TextUtils.isEmpty(getData().text)) {
            // 显示动态文字
            tvBrief.setVisibility(View.VISIBLE);
            // 设置文字
            tvBrief.setText(ExpressionBuilder.buildExpressionText(getFragment().getActivity(), getData().text, ExpressionManager.getInstance().getCurrentGroup().getDescription()));
        } else {
            // Hidden when the text is empty; in that case no translate link is offered either.
            tvBrief.setVisibility(View.GONE);
        }

        // 地址
        tvLocatioin.setVisibility(View.GONE);

        // 翻译
        if (TextUtils.isEmpty(getData().text)) {
            // 无翻译
            tvTranslate.setVisibility(View.GONE);
        } else {
            // 有翻译
            tvTranslate.setVisibility(View.VISIBLE);
            // Re-enabled on every bind because a recycled row may still be disabled by a
            // translation started for its previous item; the setText above likewise drops any
            // appended translation.
            tvTranslate.setEnabled(true);
        }

        // 设置个人标签
        setPersonalTag();

        // 设置多媒体容器
        if ("2".equals(getData().statusType)) {

            // 图片类型
            mediaContainer.setVisibility(View.VISIBLE);

            // A new binder is built on each bind, and its image loads are routed through this
            // holder's own loadImage.
            new DynamicImageBinder(getFragment().getContext(), getData().images) {
                @Override
                public void loadImage(ImageView imageView, String imageURL) {
                    BaseDynamicHolder.this.loadImage(imageView, imageURL);
                }
            }.attachTo(mediaContainer);

        } else if ("3".equals(getData().statusType)) {
            // 视频类型
            mediaContainer.setVisibility(View.VISIBLE);

            // The video binder receives the fragment and the video bean, which the parser always
            // creates.
            new DynamicVideoBinder(getFragment(), getData().video).attachTo(mediaContainer);
        } else {
            // Covers every other type, including "4" and "5". loadData never reads link, so link
            // items show no media here.
            mediaContainer.setVisibility(View.GONE);
        }

        // Counts and the praise icon come straight from the bean, so changes made by the praise
        // callback also appear on the next bind.
        review.setCount(getData().commentCount);
        review.setImageDrawable(R.drawable.ic_comment_grey_48dp);

        praise.setCount(getData().praiseCount);
        praise.setPraiseImageDrawable(getData().isPraised);
    }

    private void loadAvatar(String url) {
        if (!TextUtils.isEmpty(url) && circleAvatar != null) {
            Glide.with(getFragment()).load(url).centerCrop().into(circleAvatar);
        }
    }

    /**
     * Each tag is hidden when its source is empty or not positive. The height tag appends the
     * centimetre unit string, so mobile "170" shows as "170" followed by that unit. Age 0 hides
     * the age tag, and verifyState is turned into text by ProfileOptions.constellationCode. The
     * followed tag uses INVISIBLE rather than GONE, so it keeps its space in the row.
     */
    private void setPersonalTag() {

        // 身高
        if (!StringUtils.isEmpty(getData().user.mobile)) {
            tvTagHeight.setVisibility(View.VISIBLE);
            tvTagHeight.setText(getData().user.mobile + getString(R.string.jya_height_unit_cm));
        } else {
            tvTagHeight.setVisibility(View.GONE);
        }

        // 年龄
        if (getData().user.age > 0) {
            tvTagAge.setVisibility(View.VISIBLE);
            tvTagAge.setText(getData().user.age + "");
        } else {
            tvTagAge.setVisibility(View.GONE);
        }

        // 星座
        if (getData().user.verifyState > 0) {
            tvTagConstellation.setVisibility(View.VISIBLE);
            tvTagConstellation.setText(ProfileOptions.constellationCode(getFragment().getContext(), getData().user.verifyState));
        } else {
            tvTagConstellation.setVisibility(View.GONE);
        }

        // 是否关注
        if (getData().user.hasPhoto) {
            // 已关注
            tvTagFollowed.setVisibility(View.VISIBLE);
            tvTagFollowed.setText(getString(R.string.jya_user_followed));
        } else {
            // 未关注
            tvTagFollowed.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // 翻译标签
        if (v.getId() == R.id.tv_translate) {
            // 置灰:防止频繁点击
            tvTranslate.setEnabled(false);
            // Captured so the callbacks can check whether the row still shows the same bean when
            // the translation returns.
            final DynamicBean translatingBean = getData();
            new TranslateTask() {
                @Override
                public void onTranslateSuccess(String translated) {
                    // A result for a bean that is no longer bound is dropped, so it is never
                    // appended to another item's text.
                    if (translatingBean != getData()) {
                        return;
                    }
                    // On success the link is hidden and the translation is appended on a new line
                    // under the original text; it stays until the next bind resets tvBrief.
                    tvTranslate.setVisibility(View.GONE);

                    tvBrief.append("\n");
                    tvBrief.append(ExpressionBuilder.buildExpressionText(getFragment().getActivity(), translated, ExpressionManager.getInstance().getCurrentGroup().getDescription()));
                }

                @Override
                public void onTranslateFail(String errorMessage) {
                    // 解除置灰
                    tvTranslate.setEnabled(true);

                    // A dialog appears only for a non-empty error message; the network and request
                    // failures below just re-enable the link.
                    if (!StringUtils.isEmpty(errorMessage)) {
                        getFragment().showConfirmDialog(errorMessage);
                    }
                }

                @Override
                public void onNetworkError() {
                    // 解除置灰
                    tvTranslate.setEnabled(true);
                }

                @Override
                public void onRequestFailed() {
                    // 解除置灰
                    tvTranslate.setEnabled(true);
                }
            }.translate(getFragment(), getData().text);
        }
        // 评论
        else if (v.getId() == R.id.review || v.getId() == R.id.layout_content) {
            // 是否禁评
            if (getData().commentDisabled != 1) {
                // The detail screen opens only when commentDisabled is not 1; it receives
                // dynamicId and is launched from the parent fragment.
                RouteBuilder builder = RouteIntentBuilder.create(DynamicDetailActivity.class);
                builder.putExtra("dynamicId", getData().dynamicId);
                builder.go(getFragment().getParentFragment());
            }
        } else if (v.getId() == R.id.praise) {
            // 是否禁评
            if (getData().commentDisabled != 1) {
                praisingBean = getData();
                // Praise uses the same commentDisabled gate as comments. The request passes
                // isPraised as 1 or 0, and the author's uid in both uid arguments.
                praiseCanclePresenter.praiseFromFragment(getFragment(), getData().dynamicId, 1, getData().isPraised ? 1 : 0, getData().user.uid, getData().user.uid);
            }
        } else if (v.getId() == R.id.iv_more) {
            // "更多"，区分自己和别人的逻辑
            if (!StringUtils.isEmpty(getData().user.uid) && getData().user.uid.equals(UserSession.getUser().uid)) {
                // 自己
                getFragment().showMyOperateMenu(getAdapterPosition(), getData());
            } else {

                // 别人
                getFragment().showOtherOperateMenu(getAdapterPosition(), getData());
            }
        } else if (v.getId() == R.id.circle_avatar) {
            // 可能用户uid为空
            if (StringUtils.isEmpty(getData().user.uid)) {
                // With no uid there is no profile to open, so the tap does nothing.
                return;
            }

            // 点的是自己
            if (getData().user.uid.equals(UserSession.getUser().uid))
                RouteIntentBuilder.create(MyDynamicListActivity.class)
                        .go(getFragment().getParentFragment());
                // 点的是他人
            else {
                // Another user's avatar opens their dynamic list with the uid as an extra; the
                // signed-in user's own avatar opens MyDynamicListActivity with no extras.
                RouteBuilder builder = RouteIntentBuilder.create(PersonalDynamicListActivity.class);
                builder.putExtra("uid", getData().user.uid);
                builder.go(getFragment().getParentFragment());
            }
        }
    }

    /**
     * Shows the server text, then flips praisingBean's state only when data is non-null. For
     * example, a praised bean with count 5 becomes unpraised with 4, and an unpraised one with 5
     * becomes praised with 6. With null data the toast still appears but nothing changes.
     */
    @Override
    public void ToPraiseOrCancleSuccess(String text, DynamicPraiseBean data) {
        getFragment().showToast(text, Toast.LENGTH_SHORT);
        DynamicBean bean = praisingBean;

        if (bean.isPraised) {
            if (data != null) {
                bean.praiseCount--;
                bean.isPraised = false;
            }
        } else {
            if (data != null) {
                bean.praiseCount++;
                bean.isPraised = true;
            }
        }

        // The view is redrawn only when the row still shows that bean; otherwise only the bean
        // itself is updated.
        if (bean == getData()) {
            praise.setCount(bean.praiseCount);

            praise.setPraiseImageDrawable(bean.isPraised);
        }

    }

    /**
     * Only a toast is shown; the bean and the praise view keep their previous state.
     */
    @Override
    public void ToPraiseOrCancleFail(String error) {
        // 吐司提示
        getFragment().showToast(error, Toast.LENGTH_SHORT);
    }
}
