/*
 * Connection-state callbacks for connect, error and close; errors arrive as Exception.
 */
package syvelio.mage.socket.listener;

public interface SocketListener {

    // 联机成功
    void onConnected();

    // 联机异常
    void onError(Exception ex);

    // 联机已关闭
    void onClosed();

}
