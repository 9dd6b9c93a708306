/*
 * Empty subclass of BaseData that adds no fields or behaviour of its own.
 */
package com.talnefen.one.android.network.model;

public class TemporaryVo extends BaseData {
}
