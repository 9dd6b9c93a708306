/*
 * Groups four lists of search suggestions: keywords, traffic lines and stations, business entries
 * and districts. Each list has its own static nested Serializable type, which Java serialization
 * requires of every element. Only district has a setter, so the other three lists stay null unless
 * filled without plain calls.
 */
package com.talnefen.one.android.network.model;


import java.io.Serializable;
import java.util.List;

public class SearchKeyVo implements Serializable {
    private List<KeyWordVo> keyword;
    private List<TrafficVo> traffic;
    private List<BusinessVo> business;
    private List<DistrictVo> district;

    public List<KeyWordVo> getKeyword() {
        return keyword;
    }

    public List<TrafficVo> getTraffic() {
        return traffic;
    }

    public List<BusinessVo> getBusiness() {
        return business;
    }

    public List<DistrictVo> getDistrict() {
        return district;
    }

    public void setDistrict(List<DistrictVo> district) {
        this.district = district;
    }

    /**
     * KeyWordVo and DistrictVo share the same id and name shape but stay separate types, so one
     * list cannot hold the other's entries.
     */
    public static class KeyWordVo implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Only getters, so all three strings are read-only here; a line is named by line_id and
     * line_name, and a station by station_name.
     */
    public static class TrafficVo implements Serializable {
        private String line_id;
        private String line_name;
        private String station_name;

        public String getLine_id() {
            return line_id;
        }

        public String getLine_name() {
            return line_name;
        }

        public String getStation_name() {
            return station_name;
        }
    }

    /**
     * Adds business_circle_name to id and name; only id and name have setters.
     */
    public static class BusinessVo implements Serializable {
        private String id;
        private String name;
        private String business_circle_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBusiness_circle_name() {
            return business_circle_name;
        }
    }

    /**
     * Must remain Serializable like the other nested types, or serializing a SearchKeyVo with
     * districts fails.
     */
    public static class DistrictVo implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
