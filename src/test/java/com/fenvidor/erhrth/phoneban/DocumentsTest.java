/*
 * Robolectric checks for the documents tab. Before each test, ten empty files are created in
 * subfolders of external storage; the tab is then opened and each pager page is read through its
 * DocumentAdapter. Pages are child fragments told apart by a type argument, with pager index i
 * holding type i+1. The tests cover which files each page lists, scanning once storage access is
 * granted, and opening, sharing and renaming from a row's menu.
 */
package com.fenvidor.erhrth.phoneban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvidor.erhrth.phoneban.adapter.DocumentAdapter;
import com.fenvidor.erhrth.phoneban.base.PermissionGrantedEvent;
import com.fenvidor.erhrth.phoneban.entity.DocumentModel;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    private final File root = Environment.getExternalStorageDirectory();
    private MainActivity activity;

    @Before
    public void writeFiles() throws Exception {
        // The names include an upper-case duplicate and a .docx, and the assertions below expect
        // neither among the listed titles; top.pdf sits directly in the root.
        for (String name : new String[]{"a/report.doc", "a/REPORT.DOC", "a/report.docx", "b/sheet.xlsx", "b/old.xls",
                "c/deck.pptx", "c/deck2.ppt", "d/x.pdf", "e/note.txt", "top.pdf"}) {
            new File(root, name).getParentFile().mkdirs();
            new File(root, name).createNewFile();
        }
    }

    private void open() throws Exception {
        activity = Screen.start().get();
        Screen.tap(activity.getWindow().getDecorView(), "文档");
        showPage(0);
    }

    private void showPage(int index) throws Exception {
        ((QMUITabSegment) activity.findViewById(R.id.tabs)).selectTab(index);
        Screen.idle();
        assertEquals(index, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // The pager index is one less than the page's type, hence index + 1.
        TextView empty = page(index + 1).findViewById(R.id.empty_view);
        // The scan is done when the empty view is hidden or shows the no-files message; reading
        // earlier could see a partial list.
        Screen.waitFor(() -> empty.getVisibility() == View.GONE || empty.getText().toString().equals("没有相关文件~"));
    }

    private View page(int type) {
        // The documents tab is the second fragment the activity adds, after the home tab shown at
        // start.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("type") == type) return fragment.getView();
        }
        throw new AssertionError("no page " + type);
    }

    private Map<String, String> titles(int type) {
        // Keys are titles, so equal titles in two folders would collapse into one entry.
        Map<String, String> titles = new HashMap<>();
        for (DocumentModel document : ((DocumentAdapter) ((RecyclerView) page(type).findViewById(R.id.list)).getAdapter()).getData()) {
            titles.put(document.getTitle(), document.getFolder());
        }
        return titles;
    }

    private View row(int type, String title) {
        Screen.idle();
        // The title text sits two levels below the clickable row.
        return (View) Screen.find(page(type), title).getParent().getParent();
    }

    private View menu(int type, String title, String option) {
        row(type, title).findViewById(R.id.iv_more).performClick();
        Screen.idle();
        ((View) Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option).getParent()).performClick();
        Screen.idle();
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    }

    private void rename(View dialog, String name) {
        Screen.first(dialog, EditText.class).setText(name);
        Screen.tap(dialog, "确定");
    }

    @Test
    public void eachPageListsTheFilesOfItsTypesWithTheirFolder() throws Exception {
        open();
        // The all-types page lists eight of the ten names, the .txt included.
        assertEquals(Set.of("deck.pptx", "deck2.ppt", "note.txt", "old.xls", "report.doc", "sheet.xlsx", "top.pdf", "x.pdf"), titles(1).keySet());
        assertTrue(Screen.texts(row(1, "report.doc")).contains("a"));
        // top.pdf has no folder, so its value is null.
        assertNull(titles(1).get("top.pdf"));
        // Expected titles for the document, spreadsheet, presentation and PDF pages, which are
        // types 2 to 5.
        List<Set<String>> expected = List.of(Set.of("report.doc"), Set.of("old.xls", "sheet.xlsx"), Set.of("deck.pptx", "deck2.ppt"), Set.of("top.pdf", "x.pdf"));
        for (int i = 0; i < expected.size(); i++) {
            // Pager index i + 1 holds type i + 2.
            showPage(i + 1);
            assertEquals(expected.get(i), titles(i + 2).keySet());
        }
    }

    @Test
    public void pagesScanOnlyOnceAccessIsGranted() throws Exception {
        // Storage access is denied before the screen starts, so the first scan finds nothing.
        Screen.setStorage(AppOpsManager.MODE_IGNORED);
        open();
        assertTrue(titles(1).isEmpty());
        Screen.setStorage(AppOpsManager.MODE_ALLOWED);
        // After access is allowed, the event is posted so the pages rescan; showPage then waits
        // for that scan.
        EventBus.getDefault().post(new PermissionGrantedEvent());
        showPage(0);
        assertEquals(8, titles(1).size());
    }

    @Test
    public void filesOpenInThePreviewShareAndRenameKeepingTheExtension() throws Exception {
        open();
        row(1, "report.doc").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A row tap opens the preview with the file name as title and the absolute path.
        assertEquals("com.fenvidor.erhrth.phoneban.activity.TbsPrewActivity", intent.getComponent().getClassName());
        assertEquals("report.doc", intent.getStringExtra("title"));
        assertEquals(new File(root, "a/report.doc").getPath(), intent.getStringExtra("path"));
        menu(1, "report.doc", "分享");
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().matches("content://.*/a/report.doc"));
        View dialog = menu(1, "report.doc", "重命名");
        // An empty name is refused with a toast, and the dialog stays open for another try.
        rename(dialog, "");
        assertEquals("请填入文件名", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        rename(dialog, "cache");
        // After a rename the row's title is the new name without its extension, while the file
        // keeps .doc.
        rename(menu(1, "cache", "重命名"), "周报");
        assertTrue(new File(root, "a/周报.doc").exists());
        assertFalse(new File(root, "a/report.doc").exists());
        assertTrue(titles(1).containsKey("周报"));
        // Pager index 2 is type 3, the spreadsheet page.
        showPage(2);
        rename(menu(3, "sheet.xlsx", "重命名"), "表");
        assertTrue(new File(root, "b/表.xlsx").exists());
    }
}
