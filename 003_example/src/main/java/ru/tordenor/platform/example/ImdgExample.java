/*
 * Walks through a caller's use of the library in order: start a member and mark it ready, connect
 * a client through HazelcastHelper, and wire an ImdgHazelcast through its setters. It then stores
 * three rows, queries them four ways, and inserts a fourth row in a committed transaction,
 * printing the map size before and after. The readiness flag has to be set before connecting,
 * because the client waits for it.
 */
package ru.tordenor.platform.example;

import com.hazelcast.config.Config;
import com.hazelcast.config.NetworkConfig;
import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;

import ru.tordenor.platform.imdg.api.Imdg;
import ru.tordenor.platform.imdg.iml.hazelcast.adapter.ImdgHazelcast;
import ru.tordenor.platform.imdg.iml.hazelcast.adapter.ImdgTransactionProviderHazelcast;
import ru.tordenor.platform.imdg.iml.hazelcast.util.HazelcastHelper;
import ru.zennonia.classes.statics.data.sdf.SDf57;

/**
 * Starts one Hazelcast member on loopback, which stands for the caller's own cluster, and uses
 * the library against it as a caller does.
 */
public class ImdgExample {

    private static final String GROUP = "clearing";
    private static final String PASSWORD = "clearing-password";
    private static final String MAP = "sdf57";

    public static void main(String[] args) {
        // The cluster's part: one member on 127.0.0.1, marked ready for its clients.
        Config memberConfig = new Config();
        memberConfig.setProperty("hazelcast.logging.type", "slf4j");
        memberConfig.setProperty("hazelcast.phone.home.enabled", "false");
        memberConfig.getGroupConfig().setName(GROUP).setPassword(PASSWORD);
        NetworkConfig network = memberConfig.getNetworkConfig();
        network.getJoin().getMulticastConfig().setEnabled(false);
        network.getInterfaces().setEnabled(true).addInterface("127.0.0.1");
        HazelcastInstance member = Hazelcast.newHazelcastInstance(memberConfig);
        HazelcastHelper.imdgSystem_setStorageState(true, member);

        // The caller's part.
        int port = member.getCluster().getLocalMember().getSocketAddress().getPort();
        // getClientConfig takes a comma-separated member list, and a single address is enough
        // here.
        HazelcastInstance client = new HazelcastHelper().makeHazelcastClientAndWaitTillReady(
                HazelcastHelper.getClientConfig("127.0.0.1:" + port, GROUP, PASSWORD, "example-client"));

        // The map, id generator, instance and map name are set one by one, because the adapter
        // takes no constructor arguments.
        ImdgHazelcast<SDf57> imdg = new ImdgHazelcast<>();
        imdg.setMap(client.getMap(MAP));
        imdg.setIdGenerator(client.getIdGenerator("MAP_SEQUENCE_NAME"));
        imdg.setHzInstance(client);
        imdg.setMapName(MAP);

        Long lastId = null;
        String[][] rows = {{"101", "RUB", "5"}, {"102", "USD", "7"}, {"103", "RUB", "9"}};
        for (String[] values : rows) {
            SDf57 row = new SDf57();
            row.setDoc_Num(values[0]);
            row.setPay_val(values[1]);
            row.setGenerationId(Long.valueOf(values[2]));
            // None of the rows has an id, so each insert draws one from the generator, and the
            // last one is kept for the lookup by id.
            lastId = imdg.insert(row);
        }
        System.out.println("getSingleObjectByID(" + lastId + "): doc_Num " + imdg.getSingleObjectByID(lastId).getDoc_Num());
        // USD matches only row 102, so the single-result lookup does not throw.
        System.out.println("getSingleObjectBySQL(\"pay_val = 'USD'\"): doc_Num " + imdg.getSingleObjectBySQL("pay_val = 'USD'").getDoc_Num());
        System.out.println("getCollectionObjectsByPredicate(pay_val = RUB): "
                + imdg.getCollectionObjectsByPredicate(imdg.predicateBuilder().equal("pay_val", "RUB")).size() + " rows");
        // The RUB rows have generations 5 and 9, so the printed max is 9.
        System.out.println("aggregateLongMax(generationId, pay_val = RUB): "
                + imdg.aggregateLongMax("generationId", imdg.predicateBuilder().equal("pay_val", "RUB")));

        ImdgTransactionProviderHazelcast transaction = new ImdgTransactionProviderHazelcast();
        // Each transaction needs its own context from the client before beginTransaction.
        transaction.setCtx(client.newTransactionContext());
        transaction.setHz(client);
        System.out.println("size before the transaction: " + imdg.size());
        transaction.beginTransaction();
        Imdg<SDf57> inside = transaction.getImdg(MAP, SDf57.class);
        SDf57 row = new SDf57();
        row.setDoc_Num("104");
        row.setPay_val("EUR");
        inside.insert(row);
        // The commit makes the row visible to the plain adapter, so the printed size goes from 3
        // to 4.
        transaction.commitTransaction();
        System.out.println("size after the commit: " + imdg.size());

        client.shutdown();
        member.shutdown();
    }

}
