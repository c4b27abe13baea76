/*
 * Gives fragments shortcuts into their hosting activity. Every method casts getActivity() to
 * BaseActivity and delegates to it, so these may only be called while attached to a BaseActivity.
 * A fragment's subscriptions go into the activity's shared CompositeDisposable.
 */
package com.obvarel.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.network.result.BaseResult;

import io.reactivex.disposables.CompositeDisposable;

public class BaseFragment extends Fragment {
    public void launchClass(Class clz) {
        ((BaseActivity)getActivity()).launchClass(clz);
    }

    public void launchClassExtras(Class clz, Bundle bundle) {
        ((BaseActivity)getActivity()).launchClassExtras(clz, bundle);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public CompositeDisposable getDisposable() {
        return getBaseActivity().getDisposable();
    }

    public void showProgress(boolean showProgress) {
        getBaseActivity().showProgress(showProgress);
    }

    /**
     * Returns the activity's verdict on a network result; the fragments here stop processing a
     * response when it is false.
     */
    public boolean handleResultSuccess(BaseResult baseResult, Throwable throwable) {
        return getBaseActivity().handleResultSuccess(baseResult, throwable);
    }
}
