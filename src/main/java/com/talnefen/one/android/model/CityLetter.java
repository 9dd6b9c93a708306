package com.talnefen.one.android.model;

/**
 * A row of the city index (a letter heading or a city), the same as G3's city row.
 */
public class CityLetter extends com.talnefen.model.CityLetter {
}
