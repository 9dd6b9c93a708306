/*
 * Empty Serializable base type; subclasses inherit only serializability from it.
 */
package com.talnefen.one.android.news.logic;

import java.io.Serializable;

public class BaseVO implements Serializable {
}
