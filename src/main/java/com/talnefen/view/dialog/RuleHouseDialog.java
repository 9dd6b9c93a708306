/*
 * Reuses MessageDialog's layout and button, filling in the house rule title and text from string
 * resources after creation.
 */
package com.talnefen.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

import com.talnefen.one.android.R;

/** Shows the rule house text (strings rule_house_title and rule_house). */
public class RuleHouseDialog extends MessageDialog {

    public RuleHouseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first because it creates the title and content views that setTitle
        // and setContent need.
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.rule_house_title));
        setContent(getContext().getString(R.string.rule_house));
    }
}
