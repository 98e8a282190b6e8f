package ru.tordenor.platform.imdg.api;

/**
 * Generator of ids for objects stored in the IMDG, as handed out by
 * {@link ImdgTransaction#getImdgIdGenerator()}.
 */
public interface ImdgId {
}
