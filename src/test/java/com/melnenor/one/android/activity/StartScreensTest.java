package com.melnenor.one.android.activity;

import android.content.Intent;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** G1's start: the loading screen, the guide page, the web page and the search. */
public class StartScreensTest extends CoreTestBase {

    /** A signed-in guest with a complete profile goes on to the home screen. */
    @Test
    public void startsSignedIn() {
        signInG1("1");
        LoadingActivity a = open(LoadingActivity.class);
        assertEquals(HomeActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** A signed-in guest without an email is asked to complete his profile first. */
    @Test
    public void asksForProfile() {
        signInG1("3");
        LoadingActivity a = open(LoadingActivity.class);
        assertEquals(SetUserInfoActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** The guide page leads to the login. */
    @Test
    public void guidesToLogin() {
        GuidePageActivity a = open(GuidePageActivity.class);
        click(a, R.id.guidepage_login);
        Intent next = next(a);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The web page shows the title it is opened with. */
    @Test
    public void showsWebPage() {
        WebActivity a = open(WebActivity.class, "Title", "春日出游", "Url", "http://www.lodging.example/spring.html");
        assertEquals("春日出游", text(a, R.id.title));
    }

    /** Hotels whose names hold the typed words are found. */
    @Test
    public void searchesHotels() {
        SearchActivity a = open(SearchActivity.class);
        type(a, R.id.search_address, "古城");
        await(() -> shows(layout(a), "古城阁楼"));
    }
}
