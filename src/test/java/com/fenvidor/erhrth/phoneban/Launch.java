/*
 * Smoke run that visits each tab and prints its texts.
 */
package com.fenvidor.erhrth.phoneban;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity, opens each tab in turn and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        View root = Screen.start().get().getWindow().getDecorView();
        for (String tab : new String[]{"首页", "文档", "视频", "我的"}) {
            Screen.tap(root, tab);
            // The documents tab loads in the background, so printing waits until its loading
            // message is gone and the scan's results show.
            Screen.waitFor(() -> !Screen.texts(root).contains("正在加载文档，请稍等..."));
            System.out.println("[" + tab + "] " + String.join(" | ", Screen.texts(root)));
        }
    }
}
