/*
 * Shows a bottom-anchored prize dialog for a live room: a three-column grid of prize cells, a cost
 * hint and a rule image, all filled from one getBox request, plus a wheel view, a rule panel and a
 * paged winning-record list. A tap on the button cell, or the wheel's rotateBefore callback, goes
 * through requestTurn, which asks the server for the winning entity with liveuid, maps it to a
 * wheel position and starts the spin; rotateEnd then shows the stored result message. The dialog
 * is made non-cancelable while a draw is pending, and setDialogCancelable reopens it on getBox
 * failures and on every outcome of requestTurn. Views are bound in onActivityCreated and unbound
 * in onDestroyView, so callbacks that can arrive later check bound views for null.
 */
package com.dranovia.live.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranovia.common.CommonAppConfig;
import com.dranovia.common.adapter.RefreshAdapter;
import com.dranovia.common.custom.CommonRefreshView;
import com.dranovia.common.custom.ItemDecoration;
import com.dranovia.common.dialog.AbsDialogFragment;
import com.dranovia.common.http.HttpCallback;
import com.dranovia.common.utils.ClickUtil;
import com.dranovia.common.utils.DpUtil;
import com.dranovia.common.utils.ScreenDimenUtil;
import com.dranovia.common.utils.ToastUtil;
import com.dranovia.live.R;
import com.dranovia.live.adapter.TurntableAdapter;
import com.dranovia.live.adapter.WinningRecordAdapter;
import com.dranovia.live.bean.LotteryHistoryBean;
import com.dranovia.live.bean.TurntableEntity;
import com.dranovia.live.bean.TurntableGroupEntity;
import com.dranovia.live.bean.WinBroadcastBean;
import com.dranovia.live.http.LiveHttpUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cretin.www.wheelsruflibrary.listener.RotateListener;
import com.cretin.www.wheelsruflibrary.view.WheelSurfView;

import java.util.ArrayList;
import java.util.List;

