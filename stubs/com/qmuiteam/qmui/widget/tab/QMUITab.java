package com.qmuiteam.qmui.widget.tab;

import android.graphics.Typeface;

/**
 * Stand-in for QMUI's tab: a text with its normal and selected looks.
 */
public class QMUITab {

    final String text;
    final Typeface[] typefaces;
    final int[] colors;
    final int[] sizes;

    QMUITab(String text, Typeface[] typefaces, int[] colors, int[] sizes) {
        this.text = text;
        this.typefaces = typefaces;
        this.colors = colors;
        this.sizes = sizes;
    }
}
