package com.fenvidor.erhrth.phoneban.fragment;

/**
 * A stateless listener that only dismisses the dialog, shared by every cancel button.
 */
final class DismissClickListener implements com.qmuiteam.qmui.widget.dialog.c.b {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void a(com.qmuiteam.qmui.widget.dialog.b dialog, int index) { dialog.dismiss(); }

}
