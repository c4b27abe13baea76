/*
 * Holds one news category: a resource id for its title, the category id, and a mutable selected
 * flag that starts false unless the three-argument constructor sets it.
 */
package com.obvarel.app.activity.overview;

public class NewsCategory {

	private int titleRid;
	private String categoryId;
	private boolean isSelected = false;

	public NewsCategory(int titleRid, String categoryId) {
		this.titleRid = titleRid;
		this.categoryId = categoryId;
		this.isSelected = false;
	}

	public NewsCategory(int titleRid, String categoryId, boolean isSelected) {
		this.titleRid = titleRid;
		this.categoryId = categoryId;
		this.isSelected = isSelected;
	}

	public int getTitleRid() {
		return titleRid;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
