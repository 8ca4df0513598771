package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu search SDK's RoutePlanSearch: there is no route service, so it only
 * holds the listener that route results would go to.
 */
public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
