/*
 * Translates action strings into HouseAction constants named by their Chinese labels; unrecognized
 * strings fall back to 继续发布, and a null string throws NullPointerException at the switch.
 */
package com.talnefen.utils;

public class HouseUtils {

  public static enum HouseAction {
    暂时下线, 修改信息, 抛售, 继续发布, 查看原因, 立即上线

  }

  public static HouseAction getHouseAction(String action) {
    switch (action) {
      case "publish":
        return HouseAction.继续发布;
      case "modify":
        return HouseAction.修改信息;
      case "see_reason":
        return HouseAction.查看原因;
      case "offline":
        return HouseAction.暂时下线;
      case "dump":
        return HouseAction.抛售;
      case "online":
        return HouseAction.立即上线;
      default:
        return HouseAction.继续发布;
    }
  }

}
