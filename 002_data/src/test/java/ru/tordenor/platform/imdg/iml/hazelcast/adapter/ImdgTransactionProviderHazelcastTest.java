/*
 * Checks ImdgTransactionProviderHazelcast. getImdg works only between beginTransaction and the
 * transaction's end, and writes made inside stay invisible to a plain adapter until commit.
 * Rollback discards inserts, updates and deletes alike, and lookups inside a transaction see its
 * own rows. A plain adapter on a map of this class's own is cleared before each test and used to
 * inspect the committed state. The row, conditions and set helpers come from ImdgHazelcastTest.
 */
package ru.tordenor.platform.imdg.iml.hazelcast.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static ru.tordenor.platform.imdg.iml.hazelcast.adapter.ImdgHazelcastTest.conditions;
import static ru.tordenor.platform.imdg.iml.hazelcast.adapter.ImdgHazelcastTest.docNums;
import static ru.tordenor.platform.imdg.iml.hazelcast.adapter.ImdgHazelcastTest.row;
import static ru.tordenor.platform.imdg.iml.hazelcast.adapter.ImdgHazelcastTest.set;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.tordenor.platform.imdg.api.Imdg;
import ru.tordenor.platform.imdg.api.predicate.ImdgPredicateBuilder;
import ru.tordenor.platform.imdg.iml.hazelcast.ClusterTestBase;
import ru.zennonia.classes.statics.data.sdf.SDf57;

class ImdgTransactionProviderHazelcastTest extends ClusterTestBase {

    private static final String MAP = "sdf57-tx";

    private ImdgHazelcast<SDf57> plain;

    @BeforeEach
    void clearMap() {
        plain = adapter(MAP);
        plain.clear();
    }

    @Test
    void commitMakesChangesVisibleAndRollbackDiscardsThem() {
        SDf57 existing = row("1", "RUB", 10L);
        // Stored outside any transaction, so its id is set and the later updates have a committed
        // row to change.
        plain.insert(existing);

        ImdgTransactionProviderHazelcast committed = transaction();
        // Before begin there is no transaction, so asking for an adapter throws
        // IllegalStateException, and the same holds after commit.
        assertThrows(IllegalStateException.class, () -> committed.getImdg(MAP, SDf57.class));
        committed.beginTransaction();
        Imdg<SDf57> inside = committed.getImdg(MAP, SDf57.class);
        Long id = inside.insert(row("2", "RUB", 20L));
        existing.setPay_val("USD");
        inside.update(existing);
        assertEquals("2", inside.getSingleObjectByID(id).getDoc_Num());
        // The uncommitted insert is visible inside the transaction but not through the plain
        // adapter.
        assertNull(plain.getSingleObjectByID(id));
        committed.commitTransaction();
        assertThrows(IllegalStateException.class, () -> committed.getImdg(MAP, SDf57.class));
        assertEquals("2", plain.getSingleObjectByID(id).getDoc_Num());
        assertEquals("USD", plain.getSingleObjectByID(existing.getId()).getPay_val());

        ImdgTransactionProviderHazelcast rolledBack = transaction();
        rolledBack.beginTransaction();
        inside = rolledBack.getImdg(MAP, SDf57.class);
        inside.insert(row("3", "EUR", 30L));
        existing.setPay_val("EUR");
        inside.update(existing);
        // The delete target is the row committed above, read through the plain adapter.
        inside.delete(plain.getSingleObjectByID(id));
        rolledBack.rollbackTransaction();
        // After rollback the map again holds only rows 1 and 2, and row 1 keeps the USD value from
        // the committed transaction.
        assertEquals(set("1", "2"), docNums(plain.getAllValues()));
        assertEquals("USD", plain.getSingleObjectByID(existing.getId()).getPay_val());

        // This provider offers neither the id generator nor nested transactions.
        assertThrows(UnsupportedOperationException.class, rolledBack::getImdgIdGenerator);
        assertThrows(UnsupportedOperationException.class, rolledBack::newTransaction);
    }

    @Test
    void lookupsInsideATransactionSeeItsRowsAndMatchAllConditions() {
        ImdgTransactionProviderHazelcast transaction = transaction();
        transaction.beginTransaction();
        Imdg<SDf57> inside = transaction.getImdg(MAP, SDf57.class);
        ImdgPredicateBuilder where = inside.predicateBuilder();
        inside.insert(row("1", "RUB", 10L));
        inside.insert(row("2", "RUB", 20L));
        inside.insert(row("3", "USD", 20L));
        SDf57 deleted = row("4", "RUB", 20L);
        inside.insert(deleted);
        // A row inserted and deleted in the same transaction must not appear; otherwise it would
        // match RUB with generation 20 and break the single-match checks.
        inside.delete(deleted);

        Map<String, Comparable<?>> conditions = conditions("RUB", 20L);
        assertEquals(set("2"), docNums(inside.getCollectionObjectsByFieldValues(conditions)));
        assertEquals("2", inside.getFirstObjectByFieldValues(conditions).getDoc_Num());
        assertEquals("3", inside.getFirstObjectBySQL("doc_Num = '3'").getDoc_Num());
        assertEquals("3", inside.getSingleObjectBySQL("pay_val = 'USD'").getDoc_Num());
        assertEquals(set("1", "2"), docNums(inside.getCollectionObjectsBySQL("pay_val = 'RUB'")));
        assertEquals(set("1", "2"), docNums(inside.getCollectionObjectsByPredicate(where.equal("pay_val", "RUB"))));
        assertEquals("3", inside.getSingleObjectByPredicate(where.equal("pay_val", "USD")).getDoc_Num());
        assertEquals("1", inside.getFirstObjectByPredicate(where.equal("generationId", 10L)).getDoc_Num());
        assertEquals(set("1", "2", "3"), docNums(inside.getAllValues()));

        assertThrows(RuntimeException.class, () -> inside.getSingleObjectBySQL("pay_val = 'RUB'"));
        assertThrows(RuntimeException.class, () -> inside.getSingleObjectByPredicate(where.equal("pay_val", "RUB")));
        assertNull(inside.getSingleObjectBySQL("pay_val = 'EUR'"));
        // Nothing here was committed, so rolling back leaves the map empty for the next test.
        transaction.rollbackTransaction();
    }

}
