/*
 * Robolectric checks for the home tab, which lists DocModel records under date headers. Records
 * are written straight through LitePal with an HTML file beside each. MainActivity then starts,
 * and rows are driven by tapping text or the row's iv_item popup, whose positions 0, 1 and 2 share
 * as PDF, edit and delete. The tests cover ordering, creating and editing through
 * DocEditorActivity, PDF sharing, missing files, denied storage and deletion.
 */
package com.fenvidor.erhrth.phoneban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.erhrth.phoneban.activity.DocEditorActivity;
import com.fenvidor.erhrth.phoneban.entity.DocModel;
import com.fenvidor.erhrth.phoneban.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private DocModel save(String title, String time) throws Exception {
        // Uses the same directory DocEditorActivity writes to, with the file named after the
        // title.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), title + ".html");
        Files.writeString(file.toPath(), "<p>" + title + "</p>");
        DocModel doc = new DocModel();
        doc.setTitle(title);
        doc.setContent(file.getPath());
        doc.setTime(time);
        // Saving sets the id that later assertions compare against.
        doc.save();
        return doc;
    }

    private void start() throws Exception {
        // Keeps the controller so a test can pause and resume the activity.
        controller = Screen.start();
        activity = controller.get();
    }

    private View row(String text) {
        Screen.idle();
        // The row is the parent of the view showing the text.
        return (View) Screen.find(activity.getWindow().getDecorView(), text).getParent();
    }

    private void option(String title, int position) {
        row(title).findViewById(R.id.iv_item).performClick();
        // Picks the popup's list entry by position: 0 shares, 1 edits and 2 deletes, as the tests
        // below use them.
        Screen.first(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView(), ListView.class).performItemClick(null, position, position);
        Screen.idle();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Counts header rows as well as document rows.
     */
    private int rows() {
        return ((RecyclerView) activity.findViewById(R.id.recyclerMain1)).getAdapter().getItemCount();
    }

    @Test
    public void listsDocumentsUnderDateHeadersNewestFirst() throws Exception {
        save("甲", "2026-01-01");
        save("乙", "2026-01-01");
        save("丙", "2026-02-01");
        start();
        // Two distinct dates give two headers plus three documents, 5 rows.
        assertEquals(5, rows());
        String shown = String.join(",", Screen.texts(activity.getWindow().getDecorView()));
        // The newest date comes first, the two documents of one date may come in either order, and
        // each document is followed by its 更多 text.
        assertTrue(shown, shown.matches(".*2026-02-01,丙,更多,2026-01-01,(甲,更多,乙|乙,更多,甲),更多.*"));
        assertEquals(View.GONE, activity.findViewById(R.id.ivEmpty).getVisibility());
    }

    @Test
    public void newDocumentIsSavedAndListedOnReturn() throws Exception {
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivEmpty).getVisibility());
        // The top bar's left image starts the editor with no doc extra, so a new record is made.
        activity.findViewById(R.id.top_bar_left_image).performClick();
        DocEditorActivity editor = Robolectric.buildActivity(DocEditorActivity.class, nextStarted()).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("周报");
        ((EditText) editor.findViewById(R.id.et_body)).setText("<p>本周</p>");
        editor.findViewById(R.id.btn_save).performClick();
        assertTrue(editor.isFinishing());
        // Pausing and resuming reloads the list and picks up the new record.
        controller.pause().resume();
        DocModel doc = LitePal.order("time desc").find(DocModel.class).get(0);
        // The stored time must equal the ISO date, which has the same form as the yyyy-MM-dd
        // pattern.
        assertEquals(LocalDate.now().toString(), doc.getTime());
        assertEquals(editor.getExternalFilesDir(null), new File(doc.getContent()).getParentFile());
        assertEquals("<p>本周</p>", FileUtils.getString(doc.getContent()));
        // One header plus the new document.
        assertEquals(2, rows());
    }

    @Test
    public void rowAndEditOpenTheDocumentButNotAHeader() throws Exception {
        DocModel doc = save("甲", "2026-01-01");
        start();
        row("2026-01-01").performClick();
        // A header row starts nothing.
        assertNull(nextStarted());
        row("甲").performClick();
        // The row passes the record itself, matched here by id.
        assertEquals(doc.getId(), ((DocModel) nextStarted().getSerializableExtra("doc")).getId());
        option("甲", 1);
        DocEditorActivity editor = Robolectric.buildActivity(DocEditorActivity.class, nextStarted()).setup().get();
        assertEquals("甲", ((EditText) editor.findViewById(R.id.et_title)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_body)).setText("新内容");
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals("新内容", FileUtils.getString(doc.getContent()));
        // Editing rewrote the same file and updated the record in place instead of adding another.
        assertEquals(1, LitePal.order("time desc").find(DocModel.class).size());
    }

    @Test
    public void shareWritesAnA4PdfAndOffersIt() throws Exception {
        save("甲", "2026-01-01");
        start();
        option("甲", 0);
        // Sharing renders the document to a PDF in the storage root, named after the title.
        String pdf = Files.readString(new File(Environment.getExternalStorageDirectory(), "甲.pdf").toPath());
        // Checks the PDF header, the page MediaBox and a text fragment from the rendered body.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("/MediaBox [0 0 595.44 841.68]") && pdf.contains("<7532> '"));
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(Uri.decode(send.getParcelableExtra(Intent.EXTRA_STREAM).toString()).matches("content://.*/甲.pdf"));
    }

    @Test
    public void missingFileOrDeniedAccessOpensAndSharesNothing() throws Exception {
        save("甲", "2026-01-01");
        // 乙's record stays, but its file is gone.
        new File(save("乙", "2026-01-01").getContent()).delete();
        start();
        option("乙", 0);
        assertEquals("文档创建失败，请重试！", ShadowToast.getTextOfLatestToast());
        row("乙").performClick();
        assertEquals("文件已被删除！", ShadowToast.getTextOfLatestToast());
        // Header plus 甲: opening the missing file also removed 乙's row.
        assertEquals(2, rows());
        // With storage denied, opening and sharing both stop with a toast and launch nothing.
        Screen.setStorage(AppOpsManager.MODE_IGNORED);
        row("甲").performClick();
        assertEquals("未授予访问存储权限，打开失败！", ShadowToast.getTextOfLatestToast());
        option("甲", 0);
        assertEquals("无法访问本地存储", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void deleteAsksThenRemovesFileAndRow() throws Exception {
        DocModel doc = save("甲", "2026-01-01");
        start();
        option("甲", 2);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The confirmation names the document.
        assertTrue(Screen.texts(dialog).contains("您确定要删除：甲?"));
        Screen.tap(dialog, "取消");
        assertEquals(2, rows());
        option("甲", 2);
        Screen.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertFalse(new File(doc.getContent()).exists());
        // Deleting the only document also clears its date header, which leaves no rows.
        assertEquals(0, rows());
    }
}
