// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh): the states a refresh layout
// goes through while pulled, refreshing or loading more.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
