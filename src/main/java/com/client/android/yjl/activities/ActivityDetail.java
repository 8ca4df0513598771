/*
 * Serializable bean holding one activity's list-row and detail fields, each written through its
 * setter. Getters exist for itemCode through merchantCode only; the fields from id down to
 * favorite have setters alone, so callers can set them but cannot read them back through this
 * class. All fields, the images array included, are serializable types, so the whole bean can be
 * put into an intent as one extra.
 */
package com.client.android.yjl.activities;

import java.io.Serializable;

/**
 * One activity as ModelParser fills it from the server's JSON; scenic_address fills address in a
 * list row and scenicAddress in a detail.
 * Travels in intents as "yjl.Bean".
 */
public class ActivityDetail implements Serializable {
	/**
	 * Pinned so Java serialization does not derive the version from the class shape; a bean
	 * written into an intent and read back by the same build always carries this value.
	 */
	private static final long serialVersionUID = 1L;
	private String itemCode;
	private String subject;
	private String imageUrl;
	private String address;
	/**
	 * Prices are doubles, so values such as 0.1 are held inexactly; any rounding for display is up
	 * to whoever reads the getter.
	 */
	private double originalPrice;
	private double specialPrice;
	private int commentCount;
	private int favoriteCount;
	private boolean zan;
	/**
	 * Only setDetailLoaded changes this flag, so it stays false until a caller sets it.
	 */
	private boolean detailLoaded;
	private String description;
	private String notice;
	private String organizer;
	private String startDate;
	private String endDate;
	private int joinCount;
	private String classTypes;
	private String scenicAddress;
	private String merchantPhone;
	/**
	 * BannerPageChangeListener takes the page position modulo images.length, so once the pager
	 * runs this must be non-null and non-empty, or that expression throws. With 3 images, page 7
	 * selects dot 1 (7 % 3).
	 */
	private String[] images;
	/**
	 * Coordinates stay 0.0 until set, so a bean without a location reads as latitude 0, longitude
	 * 0 rather than as missing.
	 */
	private double latitude;
	private double longitude;
	private String merchantCode;
	/**
	 * Numeric fields stay 0 and String fields stay null when their setter is never called.
	 */
	private int id;
	private String citySet;
	private int provinceSet;
	private String itemClass;
	private String crowd;
	private String itemBegin;
	private String itemEnd;
	private int itemStatus;
	private int itemDelete;
	private int recommend;
	private String recommendDate;
	private String modifyTime;
	private String addTime;
	private boolean favorite;

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public double getSpecialPrice() {
		return specialPrice;
	}

	public void setSpecialPrice(double specialPrice) {
		this.specialPrice = specialPrice;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(int favoriteCount) {
		this.favoriteCount = favoriteCount;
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

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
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

	public String getClassTypes() {
		return classTypes;
	}

	public void setClassTypes(String classTypes) {
		this.classTypes = classTypes;
	}

	public String getScenicAddress() {
		return scenicAddress;
	}

	public void setScenicAddress(String scenicAddress) {
		this.scenicAddress = scenicAddress;
	}

	public String getMerchantPhone() {
		return merchantPhone;
	}

	public void setMerchantPhone(String merchantPhone) {
		this.merchantPhone = merchantPhone;
	}

	/**
	 * Hands out the stored array itself, so a caller writing into it changes this bean's images
	 * too.
	 */
	public String[] getImages() {
		return images;
	}

	/**
	 * Keeps the caller's array rather than a copy, so later writes to that array show up here.
	 */
	public void setImages(String[] images) {
		this.images = images;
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

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCitySet(String citySet) {
		this.citySet = citySet;
	}

	public void setProvinceSet(int provinceSet) {
		this.provinceSet = provinceSet;
	}

	public void setItemClass(String itemClass) {
		this.itemClass = itemClass;
	}

	public void setCrowd(String crowd) {
		this.crowd = crowd;
	}

	public void setItemBegin(String itemBegin) {
		this.itemBegin = itemBegin;
	}

	public void setItemEnd(String itemEnd) {
		this.itemEnd = itemEnd;
	}

	public void setItemStatus(int itemStatus) {
		this.itemStatus = itemStatus;
	}

	public void setItemDelete(int itemDelete) {
		this.itemDelete = itemDelete;
	}

	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}

	public void setRecommendDate(String recommendDate) {
		this.recommendDate = recommendDate;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
}
