/*
 * Implements Imdg over a Hazelcast TransactionalMap, so every read and write goes through the
 * transaction that owns the map. ImdgTransactionProviderHazelcast builds instances and sets the
 * map, instance, map name and id generator. Lookups first fetch matching keys with keySet and then
 * load each value with get. The single-object methods throw when more than one key matches.
 * lockAndPerform gets its lock from the HazelcastInstance rather than from the transaction.
 */
package ru.tordenor.platform.imdg.iml.hazelcast.adapter;

import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.ILock;
import com.hazelcast.core.IdGenerator;
import com.hazelcast.core.TransactionalMap;
import com.hazelcast.query.Predicate;
import com.hazelcast.query.Predicates;
import com.hazelcast.query.SqlPredicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.tordenor.platform.classes.base.TordenorObjectBase;
import ru.tordenor.platform.imdg.api.Imdg;
import ru.tordenor.platform.imdg.api.predicate.ImdgPredicate;
import ru.tordenor.platform.imdg.api.predicate.ImdgPredicateBuilder;
import ru.tordenor.platform.imdg.iml.hazelcast.adapter.predicate.ImdgPredicateBuilderHazelcast;
import ru.tordenor.platform.imdg.iml.hazelcast.adapter.predicate.ImdgPredicateHazelcast;
import ru.tordenor.platform.utils.log.ExceptionUtils;

public class ImdgTransactionalHazelcast<T extends TordenorObjectBase>  implements Imdg<T> {

    private final Logger log = LoggerFactory.getLogger(getClass());
    private IdGenerator idGenerator;
    /**
     * Obtained from a TransactionContext, so each operation here runs within that context's
     * transaction.
     */
    private TransactionalMap<Long, T> map;
    private String mapName;
    private HazelcastInstance hzInstance;

    @Override
    public Collection<T> getAllValues() {
        // Returns the transactional map's values for all entries.
        return map.values();
    }

    @Override
    public Long insert(T object) {
        if (object.getId() == null) {
            // Only a null id is replaced. A preset id is kept, and put then overwrites any entry
            // with that id.
            object.setId(idGenerator.newId());
        }
        map.put(object.getId(), object);
        return object.getId();
    }

    @Override
    public void lockAndPerform(Runnable operation) {
        ILock hzLock = null;
        try {
            // The lock is taken through the HazelcastInstance under the map name, so it also
            // excludes ImdgHazelcast.lockAndPerform calls made with the same name.
            hzLock = hzInstance.getLock(mapName);
            hzLock.lock();
            operation.run();
        } finally {
            if (hzLock != null) {
                try {
                    // An unlock failure is logged, not thrown, so an exception from the operation
                    // is kept.
                    hzLock.unlock();
                } catch (Throwable e) {
                    log.error("{} {}", mapName, ExceptionUtils.getStackTrace(e));
                }
            }
        }
    }

    @Override
    public void update(T object) {
        // This is a plain put, so an id not yet in the map is inserted rather than rejected.
        map.put(object.getId(), object);
    }

    @Override
    public void delete(T object) {
        map.remove(object.getId());
    }

    @Override
    public T getSingleObjectByID(Long id) {
        return map.get(id);
    }

    @Override
    public T getFirstObjectByFieldValues(Map<String, ? extends Comparable<?>> conditions) {
        Predicate<Long, ?>[] predicates = new Predicate[conditions.size()];
        final int[] index = {0};
        conditions.forEach((key, value) -> {
            predicates[index[0]] = Predicates.equal(key, value);
            index[0]++;
        });
        Predicate<Long, T> and = Predicates.and(predicates);
        // Keys are fetched and the first one the iterator yields is loaded. No ordering is
        // applied, and get can return null if that key has no value by then.
        Set<Long> ids = map.keySet(and);
        Iterator<Long> idsIterator = ids.iterator();
        if (idsIterator.hasNext()) {
            return map.get(idsIterator.next());
        } else
            return null;
    }

    @Override
    public T getFirstObjectBySQL(String sql) {
        SqlPredicate sqlPredicate = new SqlPredicate(sql);
        Set<Long> found = map.keySet(sqlPredicate);
        Iterator<Long> allFoundByCondition = found.iterator();
        if (allFoundByCondition.hasNext()) {
            return map.get(allFoundByCondition.next());
        } else
            return null;
    }

