package ru.tordenor.platform.imdg.iml.hazelcast.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hazelcast.client.config.ClientConfig;
import com.hazelcast.config.NearCacheConfig;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class HazelcastHelperTest {

    @Test
    void clientConfigHoldsEveryTrimmedMemberCredentialsTimeoutsAndNearCache() {
        NearCacheConfig nearCache = new NearCacheConfig("accounts");
        ClientConfig config = HazelcastHelper.getClientConfig(
                "127.0.0.1:5701, 127.0.0.1:5702 ,", "clearing", "secret", "client-1", nearCache);

        assertEquals(Arrays.asList("127.0.0.1:5701", "127.0.0.1:5702"), config.getNetworkConfig().getAddresses());
        assertEquals("clearing", config.getGroupConfig().getName());
        assertEquals("secret", config.getGroupConfig().getPassword());
        assertEquals("client-1", config.getInstanceName());
        assertEquals("slf4j", config.getProperty("hazelcast.logging.type"));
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
        for (String members : new String[] {null, "", " ", " , "}) {
            assertThrows(IllegalArgumentException.class,
                    () -> HazelcastHelper.getClientConfig(members, "clearing", "secret", "client"), "members: " + members);
        }
    }

}
