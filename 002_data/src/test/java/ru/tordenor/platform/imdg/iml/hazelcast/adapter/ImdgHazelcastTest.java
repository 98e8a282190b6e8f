/*
 * Exercises ImdgHazelcast against the shared test cluster through its lookups by id, field values,
 * SQL text and built predicates, its aggregates and projections, and its lock wrapper. Each test
 * starts from the same three rows, stored after clearing the map, so results can be checked by doc
 * number: pay_val RUB picks rows 1 and 2, and generation 20 picks rows 2 and 3. The static helpers
 * are reused by the transaction test.
 */
package ru.tordenor.platform.imdg.iml.hazelcast.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hazelcast.core.ILock;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.tordenor.platform.imdg.api.Imdg;
import ru.tordenor.platform.imdg.api.predicate.ImdgPredicateBuilder;
import ru.tordenor.platform.imdg.iml.hazelcast.ClusterTestBase;
import ru.zennonia.classes.statics.data.sdf.SDf57;

class ImdgHazelcastTest extends ClusterTestBase {

    private static final String MAP = "sdf57";

    private ImdgHazelcast<SDf57> imdg;
    private ImdgPredicateBuilder where;
    private Long id1;
    private Long id2;
    private Long id3;

    /** Three rows: (1, RUB, generation 10), (2, RUB, 20), (3, USD, 20); dbfId equals the number. */
    @BeforeEach
    void storeRows() {
        imdg = adapter(MAP);
        where = imdg.predicateBuilder();
        // The map is shared by every test in the class, so clearing it first keeps rows from
        // earlier tests out of the counts.
        imdg.clear();
        id1 = imdg.insert(row("1", "RUB", 10L));
        id2 = imdg.insert(row("2", "RUB", 20L));
        id3 = imdg.insert(row("3", "USD", 20L));
    }

    static SDf57 row(String docNum, String payVal, Long generationId) {
        SDf57 row = new SDf57();
        row.setDoc_Num(docNum);
        row.setPay_val(payVal);
        row.setGenerationId(generationId);
        // dbfId mirrors the doc number so the max aggregates have a known answer; among the RUB
        // rows it is 2.
        row.setDbfId(Long.valueOf(docNum));
        return row;
    }

    static Set<String> docNums(Collection<SDf57> rows) {
        return rows.stream().map(SDf57::getDoc_Num).collect(Collectors.toSet());
    }

