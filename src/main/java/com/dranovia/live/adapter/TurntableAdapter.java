/*
 * Drives the turntable's 3x3 grid of TurntableEntity cells through BaseQuickAdapter. clickRun
 * starts a highlight that mStepRunnable moves along RING on the given RecyclerView's message
 * queue. Each step rebinds every cell, and the run calls the success listener after the last
 * prize; mRunning refuses a second run meanwhile. convert marks the cell matching mSelected as
 * selected and, once setWidthSize has been called, makes each cell square.
 */
package com.dranovia.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranovia.common.custom.ItemDecoration;
import com.dranovia.common.utils.DpUtil;
import com.dranovia.live.R;
import com.dranovia.live.bean.TurntableEntity;

import java.util.List;

/**
 * 转盘的九宫格：八个奖品围着中间的抽奖按钮
 */
public class TurntableAdapter extends BaseQuickAdapter<TurntableEntity, RecyclerView.ViewHolder> {

    // The prize cells of the 3x3 grid, clockwise from the top left.
    private static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};
    private final Context mContext;
    private final RecyclerView mRecyclerView;
    private final int mSpace = DpUtil.dp2px(4);
    private RecyclerView mSizeParent;
    private int mStep;
    /**
     * -1 means no cell is highlighted; otherwise this holds a grid position taken from RING.
     */
    private int mSelected = -1;
    private boolean mRunning;
    private OnSuccessListener mOnSuccessListener;

    private final Runnable mStepRunnable = new Runnable() {
        @Override
        public void run() {
            // Steps through all eight RING entries and then one more tick sets -1. mStep 7 selects
            // cell 3 and posts again, and mStep 8 clears the highlight and ends the run, about 800
            // ms after the start.
            mSelected = mStep < RING.length ? RING[mStep++] : -1;
            notifyDataSetChanged();
            if (mSelected >= 0) {
                mRecyclerView.postDelayed(this, 100);
            } else {
                mRunning = false;
                // A listener must be set before a run ends, because it is invoked here directly.
                mOnSuccessListener.success();
            }
        }
    };

    public TurntableAdapter(Context context, List<TurntableEntity> data, RecyclerView recyclerView) {
        super(R.layout.item_turntable, data);
        mContext = context;
        mRecyclerView = recyclerView;
    }

    public void setData(List<TurntableEntity> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Cells become squares a third of recyclerView's width, read as they are bound.
     */
    public void setWidthSize(RecyclerView recyclerView) {
        mSizeParent = recyclerView;
        notifyDataSetChanged();
    }

    public ItemDecoration createItemDecoration(Context context) {
        return new ItemDecoration(mSpace);
    }

    /**
     * False during a run; else a highlight steps once around the prizes, then success() is called.
     */
    public boolean clickRun() {
        if (mRunning) {
            return false;
        }
        mRunning = true;
        mStep = 0;
        mRecyclerView.post(mStepRunnable);
        return true;
    }

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        mOnSuccessListener = onSuccessListener;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder helper, TurntableEntity item) {
        if (mSizeParent != null) {
            ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
            // Subtracting the decoration space on both sides keeps three cells per row: a 600 px
            // width with 4 dp = 8 px gives 200 - 16 = 184 px cells, plus 16 px of offsets each.
            params.width = mSizeParent.getLayoutManager().getWidth() / 3 - 2 * mSpace;
            params.height = params.width;
        }
        helper.itemView.setSelected(helper.getLayoutPosition() == mSelected);
        helper.itemView.setBackgroundResource(item.isButton() ? R.color.turntable_button : R.drawable.bg_turntable_cell);
        ((TextView) helper.itemView.findViewById(R.id.name)).setText(item.isButton() ? mContext.getString(R.string.turntable_draw) : item.name);
    }

    public interface OnSuccessListener {
        void success();
    }
}
