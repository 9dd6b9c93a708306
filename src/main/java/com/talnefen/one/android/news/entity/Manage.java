/*
 * Serializable steward record with private string fields steward_id, name, steward_medal,
 * steward_star, steward_content and photo, each read and written through a plain getter and
 * setter. HouseDetailBean, HouseDetailBean520 and ManageListBean hold instances of it.
 */
package com.talnefen.one.android.news.entity;

import java.io.Serializable;

public class Manage implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized steward data loadable across compatible edits;
	 * changing it breaks reading data written before.
	 */
	private static final long serialVersionUID = -7870048945576321879L;

	private String steward_id;
	private String name;
	private String steward_medal;
	private String steward_star;
	private String steward_content;
	private String photo;

	public void setSteward_id(String steward_id) {
		this.steward_id = steward_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSteward_medal(String steward_medal) {
		this.steward_medal = steward_medal;
	}

	public void setSteward_star(String steward_star) {
		this.steward_star = steward_star;
	}

	public void setSteward_content(String steward_content) {
		this.steward_content = steward_content;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getSteward_id() {
		return steward_id;
	}

	public String getName() {
		return name;
	}

	public String getSteward_medal() {
		return steward_medal;
	}

	public String getSteward_star() {
		return steward_star;
	}

	public String getSteward_content() {
		return steward_content;
	}

	public String getPhoto() {
		return photo;
	}

}
