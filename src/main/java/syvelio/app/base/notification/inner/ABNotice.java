package syvelio.app.base.notification.inner;

import java.io.Serializable;

/**
 * 应用内通知：由ABNotificationManager排队后逐条广播
 */
public class ABNotice implements Serializable
{
    /**
     * 短时展示(毫秒)，后面还有通知等待时使用
     */
    public static final int DURATION_SHORT = 1000;

    /**
     * 长时展示(毫秒)
     */
    public static final int DURATION_LONG = 2000;

    // 展示时长类型，取值为DURATION_SHORT或DURATION_LONG
    private int durationType = DURATION_LONG;

    public int getDurationType()
    {
        return durationType;
    }

    public void setDurationType(int durationType)
    {
        this.durationType = durationType;
    }

    /**
     * 展示时长(毫秒)，即时长类型的值
     */
    public long getShowDuration()
    {
        return durationType;
    }
}
