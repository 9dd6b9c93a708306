/*
 * Abstract base that adds nothing beyond requiring Parcelable.
 */
package com.talnefen.one.android.vo;

import android.os.Parcelable;

public abstract class BaseVo implements Parcelable {
}
