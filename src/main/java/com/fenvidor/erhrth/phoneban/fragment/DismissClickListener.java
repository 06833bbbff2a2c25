/*
 * Stateless dialog action listener whose onClick just dismisses the dialog; it is shared through
 * the single static instance field.
 */
package com.fenvidor.erhrth.phoneban.fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissClickListener implements QMUIDialogAction.ActionListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) { dialog.dismiss(); }

}
