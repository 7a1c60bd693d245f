/*
 * Holds what a button dialog reads: its title, whether it can be cancelled, and the callback for
 * its button events.
 */
package syvelio.app.base.dialog.config;

/**
 * 描述：弹出框配置参数<br>
 */
public class DialogConfig
{
    public String getTitle()
    {
        throw null;
    }

    public boolean isCancelable()
    {
        throw null;
    }

    public Callback getCallback()
    {
        throw null;
    }

    /**
     * 按钮的事件回调
     */
    public interface Callback
    {
    }
}
