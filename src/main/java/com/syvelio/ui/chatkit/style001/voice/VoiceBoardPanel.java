/*
 * Shows the recording level board in a given container. show() inflates the board once, colours
 * its columns from the tip settings and attaches it. setLevel() feeds levels only while the board
 * is attached, and hide() stops the animation and detaches it. The inflated view is kept after
 * hide, so later shows reuse it without inflating again.
 */
package com.syvelio.ui.chatkit.style001.voice;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import syvelio.framework.view.VoiceBoard;
import syvelio.mage.exceptions.MageRuntimeException;

import com.syvelio.ui.R;
import com.syvelio.ui.chatkit.style001.ChatKitTemplate001;
import com.syvelio.ui.chatkit.style001.settings.ChatTipSettings;

import java.util.ArrayList;

/**
 * VoiceBoard界面
 */
public class VoiceBoardPanel
{
    // VoiceBoardPanel根View
    private View rootView;

    // VoiceBoard views
    private TextView actionText;

    /**
     * Null until the first show(); setLevel and hide check rootView before touching it.
     */
    private VoiceBoard voiceBoard;

    // 音波的容器
    private FrameLayout container;

    // 聊天界面上下文
    private ChatKitTemplate001 template;

    public VoiceBoardPanel(ChatKitTemplate001 template, FrameLayout container)
    {
        this.template = template;
        this.container = container;
    }

    /**
     * 设置音波当前音量级别
     * @param level 当前等级
     */
    public void setLevel(int level)
    {
        // Levels arriving before show() or after hide() are dropped, since the board is then null
        // or detached.
        if (rootView == null || rootView.getParent() == null)
            return;

        // Restarts the animation if it has stopped while the board is still attached.
        if(!voiceBoard.isAnimating())
            voiceBoard.startAnimation();
        voiceBoard.setNextLevel(level);
    }

    /**
     * 显示VoiceBoardPanel
     */
    public void show()
    {
        // 展开VoiceBoard电波
        if(rootView == null)
        {
            // 获取当前Board的样式
            ChatTipSettings style = template.getSettings().getTip();

            rootView = LayoutInflater.from(template).inflate(R.layout.cjt_chat_inputbar_01_voice_board, null);
            voiceBoard = (VoiceBoard) rootView.findViewById(R.id.voice_board);
            actionText = (TextView) rootView.findViewById(R.id.voice_action);
            actionText.setTextColor(style.getLineColor());

            // 获取宫格数列数
            int spacing = style.getSpacing();

            // 获取宫格的颜色组
            ArrayList<Integer> colors = new ArrayList<>();
            // Per-column colours must match the column count exactly, or a MageRuntimeException is
            // thrown; without them every column takes the background colour, so a count of 4 gives
            // four copies.
            if(style.hasItems())
            {
                if (style.getItems().size() != spacing)
                    throw new MageRuntimeException("VoiceBoard 设置列数为"+spacing+",和颜色总个数不相等,请调整后再试!");
                colors.addAll(style.getItems());
            }
            else
            {
                for(int i=0;i<spacing;i++)
                    colors.add(style.getBackgroundColor());
            }

            voiceBoard.setLevelColors(colors, 6);
        }
        // Hidden on every show, including reuses of the already inflated view.
        actionText.setVisibility(View.INVISIBLE);

        // Checking the parent means repeated show() calls add the view only once.
        if(rootView.getParent() == null)
        {
            container.addView(rootView);
            if(!voiceBoard.isAnimating())
                voiceBoard.startAnimation();
        }

    }

    /**
     * 隐藏VoiceBoardPanel
     */
    public void hide()
    {
        // 收起VoiceBoard电波
        if(rootView == null || rootView.getParent() == null)
            return;

        if(voiceBoard.isAnimating())
            voiceBoard.stopAnimation();
        container.removeView(rootView);
    }

}
