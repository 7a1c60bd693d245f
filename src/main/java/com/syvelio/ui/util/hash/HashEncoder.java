package com.syvelio.ui.util.hash;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 把字符串（例如图片地址）编码成固定长度的MD5十六进制串，用作缓存文件名
 */
public class HashEncoder {

    public HashEncoder() {
    }

    /**
     * @param source 原字符串
     * @return 32位小写十六进制的MD5值
     */
    public String encode(String source) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }

}
