package com.cyvaza.belriza.jya_framework.crypto;

import java.security.MessageDigest;

public class Md5Hasher {

  /**
   * Returns 32 lowercase hex chars, or null if anything throws, including a null value.
   */
  public static String md5(String value) {
    char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};
    try {
      byte[] strTemp = value.getBytes();

      MessageDigest mdTemp = MessageDigest.getInstance("MD5");
      mdTemp.update(strTemp);
      byte[] md = mdTemp.digest();
      char str[] = new char[16 * 2];

      int k = 0;
      for (int i = 0; i < 16; i++) {
        byte byte0 = md[i];
        // The 0xf mask drops sign extension, so byte 0xAB yields 'a' then 'b'.
        str[k++] = hexDigits[byte0 >>> 4 & 0xf];
        str[k++] = hexDigits[byte0 & 0xf];
      }
      return new String(str);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
