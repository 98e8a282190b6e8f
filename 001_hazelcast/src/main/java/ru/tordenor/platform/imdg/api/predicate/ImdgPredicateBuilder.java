package ru.tordenor.platform.imdg.api.predicate;

/**
 * Builds the predicates that an {@code Imdg} of the same implementation accepts.
 */
public interface ImdgPredicateBuilder {

    /**
     * Matches objects whose attribute fieldName equals value.
     */
    ImdgPredicate equal(String fieldName, Comparable<?> value);

}
