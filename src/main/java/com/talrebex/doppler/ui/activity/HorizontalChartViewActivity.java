/*
 * A demo screen: each press of the start button builds a HorizontalChartView from fixed sample
 * arrays and appends it to the column layout, so repeated presses add more charts.
 */
package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.view.HorizontalChartView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalChartViewActivity extends BaseActivity {
    private Button button;
    private LinearLayout column;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_horzontaichart;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        button = findViewById(R.id.start);
        column = findViewById(R.id.column);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                barChart();
            }
        });

    }

    /**
     * Sample values: six scale labels and six data values, seven date labels and seven context
     * strings, and three colour resources.
     */
    private void barChart() {
        String[] scaleLabels = {"0", "20", "40", "60", "80", "100"};
        String[] dates = {" ", "周一", "周二", "周三", "周四", "周五", "周六"};
        String[] context = {"新闻1", "新闻2", "新闻3", "新闻4", "新闻5", "新闻6", "新闻三个如果三个第三个十多个萨尔桑撒个傻瓜桑阿三哥撒三个桑桑啥的感觉赛欧规划赛规划撒公司还是个"};
        int[] data = {12, 32, 69, 75, 89, 98};
        List<Integer> colorRes = new ArrayList<Integer>();
        colorRes.add(R.color.colorAccent);
        colorRes.add(R.color.colorPrimary);
        colorRes.add(R.color.color_ff9c00);

        // addView appends, so each click adds another chart after the earlier ones.
        column.addView(new HorizontalChartView(this, scaleLabels, dates, colorRes, data, context));


    }
}
