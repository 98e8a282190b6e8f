/*
 * Gives each test class a live one-member cluster and a connected client, plus factories for plain
 * and transactional adapters. startCluster has to mark the member ready before connecting, because
 * connecting waits for that flag, as HazelcastHelperTest checks. stopCluster shuts the client down
 * before the member. Member and client are static, so all tests in a class share the same maps and
 * must clear them themselves.
 */
package ru.tordenor.platform.imdg.iml.hazelcast;

import com.hazelcast.config.Config;
import com.hazelcast.config.NetworkConfig;
import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import ru.tordenor.platform.classes.base.TordenorObjectBase;
import ru.tordenor.platform.imdg.iml.hazelcast.adapter.ImdgHazelcast;
import ru.tordenor.platform.imdg.iml.hazelcast.adapter.ImdgTransactionProviderHazelcast;
import ru.tordenor.platform.imdg.iml.hazelcast.util.HazelcastHelper;

/**
 * Starts one Hazelcast member on loopback per test class, marks it ready and connects a client
 * through HazelcastHelper; the adapters are wired through their setters as a caller does.
 */
public abstract class ClusterTestBase {

    public static final String GROUP = "clearing";
    public static final String PASSWORD = "clearing-password";

    protected static HazelcastInstance member;
    protected static HazelcastInstance client;

    @BeforeAll
    static void startCluster() {
        member = startMember();
        HazelcastHelper.imdgSystem_setStorageState(true, member);
        client = connect(member);
    }

    @AfterAll
    static void stopCluster() {
        client.shutdown();
        member.shutdown();
    }

    /** A single member on 127.0.0.1 with multicast off; its readiness flag is not set. */
    public static HazelcastInstance startMember() {
        Config config = new Config();
        config.setProperty("hazelcast.logging.type", "slf4j");
        config.setProperty("hazelcast.phone.home.enabled", "false");
        config.getGroupConfig().setName(GROUP).setPassword(PASSWORD);
        NetworkConfig network = config.getNetworkConfig();
        // With multicast off and only the loopback interface bound, the member does not join, and
        // is not joined by, other members on the network.
        network.getJoin().getMulticastConfig().setEnabled(false);
        network.getInterfaces().setEnabled(true).addInterface("127.0.0.1");
        return Hazelcast.newHazelcastInstance(config);
    }

    public static HazelcastInstance connect(HazelcastInstance member) {
        // The member picks its own port, so the client address is read back from it rather than
        // assumed.
        int port = member.getCluster().getLocalMember().getSocketAddress().getPort();
        return new HazelcastHelper().makeHazelcastClientAndWaitTillReady(
                HazelcastHelper.getClientConfig("127.0.0.1:" + port, GROUP, PASSWORD, "test-client"));
    }

    protected static <T extends TordenorObjectBase> ImdgHazelcast<T> adapter(String mapName) {
        ImdgHazelcast<T> imdg = new ImdgHazelcast<>();
        imdg.setMap(client.getMap(mapName));
        // Adapters take ids from one cluster generator named MAP_SEQUENCE_NAME, so ids drawn by
        // different adapters come from one sequence.
        imdg.setIdGenerator(client.getIdGenerator("MAP_SEQUENCE_NAME"));
        imdg.setHzInstance(client);
        imdg.setMapName(mapName);
        return imdg;
    }

    protected static ImdgTransactionProviderHazelcast transaction() {
        ImdgTransactionProviderHazelcast provider = new ImdgTransactionProviderHazelcast();
        // Each provider gets a fresh transaction context from the client, and beginTransaction
        // must still be called before getImdg.
        provider.setCtx(client.newTransactionContext());
        provider.setHz(client);
        return provider;
    }

}
