package ru.tordenor.platform.imdg.api.predicate;

/**
 * A query condition over stored objects' attributes, made by an {@link ImdgPredicateBuilder}.
 */
public interface ImdgPredicate {
}
