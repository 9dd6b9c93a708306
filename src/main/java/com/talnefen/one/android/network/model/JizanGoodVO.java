/*
 * Parcelable value object whose thirteen fields are public and read or written directly, with no
 * accessors. writeToParcel and the Parcel constructor form a pair that must visit fields in
 * exactly the same order and with matching types, and CREATOR is the entry point Android uses to
 * rebuild instances from a parcel.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JizanGoodVO implements Parcelable{
    /**
     * 商品单号
     */
    public int id;
    /**
     * 商品商家ID
     */
    public String merchantId;
    /**
     * 商品名称
     */
    public String goodsName;
    /**
     * 商品图片
     */
    public String goodsImg;
    /**
     * 商品类型
     */
    public String goodsType;
    /**
     * 商品须知
     */
    public String attentionDesc;
    /**
     * 份数
     */
    public int cnt;
    /**
     * 价格
     */
    public int price;
    /**
     * 原价
     */
    public int realPrice;
    /**
     * 所需人数
     */
    public int needHelps;
    /**
     * 商品介绍
     */
    public String introduction;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 是否可用
     */
    public boolean enabled;

    /**
     * Empty constructor for building an instance in code; every field starts at its default of 0,
     * null or false.
     */
    public JizanGoodVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: adding, removing or reordering a line here needs the
        // identical change in the Parcel constructor, or every later field is read from the wrong
        // bytes.
        dest.writeInt(this.id);
        dest.writeString(this.merchantId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsImg);
        dest.writeString(this.goodsType);
        dest.writeString(this.attentionDesc);
        dest.writeInt(this.cnt);
        dest.writeInt(this.price);
        dest.writeInt(this.realPrice);
        dest.writeInt(this.needHelps);
        dest.writeString(this.introduction);
        dest.writeString(this.createTime);
        // The flag travels as one byte, 1 for true and 0 for false; the constructor turns any
        // nonzero byte back into true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected JizanGoodVO(Parcel in) {
        this.id = in.readInt();
        this.merchantId = in.readString();
        this.goodsName = in.readString();
        this.goodsImg = in.readString();
        this.goodsType = in.readString();
        this.attentionDesc = in.readString();
        this.cnt = in.readInt();
        this.price = in.readInt();
        this.realPrice = in.readInt();
        this.needHelps = in.readInt();
        this.introduction = in.readString();
        this.createTime = in.readString();
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<JizanGoodVO> CREATOR = new Parcelable.Creator<JizanGoodVO>() {
        @Override
        public JizanGoodVO createFromParcel(Parcel source) {
            return new JizanGoodVO(source);
        }

        @Override
        public JizanGoodVO[] newArray(int size) {
            return new JizanGoodVO[size];
        }
    };
}
