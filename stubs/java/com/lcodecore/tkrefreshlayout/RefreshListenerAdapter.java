/*
 * Stand-in for com.lcodecore.tkrefreshlayout.RefreshListenerAdapter (TwinklingRefreshLayout, not
 * served here): what a screen does when the user pulls to refresh or to load more.
 */
package com.lcodecore.tkrefreshlayout;

/**
 * Only the refresh and load-more callbacks are here; the library's adapter also has pulling and
 * finish callbacks.
 */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
