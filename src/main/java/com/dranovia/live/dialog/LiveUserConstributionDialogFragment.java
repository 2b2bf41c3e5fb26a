/*
 * Shows a 400dp bottom dialog that switches between three lists for one anchor: day contributions,
 * week contributions and fans. onActivityCreated reads liveUid and stream from the arguments and
 * builds the two contribution children with a butiontype of daybution or weekbution. It passes the
 * whole argument bundle to the fans child, then adds all three children under one container with
 * only the day list showing. A RadioGroup then drives toggle, which shows one child and hides the
 * other two in a single transaction.
 */
package com.dranovia.live.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.dranovia.common.dialog.AbsDialogFragment;
import com.dranovia.common.utils.DpUtil;
import com.dranovia.live.R;

/**
 * 用户贡献和送出去礼物的列表 类型
 */
public class LiveUserConstributionDialogFragment extends AbsDialogFragment {

    /**
     * All three children live together in R.id.replaced and are only shown or hidden, never
     * replaced, so each keeps its loaded list while hidden.
     */
    private LiveUserContributionChildFragment mDayFragment, mWeekFragment;
    private LiveUserContributionFansFragment mFansFragment;
    private FragmentManager mManager;
    private  RadioGroup mRadioGroup;
    private String mStream; //直播流
    private String mLiveUid; //主播id

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_user_constribution;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // An empty ColorDrawable replaces the theme's window background.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setWindowAnimations(R.style.bottomToTopAnim);//设置窗口弹出动画
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed 400dp height, not sized to content.
        params.height = DpUtil.dp2px(400);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);


    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout getLayoutId names and sets mContext and mRootView, which
        // onActivityCreated reads afterwards.
        mContext = getActivity();
        mRootView = inflater.inflate(R.layout.dialog_live_user_constribution, container, false);
        return mRootView;

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be set before the dialog is shown; the bundle is dereferenced without a
        // null check.
        Bundle bundle= getArguments();
        mLiveUid=bundle.getString("liveUid");
        mStream=bundle.getString("stream");
        mManager=getChildFragmentManager();
        mDayFragment  = new LiveUserContributionChildFragment();
         Bundle dayBundle=new Bundle();
        dayBundle.putString("liveUid",mLiveUid);
        dayBundle.putString("butiontype","daybution");
        mDayFragment.setArguments(dayBundle);
        mWeekFragment  = new LiveUserContributionChildFragment();
        Bundle weekBundle=new Bundle();
        weekBundle.putString("liveUid",mLiveUid);
        weekBundle.putString("butiontype","weekbution");
        mWeekFragment.setArguments(weekBundle);
        mFansFragment=new LiveUserContributionFansFragment();
        // Shares the dialog's own bundle, so the fans child receives liveUid and stream but no
        // butiontype.
        mFansFragment.setArguments(bundle);//粉丝列表多加一个数据参数


        // The transaction is started in both branches and committed even when nothing was added to
        // it.
        FragmentTransaction transaction = mManager.beginTransaction();//初始化
        //添加
        if (savedInstanceState == null) {
            // The tags let a recreated dialog find the restored children in the branch below.
            transaction.add(R.id.replaced, mDayFragment, "day").show(mDayFragment);
            transaction.add(R.id.replaced, mWeekFragment, "week").hide(mWeekFragment);
            transaction.add(R.id.replaced, mFansFragment, "fans").hide(mFansFragment);
        } else {
            // Recreated: the child manager restored the lists as they were.
            mDayFragment = (LiveUserContributionChildFragment) mManager.findFragmentByTag("day");
            // The instances built above are dropped in favour of the restored ones, so their new
            // arguments go unused.
            mWeekFragment = (LiveUserContributionChildFragment) mManager.findFragmentByTag("week");
            mFansFragment = (LiveUserContributionFansFragment) mManager.findFragmentByTag("fans");
        }
        //提交
        transaction.commit();

        //选定页面
        mRadioGroup=  mRootView.findViewById(R.id.rob_group_1);
        // Only the three known button ids call toggle; any other checked id is ignored.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_daybution) {
                    toggle(R.id.rb_daybution);
                } else if (checkedId==R.id.rb_weekbution){
                    toggle(R.id.rb_weekbution);
                }else if (checkedId==R.id.rb_fans){
                    toggle(R.id.rb_fans);
                }
            }
        });


    }

    /**
     * 切换视图
     * @param which
     */
    private void toggle(int which) {
        // Any id other than the day or week button shows the fans list.
        FragmentTransaction transaction = mManager.beginTransaction();
        if (which==R.id.rb_daybution){
            transaction.show(mDayFragment).hide(mWeekFragment).hide(mFansFragment);
        } else if (which==R.id.rb_weekbution){
            transaction.show(mWeekFragment).hide(mDayFragment).hide(mFansFragment);
        } else {
            transaction.show(mFansFragment).hide(mDayFragment).hide(mWeekFragment);
        }
        transaction.commit();
    }

    @Override
    protected boolean canCancel() {
        return true;//可以外部取消
    }
}
