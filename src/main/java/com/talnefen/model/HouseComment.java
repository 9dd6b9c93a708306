package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

/**
 * Read-only review summary for a house: overall score, review count, five category scores (clean,
 * service, transport, facility, environment) and a list of Review entries. The review count is a
 * separate string, not derived from the list's size, so the two may differ.
 */
public class HouseComment implements Serializable {
    private String overall_score;
    private String review_count;
    private String clean;
    private String service;
    private String transport;
    private String facility;
    private String environment;
    private List<Review> review_list;

    public String getOverall_score() {
        return overall_score;
    }

    public String getReview_count() {
        return review_count;
    }

    public String getClean() {
        return clean;
    }

    public String getService() {
        return service;
    }

    public String getTransport() {
        return transport;
    }

    public String getFacility() {
        return facility;
    }

    public String getEnvironment() {
        return environment;
    }

    public List<Review> getReview_list() {
        return review_list;
    }

    /**
     * One review, holding the reviewer's avatar, a time value and the comment text, all read-only.
     */
    public static class Review implements Serializable {
        private String user_avatar;
        private String user_time;
        private String comment;

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_time() {
            return user_time;
        }

        public String getComment() {
            return comment;
        }
    }
}
