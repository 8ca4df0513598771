/*
 * Builds the rows of a "my home" menu list and sends each row tap to a screen chosen by its
 * position. The titles come from a string-array resource, and each title is paired with the icon
 * at the same index. getView stores each row's position as the tag of its container view. onClick
 * reads that tag back and, for most positions, starts an activity. Position 6 is handed to the
 * listener passed to the constructor, and position 8 opens a feedback screen through
 * FeedbackAgent. The titles and the icons array are both indexed by position, so they must stay in
 * the same order.
 */
package com.client.android.yjl.myhome;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.umeng.fb.FeedbackAgent;

public class MyHomeAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;
    private String[] titles;
    private View.OnClickListener listener;
    /**
     * The icons array has nine entries, but getCount follows the title array's length. A title
     * array longer than nine makes icons[position] go out of range in getView.
     */
    private int[] icons = {R.drawable.my_order, R.drawable.my_voucher, R.drawable.my_intro, R.drawable.my_phone,
            R.drawable.my_sns, R.drawable.my_password,
            R.drawable.my_update, R.drawable.my_about, R.drawable.my_opinion};
    private UserCache user;

    public MyHomeAdapter(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        // The titles are read once, in the constructor, and fix the row count for the adapter's
        // whole life.
        titles = activity.getResources().getStringArray(R.array.my_list);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * Rows are not backed by data objects, so getItem returns null and getItemId returns 0. Row
     * identity comes only from the container's position tag.
     */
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
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle. Its child views and click
        // listener are set up once, and the holder is kept as the row's tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.fragment_myhome_item, null);
            holder.lineView = convertView.findViewById(R.id.line);
            holder.topView = convertView.findViewById(R.id.top_view);

            holder.containerLayout = convertView.findViewById(R.id.layout);
            holder.containerLayout.setOnClickListener(this);
            holder.label = (TextView) convertView.findViewById(R.id.item);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only rows 0 and 6 show topView. Every other row must hide it explicitly, because a
        // recycled row keeps the visibility it had for its earlier position.
        if (position == 0 || position == 6) {
            holder.topView.setVisibility(View.VISIBLE);
        } else {
            holder.topView.setVisibility(View.GONE);
        }
        // The position tag is reset on every bind because a recycled row may have held another
        // position. onClick relies on this value to pick a target.
        holder.containerLayout.setTag(position);
        holder.icon.setImageResource(icons[position]);
        holder.label.setText(titles[position]);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout) {
            // The tag is unboxed by the switch, so the container tag must always be the Integer
            // set in getView.
            Integer index = (Integer) v.getTag();
            Intent intent = new Intent();
            switch (index) {
                case 0://我的订单
                    intent.setClass(activity, OrderListActivity.class);
                    activity.startActivity(intent);
                    break;
                case 1://我的抵用券
                    intent.setClass(activity, MyVoucherActivity_.class);
                    activity.startActivity(intent);
                    break;
                case 2://个人信息
                    intent.setClass(activity, UserInfoActivity_.class);
                    activity.startActivity(intent);
                    break;
                case 3://手机绑定
                    intent.setClass(activity, BindPhoneActivity_.class);
                    activity.startActivity(intent);
                    break;
                case 4://第三方账号绑定
                    intent.setClass(activity, BindSocialActivity.class);
                    activity.startActivity(intent);
                    break;
                case 5://修改密码
                    intent.setClass(activity, ModifyPwdActivity_.class);
                    activity.startActivity(intent);
                    break;
                case 6://版本更新
                    // The version-update row does nothing here unless a listener was supplied. The
                    // tapped view is passed on unchanged, so the listener can read the same
                    // position tag.
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    break;
                case 7://关于我们
                    intent.setClass(activity, AboutActivity_.class);
                    activity.startActivity(intent);
                    break;
                case 8://意见反馈
                    // The feedback agent is built from the tapped view's context rather than from
                    // the stored activity.
                    FeedbackAgent agent = new FeedbackAgent(v.getContext());
                    agent.startFeedbackActivity();
                    break;
            }
        }
    }

    private class ViewHolder {
        public View containerLayout;
        public View lineView, topView;
        public ImageView icon;
        public TextView label;
    }
}
