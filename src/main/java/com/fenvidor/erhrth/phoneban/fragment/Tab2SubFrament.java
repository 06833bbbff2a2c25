/*
 * Lists documents of one file type found by recursively scanning external storage, opens a tapped
 * document in TbsPrewActivity, and offers share and rename from each row's more icon. The filter
 * arrives in the "type" argument set by newInstance. Loading starts in initViews if
 * MANAGE_EXTERNAL_STORAGE is already granted, or when a PermissionGrantedEvent arrives while the
 * view exists. A worker thread fills documents, and the UI thread then hands it to the adapter.
 * Renaming starts from the row menu, which stores selectedDoc and selectedPosition, and then goes
 * through showRenameDialog and renameFile, which share newPathPrefix and extension.
 */
package com.fenvidor.erhrth.phoneban.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.fenvidor.erhrth.phoneban.R;
import com.fenvidor.erhrth.phoneban.activity.TbsPrewActivity;
import com.fenvidor.erhrth.phoneban.adapter.DocumentAdapter;
import com.fenvidor.erhrth.phoneban.base.BaseFragment;
import com.fenvidor.erhrth.phoneban.base.PermissionGrantedEvent;
import com.fenvidor.erhrth.phoneban.entity.DocumentModel;
import com.fenvidor.erhrth.phoneban.util.FileUtils;

