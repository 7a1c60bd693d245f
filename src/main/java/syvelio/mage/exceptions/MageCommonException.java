package syvelio.mage.exceptions;

/**
 * Mage框架的受检异常，调用方需要处理(例如找不到跳转目标)
 */
public class MageCommonException extends Exception {

    public MageCommonException(String message) {
        super(message);
    }
}
