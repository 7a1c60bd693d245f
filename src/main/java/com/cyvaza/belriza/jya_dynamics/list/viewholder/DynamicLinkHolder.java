/*
 * Binds one post that carries a link or a banner image in a fragment list, showing the author,
 * counters and either a text link row or a large image, and routes taps to the browser, the detail
 * page, a profile list or a praise request. findViews looks up the views once and registers this
 * holder as click listener and as callback of its own PraisePresenter, and loadData fills them
 * from getData() each time the holder is bound. A praise tap records the bound item in praiseData
 * before the request is sent. The success callback then flips the praised flag and count on that
 * item, redrawing the counter only when the holder still shows it.
 */
package com.cyvaza.belriza.jya_dynamics.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.layout.RatioRelativeLayout;
import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.detail.DynamicDetailActivity;
import com.cyvaza.belriza.jya_dynamics.list.DynamicListFragment;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicPraiseBean;
import com.cyvaza.belriza.jya_dynamics.presenter.DynamicPraiseCallback;
import com.cyvaza.belriza.jya_dynamics.presenter.PraisePresenter;
import com.cyvaza.belriza.jya_dynamics.view.PraiseView;
import com.cyvaza.belriza.jya_framework.cache.UserSession;

/**
 * 带链接的动态视图.
 */

public class DynamicLinkHolder extends MageViewHolderForFragment<DynamicListFragment,DynamicBean> implements View.OnClickListener, DynamicPraiseCallback {

    /**
     * 布局文件的ID是固定的
     */
    public static final int LAYOUT_ID = R.layout.jya_holder_dynamic_link;

    /**
     * 用户头像
     */
    private CircleImageView circleAvatar;

    /**
     * 用户昵称
     */
    private TextView tvName;

    /**
     * 三点更多图标
     */
    private ImageView ivMore;

    /**
     * 广告布局父容器
     */
    private RatioRelativeLayout advertLayout;
    /**
     * 广告图标
     */
    private ImageView advertImageBg;

    /**
     * 广告链接布局
     */
    private RelativeLayout linkLayout;

    /**
     * 链接文字
     */
    private TextView linkContent;

    /**
     * 链接图片
     */
    private ImageView linkImage;

    /**
     * 评论、点赞布局
     */
    private LinearLayout praiseViews;

    /**
     * review shows the comment count and opens the detail page; praise shows the praise count and
     * sends the praise request.
     */
    private PraiseView review;
    private PraiseView praise;

    /**
     * Created in findViews with this holder as its callback, so request results come back through
     * the ToPraiseOrCancle methods.
     */
    private PraisePresenter praiseCanclePresenter;

    /**
     * The item whose praise request was sent last.
     */
    private DynamicBean praiseData;



    public DynamicLinkHolder(@NonNull Fragment fragment, @NonNull View itemView) {
        super(fragment, itemView);
    }


