/*
 * One callback carries the clicked View and its position.
 */
package com.talnefen.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

}
