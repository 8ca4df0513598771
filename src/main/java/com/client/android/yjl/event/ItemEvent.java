package com.client.android.yjl.event;

/**
 * A login request posted on the EventBus; TYPE_* constants are not read by this class.
 */
public class ItemEvent implements Event {
	public final static int TYPE_FIRST = 1;
	public final static int TYPE_SECOND = 2;
	public final static int TYPE_THIRD = 3;
	
	public String title;
	public String source;
	public String author;
	public int loginType;
	public String photoUrl;
	public String sex;
	public String cityCode;
	public String provinceCode;

	/**
	 * The parameter order differs from the field order: loginType comes after sex, and cityCode
	 * after provinceCode.
	 */
	public ItemEvent(String title,  String source, String author, String photoUrl,
			String sex, int loginType, String provinceCode, String cityCode) {
		super();
		this.title = title;
		this.author = author;
		this.photoUrl = photoUrl;
		this.sex = sex;
		this.loginType = loginType;
		this.source = source;
		this.cityCode = cityCode;
		this.provinceCode = provinceCode;
	}
}
