/*
 * Provides the shared buffering and sizing logic for block encoders that turn groups of unitSize
 * input bytes into unitBytes output bytes, leaving the actual transform to subclasses through
 * process and isInAlphabet. Each encode call builds a fresh Context2 and calls process once with
 * the data and once with EOF, so that the subclass can finish any partial group. It then copies
 * the bytes between readPos and pos out with readResults. Line wrapping is fixed in the
 * constructor and reflected in getEncodedLength.
 */
package syvelio.mage.codec.base;

import java.util.Arrays;

public abstract class BaseNCodec {

    /**
     * Per-call working state: buffer holds the output, pos is the next write index, readPos is the
     * next read index, and eof is consulted by readResults once the buffer has been released.
     */
    static class Context2 {

        byte[] buffer;

        int currentLinePos;

        boolean eof;

        int ibitWorkArea;

        long lbitWorkArea;

        int modulus;

        int pos;

        int readPos;

        @Override
        public String toString() {
            return String
                    .format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, "
                                    + "modulus=%s, pos=%s, readPos=%s]", Context2.class.getSimpleName(),
                            Arrays.toString(buffer), Integer.valueOf(currentLinePos), Boolean.valueOf(eof),
                            Integer.valueOf(ibitWorkArea), Long.valueOf(lbitWorkArea), Integer.valueOf(modulus),
                            Integer.valueOf(pos), Integer.valueOf(readPos));
        }
    }

    //每组字节数编码，编码数据按此数量分组
    private final int unitSize;

    //编码后使用的块(块的大小和块字节)
    private final int unitBytes;

    //每行块数或每行字节数
    protected final int lineLength;

    //行尾的每行块数或字节数
    private final int lineSeparatorLength;

    //使用数据填充
    protected final byte pad;

    protected BaseNCodec(final int unitSize, final int unitBytes,
                         final int lineLength, final int lineSeparatorLength) {
        this(unitSize, unitBytes, lineLength, lineSeparatorLength,
                    PAD_DEFAULT);
    }

    /**
     * @param unitSize                每组字节数编码
     * @param unitBytes               编码中使用的每个块的字节数
     * @param lineSeparatorLength     行尾的块数（如果 > 0）
     * @param pad                     数据填充
     * @param lineLength              每行块数（如果 > 0）
     */
    protected BaseNCodec(final int unitSize, final int unitBytes,
                         final int lineLength, final int lineSeparatorLength, final byte pad) {
        this.unitSize = unitSize;
        this.unitBytes = unitBytes;
        // Line length is rounded down to a whole number of output units, and forced to 0 (no
        // wrapping) unless both lengths are positive; e.g. lineLength 76 with unitBytes 4 stays
        // 76, while with unitBytes 3 it becomes 75.
        this.lineLength = lineLength > 0 && lineSeparatorLength > 0 ? lineLength / unitBytes
                * unitBytes : 0;
        this.lineSeparatorLength = lineSeparatorLength;
        this.pad = pad;
    }

    final static int EOF = -1;

    final static byte PAD_DEFAULT = '=';

    private static final int DEFAULT_BUFFER_SIZE = 8192;

    private static final int DEFAULT_BUFFER_RESIZE_FACTOR = 2;

    protected byte[] ensureBufferSize(final int size, final Context2 context){
        // Returns the existing buffer while pos + size still fits; otherwise allocateBuffer
        // creates the default-sized array or doubles the current one.
        if ((context.buffer == null) || (context.buffer.length < context.pos + size)) {
            return allocateBuffer(context);
        }
        return context.buffer;
    }

    /**
     * 判断字节数组中是否含有填充字符或字母表中的字符。
     *
     * @param arrayOctet 需要测试的字节数组
     * @return 含有时为 {@code true}，否则为 {@code false}
     */
    protected boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        // Null input counts as containing nothing; otherwise the first pad byte or alphabet byte
        // ends the scan with true.
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            if (pad == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理输入数据，结果写入上下文缓冲区
     *
     * @param in
     *            输入缓冲区
     * @param inPos
     *            in中要处理的位置
     * @param inAvail
     *            要处理的字节数
     * @param context
     *            编码解码上下文
     */
    abstract void process(byte[] in, int inPos, int inAvail, Context2 context);

    /**
     * 二进制数据的编码，创建输出字节数组(大型编码操作最好使用流编码)
     *
     * @param pArray
     *            要编码的字节组
     *
     * @return 包含编码的整个字节数组
     */
    public byte[] encodeAll(final byte[] pArray) {
        // Null and empty arrays are returned as they are, without encoding.
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        return encode(pArray, 0, pArray.length);
    }

    /**
     * 二进制数据的编码，创建输出字节数组(大型编码操作最好使用流编码)
     *
     * @param pArray
     *            要编码的字节组
     *
     * @return 包含编码的整个字节数组
     */
    public byte[] encode(final byte[] pArray, final int offset, final int length) {
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        final Context2 context = new Context2();
        process(pArray, offset, length, context); // 编码消息和刷新
        // The second call passes EOF as the length so that process can write out whatever remains
        // of an incomplete group.
        process(pArray, offset, EOF, context);
        // 创建正确大小的输出数组
        final byte[] buf = new byte[context.pos - context.readPos];
        readResults(buf, 0, buf.length, context);
        return buf;
    }

    /**
     * 判断字节是否属于该编码的字母表
     *
     * @param octet
     *            需要测试的字节
     */
    protected abstract boolean isInAlphabet(final byte octet);

    protected int getDefaultBufferSize() {
        return DEFAULT_BUFFER_SIZE;
    }

    private byte[] allocateBuffer(final Context2 context) {
        // A fresh buffer resets both indices; a grown one keeps its contents and indices, so
        // output already written is preserved.
        if (context.buffer == null) {
            context.buffer = new byte[getDefaultBufferSize()];
            context.pos = 0;
            context.readPos = 0;
        } else {
            final byte[] b = new byte[context.buffer.length * DEFAULT_BUFFER_RESIZE_FACTOR];
            System.arraycopy(context.buffer, 0, b, 0, context.buffer.length);
            context.buffer = b;
        }
        return context.buffer;
    }

    /**
     * 返回此上下文的可读缓冲区大小。这是从编码或解码方法加载的数据量。
     *
     * @param context
     *            解码解码上下文
     *
     * @return 可读缓冲区大小
     */
    int available(final Context2 context){
        return context.buffer != null ? context.pos - context.readPos : 0;
    }

    /**
     * 将缓冲区中可读的数据复制到给定的数组。
     *
     * @param out 用于复制数据的缓冲区(如果可用)
     * @param outOffset   写入开始的位置
     * @param outAvail    用户希望写入的数据量
     * @param context 编码解码上下文
     * @return 写入的字节数
     */
    int readResults(final byte[] out, final int outOffset, final int outAvail, final Context2 context) {
        if (context.buffer != null) {
            final int len = Math.min(available(context), outAvail);
            System.arraycopy(context.buffer, context.readPos, out, outOffset, len);
            context.readPos += len;
            // Once every produced byte has been read, the buffer is dropped; later calls then
            // return EOF if eof is set, and 0 otherwise.
            if (context.readPos >= context.pos) {
                context.buffer = null; // 到达最后一个字节，释放内存
            }
            return len;
        }
        return context.eof ? EOF : 0;
    }

    /**
     * 计算给定字节数组编码后的长度(含行分隔符)。
     *
     * @param pArray
     *            要编码的字节数组
     * @return 编码后的长度
     */
    public long getEncodedLength(final byte[] pArray) {

        // Rounds the input up to whole groups: e.g. 10 bytes with unitSize 3 and unitBytes 4 gives
        // 4 groups, which is 16 bytes.
        long len = ((pArray.length + unitSize - 1) / unitSize) * (long) unitBytes;
        if (lineLength > 0) { /* 添加行分隔符 */
            // Adds one separator per started line: 16 bytes with lineLength 8 and separator length
            // 2 gives 2 lines, so 20 bytes in total.
            len += ((len + lineLength - 1) / lineLength) * lineSeparatorLength;
        }
        return len;
    }
}
