/*
 * A UserInfo row extended with a visit time in seconds, as SeenUserHolder reads it.
 */
package com.cyvaza.belriza.jya_features.seen;

import com.cyvaza.belriza.jya_framework.user.UserInfo;

public class SeenUserBean extends UserInfo {

  /**
   * 我查看对方的时间
   */
  public long lastVisitTime;
}
