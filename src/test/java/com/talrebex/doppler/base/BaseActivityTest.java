/*
 * Uses a minimal BaseActivity with no layout of its own, which records the last success result and
 * tag, to check two things. skip passes its bundle on under "data" and finishes the screen. A
 * loading overlay opened by getCallBack is hidden once a parsed result is delivered.
 */
package com.talrebex.doppler.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonParser;
import com.talrebex.doppler.R;
import com.talrebex.doppler.ui.response.AboutResponseBean;
import com.talrebex.doppler.wapi.IHttpCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        Object result;
        String tag;

        @Override
        protected int getLayoutId() {
            // With no layout of its own, the dialog_view overlay found later must come from
            // BaseActivity itself.
            return 0;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
        }

        @Override
        public <T> void onSuccessCallBack(T response, String tag) {
            result = response;
            this.tag = tag;
        }
    }

    @Test
    public void skipHandsTheBundleOnAsData() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("moduleId", 14);
        // The true flag is what the test expects to finish this screen.
        screen.skip(Screen.class, bundle, true);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Screen.class.getName(), next.getComponent().getClassName());
        assertEquals(14, next.getBundleExtra("data").getInt("moduleId"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadingOverlayStaysUntilTheResultArrives() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // showDialog is true and the context is an Activity, so IHttpCallBack shows the overlay
        // and records the screen under code 390.
        IHttpCallBack.Callback callback = screen.baseCallBack.getCallBack(390, AboutResponseBean.class, true, screen);
        View overlay = screen.findViewById(R.id.dialog_view);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // Called directly with a null Response, which Callback.success does not read; no looper
        // idle follows, so the overlay must be hidden synchronously.
        callback.success(JsonParser.parseString("{\"pageSize\":0}"), null);
        assertEquals(View.GONE, overlay.getVisibility());
        // The code comes back as its decimal string.
        assertEquals("390", screen.tag);
        assertTrue(screen.result instanceof AboutResponseBean);
    }
}
