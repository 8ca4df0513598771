/*
 * Shows the detail screen for one activity item that arrives as the Serializable extra "yjl.Bean".
 * initViews binds every view and then sends three MemberApi requests: the detail, the likers and
 * the comments. Each request's response handler is given this activity. bindData, bindBanner and
 * notifyListsChanged redraw the screen from the shared bean, imageList and commentItems. Clicks on
 * the page all go through onClick. A HomeEvent at position 1 or 2 refetches the item on a
 * single-thread executor, and the banner's auto-scroll follows onResume and onPause.
 */
package com.client.android.yjl.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.dialog.ActivityItem;
import com.client.android.yjl.dialog.LoginDialog;
import com.client.android.yjl.dialog.ShareDialog;
import com.client.android.yjl.task.ActivityFetchCallback;
import com.client.android.yjl.task.ActivityFetchTask;
import com.client.android.yjl.util.ImageLoader;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.event.HomeEvent;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.pay.ChooseTicketActivity;
import com.client.android.yjl.widget.ActivitiesWebView;
import com.client.android.yjl.widget.AutoFitListView;
import com.client.android.yjl.widget.CustomScrollView;
import com.client.android.yjl.widget.HackyViewPager;
import com.client.android.yjl.widget.PointWidget;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 活动详情页
 */
@EActivity(R.layout.activity_activitiy_detail)
public class ActivitiesDetailsActivity extends BaseBackgroundActivity {

	private static final String TAG = "ActivitiesDetailsActivity";

	/**
	 * 活动主体
	 */
	private ActivitiesWebView contentWebView;

	/**
	 * 活动须知
	 */
	private ActivitiesWebView noticeWebView;

	/**
	 * 名称
	 */
	private TextView nameText;

	/**
	 * Filled with the organizer in bindData, below the subject shown in nameText.
	 */
	private TextView nameText1;

	/**
	 * 活动时间如: (10月03日到10月7日)
	 */
	private TextView saleTimeText;

	/**
	 * ￥66
	 */
	private TextView price1Text;

	/**
	 * ￥26
	 */
	private TextView price2Text;

	/**
	 * 已售出15份
	 */
	private TextView sellText;

	/**
	 * 地址
	 */
	private TextView addressText;

	/**
	 * Filled with the scenic address, while addressText above is filled with getClassTypes()
	 * despite its comment.
	 */
	private TextView addressText1;

	/**
	 * 电话
	 */
	private TextView telText;

	/**
	 * 已收藏的用户数: 点击查看收藏的用户列表
	 */
	private TextView favoriteNumText;

	/**
	 * 活动评论总数
	 */
	private TextView commentNumText;

	/**
	 * 地图图标
	 */
	private ImageView mapIcon;

	/**
	 * 分享图标
	 */
	private ImageView shareIcon;

	/**
	 * 返回图标
	 */
	private ImageView backIcon;

	/**
	 * 评论入口
	 */
	private TextView commentText;

	/**
	 * Banner pager: it gets an adapter only in bindBanner and stays hidden when the item has no
	 * images.
	 */
	public HackyViewPager viewPager;

	public PointWidget pointWidget;

	public ImageStringPagerAdapter pagerAdapter;

	/**
	 * Users shown as avatars in the horizontal listview1 strip; each avatar view carries its
	 * UserCache as its tag for clickListener.
	 */
	ArrayList<UserCache> imageList = new ArrayList<UserCache>();
	ArrayList<Comment> commentItems = new ArrayList<Comment>();

	/**
	 * Both adapters read imageList and commentItems directly, so after those lists change
	 * notifyListsChanged must be called to refresh the views.
	 */
	ActivitiesDetailsActivity.ImageAdapter imageAdapter = new ImageAdapter();
	ActivitiesDetailsActivity.CommentListAdapter commentAdapter = new CommentListAdapter();

	private AutoFitListView commentList;

	/**
	 * 用户头像列表
	 */
	private RecyclerView listview1;

	/**
	 * 评论按钮
	 */
	Button toCommentButton;

	/**
	 * 请求活动详情的线程池
	 */
	public ExecutorService executor;

	/**
	 * 当前界面的数据
	 */
	ActivityDetail bean;

	/**
	 * 点赞按钮
	 */
	ImageView praiseImage;

	/**
	 * 没有图片时显示的默认图
	 */
	private ImageView defaultPic;

