/*
 * Checks HazelcastHelper's client setup: the config built from a comma-separated member list, the
 * refusal of lists that name no member, and that connecting blocks until the member's readiness
 * flag is set. The last test makes the first readiness reads fail through a map interceptor and
 * checks that the retries leave just one new client running. Each readiness test starts and shuts
 * down its own member instead of using ClusterTestBase's lifecycle.
 */
package ru.tordenor.platform.imdg.iml.hazelcast.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hazelcast.client.HazelcastClient;
import com.hazelcast.client.config.ClientConfig;
import com.hazelcast.config.NearCacheConfig;
import com.hazelcast.core.HazelcastException;
import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.map.MapInterceptor;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import ru.tordenor.platform.imdg.iml.hazelcast.ClusterTestBase;

class HazelcastHelperTest {

    @Test
    void clientConfigHoldsEveryTrimmedMemberCredentialsTimeoutsAndNearCache() {
        NearCacheConfig nearCache = new NearCacheConfig("accounts");
        // The list has spaces around its entries and a trailing comma, and the expected addresses
        // show each entry trimmed and the empty tail dropped.
        ClientConfig config = HazelcastHelper.getClientConfig(
                "127.0.0.1:5701, 127.0.0.1:5702 ,", "clearing", "secret", "client-1", nearCache);

        assertEquals(Arrays.asList("127.0.0.1:5701", "127.0.0.1:5702"), config.getNetworkConfig().getAddresses());
        assertEquals("clearing", config.getGroupConfig().getName());
        assertEquals("secret", config.getGroupConfig().getPassword());
        assertEquals("client-1", config.getInstanceName());
        assertEquals("slf4j", config.getProperty("hazelcast.logging.type"));
        // Timeouts are in milliseconds: 30 s to connect, 10 s between attempts, and attempts
        // capped only at Integer.MAX_VALUE.
        assertEquals(30_000, config.getNetworkConfig().getConnectionTimeout());
        assertEquals(10_000, config.getNetworkConfig().getConnectionAttemptPeriod());
        assertEquals(Integer.MAX_VALUE, config.getNetworkConfig().getConnectionAttemptLimit());
        assertSame(nearCache, config.getNearCacheConfigMap().get("accounts"));

        ClientConfig withoutNearCache = HazelcastHelper.getClientConfig("127.0.0.1", "clearing", "secret", "client-2");
        assertEquals(Arrays.asList("127.0.0.1"), withoutNearCache.getNetworkConfig().getAddresses());
        assertTrue(withoutNearCache.getNearCacheConfigMap().isEmpty());
    }

    @Test
    void clientConfigRefusesNullOrEmptyMembers() {
        // Null, empty, blank and separator-only lists all hold no address after trimming, so each
        // one must be rejected.
        for (String members : new String[] {null, "", " ", " , "}) {
            assertThrows(IllegalArgumentException.class,
                    () -> HazelcastHelper.getClientConfig(members, "clearing", "secret", "client"), "members: " + members);
        }
    }

    @Test
    void clientIsReturnedOnlyOnceTheStorageIsMarkedReady() throws Exception {
        HazelcastInstance member = ClusterTestBase.startMember();
        try {
            assertFalse(HazelcastHelper.getIdmgState(member));
            // Connecting runs on another thread because it blocks until the flag is set, and after
            // two seconds it must still be waiting.
            CompletableFuture<HazelcastInstance> connecting = CompletableFuture.supplyAsync(() -> ClusterTestBase.connect(member));
            Thread.sleep(2_000);
            assertFalse(connecting.isDone());

            HazelcastHelper.imdgSystem_setStorageState(true, member);
            // Once the flag is set, the pending connect returns; the put and get then show that
            // the client reaches this same member.
            HazelcastInstance client = connecting.get(60, TimeUnit.SECONDS);
            assertTrue(HazelcastHelper.getIdmgState(client));
            client.getMap("readiness").put("key", "value");
            assertEquals("value", member.getMap("readiness").get("key"));
            client.shutdown();
        } finally {
            member.shutdown();
        }
    }

    /**
     * Counts reads of the readiness map during the test; the interceptor increments it on every
     * get.
     */
    private static final AtomicInteger failedReadinessChecks = new AtomicInteger();

    /** Fails the first two reads of the readiness flag, as a cluster that is not yet able to serve them. */
    static class FailingReadinessCheck implements MapInterceptor {
        public Object interceptGet(Object value) {
            // Reads one and two throw and read three returns the stored flag, which is why the
            // test expects a count of exactly 3.
            if (failedReadinessChecks.incrementAndGet() <= 2) {
                throw new HazelcastException("storage is not available yet");
            }
            return value;
        }
        public void afterGet(Object value) { }
        public Object interceptPut(Object oldValue, Object newValue) { return newValue; }
        public void afterPut(Object value) { }
        public Object interceptRemove(Object removedValue) { return removedValue; }
        public void afterRemove(Object value) { }
    }

    @Test
    void failedReadinessChecksLeaveOnlyTheReturnedClientRunning() throws Exception {
        HazelcastInstance member = ClusterTestBase.startMember();
        try {
            HazelcastHelper.imdgSystem_setStorageState(true, member);
            member.getMap(HazelcastHelper.CLEARING_SYSTEM_MAP).addInterceptor(new FailingReadinessCheck());
            // Counted before connecting, so the assertion below measures only the clients this
            // connect leaves behind.
            int running = HazelcastClient.getAllHazelcastClients().size();

            HazelcastInstance client = CompletableFuture.supplyAsync(() -> ClusterTestBase.connect(member)).get(60, TimeUnit.SECONDS);
            assertEquals(3, failedReadinessChecks.get());
            // The test expects the failed attempts to leave no extra client running, only the one
            // returned.
            assertEquals(running + 1, HazelcastClient.getAllHazelcastClients().size());
            client.shutdown();
        } finally {
            member.shutdown();
        }
    }

}
