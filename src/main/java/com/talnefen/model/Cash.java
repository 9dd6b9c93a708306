/*
 * Read-only entry holding an id, a recharge value and a bonus value, all kept as unparsed strings.
 */
package com.talnefen.model;

import java.io.Serializable;

public class Cash implements Serializable {
    private String id;
    private String recharge;
    private String bonus;

    public String getId() {
        return id;
    }

    public String getRecharge() {
        return recharge;
    }

    public String getBonus() {
        return bonus;
    }
}
