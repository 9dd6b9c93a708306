package com.ralrobex.model;

/** The cleaning service's Linen bean, the same as G3's. */
public class Linen extends com.talnefen.model.Linen {
}
