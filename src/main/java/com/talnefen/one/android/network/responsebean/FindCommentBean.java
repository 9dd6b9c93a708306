/*
 * Holds the result of a comment lookup: a list of comment entries and a separate list of per-star
 * counts. Neither list is derived from the other here, since both are whatever was set, and they
 * stay null until then.
 */
package com.talnefen.one.android.network.responsebean;

import java.util.List;

public class FindCommentBean {

    /**
     * Entries are CommentsBean, a lighter shape than CommentBean with no name or photo fields and
     * no Parcelable support.
     */
    private List<CommentsBean> comments;
    /**
     * Kept apart from comments, and nothing checks that the counts add up to comments.size().
     */
    private List<CountBean> count;

    /**
     * Returns the stored list itself, so changes a caller makes to it are also seen by this
     * object.
     */
    public List<CountBean> getCount() {
        return count;
    }

    public void setCount(List<CountBean> count) {
        this.count = count;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * Star ratings are ints and read 0 if absent, while the string ids read null.
     */
    public static class CommentsBean {

        private String tags;
        private String id;
        private int service_star;
        private String create_date;
        private String keys_app_users_id;
        private int health_star;
        private int clean_star;
        private String keys_app_order_id;
        private String keys_app_hotel_id;
        private int comment_star;
        private String keys_app_order_room_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getService_star() {
            return service_star;
        }

        public void setService_star(int service_star) {
            this.service_star = service_star;
        }

        public String getKeys_app_users_id() {
            return keys_app_users_id;
        }

        public void setKeys_app_users_id(String keys_app_users_id) {
            this.keys_app_users_id = keys_app_users_id;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public int getHealth_star() {
            return health_star;
        }

        public void setHealth_star(int health_star) {
            this.health_star = health_star;
        }

        public int getClean_star() {
            return clean_star;
        }

        public void setClean_star(int clean_star) {
            this.clean_star = clean_star;
        }

        public String getKeys_app_order_id() {
            return keys_app_order_id;
        }

        public void setKeys_app_order_id(String keys_app_order_id) {
            this.keys_app_order_id = keys_app_order_id;
        }

        public String getKeys_app_hotel_id() {
            return keys_app_hotel_id;
        }

        public void setKeys_app_hotel_id(String keys_app_hotel_id) {
            this.keys_app_hotel_id = keys_app_hotel_id;
        }

        public int getComment_star() {
            return comment_star;
        }

        public void setComment_star(int comment_star) {
            this.comment_star = comment_star;
        }

        public String getKeys_app_order_room_id() {
            return keys_app_order_room_id;
        }

        public void setKeys_app_order_room_id(String keys_app_order_room_id) {
            this.keys_app_order_room_id = keys_app_order_room_id;
        }
    }

    /**
     * One row of the count list, pairing a comment_star value with a count; with rows (5, 3) and
     * (4, 1), a caller adding up count gets 4.
     */
    public static class CountBean {

        private int comment_star;
        private int count;

        public int getComment_star() {
            return comment_star;
        }

        public void setComment_star(int comment_star) {
            this.comment_star = comment_star;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
