package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for QMUI's dialogs on a platform Dialog: a title, the builder's content (a message
 * (d_2), a menu (c) or a text field), and a row of actions, which close it only when their
 * listener does.
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
    }

    public static class Builder {
        final Context context;
        final LinearLayout layout;
        private final LinearLayout actions;
        QMUIDialog dialog;

        Builder(Context context) {
            this.context = context;
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            actions = new LinearLayout(context);
        }

        TextView text(CharSequence text) {
            TextView view = new TextView(context);
            view.setText(text);
            return view;
        }

        public void t(String title) {
            layout.addView(text(title), 0);
        }

        public void c(String text, QMUIDialogAction.ActionListener listener) {
            Button button = new Button(context);
            button.setText(text);
            final int index = actions.getChildCount();
            button.setOnClickListener(v -> listener.a(dialog, index));
            actions.addView(button);
        }

        public QMUIDialog u() {
            dialog = new QMUIDialog(context);
            layout.addView(actions);
            dialog.setContentView(layout);
            dialog.show();
            return dialog;
        }
    }

    public static class d_2 extends Builder {
        public d_2(Context context) {
            super(context);
        }

        public void A(CharSequence message) {
            layout.addView(text(message));
        }
    }

    public static class c extends Builder {
        public c(Context context) {
            super(context);
        }

        public void C(String[] items, DialogInterface.OnClickListener listener) {
            for (int i = 0; i < items.length; i++) {
                TextView view = text(items[i]);
                view.setPadding(32, 24, 32, 24);
                final int index = i;
                view.setOnClickListener(v -> listener.onClick(dialog, index));
                layout.addView(view);
            }
        }
    }

    public static class EditTextDialogBuilder extends Builder {
        private final EditText editText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            editText = new EditText(context);
            layout.addView(editText);
        }

        public void E(String hint) {
            editText.setHint(hint);
        }

        public void D(int inputType) {
            editText.setInputType(inputType);
        }

        public EditText C() {
            return editText;
        }
    }
}
