/*
 * Fragment version of BaseActivity's request and navigation helpers. onCreateView inflates the
 * layout, binds the views and only then calls initView, so subclasses find their bound views ready
 * there. Each result from baseCallBack ends its request and then reaches onSuccessCallBack or
 * onFailureCallBack, which toasts BaseActivity.failureText. skip borrows the host activity for the
 * Intent, the optional finish and the slide animation.
 */
package com.talrebex.doppler.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.wapi.BaseAPI;
import com.talrebex.doppler.wapi.IHttpCallBack;
import com.talrebex.doppler.wapi.RestAdapterUtils;

import butterknife.ButterKnife;

/**
 * Base of the fragments: inflates getLayoutId(), binds its ButterKnife fields and calls
 * initView(savedInstanceState, view). Requests work as in BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public BaseAPI restAPI = RestAdapterUtils.getRestAPI(BaseAPI.class);

    public IHttpCallBack baseCallBack = new IHttpCallBack() {
        @Override
        public void onSuccess(Object result, String outputtag) {
            // Integer.valueOf needs the tag to be a whole number such as "201". The request is
            // ended before the subclass handler runs.
            onDestroy(Integer.valueOf(outputtag));
            onSuccessCallBack(result, outputtag);
        }

        @Override
        public void onFailure(String message, String outputtag) {
            LogUtil.showLog("outputtag==" + outputtag + "失败=====" + message);
            onDestroy(Integer.valueOf(outputtag));
            onFailureCallBack(message, outputtag);
        }
    };

    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState, View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. There is no 0 check as in BaseActivity, so getLayoutId() must name a real
        // layout.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initView(savedInstanceState, rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }

    public void setTitle(String title) {
        // rootView is null until onCreateView has run, so an earlier call changes nothing.
        TextView titleView = rootView == null ? null : (TextView) rootView.findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public <T> void onSuccessCallBack(T result, String tag) {
    }

    public void onFailureCallBack(String error, String tag) {
        ToastUtil.showToast(BaseActivity.failureText(error));
    }

    /**
     * As BaseActivity.skip: a Bundle travels as the extra "data".
     */
    protected void skip(Class<?> clazz, Bundle bundle, boolean isFinish) {
        // getActivity() supplies both the context and the screen closed by isFinish, so the
        // fragment must be attached when this runs.
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        startActivity(intent);
        if (isFinish) {
            getActivity().finish();
        }
        // The host activity is always an Activity, as leftOutRightIn requires.
        BaseActivity.leftOutRightIn(getActivity());
    }

    protected void skip(Class<?> clazz, boolean isFinish) {
        skip(clazz, null, isFinish);
    }
}
