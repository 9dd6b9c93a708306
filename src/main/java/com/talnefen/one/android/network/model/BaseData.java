/*
 * Empty marker superclass; model types such as FavoriteVo extend it to become Serializable.
 */
package com.talnefen.one.android.network.model;

import java.io.Serializable;

public class BaseData implements Serializable {
	
}
