package syvelio.mage.codec.base;

/**
 * Base64编码器(标准字母表，带填充，不分行)
 */
public class BaseEncoder extends BaseNCodec {

    // 每组未编码的字节数
    private static final int BYTES_PER_UNENCODED_BLOCK = 3;

    // 每组编码后的字节数
    private static final int BYTES_PER_ENCODED_BLOCK = 4;

    // 取低6位
    private static final int MASK_6BITS = 0x3f;

    // 标准Base64字母表
    private static final byte[] ENCODE_TABLE = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
    };

    public BaseEncoder() {
        super(BYTES_PER_UNENCODED_BLOCK, BYTES_PER_ENCODED_BLOCK, 0, 0);
    }

    /**
     * 将字节数组编码为Base64字符串
     */
    public static String encode(byte[] bytes) {
        return CodecStrings.newStringUsAscii(new BaseEncoder().encodeAll(bytes));
    }

    /**
     * 每满3个字节写出4个字符；inAvail小于0表示输入结束，把剩下的1或2个字节补齐写出
     */
    @Override
    void process(byte[] in, int inPos, int inAvail, Context2 context) {
        if (context.eof) return;
        if (inAvail < 0) {
            context.eof = true;
            byte[] buffer = ensureBufferSize(BYTES_PER_ENCODED_BLOCK, context);
            switch (context.modulus) {
                case 1:
                    buffer[context.pos++] = ENCODE_TABLE[(context.ibitWorkArea >> 2) & MASK_6BITS];
                    buffer[context.pos++] = ENCODE_TABLE[(context.ibitWorkArea << 4) & MASK_6BITS];
                    buffer[context.pos++] = pad;
                    buffer[context.pos++] = pad;
                    break;
                case 2:
                    buffer[context.pos++] = ENCODE_TABLE[(context.ibitWorkArea >> 10) & MASK_6BITS];
                    buffer[context.pos++] = ENCODE_TABLE[(context.ibitWorkArea >> 4) & MASK_6BITS];
                    buffer[context.pos++] = ENCODE_TABLE[(context.ibitWorkArea << 2) & MASK_6BITS];
                    buffer[context.pos++] = pad;
                    break;
                default:
                    break;
            }
        } else {
            for (int i = 0; i < inAvail; i++) {
                byte[] buffer = ensureBufferSize(BYTES_PER_ENCODED_BLOCK, context);
                context.modulus = (context.modulus + 1) % BYTES_PER_UNENCODED_BLOCK;
                int b = in[inPos++] & 0xff;
                context.ibitWorkArea = (context.ibitWorkArea << 8) + b;
                if (context.modulus == 0) {
                    buffer[context.pos++] = ENCODE_TABLE[(context.ibitWorkArea >> 18) & MASK_6BITS];
                    buffer[context.pos++] = ENCODE_TABLE[(context.ibitWorkArea >> 12) & MASK_6BITS];
                    buffer[context.pos++] = ENCODE_TABLE[(context.ibitWorkArea >> 6) & MASK_6BITS];
                    buffer[context.pos++] = ENCODE_TABLE[context.ibitWorkArea & MASK_6BITS];
                }
            }
        }
    }

    @Override
    protected boolean isInAlphabet(byte octet) {
        for (byte b : ENCODE_TABLE) {
            if (b == octet) return true;
        }
        return false;
    }
}
