package syvelio.mage.exceptions;

/**
 * Mage框架的运行时异常，用于框架的使用错误(未初始化、配置错误等)
 */
public class MageRuntimeException extends RuntimeException {

    public MageRuntimeException(String message) {
        super(message);
    }
}
