/*
 * Passes a SearchOptionVo to the implementer when submit is clicked.
 */
package com.talnefen.one.android.listener;

import com.talnefen.one.android.network.model.SearchOptionVo;

public interface OnSearchMoreOnClickListener {

    void onSubmitBtnClick(SearchOptionVo searchOptionVo);
}
