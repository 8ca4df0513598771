/*
 * Wires up the annotated fragment at runtime. During onCreate it registers itself on its own
 * view-change notifier, and it keeps the inflated root so findViewById can search it. Once the
 * view exists, it binds each annotated field by id and then calls initView. Builder creates
 * instances and attaches arguments to them.
 */
package com.client.android.yjl.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.HideInputRelativeLayout;
import com.client.android.yjl.widget.XXListView;

public final class MessageFragment_ extends MessageFragment implements
		org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	private View contentView_;
	private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in only while super.onCreate runs and is then restored. This
		// makes registerOwner register on this fragment's notifier and not on whichever was
		// current before.
		org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		registerOwner(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null until onCreateView has stored the root view.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		return contentView_;
	}

	private void registerOwner(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs onViewChanged, which binds fields and calls initView, only after the view hierarchy is
		// created.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
		// Ids differ from field names; for example, listView is bound from R.id.xlv. initView must
		// come last because it reads all of these fields.
		avatarView = (ImageView) hasViews.findViewById(R.id.user_icon);
		imView = hasViews.findViewById(R.id.message_im);
		hideInputLayout = (HideInputRelativeLayout) hasViews
				.findViewById(R.id.hideInputLayout);
		addressView = hasViews.findViewById(R.id.addres_view);
		listView = (XXListView) hasViews.findViewById(R.id.xlv);
		noLoginLayout = hasViews.findViewById(R.id.no_login_layout);
		initView();
	}

	public static class Builder extends
			org.androidannotations.api.builder.FragmentBuilder {


		public MessageFragment build() {
			MessageFragment_ fragment_ = new MessageFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
