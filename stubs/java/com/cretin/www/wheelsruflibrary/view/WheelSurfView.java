/*
 * Stand-in for the wheel library's WheelSurfView, which no registry serves: a plain square wheel
 * of TYPE_NUM positions, turned by a ValueAnimator, with a go button at its centre.
 */
package com.cretin.www.wheelsruflibrary.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cretin.www.wheelsruflibrary.listener.RotateListener;

public class WheelSurfView extends FrameLayout {

    private static final int TYPE_NUM = 9;
    private final View mWheel;
    private RotateListener mRotateListener;

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWheel = new View(context);
        mWheel.setBackgroundColor(0xFFFFC107);
        addView(mWheel);
        final ImageView goImg = new ImageView(context);
        goImg.setBackgroundColor(0xFFE53935);
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        addView(goImg, new LayoutParams(size, size, Gravity.CENTER));
        TextView go = new TextView(context);
        go.setText("GO");
        go.setTextColor(0xFFFFFFFF);
        addView(go, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        goImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRotateListener != null) {
                    mRotateListener.rotateBefore(goImg);
                }
            }
        });
    }

    public void setRotateListener(RotateListener rotateListener) {
        mRotateListener = rotateListener;
    }

    /**
     * Turns three times round and stops with position (1-based) at the top. This stand-in has no
     * texts for its positions: des is the position's number.
     */
    public void startRotate(final int position) {
        ValueAnimator animator = ValueAnimator.ofFloat(mWheel.getRotation() % 360, 3 * 360 + 360f * (TYPE_NUM + 1 - position) / TYPE_NUM);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWheel.setRotation((Float) animation.getAnimatedValue());
                mRotateListener.rotating(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRotateListener.rotateEnd(position, "" + position);
            }
        });
        animator.start();
    }
}
