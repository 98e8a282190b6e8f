/*
 * Wraps one Hazelcast TransactionContext and hands out transactional Imdg views over its maps
 * while a transaction is open. beginTransaction sets txStatus, and getImdg checks that flag before
 * building an ImdgTransactionalHazelcast on ctx.getMap(key), so writes through that view join this
 * context's transaction. commitTransaction and rollbackTransaction end the transaction and clear
 * the flag. ctx and hz must be set before use.
 */
package ru.tordenor.platform.imdg.iml.hazelcast.adapter;

import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.transaction.TransactionContext;

import ru.tordenor.platform.classes.base.TordenorObjectBase;
import ru.tordenor.platform.imdg.api.Imdg;
import ru.tordenor.platform.imdg.api.ImdgId;
import ru.tordenor.platform.imdg.api.ImdgTransaction;

public class ImdgTransactionProviderHazelcast implements ImdgTransaction {

    private TransactionContext ctx;
    private HazelcastInstance hz;
    /**
     * True from a successful beginTransaction until the next commit or rollback that returns
     * normally.
     */
    private boolean txStatus;

    @Override
    public <T extends TordenorObjectBase> Imdg<T> getImdg(String key, Class<T> clazz) {
        if (txStatus) {
            ImdgTransactionalHazelcast<T> imdg = new ImdgTransactionalHazelcast<>();
            imdg.setMap(ctx.getMap(key));
            imdg.setHzInstance(hz);
            imdg.setMapName(key);
            // Every key gets the same generator name, so all maps share one id sequence.
            imdg.setIdGenerator(hz.getIdGenerator("MAP_SEQUENCE_NAME"));
            return imdg;
        } else {
            throw new IllegalStateException("Transaction was not open");
        }
    }

    @Override
    public ImdgId getImdgIdGenerator() {
        throw new UnsupportedOperationException("no need to create id generator inside a transaction");
    }

    @Override
    public ImdgTransaction newTransaction() {
        throw new UnsupportedOperationException("cannot generate second transactional context");
    }

    @Override
    public void commitTransaction() {
        ctx.commitTransaction();
        // The flag is cleared only after the commit returns; if commitTransaction throws, it stays
        // true.
        txStatus = false;
    }

    @Override
    public void beginTransaction() {
        ctx.beginTransaction();
        txStatus = true;
    }

    @Override
    public void rollbackTransaction() {
        ctx.rollbackTransaction();
        txStatus = false;
    }

    public TransactionContext getCtx() {
        return ctx;
    }

    public void setCtx(TransactionContext ctx) {
        this.ctx = ctx;
    }

    public HazelcastInstance getHz() {
        return hz;
    }

    public void setHz(HazelcastInstance hz) {
        this.hz = hz;
    }

    @Override
    public String toString() {
        // Shows the transaction id, or null when no context has been set.
        return "ImdgTransaction{" +
                (ctx == null ? null : ctx.getTxnId()) + '}';
    }

}
