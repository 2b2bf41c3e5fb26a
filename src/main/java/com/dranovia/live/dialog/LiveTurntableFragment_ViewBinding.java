/*
 * Binds LiveTurntableFragment's views for ButterKnife. The constructor, run by ButterKnife.bind,
 * looks up each required view by id under the root view, stores it in the matching fragment field,
 * and routes taps on three views to onViewClicked through debouncing listeners. unbind reverses
 * this by clearing those fields and listeners, and it may run only once; the fragment calls it
 * from onDestroyView.
 */
package com.dranovia.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranovia.common.custom.CommonRefreshView;
import com.dranovia.live.R;

public class LiveTurntableFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a second unbind finds it null and throws.
     */
    private LiveTurntableFragment target;

    /**
     * These three views are kept only so that unbind can detach their click listeners.
     */
    private View tvRuleView;
    private View rlLiveTurnView;
    private View tvWinningRecordView;

    @UiThread
    public LiveTurntableFragment_ViewBinding(final LiveTurntableFragment target, View source) {
        this.target = target;

        // A missing or wrongly typed view throws at once, and the quoted text names the field in
        // that error.
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reclyView, "field 'recyclerView'", RecyclerView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", CommonRefreshView.class);
        View view;
        // tv_rule is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
        target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
        tvRuleView = view;
        // The debouncing listener drops further clicks until the first one has been handled, so a
        // quick double tap does not toggle a panel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
        target.llWinningRecord = Utils.findRequiredViewAsType(source, R.id.ll_winning_record, "field 'llWinningRecord'", LinearLayout.class);
        target.fl_tongzhi = Utils.findRequiredViewAsType(source, R.id.fl_tongzhi, "field 'fl_tongzhi'", FrameLayout.class);
        target.tv_tongzhi = Utils.findRequiredViewAsType(source, R.id.tv_tongzhi, "field 'tv_tongzhi'", TextView.class);
        target.box_rule_iv = Utils.findRequiredViewAsType(source, R.id.box_rule_iv, "field 'box_rule_iv'", ImageView.class);
        // rl_live_turn has no field; it only forwards clicks.
        view = Utils.findRequiredView(source, R.id.rl_live_turn, "method 'onViewClicked'");
        rlLiveTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_winning_record, "method 'onViewClicked'");
        tvWinningRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveTurntableFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated call fails on the check above.
        this.target = null;

        target.tvHint = null;
        target.recyclerView = null;
        target.rvRecord = null;
        target.tvRule = null;
        target.llRule = null;
        target.llWinningRecord = null;
        target.fl_tongzhi = null;
        target.tv_tongzhi = null;
        target.box_rule_iv = null;

        // Listeners are removed so the views stop holding a reference to the fragment.
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
        rlLiveTurnView.setOnClickListener(null);
        rlLiveTurnView = null;
        tvWinningRecordView.setOnClickListener(null);
        tvWinningRecordView = null;
    }
}
