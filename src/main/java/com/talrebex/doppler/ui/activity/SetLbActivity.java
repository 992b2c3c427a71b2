/*
 * Lets the user choose between the standard and concise display modes, each previewed in its own
 * two-page ViewPager with two dot indicators. The confirm button is enabled only while the checked
 * mode differs from the stored "set" value. Confirming stores 1 or 2 under "set" and returns
 * result code 2 with the mode's label, which SetActivity displays. The back button closes the
 * screen without a result.
 */
package com.talrebex.doppler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.ui.adapter.FragmentpagerAdapter;
import com.talrebex.doppler.ui.fragment.SetLbFragmentbp;
import com.talrebex.doppler.ui.fragment.SetLbFragmentbs;
import com.talrebex.doppler.ui.fragment.SetLbFragmentjp;
import com.talrebex.doppler.ui.fragment.SetLbFragmentjs;

import java.util.ArrayList;
import java.util.List;

/*
* 标准和简洁模式切换界面*/
public class SetLbActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,ViewPager.OnPageChangeListener {
    private RadioGroup rgp;
    private RadioButton rbt1,rbt2;
    private ImageView cancle;
    private TextView sure;
    private ImageView mv1,mv2,mv3,mv4;//移动的圆点
    private LinearLayout lay1,lay2;
    private ViewPager v1,v2;

    /**
     * Each fragment is created once and placed in exactly one pager's list: the first two belong
     * to vp1 and the last two to vp2.
     */
    private SetLbFragmentbs fragment1=new SetLbFragmentbs();
    private SetLbFragmentbp fragment2=new SetLbFragmentbp();
    private SetLbFragmentjs fragment3=new SetLbFragmentjs();
    private SetLbFragmentjp fragment4=new SetLbFragmentjp();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setlb;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        cancle= (ImageView) findViewById(R.id.back);
        sure= (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        cancle.setOnClickListener(this);
        mv1= (ImageView) findViewById(R.id.imv1);
        mv2= (ImageView) findViewById(R.id.imv2);
        mv3= (ImageView) findViewById(R.id.imv3);
        mv4= (ImageView) findViewById(R.id.imv4);
        lay1= (LinearLayout) findViewById(R.id.lay1);
        lay2= (LinearLayout) findViewById(R.id.lay2);
        rgp= (RadioGroup) findViewById(R.id.rgp);
        rbt1= (RadioButton) findViewById(R.id.rbt1);
        rbt2= (RadioButton) findViewById(R.id.rbt2);
        rgp.setOnCheckedChangeListener(this);
        v1= (ViewPager) findViewById(R.id.vp1);
        v2= (ViewPager) findViewById(R.id.vp2);
        v1.setAdapter(new FragmentpagerAdapter(getSupportFragmentManager(),getFragment()));
        v1.addOnPageChangeListener(this);
        v2.setAdapter(new FragmentpagerAdapter(getSupportFragmentManager(),getFragment2()));
        v2.addOnPageChangeListener(this);

        // Stored value 1 selects the standard layout; any other value selects the concise one. In
        // both cases the confirm button starts disabled, because the preselected mode matches the
        // stored one.
        int lb= (int) MyApplication.getInstance().getUserByObj("set",1);
        if(lb==1){
            sure.setEnabled(false);
            rbt1.setChecked(true);
            rbt2.setChecked(false);
            lay1.setVisibility(View.VISIBLE);
            lay2.setVisibility(View.GONE);
        }else {
            sure.setEnabled(false);
            rbt1.setChecked(false);
            rbt2.setChecked(true);
            lay1.setVisibility(View.GONE);
            lay2.setVisibility(View.VISIBLE);
        }
    }

    private List<Fragment> getFragment(){
        List<Fragment> datas=new ArrayList<>();
        datas.add(fragment1);
        datas.add(fragment2);
        return datas;
    }

    private List<Fragment> getFragment2(){
        List<Fragment> datas=new ArrayList<>();
        datas.add(fragment3);
        datas.add(fragment4);
        return datas;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The confirm button is enabled and coloured only when the newly checked mode differs from
        // the stored one. For example, with 1 stored, checking rbt2 enables it and checking rbt1
        // disables it again.
        switch (checkedId){
            case R.id.rbt1:
                if( (int)MyApplication.getInstance().getUserByObj("set",1)==1){
                    sure.setEnabled(false);
                    sure.setTextColor(getResources().getColor(R.color.color_959595));
                }else {
                    sure.setEnabled(true);
                    sure.setTextColor(getResources().getColor(R.color.color_2c528A));
                }
                lay1.setVisibility(View.VISIBLE);
                lay2.setVisibility(View.GONE);
                break;
            case R.id.rbt2:
                if( (int)MyApplication.getInstance().getUserByObj("set",1)==2){
                    sure.setEnabled(false);
                    sure.setTextColor(getResources().getColor(R.color.color_959595));
                }else {
                    sure.setEnabled(true);
                    sure.setTextColor(getResources().getColor(R.color.color_2c528A));
                }
                lay1.setVisibility(View.GONE);
                lay2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if(lay1.getVisibility()==View.VISIBLE){
            moveTitleIndicator(i+v);
        }else {
            moveTitleIndicator2(i+v);
        }
    }

    /**
     * 移动圆点
     * @param offset
     */
    private void moveTitleIndicator(float offset) {
        // The dots change only when the offset is exactly 0 or 1, meaning a page has fully
        // settled. Fractional offsets during a drag leave them unchanged.
        if (offset==0){
            mv1.setImageResource(R.mipmap.yuan_2);
            mv2.setImageResource(R.mipmap.yuaned_2);
        }else if (offset==1){
            mv1.setImageResource(R.mipmap.yuaned_2);
            mv2.setImageResource(R.mipmap.yuan_2);
        }
    }

    private void moveTitleIndicator2(float offset) {
        if (offset==0){
            mv3.setImageResource(R.mipmap.yuan_2);
            mv4.setImageResource(R.mipmap.yuaned_2);
        }else if (offset==1){
            mv3.setImageResource(R.mipmap.yuaned_2);
            mv4.setImageResource(R.mipmap.yuan_2);
        }
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.sure:
                // The label placed in the result is shown as-is in SetActivity's mode row, so it
                // must match the labels SetActivity uses when it starts.
                String setlb="";
                if(rbt1.isChecked()){
                    MyApplication.getInstance().setUserByObj("set",1);
                    setlb="标准";
                }else {
                    MyApplication.getInstance().setUserByObj("set",2);
                    setlb="简洁";
                }
                Intent i = new Intent();
                i.putExtra("set", setlb);
                // Result code 2 is the code SetActivity reads as a mode change for request code 1.
                setResult(2, i);
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
