package com.talnefen.one.android.news.ui;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessageActivityTest extends NewsTestBase {

    /** The system messages are listed with their unread count; once listed they count as read. */
    @Test
    public void listsMessagesAndMarksThemRead() {
        signInG1("1");
        MessageActivity a = open(MessageActivity.class);
        await(() -> shows(layout(a), "西湖音乐节"));
        await(() -> shows(layout(a), "系统消息"));
        assertEquals("1", backend.Json.str(store.find("messages", "id", "702"), "is_read"));
    }
}
