/*
 * Favorite-hotel list entry holding a title, a short address and the lowest price; it is
 * Serializable through BaseData.
 */
package com.talnefen.one.android.network.model;

/**
 * Silences the serialVersionUID warning raised because BaseData makes this class Serializable.
 */
@SuppressWarnings("serial")
/**
 * 收藏酒店
 *
 */
public class FavoriteVo extends BaseData {

    private String brief_address;
    private int lowest_price;
    private String title;
    
    public String getBrief_address() {
        return brief_address;
    }
    public void setBrief_address(String brief_address) {
        this.brief_address = brief_address;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getLowest_price() {
        return lowest_price;
    }
    public void setLowest_price(int lowest_price) {
        this.lowest_price = lowest_price;
    }
    
}
