package com.talnefen.one.android.network.model;

/**
 * A payment charge as the G2 services send it; the same fields as G3's charge.
 */
public class Charge extends com.talnefen.model.Charge {
}