public class LiveTurntableFragment extends AbsDialogFragment {
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.reclyView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_record)
    CommonRefreshView rvRecord;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    Unbinder unbinder;
    private TurntableAdapter turntableAdapter;
    private WheelSurfView wheelSurfView;
    private ArrayList data = new ArrayList<>();
    private int startIndex;
    /**
     * Server message from the draw that started the current spin; requestTurn sets it before
     * startRotate, and rotateEnd reads it once the wheel stops.
     */
    private String winningResults;
    /**
     * Anchor id sent with each draw and with each winning-record page request; it must be set
     * through setLiveuid before those requests run, otherwise null is passed.
     */
    private String liveuid;
    private WinningRecordAdapter winningRecordAdapter;
    @BindView(R.id.ll_rule)
    LinearLayout llRule;
    @BindView(R.id.ll_winning_record)
    LinearLayout llWinningRecord;
    private String active_content;
    @BindView(R.id.fl_tongzhi)
    FrameLayout fl_tongzhi;
    @BindView(R.id.tv_tongzhi)
    TextView tv_tongzhi;
    private WinBroadcastBean winBroadcastBean;
    private LiveWinBroadcastViewHolder mLiveWinBroadcastViewHolder;
    @BindView(R.id.box_rule_iv)
    ImageView box_rule_iv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_turntable;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * Full screen width, height sized to content, pinned to the bottom edge.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public String getLiveuid() {
        return liveuid;
    }

    public void setLiveuid(String liveuid) {
        this.liveuid = liveuid;
    }


    public WinBroadcastBean getWinBroadcastBean() {
        return winBroadcastBean;
    }

    /**
     * Stores the broadcast and writes the congratulation text, naming the user and the gift, at
     * once only if the view is already bound; before binding, initView writes it instead, so the
     * bean may be set before or after the dialog is shown.
     */
    public void setWinBroadcastBean(WinBroadcastBean winBroadcastBean) {
        this.winBroadcastBean = winBroadcastBean;
        if(winBroadcastBean != null&&tv_tongzhi !=null){
            tv_tongzhi.setText("恭喜"+winBroadcastBean.getUser_nicename()+"获得一个"+winBroadcastBean.getGiftname());

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must come before initView, which reads the bound fields; the unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
    }


    private void initView() {
        if(winBroadcastBean != null){
            tv_tongzhi.setText("恭喜"+winBroadcastBean.getUser_nicename()+"获得一个"+winBroadcastBean.getGiftname());

        }

        // The adapter starts with no data; the grid is filled only when getBox succeeds.
        turntableAdapter = new TurntableAdapter(getContext(), null, recyclerView);
        // The adapter's success signal is one more path that makes the dialog cancelable again.
        turntableAdapter.setOnSuccessListener(new TurntableAdapter.OnSuccessListener() {
            @Override
            public void success() {
                setDialogCancelable();
            }
        });
        recyclerView.setAdapter(turntableAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ItemDecoration itemDecoration = turntableAdapter.createItemDecoration(getContext());
        // The decoration only spaces the cells; it draws nothing.
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        recyclerView.addItemDecoration(itemDecoration);
        //添加监听的方法。
        turntableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TurntableEntity entity = turntableAdapter.getItem(position);
                    // Only the button cell starts a draw, and only when the adapter reports it can
                    // run. The dialog stays non-cancelable until requestTurn restores it on every
                    // outcome, including throttling and network error.
                    if (entity.isButton() && turntableAdapter.clickRun()) {//判断当前点击区域是否获取可以开始的状态，否默认不可以点击
                        getDialog().setCancelable(false);//设置不取消
                            requestTurn();
                    }
            }
        });
        // One request fills the grid, rule image, cost hint and wheel listener; a non-zero code or
        // a parse error only makes the dialog cancelable, leaving the grid empty and wheelSurfView
        // unassigned.
        LiveHttpUtil.getBox(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                try {
                    if (code == 0) {
                        TurntableGroupEntity turntableGroupEntity = JSON.parseObject(info[0], TurntableGroupEntity.class);
                        turntableAdapter.setData(turntableGroupEntity.getList());
                        turntableAdapter.setWidthSize(recyclerView);
                        // Only Glide's memory cache is skipped for the rule image.
                        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).asDrawable().load(turntableGroupEntity.getLotteryRuleImg()).skipMemoryCache(true);
                        requestBuilder.into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                float width = resource.getIntrinsicWidth();
                                float height = resource.getIntrinsicHeight();
                                float targetHeight;
                                float targetWidth;
                                // Scales the rule image to the screen width minus 80dp while
                                // keeping its aspect ratio. Example: on a 1080px screen where
                                // dp2px(80) is 240, targetWidth is 840; a 420x600 image then gets
                                // targetHeight 600 * (840 / 420) = 1200.
                                targetWidth = ScreenDimenUtil.getInstance().getScreenWidth()- DpUtil.dp2px(80);
                                targetHeight = height * (targetWidth / width);
                                // Null once unbound, because the image can finish loading after
                                // the dialog has closed.
                                if (box_rule_iv != null){
                                    box_rule_iv.setLayoutParams(new LinearLayout.LayoutParams((int)targetWidth, (int)targetHeight));
                                    box_rule_iv.setImageDrawable(resource);
                                }

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {

                            }
                        });
                        // The cost is shown as the coin amount followed by the configured coin
                        // name.
                        tvHint.setText(getString(R.string.open_treasure_box, turntableGroupEntity.getCoin() + CommonAppConfig.getInstance().getCoinName()));
                        // wheelSurfView is assigned only here, on a successful getBox with code 0.
                        wheelSurfView = (WheelSurfView) findViewById(R.id.wheelSurfView);
                        wheelSurfView.setRotateListener(new RotateListener() {
                            @Override
                            public void rotating(ValueAnimator valueAnimator) {

                            }

                            // Shows the message saved by requestTurn both as a toast and in the
                            // notice line.
                            @Override
                            public void rotateEnd(int position, String des) {//滚动结束的时候的回调方法
                                ToastUtil.show(winningResults);
                                // Unbound if dismissed mid-spin.
                                if (tv_tongzhi != null) {
                                    tv_tongzhi.setText(winningResults);
                                }
                            }

                            // A spin started from the wheel's own control also goes through
                            // requestTurn, so it is throttled and its result comes from the server
                            // just like a grid tap.
                            @Override
                            public void rotateBefore(ImageView goImg) {//开始滑动之前的回调方法，可用于请求网络，取得停下来的位置，并改变图标
                                requestTurn();
                            }
                        });
                    }else {
                        setDialogCancelable();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setDialogCancelable();
                }
            }

            @Override
            public void onError() {
                super.onError();
                setDialogCancelable();
            }
        });

    }

    /**
     * getDialog can return null once the dialog is gone, and network callbacks may arrive after
     * that.
     */
    public void setDialogCancelable() {
        Dialog dialog = getDialog();
        if(dialog != null){
            dialog.setCancelable(true);
        }
    }

    private void requestTurn() {
        // ClickUtil.canClick throttles draws; a refused call only makes the dialog cancelable
        // again.
        if (ClickUtil.canClick()) {
            LiveHttpUtil.startTurn(liveuid, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Cancelable again as soon as any reply arrives, before the code is checked.
                    setDialogCancelable();
                    if (code == 0) {
                        TurntableEntity turntableEntity = JSON.parseObject(info[0], TurntableEntity.class);
                        // The message is kept for rotateEnd rather than shown now, so the result
                        // appears only after the wheel stops.
                        winningResults = msg;
                        // Finds the won entity by id in the grid data and spins to 9 - i, which
                        // reverses the order: index 0 maps to position 9, index 2 to position 7.
                        // If no id matches, no spin starts; each matching index starts one.
                        for (int i = 0; i < turntableAdapter.getData().size(); i++) {
                            if (turntableEntity.getId().equals(turntableAdapter.getData().get(i).getId())) {
                                wheelSurfView.startRotate(9 - i);
                            }
                        }
                    } else {
                        // On a non-zero code the message is shown at once and the wheel does not
                        // move.
                        ToastUtil.show(msg);
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                    setDialogCancelable();
                }
            });
        }else {
            setDialogCancelable();
        }

    }


    /**
     * Runs each time the record panel is opened: it sets the empty layout, layout manager and
     * helper again and calls initData to load, while the adapter created on the first call is
     * reused.
     */
    private void getLotteryHistory() {
        rvRecord.setEmptyLayoutId(com.dranovia.im.R.layout.view_no_data_default);
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvRecord.setDataHelper(new CommonRefreshView.DataHelper<LotteryHistoryBean>() {
            @Override
            public RefreshAdapter<LotteryHistoryBean> getAdapter() {
                if (winningRecordAdapter == null)
                    winningRecordAdapter=new WinningRecordAdapter(mContext);
                return winningRecordAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page number supplied by the refresh view; each request carries liveuid.
                LiveHttpUtil.getLotteryHistory(p, liveuid, callback);
            }

            @Override
            public List<LotteryHistoryBean> processData(String[] info) {
                // Rows are read from the lists key; when the response does not parse to an object,
                // null is returned rather than an empty list.
                JSONObject obj = JSON.parseObject(info[0]);
                if (obj != null) {
                    return JSON.parseArray(obj.getString("lists"), LotteryHistoryBean.class);
                }
                return null;
            }

            @Override
            public void onRefreshSuccess(List<LotteryHistoryBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LotteryHistoryBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        rvRecord.initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is why the late callbacks above check them.
        unbinder.unbind();
    }

    /**
     * The rule and record panels exclude each other: opening one hides the other, tapping its own
     * tab again toggles it, and a tap on rl_live_turn hides both. Records are fetched only when
     * their panel goes from hidden to visible.
     */
    @OnClick({R.id.tv_rule, R.id.rl_live_turn, R.id.tv_winning_record})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_rule) {
                llWinningRecord.setVisibility(View.GONE);
                if(llRule.getVisibility() == View.VISIBLE){
                    llRule.setVisibility(View.GONE);
                }else {
                    llRule.setVisibility(View.VISIBLE);
                }
        } else if (id == R.id.tv_winning_record) {
                llRule.setVisibility(View.GONE);
                if(llWinningRecord.getVisibility() == View.VISIBLE){
                    llWinningRecord.setVisibility(View.GONE);
                }else {
                    llWinningRecord.setVisibility(View.VISIBLE);
                    getLotteryHistory();
                }
        } else if (id == R.id.rl_live_turn) {
                llRule.setVisibility(View.GONE);
                llWinningRecord.setVisibility(View.GONE);
        }
    }

}
