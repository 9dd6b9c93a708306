/*
 * Read-only bed entry with a size name, a type name and a count; count is a String, so it must be
 * parsed before any sum.
 */
package com.talnefen.model;

import java.io.Serializable;

public class BedInfo implements Serializable {
    private String size_name;
    private String type_name;
    private String count;

    public String getSize_name() {
        return size_name;
    }

    public String getType_name() {
        return type_name;
    }

    public String getCount() {
        return count;
    }
}
