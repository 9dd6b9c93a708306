package com.ralrobex.model;

/** A cleaning order as listed (and the order header of its detail), the same as G3's. */
public class CleaningServiceOrder extends com.talnefen.model.CleaningServiceOrder {
}
