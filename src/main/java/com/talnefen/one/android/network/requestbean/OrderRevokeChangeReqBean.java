/*
 * Names an order_id, an order_change_id and a list of rooms, each an id and a status in the nested
 * OrderRevokeChangeRoomReqBean.
 */
package com.talnefen.one.android.network.requestbean;


import java.io.Serializable;
import java.util.ArrayList;

public class OrderRevokeChangeReqBean implements Serializable {
    /**
     * Typed as ArrayList, which is Serializable, rather than List, so the field's own type keeps
     * the bean serializable.
     */
    private ArrayList<OrderRevokeChangeRoomReqBean> rooms;
    private String order_id;
    private String order_change_id;

    public ArrayList<OrderRevokeChangeRoomReqBean> getRooms() {
        return rooms;
    }

    public void setRooms(ArrayList<OrderRevokeChangeRoomReqBean> rooms) {
        this.rooms = rooms;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_change_id() {
        return order_change_id;
    }

    public void setOrder_change_id(String order_change_id) {
        this.order_change_id = order_change_id;
    }

    /**
     * Static nested and Serializable, so each room serializes along with the outer bean.
     */
    public static class OrderRevokeChangeRoomReqBean implements Serializable {
        private String id;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
