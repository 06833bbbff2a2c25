/*
 * Launch target whose static Companion start method passes an int type extra; MainActivityTest
 * expects 1 and 0 from the two privacy entries.
 */
package com.fenvidor.erhrth.phoneban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PrivacyActivity extends Activity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context, int type) {
            context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
        }
    }
}
