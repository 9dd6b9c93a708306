/*
 * Declares an adapter over Cash entries whose binding step leaves every row exactly as it was
 * inflated from the item layout.
 */
package com.obnevel.personal.wallet.adapter;

import android.content.Context;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.Cash;

import java.util.List;

public class WalletDetailsAdapter extends BaseAdapter<Cash> {

    public WalletDetailsAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

    }
}
