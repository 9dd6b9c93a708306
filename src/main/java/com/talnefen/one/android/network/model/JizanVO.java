/*
 * Parcelable value object with public fields and no accessors, carrying a nested UserVO and a
 * selection flag. writeToParcel and the Parcel constructor must list the same fields in the same
 * order and types; the nested UserVO is written with writeParcelable, so UserVO has to be
 * Parcelable itself. CREATOR rebuilds instances through the protected constructor.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JizanVO implements Parcelable{
    /**
     * 众筹ID
     */
    public long id;
    /**
     * 发起人Id
     */
    public String userId;
    /**
     * 项目名字
     */
    public String name;
    /**
     * 宣传图
     */
    public String picture;
    /**
     * 产品介绍
     */
    public String introduction;
    /**
     * 参与金额
     */
    public int price;
    /**
     * 活动所需人数
     */
    public int needHelps;
    /**
     * 集齐人数
     */
    public int allHelps;
    /**
     * 提前警告期（单位：天）
     */
    public int warnings;
    /**
     * 是否自有产品
     */
    public int isOwnProduct;
    /**
     * 全额支付费用
     */
    public int fullPaymentPrice;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 开始时间
     */
    public String beginTime;
    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 接收借贷审核审批短信的用户手机号
     */
    public String verifyUser;
    /**
     * wait_publish 待发布
     * published 已发布
     * end 活动结束
     * close 关闭活动
     */
    public String status;

    public String city;

    public UserVO userVo;

    /*标记是否是选中状态*/
    public boolean isSelected;

    public JizanVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a long, so it must be written with writeLong and read with readLong; using
        // writeInt for it would misalign every field after it.
        dest.writeLong(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.picture);
        dest.writeString(this.introduction);
        dest.writeInt(this.price);
        dest.writeInt(this.needHelps);
        dest.writeInt(this.allHelps);
        dest.writeInt(this.warnings);
        dest.writeInt(this.isOwnProduct);
        dest.writeInt(this.fullPaymentPrice);
        dest.writeString(this.createTime);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.verifyUser);
        dest.writeString(this.status);
        dest.writeString(this.city);
        // writeParcelable records the object's class name before its data, and a null userVo is
        // written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.userVo, flags);
    }

    protected JizanVO(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readString();
        this.name = in.readString();
        this.picture = in.readString();
        this.introduction = in.readString();
        this.price = in.readInt();
        this.needHelps = in.readInt();
        this.allHelps = in.readInt();
        this.warnings = in.readInt();
        this.isOwnProduct = in.readInt();
        this.fullPaymentPrice = in.readInt();
        this.createTime = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.verifyUser = in.readString();
        this.status = in.readString();
        this.city = in.readString();
        // UserVO's class loader is passed so the class named in the parcel can be found when the
        // nested object is rebuilt.
        this.userVo = in.readParcelable(UserVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<JizanVO> CREATOR = new Parcelable.Creator<JizanVO>() {
        @Override
        public JizanVO createFromParcel(Parcel source) {
            return new JizanVO(source);
        }

        @Override
        public JizanVO[] newArray(int size) {
            return new JizanVO[size];
        }
    };
}
