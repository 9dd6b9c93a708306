/*
 * Maps short server codes to Chinese display labels or flags for identity document type, favourite
 * state and review rating.
 */
package com.talnefen.one.android.util;

/**
 *
 * 类型工具类
 */
public class TypeUtil {

    /**
     * 身份类型
     */
    public static String cardType(String cardTypeId) {
        String cardTypeName = "错误";
        // Switching on a String throws NullPointerException for null, so callers must pass a
        // non-null code. Any code other than "00" or "01" keeps the "错误" label.
        switch (cardTypeId) {
            case "00":
                cardTypeName = "身份证";
                break;
            case "01":
                cardTypeName = "护照";
                break;
        }
        return cardTypeName;
    }

    /**
     * 是否收藏
     */
    public static boolean isFavourite(String iscount){
        boolean isFavourite = false;
        // Null or blank input, as judged by StringUtils.isNull, returns false. Only "1" yields
        // true; "0" or any other value falls through to false.
        if(!StringUtils.isNull(iscount)){
            switch (iscount){
                case "1":
                    isFavourite = true;
                    break;
                case "0":
                    break;
            }
        }
        return isFavourite;
    }

    /**
     * 评论超赞特别赞tag
     */

    public static String remarkTag(int status){
        String tag = "";
        // Ratings run from 0 to 5, and any other value returns the empty string.
        switch (status){
            case 0:
                tag = "特别差";
                break;
            case 1:
                tag = "很差";
                break;
            case 2:
                tag = "差";
                break;
            case 3:
                tag = "一般般";
                break;
            case 4:
                tag = "非常好";
                break;
            case 5:
                tag = "特别赞";
                break;
        }
        return tag;
    }
}
