/*
 * Checks how a device id reaches the game's event rows and a MiitHelper listener. Each test sets
 * ANDROID_ID through Settings.Secure, which MdidSdkHelper reads as the OAID. It then either starts
 * the game and reads event rows, or calls getDeviceIds and compares what the listener collected in
 * reported. JUnit builds a fresh instance for each test, so reported and helper start empty every
 * time.
 */
package com.jallatro.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.bun.miitmdid.core.a.MiitHelper;
import com.bun.supplier.IdSupplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class OaidTest extends GameTestBase {
    /**
     * Holds one entry per listener call, the id on success and "fail" on failure, so one assert
     * checks both the order and the count of callbacks.
     */
    private final List<String> reported = new ArrayList<String>();
    private final MiitHelper helper = new MiitHelper(helperListener());

    private MiitHelper.AppIdsUpdater helperListener() {
        return new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String oaid) {
                reported.add(oaid);
            }

            @Override
            public void OnIdsFail() {
                reported.add("fail");
            }
        };
    }

    @Test
    public void theGamesEventsCarryTheDevicesOaid() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        startGame();
        sdk().login(3, 0);
        idle();
        // The ANDROID_ID "a1b2c3d4" set above must come back as field b13 of the first row
        // returned by events(205).
        assertEquals("a1b2c3d4", events(205).get(0).getString("b13"));
    }

    @Test
    public void aRequestReportsOnceEvenAfterItsTimeout() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        helper.getDeviceIds(RuntimeEnvironment.getApplication());
        // Idling the main looper for five seconds runs delayed work too, so a second report after
        // a timeout would show as a second entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("a1b2c3d4"), reported);
    }

    @Test
    public void withoutAnOaidTheMarkersAreReported() {
        // With a null ANDROID_ID, MdidSdkHelper calls OnSupport with false, which the helper
        // reports as OAID_NONSUPPORT.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        helper.getDeviceIds(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of(MiitHelper.OAID_NONSUPPORT), reported);

        reported.clear();
        MiitHelper answered = new MiitHelper(helperListener());
        // Calling OnSupport directly with support true but empty ids reaches the OAID_EMPTY marker
        // without the device service.
        answered.OnSupport(true, new IdSupplier() {
            public String getOAID() {
                return "";
            }

            public String getVAID() {
                return "";
            }

            public String getAAID() {
                return "";
            }
        });
        assertEquals(List.of(MiitHelper.OAID_EMPTY), reported);
    }
}
