/*
 * Binds rows of a photo list, where each row shows fixed styled captions, a numbered name and a
 * remotely loaded image. Only the size of the shared item list matters, and row content depends on
 * the position and a per-adapter random seed.
 */
package com.client.android.yjl.photos;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.util.ImageLoader;

import java.util.ArrayList;
import java.util.Random;

public class PhotoListAdapter extends BaseAdapter {

    private ArrayList<PhotoItem> items;
    private Activity activity;
    /**
     * Random for each adapter and appended to image URLs, so different adapters request different
     * URLs for the same position.
     */
    private int seed;

    private class ViewHolder {
        TextView titleView;
        TextView subtitleView;
        TextView nameView;
        ImageView photoView;
    }

    public PhotoListAdapter(ArrayList<PhotoItem> items, Activity activity) {
        // The list is kept by reference, so the owning fragment can add items and then call
        // notifyDataSetChanged.
        this.items = items;
        this.activity = activity;
        this.seed = new Random().nextInt();
    }

    @Override
    public int getCount() {
        return this.items.size();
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
        // Child views are inflated and looked up only for fresh rows; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_photos_list, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.ly1);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.ly2);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.photoView = (ImageView) convertView.findViewById(R.id.photo);
            holder.photoView.setAdjustViewBounds(true);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        SpannableString title = new SpannableString("蚂蚁线：美美哒");
        // Colors characters 0 to 3, which is the label up to and including the full-width colon.
        title.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.title_bg)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.titleView.setText(title);
        // The position and seed are joined as text, not added: position 3 with seed 42 gives
        // dd=342, and a negative seed gives something like dd=3-17.
        ImageLoader.getInstance().displayImage(holder.photoView, "http://pic6.wed114.cn/20120625/20120625055600385543.jpg?dd=" + position + seed, 1);
        SpannableString subtitle = new SpannableString("再见青春：在哪里？");
        // Colors characters 0 to 4, the five-character label including its colon.
        subtitle.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.title_bg)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.subtitleView.setText(subtitle);
        // The position is zero-based, so the first row shows 1.
        holder.nameView.setText("我是歌手：" + (position + 1));
        return convertView;
    }
}
