/*
 * Holds the int resource id of the default avatar drawable as a compile-time constant.
 */
package com.cyvaza.belriza.commonres;

public final class R$drawable {
  public static final int ic_default_avatar=0x7f0800cc;

  private R$drawable() {}
}
