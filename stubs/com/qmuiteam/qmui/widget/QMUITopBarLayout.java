package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for QMUI's title bar: a row with a title and an optional left button, which shows its
 * image and the word 新建, since the placeholder image has none.
 */
public class QMUITopBarLayout extends LinearLayout {

    private final TextView title;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        title.setTextSize(18);
        addView(title);
    }

    public TextView w(String text) {
        title.setText(text);
        return title;
    }

    public Button t(int imageRes, int id) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText("新建");
        button.setCompoundDrawablesWithIntrinsicBounds(imageRes, 0, 0, 0);
        addView(button, 0);
        return button;
    }
}
