package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import g.d.a.n.h_2;

/**
 * Stand-in for QMUI's list popup on a platform ListPopupWindow; its looks are taken, not drawn.
 */
public class c {

    private final ListPopupWindow window;

    c(Context context, int width, ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        window = new ListPopupWindow(context);
        window.setWidth(width);
        window.setAdapter(adapter);
        window.setOnItemClickListener(listener);
        window.setModal(true);
    }

    public c D(int animStyle) {
        return this;
    }

    public c J(int direction) {
        return this;
    }

    public c I(int radius) {
        return this;
    }

    public c j(h_2 skinManager) {
        return this;
    }

    public c N(boolean shadow) {
        return this;
    }

    public c R(View anchor) {
        window.setAnchorView(anchor);
        window.show();
        return this;
    }

    public void b() {
        window.dismiss();
    }
}
