package syvelio.mage.socket.client;

/**
 * Socket 客户端的登录监听器
 * 连接建立后发送登录消息，并判断收到的消息是否为登录响应。
 */
public interface LoginListener {

    /**
     * 连接建立后首先发送的登录消息
     *
     * @return 登录消息
     */
    String getLoginMessage();

    /**
     * 收到的消息是否为登录成功的响应
     *
     * @param message 收到的消息
     * @return true/false
     */
    boolean isLoginResponse(String message);

}
