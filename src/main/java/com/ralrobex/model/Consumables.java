package com.ralrobex.model;

/** The cleaning service's Consumables bean, the same as G3's. */
public class Consumables extends com.talnefen.model.Consumables {
}
