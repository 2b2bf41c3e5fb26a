/*
 * Binds LotteryHistoryBean rows into the same item_live_list layout as the contribution list, with
 * the prize name in the name field and the time text in the value field.
 */
package com.dranovia.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranovia.common.adapter.RefreshAdapter;
import com.dranovia.live.R;
import com.dranovia.live.bean.LotteryHistoryBean;

/**
 * 中奖记录的行：奖品和时间
 */
public class WinningRecordAdapter extends RefreshAdapter<LotteryHistoryBean> {

    public WinningRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass exists because RecyclerView.ViewHolder is abstract; the
        // views are looked up again at each bind.
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_live_list, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LotteryHistoryBean bean = mList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(bean.giftname);
        ((TextView) holder.itemView.findViewById(R.id.value)).setText(bean.addtime);
    }
}
