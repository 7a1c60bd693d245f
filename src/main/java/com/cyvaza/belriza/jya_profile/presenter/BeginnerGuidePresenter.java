/*
 * Shows a one-time guide overlay on top of the current activity's decor view. It places a diamond
 * image over a target rectangle, a pointer image below its right edge and a completion panel below
 * that. The constructor records the decor view, screen size and navigation bar height once, and
 * showGuide derives every margin from them. Pressing the panel's guide_ok button removes the
 * overlay. If the red packet has not been shown yet, it then asks RedPacketChecker which route to
 * open.
 */
package com.cyvaza.belriza.jya_profile.presenter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import syvelio.mage.jump.route.RouteIntentBuilder;
import syvelio.mage.util.DeviceInfo;

import syvelio.mage.util.DensityUtils;
import com.cyvaza.belriza.jya_framework.base.BaseActivity;
import com.cyvaza.belriza.jya_framework.feature.message.RedPacketChecker;
import com.cyvaza.belriza.jya_framework.utils.SharedPrefsHelper;
import com.cyvaza.belriza.jya_profile.R;

/**
 * 功能描述：执行展示新手引导的逻辑
 */
public class BeginnerGuidePresenter {

    private BaseActivity activity;
    /**
     * Read as pixel coordinates from the decor view's top-left corner, because the overlay fills
     * the decor view and every margin below is measured from that corner.
     */
    private Rect targetRect;
    private FrameLayout decorView;//Activity的根View
    private int screenWidth;//屏幕宽
    private int screenHeight;//屏幕高
    /**
     * Added to bottom margins so the lowest elements sit above the virtual keys instead of under
     * them.
     */
    private int navigationBarHeight = 0;//底部虚拟键高度

    private int topMargin = 40;//文字距顶部距离，dp
    private int textSize = 20;//文字字体大小，sp
    private int tailWidth = 30;//三角形的宽，dp
    /**
     * Also used as the vertical offset of the completion panel, so changing it moves the panel as
     * well as resizing the pointer.
     */
    private int tailHeight = 60;//三角形的长，dp

    /**
     * 构造器
     *
     * @param activity   当前环境
     * @param targetRect 代表目标位置的矩形
     */
    public BeginnerGuidePresenter(BaseActivity activity, Rect targetRect) {
        this.activity = activity;
        this.targetRect = targetRect;
        // The cast relies on the window's decor view being a FrameLayout, which gives the overlay
        // plain margin-and-gravity positioning.
        decorView = (FrameLayout) activity.getWindow().getDecorView();
        WindowManager wm = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        // Sampled once at construction, so a presenter created before a rotation keeps the old
        // width and height.
        display.getSize(outSize);
        screenWidth = outSize.x;
        screenHeight = outSize.y;
        navigationBarHeight = DeviceInfo.getNavigationBarHeight(activity);
    }

    /**
     * 显示引导页
     */
    public void showGuide() {

        //FrameLayout根布局，包含文字标题、图片、完善信息等内容
        final FrameLayout root = new FrameLayout(activity);
        // This full-size params object is reused by the mask below, so both fill the decor view.
        FrameLayout.LayoutParams rootLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootLp);

        //半透明蒙层
        FrameLayout mask = new FrameLayout(activity);
        mask.setLayoutParams(rootLp);
        // Added first, so the semi-transparent black layer is drawn beneath every later child.
        mask.setBackgroundColor(0xaa000000);
        root.addView(mask);

        //标题
        TextView title = new TextView(activity);
        FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleLp.setMargins(0, DensityUtils.dpToPx(activity, topMargin), 0, 0);
        title.setLayoutParams(titleLp);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTextColor(activity.getResources().getColor(R.color.whiteColor));
        title.setText(activity.getResources().getString(R.string.jya_beginner_guide));
        title.setTextSize(textSize);
        root.addView(title);

