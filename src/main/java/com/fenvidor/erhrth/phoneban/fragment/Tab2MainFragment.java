/*
 * Builds the document browser screen: a five-tab segment tied to a non-swipeable pager of five
 * Tab2SubFrament pages, one per file-type filter. initViews sets up the tabs, then the pages, then
 * requests MANAGE_EXTERNAL_STORAGE. When the grant covers every requested permission, it posts a
 * PermissionGrantedEvent on the default EventBus, which the pages subscribe to so they can start
 * scanning. Tabs and pages are matched by index, so the order of the addTab calls must follow the
 * order of the fragments.
 */
package com.fenvidor.erhrth.phoneban.fragment;

import android.graphics.Color;
import android.graphics.Typeface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.fenvidor.erhrth.phoneban.R;
import com.fenvidor.erhrth.phoneban.base.BaseFragment;
import com.fenvidor.erhrth.phoneban.base.PermissionGrantedEvent;
import com.fenvidor.erhrth.phoneban.core.RootFragment;

import lib.permissions.core.OnPermissionCallback;
import lib.permissions.core.PermissionRequester;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class Tab2MainFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager pager;

    /**
     * Holds the page fragments in tab order; the pager adapter reads from it by position.
     */
    private ArrayList<RootFragment> fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab2_main;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("文档查看");
        initTabs();
        initPager();
        // Only onGranted is handled, so a denial posts nothing; pages that already hold the
        // permission start loading on their own.
        PermissionRequester r = PermissionRequester.with(requireContext());
        r.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        r.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if(all){
                    EventBus.getDefault().post(new PermissionGrantedEvent());
                }
            }
        });
    }

    private void initTabs() {

        // One builder is reused: the shared style is set once and each build() takes the current
        // text, so the five tabs differ only in their labels.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0F);
        int normalColor = Color.parseColor("#999999");
        int selectColor = Color.parseColor("#000000");
        builder.setColor(normalColor, selectColor);
        // The same size is used for the normal and selected states, so switching tabs changes only
        // the colour, from grey to black.
        int textSize = QMUIDisplayHelper.sp2px(getContext(), 16);
        builder.setTextSize(textSize, textSize);
        builder.setDynamicChangeIconColor(false);
        builder.setText("全部");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab1 = builder.build(getContext());

        builder.setText("文档");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(getContext());

        builder.setText("表格");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(getContext());

        builder.setText("PPT");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab4 = builder.build(getContext());


        builder.setText("PDF");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab5 = builder.build(getContext());


        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        tabSegment.addTab(tab5);

        // Needed after the addTab calls so the segment lays out and draws the added tabs.
        tabSegment.notifyDataChanged();

    }

    private void initPager() {

        fragments = new ArrayList<>();
        fragments.add(Tab2SubFrament.newInstance(Tab2SubFrament.TYPE_ALL));
        fragments.add(Tab2SubFrament.newInstance(Tab2SubFrament.TYPE_DOC));
        fragments.add(Tab2SubFrament.newInstance(Tab2SubFrament.TYPE_XLS));
        fragments.add(Tab2SubFrament.newInstance(Tab2SubFrament.TYPE_PPT));
        fragments.add(Tab2SubFrament.newInstance(Tab2SubFrament.TYPE_PDF));


        // With swiping off, pages change only through tab selection.
        pager.setSwipeable(false);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), fragments));

        // false keeps the tabs built above instead of rebuilding them from adapter page titles,
        // which MainPagerAdapter does not supply.
        tabSegment.setupWithViewPager(pager, false);
    }

    /**
     * Serves the prebuilt fragment list; getItem returns the instance at a position, such as index
     * 2 for the spreadsheet filter.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        private List<RootFragment> items;
        public MainPagerAdapter(FragmentManager fm, List<RootFragment> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position);
        }

    }
}
