/*
 * Robolectric test that logs in through the TestServer rule, reports an app exit with
 * BaseAPI.request_apptime, then opens TrajectoryActivity and reads its RecyclerView back as text.
 * The test waits for the exit report to be answered before it sets up the activity. The list's
 * first row must then be today's whole-hour group, with the exit record directly below it and the
 * login record after that. rows and texts bind each adapter position into a fresh holder and
 * flatten its TextViews into one string, so the assertions compare plain text.
 */
package com.talrebex.doppler.ui.activity;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.TestServer;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.ui.response.AboutResponseBean;
import com.talrebex.doppler.wapi.BaseAPI;
import com.talrebex.doppler.wapi.IHttpCallBack;
import com.talrebex.doppler.wapi.RestAdapterUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrajectoryActivityTest {
    @Rule
    public final TestServer server = new TestServer();
    /**
     * Set only by the app-time callback's onSuccess; the first waitFor polls it.
     */
    private boolean answered;

    @Test
    public void afterLoggingInAndLeavingTheAppTodaysLatestGroupListsBoth() throws Exception {
        // Whole-hour label such as 14:00, taken before login so the first-row check can accept
        // either the starting hour or the hour at the end, in case the run crosses an hour
        // boundary.
        SimpleDateFormat hour = new SimpleDateFormat("HH:00");
        String started = hour.format(new Date());
        server.logIn(TestServer.loginForm("13800000001"));
        // Leaving the app reports the app time, as MainActivity does on exit.
        int account = (int) MyApplication.getInstance().getUserByObj("companyAccountId", 0);
        // 1003 is the request code the callback gets back as its tag; AboutResponseBean is only
        // the class the reply is parsed into, and onSuccess ignores the result.
        RestAdapterUtils.getRestAPI(BaseAPI.class).request_apptime(account, 2, new IHttpCallBack() {
            public void onSuccess(Object result, String tag) { answered = true; }
            public void onFailure(String message, String tag) { }
        }.getCallBack(1003, AboutResponseBean.class, false, null));
        // The supplier gives null until onSuccess has set answered, and waitFor treats null as not
        // yet done.
        TestServer.waitFor(() -> answered ? true : null);

        RecyclerView list = Robolectric.setupActivity(TrajectoryActivity.class).findViewById(R.id.rv_list);
        // Rows are read only once the adapter holds at least one item.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0 ? true : null);
        List<String> rows = rows(list);
        assertTrue(rows.get(0), rows.get(0).equals(started) || rows.get(0).equals(hour.format(new Date())));
        // Records read as desc|time|online time, so startsWith checks only the description: the
        // exit must come right after the group title, and the login after it.
        assertTrue(rows.toString(), rows.get(1).startsWith("退出应用|") && rows.get(2).startsWith("登录|"));
    }

    /** Each row of the list as its texts: a group its title, a record "desc|time|online time". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a new holder of its own view type instead of the RecyclerView's
            // laid-out children, so rows that are off screen are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView));
        }
        return rows;
    }

    /**
     * A TextView gives its text; a ViewGroup gives its children's texts, depth first, joined by |,
     * so TextViews "x" and "y" give "x|y"; any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // A separator is added only once out already has text, so an empty first child adds
            // none and the next child's text starts the string.
            out.append(out.length() > 0 ? "|" : "").append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
