package com.quariria.ares;

import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quariria.ares.config.AresConfiguration;
import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.custom.Resolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.AppServer;

/**
 * The app's analytics (started by FawCarApp.initAres): events are recorded and kept while no upload
 * URL is known; when the app goes to the background the strategy is fetched from the server and the
 * kept records are posted there in one batch, encrypted by the app's Resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsOpsTest {

    @Test
    public void eventsWaitForTheStrategyThenArePostedInABatch() throws Exception {
        AppServer server = LocalServerApp.server();
        final List<String> batches = ReflectionHelpers.getField(server, "analytics");
        final int before = batches.size();

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        AnalyticsOps.addClickEvent("misc_click_1", new AnalyticsValue().put("button", "unlock"));
        AnalyticsOps.setVin("LFV2A21K0N3000001");
        AnalyticsOps.addExecuteEvent("misc_exec_2", null);

        // No upload URL yet: a flush posts nothing.
        com.quariria.ares.core.AresSdk.getManager().flush();
        Thread.sleep(500);
        assertEquals(before, batches.size());

        AresConfiguration strategy = new AresConfiguration();
        strategy.setConfigUrl(server.getBaseUrl() + "/analysis/apis/v3/uploadStrategy");
        AnalyticsOps.init(RuntimeEnvironment.getApplication(), strategy);

        screen.pause().stop();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return batches.size() > before;
            }
        });
        String records = Resolver.getInstance().decrypt(batches.get(before));
        assertTrue(records, records.startsWith("["));
        assertTrue(records, records.contains("\"eventId\":\"misc_click_1\""));
        assertTrue(records, records.contains("\"button\":\"unlock\""));
        assertTrue(records, records.contains("\"type\":\"execute\""));
        assertTrue(records, records.contains("\"vin\":\"LFV2A21K0N3000001\""));
    }
}
