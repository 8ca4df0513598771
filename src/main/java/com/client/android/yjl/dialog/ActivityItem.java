package com.client.android.yjl.dialog;

/**
 * What is shared about an activity: the text and its image.
 */
public class ActivityItem {
	private String title;
	private String imageUrl;

	/**
	 * title is posted as the share text and imageUrl is loaded as the share picture by
	 * ShareDialog.
	 */
	public ActivityItem(String title, String itemCode, String imageUrl) {
		this.title = title;
		this.imageUrl = imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
