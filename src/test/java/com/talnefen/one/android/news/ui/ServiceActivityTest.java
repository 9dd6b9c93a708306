package com.talnefen.one.android.news.ui;

import android.widget.ListView;

import com.talnefen.one.android.R;

import org.junit.Test;

public class ServiceActivityTest extends NewsTestBase {

    /** The steward services the server offers are listed, one row a service. */
    @Test
    public void listsServices() {
        ServiceActivity a = open(ServiceActivity.class);
        ListView list = (ListView) a.findViewById(R.id.service_list);
        await(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
    }
}
