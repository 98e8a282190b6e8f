/*
 * Holds one flat record as a mutable bean: two BigDecimal amounts, identifier and Doc_ fields as
 * Strings, and generation metadata (an Instant and a Long id). The accessors store values
 * unchanged without validation. The class implements WithFileName and WithCurrency. Its currency()
 * reports whatever pay_val holds, so code written against that interface can read the currency
 * without knowing the concrete type.
 */
package ru.zennonia.classes.statics.data.sdf;

import java.math.BigDecimal;
import java.time.Instant;

import ru.tordenor.platform.classes.base.TordenorObjectBase;
import ru.tordenor.platform.classes.base.interfaces.WithCurrency;
import ru.tordenor.platform.classes.base.interfaces.WithFileName;

public class SDf06 extends TordenorObjectBase implements WithFileName, WithCurrency {

    /**
     * Serialization version identifier. Changing it breaks deserialization of SDf06 objects
     * written earlier.
     */
    private static final long serialVersionUID = 293236453421L;

    private String account;
    /**
     * BigDecimal keeps the decimal scale it was given, so 10.50 and 10.5 are equal by compareTo
     * but not by equals. Comparisons of sum should use compareTo.
     */
    private BigDecimal sum;
    private String market;
    private String type;
    private String deal;
    private String clientN;
    private String inn;
    private String bic;
    private String spec;
    /**
     * Also a BigDecimal with the same scale behaviour as sum. Nothing here relates number to sum.
     */
    private BigDecimal number;
    /**
     * fileName, generationTime and generationId are never filled automatically; each stays null
     * until its setter is called.
     */
    private String fileName;
    private Instant generationTime;
    private Long generationId;

    /**
     * These fields start with a capital letter or contain underscores. Bean introspection names
     * properties from the accessors (doc_Num, doc_Date, pay_val), so a tool that reads fields
     * directly sees Doc_Num and Doc_Date instead.
     */
    private String Doc_Num;
    /**
     * A date kept as text with no parsing, so its format is whatever the caller supplied.
     */
    private String Doc_Date;
    private String pay_val;

    public String getAccount() {
        return account;
    }

    public void setAccount(String value) {
        this.account = value;
    }

    public BigDecimal getSum() {
        return sum;
    }

    public void setSum(BigDecimal value) {
        this.sum = value;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String value) {
        this.market = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getDeal() {
        return deal;
    }

    public void setDeal(String value) {
        this.deal = value;
    }

    public String getClientN() {
        return clientN;
    }

    public void setClientN(String value) {
        this.clientN = value;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String value) {
        this.spec = value;
    }

    public BigDecimal getNumber() {
        return number;
    }

    public void setNumber(BigDecimal value) {
        this.number = value;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        this.fileName = value;
    }

    public Instant getGenerationTime() {
        return generationTime;
    }

    public void setGenerationTime(Instant value) {
        this.generationTime = value;
    }

    public Long getGenerationId() {
        return generationId;
    }

    public void setGenerationId(Long value) {
        this.generationId = value;
    }

    public String getDoc_Num() {
        return Doc_Num;
    }

    public void setDoc_Num(String value) {
        this.Doc_Num = value;
    }

    public String getDoc_Date() {
        return Doc_Date;
    }

    public void setDoc_Date(String value) {
        this.Doc_Date = value;
    }

    public String getPay_val() {
        return pay_val;
    }

    public void setPay_val(String value) {
        this.pay_val = value;
    }

    /**
     * Satisfies WithCurrency by delegating to getPay_val, so the currency is exactly the pay_val
     * text, or null if it is unset. There is no separate currency field to keep in step.
     */
    @Override
    public String currency() {
        return this.getPay_val();
    }

}
