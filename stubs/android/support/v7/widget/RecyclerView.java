package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the v7 RecyclerView: a plain LinearLayout that shows a view per adapter item,
 * made and bound by the adapter when it is set, in the line its layout manager's orientation
 * gives. It neither recycles nor scrolls.
 */
public class RecyclerView extends LinearLayout {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLayoutManager(LayoutManager layout) {
        setOrientation(layout.orientation);
    }

    /**
     * Makes all item views now; the real one makes visible ones at layout and accepts null, which
     * throws here.
     */
    public void setAdapter(Adapter adapter) {
        adapter.view = this;
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter {
        RecyclerView view;

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** Makes and binds the views of the RecyclerView showing this adapter again. */
        public final void notifyDataSetChanged() {
            if (view != null) {
                view.setAdapter(this);
            }
        }
    }
}
