package com.ralrobex.model;

import java.io.Serializable;
import java.util.List;

/** A cleaning order's detail: its header and the linen and consumables ordered with it. */
public class CleanServiceOrderDetail implements Serializable {
    private CleaningServiceOrder order_header;
    private List<Goods> linen_list;
    private List<Goods> consumable_list;

    public CleaningServiceOrder getOrder_header() {
        return order_header;
    }

    public List<Goods> getLinen_list() {
        return linen_list;
    }

    public List<Goods> getConsumable_list() {
        return consumable_list;
    }
}
