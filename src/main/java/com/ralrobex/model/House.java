package com.ralrobex.model;

/** The cleaning service's House bean, the same as G3's. */
public class House extends com.talnefen.model.House {
}
