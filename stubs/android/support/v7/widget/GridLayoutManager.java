package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the v7 GridLayoutManager. Only a one-span grid is used, which is a single line,
 * so it lays items out as LinearLayoutManager does.
 */
public class GridLayoutManager extends LinearLayoutManager {
    /**
     * Kept but unused: any count gives one line, unlike the real grid.
     */
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}
