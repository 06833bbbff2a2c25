/*
 * Edits one DocModel. The title field maps to the record, while the body lives in a separate HTML
 * file whose path is stored in content. start passes the record as a serialized extra, and no
 * extra means a new document. Saving writes the file, updates the record, stores it through
 * LitePal and closes the screen.
 */
package com.fenvidor.erhrth.phoneban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.fenvidor.erhrth.phoneban.R;
import com.fenvidor.erhrth.phoneban.entity.DocModel;
import com.fenvidor.erhrth.phoneban.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DocEditorActivity extends Activity {

    private DocModel doc;
    private EditText title;
    private EditText body;

    public static void start(Activity activity, DocModel doc) {
        activity.startActivity(new Intent(activity, DocEditorActivity.class).putExtra("doc", doc));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_editor);
        title = findViewById(R.id.et_title);
        body = findViewById(R.id.et_body);
        doc = (DocModel) getIntent().getSerializableExtra("doc");
        if (doc == null) {
            doc = new DocModel();
        } else {
            title.setText(doc.getTitle());
            body.setText(FileUtils.getString(doc.getContent()));
        }
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        // A new document gets a file named by the current millis plus .html in the app's external
        // files directory; an existing one overwrites its own file, so editing never creates a
        // second file.
        File file = doc.getContent() == null
                ? new File(getExternalFilesDir(null), System.currentTimeMillis() + ".html")
                : new File(doc.getContent());
        try {
            Files.write(file.toPath(), body.getText().toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A write failure escapes as an unchecked exception before the record is touched, so
            // the database never points at an unwritten new file.
            throw new UncheckedIOException(e);
        }
        doc.setTitle(title.getText().toString());
        doc.setContent(file.getPath());
        // Day-level stamp; HomeTest expects it to equal LocalDate.now().toString().
        doc.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        doc.save();
        finish();
    }
}
