/*
 * Serializable group of messages. ym labels the group, and monthMessage holds its MonthMessageBean
 * entries, each with a content type, content id, content, creation date and title as strings.
 */
package com.talnefen.one.android.network.responsebean;


import java.io.Serializable;
import java.util.List;

public class FindMessageBean implements Serializable {
    private String ym;
    private List<MonthMessageBean> monthMessage;

    public String getYm() {
        return ym;
    }

    public List<MonthMessageBean> getMonthMessage() {
        return monthMessage;
    }

    /**
     * Static, nested and Serializable, so each entry serializes along with the outer list. Only
     * content and title have setters; the other fields come from deserialization or reflection.
     */
    public static class MonthMessageBean implements Serializable {
        private String content_type;
        private String content_id;
        private String content;
        private String create_date;
        private String title;

        public String getContent_type() {
            return content_type;
        }

        public String getContent_id() {
            return content_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