	/**
	 * 顶部点赞按钮
	 */
	ImageView zanIcon;

	/**
	 * One listener is shared by the avatar strip and the comment user icons; the clicked view's
	 * tag is a UserCache in the strip and a Comment in the comment list.
	 */
	private View.OnClickListener clickListener = new AvatarClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnalyticsDisabled(true);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Runs once the layout is set, through ActivitiesDetailsActivity_.onViewChanged. Without a
	 * bean it only shows a toast and finishes, so no view is bound and executor stays null;
	 * onDestroy checks for that.
	 */
	@AfterViews
	public void initViews() {

		// The same "yjl.Bean" key is used when this item is handed on to ChooseTicketActivity and
		// CommentsActivity_.
		bean = (ActivityDetail) getIntent().getSerializableExtra("yjl.Bean");
		if (bean == null) {
			ToastUtils.show(this, "参数传递错误");
			finish();
		} else {
			CustomScrollView scrollView = (CustomScrollView) findViewById(R.id.scrollView);
			contentWebView = (ActivitiesWebView) findViewById(R.id.activity_content);
			noticeWebView = (ActivitiesWebView) findViewById(R.id.notice_text);

			// Web控件和手势冲突的解决
			contentWebView.setScrollView(scrollView);
			noticeWebView.setScrollView(scrollView);
			// ---------------------------------------

			listview1 = (RecyclerView) findViewById(R.id.listview);
			// A grid with span count 1 laid out horizontally gives a single scrolling row of
			// avatars.
			GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			listview1.setLayoutManager(layoutManager);
			listview1.setAdapter(imageAdapter);

			commentList = (AutoFitListView) findViewById(R.id.comment_list);
			commentList.setAdapter(commentAdapter);

			nameText = (TextView) findViewById(R.id.name);
			nameText1 = (TextView) findViewById(R.id.name1);
			saleTimeText = (TextView) findViewById(R.id.sale_time);
			commentText = (TextView) findViewById(R.id.comment);
			commentText.setOnClickListener(this);

			findViewById(R.id.toBuy).setOnClickListener(this);
			price1Text = (TextView) findViewById(R.id.price1);
			price2Text = (TextView) findViewById(R.id.price2);
			sellText = (TextView) findViewById(R.id.sell);
			// setFlags replaces the paint's flags, so anti-aliasing is set again next to the
			// strike-through on the original price.
			price1Text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
					| Paint.ANTI_ALIAS_FLAG);
			addressText = (TextView) findViewById(R.id.addres);
			addressText1 = (TextView) findViewById(R.id.addres1);
			telText = (TextView) findViewById(R.id.tel);
			telText.setOnClickListener(this);
			mapIcon = (ImageView) findViewById(R.id.map_icon);
			shareIcon = (ImageView) findViewById(R.id.share);
			backIcon = (ImageView) findViewById(R.id.back);
			backIcon.setOnClickListener(this);

			shareIcon.setOnClickListener(this);
			// The map icon stays hidden until bindData reaches its last step and shows it.
			mapIcon.setVisibility(View.GONE);
			mapIcon.setOnClickListener(this);
			favoriteNumText = (TextView) findViewById(R.id.favorite_num);
			commentNumText = (TextView) findViewById(R.id.comment_num);
			favoriteNumText.setOnClickListener(this);
			defaultPic = (ImageView) findViewById(R.id.default_pic_list);

			viewPager = (HackyViewPager) findViewById(R.id.viewPager);
			pointWidget = (PointWidget) findViewById(R.id.pointWidget);
			toCommentButton = (Button) findViewById(R.id.to_comment);
			toCommentButton.setOnClickListener(this);

			praiseImage = (ImageView) findViewById(R.id.praise_image);
			zanIcon = (ImageView) findViewById(R.id.zan);
			praiseImage.setOnClickListener(this);
			zanIcon.setOnClickListener(this);
			// The three requests are sent one after another without waiting for replies; the
			// executor is created afterwards because only onEventMainThread uses it.
			loadDetail();
			loadLikers();
			loadComments();
			executor = Executors.newSingleThreadExecutor();
		}
	}

	/**
	 * An empty cached user id is sent as null. The reply goes to ActivityDetailResponseHandler
	 * together with this activity.
	 */
	private void loadDetail() {
		ActivityDetailResponseHandler detailHandler = new ActivityDetailResponseHandler(
				this);
		MemberApi.getActivity(
				this,
				TextUtils.isEmpty(UserCache.getCachedUserId(this)) ? null
						: UserCache.getCachedUserId(this),
				bean.getItemCode(), detailHandler);
	}

	/**
	 * All steps share one try block, so if a getter or view call throws, the later steps are
	 * skipped and mapIcon stays hidden.
	 */
	final void bindData() {
		try {
			contentWebView.loadHtml(bean.getDescription());
			noticeWebView.loadHtml(bean.getNotice());
			nameText.setText(bean.getSubject());
			nameText1.setText(bean.getOrganizer());
			price1Text.setText("￥" + bean.getOriginalPrice());// 原价
			price2Text.setText("￥" + bean.getSpecialPrice());// 特价
			saleTimeText.setText(bean.getStartDate() + " - "
					+ bean.getEndDate());
			saleTimeText.setVisibility(View.VISIBLE);
			// The sold line is built from two spans: the label in title_bg colour and the count in
			// text3. For example, joinCount 15 gives "已售出:15份".
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
			SpannableString s1 = SpannableString.valueOf("已售出:");
			s1.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.title_bg)), 0, s1.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			stringBuilder.append(s1);
			SpannableString s2 = SpannableString.valueOf(bean.getJoinCount()
					+ "份");
			s2.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.text3)), 0, s2.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			stringBuilder.append(s2);
			sellText.setText(stringBuilder);
			addressText.setText(bean.getClassTypes());
			addressText1.setText(bean.getScenicAddress());
			telText.setText(bean.getMerchantPhone());

			favoriteNumText.setText(bean.getFavoriteCount() + "人");

			commentNumText.setText(bean.getCommentCount() + "人");
			// When the user has liked the item, both icons use zan_big_yes. Otherwise the in-page
			// icon uses zan_big and the top icon uses zan_big_top.
			if (bean.isZan()) {
				praiseImage.setImageResource(R.drawable.zan_big_yes);
				zanIcon.setImageResource(R.drawable.zan_big_yes);
			} else {
				praiseImage.setImageResource(R.drawable.zan_big);
				zanIcon.setImageResource(R.drawable.zan_big_top);
			}
			mapIcon.setVisibility(View.VISIBLE);
		} catch (Exception ex) {

		}
	}

	/**
	 * Needs at least one image for the pager; otherwise it shows defaultPic instead. For example,
	 * with 4 images there are 4 points and the pager opens at item 4000.
	 */
	final void bindBanner() {
		if (bean != null && bean.getImages() != null
				&& bean.getImages().length > 0) {
			pagerAdapter = new ImageStringPagerAdapter(bean.getImages(), this);
			viewPager.setAdapter(pagerAdapter);
			pointWidget.clearPoints();
			pointWidget.setPointCount(bean.getImages().length);
			// Starting at a multiple of the image count without animation puts the pager well away
			// from position 0, so swiping left works from the start.
			viewPager.setCurrentItem(bean.getImages().length * 1000, false);
			defaultPic.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
			pointWidget.setVisibility(View.VISIBLE);
			viewPager.setOnPageChangeListener(new BannerPageChangeListener(
					this));
		} else {
			viewPager.setVisibility(View.GONE);
			pointWidget.setVisibility(View.GONE);
			defaultPic.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called by the list handlers once imageList or commentItems has changed.
	 */
	final void notifyListsChanged() {
		imageAdapter.notifyDataSetChanged();
		commentAdapter.notifyDataSetChanged();
	}

	/**
	 * Only a visible pager is started, so a page with no images never auto-scrolls.
	 */
	private void startBanner() {
		if (viewPager != null && viewPager.getVisibility() == View.VISIBLE) {
			viewPager.startAutoScroll();
		}
	}

	private void stopBanner() {
		if (viewPager != null && viewPager.getVisibility() == View.VISIBLE) {
			viewPager.stopAutoScroll();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		stopBanner();
	}

	@Override
	public void onResume() {
		super.onResume();
		startBanner();
	}

	/**
	 * shutdown lets a fetch task that is already queued finish but refuses new ones.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (executor != null) {
			executor.shutdown();
		}
	}

	/**
	 * Sends the liker request for this item code; the reply goes to LikerListResponseHandler with
	 * this activity.
	 */
	private void loadLikers() {
		LikerListResponseHandler likerListHandler = new LikerListResponseHandler(
				this);
		MemberApi.favoriteActivity(this, bean.getItemCode(), likerListHandler);
	}

	/**
	 * Sends the comment request for this item code; the reply goes to CommentListResponseHandler
	 * with this activity.
	 */
	private void loadComments() {
		CommentListResponseHandler commentListHandler = new CommentListResponseHandler(
				this);
		MemberApi.getActivityComments(this, bean.getItemCode(), commentListHandler);
	}

	/**
	 * Both like icons (zan and praise_image) toggle through a fresh FavoriteToggle with the
	 * clicked view. Both comment entries (to_comment and comment) open CommentsActivity_ with the
	 * bean. Buying needs a logged-in user, or else a LoginDialog is shown.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.zan:
			FavoriteToggle favoriteToggle = new FavoriteToggle();
			favoriteToggle.requestFavorite(v, bean.getItemCode(), this);
			break;
		case R.id.share:
			// Sharing needs a subject, item code and image URL; if any is empty the click does nothing.
			if (bean == null || TextUtils.isEmpty(bean.getSubject())
					|| TextUtils.isEmpty(bean.getItemCode())
					|| TextUtils.isEmpty(bean.getImageUrl())) {
				return;
			}
			ActivityItem activityItem = new ActivityItem(bean.getSubject()
					+ "特价￥" + bean.getSpecialPrice(), bean.getItemCode(),
					bean.getImageUrl());
			ShareDialog shareDialog = new ShareDialog(this, activityItem);
			shareDialog.show();
			break;
		case R.id.toBuy:// 报名参加
			if (UserCache.isLoggedIn()) {
				Intent intent1 = new Intent(this, ChooseTicketActivity.class);
				intent1.putExtra("yjl.Bean", bean);
				startActivity(intent1);
			} else {
				new LoginDialog(this).show();
			}
			break;
		case R.id.to_comment:
			/**
			 * 跳转到填写评论的页面
			 */
			Intent intent1 = new Intent(this, CommentsActivity_.class);
			intent1.putExtra("yjl.Bean", bean);
			startActivity(intent1);
			break;
		case R.id.favorite_num:
			/**
			 * 查看收藏的用户列表
			 */
			Intent intent = new Intent(this, FansActivity.class);
			intent.putExtra("code", bean.getItemCode());
			// The list screen gets the item code under "code" and the fixed type 1.
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.comment:
			/**
			 * 跳转到填写评论的页面
			 */
			Intent intent2 = new Intent(this, CommentsActivity_.class);
			intent2.putExtra("yjl.Bean", bean);
			startActivity(intent2);
			break;
		case R.id.praise_image:
			FavoriteToggle favoriteToggle1 = new FavoriteToggle();
			favoriteToggle1.requestFavorite(v, bean.getItemCode(), this);
			break;
		case R.id.map_icon:// 跳转到商铺的地图
			Intent intent3 = new Intent();
			intent3.setClass(ActivitiesDetailsActivity.this,
					MapAvtivity.class);
			intent3.putExtra("map", bean);
			startActivity(intent3);
			break;

		case R.id.tel:
			try {

				// An empty phone text is skipped. ACTION_VIEW with a tel: URI opens the dialer
				// with the number instead of calling it.
				if (!TextUtils.isEmpty(telText.getText())) {
					Intent phoneIntent = new Intent(
							"android.intent.action.VIEW", Uri.parse("tel:"
									+ telText.getText()));
					startActivity(phoneIntent);
				}

			} catch (Exception e) {
			}

			break;
		default:
			break;
		}
	}

	/**
	 * A single callback instance is reused by every refetch task.
	 */
	private ActivityFetchCallback refetchCallback = new ActivityDetailCallback(
			this);

	/**
	 * 收到位置为 1 或 2 的事件时重新获取活动详情
	 * 
	 * @param event
	 */
	public void onEventMainThread(HomeEvent event) {
		if (event.position == 1 || event.position == 2) {
			ActivityFetchTask task = new ActivityFetchTask(
					ActivitiesDetailsActivity.this, bean, refetchCallback);
			// The single-thread executor runs refetches one at a time, in the order the events
			// arrive.
			executor.execute(task);

		}
	}

	/**
	 * imageView is assigned in createImageViewHolder, not in the constructor.
	 */
	private class ImageViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;

		public ImageViewHolder(View itemView) {
			super(itemView);
		}
	}

	private class ImageAdapter extends RecyclerView.Adapter {
		@Override
		public int getItemCount() {
			return imageList.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			return createImageViewHolder(viewGroup, i);
		}

		public ImageViewHolder createImageViewHolder(ViewGroup parent, int type) {
			View itemView = LayoutInflater.from(
					ActivitiesDetailsActivity.this).inflate(R.layout.image,
					null);
			ImageViewHolder holder = new ImageViewHolder(itemView);
			holder.imageView = (ImageView) itemView.findViewById(R.id.image);
			holder.imageView.setOnClickListener(clickListener);
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
			bindImageViewHolder((ImageViewHolder) viewHolder, i);
		}

		/**
		 * The tag is the UserCache at this position, so clickListener can tell which avatar was
		 * tapped.
		 */
		public void bindImageViewHolder(ImageViewHolder holder, int position) {
			holder.imageView.setTag(imageList.get(position));
			ImageLoader.getInstance().displayImage(holder.imageView,
					imageList.get(position).getAvatarUrl(), 0);
		}
	}

	/**
	 * Backed by commentItems. getItem and getItemId return fixed values, so each row is built
	 * straight from the list in getView.
	 */
	private class CommentListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return commentItems.size();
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
			CommentViewHolder holder;
			// A new row looks up its child views once and stores the holder as the view's tag; a
			// reused row takes the holder back from that tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(
						ActivitiesDetailsActivity.this).inflate(
						R.layout.item_comments, null);
				holder = new CommentViewHolder(convertView);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.name);
				holder.userIcon = (ImageView) convertView
						.findViewById(R.id.user_icon);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.time);
				holder.msgText = (TextView) convertView
						.findViewById(R.id.msg);
				holder.replyText = (TextView) convertView
						.findViewById(R.id.reply);
				holder.topView = convertView.findViewById(R.id.top_view);
				holder.lineView = convertView.findViewById(R.id.line);
				// Each view keeps its own params from the layout; topView gets height 0 and
				// lineView height 1.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.topView.getLayoutParams();
				params.height = 0;
				holder.topView.setLayoutParams(params);
				params = (RelativeLayout.LayoutParams) holder.lineView.getLayoutParams();
				params.height = 1;
				holder.lineView.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (CommentViewHolder) convertView.getTag();
			}
			// The reply line is hidden on every row, both new and reused.
			holder.replyText.setVisibility(View.GONE);
			UserCache user = commentItems.get(position).getUser();
			// A comment without a user gets an empty name and a fixed image address for its icon.
			if (user != null) {
				holder.nameText.setText(user.getNickname());
				ImageLoader.getInstance().displayImage(holder.userIcon, user.getAvatarUrl(),
						0);
			} else {
				holder.nameText.setText("");
                ImageLoader.getInstance().displayImage(holder.userIcon, "http://m.site.example/index.php", 0);
			}
			holder.timeText.setText(commentItems.get(position).getAddTime());
			holder.msgText.setText(commentItems.get(position).getContent());
			holder.userIcon
					.setOnClickListener(clickListener);
			// Unlike the avatar strip, this tag is the whole Comment object.
			holder.userIcon.setTag(commentItems.get(position));
			return convertView;
		}
	}

	/**
	 * Only used as a plain holder of row views inside the BaseAdapter; the constructor looks up
	 * the same views that getView looks up again.
	 */
	private class CommentViewHolder extends RecyclerView.ViewHolder {
		public ImageView userIcon;
		/**
		 * 评论用户
		 */
		public TextView nameText;
		/**
		 * 评论对象
		 */
		public TextView replyText;
		/**
		 * 评论内容
		 */
		public TextView msgText;
		/**
		 * 评论时间
		 */
		public TextView timeText;
		public View topView, lineView;

		public CommentViewHolder(View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.name);
			userIcon = (ImageView) itemView.findViewById(R.id.user_icon);
			timeText = (TextView) itemView.findViewById(R.id.time);
			msgText = (TextView) itemView.findViewById(R.id.msg);
			replyText = (TextView) itemView.findViewById(R.id.reply);
			topView = itemView.findViewById(R.id.top_view);
			lineView = itemView.findViewById(R.id.line);
		}
	}
}
