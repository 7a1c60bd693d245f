/*
 * Renders the square camera tile in another user's photo strip. A first tap sends that user a
 * fixed no-life-photo prompt message, with a loading indicator shown until the send reports back.
 * isSendNoPhotoPrompt is set only on success, so a failed send leaves the next tap free to retry.
 * After a success, later taps only show a him/her toast, chosen by userInfo.city being "m". The
 * flag belongs to this holder instance, so a newly created holder starts unsent again.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.util.DensityUtils;
import syvelio.mage.util.ScreenUtils;

import com.cyvaza.belriza.jya_framework.feature.message.BaseMessageSender;
import com.cyvaza.belriza.jya_framework.user.LifePhotoBean;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.activity.other.OtherProfileNewActivity;

public class OtherProfileCameraViewHolder extends MageViewHolderForActivity<MageActivity,LifePhotoBean> implements View.OnClickListener {

    public static int LAYOUT_ID = R.layout.item_other_profile_photo_camera;

    private boolean isSendNoPhotoPrompt = false;

    public OtherProfileCameraViewHolder(@NonNull Activity activity, @NonNull View rootView) {
        super(activity, rootView);
    }

    @Override
    public void findViews() {
        // The tile is sized so three and a half fit across. For example, a 1080 px screen with 15
        // dp at density 3 (45 px) gives (1080 - 45 - 30) / 3.5 = 287 px for both width and height.
        int width = (int) ((ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dpToPx(getActivity(), 15) - 30) / 3.5);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        params.width = width;
        params.height = width;
        rootView.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Casts assume the host is OtherProfileNewActivity; any other activity throws
        // ClassCastException.
        if (!isSendNoPhotoPrompt){
            if (getActivity() == null){
                return;
            }
            ((OtherProfileNewActivity)getActivity()).showLoading();
            // The sender is addressed by the profile's userId. Both callbacks dismiss the loading
            // indicator, but only success marks the prompt as sent.
            new BaseMessageSender(((OtherProfileNewActivity)getActivity()).userId,getString(R.string.jya_profile_no_life_photo_prompt)){
                @Override
                public void onSendFailed() {
                    ((OtherProfileNewActivity)OtherProfileCameraViewHolder.this.getActivity()).dismissLoading();
                }

                @Override
                public void onSendSucceeded() {
                    isSendNoPhotoPrompt = true;
                    ((OtherProfileNewActivity)OtherProfileCameraViewHolder.this.getActivity()).dismissLoading();
                }
            }.attachActivity(getActivity());
        }else {
            if (getActivity() == null){
                return;
            }
            // Without userInfo the toast variant cannot be chosen, so the tap is ignored.
            if (((OtherProfileNewActivity)getActivity()).userInfo == null){
                return;
            }
            if ("m".equals(((OtherProfileNewActivity)getActivity()).userInfo.city)){
                getActivity().showToast(R.string.jya_has_informed_him, Toast.LENGTH_SHORT);
            }else {
                getActivity().showToast(R.string.jya_has_informed_her, Toast.LENGTH_SHORT);
            }
        }
    }
}
