/*
 * Shows a one-column list of the first four hot video entries plus five shortcut views that each
 * open MoreActivity with a fixed category title. Tapping a list row stores its DataModel in
 * selectedModel and calls requestPendingAction. runPendingAction then starts SimplePlayer with
 * that model's title and rawUrl, so it depends on a row having been tapped first.
 */
package com.fenvidor.erhrth.phoneban.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvidor.erhrth.phoneban.R;
import com.fenvidor.erhrth.phoneban.activity.MoreActivity;
import com.fenvidor.erhrth.phoneban.activity.SimplePlayer;
import com.fenvidor.erhrth.phoneban.adapter.DataModelAdapter;
import com.fenvidor.erhrth.phoneban.base.BaseFragment;
import com.fenvidor.erhrth.phoneban.entity.DataModel;
import com.fenvidor.erhrth.phoneban.util.SpaceItemDecoration;


import java.util.List;

public class Mian3Fragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private DataModelAdapter adapter;
    private DataModel selectedModel;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("视频");
        adapter = new DataModelAdapter();
        // subList(0, 4) throws IndexOutOfBoundsException if getHot returns fewer than four
        // entries, and the result is a view over that list rather than a separate copy.
        List<DataModel> list1 = DataModel.getHot().subList(0, 4);
        adapter.setList(list1);

        // A grid with span count 1 lays the rows out as a single vertical column.
        list.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Both spacing values are 10dp converted to pixels for the current screen density.
        list.addItemDecoration(new SpaceItemDecoration(1, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 10)));
        list.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // Reads from the field adapter, which is the same instance as adapter1, so position
        // indexes the four-item list.
        selectedModel = adapter.getItem(position);
        requestPendingAction();
    }


    @Override
    protected void runPendingAction() {
        SimplePlayer.Companion.start(getContext(), selectedModel.title, selectedModel.rawUrl);
    }

    @Override
    protected void onVisible() {

    }

    /**
     * Each id maps to one category title; a click from any other view falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.iv_banner, R.id.btn_base, R.id.btn_jingxuan, R.id.btn_shiyong, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_banner:
                MoreActivity.start(getContext(), "精彩视频");
                break;
            case R.id.btn_base:
                MoreActivity.start(getContext(), "基础入门");
                break;
            case R.id.btn_jingxuan:
                MoreActivity.start(getContext(), "精选教学");
                break;
            case R.id.btn_shiyong:
                MoreActivity.start(getContext(), "实用操作");
                break;
            case R.id.tv_more:
                MoreActivity.start(getContext(), "热门教程");
                break;
        }
    }
}
