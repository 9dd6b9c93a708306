/*
 * Groups one search response into four result lists: subway, district, downtown and house matches.
 * Each list is stored and returned by reference. A list that was never set stays null rather than
 * empty, so callers must check for null before iterating.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable {

	private List<SearchSubway> subway_info;
	private List<SearchDistrict> district_info;
	private List<SearchDowntown> downtown_info;
	private List<SearchHouse> house_info;
	public List<SearchSubway> getSubway_info() {
		return subway_info;
	}
	public void setSubway_info(List<SearchSubway> subway_info) {
		this.subway_info = subway_info;
	}
	public List<SearchDistrict> getDistrict_info() {
		return district_info;
	}
	public void setDistrict_info(List<SearchDistrict> district_info) {
		this.district_info = district_info;
	}
	public List<SearchDowntown> getDowntown_info() {
		return downtown_info;
	}
	public void setDowntown_info(List<SearchDowntown> downtown_info) {
		this.downtown_info = downtown_info;
	}
	public List<SearchHouse> getHouse_info() {
		return house_info;
	}
	public void setHouse_info(List<SearchHouse> house_info) {
		this.house_info = house_info;
	}	

}
