/*
 * Lists stored DocModel records newest first, grouped under header rows by their time value, and
 * offers share, edit and delete actions for each row. onResume calls reloadList, which queries
 * LitePal and feeds the adapter built in initViews. A row tap goes to onEditItem, and a tap on the
 * row's icon opens a popup that routes to exportPdf, onEditItem or a delete confirmation.
 * exportPdf and openDocument both request MANAGE_EXTERNAL_STORAGE first and act only when every
 * requested permission is granted. Views are reached through findViewCached, whose cache is
 * cleared in onDestroyView.
 */
package com.fenvidor.erhrth.phoneban.fragment;

import android.os.Environment;
import android.print.PrintAttributes;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.erhrth.phoneban.R;
import com.fenvidor.erhrth.phoneban.ViewIds;
import com.fenvidor.erhrth.phoneban.activity.DocEditorActivity;
import com.fenvidor.erhrth.phoneban.adapter.Main1Adapter;
import com.fenvidor.erhrth.phoneban.base.BaseFragment;
import com.fenvidor.erhrth.phoneban.entity.DocModel;
import com.fenvidor.erhrth.phoneban.entity.Main1Model;
import com.fenvidor.erhrth.phoneban.util.FileUtils;
import com.fenvidor.erhrth.phoneban.util.UriUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import g.e.a.a;

import kotlin.Pair;

import lib.permissions.core.OnPermissionCallback;
import lib.permissions.core.PermissionRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

/**
 * 首页
 */
public final class MainFragment extends BaseFragment {

    /**
     * Created in initViews with an empty list; reloadList dereferences it, so initViews must have
     * run before reloadList is called.
     */
    private Main1Adapter adapter;

