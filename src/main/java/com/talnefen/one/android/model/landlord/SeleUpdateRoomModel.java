/*
 * Adds a selection flag to a room bean from the network layer, so a list of rooms can track which
 * entries are picked. The bean-copy constructor lifts an existing room into this type.
 */
package com.talnefen.one.android.model.landlord;

import com.talnefen.one.android.network.responsebean.FindAllRoomBbBean;

public class SeleUpdateRoomModel extends FindAllRoomBbBean {
    private boolean isSele;

    public SeleUpdateRoomModel() {
    }

    public SeleUpdateRoomModel(boolean isSele) {
        this.isSele = isSele;
    }

    /**
     * Copies the nine fields one by one, and isSele is left false, so every copied room starts
     * unselected.
     */
    public SeleUpdateRoomModel(FindAllRoomBbBean findAllRoomBbBean) {
        setId(findAllRoomBbBean.getId());
        setMax_guest_num(findAllRoomBbBean.getMax_guest_num());
        setStatus(findAllRoomBbBean.getStatus());
        setAddress(findAllRoomBbBean.getAddress());
        setName(findAllRoomBbBean.getName());
        setUserid(findAllRoomBbBean.getUserid());
        setType(findAllRoomBbBean.getType());
        setRoom_num(findAllRoomBbBean.getRoom_num());
        setUrl(findAllRoomBbBean.getUrl());
    }

    public boolean isSele() {
        return isSele;
    }

    public void setSele(boolean sele) {
        isSele = sele;
    }

}
