package com.melnenor.one.android.bean;

/**
 * One brand or facility of the guest's wishes; selected while the guest has ticked it.
 */
public class IWantItemBean {
	private String id;
	private String name;
	private String iconUrl;
	private boolean selectedTag;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public boolean isSelectedTag() {
		return selectedTag;
	}

	public void setSelectedTag(boolean selectedTag) {
		this.selectedTag = selectedTag;
	}
}
