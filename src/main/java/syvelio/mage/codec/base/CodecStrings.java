/*
 * Converts byte arrays to Strings with a fixed charset, either UTF-8 or US-ASCII, returning null
 * for null input instead of throwing.
 */
package syvelio.mage.codec.base;

import java.nio.charset.Charset;

import java.nio.charset.StandardCharsets;

/**
 * 用于编解码字符串
 */
public class CodecStrings {

    private static String newString(final byte[] bytes, final Charset charset) {
        return bytes == null ? null : new String(bytes, charset);
    }

    /**
     * 用UTF-8编码构造一个新的字符串。
     *
     * @param bytes
     *            要转换为字符串的字节。
     * @return 一个新的包含给定字节的字符串，bytes为null时返回null。
     */
    public static String newStringUtf8(final byte[] bytes) {
        return newString(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Same null handling as the UTF-8 variant, but decodes with US-ASCII.
     */
    public static String newStringUsAscii(final byte[] bytes) {
        return newString(bytes, StandardCharsets.US_ASCII);
    }
}
