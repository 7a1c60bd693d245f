/*
 * Hex-encodes bytes, hashes strings through the platform MessageDigest, and separately computes
 * SHA-1 by hand on instances. An instance call to digest or digestHex restores workState from
 * hashState and pads the message. It then loads each 64-byte block into messageSchedule as 16
 * big-endian words and runs compressBlock, which folds the block into workState. The five
 * resulting words are written out as 20 bytes. Each call overwrites these instance arrays, so a
 * result depends only on that call's message.
 */
package com.cyvaza.belriza.jya_framework.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Digest {

  /**
   * Builds uppercase hex, two chars per byte via byteToHex, so {0x0A, 0xFF} gives "0AFF"; an empty
   * array gives an empty string.
   */
  private static String toUpperHex(byte[] bytes) {
    String result = "";

    for (int i = 0; i < bytes.length; i++) {
      result += byteToHex(bytes[i]);
    }
    return result;
  }

  /**
   * Lowercase hex; Integer.toHexString drops a leading zero, so a one-char result is padded, e.g.
   * 0x0A gives "a" and then "0a".
   */
  public static String bytesToHex(byte[] b) {
    String result = "";

    for (int i = 0; i < b.length; i++) {
      String hex = Integer.toHexString(b[i] & 0xFF);
      if (hex.length() == 1) {
        result += '0';
      }
      result += hex;
    }
    return result;
  }

  /**
   * Hashes the string's default-charset bytes with the named algorithm, falls back to MD5 when
   * algorithm is null or empty, and returns null if the platform lacks that algorithm.
   */
  public static String hashString(String message, String algorithm) {
    byte[] hash = message.getBytes();

    try {
      MessageDigest digest = MessageDigest.getInstance((algorithm == null || algorithm.equals("")) ? "MD5" : algorithm);
      digest.update(hash);
      return bytesToHex(digest.digest());
    } catch (NoSuchAlgorithmException ex) {
      return null;
    }
  }

  private static String byteToHex(byte b) {
    char hexDigit[] = {
            '0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'A', 'B',
            'C', 'D', 'E', 'F'
    };
    char[] array = {
            hexDigit[(b >>> 4) & 0x0f],
            hexDigit[b & 0x0f]
    };

    return new String(array);
  }

  /**
   * SHA-1 initial values, copied into workState at the start of each message so repeated calls
   * start fresh.
   */
  private final int[] hashState = {0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0};
  /**
   * Running hash words updated block by block; messageSchedule holds the 80 expanded words of the
   * current block.
   */
  private int[] workState = new int[5];
  private int[] messageSchedule = new int[80];

  // SHA-1 compression of one 64-byte block already loaded into messageSchedule[0..15]
  private void compressBlock() {
    // Expands words 16..79: each is the XOR of words j-3, j-8, j-14 and j-16, rotated left by one
    // bit.
    for (int j = 16; j <= 79; j++) {
      messageSchedule[j] = rotateLeft(messageSchedule[j - 3] ^ messageSchedule[j - 8] ^
              messageSchedule[j - 14] ^ messageSchedule[j - 16], 1);
    }

    // Works on a copy so workState still holds the pre-block value for the final addition.
    int[] k = new int[5];
    for (int i = 0; i < k.length; i++) {
      k[i] = workState[i];
    }

    // Rounds 0..19 use choose; each round shifts the five words down one place and rotates the old
    // second word left by 30.
    for (int i = 0; i <= 19; i++) {
      int temp = rotateLeft(k[0], 5) + choose(k[1], k[2], k[3]) + k[4] + messageSchedule[i] + 0x5A827999;
      k[4] = k[3];
      k[3] = k[2];
      k[2] = rotateLeft(k[1], 30);
      k[1] = k[0];
      k[0] = temp;
    }

    // Rounds 20..39 and 60..79 use parity, rounds 40..59 use majority, and each group adds its own
    // constant.
    for (int i = 20; i <= 39; i++) {
      int temp = rotateLeft(k[0], 5) + parity(k[1], k[2], k[3]) + k[4] + messageSchedule[i] + 0x6ED9EBA1;
      k[4] = k[3];
      k[3] = k[2];
      k[2] = rotateLeft(k[1], 30);
      k[1] = k[0];
      k[0] = temp;
    }

    for (int i = 40; i <= 59; i++) {
      int temp = rotateLeft(k[0], 5) + majority(k[1], k[2], k[3]) + k[4] + messageSchedule[i] + 0x8F1BBCDC;
      k[4] = k[3];
      k[3] = k[2];
      k[2] = rotateLeft(k[1], 30);
      k[1] = k[0];
      k[0] = temp;
    }

    for (int i = 60; i <= 79; i++) {
      int temp = rotateLeft(k[0], 5) + parity(k[1], k[2], k[3]) + k[4] + messageSchedule[i] + 0xCA62C1D6;
      k[4] = k[3];
      k[3] = k[2];
      k[2] = rotateLeft(k[1], 30);
      k[1] = k[0];
      k[0] = temp;
    }

    // Adds the block result into workState; int overflow wraps, giving addition modulo 2^32.
    for (int i = 0; i < k.length; i++) {
      workState[i] += k[i];
    }

    for (int i = 0; i < messageSchedule.length; i++) {
      messageSchedule[i] = 0;
    }
  }

  /**
   * Returns the 20-byte SHA-1 as 40 uppercase hex chars, whereas bytesToHex gives lowercase.
   */
  public String digestHex(byte[] message) {
    return toUpperHex(digest(message));
  }

  public byte[] digest(byte[] message) {
    processMessage(message);
    byte[] digest = new byte[20];

    // Word i becomes bytes 4i..4i+3, most significant first.
    for (int i = 0; i < workState.length; i++) {
      writeInt(workState[i], digest, i * 4);
    }
    return digest;
  }

  /**
   * Masks each byte with 0xFF before shifting so a negative byte such as 0x80 contributes 0x80
   * rather than sign-extended ones.
   */
  private int readInt(byte[] buffer, int pos) {
    return (((buffer[pos] & 0xFF) << 24) | ((buffer[pos + 1] & 0xFF) << 16))
            | (((buffer[pos + 2] & 0xFF) << 8) | (buffer[pos + 3] & 0xFF));
  }

  private int processMessage(byte[] message) {
    System.arraycopy(hashState, 0, workState, 0, hashState.length);
    int blockSize = 64;
    byte[] paddedMessage = padMessage(message);
    // padMessage returns a multiple of 64 bytes, so the division is exact; an empty message gives
    // one block.
    int numBlocks = paddedMessage.length / blockSize;

    for (int i = 0; i < numBlocks; i++) {
      for (int j = 0; j < 16; j++) {
        messageSchedule[j] = readInt(paddedMessage, i * blockSize + j * 4);
      }
      compressBlock();
    }
    return 20;
  }

  // Appends 0x80, zero fill and the 64-bit big-endian bit length
  private byte[] padMessage(byte[] message) {
    int blockSize = 64;
    int messageLength = message.length;

    int padding;

    // Three cases by r = length % 64, each leaving room for 0x80, the zeros and 8 length bytes: r
    // below 56 fits the current block (length 3 gives 52 zeros, 64 bytes); r equal to 56 needs
    // another block (length 56 gives 63 zeros, 128 bytes); r above 56 also spills (length 60 gives
    // 59 zeros, 128 bytes).
    if (messageLength % blockSize < blockSize - 8) {
      padding = (blockSize - 8 - 1) - (messageLength % blockSize);
      messageLength = messageLength - (messageLength % blockSize) + blockSize;
    } else if (messageLength % blockSize == blockSize - 8) {
      padding = blockSize - 1;
      messageLength += 8;
      messageLength += blockSize;
    } else {
      padding = ((blockSize - 8 - 1) - (messageLength % blockSize)) + (blockSize);
      messageLength = messageLength + blockSize - (messageLength % blockSize) + blockSize;
    }

    byte[] paddedMessage = new byte[messageLength];
    System.arraycopy(message, 0, paddedMessage, 0, message.length);
    int k = message.length;

    paddedMessage[k++] = (byte) 0x80;

    for (int i = 0; i < padding; i++) {
      paddedMessage[k++] = 0;
    }

    // Length in bits as a long, so messages of 256 MiB or more don't overflow int.
    long numBits = (long) message.length * 8;

    byte byte1 = (byte) (numBits & 0xFF);
    byte byte2 = (byte) ((numBits >> 8) & 0xFF);

    // Writes the bit count big-endian across the last 8 bytes; byte2 and byte1 are its two lowest
    // bytes.
    paddedMessage[k++] = (byte) (numBits >> 56);
    paddedMessage[k++] = (byte) ((numBits >> 48) & 0xFF);
    paddedMessage[k++] = (byte) ((numBits >> 40) & 0xFF);
    paddedMessage[k++] = (byte) ((numBits >> 32) & 0xFF);
    paddedMessage[k++] = (byte) ((numBits >> 24) & 0xFF);
    paddedMessage[k++] = (byte) ((numBits >> 16) & 0xFF);

    paddedMessage[k++] = byte2;
    paddedMessage[k] = byte1;
    return paddedMessage;
  }

  private void writeInt(int intValue, byte[] buffer, int startPos) {
    buffer[startPos] = (byte) (intValue >>> 24);
    buffer[startPos + 1] = (byte) (intValue >>> 16);
    buffer[startPos + 2] = (byte) (intValue >>> 8);
    buffer[startPos + 3] = (byte) intValue;
  }

  /**
   * Valid for n in 1..31; callers here pass 1, 5 and 30.
   */
  private int rotateLeft(int x, int n) {
    return ((x << n)) | (x >>> (32 - n));
  }

  /**
   * Takes each bit from y where x has a 1 and from z where x has a 0.
   */
  private int choose(int x, int y, int z) {
    return (x & y) | ((~x) & z);
  }

  private int parity(int x, int y, int z) {
    return (x ^ y ^ z);
  }

  /**
   * Sets each bit that is 1 in at least two of the three inputs.
   */
  private int majority(int x, int y, int z) {
    return (x & y) | (x & z) | (y & z);
  }
}
