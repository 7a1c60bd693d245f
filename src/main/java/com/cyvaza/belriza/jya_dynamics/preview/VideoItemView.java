/*
 * Shows a video tile with the first DynamicManager entry's thumbnail. A tap opens a list of
 * operations, and the first operation routes to "PlayVideoProgress" with that entry's video path.
 */
package com.cyvaza.belriza.jya_dynamics.preview;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.ListDialogBuilder;
import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.media.manager.DynamicManager;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;

public class VideoItemView implements View.OnClickListener {
    private BaseActivity activity;
    private View itemView;
    private ImageView thumbView;

    public VideoItemView(BaseActivity activity){
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        // Inflating with a null parent drops the layout root's own layout params, so the size
        // comes from whatever the caller passes to addView, as MediaContainer does.
        itemView = LayoutInflater.from(activity).inflate(R.layout.jya_dynamic_item_video,null);
        thumbView = itemView.findViewById(R.id.iv_thumb);
        itemView.setOnClickListener(this);
        // The size check keeps get(0) in range, and an empty thumbnail path skips loading, so the
        // layout's default image stays. centerCrop fills the square view.
        if (DynamicManager.getInstance().getSize()>0 && !StringUtils.isEmpty(DynamicManager.getInstance().get(0).getThumbPath())){
            Glide.with(activity).load(DynamicManager.getInstance().get(0).getThumbPath()).centerCrop().into(thumbView);
        }
    }

    @Override
    public void onClick(View view) {
        String[] items = activity.getResources().getStringArray(R.array.jya_dynamic_video_operate);
        ListDialogBuilder builder = DialogFactory.createListDialog(activity);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only index 0 of the jya_dynamic_video_operate array is handled; other choices do
                // nothing here.
                if (which == 0){
                    RouteBuilder operateBuilder = RouteIntentBuilder.build("PlayVideoProgress");
                    // Reads entry 0 at click time, so DynamicManager must still hold at least one
                    // entry when the option is chosen.
                    operateBuilder.putExtra("videoPath",DynamicManager.getInstance().get(0).getVideoPath());
                    operateBuilder.go(activity);
                }
            }
        });
        builder.show();
    }

    public View getView() {
        return itemView;
    }
}
