package com.qmuiteam.qmui.widget.dialog;

/**
 * Stand-in for QMUI's dialog action: only its click listener.
 */
public class QMUIDialogAction {

    public interface ActionListener {
        void a(QMUIDialog dialog, int index);
    }
}
