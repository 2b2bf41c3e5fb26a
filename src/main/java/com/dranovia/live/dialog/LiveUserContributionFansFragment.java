/*
 * Tab fragment that lists the fans of one live stream. main reads liveUid and stream from the
 * arguments and sets up the CommonRefreshView with a vertical list and a DataHelper. It then
 * starts paging with initData. The helper requests each page through LiveHttpUtil.getFansLists and
 * parses rows from the list field of the first info element.
 */
package com.dranovia.live.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.dranovia.common.adapter.RefreshAdapter;
import com.dranovia.common.custom.AbsFragment;
import com.dranovia.common.custom.CommonRefreshView;
import com.dranovia.common.http.HttpCallback;
import com.dranovia.live.R;
import com.dranovia.live.adapter.LiveUserContributionAdapter;
import com.dranovia.live.bean.ContributionBean;
import com.dranovia.live.http.LiveHttpUtil;

import java.util.List;

/**
 * 粉丝列表：本场直播（liveUid 和 stream）的粉丝，分页加载
 */
public class LiveUserContributionFansFragment extends AbsFragment {

    private LiveUserContributionAdapter mAdapter;
    private String mLiveUid;
    private String mStream;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_constribution_child;
    }

    @Override
    protected void main() {
        Bundle bundle = getArguments();
        mLiveUid = bundle.getString("liveUid");
        mStream = bundle.getString("stream");
        CommonRefreshView refreshView = mRootView.findViewById(R.id.refreshView);
        refreshView.setLoadMoreEnable(true);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ContributionBean>() {
            @Override
            public RefreshAdapter<ContributionBean> getAdapter() {
                // Created lazily and then reused, because CommonRefreshView asks for the adapter
                // on every answer and must get the same one it installed.
                if (mAdapter == null) {
                    mAdapter = new LiveUserContributionAdapter(mContext, false);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                LiveHttpUtil.getFansLists(p, mLiveUid, mStream, callback);
            }

            @Override
            public List<ContributionBean> processData(String[] info) {
                // Expects info to hold at least one element whose list field is a JSON array; with
                // an empty info array, info[0] throws.
                return JSON.parseArray(JSON.parseObject(info[0]).getString("list"), ContributionBean.class);
            }
        });
        refreshView.initData();
    }
}
