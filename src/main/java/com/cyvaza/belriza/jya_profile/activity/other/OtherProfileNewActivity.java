/*
 * Shows another user's profile screen: a collapsing header with a horizontal pager of life photos,
 * a list of eight info sections, a fixed banner with a back arrow and an overflow menu, and a
 * bottom chat bar. The target uid comes from saved state or the launch intent, and onCreate and
 * onNewIntent then ask IsBlackPresenter for block status and UserInfoPresenter for the user's
 * data. Those answers come back through the view callbacks here, and showUserInfo rebuilds both
 * data sources from the loaded UserInfo and refreshes their adapters. Follow, unfollow and
 * reminder actions record the tapped list position in a shared field so their success callbacks
 * can patch the top row in place, while block status lives in isBlocked and is mirrored in the
 * menu title. The chat bar unlocks the conversation, updates the local conversation and message
 * tables on success, and opens the chat route in every outcome.
 */
package com.cyvaza.belriza.jya_profile.activity.other;

import com.cyvaza.belriza.jya_profile.R;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.adapter.AdapterFactory;
import syvelio.framework.adapter.template.AdapterForActivity;
import syvelio.framework.adapter.template.AdapterTemplate;
import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.IntentUtils;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.log.Logger;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.cyvaza.belriza.jya_framework.base.JYACoordinatorActivityTemplate;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.c.UnlockConversationRequest;
import com.cyvaza.belriza.jya_framework.data.db.bean.ChatInfo;
import com.cyvaza.belriza.jya_framework.data.db.bean.Conversation;
import com.cyvaza.belriza.jya_framework.database.dao.ChatInfoDao;
import com.cyvaza.belriza.jya_framework.database.dao.ConversationDao;
import com.cyvaza.belriza.jya_framework.attention.FollowPresenter;
import com.cyvaza.belriza.jya_framework.attention.FollowView;
import com.cyvaza.belriza.jya_framework.attention.UnfollowPresenter;
import com.cyvaza.belriza.jya_framework.attention.UnfollowView;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoPresenter;
import com.cyvaza.belriza.jya_framework.feature.profile.UserInfoView;
import com.cyvaza.belriza.jya_framework.feature.reminder.OnlineReminderPresenter;
import com.cyvaza.belriza.jya_framework.feature.reminder.OnlineReminderView;
import com.cyvaza.belriza.jya_framework.message.MessageTypeLists;
import com.cyvaza.belriza.jya_framework.presenters.black.AddBlackPresenter;
import com.cyvaza.belriza.jya_framework.presenters.black.AddBlackView;
import com.cyvaza.belriza.jya_framework.presenters.black.CancelBlackPresenter;
import com.cyvaza.belriza.jya_framework.presenters.black.CancelBlackView;
import com.cyvaza.belriza.jya_framework.presenters.black.IsBlackPresenter;
import com.cyvaza.belriza.jya_framework.presenters.black.IsBlackView;
import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.InfoBasicInfoViewHolder;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.InfoDateRequirementViewHolder;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.InfoDynamicViewHolder;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.InfoFootprintViewHolder;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.InfoInterestViewHolder;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.InfoIntroductionViewHolder;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.InfoOtherInterestViewHolder;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.InfoTopViewHolder;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.TopLifePhotoEmptyViewHolder;
import com.cyvaza.belriza.jya_profile.adapter.viewHolder.TopLifePhotoViewHolder;
import com.cyvaza.belriza.jya_profile.beans.OwnerDetail;
import com.cyvaza.belriza.jya_profile.view.ProfileView;
import com.cyvaza.belriza.jya_profile.photo.LifePhotoCache;
import com.cyvaza.belriza.jya_profile.photo.OwnerItemGroupCache;
import com.cyvaza.belriza.jya_profile.presenter.ClickToJumpPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Each presenter it creates receives this as its view, so request results arrive through the
 * overridden callbacks below. The layout hooks setupFixedHeader, setupCollapsingView,
 * setupCoordinator and setupRecyclerView fill the template's containers and create the fields
 * those callbacks use.
 */
