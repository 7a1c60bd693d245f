package syvelio.mage.socket.core.callback;

/**
 * 连接成功（已登录）后的回调
 */
public interface OnConnectedCallback {

    /**
     * 连接成功
     */
    void onConnected();

}
