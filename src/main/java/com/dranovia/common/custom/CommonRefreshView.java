/*
 * Wraps a RecyclerView that pages through data supplied by a DataHelper. initData must follow
 * setDataHelper and setLayoutManager: it installs the helper's adapter and requests page 1. Each
 * answer is parsed by processData. Page 1 then replaces the adapter's rows and later pages are
 * appended, and the helper's success or failure hook runs last. mLoading and mHasMore are shared
 * with the scroll listener: they keep scrolling from asking again while a request is open and stop
 * paging after an empty page.
 */
package com.dranovia.common.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dranovia.common.adapter.RefreshAdapter;
import com.dranovia.common.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A list paged by its DataHelper: with load-more on, its end loads pages until one is empty.
 */
public class CommonRefreshView extends FrameLayout {

    private final RecyclerView mRecyclerView;
    private DataHelper mDataHelper;
    private boolean mLoadMoreEnable = true;
    private boolean mLoading;
    private boolean mHasMore;
    private int mPage;
    private int mEmptyLayoutId;
    private View mEmptyView;

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list's bottom is reached; mLoading
                // stops the scroll events that follow from requesting the same page twice.
                if (mLoadMoreEnable && mHasMore && !mLoading && !recyclerView.canScrollVertically(1)) {
                    loadData(mPage + 1);
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setDataHelper(DataHelper dataHelper) {
        mDataHelper = dataHelper;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        mEmptyLayoutId = emptyLayoutId;
    }

    public void initData() {
        mRecyclerView.setAdapter(mDataHelper.getAdapter());
        // Reset so that a fresh load can page again after an earlier empty page ended paging.
        mHasMore = true;
        loadData(1);
    }

    private void loadData(final int p) {
        mLoading = true;
        mDataHelper.loadData(p, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code is handled like a network failure, so mLoading is cleared and
                // the failure hook runs.
                if (code != 0) {
                    onError();
                    return;
                }
                mLoading = false;
                // mPage moves only on success, so a page that failed is requested again at the
                // next scroll to the end.
                mPage = p;
                List list = mDataHelper.processData(info);
                if (list == null) {
                    list = new ArrayList();
                }
                RefreshAdapter adapter = mDataHelper.getAdapter();
                if (p == 1) {
                    adapter.refreshData(list);
                    // The empty view is inflated only once, on the first page-1 answer, and only
                    // when an empty layout id was set.
                    if (mEmptyView == null && mEmptyLayoutId != 0) {
                        mEmptyView = LayoutInflater.from(getContext()).inflate(mEmptyLayoutId, CommonRefreshView.this, false);
                        addView(mEmptyView);
                    }
                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(list.isEmpty() ? VISIBLE : GONE);
                    }
                    mDataHelper.onRefreshSuccess(list, list.size());
                } else {
                    // Only an empty later page ends paging: pages of 20 and then 5 still allow a
                    // request for page 3, and its empty answer stops paging.
                    mHasMore = !list.isEmpty();
                    adapter.insertList(list);
                    mDataHelper.onLoadMoreSuccess(list, list.size());
                }
            }

            @Override
            public void onError() {
                mLoading = false;
                if (p == 1) {
                    mDataHelper.onRefreshFailure();
                } else {
                    mDataHelper.onLoadMoreFailure();
                }
            }
        });
    }

    public interface DataHelper<T> {

        RefreshAdapter<T> getAdapter();

        void loadData(int p, HttpCallback callback);

        List<T> processData(String[] info);

        default void onRefreshSuccess(List<T> list, int listCount) {
        }

        default void onRefreshFailure() {
        }

        default void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount) {
        }

        default void onLoadMoreFailure() {
        }
    }
}