    @Override
    public T getSingleObjectBySQL(String sql) {
        SqlPredicate sqlPredicate = new SqlPredicate(sql);
        Set<Long> found = map.keySet(sqlPredicate);
        // More than one key is an error; zero keys return null.
        if (found.size() > 1) {
            throw new RuntimeException("More than one element found by predicate [" + sql + "] - " + found.size());
        }
        Iterator<Long> allFoundByCondition = found.iterator();
        if (allFoundByCondition.hasNext()) {
            return map.get(allFoundByCondition.next());
        } else
            return null;
    }

    @Override
    public Collection<T> getCollectionObjectsBySQL(String sql) {
        SqlPredicate sqlPredicate = new SqlPredicate(sql);
        Collection<T> found = map.values(sqlPredicate);
        // The values are copied into a new list, apart from the query's collection.
        return new ArrayList<>(found);
    }

    @Override
    public Collection<T> getCollectionObjectsByFieldValues(Map<String, ? extends Comparable<?>> conditions) {
        Predicate<Long, ?>[] predicates = new Predicate[conditions.size()];
        final int[] index = {0};
        conditions.forEach((key, value) -> {
            predicates[index[0]] = Predicates.equal(key, value);
            index[0]++;
        });
        // All conditions must hold for an entry to match, as in the other field-value lookups.
        Predicate<Long, T> and = Predicates.and(predicates);
        // Keys come first and each value is loaded by id; ids whose value is gone are skipped.
        Set<Long> ids = map.keySet(and);
        Iterator<Long> idIterator = ids.iterator();
        Collection<T> searchResult = new ArrayList<>();
        while (idIterator.hasNext()) {
            T element = map.get(idIterator.next());
            if (element != null) {
                searchResult.add(element);
            }
        }
        return searchResult;
    }

    public TransactionalMap<Long, T> getMap() {
        return map;
    }

    public void setMap(TransactionalMap<Long, T> map) {
        this.map = map;
    }

    public IdGenerator getIdGenerator() {
        return idGenerator;
    }

    public void setIdGenerator(IdGenerator idGenerator) {
        this.idGenerator = idGenerator;
    }

    public HazelcastInstance getHzInstance() {
        return hzInstance;
    }

    public void setHzInstance(HazelcastInstance hzInstance) {
        this.hzInstance = hzInstance;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    @Override
    public Long nextIDSequenceFor() {
        // Draws an id without storing anything.
        return idGenerator.newId();
    }

    @Override
    public Collection<T> getCollectionObjectsByPredicate(ImdgPredicate predicate) {
        // The predicate must be an ImdgPredicateHazelcast so its raw Hazelcast predicate can be
        // passed to keySet.
        Predicate hazelcastPredicate = ((ImdgPredicateHazelcast) predicate).getRawPredicate();

        Set<Long> ids = map.keySet(hazelcastPredicate);
        Iterator<Long> idIterator = ids.iterator();
        Collection<T> searchResult = new ArrayList<>();
        while (idIterator.hasNext()) {
            T element = map.get(idIterator.next());
            if (element != null) {
                searchResult.add(element);
            }
        }
        return searchResult;

    }

    @Override
    public T getSingleObjectByPredicate(ImdgPredicate predicate) {
        // Every match is loaded before the count is checked; one match returns it, and none
        // returns null.
        Collection<T> elements = this.getCollectionObjectsByPredicate(predicate);

        if (elements.size() > 1) {
            throw new RuntimeException("More than one element found by predicate [" + predicate + "] - " + elements.size());
        }

        return (elements.size() == 1) ? elements.iterator().next() : null;
    }

    @Override
    public T getFirstObjectByPredicate(ImdgPredicate predicate) {
        // The full match list is built first and its first element is returned, or null when it is
        // empty.
        Collection<T> elements = this.getCollectionObjectsByPredicate(predicate);
        Iterator<T> iterator = elements.iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        } else
            return null;
    }

    @Override
    public ImdgPredicateBuilder predicateBuilder() {
        // Returns the same builder as the non-transactional adapter, so predicates built for
        // either can be passed to the predicate-taking methods here.
        return ImdgPredicateBuilderHazelcast.instance();
    }
}
