package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import backend.AppTestBase;

import com.talnefen.one.android.R;

import org.junit.Test;

public class IndexTimeActivityTest extends AppTestBase {

    @Test
    public void saveAfterTheResetAsksForTheCheckInDate() {
        IndexTimeActivity a = open(IndexTimeActivity.class);
        click(a, R.id.tv_right);
        click(a, R.id.tv_save);
        assertEquals("前选择入住日期", toast());
        assertFalse(a.isFinishing());
    }
}
