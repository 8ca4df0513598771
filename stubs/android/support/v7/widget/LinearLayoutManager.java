package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for the v7 LinearLayoutManager: lays a RecyclerView's items in one line. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        // Read only by setLayoutManager, so a later change is ignored here, unlike the real one.
        this.orientation = orientation;
    }
}
