package org.jetbrains.anko.d;

import android.content.Context;
import android.content.Intent;

import i.i_2;

/**
 * Stand-in for anko's startActivity: starts the activity with each pair as an extra.
 */
public final class a {

    public static void c(Context context, Class<?> activity, i_2... params) {
        Intent intent = new Intent(context, activity);
        for (i_2 param : params) {
            intent.putExtra(param.first, param.second);
        }
        context.startActivity(intent);
    }
}
