package syvelio.mage.codec;

/**
 * 编码异常类
 */
public class EncoderException extends Exception {

    /**
     * Creates a new instance
     */
    public EncoderException() {
        // This carries no message or cause, only the fact that encoding failed.
        super();
    }

    /**
     * Required for serialization support.
     */
    private static final long serialVersionUID = 1L;

}
