/*
 * Lets the user pick the two ends of a time range. The radio buttons rbt1 and rbt2 show the two
 * ends as text, and the preset buttons rb1, rb2 and rb3 fill both from StringsUtils. A wheel
 * picker shown at the bottom of the screen rewrites whichever of rbt1 and rbt2 is checked as its
 * wheels move. initView sets the show flags before it builds the picker, because the picker reads
 * them only once, when it is built. The sure button returns both texts as extras time1 and time2
 * with result code 1, while the back button and back key return values freshly computed from
 * StringsUtils.
 */
package com.talrebex.doppler.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

/**
 * 功    能:时间选择_手动选择
 */

public class ChoicetimeTwoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    private RadioButton rbt1;
    private RadioButton rbt2;
    private RadioButton rbtseven;
    private RadioGroup rgp2;
    private RadioGroup rgp;
    private ImageView back;
    private TextView sure;
    /**
     * Built once by initCustomTimePicker and shown from both onCheckedChanged and onClick.
     */
    private TimePickerView pvCustomTime;
    private FrameLayout mFrameLayout;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choicetime;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        rbt1 = findViewById(R.id.rbt1);
        rbt2 = findViewById(R.id.rbt2);
        // rbtseven holds the view with id rb2, one of the preset buttons handled in
        // onCheckedChanged.
        rbtseven = findViewById(R.id.rb2);
        type = "min1";

        // In the min1 mode, hours and minutes are shown without seconds, rbt2 shows getnowDate and
        // rbt1 shows getoldDate(6, ...), both as yyyy-MM-dd HH:mm.
        if ("min1".equals(type)){
            showHour =true;
            showMinute = true;
            showSecond = false;
            // This check runs before the listeners are attached below and before pvCustomTime
            // exists, so it cannot try to open the picker.
            rbt1.setChecked(true);
            rbt2.setText(StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
            rbt1.setText(StringsUtils.getoldDate(6,"yyyy-MM-dd HH:mm"));
        }else if("min2".equals(type)){
            showHour =true;
            showMinute = true;
            showSecond = false;
            rbt2.setChecked(true);
            rbt2.setText(StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
            rbt1.setText(StringsUtils.getoldDate(6,"yyyy-MM-dd HH:mm"));
        }else if("nian".equals(type)){
            showHour =false;
            showMinute = false;
            showSecond = false;
            rbt2.setText(StringsUtils.getnowDate("yyyy.MM.dd"));
            rbt1.setText(StringsUtils.getoldDate(2,"yyyy.MM.dd"));
        }

        sure = findViewById(R.id.sure);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        sure.setOnClickListener(this);
        rgp2 = findViewById(R.id.rgp2);
        rgp2.setOnCheckedChangeListener(this);
        rgp = findViewById(R.id.rgp);
        rgp.setOnCheckedChangeListener(this);
        rbt1.setOnClickListener(this);
        rbt2.setOnClickListener(this);

        mFrameLayout = findViewById(R.id.choicetime);
        // This must come after the flag assignments above, since setType copies showHour,
        // showMinute and showSecond when the picker is built.
        initCustomTimePicker();
    }

    /**
     * Boxed flags read by the picker's column mask and by the text formatting; their initializers
     * run at construction, so initView's assignments replace them.
     */
    private Boolean showHour = true;
    private Boolean showMinute = true;
    private Boolean showSecond = true;

    private void initCustomTimePicker() {
        // The wheels start at the current time.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month arguments 0 and 1 mean the first and second
        // months of the range limits.
        startDate.set(2014, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 1, 28);
        (pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                LogUtil.showLog("pvTime2","onTimeSelectChanged2");
                // Text goes to the checked button only; after a preset has cleared the group,
                // wheel changes write nothing until rbt1 or rbt2 is selected again.
                if(rbt1.isChecked()){
                    // showHour picks the format: getTime when hours are shown, getTime2 otherwise.
                    if (showHour) {
                        rbt1.setText(StringsUtils.getTime(date));
                    } else {
                        rbt1.setText(StringsUtils.getTime2(date));
                    }
                }else if(rbt2.isChecked()){
                    if (showHour) {
                        rbt2.setText(StringsUtils.getTime(date));
                    } else {
                        rbt2.setText(StringsUtils.getTime2(date));
                    }
                }
            }
        }).setCancelText("Cancel")//取消按钮文字
                .setSubmitText("Sure")//确认按钮文字
                .setContentTextSize(17)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("Title")//标题文字
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setTextColorCenter(getResources().getColor(R.color.color_346bc5)) //设置选中项的颜色
                .setDividerColor(getResources().getColor(R.color.black))
                .setLineSpacingMultiplier(2.7f)
                .setTitleBgColor(Color.DKGRAY)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // Both views come from the custom layout pickerview_custom_time, so the
                        // builder's cancel and submit settings above do not add these listeners.
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel time to the
                                // OnTimeSelectListener before the dialog closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, showHour, showMinute, showSecond})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(60, 40, 40, -40, -40, -40)
                .isCenterLabel(false) //是否显示为居中样式
                .isDialog(true)//是否显示为对话框样式
                .build()).setKeyBackCancelable(false);

        // isDialog(true) makes the picker live in a Dialog; the null checks keep the layout
        // changes from running when there is none.
        Dialog mDialog = pvCustomTime.getDialog();

        if (mDialog != null) {

            // Full width, with no side margins, anchored to the bottom, so the picker spans the
            // screen width at the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both rgp and rgp2 report here; clearCheck dispatches -1, which matches no case and does
        // nothing.
        switch (checkedId){
            case R.id.rbt1:
            case R.id.rbt2:
                // Selecting rbt1 or rbt2 opens the picker; scrolling writes into the checked one.
                pvCustomTime.show(getLayoutView(), false);
                break;
            case R.id.rb1:
                // Clearing rgp before setting the texts means later wheel scrolling cannot
                // overwrite the preset until a range end is selected again.
                rgp.clearCheck();
                if(showHour){
                    rbt2.setText(StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
                    // rb1 uses offset 2; the format follows showHour, as in onTimeSelectChanged.
                    rbt1.setText(StringsUtils.getoldDate(2,"yyyy-MM-dd HH:mm"));
                }else{
                    rbt2.setText(StringsUtils.getnowDate("yyyy.MM.dd"));
                    rbt1.setText(StringsUtils.getoldDate(2,"yyyy.MM.dd"));
                }
                break;
            case R.id.rb2:
                rgp.clearCheck();
                if(showHour){
                    rbt2.setText(StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
                    // rb2 uses offset 6, the same values initView shows at start.
                    rbt1.setText(StringsUtils.getoldDate(6,"yyyy-MM-dd HH:mm"));
                }else{
                    rbt2.setText(StringsUtils.getnowDate("yyyy.MM.dd"));
                    rbt1.setText(StringsUtils.getoldDate(6,"yyyy.MM.dd"));
                }
                break;
            case R.id.rb3:
                rgp.clearCheck();
                if(showHour){
                    rbt2.setText(StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
                    // rb3 uses offset 29.
                    rbt1.setText(StringsUtils.getoldDate(29,"yyyy-MM-dd HH:mm"));
                }else{
                    rbt2.setText(StringsUtils.getnowDate("yyyy.MM.dd"));
                    rbt1.setText(StringsUtils.getoldDate(29,"yyyy.MM.dd"));
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity sees every click first.
        super.onClick(v);
        switch (v.getId()){
            case R.id.rbt1:
            case R.id.rbt2:
                // A tap on the button that is already checked (rbt1 at the start) changes no
                // check, so the tap itself opens the picker too.
                pvCustomTime.show(getLayoutView(), false);
                break;
            case R.id.back:
                // In nian mode the activity closes with no result set.
                if("nian".equals(type)){
                    finish();
                }else{
                    Intent intent = new Intent();
                    // Back discards the shown texts and returns getoldDate(2, ...) and getnowDate
                    // in the minute format.
                    intent.putExtra("time1", StringsUtils.getoldDate(2,"yyyy-MM-dd HH:mm"));
                    intent.putExtra("time2", StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
                    setResult(1,intent);
                    finish();
                }
                break;
            case R.id.sure:
                Intent intent = new Intent();
                // Returns whatever rbt1 and rbt2 display, whether it came from a preset, the
                // picker or initView.
                intent.putExtra("time1", rbt1.getText().toString());
                intent.putExtra("time2", rbt2.getText().toString());
                setResult(1,intent);
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key behaves like the back button and is consumed by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if("nian".equals(type)){
                finish();
            }else{
                Intent intent = new Intent();
                intent.putExtra("time1", StringsUtils.getoldDate(2,"yyyy-MM-dd HH:mm"));
                intent.putExtra("time2", StringsUtils.getnowDate("yyyy-MM-dd HH:mm"));
                setResult(1,intent);
                finish();
            }
            return true;
        }
        // Other keys return false without calling super.onKeyDown.
        return false;
    }
}
