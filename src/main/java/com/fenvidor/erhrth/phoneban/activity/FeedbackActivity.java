/*
 * Empty activity that serves only as the launch target for the feedback entry.
 */
package com.fenvidor.erhrth.phoneban.activity;

import android.app.Activity;

public class FeedbackActivity extends Activity {
}
