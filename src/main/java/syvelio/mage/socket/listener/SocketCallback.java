/*
 * Connection-state callbacks, with onError overloaded to take an Exception or a Throwable.
 */
package syvelio.mage.socket.listener;

public interface SocketCallback {

    // 联机成功
    void onConnected();

    // 联机异常
    void onError(Exception ex);

    // 联机异常
    void onError(Throwable ex);

    // 联机已关闭
    void onClosed();

}
