/*
 * Base fragment that gives subclasses a main-thread handler and, unless disabled, a worker
 * HandlerThread, with the hooks onUiMessage and onWorkerMessage. onCreate registers on the
 * EventBus. onActivityCreated takes the root view and activity and builds the handlers. onDestroy
 * quits the worker looper, clears lastTime and unregisters. Work is sent with sendWorkerMessage,
 * runs in onWorkerMessage off the main thread, and comes back through sendUiMessage. It also
 * reports page start and end to Umeng analytics, keeps an in-memory refresh time, and shows toasts
 * through one shared Toast.
 */
package com.client.android.yjl.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.client.android.yjl.R;
import com.client.android.yjl.util.DateFormatter;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * The lint suppression covers the inner WorkerHandler, which holds an implicit reference to the
 * fragment.
 */
@SuppressLint("HandlerLeak")
public abstract class BaseWorkerFragment extends Fragment {
	/**
	 * Null until onActivityCreated, and stays null when the worker is disabled.
	 */
	protected WorkerHandler workerHandler;
	protected HandlerThread workerThread;
	/**
	 * Kept from onActivityCreated so ShowToastTask still has a Context after getActivity() turns
	 * null.
	 */
	public Activity activity;
	protected Handler uiHandler;
	protected View rootView;
	protected Date lastTime;

	/**
	 * One Toast shared by showToastResource and ShowToastTask, so a new message replaces the text
	 * of the one on screen.
	 */
	Toast toast;

	public String fragmentName = "Fragment";
	private boolean workerEnabled = true;
	private boolean analyticsDisabled = true;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		rootView = getView();
		activity = getActivity();

		// The sendUi helpers need onActivityCreated to have run, because uiHandler is only set
		// here.
		uiHandler = new FragmentHandler(this);


      if (workerEnabled) {
			// A recreated view runs this again, so the worker of the earlier one is quit first.
			if (workerThread != null)
				workerThread.quit();
			// The thread name carries the simple class name, for example "Fragment
			// worker:NewsFragment".
			workerThread = new HandlerThread("Fragment worker:"
					+ getClass().getSimpleName());
			workerThread.start();

			workerHandler = new WorkerHandler(workerThread.getLooper());
		}
	}

	/**
	 * Only affects handler creation when called before onActivityCreated. It always gates the
	 * worker sends.
	 */
	public void setWorkerEnabled(boolean flag) {
		workerEnabled = flag;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same class-name page id.
		MobclickAgent.onPageStart(getPageName());
	}

	@Override
	public void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd(getPageName());
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
        // The looper check guards against a fragment destroyed before onActivityCreated ever built
        // the handler.
        if (workerEnabled) {
            if(workerHandler != null && workerHandler.getLooper() != null) {
                workerHandler.getLooper().quit();
            }
        }
        lastTime = null;
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces any existing arguments with a bundle holding only index. setArguments must run
     * before the fragment becomes active.
     */
    public void setIndex(int index) {
      Bundle args = new Bundle();
      args.putInt("index", index);
      setArguments(args);
    }

    /**
     * 读取参数中的index，没有参数时返回0
     */
    public int getIndex() {
      if (getArguments() != null) {
        return getArguments().getInt("index", 0);
      } else {
        return 0;
      }
    }

    /**
     * Unlike the activity and controller versions, this time lives only in memory and is cleared
     * in onDestroy.
     */
    protected Date getLastTime() {
        return lastTime;
    }

    public void updateLastTime() {
        lastTime = new Date();
    }

    /**
     * 最近的刷新时间文本
     */
    public String getLastTimeText() {
        // getString needs an attached activity, so a detached fragment returns an empty string.
        if(!isAdded()) {
            return "";
        }
        return String.format(getString(R.string.xlistview_header_last_time),
                DateFormatter.formatInterval(getActivity(), lastTime, new Date()));
    }

    protected String getPageName() {
        return getClass().getName();
    }

    protected void onUiMessage(Message msg) {
        // do nothing
    }

    /**
     * Called on the worker thread by WorkerHandler, so implementations must post view changes
     * through sendUiMessage.
     */
    protected abstract void onWorkerMessage(Message msg);

    /**
     * Drops the message silently when the worker is disabled or not yet created.
     */
    protected void sendWorkerMessage(Message msg) {
        if (workerEnabled) {
            if (workerHandler != null) {
                workerHandler.sendMessage(msg);
            }
        }
    }

    protected void sendWorkerEmptyMessage(int what) {
        if (workerEnabled) {
            if (workerHandler != null) {
                workerHandler.sendEmptyMessage(what);
            }
        }
    }

    /**
     * A placeholder view showing the class name, which subclasses are expected to replace.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setText(getPageName());
        return text;
    }

  protected void sendUiMessage(Message msg) {
    uiHandler.sendMessage(msg);
  }

  protected void sendUiEmptyMessage(int what) {
    uiHandler.sendEmptyMessage(what);
  }

  /**
   * The time is a delay in milliseconds before the message is dispatched.
   */
  protected void sendUiEmptyMessageDelayed(int what, int time) {
    uiHandler.sendEmptyMessageDelayed(what, time);
  }

    /**
     * Safe to call from the worker thread, because the toast is posted to the UI thread through
     * ShowToastTask.
     */
    public void showToast(String text) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new ShowToastTask(this, text));
    }

    /**
     * Unlike showToast, this touches the Toast directly, so it must be called on the UI thread.
     */
    public void showToastResource(int resId) {
        if (getActivity() == null) {
            return;
        }

        if (toast == null) {
            toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(resId);
        toast.show();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public boolean isAnalyticsDisabled() {
        return analyticsDisabled;
    }

    public void setAnalyticsDisabled(boolean analyticsDisabled) {
        this.analyticsDisabled = analyticsDisabled;
    }

	// 事件处理
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Done in onCreate so events reach the fragment before its views exist and until
		// onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	public void onEventMainThread(Object event) {

    }

    public void onFirstShow() {
    }

    public void onHide() {

    }

    /**
     * True only while attached to an activity that is not finishing.
     */
    public boolean isActive() {
        return getActivity() != null && !getActivity().isFinishing() && isAdded();
    }

    /**
     * Runs on the worker looper and forwards each message to onWorkerMessage.
     */
    public class WorkerHandler extends Handler {
        WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onWorkerMessage(msg);
        }
    }
}