    @SafeVarargs
    static <V> Set<V> set(V... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    /**
     * Both conditions must hold together: RUB with 20 matches only row 2, though RUB alone matches
     * two rows and 20 alone matches two.
     */
    static Map<String, Comparable<?>> conditions(String payVal, Long generationId) {
        Map<String, Comparable<?>> conditions = new HashMap<>();
        conditions.put("pay_val", payVal);
        conditions.put("generationId", generationId);
        return conditions;
    }

    @Test
    void storesFetchesUpdatesAndDeletesById() {
        // Three distinct ids show that each insert without a preset id drew a new one.
        assertEquals(3, set(id1, id2, id3).size());
        SDf57 preset = row("4", "EUR", 30L);
        // A preset id is kept: insert returns it, and the row is found under it.
        preset.setId(1_000_000L);
        assertEquals(Long.valueOf(1_000_000L), imdg.insert(preset));
        assertEquals("4", imdg.getSingleObjectByID(1_000_000L).getDoc_Num());

        SDf57 first = imdg.getSingleObjectByID(id1);
        assertEquals(id1, first.getId());
        first.setPay_val("CNY");
        imdg.update(first);
        assertEquals("CNY", imdg.getSingleObjectByID(id1).getPay_val());
        // Update overwrote row 1 in place, so the count is four: the three setup rows plus the
        // preset one.
        assertEquals(Integer.valueOf(4), imdg.size());
        assertEquals(set("1", "2", "3", "4"), docNums(imdg.getAllValues()));

        // nextIDSequenceFor draws an id without storing anything, so the id is new and the next
        // insert draws a different one.
        Long next = imdg.nextIDSequenceFor();
        assertFalse(Arrays.asList(id1, id2, id3).contains(next));
        assertNotEquals(next, imdg.insert(row("5", "RUB", 50L)));

        imdg.delete(first);
        assertNull(imdg.getSingleObjectByID(id1));
        imdg.clear();
        assertEquals(Integer.valueOf(0), imdg.size());
    }

    @Test
    void fieldValueLookupsMatchAllConditions() {
        assertEquals("2", imdg.getFirstObjectByFieldValues(conditions("RUB", 20L)).getDoc_Num());
        assertEquals("2", imdg.getSingleObjectByFieldValues(conditions("RUB", 20L)).getDoc_Num());
        assertEquals(set("2"), docNums(imdg.getCollectionObjectsByFieldValues(conditions("RUB", 20L))));
    }

    @Test
    void sqlLookupsReadPropertyNames() {
        // Text properties take quoted values, while numeric ones compare without quotes, as in
        // generationId = 20 below.
        assertEquals("3", imdg.getFirstObjectBySQL("doc_Num = '3'").getDoc_Num());
        assertEquals("3", imdg.getSingleObjectBySQL("pay_val = 'USD'").getDoc_Num());
        assertEquals(set("1", "2"), docNums(imdg.getCollectionObjectsBySQL("pay_val = 'RUB'")));
        assertEquals(set(id2, id3), new HashSet<>(imdg.getCollectionIdsBySQL("generationId = 20")));
    }

    @Test
    void builtPredicateLookups() {
        assertEquals(set("1", "2"), docNums(imdg.getCollectionObjectsByPredicate(where.equal("pay_val", "RUB"))));
        assertEquals("3", imdg.getSingleObjectByPredicate(where.equal("doc_Num", "3")).getDoc_Num());
        assertEquals("1", imdg.getFirstObjectByPredicate(where.equal("generationId", 10L)).getDoc_Num());
        // The id variants return map keys, which equal the ids insert returned.
        assertEquals(set(id2, id3), new HashSet<>(imdg.getCollectionIdsByPredicate(where.equal("generationId", 20L))));
    }

    @Test
    void aggregatesAndProjections() {
        // Among the RUB rows dbfId is 1 and 2, so the max is 2 and aggregateByMax returns row 2;
        // with a null predicate all three rows count and row 3 wins.
        assertEquals(Long.valueOf(2L), imdg.aggregateLongMax("dbfId", where.equal("pay_val", "RUB")));
        assertEquals("2", imdg.aggregateByMax("dbfId", where.equal("pay_val", "RUB")).getDoc_Num());
        assertEquals("3", imdg.aggregateByMax("dbfId", null).getDoc_Num());
        assertEquals(set("1", "2"), new HashSet<>(imdg.<String>projectSingleAttribute("doc_Num", where.equal("pay_val", "RUB"))));
        assertEquals(set("1", "2", "3"), new HashSet<>(imdg.<String>projectSingleAttribute("doc_Num", null)));
    }

    @Test
    void singleLookupsThrowOnSeveralMatchesAndGiveNullOnNone() {
        Map<String, Comparable<?>> rub = new HashMap<>();
        rub.put("pay_val", "RUB");
        // RUB alone matches rows 1 and 2, so every single-result lookup must throw rather than
        // pick one.
        assertThrows(RuntimeException.class, () -> imdg.getSingleObjectByFieldValues(rub));
        assertThrows(RuntimeException.class, () -> imdg.getSingleObjectBySQL("pay_val = 'RUB'"));
        assertThrows(RuntimeException.class, () -> imdg.getSingleObjectByPredicate(where.equal("pay_val", "RUB")));

        // USD with generation 10, and EUR, match nothing, which gives null rather than an
        // exception, including for the max aggregate.
        assertNull(imdg.getFirstObjectByFieldValues(conditions("USD", 10L)));
        assertNull(imdg.getSingleObjectByFieldValues(conditions("USD", 10L)));
        assertNull(imdg.getFirstObjectBySQL("pay_val = 'EUR'"));
        assertNull(imdg.getSingleObjectBySQL("pay_val = 'EUR'"));
        assertNull(imdg.getSingleObjectByPredicate(where.equal("pay_val", "EUR")));
        assertNull(imdg.getFirstObjectByPredicate(where.equal("pay_val", "EUR")));
        assertNull(imdg.aggregateByMax("dbfId", where.equal("pay_val", "EUR")));
    }

    @Test
    void lockAndPerformHoldsTheMapLockAndFreesItWhenTheOperationThrows() {
        // The adapter takes the cluster lock named after the map, so the test reads that same
        // lock's state from the client.
        ILock lock = client.getLock(MAP);
        ImdgTransactionProviderHazelcast transaction = transaction();
        transaction.beginTransaction();
        // The same checks run against the plain adapter and against one bound to an open
        // transaction, which is rolled back afterwards.
        for (Imdg<SDf57> adapter : Arrays.asList(imdg, transaction.getImdg(MAP, SDf57.class))) {
            AtomicBoolean lockedInside = new AtomicBoolean();
            adapter.lockAndPerform(() -> lockedInside.set(lock.isLocked()));
            assertTrue(lockedInside.get());
            assertFalse(lock.isLocked());

            IllegalStateException failure = new IllegalStateException("operation failed");
            // The operation's own exception must come out unchanged, and the lock must still be
            // released.
            assertSame(failure, assertThrows(IllegalStateException.class, () -> adapter.lockAndPerform(() -> {
                throw failure;
            })));
            assertFalse(lock.isLocked());
        }
        transaction.rollbackTransaction();
    }

}
