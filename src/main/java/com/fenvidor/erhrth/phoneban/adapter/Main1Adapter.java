/*
 * Renders a mixed list where date headers and document rows share one layout, switching which
 * views show for each item.
 */
package com.fenvidor.erhrth.phoneban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvidor.erhrth.phoneban.R;
import com.fenvidor.erhrth.phoneban.entity.Main1Model;

import java.util.List;

public class Main1Adapter extends BaseQuickAdapter<Main1Model, BaseViewHolder> {

    public Main1Adapter(List<Main1Model> list) {
        super(R.layout.item_main1, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Main1Model item) {
        // A Main1Model without a DocModel is a header, so only tv_time shows and the title and
        // item icon are gone. A document row shows the reverse, and its time text stays empty
        // because that constructor never sets time.
        boolean header = item.getModel() == null;
        holder.setGone(R.id.tv_time, !header)
                .setGone(R.id.tv_title, header)
                .setGone(R.id.iv_item, header)
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_title, header ? null : item.getModel().getTitle());
    }
}
