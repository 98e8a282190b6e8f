/*
 * Adapts a Hazelcast IMap keyed by Long id to the Imdg interface, so callers can store, fetch,
 * query and aggregate objects without handling Hazelcast types. Every method works on the one map
 * given through setMap. insert and nextIDSequenceFor draw ids from the injected IdGenerator, and
 * lockAndPerform takes a cluster lock from the HazelcastInstance under mapName. Queries come in
 * three forms: a field-equality map turned into AND-ed equal predicates, an SQL-like string
 * wrapped in SqlPredicate, and an ImdgPredicate that must be an ImdgPredicateHazelcast so its raw
 * predicate can be unwrapped. The four collaborators are setter-injected and must all be set
 * before any method runs.
 */
package ru.tordenor.platform.imdg.iml.hazelcast.adapter;

import com.hazelcast.aggregation.Aggregators;
import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.ILock;
import com.hazelcast.core.IMap;
import com.hazelcast.core.IdGenerator;
import com.hazelcast.projection.Projections;
import com.hazelcast.query.Predicate;
import com.hazelcast.query.Predicates;
import com.hazelcast.query.SqlPredicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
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

public class ImdgHazelcast<T extends TordenorObjectBase> implements Imdg<T> {

    private final Logger log = LoggerFactory.getLogger(getClass());
    /**
     * Supplies ids to insert when an object has none, and to nextIDSequenceFor.
     */
    private IdGenerator idGenerator;
    private IMap<Long, T> map;
    /**
     * Also names the cluster lock taken by lockAndPerform, so every adapter given the same name
     * shares one lock.
     */
    private String mapName;
    private HazelcastInstance hzInstance;

    @Override
    public Collection<T> getAllValues() {
        // Returns the map's values collection as Hazelcast gives it; no copy is made here.
        return map.values();
    }

    @Override
    public Long aggregateLongMax(String fieldName, ImdgPredicate predicate) {
        // The predicate must be an ImdgPredicateHazelcast. There is no null branch here, unlike
        // aggregateByMax, so a predicate is required.
        Predicate<Long, T> p = ((ImdgPredicateHazelcast) predicate).getRawPredicate();
        return map.aggregate(Aggregators.longMax(fieldName), p);
    }

    @Override
    public T aggregateByMax(String fieldName, ImdgPredicate predicate) {
        // maxBy yields the whole winning entry rather than the field value, so the stored object
        // itself can be returned.
        Map.Entry<Long, T> entry;
        if (predicate != null) {
            Predicate<Long, T> p = ((ImdgPredicateHazelcast) predicate).getRawPredicate();
            entry = map.aggregate(Aggregators.maxBy(fieldName), p);
        } else {
            entry = map.aggregate(Aggregators.maxBy(fieldName));
        }
        // When the aggregation yields no entry, null is returned instead of dereferencing it.
        return entry != null ? entry.getValue() : null;
    }

    @Override
    public <A> Collection<A> projectSingleAttribute(String fieldName, ImdgPredicate predicate) {
        // Without a predicate, the attribute is projected from every entry in the map.
        if (predicate != null) {
            Predicate<Long, T> p = ((ImdgPredicateHazelcast) predicate).getRawPredicate();
            return map.project(Projections.singleAttribute(fieldName), p);
        }
        return map.project(Projections.singleAttribute(fieldName));
    }

    @Override
    public Integer size() {
        return map.size();
    }


    @Override
    public Long insert(T object) {
        // An id is assigned only when missing. Example: an object with a null id gets, say, 42
        // from the generator, is stored under 42, and 42 is returned; an object arriving with id 7
        // keeps 7.
        if (object.getId() == null) {
            object.setId(idGenerator.newId());
        }
        // put overwrites, so a preset id that already exists replaces the stored object instead of
        // failing.
        map.put(object.getId(), object);
        return object.getId();
    }

