package com.client.android.yjl.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.client.android.yjl.R;
import com.client.android.yjl.widget.HideInputRelativeLayout;
import com.client.android.yjl.widget.XListView;

/**
 * Subclass that binds the view fields by id and then calls initView once the view exists.
 */
public final class MessageFragment_ extends MessageFragment implements
		org.a.b.d.a, org.a.b.d.b {

	private View rootView3;
	private final org.a.b.d.c onViewChangedNotifier_ = new org.a.b.d.c();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The owner is registered while this notifier is current, and the previous one is restored
		// after super.onCreate.
		org.a.b.d.c previousNotifier = org.a.b.d.c
				.a(onViewChangedNotifier_);
		registerOwner(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.a.b.d.c.a(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView has run, so views cannot be bound earlier.
		return (rootView3 == null) ? null : rootView3.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView3 = super.onCreateView(inflater, container, savedInstanceState);
		return rootView3;
	}

	private void registerOwner(Bundle savedInstanceState) {
		org.a.b.d.c.a((org.a.b.d.b) this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs a(), which binds fields and calls initView, only after the view hierarchy is
		// created.
		onViewChangedNotifier_.a((org.a.b.d.a) this);
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public void a(org.a.b.d.a hasViews) {
		avatarView = (ImageView) hasViews.findViewById(R.id.user_icon);
		imView = hasViews.findViewById(R.id.message_im);
		hideInputLayout = (HideInputRelativeLayout) hasViews
				.findViewById(R.id.hideInputLayout);
		addressView = hasViews.findViewById(R.id.addres_view);
		listView = (XListView) hasViews.findViewById(R.id.xlv);
		noLoginLayout = hasViews.findViewById(R.id.no_login_layout);
		// Must stay last: initView uses every field assigned above.
		initView();
	}

	public static class Builder extends
			org.a.b.a.c {

		@Override
		public Object b() {
			return build();
		}

		public MessageFragment build() {
			MessageFragment_ fragment_ = new MessageFragment_();
			fragment_.setArguments(a);
			return fragment_;
		}
	}
}
