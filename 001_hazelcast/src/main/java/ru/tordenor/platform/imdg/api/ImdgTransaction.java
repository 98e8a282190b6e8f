package ru.tordenor.platform.imdg.api;

import ru.tordenor.platform.classes.base.TordenorObjectBase;

/**
 * One IMDG transaction. The adapters from getImdg read and write inside it between
 * beginTransaction and commitTransaction or rollbackTransaction.
 */
public interface ImdgTransaction {

    /**
     * Returns an adapter over the map named key that works inside this transaction.
     */
    <T extends TordenorObjectBase> Imdg<T> getImdg(String key, Class<T> clazz);

    ImdgId getImdgIdGenerator();

    ImdgTransaction newTransaction();

    void beginTransaction();

    void commitTransaction();

    void rollbackTransaction();

}