public class OtherProfileNewActivity extends JYACoordinatorActivityTemplate implements UserInfoView, View.OnClickListener, FollowView, UnfollowView, ProfileView, OnlineReminderView, PopupMenu.OnMenuItemClickListener, IsBlackView, AddBlackView, CancelBlackView {
    /**
     * Uid of the profile being shown. It is read from intent extras or restored state, saved in
     * onSaveInstanceState, and sent with the follow, reminder, block, jump and profile requests
     * and with the chat route.
     */
    public String userId;


    /**
     * Starts empty and is replaced by the loaded object in showUserInfo when its uid matches
     * userId. onCollapsed and the report menu item read from it.
     */
    public UserInfo userInfo = new UserInfo();
    private ImageView rightImage;
    private PopupMenu popupMenu;

    private RelativeLayout avatarLayout;
    private MenuItem stopMenuItem;
    private CircleImageView avatarImage;
    private TextView titleText;


    /**
     * Only read when showUserInfo writes the index text, and it is never reassigned from 0, so
     * that first text always starts at 1.
     */
    private int currentPhotoIndex = 0;

    private RecyclerView recyclerView2;
    private AdapterForActivity lifePhotoAdapter;
    //    列表页
    public ArrayList<OwnerDetail> infoItems = new ArrayList<OwnerDetail>();
    /**
     * Backs the info list adapter. setupRecyclerView replaces this instance, but the adapter's
     * getViewType reads the field at call time, so it sees the replacement.
     */
    private OwnerItemGroupCache infoDataSource = new OwnerItemGroupCache();

    /**
     * Created anew on each share tap and kept so onActivityResult can forward the share dialog's
     * result to the callback registered with it. It is null until the first share.
     */
    private CallbackManager facebookCallbackManager;
    private TextView indexText;
    public LifePhotoCache lifePhotoData;
    private ImageView privilegeIcon;
    private LinearLayoutManager infoLayoutManager;
    private AdapterForActivity infoAdapter;

    /**
     * The shown uid is appended to this to form the shared link.
     */
    private String shareUrl = "http://w.dating.example/w/overseas/function/shareinfo.jsp?uid=";

    /**
     * Adapter position of the row that started the latest follow, unfollow or reminder request.
     * The success callbacks use it to find the row to patch, and each new request overwrites it.
     */
    private int position = 0;
    /**
     * Position in the notice list this screen was opened from, or -1 when no such extra was given.
     * When it is not -1, follow and unfollow success post it on EventBus.
     */
    private int noticePosition = -1;

    /**
     * Block state of the shown user, set by onIsBlackResult, onAddBlackSuccess and
     * OnCancelAddBlackSuccess. It chooses both the stop menu title and whether the stop item
     * blocks or unblocks.
     */
    private boolean isBlocked = false;

    /**
     * Builds one OwnerDetail per title. Each item's type is its index, which must match the view
     * types 0 to 7 registered in setupRecyclerView. Every item shares the same userInfo reference.
     */
    private void buildInfoItems() {
        // A new list on each call. showUserInfo copies it into infoDataSource.
        infoItems = new ArrayList<>();
        List<Integer> list = getInfoTitleResIds();
        for (int i = 0; i < list.size(); i++) {
            OwnerDetail detail = new OwnerDetail();
            detail.setType(i);
            // Index 0 holds resource id 0, which getString cannot resolve, so the top item gets an
            // empty name instead of a lookup.
            if (list.get(i) == 0) {
                detail.setName("");
            } else {
                detail.setName(getString(list.get(i)));
            }

            detail.setUser(userInfo);
            infoItems.add(detail);

        }

    }

