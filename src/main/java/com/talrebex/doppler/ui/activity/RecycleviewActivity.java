/*
 * Builds ten sample models in two groups and shows them in a RecyclerView through a multi-type
 * adapter. setrecycleview fills list, groups it by getA into a map, builds a header-plus-rows list
 * datas03 that is only logged, then builds datas02 from index patterns and hands that to
 * MyAdapter. The static postion2 holds the first index whose a is 2 and is shared with the static
 * adapter, so convert can hide one row's picture. setrecycleview dereferences recyclerView, so the
 * field must already be bound when initView runs.
 */
package com.talrebex.doppler.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrebex.doppler.R;
import com.talrebex.doppler.base.BaseActivity;
import com.talrebex.doppler.bean.MyMultipleItem;
import com.talrebex.doppler.utils.LogUtil;
import com.talrebex.doppler.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class RecycleviewActivity extends BaseActivity {
    /**
     * Filled by RecycleviewActivity_ViewBinding and null until that binding runs.
     */
    RecyclerView recyclerView;
    EditText editText;
    private MyAdapter myadapter;
    private List<MyMultipleItem> datas02;
    private List<MyMultipleItem> datas03;
    /**
     * Static because MyAdapter is a static nested class and cannot read instance fields; holds the
     * first index in list whose a is 2, or -1 if there is none.
     */
    private static int postion2;
    /**
     * The a value of each model in list, in the same order, so indexOf turns a group key into the
     * index of that group's first model.
     */
    List<Integer> list2 = new ArrayList<>();
    /**
     * The ten sample models; NORMAL rows of datas02 take their model from here by the same loop
     * index.
     */
    private List<Model> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.recycleview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setrecycleview();
        Timer timer = new Timer();
    }

    private void setrecycleview() {
        // Models 0 to 4 get a = 1 and models 5 to 9 get a = 2, so list holds exactly two groups of
        // five.
        for (int i = 0; i < 5; i++) {
            Model model = new Model();
            model.setTitle("我是第" + i + "条");
            model.setA(1);
            list.add(model);
        }
        for (int i = 0; i < 5; i++) {
            Model model = new Model();
            model.setTitle("我是第" + (i + 5) + "条");
            model.setA(2);
            list.add(model);
        }

        /**
         * 把同一组数据组成集合，一个list为一个组数据，按组分别放入map里边
         */
        Map<Integer, ArrayList<Model>> map = new HashMap<>();
        // The first model with a new key starts a fresh list, and later models are appended to the
        // stored one; the re-put stores the same list again. The result is {1: models 0-4, 2:
        // models 5-9}, with list order kept inside each group.
        ArrayList<Model> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (map.get(list.get(i).getA()) == null) {
                list1 = new ArrayList<>();
                list1.add(list.get(i));
                map.put(list.get(i).getA(), list1);
            } else {
                list1 = map.get(list.get(i).getA());
                list1.add(list.get(i));
                map.put(list.get(i).getA(), list1);
            }
        }

        // For each group present, one FIRST_TYPE header carrying a new Model is added, then every
        // member as NORMAL_TYPE; flag puts the header only before the first member. Here that
        // gives 1 + 5 + 1 + 5 = 12 entries.
        datas03 = new ArrayList<>();
        boolean hasGroup1;
        if (map.get(1) != null) {
            hasGroup1 = true;
            boolean flag = false;
            for (int i = 0; i < map.get(1).size(); i++) {
                if (!flag) {
                    datas03.add(new MyMultipleItem(MyMultipleItem.FIRST_TYPE, new Model(5,"哈哈1")));
                    datas03.add(new MyMultipleItem(MyMultipleItem.NORMAL_TYPE, map.get(1).get(i)));
                    flag = true;
                } else {
                    datas03.add(new MyMultipleItem(MyMultipleItem.NORMAL_TYPE, map.get(1).get(i)));
                }
            }
        }else {
            hasGroup1=false;
        }

        boolean hasGroup2;
        if (map.get(2) != null) {
            hasGroup2 = true;
            boolean flag = false;
            for (int i = 0; i < map.get(2).size(); i++) {
                if (!flag) {
                    datas03.add(new MyMultipleItem(MyMultipleItem.FIRST_TYPE, new Model(3,"哈哈2")));
                    datas03.add(new MyMultipleItem(MyMultipleItem.NORMAL_TYPE, map.get(2).get(i)));
                    flag = true;

                } else {
                    datas03.add(new MyMultipleItem(MyMultipleItem.NORMAL_TYPE, map.get(2).get(i)));
                }
            }
        }else {
            hasGroup2=false;
        }
        for (int i = 0; i < datas03.size(); i++) {
            LogUtil.showLog("datas03", "setrecycleview: a===========" + datas03.get(i).getItemType()+"============title" + datas03.get(i).getData().getTitle());
        }
        LogUtil.showLog("bollean", "setrecycleview: ++++++++++++++ " + "a1---"+hasGroup1+"b1----"+hasGroup2);
        // map.get(1) and map.get(2) are used without null checks; both exist here only because the
        // fill loops above always add both keys.
        ArrayList<Model> milds = map.get(1);
        String title1 = milds.get(0).getTitle();
        ArrayList<Model> milds2 = map.get(2);
        LogUtil.showLog("map", "setrecycleview:============  Value1 = "+title1+"value2="+milds2.get(0).getTitle());
        for (int i = 0; i <milds.size() ; i++) {
            LogUtil.showLog("map1", "setrecycleview: ++++++++++++++ "+"value"+milds.get(i).getTitle() );
        }
        for (int i = 0; i <milds2.size() ; i++) {
            LogUtil.showLog("map2", "setrecycleview: ++++++++++++++ "+"value"+milds2.get(i).getTitle() );
        }


        for (int i = 0; i < list.size(); i++) {
            list2.add(list.get(i).getA());
        }

        // With this data postion1 = 0, postion2 = 5 and postion3 = -1, since no model has a = 3.
        int postion1 = list2.indexOf(1);//某个元素出现的第一个位置
        postion2 = list2.indexOf(2);
        int postion3 = list2.indexOf(3);

        LogUtil.showLog("postion", "po1 " + postion1 + "  po2" + postion2 + "  po3" + postion3);
        datas02 = new ArrayList<>();
        //条目总数为10
        for (int i = 0; i < 10; i++) {
            // The i % 3 test runs first, so 0, 3, 6 and 9 become FIRST_TYPE; 7 fails it and passes
            // i % 7, becoming SECOND_TYPE; 1, 2, 4, 5 and 8 are NORMAL_TYPE with list.get(i).
            // Header rows carry null data, so convert must not call getData on them.
            if (i % 3 == 0) {
                //拿到第一组
                datas02.add(new MyMultipleItem(MyMultipleItem.FIRST_TYPE, null));
            } else if (i % 7 == 0) {
                //拿到第二组
                datas02.add(new MyMultipleItem(MyMultipleItem.SECOND_TYPE, null));
            } else {
                //拿到第三组
                datas02.add(new MyMultipleItem(MyMultipleItem.NORMAL_TYPE, list.get(i)));
            }
        }
        // Vertical list with a divider between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        myadapter = new MyAdapter(datas02);
        for (int i = 0; i < datas02.size(); i++) {
            LogUtil.showLog("data", "data: " + datas02.get(i).getItemType());
        }

        myadapter.openLoadAnimation(4);
        View viewheader = View.inflate(this, R.layout.header, null);
        View viewfooter = View.inflate(this, R.layout.footer, null);
        TextView header_txt = viewheader.findViewById(R.id.header);
        header_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("点击头布局");
            }
        });

        myadapter.setFooterView(viewfooter);
        //给recycleview上了加载更多
        myadapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myadapter.loadMoreEnd();
                    }
                }, 3000);
            }
        }, recyclerView);
        recyclerView.setAdapter(myadapter);
        myadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        //实现条目的多个点击事件----实现条目的图片点击事件
        myadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only R.id.pic and R.id.number are registered for child clicks in convert;
                // position + 1 turns the zero-based adapter position into a one-based count for
                // the toast.
                if (view.getId() == R.id.pic) {
                    ToastUtil.showToast("点击了第" + (position + 1) + "张图片");
                } else if (view.getId() == R.id.number) {
                    ToastUtil.showToast("点击了第" + (position + 1) + "条标题");
                }
            }
        });
    }


    /**
     * adapter多布局的录入
     */
    public static class MyAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {

        /**
         * Each item type is mapped to its own row layout, and the adapter picks the layout from
         * the item's type.
         */
        public MyAdapter(List data) {
            super(data);
            addItemType(MyMultipleItem.FIRST_TYPE, R.layout.recycleviewitemtype1);
            addItemType(MyMultipleItem.SECOND_TYPE, R.layout.recycleviewitemtype2);
            addItemType(MyMultipleItem.NORMAL_TYPE, R.layout.item_recycleview);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMultipleItem item) {
            // FIRST_TYPE and SECOND_TYPE rows only log their layout position; only NORMAL_TYPE
            // rows bind a title, an image and click targets.
            switch (helper.getItemViewType()) {
                case MyMultipleItem.FIRST_TYPE:
                    //当前条目的类型
                    LogUtil.showLog("tag", "FIRST_TYPE===============" + helper.getLayoutPosition());
                    break;
                case MyMultipleItem.SECOND_TYPE:
                    LogUtil.showLog("tag", "SECOND_TYPE===============" + helper.getLayoutPosition());
                    break;
                case MyMultipleItem.NORMAL_TYPE:
                    helper.setText(R.id.number, item.getData().getTitle())
                            .setImageResource(R.id.pic, R.mipmap.ic_launcher)
                            .addOnClickListener(R.id.pic)
                            .addOnClickListener(R.id.number);
                    // postion2 = 5 here, and layout position 5 of datas02 is the NORMAL row built
                    // from list.get(5), so that row's picture is hidden.
                    if (postion2!=-1){
                        if (helper.getLayoutPosition()==postion2){
                            helper.setVisible(R.id.pic,false);
                        }
                    }
                    break;

            }
        }
    }

    /**
     * A title plus the integer group key a used for grouping; the two-argument constructor takes a
     * before title.
     */
    public static class Model {
        private String title;
        private int a;

        public Model() {
        }

        public Model(int a, String title) {
            this.title = title;
            this.a = a;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getA() {
            return a;
        }

        public void setA(int a) {
            this.a = a;
        }
    }
}
