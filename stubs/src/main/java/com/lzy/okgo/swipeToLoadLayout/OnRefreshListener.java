// Stand-in for the SwipeToLoadLayout widget (not served).
package com.lzy.okgo.swipeToLoadLayout;

public interface OnRefreshListener {
    void onRefresh();
}
