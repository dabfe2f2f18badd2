package com.obdenix.arabmanphotomaker;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdenix.arabmanphotomaker.ApiParser.JSONParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    HttpServer server;
    /**
     * Only updated when a request has a query, so a later query-less request does not erase the
     * one being checked.
     */
    String query;

    /**
     * Runs up to 100 rounds of 50 ms, about five seconds in all. Each round idles the main looper
     * so posted callbacks run. The final check is returned so the caller can assert on it.
     */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return done.getAsBoolean();
    }

    @Before
    public void serveAds() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getRawQuery() != null) query = exchange.getRequestURI().getRawQuery();
            // The request path is resolved under stubs/ads, so /ads.json reads stubs/ads/ads.json.
            File file = new File("stubs/ads", exchange.getRequestURI().getPath());
            // A path with no file gets "{}" with status 404, which the none.json check below
            // expects to turn into null.
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "{}".getBytes();
            // The declared length must equal the bytes written, because a positive length fixes
            // the response size.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopAds() {
        server.stop(0);
    }

    @Test
    public void showsTheAppsOfTheAdsService() throws Exception {
        // setup runs create, start and resume, which also fires the ads request.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView listAds = (ListView) activity.findViewById(R.id.listAds);
        // Waits for the asynchronous result to install an adapter holding both entries.
        assertTrue(waitFor(() -> listAds.getAdapter() != null && listAds.getAdapter().getCount() == 2));
        String rows = "";
        for (int i = 0; i < 2; i++) {
            // Each row is rendered without a parent row to recycle, so its title and content text
            // can be read.
            View row = listAds.getAdapter().getView(i, null, listAds);
            rows += ((TextView) row.findViewById(R.id.txtTitleText)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.txtContentText)).getText() + "|";
        }
        assertEquals("Arab Suit Editor|Try on traditional suits.|Photo Frames|Frames for your photos.|", rows);
    }

    @Test
    public void getRequestEncodesParametersAndReportsFailures() throws Exception {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("name", "Arab man");
        param.put("q", "a&b=c");
        assertEquals(2, JSONParser.doGetRequestJson(param, "http://127.0.0.1:8089/ads.json?").optJSONArray("data").length());
        // Worked encoding: the space in "Arab man" becomes +, and & and = in "a&b=c" become %26
        // and %3D. Pairs are joined by &.
        assertEquals("q=a%26b%3Dc&name=Arab+man", query);
        // A 404 answer and a malformed URL must both yield null instead of throwing.
        assertNull(JSONParser.doGetRequestJson(param, "http://127.0.0.1:8089/none.json?"));
        assertNull(JSONParser.doGetRequestJson(param, "not a url"));
        // With the context removed, the server no longer handles requests, so the test waits for
        // onFailureResult to log under the "Ads" tag.
        server.removeContext("/");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(() -> !ShadowLog.getLogsForTag("Ads").isEmpty()));
    }

    @Test
    public void myWorkListsTheSavedWorksAndOpensOne() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        GridView gridMyWork = (GridView) activity.findViewById(R.id.gridMyWork);
        // The app's files directory starts fresh, so the work folder is missing and the grid is
        // empty.
        assertEquals(0, gridMyWork.getAdapter().getCount());

        File folder = SelectSuitActivity.getWorkFolder(activity);
        folder.mkdirs();
        new FileOutputStream(new File(folder, "a.png")).close();
        new FileOutputStream(new File(folder, "b.png")).close();
        // Pausing and resuming reruns onResume, which rebuilds the adapter from the two empty .png
        // files.
        controller.pause().resume();
        assertEquals(2, gridMyWork.getAdapter().getCount());

        // Tapping the second tile should start ResultActivity with that tile's path as the "path"
        // extra.
        gridMyWork.getAdapter().getView(1, null, gridMyWork).findViewById(R.id.imgMyWork).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(gridMyWork.getAdapter().getItem(1), intent.getStringExtra("path"));
    }
}
