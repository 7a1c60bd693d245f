/*
 * Supplies fixed lists of integer message type codes; each method builds a fresh JSONArray and
 * returns its JSON text, such as "[1000,221,3]". Codes keep the order in which they are added, and
 * duplicates are kept. Only allMessageTypes reads outside state, through UserSession.isLoggedIn()
 * at call time. The methods share no fields, so they may be called in any order.
 */
package com.cyvaza.belriza.jya_framework.message;

import com.cyvaza.belriza.jya_framework.cache.UserSession;
import org.json.JSONArray;

public class MessageTypeLists {

  /**
   * Returns 17 codes from 3 to 1029; notifyMessageTypes shares most of them but adds 2, 1002 and
   * 1003 and drops 1007, 1016, 1006 and 1032.
   */
  public static String basicMessageTypes() {
    JSONArray types = new JSONArray();
    types.put(3);
    types.put(221);
    types.put(21);
    types.put(112);
    types.put(1005);
    types.put(1001);
    types.put(1000);
    types.put(244);
    types.put(117);
    types.put(15);
    types.put(1014);
    types.put(1007);
    types.put(1016);
    types.put(1006);
    types.put(1032);
    types.put(1028);
    types.put(1029);
    return types.toString();
  }

  /**
   * Gives "[1000,221,3]"; these three codes appear in every list here except listMessageTypes,
   * mediaMessageTypes and pushMessageTypes.
   */
  public static String quickMessageTypes() {
    JSONArray types = new JSONArray();
    types.put(1000);
    types.put(221);
    types.put(3);
    return types.toString();
  }

  /**
   * Gives 53 entries, or 54 once 1033 is added; 104 is put twice, so it appears twice in the
   * output.
   */
  public static String allMessageTypes() {
    JSONArray types = new JSONArray();
    types.put(4);
    types.put(3);
    types.put(2);
    types.put(5);
    types.put(6);
    types.put(21);
    types.put(112);
    types.put(100);
    types.put(101);
    types.put(1);
    types.put(244);
    types.put(234);
    types.put(110);
    types.put(206);
    types.put(221);
    types.put(251);
    types.put(252);
    types.put(115);
    types.put(254);
    types.put(236);
    types.put(237);
    types.put(259);
    types.put(1006);
    types.put(1005);
    types.put(1007);
    types.put(1000);
    types.put(113);
    types.put(104);
    types.put(111);
    types.put(1010);
    types.put(1001);
    types.put(1002);
    types.put(1003);
    types.put(104);
    types.put(1008);
    types.put(1009);
    types.put(117);
    types.put(8);
    types.put(1013);
    types.put(1018);
    types.put(1019);
    types.put(1020);
    types.put(1021);
    types.put(1022);
    types.put(1023);
    types.put(1024);
    types.put(1025);
    types.put(1026);
    types.put(1028);
    types.put(1029);
    types.put(1030);
    types.put(1031);
    types.put(1032);

    // 1033 is only included when the session check passes
    if (UserSession.isLoggedIn()) {
      // Appended after 1032, so when present it ends the array.
      types.put(1033);
    }

    return types.toString();
  }

  /**
   * Six codes; 234 and 1017 are the ones not found in basicMessageTypes.
   */
  public static String chatMessageTypes() {
    JSONArray types = new JSONArray();
    types.put(1000);
    types.put(3);
    types.put(221);
    types.put(234);
    types.put(244);
    types.put(1017);
    return types.toString();
  }

  /**
   * Largest list, 55 codes starting with 1027; unlike allMessageTypes it never depends on the
   * session.
   */
  public static String extendedMessageTypes() {
    JSONArray types = new JSONArray();
    types.put(1027);
    types.put(1000);
    types.put(221);
    types.put(4);
    types.put(1010);
    types.put(3);
    types.put(2);
    types.put(5);
    types.put(6);
    types.put(21);
    types.put(117);
    types.put(112);
    types.put(104);
    types.put(105);
    types.put(1001);
    types.put(1002);
    types.put(1003);
    types.put(1017);
    types.put(116);
    types.put(119);
    types.put(1011);
    types.put(127);
    types.put(128);
    types.put(129);
    types.put(130);
    types.put(133);
    types.put(1004);
    types.put(132);
    types.put(135);
    types.put(131);
    types.put(124);
    types.put(149);
    types.put(148);
    types.put(123);
    types.put(146);
    types.put(147);
    types.put(113);
    types.put(181);
    types.put(1018);
    types.put(1019);
    types.put(1020);
    types.put(1021);
    types.put(1022);
    types.put(1023);
    types.put(1024);
    types.put(1025);
    types.put(1026);
    types.put(163);
    types.put(156);
    types.put(150);
    types.put(151);
    types.put(153);
    types.put(255);
    types.put(154);
    types.put(155);
    return types.toString();
  }

  /**
   * Seven codes, including 232, which listMessageTypes also carries.
   */
  public static String profileMessageTypes() {
    JSONArray types = new JSONArray();
    types.put(221);
    types.put(3);
    types.put(1000);
    types.put(1007);
    types.put(8);
    types.put(2);
    types.put(232);
    return types.toString();
  }

  /**
   * 21 entries with 1016 put twice, so 20 distinct codes; unlike most lists here it has no 1000.
   */
  public static String listMessageTypes() {
    JSONArray types = new JSONArray();
    types.put(2);
    types.put(1);
    types.put(3);
    types.put(115);
    types.put(221);
    types.put(8);
    types.put(21);
    types.put(6);
    types.put(5);
    types.put(7);
    types.put(232);
    types.put(1017);
    types.put(1032);
    types.put(1016);
    types.put(178);
    types.put(1002);
    types.put(1001);
    types.put(1003);
    types.put(1016);
    types.put(1028);
    types.put(1029);
    return types.toString();
  }

  /**
   * Ten codes, all of them also in basicMessageTypes except 2.
   */
  public static String searchMessageTypes() {
    JSONArray types = new JSONArray();
    types.put(2);
    types.put(3);
    types.put(221);
    types.put(21);
    types.put(112);
    types.put(1001);
    types.put(1000);
    types.put(244);
    types.put(117);
    types.put(1007);
    return types.toString();
  }

  /**
   * Gives "[1008,1027,1030,1031]".
   */
  public static String mediaMessageTypes() {
    JSONArray types = new JSONArray();
    types.put(1008);
    types.put(1027);
    types.put(1030);
    types.put(1031);

    return types.toString();
  }

  /**
   * Gives "[1006]" on every call.
   */
  public static String pushMessageTypes() {
    JSONArray types = new JSONArray();
    types.put(1006);
    return types.toString();
  }

  /**
   * Gives 16 codes; see basicMessageTypes for how the two lists differ.
   */
  public static String notifyMessageTypes() {
    JSONArray types = new JSONArray();
    types.put(2);
    types.put(3);
    types.put(221);
    types.put(21);
    types.put(112);
    types.put(1005);
    types.put(1001);
    types.put(1002);
    types.put(1003);
    types.put(1000);
    types.put(244);
    types.put(117);
    types.put(15);
    types.put(1014);
    types.put(1028);
    types.put(1029);
    return types.toString();
  }
}