    /**
     * Raw map from boxed view id to the view found under getView(); it is filled by findViewCached
     * and emptied in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * After storage permission is granted, the document's content is read into a string and handed
     * to the converter with the title, A4 media size, the external storage root and a callback;
     * the path from onSuccess is passed to FileUtils.shareFile.
     */
    private final void exportPdf(final Main1Model item) {
        PermissionRequester permissions = PermissionRequester.with(getActivity());
        permissions.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        permissions.request(new OnPermissionCallback() {
            @Override
            public final void onGranted(List<String> granted, boolean all) {
                // all is false when any requested permission was refused, so a partial grant falls
                // through to the toast saying storage can't be accessed.
                if (all) {
                    String html = FileUtils.getString(item.getModel().getContent());
                    FragmentActivity activity = getActivity();
                    // getActivity() returns null if the fragment was detached before the callback
                    // arrived; in that case nothing is started and no toast is shown.
                    if (activity != null) {
                        a converter = new a(activity);
                        converter.o(item.getModel().getTitle());
                        converter.h(false);
                        converter.l(null);
                        converter.n(PrintAttributes.MediaSize.ISO_A4);
                        converter.k(html);
                        converter.m(Environment.getExternalStorageDirectory().getAbsolutePath());
                        converter.j(new a.a_2() {
                            @Override
                            public void a(String error) {
                                Toast.makeText(getActivity(), "文档创建失败，请重试！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(String path) {
                                UriUtils.getUriFromFile(getActivity(), path);
                                FileUtils.shareFile(getActivity(), path);
                            }
                        });
                        converter.g();
                    }
                } else {
                    Toast.makeText(getActivity(), "无法访问本地存储", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * getContent() is treated as a file path: if that file no longer exists, the database row is
     * deleted and the list is reloaded instead of opening the editor, so the stale entry
     * disappears from the screen.
     */
    private final void onEditItem(Main1Model item) {
        String content = item.getModel().getContent();
        if (!new File(content).exists()) {
            LitePal.delete(DocModel.class, item.getModel().getId());
            Toast.makeText(getActivity(), "文件已被删除！", Toast.LENGTH_SHORT).show();
            reloadList();
            return;
        }
        openDocument(item.getModel());
    }

    /**
     * Shows a list popup anchored to the tapped icon: position 0 shares through exportPdf,
     * position 1 edits through onEditItem, and any other position asks for confirmation before
     * deleting.
     */
    private final void onItemOptions(final Main1Model item, View view) {
        // The one-slot holder lets the click listener, which is built before the popup exists,
        // dismiss the popup. It stays null until show returns.
        final QMUIPopup[] popup = new QMUIPopup[1];
        ArrayAdapter<String> optionsAdapter = new ArrayAdapter<String>(context, R.layout.item_main1_op, R.id.tv_item, new String[]{"分享", "编辑", "删除"});
        AdapterView.OnItemClickListener onOptionClick = new AdapterView.OnItemClickListener() {
            @Override public final void onItemClick(AdapterView<?> parent, View option, int position, long id) {
                if (popup[0] != null) popup[0].dismiss();
                if (position == 0) {
                    exportPdf(item);
                } else if (position == 1) {
                    onEditItem(item);
                } else {
                    QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(getActivity());
                    dialog.setMessage("您确定要删除："+item.getModel().getTitle()+"?");
                    // The cancel button uses the shared listener, which only closes the dialog.
                    dialog.addAction("取消", DismissClickListener.instance);
                    // On confirm, the file is deleted and then its row; reloadList then rebuilds
                    // everything, so a header left with no documents is no longer shown.
                    dialog.addAction("确定", (QMUIDialog sender, int index) -> {
                        sender.dismiss();
                        FileUtils.deleteFile(item.getModel().getContent());
                        LitePal.delete(DocModel.class, item.getModel().getId());
                        reloadList();
                    });
                    dialog.show();
                }
            }
        };
        // Width and height are given as 100dp and 300dp, converted to pixels for the current
        // display.
        QMUIPopup options = QMUIPopups.listPopup(getActivity(),
                QMUIDisplayHelper.dp2px(getActivity(), 100), QMUIDisplayHelper.dp2px(getActivity(), 300), optionsAdapter, onOptionClick);
        options.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
        options.preferredDirection(QMUIPopup.DIRECTION_BOTTOM);
        options.radius(QMUIDisplayHelper.dp2px(getActivity(), 5));
        options.skinManager(QMUISkinManager.defaultInstance(getActivity()));
        options.shadow(true);
        popup[0] = options.show(view);
    }

    /**
     * Rebuilds the adapter list from all DocModel rows sorted by time descending, adding a header
     * row (a Main1Model built from a time string) before each run of equal times. Example: rows
     * with times B, B, A give header B, doc, doc, header A, doc. Because the sort places equal
     * times next to each other, each distinct time gets exactly one header.
     */
    private final void reloadList() {
        List<DocModel> data = LitePal.order("time desc").find(DocModel.class);
        ArrayList<Main1Model> items = new ArrayList<>();
        if (data.size() > 0) {
            // The first header is added before the loop, so the first document matches its time
            // and doesn't add a second header.
            String time = data.get(0).getTime();
            items.add(new Main1Model(time));
            for (DocModel doc : data) {
                Main1Model entry;
                if (TextUtils.equals(doc.getTime(), time)) {
                    entry = new Main1Model(doc);
                } else {
                    // A new time value starts a new header row
                    time = doc.getTime();
                    items.add(new Main1Model(time));
                    entry = new Main1Model(doc);
                }
                items.add(entry);
            }
        }
        adapter.setList(items);
        // The count includes header rows, but headers only exist when there is at least one
        // document, so an empty table shows the empty-state image.
        if (adapter.getItemCount() > 0) {
            ((ImageView) findViewCached(ViewIds.ivEmpty)).setVisibility(View.GONE);
        } else {
            ((ImageView) findViewCached(ViewIds.ivEmpty)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the editor for an existing document once storage permission is fully granted;
     * otherwise a toast reports that opening failed.
     */
    private final void openDocument(final DocModel doc) {
        PermissionRequester permissions = PermissionRequester.with(getActivity());
        permissions.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        permissions.request(new OnPermissionCallback() {
            @Override
            public final void onGranted(List<String> granted, boolean all) {
                FragmentActivity activity = getActivity();
                if (all) {
                    DocEditorActivity.start(activity, doc);
                } else {
                    Toast.makeText(activity, "未授予访问存储权限，打开失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override protected int getLayoutResId() { return R.layout.fragment_main1; }

    /**
     * Sets up the top bar and the list; the adapter starts empty and is filled by reloadList when
     * the fragment resumes.
     */
    @Override protected void initViews() {
        super.initViews();
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("首页");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftImageButton(R.mipmap.add_icon, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View v) {
                // The add button opens DocEditorActivity with no extras, whereas openDocument
                // passes the DocModel to edit.
                AnkoInternals.internalStartActivity(requireActivity(), DocEditorActivity.class, new Pair[0]);
                requestPendingAction();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        ((RecyclerView) findViewCached(ViewIds.recyclerMain1)).setLayoutManager(layoutManager);
        this.adapter = new Main1Adapter(new ArrayList<>());
        // Only taps on the iv_item view inside a row reach the child click listener below.
        adapter.addChildClickViewIds(R.id.iv_item);
        // Header rows carry no model, so the options popup and the editor are skipped for them.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            Main1Model item = adapter.getItem(position);
            if (item.getModel() == null) return;
            onItemOptions(item, view);
            requestPendingAction();
        });
        // A tap on a document row goes through onEditItem, so a missing file is cleaned up rather
        // than opened.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (adapter.getItem(position).getModel() == null) return;
            onEditItem(adapter.getItem(position));
            requestPendingAction();
        });
        ((RecyclerView) findViewCached(ViewIds.recyclerMain1)).setAdapter(adapter);
    }

    @Override protected void onLazyLoad() { super.onLazyLoad();}

    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is torn down stops findViewCached from returning views of the
        // destroyed layout once the view is recreated.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes documents saved or deleted in other screens appear when
        // the user returns.
        reloadList();
    }

    /**
     * Finds a view by id under the fragment's root and memoises it; when getView() is null it
     * returns null without caching. A null from findViewById is stored, but because get then
     * yields null, the lookup is simply retried on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap<>();
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null)
                return null;
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
