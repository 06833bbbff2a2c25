/*
 * Preview launch target; Companion.start packs title and path extras, which DocumentsTest expects
 * to be the file name and its full path.
 */
package com.fenvidor.erhrth.phoneban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class TbsPrewActivity extends Activity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context, String title, String path) {
            context.startActivity(new Intent(context, TbsPrewActivity.class).putExtra("title", title).putExtra("path", path));
        }
    }
}
