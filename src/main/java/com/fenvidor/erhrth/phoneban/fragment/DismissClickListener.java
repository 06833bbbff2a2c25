package com.fenvidor.erhrth.phoneban.fragment;

/**
 * A stateless listener that only dismisses the dialog, shared by every cancel button.
 */
final class DismissClickListener implements com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) { dialog.dismiss(); }

}
