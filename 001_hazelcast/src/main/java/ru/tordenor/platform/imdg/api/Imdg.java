package ru.tordenor.platform.imdg.api;

import java.util.Collection;
import java.util.Map;

import ru.tordenor.platform.classes.base.TordenorObjectBase;
import ru.tordenor.platform.imdg.api.predicate.ImdgPredicate;
import ru.tordenor.platform.imdg.api.predicate.ImdgPredicateBuilder;

/**
 * Storage of objects of one type in one IMDG map, keyed by object id. The methods with a default
 * body are those an implementation may not offer, for instance inside a transaction.
 */
public interface Imdg<T extends TordenorObjectBase> {

    Collection<T> getAllValues();

    /**
     * Stores the object, drawing an id first when it has none, and returns its id.
     */
    Long insert(T object);

    void update(T object);

    void delete(T object);

    T getSingleObjectByID(Long id);

    /**
     * Runs the operation under the cluster lock named after the map.
     */
    void lockAndPerform(Runnable operation);

    /**
     * Returns one object that matches every field value of conditions, or null.
     */
    T getFirstObjectByFieldValues(Map<String, ? extends Comparable<?>> conditions);

    Collection<T> getCollectionObjectsByFieldValues(Map<String, ? extends Comparable<?>> conditions);

    /**
     * Returns one object that matches the SQL predicate text, or null.
     */
    T getFirstObjectBySQL(String sql);

    /**
     * Returns the only object that matches the SQL predicate text, or null; throws when more than
     * one does.
     */
    T getSingleObjectBySQL(String sql);

    Collection<T> getCollectionObjectsBySQL(String sql);

    Collection<T> getCollectionObjectsByPredicate(ImdgPredicate predicate);

    T getSingleObjectByPredicate(ImdgPredicate predicate);

    T getFirstObjectByPredicate(ImdgPredicate predicate);

    /**
     * Draws the next id without storing anything.
     */
    Long nextIDSequenceFor();

    ImdgPredicateBuilder predicateBuilder();

    default Long aggregateLongMax(String fieldName, ImdgPredicate predicate) {
        throw new UnsupportedOperationException("aggregateLongMax is not supported by " + getClass().getName());
    }

    default T aggregateByMax(String fieldName, ImdgPredicate predicate) {
        throw new UnsupportedOperationException("aggregateByMax is not supported by " + getClass().getName());
    }

    default <A> Collection<A> projectSingleAttribute(String fieldName, ImdgPredicate predicate) {
        throw new UnsupportedOperationException("projectSingleAttribute is not supported by " + getClass().getName());
    }

    default Integer size() {
        throw new UnsupportedOperationException("size is not supported by " + getClass().getName());
    }

    default void clear() {
        throw new UnsupportedOperationException("clear is not supported by " + getClass().getName());
    }

    /**
     * Returns the only object that matches every field value of conditions, or null; throws when
     * more than one does.
     */
    default T getSingleObjectByFieldValues(Map<String, ? extends Comparable<?>> conditions) {
        throw new UnsupportedOperationException("getSingleObjectByFieldValues is not supported by " + getClass().getName());
    }

    default Collection<Long> getCollectionIdsBySQL(String sql) {
        throw new UnsupportedOperationException("getCollectionIdsBySQL is not supported by " + getClass().getName());
    }

    default Collection<Long> getCollectionIdsByPredicate(ImdgPredicate predicate) {
        throw new UnsupportedOperationException("getCollectionIdsByPredicate is not supported by " + getClass().getName());
    }

}
