/*
 * Base activity that adds three status bar helpers on top of ABActivity, each passing this
 * activity to StatusBarUtils to make the bar transparent, restore its default look, or tint it
 * with a given color; onCreate adds nothing beyond the superclass.
 */
package syvelio.app.base.template.universal;

import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import syvelio.app.base.util.StatusBarUtils;
import syvelio.app.base.activities.ABActivity;

public abstract class ABUniversalActivity extends ABActivity
{

    /**
     * 设置沉浸式状态栏
     */
    public void setTransparentStatusBar()
    {
        StatusBarUtils.setTransparent(this , true);
    }

    /**
     * 恢复状态栏到默认样式
     */
    public void setDefaultStatusBar()
    {
        StatusBarUtils.reset(this);
    }

    /**
     * 设置状态栏的颜色
     */
    public void setStatusBarColor(@ColorInt int statusBarColor)
    {
        StatusBarUtils.setColor(this , statusBarColor , 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
