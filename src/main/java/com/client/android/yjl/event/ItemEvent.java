package com.client.android.yjl.event;

/**
 * Item data posted on the EventBus; TYPE_* constants are not read by this class.
 */
public class ItemEvent implements Event {
	public final static int TYPE_FIRST = 1;
	public final static int TYPE_SECOND = 2;
	public final static int TYPE_THIRD = 3;
	
	public String title;
	public String source;
	public String author;
	public int count;
	public String coverUrl;
	public String summary;
	public String date;
	public String link;

	/**
	 * The parameter order differs from the field order: count comes after summary, and date after
	 * link.
	 */
	public ItemEvent(String title,  String source, String author, String coverUrl,
			String summary, int count, String link, String date) {
		super();
		this.title = title;
		this.author = author;
		this.coverUrl = coverUrl;
		this.summary = summary;
		this.count = count;
		this.source = source;
		this.date = date;
		this.link = link;
	}
}
