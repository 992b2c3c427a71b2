package com.talrebex.doppler.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.ResLoaderUtils;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.wapi.BaseAPI;
import com.talrebex.doppler.wapi.IHttpCallBack;
import com.talrebex.doppler.wapi.RestAdapterUtils;

import butterknife.ButterKnife;

/**
 * Base of the screens: shows getLayoutId(), binds its ButterKnife fields, colours the status bar
 * and calls initView. Requests go through restAPI with callbacks from baseCallBack, whose results
 * arrive in onSuccessCallBack / onFailureCallBack with the request code as tag.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each screen creates its own API instance when it is constructed.
     */
    public BaseAPI restAPI = RestAdapterUtils.getRestAPI(BaseAPI.class);

    /**
     * Each result first ends its request (hiding its loading overlay), then reaches this screen.
     */
    public IHttpCallBack baseCallBack = new IHttpCallBack() {
        @Override
        public void onSuccess(Object result, String outputtag) {
            // outputtag must parse as an int; otherwise NumberFormatException is thrown before the
            // screen's callback runs.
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

    private View layoutView;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is a class used only for what it inherits, never shown.
        if (getLayoutId() != 0) {
            layoutView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            setContentView(layoutView);
            // Binds after setContentView so the views exist; initView runs after this, with the
            // fields already set.
            ButterKnife.bind(this);
        }
        setStatusBar();
        initView(savedInstanceState);
    }

    /**
     * A white status bar with dark icons; screens with their own look override it.
     */
    protected void setStatusBar() {
        // The light-status-bar flag needs API 23. Below that the bar is left alone, since white
        // icons on a white bar would not show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            // Replaces all system UI visibility flags of the decor view, not only this one.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * The content view inflated from getLayoutId().
     */
    public View getLayoutView() {
        return layoutView;
    }

    /**
     * Subclasses handle their clicks; the title bar's back button is wired by setLeftTitle and the
     * right icon set by setRighticon comes here.
     */
    @Override
    public void onClick(View v) {
    }

    public void setTitle(String title) {
        super.setTitle(title);
        // super.setTitle sets the activity title. Layouts without toolbar_title get only that
        // title.
        TextView titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Shows the title bar's back button (toolbar_left), which closes the screen.
     */
    public void setLeftTitle() {
        View back = findViewById(R.id.toolbar_left);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Shows the icon at the right of the title bar; its clicks reach onClick with id
     * R.id.toolbar_right_icon.
     */
    public void setRighticon(int resId) {
        View right = findViewById(R.id.toolbar_right_icon);
        if (right != null) {
            // A non-ImageView still becomes visible and clickable, but without the image.
            if (right instanceof ImageView) {
                ((ImageView) right).setImageResource(resId);
            }
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(this);
        }
    }

    /**
     * Calls the number ("tel:…"). Without the call permission it asks for it with request code
     * 10111, and the screen calls again once it is granted.
     */
    public void callout(String tel) {
        // ACTION_CALL without CALL_PHONE throws SecurityException, so the permission is checked
        // first.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Nothing is dialled now. The grant arrives in onRequestPermissionsResult with code
            // 10111.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 10111);
            return;
        }
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(tel)));
    }

    /**
     * Opens the soft keyboard for the focused view, or closes it.
     */
    public void showKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // With no focused view, show does nothing and hide uses the decor view's window token.
        View focus = getCurrentFocus();
        if (show) {
            if (focus != null) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            imm.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(), 0);
        }
    }

    public <T> void onSuccessCallBack(T result, String tag) {
    }

    /**
     * Tells the user what failed.
     */
    public void onFailureCallBack(String error, String tag) {
        ToastUtil.showToast(failureText(error));
    }

    /**
     * Exception-like texts and refused connections get a general message, a missing network its
     * own, any other text (such as "500 Server Error") is shown as it is.
     */
    static String failureText(String error) {
        // A null message gets the generic error text.
        if (error == null) {
            return ResLoaderUtils.getString(R.string.reterror_error);
        }
        // This is checked before the network texts. "java.net.ConnectException: Network is
        // unreachable" contains "java" and gets reterror_ec. A text ending in "Error", like "500
        // Server Error", gets it too.
        if (error.contains("java") || error.endsWith("Error") || error.contains("Exception") || error.contains("refused")) {
            return ResLoaderUtils.getString(R.string.reterror_ec);
        }
        // Reached only by texts without the markers above, e.g. a bare "Network is unreachable".
        if (error.contains("Network is unreachable") || error.contains("No address associated with hostname")) {
            return ResLoaderUtils.getString(R.string.reterror_network_java_net_error);
        }
        return error;
    }

    /**
     * Opens the screen; a Bundle travels as the extra "data" (read with getBundleExtra("data")).
     * With isFinish this screen closes.
     */
    protected void skip(Class<?> clazz, Bundle bundle, boolean isFinish) {
        // With a null bundle there is no "data" extra, and getBundleExtra("data") returns null in
        // the new screen.
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        startActivity(intent);
        if (isFinish) {
            finish();
        }
        // overridePendingTransition only takes effect right after startActivity or finish, so it
        // comes last here.
        leftOutRightIn(this);
    }

    protected void skip(Class<?> clazz, boolean isFinish) {
        skip(clazz, null, isFinish);
    }

    protected void skipForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        // A negative requestCode would deliver no result to onActivityResult.
        startActivityForResult(intent, requestCode);
        leftOutRightIn(this);
    }

    protected void skipForResult(Class<?> clazz, int requestCode) {
        skipForResult(clazz, null, requestCode);
    }

    /**
     * The new screen slides in from the right. The context must be an Activity.
     */
    public static void leftOutRightIn(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
