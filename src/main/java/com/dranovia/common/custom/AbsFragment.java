/*
 * Base fragment that inflates the subclass's layout as mRootView and sets mContext to the hosting
 * activity. It then runs main() from onViewCreated, so main can find views in mRootView.
 */
package com.dranovia.common.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayoutId() into mRootView and calls main() once the view exists.
 */
public abstract class AbsFragment extends Fragment {

    protected Context mContext;
    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // Passing false leaves the view unattached, because the fragment manager adds the returned
        // view to the container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        main();
    }

    protected abstract int getLayoutId();

    protected abstract void main();
}
