package com.calviza.altyazi;

import static org.junit.Assert.assertTrue;

import com.calviza.altyazi.stubs.DistributionServer;
import com.calviza.altyazi.stubs.EntitlementServer;
import com.calviza.altyazi.stubs.StandInServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the distribution and entitlement stand-ins on their ports with the data files of
 * src/test/resources/stand-ins for the length of a test.
 */
public class StandInRule extends ExternalResource {
    private final List<StandInServer> _servers = new ArrayList<StandInServer>();

    @Override
    protected void before() throws Throwable {
        _servers.add(new DistributionServer(getClass().getResourceAsStream("/stand-ins/distribution.json"))
                .start(DistributionServer.PORT));
        _servers.add(new EntitlementServer(getClass().getResourceAsStream("/stand-ins/entitlement.json"))
                .start(EntitlementServer.PORT));
    }

    @Override
    protected void after() {
        for (StandInServer server : _servers) {
            server.stop();
        }
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 s.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }
}
