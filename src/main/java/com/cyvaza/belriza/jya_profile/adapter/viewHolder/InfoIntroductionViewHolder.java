/*
 * Shows the user's introduction, read from the nickname field, capped at NOTE_MAX_LINE lines, with
 * a toggle row that expands it. loadData stores the user and calls setNote. setNote resets the
 * line cap, sets the text and decides whether the toggle is visible, and the click listener set in
 * findViews then lifts the cap. The isMoreNote flag is shared between setNote and the click
 * handler, and each bind resets it to false.
 */
package com.cyvaza.belriza.jya_profile.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import syvelio.framework.viewholder.MageViewHolderForActivity;
import syvelio.mage.util.StringUtils;

import com.cyvaza.belriza.jya_framework.user.UserInfo;
import com.cyvaza.belriza.jya_profile.R;
import com.cyvaza.belriza.jya_profile.activity.other.OtherProfileNewActivity;
import com.cyvaza.belriza.jya_profile.beans.OwnerDetail;
import com.cyvaza.belriza.jya_profile.view.JYAMyAlignTextView;

public class InfoIntroductionViewHolder extends MageViewHolderForActivity<OtherProfileNewActivity, OwnerDetail> {

    public static int LAYOUT_ID = R.layout.jya_profile_item_info_introduction;

    private TextView tvTitle;
    private JYAMyAlignTextView tvIntroduction;
    private RelativeLayout switchLayout;
    private UserInfo userInfo = new UserInfo();
    /**
     * setNote resets this flag to false, and the click handler reads it to choose between
     * expanding and restoring the cap.
     */
    private boolean isMoreNote = false;
    private static int NOTE_MAX_LINE = 3;

    public InfoIntroductionViewHolder(@NonNull Activity activity, @NonNull View itemView) {
        super(activity, itemView);
    }

    /**
     * The cap is applied again first, so a holder expanded for a previous user starts collapsed at
     * three lines.
     */
    private void setNote() {
        tvIntroduction.setMaxLines(NOTE_MAX_LINE);
        // An empty nickname clears the text and hides the toggle, then returns early.
        if (StringUtils.isEmpty(userInfo.nickname)) {
            tvIntroduction.setText("");
            switchLayout.setVisibility(View.GONE);
            return;
        }
        tvIntroduction.setText(userInfo.nickname);
        isMoreNote = false;
        // The toggle is shown when the view reports that its text is ellipsized; a callback with
        // false leaves the toggle as it is.
        tvIntroduction.setEllipsizeListener(new JYAMyAlignTextView.EllipsizeListener() {
            @Override
            public void onEllipsizeChanged(boolean isEllipsize) {
                if (isEllipsize) {
                    switchLayout.setVisibility(tvIntroduction.isEllipsized() ? View.VISIBLE : View.GONE);
                }
            }
        });

        // This covers text that already reports more lines than the view's max-lines value at bind
        // time, for example 5 lines against a cap of 3. Otherwise the toggle is hidden here, and
        // the ellipsize callback may show it later.
        if (tvIntroduction.getLineCount() > tvIntroduction.getMaxLinesNum()) {
            switchLayout.setVisibility(View.VISIBLE);
            tvIntroduction.setMaxLines(NOTE_MAX_LINE);
            isMoreNote = false;
        } else {
            switchLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvIntroduction = (JYAMyAlignTextView) findViewById(R.id.tv_introduction);
        switchLayout = (RelativeLayout) findViewById(R.id.switch_layout);
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMoreNote) {
                    // Expanding lifts the cap to Integer.MAX_VALUE and hides the toggle, so there
                    // is no collapse control until the next bind.
                    tvIntroduction.setMaxLines(Integer.MAX_VALUE);
                    switchLayout.setVisibility(View.GONE);
                } else {
                    tvIntroduction.setMaxLines(NOTE_MAX_LINE);
                    isMoreNote = false;
                }
            }
        });
    }

    @Override
    public void loadData() {
        tvTitle.setText(getData().getName());
        userInfo = getData().getUser();
        setNote();
    }
}
