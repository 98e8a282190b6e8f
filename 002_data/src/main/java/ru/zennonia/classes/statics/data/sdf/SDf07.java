/*
 * Holds a record with all of SDf06's fields plus a BigDecimal result and a Long inSDfId, as a
 * mutable bean whose accessors store values unchanged. It implements neither WithFileName nor
 * WithCurrency, so code that takes those interfaces cannot accept it even though it has
 * getFileName and getPay_val. Nothing here copies values from an SDf06; callers set each field
 * themselves.
 */
package ru.zennonia.classes.statics.data.sdf;

import java.math.BigDecimal;
import java.time.Instant;

import ru.tordenor.platform.classes.base.TordenorObjectBase;

public class SDf07 extends TordenorObjectBase {

    /**
     * Same literal as in SDf06. Java serialization also matches the class name, so sharing the
     * number does not let one type be read back as the other.
     */
    private static final long serialVersionUID = 293236453421L;

    private String account;
    /**
     * Exact decimal. As with any BigDecimal, equals also compares scale, so 2.0 and 2.00 differ
     * under equals.
     */
    private BigDecimal sum;
    private String market;
    private String type;
    private String deal;
    private String clientN;
    private String inn;
    private String bic;
    private String spec;
    private BigDecimal number;
    /**
     * One of the two fields SDf06 lacks. It is null until set and is never derived from sum or
     * number here.
     */
    private BigDecimal result;
    private String fileName;
    private Instant generationTime;
    private Long generationId;
    /**
     * Boxed Long, null until set. Nothing here loads or checks the record it names.
     */
    private Long inSDfId;

    /**
     * Capitalised names: accessor-based tools see doc_Num and doc_Date, while field-based ones see
     * Doc_Num and Doc_Date. Renaming either side changes what a mapper binds to.
     */
    private String Doc_Num;
    /**
     * Text date, not parsed or validated.
     */
    private String Doc_Date;
    /**
     * Plain String here. Because this class has no currency(), the value is reachable only through
     * getPay_val.
     */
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

    public BigDecimal getResult() {
        return result;
    }

    public void setResult(BigDecimal value) {
        this.result = value;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public Long getInSDfId() {
        return inSDfId;
    }

    public void setInSDfId(Long value) {
        this.inSDfId = value;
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
}
