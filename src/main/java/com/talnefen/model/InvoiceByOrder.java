/*
 * A title plus a flag, isGroupView, that stays false until setGroupView(true) is called.
 */
package com.talnefen.model;

import java.io.Serializable;

public class InvoiceByOrder implements Serializable {


    private String GroupTitle;
    /**
     * Defaults to false, so every new instance counts as a non-group entry until it is set.
     */
    private boolean isGroupView = false;

    public boolean isGroupView() {
        return isGroupView;
    }

    public void setGroupView(boolean groupView) {
        isGroupView = groupView;
    }

    public String getGroupTitle() {
        return GroupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        GroupTitle = groupTitle;
    }

}