    /**
     * Opens the message route with the shown uid. Every path of ChatUnlockCallback ends here.
     */
    private void openChatPage() {
        RouteBuilder routeBuilder = RouteIntentBuilder.build("jya_message");
        routeBuilder.putExtra("uid", userId);
        routeBuilder.go(this);
    }

    /**
     * This requests the logged-in user's info. Its answer has a different uid, so showUserInfo
     * handles it in the branch that only updates the session copy.
     */
    private void loadSelfInfo() {
        //我的基础资料
        UserInfoPresenter presenter = new UserInfoPresenter(this);
        presenter.loadUserInfo(this, UserSession.getUserId(), MessageTypeLists.listMessageTypes());
    }

    /**
     * Index order matters, because buildInfoItems uses each index as the item type. Position 0 is
     * therefore bound by InfoTopViewHolder and position 7 by InfoDateRequirementViewHolder.
     */
    public static List<Integer> getInfoTitleResIds() {
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(R.string.jya_note);
        list.add(R.string.jya_common_dynamic);
        list.add(R.string.jya_profile_identity_background);
        list.add(R.string.jya_profile_hobby);
        list.add(R.string.jya_profile_footprint);
        list.add(R.string.jya_profile_he_also_likes);
        list.add(R.string.jya_profile_dating_idea);
        return list;
    }

    /**
     * Requests the shown user's data with allMessageTypes, where loadSelfInfo uses
     * listMessageTypes. showUserInfo tells the two answers apart by comparing uids.
     */
    private void loadOtherUserInfo() {
        UserInfoPresenter presenter = new UserInfoPresenter(this);
        presenter.loadUserInfo(this, userId, MessageTypeLists.allMessageTypes());
    }

    @Override
    public void onToggleSucceeded() {
        // Only the row at position is touched, and only while it lies within the visible range.
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // null and type checks guard the cast.
        if (position >= infoLayoutManager.findFirstVisibleItemPosition() && position <= infoLayoutManager.findLastVisibleItemPosition()) {
            RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
            if (holder != null && holder instanceof InfoTopViewHolder) {
                // The branch reads the activity's userInfo.isFriend but writes the holder's copy.
                // When the flag is true, the holder's flag becomes false and the label shows
                // jya_login_remind. When it is false, the flag becomes true and the label shows
                // jya_no_name_007.
                if (userInfo.isFriend) {
                    InfoTopViewHolder topHolder = (InfoTopViewHolder) holder;
                    topHolder.userInfo.isFriend = false;
                    topHolder.tvOnlineRemind.setText(R.string.jya_login_remind);
                } else {
                    InfoTopViewHolder topHolder = (InfoTopViewHolder) holder;
                    topHolder.userInfo.isFriend = true;
                    topHolder.tvOnlineRemind.setText(R.string.jya_no_name_007);
                }
            }
        }
    }

    @Override
    public void onUnfollowSuccess() {
        // Same visibility guard as onToggleSucceeded. If the row is off screen, only the EventBus
        // post below still happens.
        if (position >= infoLayoutManager.findFirstVisibleItemPosition() && position <= infoLayoutManager.findLastVisibleItemPosition()) {
            RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
            if (holder != null && holder instanceof InfoTopViewHolder) {
                InfoTopViewHolder topHolder = (InfoTopViewHolder) holder;
                // The holder's hasPhoto is set to false, but the selected state and text come from
                // the activity's userInfo.hasPhoto. When that is false, tvFollow becomes selected
                // and shows jya_user_follow.
                topHolder.userInfo.hasPhoto = false;
                topHolder.tvFollow.setSelected(!userInfo.hasPhoto);
                if (userInfo.hasPhoto) {
                    topHolder.tvFollow.setText(R.string.jya_user_followed);
                } else {
                    topHolder.tvFollow.setText(R.string.jya_user_follow);
                }
            }
        }
        // The tagged EventBus post tells the notice list which of its rows changed. It is skipped
        // when the screen was not opened from that list.
        if (noticePosition != -1) {
            EventBus.getDefault().post(Integer.valueOf(noticePosition), "NoticerFragment.update.attention.cancle");
        }
    }

