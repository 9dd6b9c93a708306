// Stand-in for com.andexert.expandablelayout.library.ExpandableLayout as the app calls it (the served traex 1.3 AAR has no getHeaderRelativeLayout/getContentRelativeLayout).
package com.andexert.expandablelayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A header with a content part below it that opens and closes. The header and content layouts come from the
 * attributes el_headerLayout and el_contentLayout; the content starts closed and a click on the header toggles it.
 */
public class ExpandableLayout extends RelativeLayout {
    private final RelativeLayout headerLayout;
    private final RelativeLayout contentLayout;
    private boolean opened;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerLayout = new RelativeLayout(context);
        headerLayout.setId(View.generateViewId());
        contentLayout = new RelativeLayout(context);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.addRule(BELOW, headerLayout.getId());
        addView(headerLayout, headerParams);
        addView(contentLayout, contentParams);
        int header = layoutAttribute(attrs, "el_headerLayout"), content = layoutAttribute(attrs, "el_contentLayout");
        if (header != 0) inflate(context, header, headerLayout);
        if (content != 0) inflate(context, content, contentLayout);
        contentLayout.setVisibility(GONE);
        headerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opened) hide();
                else show();
            }
        });
    }

    private static int layoutAttribute(AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return attrs.getAttributeResourceValue(i, 0);
        }
        return 0;
    }

    public RelativeLayout getHeaderRelativeLayout() {
        return headerLayout;
    }

    public RelativeLayout getContentRelativeLayout() {
        return contentLayout;
    }

    public Boolean isOpened() {
        return opened;
    }

    public void show() {
        opened = true;
        contentLayout.setVisibility(VISIBLE);
    }

    public void hide() {
        opened = false;
        contentLayout.setVisibility(GONE);
    }
}
