/*
 * Shows a DocumentModel's title and folder in an item_document row. The folder can be null, as
 * DocumentsTest expects for a file directly in the storage root.
 */
package com.fenvidor.erhrth.phoneban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvidor.erhrth.phoneban.R;
import com.fenvidor.erhrth.phoneban.entity.DocumentModel;

public class DocumentAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {

    public DocumentAdapter() {
        super(R.layout.item_document);
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentModel item) {
        holder.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_folder, item.getFolder());
    }
}
