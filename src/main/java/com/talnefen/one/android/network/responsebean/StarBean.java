/*
 * Holds a comment_star and count pair as strings and implements Parcelable, so instances can be
 * written to and rebuilt from an Android Parcel.
 */
package com.talnefen.one.android.network.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

public class StarBean implements Parcelable {
	private String comment_star;
	public String getComment_star() {
		return comment_star;
	}

	public void setComment_star(String comment_star) {
		this.comment_star = comment_star;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	private String count;

	/**
	 * Returns 0 because writeToParcel writes only strings and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes comment_star and then count; the Parcel constructor must read in the same order, or
	 * the receiving side gets the two values swapped.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.comment_star);
		dest.writeString(this.count);
	}

	public StarBean() {
	}

	protected StarBean(Parcel in) {
		this.comment_star = in.readString();
		this.count = in.readString();
	}

	/**
	 * Android rebuilds instances through this public static final field named CREATOR;
	 * createFromParcel delegates to the protected Parcel constructor and newArray supplies typed
	 * arrays.
	 */
	public static final Parcelable.Creator<StarBean> CREATOR = new Parcelable.Creator<StarBean>() {
		@Override
		public StarBean createFromParcel(Parcel source) {
			return new StarBean(source);
		}

		@Override
		public StarBean[] newArray(int size) {
			return new StarBean[size];
		}
	};
}
