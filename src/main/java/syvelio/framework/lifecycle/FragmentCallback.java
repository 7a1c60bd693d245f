package syvelio.framework.lifecycle;

/**
 * 生命周期回调，由{@link LifecycleDispatcher}在Fragment或Activity的生命周期中回调
 * <p>
 * Each event first calls its own hook where there is one (onResume, onDestroy, onClose), then
 * {@link #onEvent(int)} with the event's code below.
 */
public abstract class FragmentCallback {

    // 生命周期事件编号
    public static final int EVENT_CREATE = 1;
    public static final int EVENT_RESUME = 2;
    public static final int EVENT_PAUSE = 3;
    // BillBoardLayout releases its advert on 4
    public static final int EVENT_DESTROY = 4;
    public static final int EVENT_START = 5;
    public static final int EVENT_STOP = 6;
    // Activity正在关闭(finish)
    public static final int EVENT_CLOSE = 7;
    public static final int EVENT_ATTACH = 8;
    public static final int EVENT_VIEW_CREATED = 9;
    public static final int EVENT_DESTROY_VIEW = 10;
    public static final int EVENT_DETACH = 11;
    public static final int EVENT_HIDDEN_CHANGED = 12;
    public static final int EVENT_VISIBLE_HINT_CHANGED = 13;

    /**
     * onResume时回调
     */
    public void onResume() {
    }

    /**
     * onDestroy时回调
     */
    public void onDestroy() {
    }

    /**
     * 宿主Activity关闭(finish)时回调
     */
    public void onClose() {
    }

    /**
     * 每个生命周期事件都会回调这里
     *
     * @param event 事件编号，见 EVENT_*
     */
    public abstract void onEvent(int event);

}
