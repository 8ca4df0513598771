package com.client.android.yjl.activities;

import java.io.Serializable;

/**
 * One activity as ModelParser fills it; the field names follow the parser's key mapping.
 * Travels in intents as "yjl.Bean".
 */
public class ActivityDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String location;
	private String thumbnailUrl;
	private String title;
	private String imageUrl;
	private double latitude;
	private double longitude;
	private int praiseCount;
	private int shareCount;
	private boolean zan;
	private boolean detailLoaded;
	private String description;
	private String shareText;
	private String organizer;
	private String startDate;
	private String endDate;
	private int joinCount;
	private String summary;
	private String webUrl;
	private String city;
	private String[] images;
	private double price;
	private double originalPrice;
	private String address;
	private int type;
	private String organizerName;
	private int status;
	private String contact;
	private String phone;
	private String category;
	private String tag;
	private int maxCount;
	private int currentCount;
	private int commentCount;
	private String coverUrl;
	private String detailUrl;
	private String shareUrl;
	private boolean favorite;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public boolean isZan() {
		return zan;
	}

	public void setZan(boolean zan) {
		this.zan = zan;
	}

	public boolean isDetailLoaded() {
		return detailLoaded;
	}

	public void setDetailLoaded(boolean detailLoaded) {
		this.detailLoaded = detailLoaded;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public String getOrganizer() {
		return organizer;
	}

	public void setOrganizer(String organizer) {
		this.organizer = organizer;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getJoinCount() {
		return joinCount;
	}

	public void setJoinCount(int joinCount) {
		this.joinCount = joinCount;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String[] getImages() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setOrganizerName(String organizerName) {
		this.organizerName = organizerName;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
}
