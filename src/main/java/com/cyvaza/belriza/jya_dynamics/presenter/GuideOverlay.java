/*
 * Builds a full-screen beginner-guide overlay, step 3/4, entirely from views created in code, and
 * adds it to the activity's decor view. The constructor keeps the activity and its decor
 * FrameLayout and reads the navigation bar height. show() then stacks a translucent black layer, a
 * title, arrow and tail images, a note, an illustration and an OK button in a new FrameLayout.
 * Tapping OK removes the overlay and routes to ProfileDetailActivity with fromGuide set to true.
 */
package com.cyvaza.belriza.jya_dynamics.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import syvelio.mage.jump.route.RouteBuilder;
import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.DeviceInfo;

import syvelio.mage.util.DensityUtils;
import com.cyvaza.belriza.jya_dynamics.R;

public class GuideOverlay {

    private Activity activity;
    /**
     * A value in dp; show() converts it to pixels for the title's top margin.
     */
    private int titleMarginTop = 40;
    /**
     * Passed to setTextSize, which by default reads it as sp, for both the title and the note.
     */
    private int textSize = 20;
    private FrameLayout decorView;
    /**
     * Holds the navigation bar height so the OK button's bottom margin can clear the bar.
     */
    private int bottomOffset = 0;
    private Rect targetRect;

    public GuideOverlay(Activity activity, Rect rect) {
        this.activity = activity;
        targetRect = rect;
        // The cast assumes the window's decor view is a FrameLayout; show() adds and the OK click
        // removes the overlay on it.
        decorView = (FrameLayout) activity.getWindow().getDecorView();

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);

        bottomOffset = DeviceInfo.getNavigationBarHeight(activity);
    }

    public void show() {
        // Matching the parent lets the overlay cover the whole window; the same params are reused
        // for the dim layer.
        final FrameLayout root = new FrameLayout(activity);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);

        FrameLayout decor = new FrameLayout(activity);
        decor.setLayoutParams(rootParams);
        // ARGB colour with alpha 0xaa, i.e. 170 of 255, which dims the screen without fully hiding
        // it.
        decor.setBackgroundColor(0xaa000000);
        root.addView(decor);

        TextView title = new TextView(activity);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The left margin is a raw 10 px, while the top margin converts 40 dp to pixels.
        textParams.setMargins(10, DensityUtils.dpToPx(activity, titleMarginTop), 0, 0);
        title.setLayoutParams(textParams);
        title.setGravity(Gravity.LEFT);
        title.setTextColor(activity.getResources().getColor(R.color.whiteColor));
        title.setText(activity.getResources().getString(R.string.jya_beginner_guide) + " 3/4");
        title.setTextSize(textSize);
        root.addView(title);

        ImageView mImageView = new ImageView(activity);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(activity, 48.0F), DensityUtils.dpToPx(activity, 48.0F));
        // The top margin is the platform status_bar_height dimension, looked up by name, plus 10
        // px, which keeps the top-right arrow below the status bar.
        arrowParams.setMargins(
                0,
                activity.getResources().getDimensionPixelSize(
                        activity.getResources().getIdentifier("status_bar_height", "dimen", "android")) + 10,
                10,
                0);
        arrowParams.gravity = Gravity.TOP | Gravity.RIGHT;
        mImageView.setLayoutParams(arrowParams);
        mImageView.setImageResource(R.drawable.jya_newbie_3_rt);
        root.addView(mImageView);

        ImageView tailImg = new ImageView(activity);
        FrameLayout.LayoutParams tailParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The tail image sits 24 dp below the status bar and 55 dp in from the right edge.
        tailParams.setMargins(
                0,
                activity.getResources().getDimensionPixelSize(
                        activity.getResources().getIdentifier("status_bar_height", "dimen", "android"))
                        + DensityUtils.dpToPx(activity, 24.0F), DensityUtils.dpToPx(activity, 55.0F), 0);
        tailParams.gravity = Gravity.TOP | Gravity.RIGHT;
        tailImg.setScaleType(ImageView.ScaleType.FIT_XY);
        tailImg.setImageResource(R.drawable.jya_newbie_3_tail);
        tailImg.setLayoutParams(tailParams);
        root.addView(tailImg);

        TextView tailText = new TextView(activity);
        FrameLayout.LayoutParams tailTextParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The note sits 55 dp below the status bar, centred horizontally.
        tailTextParams.setMargins(
                0,
                activity.getResources().getDimensionPixelSize(
                        activity.getResources().getIdentifier("status_bar_height", "dimen", "android"))
                        + DensityUtils.dpToPx(activity, 55.0F), 0, 0);
        tailTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        tailText.setLayoutParams(tailTextParams);
        tailText.setTextColor(activity.getResources().getColor(R.color.whiteColor));
        tailText.setText(R.string.jya_register_guide_note_3);
        tailText.setTextSize(textSize);
        root.addView(tailText);

        ImageView image = new ImageView(activity);
        FrameLayout.LayoutParams imLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // With no gravity set, the illustration lands at the top-left, directly under the status
        // bar.
        imLp.setMargins(
                0,
                activity.getResources().getDimensionPixelSize(
                        activity.getResources().getIdentifier("status_bar_height", "dimen", "android")), 0, 0);
        image.setLayoutParams(imLp);
        image.setImageResource(R.drawable.jya_newbie_3_img);
        root.addView(image);

        final TextView ok = new TextView(activity);
        ok.setBackground(root.getResources().getDrawable(R.drawable.ic_guide_ok));
        FrameLayout.LayoutParams okParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom-right placement, 10 dp from the edges; the bottom margin adds bottomOffset, so a
        // 48 px navigation bar gives 10 dp + 48 px.
        okParams
                .setMargins(0,
                        0,
                        DensityUtils.dpToPx(activity, 10.0F),
                        DensityUtils.dpToPx(activity, 10.0F) + bottomOffset);
        okParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ok.setLayoutParams(okParams);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay is removed before navigating, so it is already gone when the user
                // returns.
                decorView.removeView(root);
                RouteBuilder builder = RouteIntentBuilder.build("ProfileDetailActivity");
                builder.putExtra("fromGuide", true);
                builder.go(activity);
            }
        });
        root.addView(ok);

        // FrameLayout draws its children in the order they were added, so the OK button, added
        // last, is on top and receives taps.
        decorView.addView(root);
    }
}
