package com.talnefen.one.android.news.ui;

import org.junit.Test;

public class PeopleManageActivityTest extends NewsTestBase {

    /** The signed-in user's guests are listed, with their card numbers. */
    @Test
    public void listsOwnGuests() {
        signInG1("1");
        PeopleManageActivity a = open(PeopleManageActivity.class);
        await(() -> shows(layout(a), "林小") && shows(a, "33010219900501001X"));
    }
}
