package syvelio.framework.view.media.callback;

/**
 * 预览界面的监听类
 */
public interface MediaPreviewListener
{
}
