/*
 * Carries a Hazelcast predicate through the API's ImdgPredicate type so the Hazelcast adapters can
 * take it back out with getRawPredicate.
 */
package ru.tordenor.platform.imdg.iml.hazelcast.adapter.predicate;

import com.hazelcast.query.Predicate;

import ru.tordenor.platform.imdg.api.predicate.ImdgPredicate;

/**
 * ImdgPredicate that wraps a Hazelcast predicate for the Hazelcast adapters.
 */
public class ImdgPredicateHazelcast implements ImdgPredicate {

    private final Predicate rawPredicate;

    public ImdgPredicateHazelcast(Predicate rawPredicate) {
        this.rawPredicate = rawPredicate;
    }

    public Predicate getRawPredicate() {
        return rawPredicate;
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" instead of throwing when no predicate is wrapped.
        return String.valueOf(rawPredicate);
    }

}
