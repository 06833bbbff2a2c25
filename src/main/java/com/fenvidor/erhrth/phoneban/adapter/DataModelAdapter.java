/*
 * Binds each DataModel's title into tv_title of an item_video row; it starts with no data, so its
 * owner must supply the list later.
 */
package com.fenvidor.erhrth.phoneban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvidor.erhrth.phoneban.R;
import com.fenvidor.erhrth.phoneban.entity.DataModel;

public class DataModelAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public DataModelAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.tv_title, item.title);
    }
}
