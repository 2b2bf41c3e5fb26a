/*
 * Pages one contribution ranking for an anchor into a refresh list. main reads liveUid and
 * butiontype from the arguments, then gives the list a DataHelper: loadData requests page p of
 * contributions for the anchor, and processData takes either the day or the week array out of the
 * response depending on butiontype. The adapter is created once and reused across refreshes.
 */
package com.dranovia.live.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.dranovia.common.adapter.RefreshAdapter;
import com.dranovia.common.custom.AbsFragment;
import com.dranovia.common.custom.CommonRefreshView;
import com.dranovia.common.http.HttpCallback;
import com.dranovia.live.R;
import com.dranovia.live.adapter.LiveUserContributionAdapter;
import com.dranovia.live.bean.ContributionBean;
import com.dranovia.live.http.LiveHttpUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 *
 * 这个对象也是抽象出来的   LiveUserContributionChildFragment 这个用来 表示通用的列表，区分 其他fragment 用来表示粉丝列表所需的独立属性
 *
 * **/
public class LiveUserContributionChildFragment extends AbsFragment {
    private CommonRefreshView refreshView;
    private LiveUserContributionAdapter mAdapter;
    /**
     * Must be set before processData runs, since it is compared with equals; daybution selects the
     * day list and any other value selects the week list.
     */
    private String contributionType;// 按时间 天 , 星期 来区分贡献数据
    private String mLiveUid;
    private String mStream;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_constribution_child;
    }

    @Override
    protected void main() {
        Bundle bundle=getArguments();
        mLiveUid=bundle.getString("liveUid");
        mStream=bundle.getString("stream");
        contributionType=bundle.getString("butiontype");

        refreshView = mRootView.findViewById(R.id.refreshView);
        // Paging is enabled, so loadData is also called for later page numbers.
        refreshView.setLoadMoreEnable(true);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ContributionBean>() {
            // Holds the most recently parsed page; every processData call replaces it.
            private List<ContributionBean> list;
            @Override
            public RefreshAdapter<ContributionBean> getAdapter() {
                if (mAdapter==null){
                    mAdapter = new LiveUserContributionAdapter(mContext,true);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                //获取粉丝   贡献和用户的
                LiveHttpUtil.getContributeLists(p,mLiveUid,callback);
            }

            @Override
            public List<ContributionBean> processData(String[] info) {
                    // The day and week children call the same endpoint and differ only in the key
                    // read here. Example: a butiontype of daybution reads list_day, while
                    // weekbution reads list_week.
                    JSONObject object = JSON.parseObject(info[0]);
                    if (contributionType.equals("daybution")){
                        list=JSON.parseArray(object.getString("list_day"),ContributionBean.class);
                    } else {
                        list=JSON.parseArray(object.getString("list_week"),ContributionBean.class);
                    }
                return list;
            }

            @Override
            public void onRefreshSuccess(List<ContributionBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<ContributionBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Starts the first load once the helper is in place.
        refreshView.initData();

    }

}
