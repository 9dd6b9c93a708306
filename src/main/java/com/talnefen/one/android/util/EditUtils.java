/*
 * Moves an EditText's cursor to the end of its current text.
 */
package com.talnefen.one.android.util;

import android.widget.EditText;

public class EditUtils {

    /**
     * 光标定位在末尾
     * @param editText
     */
    public static void setCursorEnd(EditText editText){
        editText.setSelection(editText.getText().length());
    }

}
