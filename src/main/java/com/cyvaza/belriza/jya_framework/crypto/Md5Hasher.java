/*
 * Computes MD5 digests and renders them as 32 lowercase hex characters, either from a string's
 * bytes or from everything an input stream holds; the two overloads share no state.
 */
package com.cyvaza.belriza.jya_framework.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Hasher {

  public static String md5(String value) {
    char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};
    try {
      // Uses the platform default charset; a null value throws inside the try, so the catch prints
      // the trace and the method returns null.
      byte[] strTemp = value.getBytes();

      MessageDigest mdTemp = MessageDigest.getInstance("MD5");
      mdTemp.update(strTemp);
      byte[] md = mdTemp.digest();
      char str[] = new char[16 * 2];

      int k = 0;
      for (int i = 0; i < 16; i++) {
        byte byte0 = md[i];
        // Each byte gives two chars, high nibble first; masking with 0xf keeps the sign-extended
        // shift in 0..15, so byte 0xAB yields "ab".
        str[k++] = hexDigits[byte0 >>> 4 & 0xf];
        str[k++] = hexDigits[byte0 & 0xf];
      }
      return new String(str);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns the MD5 of everything the stream holds as 32 lowercase hex chars, and closes the
   * stream.
   */
  public static String md5(InputStream in) throws IOException {
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      byte[] buffer = new byte[8192];
      int n;
      while ((n = in.read(buffer)) != -1) {
        digest.update(buffer, 0, n);
      }
      StringBuilder sb = new StringBuilder();
      for (byte b : digest.digest()) {
        sb.append(String.format("%02x", b & 0xff));
      }
      return sb.toString();
    } catch (java.security.NoSuchAlgorithmException e) {
      throw new IOException(e);
    } finally {
      // Runs on success and on failure alike, so the caller must not read the stream afterwards.
      in.close();
    }
  }
}