    @Override
    public void OnCancelAddBlackSuccess() {
        // stopMenuItem is assigned in setupFixedHeader, so that hook must have run before this
        // callback or any other block callback.
        isBlocked = false;
        stopMenuItem.setTitle(isBlocked ? R.string.jya_menu_stoped : R.string.jya_menu_stop);
    }

    @Override
    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public void onIsBlackResult(int status) {
        // Any status other than 0 counts as blocked, so 1 and -1 both set isBlocked to true.
        if (status == 0) {
            isBlocked = false;
        } else {
            isBlocked = true;
        }
        stopMenuItem.setTitle(isBlocked ? R.string.jya_menu_stoped : R.string.jya_menu_stop);
    }

    @Override
    public void showMessage(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onCollapsed() {
        // The banner shows the small avatar and title while the header is collapsed. The title
        // text comes from userInfo.avatar, its color from userInfo.nationality, the privilege icon
        // from userInfo.visaStatus, and the avatar image from userInfo.name, all images loaded
        // with Glide.
        avatarLayout.setVisibility(View.VISIBLE);
        titleText.setText(userInfo.avatar);
        if (!TextUtils.isEmpty(userInfo.nationality)) {
            // Color.parseColor throws IllegalArgumentException for a string that is neither a
            // #RRGGBB or #AARRGGBB value nor a known color name. The emptiness check only skips
            // empty values.
            titleText.setTextColor(Color.parseColor(userInfo.nationality));
        }
        if (!TextUtils.isEmpty(userInfo.visaStatus)) {
            // The icon is only ever made visible here. An empty visaStatus leaves it in whatever
            // state it already had.
            privilegeIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(userInfo.visaStatus).into(privilegeIcon);
        }
        Glide.with(this).load(userInfo.name).into(avatarImage);
    }

    public void follow(int itemPosition) {
        // Records the tapped row before the request so that onFollowSuccess can patch it.
        position = itemPosition;
        new FollowPresenter(this).followFromActivity(this, userId);
    }

    @Override
    public void onExpanded() {
        // Hides the avatar group and clears the title while the header is expanded.
        avatarLayout.setVisibility(View.GONE);
        titleText.setText("");
    }

    public void addOnlineRemind(int itemPosition) {
        // Records the row for onToggleSucceeded. cancelOnlineRemind does the same before disabling
        // the reminder.
        position = itemPosition;
        new OnlineReminderPresenter(this).enableReminder(this, userId);
    }

    public void addBlack() {
        // The third argument is passed as 0. Success arrives in onAddBlackSuccess.
        new AddBlackPresenter(this).addBlack(this, userId, 0);
    }

    public void unfollow(int itemPosition) {
        position = itemPosition;
        new UnfollowPresenter(this).unfollowFromActivity(this, userId);
    }

    public void cancelBlack() {
        new CancelBlackPresenter(this).cancelBlack(this, userId);
    }

    @Override
    public void needShowLoading() {
        showLoading();
    }

    public void cancelOnlineRemind(int itemPosition) {
        position = itemPosition;
        new OnlineReminderPresenter(this).disableReminder(this, userId);
    }

    public void checkBlack() {
        // The result arrives in onIsBlackResult, which sets isBlocked and the stop title.
        new IsBlackPresenter(this).checkIsBlack(this, userId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The Facebook share dialog reports its outcome through onActivityResult. Forwarding to
        // the stored CallbackManager is what lets the registered onSuccess toast run. Nothing is
        // forwarded until a share has created the manager.
        CallbackManager callbackManager = facebookCallbackManager;
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.banner_title_left_arrow) {
            finish();
        } else if (viewId == R.id.banner_right_image) {
            // The title is refreshed from isBlocked just before the menu opens, so it matches the
            // latest known status.
            stopMenuItem.setTitle(isBlocked ? R.string.jya_menu_stoped : R.string.jya_menu_stop);
            popupMenu.show();
        } else if (viewId == R.id.iv_chat || viewId == R.id.tv_chat) {
            // Both chat views start the same unlock request. ChatUnlockCallback opens the chat
            // page whether the request succeeds, needs reauth or fails.
            new UnlockConversationRequest().unlockConversation(this, 0, 130200, userId, 1, false, new ChatUnlockCallback());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // #aa000000 is black at alpha 0xaa, which is 170 of 255 or about 67 percent.
        getCollapsingToolbarLayout().setContentScrimColor(Color.parseColor("#aa000000"));
        // A restored instance reads the uid saved by onSaveInstanceState and finishes when it is
        // empty. noticePosition is not saved, so it stays -1 after recreation.
        if (bundle != null) {
            userId = bundle.getString("userId");
            if (StringUtils.isEmpty(userId)) {
                finish();
                return;
            }
        } else {
            // A fresh launch prefers the toUid extra and falls back to uid. An empty result is not
            // rejected here; showUserInfo finishes the screen if userId is still empty when an
            // answer arrives.
            userId = IntentUtils.getString("toUid", getIntent());
            if (StringUtils.isEmpty(userId)) {
                userId = IntentUtils.getString("uid", getIntent());
            }
            if (getIntent().hasExtra("noticeListPosition")) {
                noticePosition = IntentUtils.getInt("noticeListPosition", getIntent(), -1);
            }
        }
        // Both requests run on every creation, including restored ones.
        checkBlack();
        loadOtherUserInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("userId", userId);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.item_report) {
            RouteBuilder routeBuilder = RouteIntentBuilder.build("ReportActivity");
            // The report route receives the whole userInfo object and report type 3.
            routeBuilder.putExtra("reportUser", userInfo);
            routeBuilder.putExtra("reportType", Integer.valueOf(3));
            routeBuilder.go(this);
        } else if (itemId == R.id.item_share) {
            // Each share tap replaces the previous CallbackManager, and onActivityResult forwards
            // to whichever one is current.
            facebookCallbackManager = CallbackManager.Factory.create();
            FacebookDialogBase<ShareContent, Sharer.Result> shareDialog = new ShareDialog(this);
            shareDialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    OtherProfileNewActivity.this.showToast(R.string.jya_profile_share_success, Toast.LENGTH_SHORT);
                }

                @Override
                public void onError(FacebookException exception) {}

                @Override
                public void onCancel() {}
            });
            // If a link share dialog can't be shown, the tap only registers the callback.
            // Otherwise the link is shareUrl followed by the uid, so uid 42 yields shareUrl +
            // "42".
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareContent.Builder builder = new ShareLinkContent.Builder();
                builder.setContentUrl(Uri.parse(shareUrl + userId));
                shareDialog.show(((ShareLinkContent.Builder) builder).build());
            }
        } else if (itemId == R.id.item_stop) {
            // The stop item toggles: it unblocks when isBlocked is true and blocks otherwise. The
            // title changes only when the matching success callback runs.
            if (isBlocked) {
                cancelBlack();
            } else {
                addBlack();
            }
        }
        // Returns false in every branch.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the extras read below come from it
        // rather than from the original launch.
        setIntent(intent);
        String newUserId = IntentUtils.getString("toUid", getIntent());
        if (StringUtils.isEmpty(newUserId)) {
            newUserId = IntentUtils.getString("uid", getIntent());
        }
        // noticePosition takes the new value whenever the extra is present, even if the uid is
        // unchanged. Without the extra it keeps its earlier value.
        if (getIntent().hasExtra("noticeListPosition")) {
            noticePosition = IntentUtils.getInt("noticeListPosition", getIntent(), -1);
        }
        // Reloads only for a non-empty uid that differs from the current one. The same uid, or an
        // empty one, leaves the screen as it is.
        if (!StringUtils.isEmpty(newUserId) && !newUserId.equals(userId)) {
            userId = newUserId;
            checkBlack();
            loadOtherUserInfo();
        }
    }

    public void jumpToPage(int type) {
        // Passes the shown uid and the given type straight to ClickToJumpPresenter.
        new ClickToJumpPresenter(this).jumpToProfile(this, userId, type);
    }

    public void refreshSelfInfo() {
        // Public entry to loadSelfInfo. Its answer only updates the session user's salary and
        // refreshes the photo adapter.
        loadSelfInfo();
    }

    @Override
    public void onFollowSuccess() {
        // Mirrors onUnfollowSuccess, but sets the holder's hasPhoto to true. If the activity's
        // userInfo.hasPhoto is true, the button is unselected and shows jya_user_followed;
        // otherwise it is selected and shows jya_user_follow.
        if (position >= infoLayoutManager.findFirstVisibleItemPosition() && position <= infoLayoutManager.findLastVisibleItemPosition()) {
            RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
            if (holder != null && holder instanceof InfoTopViewHolder) {
                InfoTopViewHolder topHolder = (InfoTopViewHolder) holder;
                topHolder.userInfo.hasPhoto = true;
                topHolder.tvFollow.setSelected(!userInfo.hasPhoto);
                if (userInfo.hasPhoto) {
                    topHolder.tvFollow.setText(R.string.jya_user_followed);
                } else {
                    topHolder.tvFollow.setText(R.string.jya_user_follow);
                }
            }
        }
        // Uses the attention.add tag, where unfollow uses the cancel tag.
        if (noticePosition != -1) {
            EventBus.getDefault().post(Integer.valueOf(noticePosition), "NoticerFragment.update.attention.add");
        }
    }

    @Override
    public void onAddBlackSuccess() {
        isBlocked = true;
        stopMenuItem.setTitle(isBlocked ? R.string.jya_menu_stoped : R.string.jya_menu_stop);
    }

    @Override
    public void setupFixedHeader(FrameLayout container) {
        // Inflates the banner into container and wires the back arrow and menu button to onClick.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.jya_profile_top_banner_coordinator_layout, container, false);
        container.addView(view);
        view.setBackgroundColor(colorOf(R.color.transparent));
        avatarLayout = (RelativeLayout) view.findViewById(R.id.avatar_layout);
        avatarImage = (CircleImageView) view.findViewById(R.id.banner_avatar);
        titleText = (TextView) view.findViewById(R.id.banner_title);
        privilegeIcon = (ImageView) view.findViewById(R.id.banner_iv_privilege);
        ((ImageView) view.findViewById(R.id.banner_title_left_arrow)).setOnClickListener(this);
        rightImage = (ImageView) view.findViewById(R.id.banner_right_image);
        rightImage.setOnClickListener(this);
        // The popup menu and stopMenuItem are built only here. onClick and the block callbacks set
        // the stop title through stopMenuItem.
        popupMenu = new PopupMenu(this, rightImage);
        popupMenu.getMenuInflater().inflate(R.menu.menu_other_profile_info, popupMenu.getMenu());
        stopMenuItem = popupMenu.getMenu().findItem(R.id.item_stop);
        popupMenu.setOnMenuItemClickListener(this);
    }

    @Override
    public void setupCollapsingView(FrameLayout container) {
        // lifePhotoData is created before the snap helper and adapter that read it.
        lifePhotoData = new LifePhotoCache();
        View view = LayoutInflater.from(this)
                .inflate(R.layout.jya_profile_activity_other_profile_collapsing_view, container, false);
        container.addView(view);
        indexText = (TextView) view.findViewById(R.id.tv_index);
        recyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Nested scrolling is disabled so this list's scrolls are not dispatched to the
        // coordinating parent.
        recyclerView2.setNestedScrollingEnabled(false);
        RecyclerView photoList = recyclerView2;
        getActivity();
        photoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Snaps one life photo per page and updates the page index text
        new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager manager, int velocityX, int velocityY) {
                // NO_POSITION (-1) matches neither branch, so nothing on screen changes.
                int targetPosition = super.findTargetSnapPosition(manager, velocityX, velocityY);
                if (targetPosition >= 0 && targetPosition < OtherProfileNewActivity.this.lifePhotoData.getSize()) {
                    TextView indexView = OtherProfileNewActivity.this.indexText;
                    // The displayed index is one-based: target 2 of 5 photos displays 3/5.
                    targetPosition++;
                    indexView.setText(targetPosition + "/" + OtherProfileNewActivity.this.lifePhotoData.getSize());
                    OtherProfileNewActivity.this.indexText.setVisibility(View.VISIBLE);
                } else if (targetPosition >= OtherProfileNewActivity.this.lifePhotoData.getSize()) {
                    OtherProfileNewActivity.this.showToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e", Toast.LENGTH_SHORT);
                }
                // The return value comes from a second super call, not from targetPosition, which
                // was incremented for display only.
                return super.findTargetSnapPosition(manager, velocityX, velocityY);
            }
        }.attachToRecyclerView(recyclerView2);
        AdapterForActivity adapter = AdapterFactory.createAdapterForActivity(this,
                new AdapterTemplate() {
            @Override
            public int getViewType(int index) {
                // The view type is the bean's photoId. Only 0 and 1 are registered, and
                // showUserInfo gives its placeholder photoId 0, so the placeholder is bound by
                // TopLifePhotoEmptyViewHolder.
                return OtherProfileNewActivity.this.lifePhotoData.get(index).photoId;
            }
        });
        adapter.registerViewHolder(0, TopLifePhotoEmptyViewHolder.class);
        adapter.registerViewHolder(1, TopLifePhotoViewHolder.class);
        adapter.setDataSource(lifePhotoData);
        adapter.build();
        lifePhotoAdapter = adapter;
        recyclerView2.setAdapter(adapter);
    }

    @Override
    public void setupCoordinator(CoordinatorLayout container) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.jya_profile_activity_other_profile_bottom_layout, container, false);
        container.addView(view);
        // The icon and the label share one click path in onClick.
        ImageView chatIcon = (ImageView) view.findViewById(R.id.iv_chat);
        TextView chatText = (TextView) view.findViewById(R.id.tv_chat);
        chatIcon.setOnClickListener(this);
        chatText.setOnClickListener(this);
    }

    @Override
    public void setupRecyclerView(RecyclerView view) {
        infoLayoutManager = new LinearLayoutManager(this);
        view.setLayoutManager(infoLayoutManager);
        view.setBackgroundResource(R.color.whiteColor);
        // Replaces the instance created by the field initializer before the adapter is bound to
        // it.
        infoDataSource = new OwnerItemGroupCache();
        AdapterForActivity adapter = AdapterFactory.createAdapterForActivity(this,
                new AdapterTemplate() {
            @Override
            public int getViewType(int index) {
                // Each OwnerDetail's type was set from its index in buildInfoItems and picks one
                // of the eight holders registered below.
                return OtherProfileNewActivity.this.infoDataSource.get(index).getType();
            }
        });
        adapter.registerViewHolder(0, InfoTopViewHolder.class);
        adapter.registerViewHolder(1, InfoIntroductionViewHolder.class);
        adapter.registerViewHolder(2, InfoDynamicViewHolder.class);
        adapter.registerViewHolder(3, InfoBasicInfoViewHolder.class);
        adapter.registerViewHolder(4, InfoInterestViewHolder.class);
        adapter.registerViewHolder(5, InfoFootprintViewHolder.class);
        adapter.registerViewHolder(6, InfoOtherInterestViewHolder.class);
        adapter.registerViewHolder(7, InfoDateRequirementViewHolder.class);
        adapter.setDataSource(infoDataSource);
        adapter.build();
        infoAdapter = adapter;
        view.setAdapter(adapter);
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // If userId is empty when an answer arrives, the screen closes.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        // An answer for the shown uid rebuilds both lists. Any other uid is treated as the
        // logged-in user's info.
        if (userId.equals(info.uid)) {
            userInfo = info;
            buildInfoItems();
            // Clearing before addAll keeps a reload from duplicating rows.
            infoDataSource.clear();
            infoDataSource.addAll(infoItems);
            infoAdapter.notifyDataSetChanged();
            lifePhotoData.clear();
            List<LifePhotoBean> list = info.lifePhotos;
            if (list != null && list.size() != 0) {
                lifePhotoData.addAll(info.lifePhotos);
                // currentPhotoIndex + 1 is evaluated as int addition before the string is joined,
                // so with 3 photos and index 0 the text reads 1/3.
                indexText.setText(currentPhotoIndex + 1 + "/" + lifePhotoData.getSize());
                indexText.setVisibility(View.VISIBLE);
            } else {
                // No life photos: show a single empty placeholder page
                LifePhotoBean bean = new LifePhotoBean();
                bean.photoId = 0;
                lifePhotoData.add(bean);
                indexText.setVisibility(View.INVISIBLE);
            }
            lifePhotoAdapter.notifyDataSetChanged();
        } else {
            // Info of the logged-in user: update the cached copy
            UserSession.getUser().salary = info.salary;
            // Only the life photo adapter is refreshed here; the info list keeps its rows.
            lifePhotoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFailed() {
        // A failed load only hides the loading indicator and shows no message.
        dismissLoading();
    }

    @Override
    public void onToggleFailed(String message) {}

    @Override
    public void setCollapseProgress(float ratio) {}

    @Override
    public void showError(String errorMsg) {}

    @Override
    public void setupScrollParent(FrameLayout container) {}

    /**
     * Follow and unfollow failures leave the button untouched.
     */
    public void onFollowFail(String message) {}

    @Override
    protected boolean isHeaderAdjustable() {
        return true;
    }

    public void onUnfollowFail(String message) {}

    /**
     * The success path syncs local storage before opening the chat page. The other two paths open
     * it directly.
     */
    private class ChatUnlockCallback implements UnlockConversationRequest.UnlockCallback {
        @Override
        public void onSuccess2(Conversation conversation, String msgId) {
            ConversationDao conversationDao = ConversationDao.getInstance();
            // If a conversation for this uid is stored, it is marked unlocked, its unread count is
            // reset to 0, it takes the returned conversation's content, and it is saved.
            Conversation storedConversation = conversationDao.getByUid(OtherProfileNewActivity.this.userId);
            if (storedConversation != null) {
                storedConversation.isLock = false;
                storedConversation.unReadNum = 0;
                storedConversation.content = conversation.content;
                conversationDao.update(storedConversation);
            }
            ChatInfoDao chatInfoDao = ChatInfoDao.getInstance();
            // Every locked message for the uid is unlocked and saved. Only the message whose msgId
            // equals the returned id also takes the conversation's content.
            List list = chatInfoDao.getLockedMessagesByGid(OtherProfileNewActivity.this.userId);
            if (list != null) {
                Logger.debug("Coder", "lockChatInfos.size=" + list.size());
                for (int i = 0; i < list.size(); i++) {
                    ChatInfo info = (ChatInfo) list.get(i);
                    info.isLock = false;
                    if (info.msgId.equals(msgId)) {
                        info.content = conversation.content;
                    }
                    chatInfoDao.update(info);
                }
            }
            OtherProfileNewActivity.this.openChatPage();
        }

        @Override
        public void onReauth(JSONObject object) {
            // Reauth and failure skip the local updates and still open the chat page.
            OtherProfileNewActivity.this.openChatPage();
        }

        @Override
        public void onFailure(String message) {
            OtherProfileNewActivity.this.openChatPage();
        }
    }
}
