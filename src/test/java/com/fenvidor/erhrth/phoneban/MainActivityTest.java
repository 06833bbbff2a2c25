/*
 * Robolectric checks that each bottom tab shows its screen, and that taps on the video and mine
 * tabs launch the right activities with the right extras.
 */
package com.fenvidor.erhrth.phoneban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.erhrth.phoneban.entity.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    private View open(String tab) throws Exception {
        activity = Screen.start().get();
        View root = activity.getWindow().getDecorView();
        Screen.tap(root, tab);
        return root;
    }

    /**
     * Consumes the next started intent and asserts its class within the activity package; if
     * nothing started, getComponent fails with a NullPointerException.
     */
    private Intent started(String activityName) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fenvidor.erhrth.phoneban.activity." + activityName, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachTabShowsItsScreen() throws Exception {
        View root = open("文档");
        assertTrue(Screen.texts(root).containsAll(List.of("文档查看", "全部", "文档", "表格", "PPT", "PDF")));
        Screen.tap(root, "视频");
        assertTrue(Screen.texts(root).containsAll(List.of("基础入门", "精选教学", "实用操作")));
        Screen.tap(root, "我的");
        assertTrue(Screen.texts(root).containsAll(List.of("意见反馈", "用户协议", "隐私政策")));
        Screen.tap(root, "首页");
        // With no saved documents, the home tab shows only its title and the four tab labels.
        assertEquals(List.of("首页", "首页", "文档", "视频", "我的"), Screen.texts(root));
    }

    @Test
    public void videosPlayAndCategoriesOpenTheirLists() throws Exception {
        View root = open("视频");
        // The video list holds four entries.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        DataModel second = DataModel.getHot().get(1);
        // Tapping the second hot title starts the player with that entry's title and raw URL.
        Screen.tap(root, second.title);
        Intent intent = started("SimplePlayer");
        assertEquals(second.title, intent.getStringExtra("title"));
        assertEquals(second.rawUrl, intent.getStringExtra("url"));
        for (String button : new String[]{"精彩视频", "基础入门", "精选教学", "实用操作", "更多"}) {
            Screen.tap(root, button);
            // Each category button opens the list screen under its own label, except 更多, which
            // opens it as 热门教程.
            assertEquals(button.equals("更多") ? "热门教程" : button, started("MoreActivity").getStringExtra("title"));
        }
    }

    @Test
    public void mineEntriesOpenFeedbackAndPrivacy() throws Exception {
        open("我的");
        activity.findViewById(R.id.ivFeedback).performClick();
        // Only the launched class is checked here, no extras.
        started("FeedbackActivity");
        activity.findViewById(R.id.ivPrivacyType1).performClick();
        // The two privacy entries pass types 1 and 0.
        assertEquals(1, started("PrivacyActivity").getIntExtra("type", -1));
        activity.findViewById(R.id.ivPrivacyType0).performClick();
        assertEquals(0, started("PrivacyActivity").getIntExtra("type", -1));
    }
}
