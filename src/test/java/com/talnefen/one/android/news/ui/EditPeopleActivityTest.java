package com.talnefen.one.android.news.ui;

import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EditPeopleActivityTest extends NewsTestBase {

    /** A new person with a valid identity card is saved for the user. */
    @Test
    public void addsPerson() {
        signInG1("1");
        EditPeopleActivity a = open(EditPeopleActivity.class);
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_idcard, "110101199003077774");
        click(a, R.id.ic_right);
        await(() -> store.where("user_guests", "user_id", "1").size() == 2);
        assertEquals("110101199003077774", backend.Json.str(store.find("user_guests", "name", "张三"), "card_no"));
    }

    /** A malformed identity card number is refused before anything is sent. */
    @Test
    public void refusesBadIdCard() {
        signInG1("1");
        EditPeopleActivity a = open(EditPeopleActivity.class);
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_idcard, "110101199003077778");
        click(a, R.id.ic_right);
        assertDialogShows("证件号码格式有误");
        assertEquals(1, store.where("user_guests", "user_id", "1").size());
    }

    /** A card the user has already added is refused by the server. */
    @Test
    public void refusesSameCardTwice() {
        signInG1("1");
        EditPeopleActivity a = open(EditPeopleActivity.class);
        type(a, R.id.et_name, "林小");
        type(a, R.id.et_idcard, "33010219900501001X");
        click(a, R.id.ic_right);
        await(() -> "该证件已添加".equals(toast()));
        assertEquals(1, store.where("user_guests", "user_id", "1").size());
    }
}
