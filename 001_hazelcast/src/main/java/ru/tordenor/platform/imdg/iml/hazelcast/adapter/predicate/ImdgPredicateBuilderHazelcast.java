/*
 * Turns the API's equality condition into a Hazelcast equal predicate, wrapped so the Hazelcast
 * adapters can unwrap it; one shared builder serves all callers.
 */
package ru.tordenor.platform.imdg.iml.hazelcast.adapter.predicate;

import com.hazelcast.query.Predicates;

import ru.tordenor.platform.imdg.api.predicate.ImdgPredicate;
import ru.tordenor.platform.imdg.api.predicate.ImdgPredicateBuilder;

/**
 * Builds ImdgPredicateHazelcast instances. It holds no state, so one instance serves every caller.
 */
public final class ImdgPredicateBuilderHazelcast implements ImdgPredicateBuilder {

    private static final ImdgPredicateBuilderHazelcast INSTANCE = new ImdgPredicateBuilderHazelcast();

    /**
     * Private, so instance() is the only way to get a builder.
     */
    private ImdgPredicateBuilderHazelcast() {
    }

    public static ImdgPredicateBuilderHazelcast instance() {
        return INSTANCE;
    }

    @Override
    public ImdgPredicate equal(String fieldName, Comparable<?> value) {
        return new ImdgPredicateHazelcast(Predicates.equal(fieldName, value));
    }

}
