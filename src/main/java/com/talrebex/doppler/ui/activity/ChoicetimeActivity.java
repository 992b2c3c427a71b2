/*
 * Lets the user pick a start and end time and returns them to the caller as "time1" and "time2"
 * strings with result code 1. The radio buttons rbt1 and rbt2 hold the start and end text; the
 * embedded wheel picker writes into whichever one is checked, and rb1 to rb3 fill both with preset
 * ranges. The "type" extra sets whether the hour and minute wheels appear and which default range
 * is shown. It must be read before the picker is built, because the wheel flags are fixed at build
 * time. Back closes without a result for "nian" and returns a default range otherwise.
 */
package com.talrebex.doppler.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.StringsUtils;

import java.util.Calendar;
import java.util.Date;

public class ChoicetimeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    private RadioGroup rgp;
    private RadioGroup rgp2;
    private RadioButton rbt1;
    private RadioButton rbt2;
    private RadioButton rbtseven;
    private ImageView back;
    private TextView sure;
    private String type;
    /**
     * Flags for the hour, minute and second wheels; showHour also picks between date-and-time and
     * date-only text in the listeners.
     */
    private Boolean showHour = true;
    private Boolean showMinute = true;
    private Boolean showSecond = true;

    private TimePickerView pvCustomTime;
    private FrameLayout mFrameLayout;




    @Override
    protected void initView(Bundle savedInstanceState) {

        rbt1 = findViewById(R.id.rbt1);
        rbt2 = findViewById(R.id.rbt2);
        rbtseven = findViewById(R.id.rb2);


        Intent intent = getIntent();
        // A "data" bundle extra is required; without it bundle is null and getString throws.
        Bundle bundle = intent.getBundleExtra("data");
        type = bundle.getString("type");




        // min1 and min2 differ only in which button starts checked, and both hide seconds. nian
        // hides every time wheel and uses dotted date-only text. Any other type keeps all three
        // flags true and leaves the button text from the layout.
        if ("min1".equals(type)) {
            showHour = true;
            showMinute = true;
            showSecond = false;
            rbt1.setChecked(true);
            rbt2.setText(StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
            rbt1.setText(StringsUtils.getoldDate(6, "yyyy-MM-dd HH:mm"));
        } else if ("min2".equals(type)) {
            showHour = true;
            showMinute = true;
            showSecond = false;
            rbt2.setChecked(true);
            rbt2.setText(StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
            rbt1.setText(StringsUtils.getoldDate(6, "yyyy-MM-dd HH:mm"));
        }else if ("nian".equals(type)) {
            showHour = false;
            showMinute = false;
            showSecond = false;
            rbt2.setText(StringsUtils.getnowDate("yyyy.MM.dd"));
            rbt1.setText(StringsUtils.getoldDate(2, "yyyy.MM.dd"));
        }




        sure = (TextView) findViewById(R.id.sure);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        sure.setOnClickListener(this);
        rgp2 = (RadioGroup) findViewById(R.id.rgp2);
        rgp2.setOnCheckedChangeListener(this);
        rgp = findViewById(R.id.rgp);

        mFrameLayout = (FrameLayout) findViewById(R.id.choicetime);
        // Must come after the flag settings above, since the builder reads their values when the
        // picker is built.
        initCustomTimePicker();
        pvCustomTime.show(getLayoutView(),false);
    }

    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument is one less than the calendar
        // month; the two bounds limit how far the wheels can scroll.
        startDate.set(2014, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 1, 28);

        // Confirming in the picker does nothing, so values leave the screen only through the sure
        // button. Year, month and day wheels are always on; the last three follow showHour,
        // showMinute and showSecond, with labels and x offsets in that order.
        // setKeyBackCancelable(false) stops the back key from dismissing the picker, which leaves
        // the key to onKeyDown.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {}
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        LogUtil.showLog("pvTime2", "onTimeSelectChanged2");

                        // Only the checked button follows the wheels; if neither is checked,
                        // scrolling changes no text.
                        if (rbt1.isChecked()) {
                            if (showHour) {
                                rbt1.setText(StringsUtils.getTime(date));
                            } else {
                                rbt1.setText(StringsUtils.getTime2(date));
                            }
                        } else if(rbt2.isChecked()) {
                            if (showHour) {
                                rbt2.setText(StringsUtils.getTime(date));
                            } else {
                                rbt2.setText(StringsUtils.getTime2(date));
                            }
                        }

                    }
                })
                .setCancelText("Cancel")//取消按钮文字
                .setSubmitText("Sure")//确认按钮文字
                .setContentTextSize(17)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("Title")//标题文字
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setTextColorCenter(getResources().getColor(R.color.color_346bc5))//设置选中项的颜色
                .setDividerColor(getResources().getColor(R.color.black))//设置分割线的颜色
                .setLineSpacingMultiplier((float) (2.7))
                .setTitleBgColor(Color.DKGRAY)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setType(new boolean[]{true, true, true, showHour, showMinute, showSecond})
                .setLabel("年","月","日","时","分","秒")
                .setTextXOffset(60,40,40,-40,-40,-40)
                .isCenterLabel(false) //是否只显示中间的label
                .setDecorView(mFrameLayout)
                .build()

                .setKeyBackCancelable(false);

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each preset clears rgp's selection, sets rbt2 to now and rbt1 from getoldDate with 2, 6
        // or 29. It uses the date-and-time format when showHour is set and the dotted date-only
        // format otherwise.
        switch (checkedId) {
            case R.id.rb1:
                rgp.clearCheck();
                if (showHour) {
                    rbt2.setText(StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
                    rbt1.setText(StringsUtils.getoldDate(2, "yyyy-MM-dd HH:mm"));
                } else {
                    rbt2.setText(StringsUtils.getnowDate("yyyy.MM.dd"));
                    rbt1.setText(StringsUtils.getoldDate(2, "yyyy.MM.dd"));
                }
                break;
            case R.id.rb2:
                rgp.clearCheck();
                if (showHour) {
                    rbt2.setText(StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
                    rbt1.setText(StringsUtils.getoldDate(6, "yyyy-MM-dd HH:mm"));
                } else {
                    rbt2.setText(StringsUtils.getnowDate("yyyy.MM.dd"));
                    rbt1.setText(StringsUtils.getoldDate(6, "yyyy.MM.dd"));
                }
                break;
            case R.id.rb3:
                rgp.clearCheck();

                if (showHour) {
                    rbt2.setText(StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
                    rbt1.setText(StringsUtils.getoldDate(29, "yyyy-MM-dd HH:mm"));
                } else {
                    rbt2.setText(StringsUtils.getnowDate("yyyy.MM.dd"));
                    rbt1.setText(StringsUtils.getoldDate(29, "yyyy.MM.dd"));
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:

                // For nian the screen closes without setting a result. Otherwise it returns a
                // fixed default range built with getoldDate(2), whatever the buttons show.
                if ("nian".equals(type)) {
                    finish();
                } else {
                    Intent intent = new Intent();

                    String time1 = StringsUtils.getoldDate(2, "yyyy-MM-dd HH:mm");
                    String time2 = StringsUtils.getnowDate("yyyy-MM-dd HH:mm");
                    intent.putExtra("time1", time1);
                    intent.putExtra("time2", time2);
                    setResult(1, intent);
                    finish();
                }
                break;
            case R.id.sure:
                Intent intent2 = new Intent();
                // Returns the buttons' text exactly as shown, so the format is whichever one the
                // listener, a preset or initView wrote last.
                intent2.putExtra("time1", rbt1.getText().toString());
                intent2.putExtra("time2", rbt2.getText().toString());
                setResult(1, intent2);
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key the same way as the back button; returning true consumes
        // it, and every other key returns false without reaching the superclass.
        if(keyCode==KeyEvent.KEYCODE_BACK){

            if ("nian".equals(type)) {
                finish();
            } else {
                Intent intent = new Intent();

                String time1 = StringsUtils.getoldDate(2, "yyyy-MM-dd HH:mm");
                String time2 = StringsUtils.getnowDate("yyyy-MM-dd HH:mm");
                intent.putExtra("time1", time1);
                intent.putExtra("time2", time2);
                setResult(1, intent);
                finish();
            }
            return true;
        }
        return false;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_choicetime;
    }
}
