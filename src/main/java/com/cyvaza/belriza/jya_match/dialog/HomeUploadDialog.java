/*
 * Shows a non-cancelable dialog that invites the current user to upload a profile photo, filled
 * from the cached session user. It is built with the host activity and, when that activity is a
 * MageActivity, hooks its lifecycle so the dialog closes when the activity resumes. onCreate sizes
 * the window, binds the session user's fields into the views and wires the two buttons to onClick.
 * The commit button routes to the photo page and the close button only dismisses.
 */
package com.cyvaza.belriza.jya_match.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import syvelio.framework.activity.MageActivity;
import syvelio.framework.lifecycle.FragmentCallback;
import syvelio.framework.view.image.CircleImageView;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.database.dao.RegionRepository;
import com.cyvaza.belriza.jya_framework.feature.upload.PickerCallback;
import com.cyvaza.belriza.jya_match.R;

/**
 * 描述：首页上传头像弹窗
 */
public class HomeUploadDialog extends AppCompatDialog implements View.OnClickListener, PickerCallback {

    // 所属页面
    private Activity activity;

    /**
     * 构造器
     *
     * @param activity 页面对象
     */
    public HomeUploadDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        // Only MageActivity hosts get this hook, so with any other activity the dialog stays open
        // across a resume and closes only through its buttons.
        if (activity instanceof MageActivity) {
            ((MageActivity) activity).addLifecycleCallback(new FragmentCallback() {
                @Override
                public void onResume() {
                    super.onResume();

                    // Returning from the photo page resumes the host, so this closes the dialog if
                    // it is still showing.
                    HomeUploadDialog.this.dismiss();
                }

                @Override
                public void onEvent(int configs) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_upload_commit) {
            // Dismisses only after the route call, so the dialog closes whether or not the target
            // page opens.
            RouteIntentBuilder.build("ProfilePhotoActivity").go(activity);
            dismiss();
        } else if (v.getId() == R.id.home_upload_close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.home_upload_dialog);

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 90% of the display width, truncated to int. For example, 1080 px gives 972
        // px.
        params.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        getWindow().setAttributes(params);

        // Back and outside taps are both ignored, so only the two buttons can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        CircleImageView imageView = findViewById(R.id.home_upload_avatar);
        TextView titleTv = findViewById(R.id.home_upload_title);
        TextView nameTv = findViewById(R.id.home_upload_nickname);
        TextView cityTv = findViewById(R.id.home_upload_city);
        TextView descTv = findViewById(R.id.home_upload_desc);
        TextView commitTv = findViewById(R.id.home_upload_commit);
        ImageView closeIv = findViewById(R.id.home_upload_close);


        // The image view is loaded from the session user's name field, and the nickname view below
        // is set from its avatar field.
        Glide.with(activity)
                .load(UserSession.getUser().name)
                .into(imageView);

        nameTv.setText(UserSession.getUser().avatar);
        // Builds "city,state" from region ids on the session user. City "A" and state "B" give
        // "A,B", city only gives "A," and state only gives "B".
        StringBuilder stringBuilder = new StringBuilder();
        // A region id that is empty or "0" counts as unset and is not looked up.
        if (!StringUtils.isEmpty(UserSession.getUser().avatarUrl) && !"0".equals(UserSession.getUser().avatarUrl)) {
            String city = RegionRepository.getInstance().getCityName(UserSession.getUser().avatarUrl);
            // A lookup that returns empty or the literal text "null" is left out of the label.
            if (!StringUtils.isEmpty(city) && !"null".equals(city)) {
                stringBuilder.append(city)
                        .append(",");
            }
        }

        if (!StringUtils.isEmpty(UserSession.getUser().school) && !"0".equals(UserSession.getUser().school)) {
            String state = RegionRepository.getInstance().getStateName(UserSession.getUser().school);
            if (!StringUtils.isEmpty(state) && !"null".equals(state)) {
                stringBuilder.append(state);
            }
        }
        // If neither part resolved, the city view keeps whatever text the layout gives it.
        if (!StringUtils.isEmpty(stringBuilder.toString()))
            cityTv.setText(stringBuilder.toString());

        commitTv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }

    @Override
    public void onPickSuccess(String filePath) {

    }

    @Override
    public void onPickFailed(String msg) {
    }
}
