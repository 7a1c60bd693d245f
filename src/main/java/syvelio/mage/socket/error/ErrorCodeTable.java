package syvelio.mage.socket.error;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息发送错误码对照表
 */
public class ErrorCodeTable {

    private static final ErrorCodeTable instance = new ErrorCodeTable();

    /**
     * 错误码与错误信息
     */
    private final Map<Integer, String> messages = new HashMap<>();

    private ErrorCodeTable() {
        messages.put(-1, "发送失败: 网络不可用");
        messages.put(-3, "发送失败: 尚未与服务器联机");
        messages.put(-4, "发送失败: 通道写出失败");
        messages.put(-6, "发送失败: 消息为空");
    }

    public static ErrorCodeTable getInstance() {
        return instance;
    }

    /**
     * 获取错误码对应的错误信息
     *
     * @param code 错误码
     * @return 错误信息
     */
    public String getMessage(int code) {
        String message = messages.get(code);
        return message != null ? message : "发送失败: 未知错误 " + code;
    }

}
