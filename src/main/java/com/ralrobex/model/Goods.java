package com.ralrobex.model;

/** The cleaning service's Goods bean, the same as G3's. */
public class Goods extends com.talnefen.model.Goods {
}
