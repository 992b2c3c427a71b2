/*
 * A search screen that shows a fixed list of history words as tappable chips in a FlowViewGroup,
 * lets the user expand or collapse that list, and on the keyboard's search action opens
 * SearchresultActivity with the typed words. serchhistory builds the chips from a list: zhankai
 * shows all of mTexts, shouqi shows the first count of them, and count comes from the flow view's
 * listener. The chips must be built before the listener is set, because serchhistory is what looks
 * up mFlowViewGroup.
 */
package com.talrebex.doppler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.ToastUtil;
import com.talrebex.doppler.view.FlowViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity {
    /**
     * The item count the flow view reports, used by shouqi as the number of mTexts entries in the
     * collapsed list; it stays 0 until the listener first fires.
     */
    private int count=0;
    Boolean expanded = true;
    private List<String> mTexts = new ArrayList<>();
    /**
     * The expand and collapse buttons refill this list before each rebuild and pass it, not
     * mTexts, to serchhistory.
     */
    private List<String> result = new ArrayList<>();
    private FlowViewGroup mFlowViewGroup;
    private TextView zhankai;
    private TextView shouqi;
    private static int num;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTexts.add("BatteryView.txt");
        mTexts.add("为自定义View");
        mTexts.add("参考attrs.xml");
        mTexts.add(" 定义自定义View属性");
        mTexts.add("为自定义View");
        mTexts.add("参考attrs.xml");
        zhankai = findViewById(R.id.zhankai);
        shouqi = findViewById(R.id.shouqi);
        LogUtil.showLog(zhankai+"123");
        zhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhankai.setVisibility(View.GONE);
                // Chips are removed before the rebuild so that only the new list's chips remain,
                // in list order, which the chip click handler's index relies on.
                mFlowViewGroup.removeAllViews();
                result.clear();
                for (int j = 0; j < mTexts.size(); j++) {
                    result.add(mTexts.get(j));
                }
                serchhistory(result);
                shouqi.setVisibility(View.VISIBLE);
            }
        });
        shouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouqi.setVisibility(View.GONE);
                mFlowViewGroup.removeAllViews();
                result.clear();
                // Shows the first count entries; for example, count 4 rebuilds chips for mTexts
                // entries 0 to 3.
                for (int j = 0; j < count; j++) {
                    result.add(mTexts.get(j));
                }
                serchhistory(result);
                zhankai.setVisibility(View.VISIBLE);
            }
        });
        // Must come before the next line, since this call is what assigns mFlowViewGroup.
        serchhistory(mTexts);
        mFlowViewGroup.setFlowViewlistener(new FlowViewGroup.FlowViewlistener() {
            @Override
            public void onFlowViewlistener(int childCount) {
                // The number reported by the flow view is kept as the collapsed item count for
                // shouqi; zero, or the expanded list with shouqi showing, leaves the expand
                // button as it is.
                count=childCount;
                LogUtil.showLog("kkkk", "onFlowViewlistener: count"+count+"------b"+childCount);
                if( count!= 0 && shouqi.getVisibility()!=View.VISIBLE){
                    LogUtil.showLog("第几次2",""+count);
                    LogUtil.showLog("第几次3",""+mFlowViewGroup.getChildCount());
                    zhankai.setVisibility(View.VISIBLE);
                    LogUtil.showLog("////////", "onFlowViewlistener: "+mFlowViewGroup.getChildCount() );
                    LogUtil.showLog("/////", "onFlowViewlistener: "+  String.valueOf(result)  );

                }
            }
        });
        // The search key opens the results for the words typed, over every search type ("" is
        // all), with the extras SearchresultActivity reads.
        ((TextView) findViewById(R.id.edt1)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                Intent intent = new Intent(SearchActivity.this, SearchresultActivity.class);
                intent.putExtra("searchType", new ArrayList<>(Arrays.asList("", "1", "2", "3", "4")));
                intent.putExtra("wd", v.getText().toString().trim());
                // The company code comes from the stored user and defaults to an empty string
                // here.
                intent.putExtra("companyCode", (String) MyApplication.getInstance().getUserByObj("companycode", ""));
                intent.putExtra("searchSource", 0);
                intent.putExtra("beginDate", "");
                intent.putExtra("endDate", "");
                intent.putExtra("newsMedia", "");
                intent.putExtra("positive", "");
                startActivity(intent);
                return true;
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void serchhistory(List<String> mTexts){
        // Looked up on every call; the first call, from initView, is what makes mFlowViewGroup
        // usable by the other listeners.
        mFlowViewGroup = (FlowViewGroup) findViewById(R.id.flowlayout);
        LogUtil.showLog("aiya","serchhistory: "+  mFlowViewGroup.getChildCount() );
        for (int i = 0, len = mTexts.size(); i < len; i++) {
            final TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flow, mFlowViewGroup, false);
            tv.setText(mTexts.get(i));
            num=i;
            // The chip's position in the list when it is created; the click handler treats the
            // flow view's child at that index as this chip.
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting a chip turns it black and disables it, then greys and re-enables
                    // every other child, so only the last chip tapped stays disabled.
                    tv.setTextColor(getResources().getColor(R.color.black));
                    ToastUtil.showToast("选中");
                    mFlowViewGroup.getChildAt(finalI).setEnabled(false);
                    for (int j=0;j<mFlowViewGroup.getChildCount();j++){
                        if (j!= finalI){
                            TextView childAt = (TextView) mFlowViewGroup.getChildAt(j);
                            childAt.setTextColor(getResources().getColor(R.color.color_aeaeaf));
                            mFlowViewGroup.getChildAt(j).setEnabled(true);
                        }
                    }
                }
            });
            mFlowViewGroup.addView(tv);
        }
    }

}