        //第四步/总共四步
        TextView tips = new TextView(activity);
        FrameLayout.LayoutParams tipsLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Uses the same top margin as the title so both sit on one line, with this label pinned
        // right and 10 dp in from the edge.
        tipsLp.setMargins(0, DensityUtils.dpToPx(activity, topMargin), DensityUtils.dpToPx(activity, 10), 0);
        tipsLp.gravity = Gravity.RIGHT;
        tips.setLayoutParams(tipsLp);
        tips.setTextColor(activity.getResources().getColor(R.color.whiteColor));
        tips.setText("4/4");
        tips.setTextSize(textSize);
        root.addView(tips);

        //钻石图片
        ImageView diamond = new ImageView(activity);
        FrameLayout.LayoutParams diamondLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The margins clip a full-width view down to the target. For example, on a 1080-wide
        // screen with left 100 and right 300, the margins are 100 and 780, leaving the 200 px
        // between the target's edges.
        diamondLp.setMargins(targetRect.left, targetRect.top, screenWidth - targetRect.right, screenHeight - targetRect.bottom + navigationBarHeight);
        diamond.setLayoutParams(diamondLp);
        diamond.setScaleType(ImageView.ScaleType.FIT_XY);
        diamond.setImageResource(R.drawable.icon_member_diamond);
        root.addView(diamond);

        //指示图片
        ImageView tail = new ImageView(activity);
        // The width is twice tailWidth, so with the defaults the pointer is 60 by 60 dp.
        FrameLayout.LayoutParams tailLp = new FrameLayout.LayoutParams(DensityUtils.dpToPx(activity, tailWidth * 2), DensityUtils.dpToPx(activity, tailHeight));
        // With RIGHT gravity, a right margin of screenWidth minus targetRect.right lines up the
        // pointer's right edge with the target's right edge, and its top starts at the target's
        // bottom.
        tailLp.setMargins(0, targetRect.bottom, screenWidth - targetRect.right, 0);
        tailLp.gravity = Gravity.RIGHT;
        tail.setScaleType(ImageView.ScaleType.FIT_XY);
        tail.setImageResource(R.drawable.ic_guide_tail);
        tail.setLayoutParams(tailLp);
        root.addView(tail);

        //完善信息
        View guideLayout = LayoutInflater.from(activity).inflate(R.layout.layout_complete_info, null);
        FrameLayout.LayoutParams lineLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Starts the panel tailHeight dp below the target, directly under the pointer.
        lineLp.setMargins(0, targetRect.bottom + DensityUtils.dpToPx(activity, tailHeight), 0, 0);
        guideLayout.setLayoutParams(lineLp);


        // The cast requires guide_ok's parent in layout_complete_info to be a FrameLayout. The
        // params are changed in place before the panel is attached, so the new margins apply at
        // first layout.
        FrameLayout.LayoutParams guideLp = (FrameLayout.LayoutParams) guideLayout.findViewById(R.id.guide_ok).getLayoutParams();
        // Keeps the button 10 dp from the right and bottom edges, plus the navigation bar height.
        guideLp.setMargins(0, 0, DensityUtils.dpToPx(activity, 10), DensityUtils.dpToPx(activity, 10) + navigationBarHeight);
        guideLayout.findViewById(R.id.guide_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is removed before any navigation, so it is already gone whichever
                // branch runs.
                decorView.removeView(root);

                // If the red packet was already shown, the click only dismisses the guide.
                if (!SharedPrefsHelper.getHasShowRedPacket()) {
                    RedPacketChecker checker = new RedPacketChecker();
                    checker.checkRedPacketVisible(activity, new RedPacketChecker.RedPacketCallback() {
                        @Override
                        public void onCheckResult(int checkResult) {
                            // Only a check result of exactly 1 opens route 110400, and every other
                            // value opens 100000.
                            if (checkResult == 1) {
                                RouteIntentBuilder.create(110400).go(activity);
                            } else {
                                RouteIntentBuilder.create(100000).go(activity);
                            }
                        }

                        @Override
                        public void onCheckFailed() {
                            // A failed check falls back to the same route as a non-1 result.
                            RouteIntentBuilder.create(100000).go(activity);
                        }
                    });
                }
            }
        });

        root.addView(guideLayout);
        // Attached last, so the overlay lies above all existing activity content.
        decorView.addView(root);
    }
}
