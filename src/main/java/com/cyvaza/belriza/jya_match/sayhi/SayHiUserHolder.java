/*
 * Binds one grid cell to a SayHiUserInfo, showing its avatar, its name and a check icon for its
 * selected flag. A tap flips the flag on the shared cached item and broadcasts an enable action
 * when it becomes selected, or a disable action once no item in SayHiUserCache remains selected.
 * SayHiActivity uses these actions to switch its send button on or off.
 */
package com.cyvaza.belriza.jya_match.sayhi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.view.image.CircleImageView;
import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.cyvaza.belriza.jya_framework.tracking.AdjustEventTracker;
import com.cyvaza.belriza.jya_match.R;

public class SayHiUserHolder extends MageViewHolderForActivity<SayHiActivity, SayHiUserInfo> implements View.OnClickListener {

    public final static int LAYOUT_ID = R.layout.item_say_hi;

    CircleImageView ivAvatar;
    ImageView checkBox;
    TextView tvName;

    public SayHiUserHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    @Override
    public void findViews() {
        ivAvatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
        checkBox = (ImageView) itemView.findViewById(R.id.check_icon);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        itemView.setOnClickListener(this);
    }

    /**
     * Only redraws the check icon; callers change the data flag themselves.
     */
    private void toggle(boolean checked) {
        if (checked) {
            checkBox.setImageResource(R.drawable.ic_checked_green);
        } else {
            checkBox.setImageResource(R.drawable.ic_unchecked_white);
        }
    }

    @Override
    public void loadData() {
        SayHiUserInfo userInfo = getData();
        loadImage(ivAvatar, userInfo.avatar);
        tvName.setText(userInfo.name);
        // Drawing from the stored flag keeps a reused cell in step with the item it now shows.
        toggle(getData().selected);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.iv_follow) {
            // The flag lives on the cached item, so the change is seen both by sendSayHi and by
            // the scan below.
            getData().selected = !getData().selected;
            if (!getData().selected) {
                // Only unticking is tracked.
                AdjustEventTracker.trackEvent("d6e6ze");
            }
            toggle(getData().selected);
            Intent intent = new Intent();
            // Ticking broadcasts enable every time; unticking scans all cached items and
            // broadcasts disable only when none remain selected, e.g. when the last of three
            // ticked users is unticked.
            if (getData().selected) {
                intent.setAction("com.cyvaza.abroad.action.match.sayhi.enable");
                getActivity().sendBroadcast(intent);
            } else {
                boolean allUnselected = true;
                for (SayHiUserInfo userInfo : SayHiUserCache.getInstance().getItems()) {
                    if (userInfo.selected) {
                        allUnselected = false;
                        break;
                    }
                }
                if (allUnselected) {
                    intent.setAction("com.cyvaza.abroad.action.match.sayhi.disable");
                    getActivity().sendBroadcast(intent);
                }
            }
        }
    }
}
