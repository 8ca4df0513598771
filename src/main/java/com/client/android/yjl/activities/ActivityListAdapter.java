/*
 * Binds a list of ActivityDetail items to recycled row views and routes taps on those rows.
 * getView inflates a row only when no recycled view is available and caches its children in a
 * ViewHolder kept as the row's tag. It then rewrites each clickable child's tag with the current
 * item, so the single onClick, which is the adapter itself, can read that item back. Taps open the
 * detail screen or the comments screen, or start a FavoriteToggle request. While binding, a row
 * whose detail is not yet loaded queues an ActivityFetchTask on a one-thread executor, but only
 * when a user is logged in.
 */
package com.client.android.yjl.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.task.ActivityFetchTask;
import com.client.android.yjl.util.ImageLoader;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivityListAdapter extends BaseAdapter implements
		View.OnClickListener {
	/**
	 * Held by reference: getCount and getView read this list on every call, so changes made
	 * through it show on the next redraw.
	 */
	public ArrayList<ActivityDetail> items;
	public Activity context;
	public Resources resources;
	/**
	 * There is only one thread, so fetch tasks queued by getView run one after another in the
	 * order the rows were bound.
	 */
	public ExecutorService executor;

	/**
	 * Cached in each row's tag so a recycled row skips the findViewById lookups.
	 */
	private class ViewHolder {
		public ImageView photo;
		public TextView addressText;
		public TextView nameText;
		public TextView price1Text;
		public TextView price2Text;
		public TextView commentNumText;
		public TextView favoriteNumText;
		public View commentLayout;
		public View buyLayout;
		public TextView buyButton;
		public View favoriteLayout;
		public ImageView favoriteImage;

		public void setBoldSerif(TextView t) {
			t.setTypeface(Typeface.SERIF);
			t.getPaint().setFakeBoldText(true);
		}

		private ViewHolder() {
		}
	}

	public ActivityListAdapter(Activity context,
			ArrayList<ActivityDetail> items) {
		this.context = context;
		this.items = items;
		this.resources = context.getResources();
		executor = Executors.newSingleThreadExecutor();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Listeners are attached only here, once per inflated row. Per-item data goes into the
		// tags below, because a recycled row keeps its listeners but must show a new item.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_activies, null);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.addres);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.price1Text = (TextView) convertView.findViewById(R.id.price1);
			holder.price2Text = (TextView) convertView.findViewById(R.id.price2);
			holder.commentNumText = (TextView) convertView.findViewById(R.id.comment_num);
			holder.commentLayout = convertView.findViewById(R.id.comment_layout);
			holder.commentLayout.setOnClickListener(this);
			holder.buyLayout = convertView.findViewById(R.id.buy_layout);
			holder.buyLayout.setOnClickListener(this);
			holder.favoriteLayout = convertView.findViewById(R.id.favorite_layout);
			holder.favoriteLayout.setOnClickListener(this);
			holder.favoriteNumText = (TextView) convertView
					.findViewById(R.id.favorite_num);
			holder.commentNumText.setOnClickListener(this);
			holder.buyButton = (TextView) convertView.findViewById(R.id.buy);
			holder.buyButton.setOnClickListener(this);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.photo.setOnClickListener(this);
			// setFlags replaces the paint's flags, so this leaves strike-through and anti-alias
			// set and clears any others.
			holder.price1Text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.setBoldSerif(holder.price2Text);
			holder.favoriteImage = (ImageView) convertView
					.findViewById(R.id.favorite_image);
			holder.favoriteImage.setOnClickListener(this);
		
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every tag must be rewritten on each bind. A recycled row still carries the previous
		// item, and a tap would otherwise act on that item.
		ActivityDetail activity = items.get(position);
		holder.favoriteNumText.setTag(activity);
		holder.commentNumText.setTag(activity);
		holder.commentLayout.setTag(activity);
		holder.favoriteLayout.setTag(activity);
		// A second, keyed tag carries the heart image. A tap on the surrounding layout can then
		// hand FavoriteToggle the same ImageView that a tap on the image itself would.
		holder.favoriteLayout.setTag(R.id.favorite_layout, holder.favoriteImage);
		holder.buyLayout.setTag(activity);
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(holder.photo, activity.getImageUrl(), 1);
		holder.photo.setTag(activity);
		holder.favoriteImage.setTag(activity);
		holder.buyButton.setTag(activity);
		holder.addressText.setText(activity.getAddress());
		holder.nameText.setText(activity.getSubject());
		// A price of 99 becomes the text ￥99. price1 is the struck-through original price and
		// price2 is the bold serif special price.
		holder.price1Text.setText((new StringBuilder("￥"))
				.append(activity.getOriginalPrice()).toString());
		holder.price2Text.setText((new StringBuilder("￥"))
				.append(activity.getSpecialPrice()).toString());
		holder.commentNumText.setText((new StringBuilder()).append(
				activity.getCommentCount()).toString());
		holder.favoriteNumText.setText((new StringBuilder())
				.append(activity.getFavoriteCount()).toString());
		// The filled icon needs both the item's flag and a login. When logged out, the empty icon
		// shows whatever isZan() returns.
		if (activity.isZan() && UserCache.isLoggedIn()) {
			holder.favoriteImage.setImageResource(R.drawable.zan_big_yes);
		} else {
			holder.favoriteImage.setImageResource(R.drawable.zan_big);
		}
		// Checked on every bind, so a row bound again before the detail flag changes queues
		// another task for the same item.
		if ((!activity.isDetailLoaded()) && UserCache.isLoggedIn()) {
			executor.execute(new ActivityFetchTask(context, activity,null));
		}
		return convertView;
	}

	@Override
	public void onClick(View v1) {
		Intent intent = new Intent();
		switch (v1.getId()) {
		// All three views carry the row's item, which is passed to the detail screen as the
		// yjl.Bean extra.
		case R.id.photo:
		case R.id.buy_layout:
		case R.id.buy:
			ActivityDetail activity = (ActivityDetail) v1.getTag();
			Intent gotoDetail = new Intent(context, ActivitiesDetailsActivity_.class);
			gotoDetail.putExtra("yjl.Bean", activity);
			context.startActivity(gotoDetail);
			break;
		// The layout's plain tag is the item and its keyed tag is the heart image, both set in
		// getView. The image case below passes the clicked view itself.
		case R.id.favorite_layout:
			activity = (ActivityDetail) v1.getTag();
			ImageView iconView = (ImageView) v1
					.getTag(R.id.favorite_layout);
			FavoriteToggle favoriteToggle = new FavoriteToggle();
			favoriteToggle.requestFavorite(iconView, activity.getItemCode(), context);
			break;
		case R.id.favorite_image:
			activity = (ActivityDetail) v1.getTag();
			 favoriteToggle = new FavoriteToggle();
			favoriteToggle.requestFavorite(v1, activity.getItemCode(), context);
			break;
		case R.id.comment_layout:
		case R.id.comment_num:
			activity = (ActivityDetail) v1.getTag();

			intent.setClass(context, CommentsActivity_.class);
			intent.putExtra("yjl.Bean", activity);

			context.startActivity(intent);

			break;
		default:
			break;
		}
	}
}