    @Override
    public void lockAndPerform(Runnable operation) {
        // Stays null until getLock returns, so the finally block skips unlocking when no lock was
        // obtained.
        ILock hzLock = null;
        try {
            // The lock is per map name, not per entry, so all lockAndPerform calls for this name
            // run one at a time across the cluster.
            hzLock = hzInstance.getLock(mapName);
            hzLock.lock();
            operation.run();
        } finally {
            // hzLock is already set if lock() itself fails. Any unlock failure is logged rather
            // than thrown, so an exception from the operation is not replaced by it.
            if (hzLock != null) {
                try {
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
        // Removes by id only; the stored value is not compared with the given object.
        map.remove(object.getId());
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public T getSingleObjectByID(Long id) {
        return map.get(id);
    }

    @Override
    public T getFirstObjectByFieldValues(Map<String, ? extends Comparable<?>> conditions) {
        // Each condition becomes an equal predicate, and all of them are AND-ed. Example: {status:
        // 1, name: "x"} gives equal(status, 1) AND equal(name, "x").
        Predicate<Long, ?>[] predicates = new Predicate[conditions.size()];
        // A one-element array serves as a mutable counter because the lambda can only capture
        // effectively final locals.
        final int[] index = {0};
        conditions.forEach((key, value) -> {
            predicates[index[0]] = Predicates.equal(key, value);
            index[0]++;
        });
        Predicate<Long, T> and = Predicates.and(predicates);
        Set<Map.Entry<Long, T>> found = map.entrySet(and);
        Iterator<Map.Entry<Long, T>> allFoundByCondition = found.iterator();
        // The result is whatever the set's iterator yields first. No ordering is applied, so with
        // several matches this code does not fix which one is returned.
        if (allFoundByCondition.hasNext()) {
            return allFoundByCondition.next().getValue();
        } else
            return null;
    }

    @Override
    public T getSingleObjectByFieldValues(Map<String, ? extends Comparable<?>> conditions) {
        Predicate<Long, ?>[] predicates = new Predicate[conditions.size()];
        final int[] index = {0};
        conditions.forEach((key, value) -> {
            predicates[index[0]] = Predicates.equal(key, value);
            index[0]++;
        });
        Predicate<Long, T> and = Predicates.and(predicates);
        Set<Map.Entry<Long, T>> found = map.entrySet(and);
        // More than one match is an error, and zero matches return null. Example: two stored
        // objects with status 1 and conditions {status: 1} throw with 2 in the message.
        if (found.size() > 1) {
            throw new RuntimeException("More than one element found by predicate [" + and + "] - " + found.size());
        }
        Iterator<Map.Entry<Long, T>> allFoundByCondition = found.iterator();
        if (allFoundByCondition.hasNext()) {
            return allFoundByCondition.next().getValue();
        } else
            return null;
    }

    @Override
    public T getFirstObjectBySQL(String sql) {
        // The string is an SQL-like where clause parsed by Hazelcast's SqlPredicate, for example
        // "status = 1 AND name = 'x'".
        SqlPredicate sqlPredicate = new SqlPredicate(sql);
        Set<Map.Entry<Long, T>> found = map.entrySet(sqlPredicate);
        Iterator<Map.Entry<Long, T>> allFoundByCondition = found.iterator();
        if (allFoundByCondition.hasNext()) {
            return allFoundByCondition.next().getValue();
        } else
            return null;
    }

    @Override
    public T getSingleObjectBySQL(String sql) {
        SqlPredicate sqlPredicate = new SqlPredicate(sql);
        Set<Map.Entry<Long, T>> found = map.entrySet(sqlPredicate);
        if (found.size() > 1) {
            throw new RuntimeException("More than one element found by predicate [" + sql + "] - " + found.size());
        }
        Iterator<Map.Entry<Long, T>> allFoundByCondition = found.iterator();
        if (allFoundByCondition.hasNext()) {
            return allFoundByCondition.next().getValue();
        } else
            return null;
    }

    @Override
    public Collection<T> getCollectionObjectsByFieldValues(Map<String, ? extends Comparable<?>> conditions) {
        Predicate<Long, ?>[] predicates = new Predicate[conditions.size()];
        final int[] index = {0};
        conditions.forEach((key, value) -> {
            predicates[index[0]] = Predicates.equal(key, value);
            index[0]++;
        });
        Predicate<Long, T> and = Predicates.and(predicates);
        // Matching keys are fetched first and each value is then loaded by id. A key whose entry
        // is gone by the time of get yields null and is skipped.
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

    @Override
    public Collection<T> getCollectionObjectsBySQL(String sql) {
        SqlPredicate sqlPredicate = new SqlPredicate(sql);
        Set<Map.Entry<Long, T>> found = map.entrySet(sqlPredicate);
        // Pre-sized to the number of matches; the result is a new list apart from the query's set.
        List<T> result = new ArrayList<>(found.size());
        for (Map.Entry<Long, T> entry : found) {
            result.add(entry.getValue());
        }
        return result;
    }

    @Override
    public Collection<Long> getCollectionIdsBySQL(String sql) {
        SqlPredicate sqlPredicate = new SqlPredicate(sql);
        Set<Map.Entry<Long, T>> found = map.entrySet(sqlPredicate);
        List<Long> result = new ArrayList<>(found.size());
        for (Map.Entry<Long, T> entry : found) {
            result.add(entry.getKey());
        }
        return result;
    }

    @Override
    public Collection<Long> getCollectionIdsByPredicate(ImdgPredicate predicate) {
        Predicate hazelcastPredicate = ((ImdgPredicateHazelcast) predicate).getRawPredicate();

        // The matching keys are copied into a new list.
        return new ArrayList<>(map.keySet(hazelcastPredicate));
    }

    @Override
    public Long nextIDSequenceFor() {
        // Draws an id without storing anything. A caller can set it on an object before insert,
        // and insert then keeps it.
        return idGenerator.newId();
    }

    public IMap<Long, T> getMap() {
        return map;
    }

    public void setMap(IMap<Long, T> map) {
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
    public Collection<T> getCollectionObjectsByPredicate(ImdgPredicate predicate) {
        Predicate hazelcastPredicate = ((ImdgPredicateHazelcast) predicate).getRawPredicate();

        // Same keys-then-get pattern as the field-value collection lookup, with null values
        // skipped.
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
        // Every match is loaded before the count is checked, so a broad predicate builds the full
        // list before the exception.
        Collection<T> elements = this.getCollectionObjectsByPredicate(predicate);

        if (elements.size() > 1) {
            throw new RuntimeException("More than one element found by predicate [" + predicate + "] - " + elements.size());
        }

        // Exactly one match returns it; none returns null.
        return (elements.size() == 1) ? elements.iterator().next() : null;
    }

    @Override
    public T getFirstObjectByPredicate(ImdgPredicate predicate) {
        // Builds the full match list and then takes its first element, so nothing is gained over
        // the collection call for large results.
        Collection<T> elements = this.getCollectionObjectsByPredicate(predicate);
        Iterator<T> iterator = elements.iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        } else
            return null;
    }

    @Override
    public ImdgPredicateBuilder predicateBuilder() {
        // The predicates built here are the ImdgPredicateHazelcast values that the
        // predicate-taking methods cast back to raw Hazelcast predicates.
        return ImdgPredicateBuilderHazelcast.instance();
    }
}
