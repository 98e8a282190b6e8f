/*
 * Stores two records of each data class through an adapter of its own and reads one back by a
 * property name, using SQL, field values or a built predicate. The check is that the classes'
 * property names work as query attributes. SDf06 and SDf57 are also read through WithCurrency and
 * WithFileName, whose values come back as the pay_val and fileName that were set.
 */
package ru.zennonia.classes.statics.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import ru.tordenor.platform.classes.base.interfaces.WithCurrency;
import ru.tordenor.platform.classes.base.interfaces.WithFileName;
import ru.tordenor.platform.imdg.iml.hazelcast.ClusterTestBase;
import ru.tordenor.platform.imdg.iml.hazelcast.adapter.ImdgHazelcast;
import ru.zennonia.classes.statics.data.account.BankAccount;
import ru.zennonia.classes.statics.data.sdf.SDf06;
import ru.zennonia.classes.statics.data.sdf.SDf07;
import ru.zennonia.classes.statics.data.sdf.SDf54;
import ru.zennonia.classes.statics.data.sdf.SDf55;
import ru.zennonia.classes.statics.data.sdf.SDf57;

class DataRecordsTest extends ClusterTestBase {

    @Test
    void recordsAreStoredAndFoundByTheirPropertyNames() {
        ImdgHazelcast<BankAccount> accounts = adapter("bank-accounts");
        for (String bic : new String[] {"044525225", "044525974"}) {
            BankAccount account = new BankAccount();
            account.setBankIdentificationCode(bic);
            // Each account number is built from its BIC, so the lookup by the second BIC must
            // return that BIC's account.
            account.setAccount("40702810" + bic);
            accounts.insert(account);
        }
        assertEquals("40702810044525974", accounts.getSingleObjectBySQL("bankIdentificationCode = '044525974'").getAccount());

        ImdgHazelcast<SDf06> sdf06 = adapter("sdf06");
        for (String fileName : new String[] {"a06.dbf", "b06.dbf"}) {
            SDf06 row = new SDf06();
            row.setFileName(fileName);
            // The file starting with a gets RUB and the other gets USD, so b06.dbf must come back
            // with USD.
            row.setPay_val(fileName.startsWith("a") ? "RUB" : "USD");
            sdf06.insert(row);
        }
        SDf06 found06 = sdf06.getSingleObjectByFieldValues(Collections.singletonMap("fileName", "b06.dbf"));
        // The casts show that SDf06 implements both interfaces; currency() returns the USD set
        // through setPay_val.
        assertEquals("USD", ((WithCurrency) found06).currency());
        assertEquals("b06.dbf", ((WithFileName) found06).getFileName());

        ImdgHazelcast<SDf07> sdf07 = adapter("sdf07");
        for (String docNum : new String[] {"7", "8"}) {
            SDf07 row = new SDf07();
            row.setDoc_Num(docNum);
            row.setResult(new BigDecimal(docNum));
            sdf07.insert(row);
        }
        // compareTo ignores BigDecimal scale, where equals would not.
        assertEquals(0, BigDecimal.valueOf(8).compareTo(sdf07.getSingleObjectBySQL("doc_Num = '8'").getResult()));

        ImdgHazelcast<SDf54> sdf54 = adapter("sdf54");
        for (long generationId = 1; generationId <= 2; generationId++) {
            SDf54 row = new SDf54();
            row.setGenerationId(generationId);
            row.setDoc_Num("54-" + generationId);
            sdf54.insert(row);
        }
        // The predicate on generation 2 must match only the second row, whose doc number is 54-2.
        assertEquals("54-2", sdf54.getSingleObjectByPredicate(sdf54.predicateBuilder().equal("generationId", 2L)).getDoc_Num());

        ImdgHazelcast<SDf55> sdf55 = adapter("sdf55");
        for (String fileName : new String[] {"a55.dbf", "b55.dbf"}) {
            SDf55 row = new SDf55();
            row.setFileName(fileName);
            row.setSwift_ben("SWIFT-" + fileName);
            sdf55.insert(row);
        }
        // fileName works as an SQL attribute for SDf55, as it works as a field condition for
        // SDf06.
        assertEquals("SWIFT-a55.dbf", sdf55.getSingleObjectBySQL("fileName = 'a55.dbf'").getSwift_ben());

        ImdgHazelcast<SDf57> sdf57 = adapter("sdf57-records");
        for (String payVal : new String[] {"RUB", "EUR"}) {
            SDf57 row = new SDf57();
            row.setPay_val(payVal);
            row.setDoc_Num("57-" + payVal);
            sdf57.insert(row);
        }
        SDf57 found57 = sdf57.getSingleObjectBySQL("pay_val = 'EUR'");
        assertEquals("57-EUR", found57.getDoc_Num());
        // SDf57 offers currency() directly, and it returns the pay_val of the row found.
        assertEquals("EUR", found57.currency());
    }

}
