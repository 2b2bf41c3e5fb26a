/*
 * Binds ContributionBean rows into item_live_list. Each row shows the nickname and, only for
 * adapters built with showTotal true, the total; otherwise the value field is blank.
 */
package com.dranovia.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranovia.common.adapter.RefreshAdapter;
import com.dranovia.live.R;
import com.dranovia.live.bean.ContributionBean;

/**
 * 贡献榜和粉丝列表的行：昵称，以及 showTotal 时的贡献总数
 */
public class LiveUserContributionAdapter extends RefreshAdapter<ContributionBean> {

    private final boolean mShowTotal;

    public LiveUserContributionAdapter(Context context, boolean showTotal) {
        super(context);
        mShowTotal = showTotal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is abstract,
        // so views are looked up again at each bind.
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_live_list, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContributionBean bean = mList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(bean.user_nicename);
        ((TextView) holder.itemView.findViewById(R.id.value)).setText(mShowTotal ? bean.total : "");
    }
}
