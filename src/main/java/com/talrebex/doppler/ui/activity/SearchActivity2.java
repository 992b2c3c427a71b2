package com.talrebex.doppler.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talrebex.doppler.R;
import com.talrebex.doppler.application.MyApplication;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 搜索: the word typed in the search box (the shared element "share") is searched in every media
 * type on SearchresultActivity.
 */
public class SearchActivity2 extends BaseActivity {
    private EditText word;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        word = findViewById(R.id.search_word);
        findViewById(R.id.search_go).setOnClickListener(this);
        findViewById(R.id.search_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search_go:
                String wd = word.getText().toString().trim();
                if (wd.isEmpty()) {
                    ToastUtil.showToast("请输入搜索内容");
                    return;
                }
                Intent intent = new Intent(this, SearchresultActivity.class);
                intent.putExtra("companyCode", (String) MyApplication.getInstance().getUserByObj("companycode", ""));
                intent.putExtra("searchType", (Serializable) new ArrayList<>(Arrays.asList("", "1", "2", "3", "4")));
                intent.putExtra("wd", wd);
                startActivity(intent);
                break;
            case R.id.search_cancel:
                finish();
                break;
        }
    }
}
