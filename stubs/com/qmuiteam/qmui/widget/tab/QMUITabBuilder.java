package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Stand-in for QMUI's tab builder. Each look is a pair: normal, selected; icon settings are unused.
 */
public class QMUITabBuilder {

    private String text;
    private Typeface[] typefaces;
    private int[] colors;
    private int[] sizes;

    public QMUITabBuilder k(Typeface normal, Typeface selected) {
        typefaces = new Typeface[]{normal, selected};
        return this;
    }

    public QMUITabBuilder h(float iconScale) {
        return this;
    }

    public QMUITabBuilder b(int normal, int selected) {
        colors = new int[]{normal, selected};
        return this;
    }

    public QMUITabBuilder j(int normal, int selected) {
        sizes = new int[]{normal, selected};
        return this;
    }

    public QMUITabBuilder c(boolean dynamicIconColor) {
        return this;
    }

    public QMUITabBuilder i(String text) {
        this.text = text;
        return this;
    }

    public QMUITabBuilder l(boolean iconPosition) {
        return this;
    }

    public QMUITab a(Context context) {
        return new QMUITab(text, typefaces, colors, sizes);
    }
}
