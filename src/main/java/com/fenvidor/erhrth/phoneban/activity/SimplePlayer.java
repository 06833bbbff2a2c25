/*
 * Player launch target; Companion.start packs the title and url extras, which MainActivityTest
 * compares against the tapped DataModel's title and rawUrl.
 */
package com.fenvidor.erhrth.phoneban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class SimplePlayer extends Activity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context, String title, String url) {
            context.startActivity(new Intent(context, SimplePlayer.class).putExtra("title", title).putExtra("url", url));
        }
    }
}
