package syvelio.framework.activity;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import syvelio.framework.activity.behavior.common.CommonBehavior;

/**
 * Activity的基类
 */
public class MageBaseActivity extends AppCompatActivity implements CommonBehavior {

    /**
     * 获取颜色值
     */
    public int colorOf(@ColorRes int colorResId) {
        return ContextCompat.getColor(this, colorResId);
    }

    /**
     * 获取Drawable
     */
    public Drawable drawableOf(@DrawableRes int drawableResId) {
        return ContextCompat.getDrawable(this, drawableResId);
    }

    /**
     * 读取字符串资源
     */
    @Override
    public String getStringRes(@StringRes int resID) {
        return getString(resID);
    }

    /**
     * 弹出Toast的快捷方法
     */
    @Override
    public void showToast(String content, @ToastType int toastLength) {
        Toast.makeText(this, content, toastLength).show();
    }

    /**
     * 根据资源ID弹出Toast的快捷方法
     */
    @Override
    public void showToast(@StringRes int sourceID, @ToastType int toastLength) {
        showToast(getString(sourceID), toastLength);
    }

}
