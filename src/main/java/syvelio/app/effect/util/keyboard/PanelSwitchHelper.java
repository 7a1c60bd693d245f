package syvelio.app.effect.util.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

/**
 * 键盘与底部面板的切换：点击子面板的触发按钮时在键盘和该子面板之间切换，键盘弹出时收起子面板。
 * 面板的显示、隐藏和键盘的处理交给kpswitch库的KPSwitchConflictUtil
 */
public class PanelSwitchHelper
{

    /**
     * 面板切换的监听器
     */
    public interface OnPanelSwitchListener
    {
        /**
         * 在键盘和面板之间切换时回调
         *
         * @param view    触发切换的视图
         * @param visible true为切换到面板，false为切换到键盘
         */
        void onPanelSwitch(View view, boolean visible);

        /**
         * 某个子面板显示时回调
         */
        void onSubPanelShown(View view);

        /**
         * 某个子面板隐藏时回调
         */
        void onSubPanelHidden(View view);
    }

    /**
     * 子面板和它的触发按钮
     */
    public static class SubPanelTrigger
    {
        final View panel;
        final View trigger;

        public SubPanelTrigger(View panel, View trigger)
        {
            this.panel = panel;
            this.trigger = trigger;
        }
    }

    /**
     * 绑定面板、输入框和各个子面板的触发按钮
     *
     * @param panelLayout 面板容器
     * @param focusView   输入框，切换回键盘时获取焦点
     * @param listener    切换监听器
     * @param triggers    子面板和触发按钮
     */
    public static void attach(final View panelLayout, final View focusView, final OnPanelSwitchListener listener, final SubPanelTrigger... triggers)
    {
        for (final SubPanelTrigger item : triggers)
        {
            item.trigger.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (panelLayout.getVisibility() == View.VISIBLE && item.panel.getVisibility() == View.VISIBLE)
                    {
                        // 当前就是这个子面板：切换回键盘
                        KPSwitchConflictUtil.showKeyboard(panelLayout, keyboardTarget(focusView));
                        hideSubPanels(triggers, listener);
                        if (listener != null)
                            listener.onPanelSwitch(v, false);
                    } else
                    {
                        // 切换到这个子面板，其它子面板隐藏
                        KPSwitchConflictUtil.showPanel(panelLayout);
                        for (SubPanelTrigger other : triggers)
                        {
                            if (other != item && other.panel.getVisibility() == View.VISIBLE)
                            {
                                other.panel.setVisibility(View.GONE);
                                if (listener != null)
                                    listener.onSubPanelHidden(other.panel);
                            }
                        }
                        item.panel.setVisibility(View.VISIBLE);
                        if (listener != null)
                        {
                            listener.onSubPanelShown(item.panel);
                            listener.onPanelSwitch(v, true);
                        }
                    }
                }
            });
        }

        // 面板显示时点击输入框：收起面板，由键盘接替
        focusView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_UP && panelLayout.getVisibility() == View.VISIBLE)
                    panelLayout.setVisibility(View.INVISIBLE);
                return false;
            }
        });
    }

    /**
     * 显示面板(收起键盘)
     */
    public static void showPanel(View panelLayout)
    {
        KPSwitchConflictUtil.showPanel(panelLayout);
    }

    /**
     * 隐藏面板和键盘
     */
    public static void hidePanelAndKeyboard(View panelLayout)
    {
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
    }

    /**
     * 键盘弹出时调用：显示中的子面板被收起；之前显示的是子面板时，通知切换到了键盘
     */
    public static void notifyKeyboardShown(SubPanelTrigger[] triggers, OnPanelSwitchListener listener)
    {
        View hidden = hideSubPanels(triggers, listener);
        if (hidden != null && listener != null)
            listener.onPanelSwitch(hidden, false);
    }

    /**
     * 隐藏所有显示中的子面板
     *
     * @return 最后一个被隐藏的子面板，没有时为null
     */
    private static View hideSubPanels(SubPanelTrigger[] triggers, OnPanelSwitchListener listener)
    {
        View hidden = null;
        for (SubPanelTrigger item : triggers)
        {
            if (item.panel.getVisibility() == View.VISIBLE)
            {
                item.panel.setVisibility(View.GONE);
                hidden = item.panel;
                if (listener != null)
                    listener.onSubPanelHidden(item.panel);
            }
        }
        return hidden;
    }

    /**
     * 切换回键盘时获得焦点的输入框：页面上已有获得焦点的输入框时用它(多个输入框的页面)，否则用绑定的输入框
     */
    private static View keyboardTarget(View focusView)
    {
        Context context = focusView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        if (context instanceof Activity)
        {
            View current = ((Activity) context).getCurrentFocus();
            if (current instanceof EditText)
                return current;
        }
        return focusView;
    }

}
