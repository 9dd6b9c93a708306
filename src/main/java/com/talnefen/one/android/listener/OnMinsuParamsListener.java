/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.talnefen.one.android.listener;

public interface OnMinsuParamsListener {

}
