// Small working replacement for crystalrangeseekbar (com.crystal, not served on Maven Central).
package com.crystal.crystalrangeseekbar.interfaces;

/**
 * Told the chosen range of a CrystalRangeSeekbar whenever it changes.
 */
public interface OnRangeSeekbarChangeListener {

    void valueChanged(Number minValue, Number maxValue);
}
