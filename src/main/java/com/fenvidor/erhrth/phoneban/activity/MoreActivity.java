/*
 * Launched with a title extra; MainActivityTest reads that extra to check which category opened
 * it.
 */
package com.fenvidor.erhrth.phoneban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MoreActivity extends Activity {

    public static void start(Context context, String title) {
        context.startActivity(new Intent(context, MoreActivity.class).putExtra("title", title));
    }
}
