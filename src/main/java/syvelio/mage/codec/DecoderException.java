package syvelio.mage.codec;

/**
 * 解码异常类
 *
 */
public class DecoderException extends Exception {

    /**
     * Creates a new instance
     */
    public DecoderException() {
        // This carries no message or cause, only the fact that decoding failed.
        super();
    }

    /**
     * Required for serialization support.
     */
    private static final long serialVersionUID = 1L;
}
