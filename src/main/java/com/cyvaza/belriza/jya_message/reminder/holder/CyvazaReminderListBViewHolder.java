/*
 * Renders one reminder entry for CyvazaReminderListBFragment from the layout LAYOUT_ID. findViews
 * caches the four text views, and loadData must run after it because it writes into those fields
 * and installs a click listener. On click, the bean's go string and its link text are wrapped into
 * one JSON object and passed to GoLinkUtil.processGoLink2 together with the fragment.
 */
package com.cyvaza.belriza.jya_message.reminder.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import syvelio.framework.viewholder.MageViewHolderForFragment;
import syvelio.mage.log.Logger;

import com.cyvaza.belriza.jya_framework.c.ChatMessages;
import com.cyvaza.belriza.jya_framework.data.db.bean.ReminderMessageBean;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;
import com.cyvaza.belriza.jya_message.R;
import com.cyvaza.belriza.jya_message.reminder.CyvazaReminderListBFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class CyvazaReminderListBViewHolder extends MageViewHolderForFragment<CyvazaReminderListBFragment, ReminderMessageBean> {

    public static final int LAYOUT_ID = R.layout.holder_reminder_b;

    private TextView title;
    private TextView time;
    private TextView content;
    private TextView golink;

    public CyvazaReminderListBViewHolder(@NonNull Fragment fragment, @NonNull View v) {
        super(fragment, v);
    }

    @Override
    public void findViews() {
        this.title = itemView.findViewById(R.id.holder_reminder_b_title);
        this.time = itemView.findViewById(R.id.holder_reminder_b_time);
        this.content = itemView.findViewById(R.id.holder_reminder_b_content);
        this.golink = itemView.findViewById(R.id.holder_reminder_b_golink);
    }

    @Override
    public void loadData() {

        // Held as a final local so the click listener uses the bean bound at this call; each later
        // loadData call replaces the listener with one for the new bean.
        final ReminderMessageBean data = getData();
        this.title.setText(data.itemTitle);
        this.time.setText(ChatMessages.formatShortTime(getData().ctime));
        this.content.setText(data.content);
        this.golink.setText(data.linkcontent);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logger.log("Coder", "data.go=" + data.go);
                Logger.log("Coder", "data.link=" + data.link);

                // link is stored as text, so it is parsed back into a JSONObject here. If that
                // text is not a JSON object, JSONException is thrown before processGoLink2 runs,
                // the trace is printed, and the click has no further effect.
                try {
                    JSONObject goJson = new JSONObject();
                    goJson.put("go", data.go);
                    goJson.put("link", new JSONObject(data.link));
                    GoLinkUtil.processGoLink2(getFragment(), goJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
