// Stand-in for the pull-to-refresh library's label setter, written from the app's callers
// (they call getLoadingLayoutProxy().setPullLabel/setRefreshingLabel/setLastUpdatedLabel).
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setLastUpdatedLabel(CharSequence label);
}
