package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Stand-in for QMUI's popup factory.
 */
public final class d_2 {

    public static c a(Context context, int width, int maxHeight, ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        return new c(context, width, adapter, listener);
    }
}
