/*
 * Shows one blocked user in an activity list with a switch that starts on; turning the switch off
 * asks CancelBlackPresenter to unblock that user. When the unblock succeeds, the owning
 * BlockedActivity reloads its list. The holder also acts as the presenter's view and forwards
 * loading state to the activity. Tapping the row opens that user's profile together with the row's
 * list position.
 */
package com.cyvaza.belriza.jya_features.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;

import com.cyvaza.belriza.jya_features.R;
import com.cyvaza.belriza.jya_features.bean.BlockedUser;
import com.cyvaza.belriza.jya_features.feature.BlockedActivity;
import com.cyvaza.belriza.jya_framework.presenters.black.CancelBlackPresenter;
import com.cyvaza.belriza.jya_framework.presenters.black.CancelBlackView;
import com.cyvaza.belriza.jya_framework.profile.options.ProfileOptions;

public class BlockedViewHolder extends MageViewHolderForActivity<BlockedActivity, BlockedUser> implements CancelBlackView {

    // 布局
    public static final int LAYOUT_ID = R.layout.holder_blocked;
    private CircleImageView circleImage;
    private TextView tvTitle, tvSubtitle;
    private Switch ivIcon;
    private CancelBlackPresenter cancelAddBlackPresenter;
    private View divider;

    public BlockedViewHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        circleImage = itemView.findViewById(R.id.circle_image);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        divider = itemView.findViewById(R.id.holder_divider);

        // The profile screen receives the avatarUrl value as toUid and the current adapter
        // position as blockedListPosition.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteBuilder builder = RouteIntentBuilder.build("OtherProfileActivity");
                builder.putExtra("toUid", getData().avatarUrl);
                builder.putExtra("blockedListPosition", getAdapterPosition());
                builder.go(getActivity());
            }
        });

        ivIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The presenter is created on the first switch change and reused for every later
                // one.
                if (cancelAddBlackPresenter == null) {
                    cancelAddBlackPresenter = new CancelBlackPresenter(BlockedViewHolder.this);
                }
                // Only the off state sends a request, so the setChecked(true) in loadData never
                // starts an unblock.
                if (!isChecked) {
                    cancelAddBlackPresenter.cancelBlack(getActivity(), getData().avatarUrl);
                }
            }
        });
    }

    @Override
    public void loadData() {
        loadImage(circleImage, getData().nickname);
        tvTitle.setText(getData().age);

        // Builds text such as "<height><age unit> | <city><cm unit> | <constellation>". When
        // workplace is "0", the last part and its separator are left out.
        StringBuilder sb = new StringBuilder();
        sb.append(getData().height);
        sb.append(getString(R.string.jya_user_age_unit));
        sb.append(" | ");
        sb.append(getData().city);
        sb.append(getString(R.string.jya_height_unit_cm));

        // workplace must hold an integer string, because Integer.valueOf throws
        // NumberFormatException for null or non-numeric text. A value above zero, such as "3", is
        // then used as the constellation code.
        if (Integer.valueOf(getData().workplace) > 0) {
            sb.append(" | ");
            sb.append(ProfileOptions.constellationCode(getActivity(), Integer.valueOf(getData().workplace)));
        }

        tvSubtitle.setText(sb.toString());
        divider.setBackgroundResource(R.color.divider);
        // Each bind puts the switch back on, so every blocked row starts in the blocked state
        // whatever the reused view last showed.
        ivIcon.setChecked(true);
    }

    @Override
    public void OnCancelAddBlackSuccess() {
        getActivity().onRefresh();
    }

    @Override
    public String getStringRes(int resId) {
        return null;
    }

    public Drawable getDrawableRes(int resId) {
        return null;
    }

    public int getColorRes(int resId) {
        return 0;
    }

    public Animation getAnimationRes(int resId) {
        return null;
    }

    @Override
    public void showToast(String str, int time) {

    }

    @Override
    public void showToast(int resId, int time) {

    }

    @Override
    public void showLoading() {
        // The host activity shows and hides the loading state for the unblock request.
        getActivity().showLoading();
    }

    @Override
    public void dismissLoading() {
        getActivity().dismissLoading();
    }

}
