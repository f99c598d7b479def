/*
 * Checks screens that show fixed content without any server: About Us and Contact Us show their
 * texts, and WebViewActivity shows a titled page. That page keeps links on its own host inside the
 * view, opens other links in the browser and exposes a JavaScript bridge that raises a message
 * dialog. Each screen is built directly with Robolectric, and tapping the shared back arrow is
 * expected to finish it.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelterel.yueyou.tongxing_sjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutUsShowsItsTextsAndTheVersion() {
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_top_common_title));
        assertEquals("版本V1.0.0", text(about, R.id.tv_about_version));
        assertEquals("0000-55501234", text(about, R.id.tv_about_telephone));
        // The back arrow in the shared top bar finishes the screen; the web page test checks the
        // same arrow on WebViewActivity.
        about.findViewById(R.id.iv_top_common_return).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void contactUsShowsTheServicePhone() {
        ContactUsActivity contact = Robolectric.setupActivity(ContactUsActivity.class);
        assertEquals("客服电话: 0000-00000000", text(contact, R.id.tv_contact_us_phone));
    }

    @Test
    public void aWebPageOpensWithItsTitleAndUrlAndItsBridgeShowsMessages() throws Exception {
        AboutUsActivity from = Robolectric.setupActivity(AboutUsActivity.class);
        // create starts the screen from the given activity. The intent it started is taken from
        // that activity's shadow and used to build the page.
        WebViewActivity.create(from, "用户协议", "https://download.app.example/uploadImgs/agreement.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", text(web, R.id.tv_top_common_title));
        WebView page = (WebView) web.findViewById(R.id.wb_article_detail);
        assertEquals("https://download.app.example/uploadImgs/agreement.html", shadowOf(page).getLastLoadedUrl());

        // a link on the page's own site opens here, one to another site goes to the browser
        WebViewClient links = shadowOf(page).getWebViewClient();
        // Calling the client directly stands for a tap on a link. The last loaded URL shows
        // whether the view loaded the link itself: for the other host it stays at help.html, and
        // an ACTION_VIEW intent carries the link instead.
        links.shouldOverrideUrlLoading(page, "https://download.app.example/uploadImgs/help.html");
        assertEquals("https://download.app.example/uploadImgs/help.html", shadowOf(page).getLastLoadedUrl());
        links.shouldOverrideUrlLoading(page, "https://news.example/today.html");
        assertEquals("https://download.app.example/uploadImgs/help.html", shadowOf(page).getLastLoadedUrl());
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/today.html", browser.getDataString());

        // The page's script reaches the activity through an object registered under the name
        // WebView. Calling showMessage on it by reflection, as a script would, opens the
        // service-error dialog with the given text.
        Object bridge = shadowOf(page).getJavascriptInterface("WebView");
        bridge.getClass().getMethod("showMessage", String.class).invoke(bridge, "服务繁忙");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("服务繁忙", ((TextView) dialog.findViewById(R.id.tv_service_error)).getText().toString());

        web.findViewById(R.id.iv_top_common_return).performClick();
        assertTrue(web.isFinishing());
    }
}