    @Override
    public void ToPraiseOrCancleFail(String message) {
        // On failure the item's count and praised flag are left as they were.
        getFragment().showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void ToPraiseOrCancleSuccess(String message, DynamicPraiseBean praiseBean) {
        getFragment().showToast(message, Toast.LENGTH_SHORT);
        // Falls back to the current item when no praise tap was recorded.
        DynamicBean data = praiseData != null ? praiseData : getData();
        // Toggles from the flag at reply time, and only when praiseBean is not null. Example:
        // praised with count 5 becomes not praised with count 4.
        if(data.isPraised){
            if(praiseBean!=null) {
                data.praiseCount--;
                data.isPraised = false;
            }
        }else {
            if(praiseBean!=null) {
                data.praiseCount++;
                data.isPraised = true;
            }

        }
        // The item that sent the request is updated; the view only if the holder still shows it.
        if(data == getData()) {
            praise.setCount(data.praiseCount);
            praise.setPraiseImageDrawable(data.isPraised);
        }
    }

    @Override
    public void findViews() {
        circleAvatar = (CircleImageView) findViewById(R.id.circle_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        advertLayout = (RatioRelativeLayout) findViewById(R.id.ratio_layout);
        advertImageBg = (ImageView) findViewById(R.id.iv_advert_bg);
        linkLayout = (RelativeLayout) findViewById(R.id.link_layout);
        linkContent = (TextView) findViewById(R.id.tv_link_text);
        linkImage = (ImageView) findViewById(R.id.iv_link_icon);
        praiseViews = (LinearLayout) findViewById(R.id.ll_praiseviews);
        review = (PraiseView)findViewById(R.id.review);
        praise = (PraiseView)findViewById(R.id.praise);

        // Listeners are set once here, not in loadData; the handlers read getData() at click time,
        // so they act on whichever item is bound then.
        ivMore.setOnClickListener(this);
        circleAvatar.setOnClickListener(this);
        linkLayout.setOnClickListener(this);
        review.setOnClickListener(this);
        praise.setOnClickListener(this);

        praiseCanclePresenter = new PraisePresenter(this);

    }


    @Override
    public void loadData() {
        loadImage(circleAvatar, getData().user.name);
        tvName.setText(getData().user.avatar);

        // statusType must be non-null, since equals is called on it directly.
        if(getData().statusType.equals("5")){//状态为"5"的动态不显示点赞评论和顶部更多
            praiseViews.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        }else {
            // Each branch sets visibility explicitly, because a reused holder may still carry the
            // hidden state from a status "5" post.
            ivMore.setVisibility(View.VISIBLE);
            praiseViews.setVisibility(View.VISIBLE);

            review.setCount(getData().commentCount);
            review.setImageDrawable(R.drawable.ic_comment_grey_48dp);

            praise.setCount(getData().praiseCount);
            praise.setPraiseImageDrawable(getData().isPraised);
        }
        // With link text, a text row with a small icon is shown; without it, the same linkImage is
        // shown large in the ratio layout. With no usable URL, both forms are hidden.
        if(getData().link!=null && !StringUtils.isEmpty(getData().link.linkUrl)) {
            if (!StringUtils.isEmpty(getData().link.linkText)) {
                linkContent.setVisibility(View.VISIBLE);
                linkImage.setVisibility(View.VISIBLE);
                advertImageBg.setVisibility(View.GONE);
                advertLayout.setVisibility(View.GONE);
                linkContent.setText(getData().link.linkText);
                loadImage(linkImage, getData().link.linkImage);
            } else {
                linkContent.setVisibility(View.GONE);
                linkImage.setVisibility(View.GONE);
                advertLayout.setVisibility(View.VISIBLE);
                advertImageBg.setVisibility(View.VISIBLE);
                loadImage(advertImageBg, getData().link.linkImage);
            }

            linkLayout.setTag(getData().link.linkUrl);
        } else {
            linkContent.setVisibility(View.GONE);
            linkImage.setVisibility(View.GONE);
            advertLayout.setVisibility(View.GONE);
            advertImageBg.setVisibility(View.GONE);
            // Cleared so a reused view does not keep the previous post's URL.
            linkLayout.setTag(null);
        }
    }


    @Override
    public void onClick(View v) {
        // Each route starts from the list fragment's parent fragment. The link tap checks the URL
        // again, because the link layout stays clickable even when its contents are hidden.
        if (v.getId() == R.id.link_layout) {
            if (getData().link != null && !StringUtils.isEmpty(getData().link.linkUrl)) {
                RouteBuilder builder = RouteIntentBuilder.build("jya_browser");
                builder.putExtra("url", getData().link.linkUrl);
                builder.go(getFragment().getParentFragment());
            }
        } else if (v.getId() == R.id.review) {
            RouteBuilder builder = RouteIntentBuilder.create(DynamicDetailActivity.class);
            builder.putExtra("dynamicId", getData().dynamicId);
            builder.go(getFragment().getParentFragment());
        } else if (v.getId() == R.id.praise) {
            // Saved before the request so the callback updates this item even if the holder is
            // rebound to another post before the reply arrives.
            praiseData = getData();
            // Passes 1 when the post is already praised and 0 otherwise, so the request carries
            // the state it should toggle from.
            praiseCanclePresenter.praiseFromFragment(getFragment(), getData().dynamicId, 1, getData().isPraised ? 1 : 0, getData().user.uid, getData().user.uid);
        } else if (v.getId() == R.id.iv_more) {
            // The more menu opens only for status "4"; for other statuses the tap does nothing. An
            // empty uid, or one unequal to the session user's uid, opens the menu for other users'
            // posts.
            if(getData().statusType.equals("4")) {
                if (!StringUtils.isEmpty(getData().user.uid) && (getData().user.uid.equals(UserSession.getUser().uid))) {
                    getFragment().showMyOperateMenu(getAdapterPosition(), getData());
                } else {
                    getFragment().showOtherOperateMenu(getAdapterPosition(), getData());
                }
            }
        }  else if (v.getId() == R.id.circle_avatar) {
            RouteBuilder builder = RouteIntentBuilder.build("personal_dynamic_list");
            builder.putExtra("uid", getData().user.uid);
            builder.go(getFragment().getParentFragment());
        }
    }
}
