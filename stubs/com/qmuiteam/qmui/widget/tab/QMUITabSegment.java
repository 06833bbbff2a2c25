package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for QMUI's tab segment: a row of text tabs; tapping one shows that page of the bound
 * ViewPager, and the pager's page marks its tab selected.
 */
public class QMUITabSegment extends LinearLayout {

    private final List<QMUITab> tabs = new ArrayList<>();
    private ViewPager pager;

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUITabBuilder H() {
        return new QMUITabBuilder();
    }

    public void p(QMUITab tab) {
        tabs.add(tab);
    }

    public void B() {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView view = new TextView(getContext());
            view.setText(tabs.get(i).text);
            view.setGravity(Gravity.CENTER);
            final int index = i;
            view.setOnClickListener(v -> select(index));
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    public void N(ViewPager pager, boolean useAdapterTitle) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            QMUITab tab = tabs.get(i);
            int look = i == index ? 1 : 0;
            TextView view = (TextView) getChildAt(i);
            view.setTypeface(tab.typefaces[look]);
            view.setTextColor(tab.colors[look]);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, tab.sizes[look]);
        }
        if (pager != null && pager.getCurrentItem() != index) {
            pager.setCurrentItem(index, false);
        }
    }
}
