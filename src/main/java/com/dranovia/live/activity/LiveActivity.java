/*
 * Live room screen that reads liveUid and stream from its intent and opens one of two dialogs from
 * its buttons. The contribution dialog gets both values as fragment arguments; the turntable gets
 * only liveUid, through a setter.
 */
package com.dranovia.live.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dranovia.live.R;
import com.dranovia.live.dialog.LiveTurntableFragment;
import com.dranovia.live.dialog.LiveUserConstributionDialogFragment;

/**
 * 直播间：intent 的 liveUid 和 stream 指定直播
 */
public class LiveActivity extends FragmentActivity implements View.OnClickListener {

    private String mLiveUid;
    private String mStream;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        mLiveUid = getIntent().getStringExtra("liveUid");
        mStream = getIntent().getStringExtra("stream");
        findViewById(R.id.btn_contribution).setOnClickListener(this);
        findViewById(R.id.btn_turntable).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_contribution) {
            Bundle bundle = new Bundle();
            bundle.putString("liveUid", mLiveUid);
            bundle.putString("stream", mStream);
            // The fragment manager restores arguments when the activity is recreated.
            LiveUserConstributionDialogFragment fragment = new LiveUserConstributionDialogFragment();
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "LiveUserConstributionDialogFragment");
        } else {
            LiveTurntableFragment fragment = new LiveTurntableFragment();
            fragment.setLiveuid(mLiveUid);
            fragment.show(getSupportFragmentManager(), "LiveTurntableFragment");
        }
    }
}