import lib.permissions.core.PermissionRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Tab2SubFrament extends BaseFragment {
    /**
     * Filter codes passed through newInstance; TYPE_ALL also picks up txt and epub files, which no
     * single-type tab covers.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_DOC = 2;
    public static final int TYPE_XLS = 3;
    public static final int TYPE_PPT = 4;
    public static final int TYPE_PDF = 5;

    @BindView(R.id.empty_view)
    TextView empty_view;
    @BindView(R.id.list)
    RecyclerView list;
    private DocumentAdapter adapter;

    /**
     * The same list object is cleared and refilled by each load on the scan thread, then given to
     * the adapter on the UI thread.
     */
    private List<DocumentModel> documents;
    private int type;

    private File rootDir;

    /**
     * selectedDoc and selectedPosition are set from the row menu and read later by the rename
     * dialog.
     */
    private DocumentModel selectedDoc;
    private int selectedPosition;
    private String newName;
    private String extension;

    /**
     * Holds the folder prefix while renameFile runs and the full new path afterwards, which
     * showRenameDialog copies into the model.
     */
    private String newPathPrefix;
    /**
     * Folder name for the directory being walked, saved and restored around each subdirectory.
     * Files directly under rootDir get the value held when the scan began, which is null on the
     * first scan.
     */
    private String currentFolder;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {

        documents = new ArrayList<DocumentModel>();
        adapter = new DocumentAdapter();

        // If the argument is missing, getInt returns 0, which matches no filter, so scanByType
        // adds nothing.
        type = getArguments().getInt("type");
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);


        // When storage access is not yet granted, loading waits for the PermissionGrantedEvent
        // handled below.
        if(PermissionRequester.isGranted(requireContext(), "android.permission.MANAGE_EXTERNAL_STORAGE")){
            loadDocuments();
        }


        // Registers the more icon so that taps on it reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.iv_more);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DocumentModel model = (DocumentModel) adapter.getItem(position);
                TbsPrewActivity.Companion.start(getContext(), model.getTitle(), model.getPath());
                Log.d("TAG", "标题: " + model.getTitle());
                Log.d("TAG", "路径: " + model.getPath());
                requestPendingAction();
            }
        });
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Menu index 0 shares the file and index 1 opens the rename dialog.
                final String[] items = new String[]{"分享", "重命名"};
                final QMUIDialog.MenuDialogBuilder listDialog = new QMUIDialog.MenuDialogBuilder(getActivity());
                listDialog.addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        // position comes from the outer child-click callback, so this is the
                        // document whose icon was tapped.
                        selectedDoc = (DocumentModel) Tab2SubFrament.this.adapter.getItem(position);
                        if(index == 0){
                            FileUtils.shareFile(getContext(), selectedDoc.getPath());
                            requestPendingAction();
                        }else if(index == 1){
                            // Kept so the rename dialog can refresh just this row once the model
                            // changes.
                            selectedPosition = position;
                            showRenameDialog();
                            requestPendingAction();
                        }
                        dialog.dismiss();
                    }
                });
                listDialog.show();
            }
        });


    }

    /**
     * Clears and refills documents on a new thread. The adapter gets the list only on the UI
     * thread after the scan.
     */
    private void loadDocuments() {
        // Placeholder shown during the scan; updateEmptyView later hides it or replaces it with
        // the no-files message.
        empty_view.setText("正在加载文档，请稍等...");
        rootDir = Environment.getExternalStorageDirectory();
        // Captured on the calling thread so the worker posts back to the Activity that was present
        // when loading began.
        final android.app.Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps a second load, such as one from a later permission event,
                // from listing files twice.
                documents.clear();
                scanByType();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(documents);
                        updateEmptyView();
                    }
                });
            }
        }).start();

    }

    private void updateEmptyView() {
        if (documents.size() > 0) {
            empty_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
            empty_view.setText("没有相关文件~");
        }
    }


    public static Tab2SubFrament newInstance(int type) {
        Tab2SubFrament frament = new Tab2SubFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        frament.setArguments(bundle);
        return frament;
    }

    /**
     * 根据条件，搜索文档
     */
    private void scanByType() {
        // Each collectFiles call walks the whole tree once, so TYPE_ALL makes eight passes and
        // lists every .doc file, then every .pptx file, and so on in call order. The last argument
        // is a category code: 0 doc, 1 ppt and pptx, 2 xls and xlsx, 3 txt, 4 pdf, 5 epub.
        if(type == TYPE_ALL){
            collectFiles(rootDir, "doc", 0);
            collectFiles(rootDir, "pptx", 1);
            collectFiles(rootDir, "ppt", 1);
            collectFiles(rootDir, "xls", 2);
            collectFiles(rootDir, "xlsx", 2);
            collectFiles(rootDir, "txt", 3);
            collectFiles(rootDir, "pdf", 4);
            collectFiles(rootDir, "epub", 5);
        }else if(type == TYPE_DOC){
            collectFiles(rootDir, "doc", 0);
        }else if(type == TYPE_XLS){
            collectFiles(rootDir, "xls", 2);
            collectFiles(rootDir, "xlsx", 2);
        }else if(type == TYPE_PPT){
            collectFiles(rootDir, "ppt", 1);
            collectFiles(rootDir, "pptx", 1);
        }else if(type == TYPE_PDF){
            collectFiles(rootDir, "pdf", 4);
        }
    }

    /**
     * 递归获取文件
     * 列出一个目录下的所有文件：
     *
     * @param dir
     */
    private void collectFiles(File dir, String extString, int type) {
        // listFiles returns null for a directory that cannot be read, and that directory is
        // skipped.
        File[] files = dir.listFiles();
        if (files != null)
            for (File file : files) {
                if (file.isDirectory()) {
                    String parentFolder = currentFolder;
                    currentFolder = FileUtils.getFolderName(file);
                    collectFiles(file, extString, type);
                    currentFolder = parentFolder;
                } else {
                    // The match is a case-sensitive suffix that includes the dot: with extString
                    // "doc", "a.doc" matches but "a.docx" and "A.DOC" do not.
                    if (file.getName().endsWith("." + extString))
                        documents.add(new DocumentModel(file.getName(), file.getPath(), type, currentFolder));
                }
            }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is tied to the view's lifetime, so no event reaches this fragment after
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * MAIN delivery lets loadDocuments set the placeholder text on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestPermission(PermissionGrantedEvent event) {
        loadDocuments();
    }


    @Override
    protected void runPendingAction() {
    }

    @Override
    protected void onVisible() {

    }

    private void showRenameDialog() {

        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle("提示信息：");
        builder.setPlaceholder("在此输入您的文件名");
        builder.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                CharSequence text = builder.getEditText().getText();
                // Empty input shows a toast and leaves the dialog open for another try.
                if (text != null && text.length() > 0) {
                    Toast.makeText(getActivity(), "您的文件名: " + text, Toast.LENGTH_SHORT).show();
                    newName = text.toString();
                    // renameFile must run first, because it sets newPathPrefix to the full new
                    // path that the model takes next. The title becomes the typed text, such as
                    // "x", without an extension.
                    renameFile(selectedDoc.getTitle(), newName);
                    selectedDoc.setTitle(newName);
                    selectedDoc.setPath(newPathPrefix);
                    adapter.notifyItemChanged(selectedPosition);
                    requestPendingAction();
                    dialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "请填入文件名", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.show();
    }

    /**
     * New path = the old path's folder, then newName, ".", and the old extension. Example:
     * "/sdcard/a/report.pdf", oldName "report.pdf", newName "x" gives "/sdcard/a/x.pdf".
     */
    public void renameFile(String oldName, String newName) {
        String oldPath = selectedDoc.getPath();
        // The prefix is reset to everything up to the last '/' only when the title appears in the
        // path; otherwise newPathPrefix keeps its earlier value.
        if(oldPath.contains(oldName)){
            newPathPrefix = oldPath.substring(0, oldPath.lastIndexOf('/') + 1);
        }

        // Checks run in the order doc, pptx, xls, txt, pdf, epub, then xlsx and ppt. For example,
        // "/s/a.xlsx" fails the first six and sets "xlsx". If none match, extension keeps its
        // previous value.
        if(!oldPath.endsWith("doc")){
            if(!oldPath.endsWith("pptx")){
                if(!oldPath.endsWith("xls")){
                    if(!oldPath.endsWith("txt")){
                        if(!oldPath.endsWith("pdf")){
                            if(!oldPath.endsWith("epub")){
                                if(oldPath.endsWith("xlsx")){
                                    extension = "xlsx";
                                }else if(oldPath.endsWith("ppt")){
                                    extension = "ppt";
                                }
                            }else{
                                extension = "epub";
                            }
                        }else{
                            extension = "pdf";
                        }
                    }else{
                        extension = "txt";
                    }
                }else{
                    extension = "xls";
                }
            }else{
                extension = "pptx";
            }
        }else{
            extension = "doc";
        }
        newPathPrefix = newPathPrefix + newName + "." + extension;
        Log.d("TAG", "old: " + oldPath);
        Log.d("TAG", "new : " + newPathPrefix);
        // Moves the file on disk; the caller then updates the model.
        new File(oldPath).renameTo(new File(newPathPrefix));
    }
}
