/*
 * Empty life photo slot on another user's profile. Its invite button messages that user once and
 * afterwards only confirms. The host must be an OtherProfileNewActivity: its userId addresses the
 * message and its userInfo picks the him or her toast. isSendNoPhotoPrompt is kept per holder and
 * turns true only in onSendSucceeded, so after a failed send the next tap sends again.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.viewholder.MageViewHolderForActivity;

import com.cyvaza.belriza.jya_framework.feature.message.BaseMessageSender;
import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.activity.other.OtherProfileNewActivity;

public class TopLifePhotoEmptyViewHolder extends MageViewHolderForActivity<MageActivity, LifePhotoBean> {

    public static int LAYOUT_ID = R.layout.jya_profile_item_top_no_photo;
    //邀请TA上传生活照
    private TextView tvInvite;
    private boolean isSendNoPhotoPrompt = false;

    public TopLifePhotoEmptyViewHolder(@NonNull Activity mActivity, @NonNull View itemView) {
        super(mActivity, itemView);
    }


    @Override
    public void findViews() {

        tvInvite = (TextView) findViewById(R.id.tv_invite);
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //邀请TA上传生活照
                if (!isSendNoPhotoPrompt) {
                    if (getActivity() == null) {
                        return;
                    }
                    //首次点击进行提示
                    ((OtherProfileNewActivity) getActivity()).showLoading();
                    // The message text is the jya_profile_no_life_photo_prompt string, sent to the
                    // host's userId through a BaseMessageSender attached to the activity. The
                    // loading shown just before is closed in both of its callbacks.
                    new BaseMessageSender(((OtherProfileNewActivity) getActivity()).userId,
                            getString(R.string.jya_profile_no_life_photo_prompt)) {
                        @Override
                        public void onSendFailed() {
                            ((OtherProfileNewActivity) getActivity()).dismissLoading();
                        }

                        @Override
                        public void onSendSucceeded() {
                            // Later taps switch to the confirmation toast only from this point on.
                            isSendNoPhotoPrompt = true;
                            ((OtherProfileNewActivity) getActivity()).dismissLoading();
                        }
                    }.attachActivity(getActivity());
                } else {
                    if (getActivity() == null) {
                        return;
                    }
                    // Without loaded userInfo there is no way to pick the toast, so the tap is
                    // ignored.
                    if (((OtherProfileNewActivity) getActivity()).userInfo == null) {
                        return;
                    }

                    // An exact "m" in userInfo.city picks the him toast; anything else, null
                    // included, picks her.
                    if ("m".equals(((OtherProfileNewActivity) getActivity()).userInfo.city)) {  //男士
                        getActivity().showToast(R.string.jya_has_informed_him, Toast.LENGTH_SHORT);
                    } else {
                        getActivity().showToast(R.string.jya_has_informed_her, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {

    }
}
