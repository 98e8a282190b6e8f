/*
 * Holds one record of payment-style data as plain mutable fields, each read and written only
 * through its own getter and setter pair. Nearly every value, including dates, sums and codes, is
 * kept as a String exactly as set, with no parsing, trimming or validation, so any format checks
 * fall to callers. Most fields come in a sender set and a receiver set that largely mirror each
 * other name for name, beside a few record-level fields such as dbfId, fileName, generationTime
 * and generationId. The class meets the WithCurrency contract by forwarding currency() to the
 * pay_val field, so setting pay_val is what changes the reported currency.
 */
package ru.zennonia.classes.statics.data.sdf;

import java.time.Instant;

import ru.tordenor.platform.classes.base.TordenorObjectBase;
import ru.tordenor.platform.classes.base.interfaces.WithCurrency;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until a
 * setter runs; a freshly built instance therefore reports a null currency.
 */
public class SDf57 extends TordenorObjectBase implements WithCurrency {

    /** Serial version uid */
    private static final long serialVersionUID = 293236453421L;

    /** DBF Identifier */
    private Long dbfId;
    /**
     * deal_deb and deal_cred are stored independently; nothing here keeps them consistent with
     * each other.
     */
    private String deal_deb;
    private String deal_cred;
    /** Sender bank code */
    private String sbankcode;
    /**
     * The sender bank name is split across sbanknam1 to sbanknam5 as separate strings, and nothing
     * in this class joins them, orders them or requires any of them to be set.
     */
    private String c_acc_deb;
    private String sbanknam1;
    private String sbanknam2;
    private String sbanknam3;
    private String sbanknam4;
    private String sbanknam5;
    /** Receiver bank code */
    private String rbankcode;
    /**
     * Mirrors the sender block above for the receiver, with its own five independent name parts in
     * rbanknam1 to rbanknam5.
     */
    private String c_acc_cred;
    private String rbanknam1;
    private String rbanknam2;
    private String rbanknam3;
    private String rbanknam4;
    private String rbanknam5;
    /** Operation type */
    private String op_type;
    /** Payment date */
    private String pay_date;
    /**
     * Like pay_date, ext_date is kept as raw text, so two dates written in different textual
     * formats are stored exactly as given.
     */
    private String ext_date;
    /** Payment currency */
    private String pay_val;
    /** Debit sum */
    private String sum_deb;
    /** Sender client first name */
    private String sclientn1;
    /** Sender client second name */
    private String sclientn2;
    /** Sender client third name */
    private String sclientn3;
    /** Sender client fourth name */
    private String sclientn4;
    /** Sender INN */
    private String inn_deb;
    /**
     * The sender account's receiver-side counterpart is acc_kr rather than a name ending in _cred,
     * so a search by the _deb/_cred suffix pairing will miss it.
     */
    private String kpp_deb;
    private String acc_deb;
    /** Receiver client first name */
    private String rclientn1;
    /** Receiver client second name */
    private String rclientn2;
    /** Receiver client third name */
    private String rclientn3;
    /** Receiver client fourth name */
    private String rclientn4;
    /** Receiver INN */
    private String inn_cred;
    private String kpp_cred;
    private String acc_kr;
    /** Specification */
    private String specif;
    /**
     * fileName, generationTime and generationId are not tied to either side; generationTime and
     * generationId are object types, so all three may be null.
     */
    private String fileName;
    /** Generation time */
    private Instant generationTime;
    /** Generation identifier */
    private Long generationId;
    /** Document number */
    private String Doc_Num;
    /**
     * Doc_Num and Doc_Date start with a capital, unlike the other fields. A JavaBeans-style
     * mapping that derives property names from accessors will see getDoc_Num as the property
     * doc_Num, which differs from the field name Doc_Num.
     */
    private String Doc_Date;
    /**
     * dt_in, kt_in, dt_out and kt_out are four independent strings; no relation between them is
     * enforced.
     */
    private String dt_in;
    private String kt_in;
    private String dt_out;
    private String kt_out;

    /**
     * The getter returns the boxed Long, so a caller that unboxes it to long gets a
     * NullPointerException while dbfId is unset.
     */
    public Long getDbfId() {
        return dbfId;
    }
    /**
     * Each setter stores the reference passed to it as is, null included, and replaces any earlier
     * value without checks.
     */
    public void setDbfId(Long value) {
        this.dbfId = value;
    }
    public String getDeal_deb() {
        return deal_deb;
    }
    public void setDeal_deb(String value) {
        this.deal_deb = value;
    }
    public String getDeal_cred() {
        return deal_cred;
    }
    public void setDeal_cred(String value) {
        this.deal_cred = value;
    }
    public String getSbankcode() {
        return sbankcode;
    }
    public void setSbankcode(String value) {
        this.sbankcode = value;
    }
    public String getC_acc_deb() {
        return c_acc_deb;
    }
    public void setC_acc_deb(String value) {
        this.c_acc_deb = value;
    }
    public String getSbanknam1() {
        return sbanknam1;
    }
    public void setSbanknam1(String value) {
        this.sbanknam1 = value;
    }
    public String getSbanknam2() {
        return sbanknam2;
    }
    public void setSbanknam2(String value) {
        this.sbanknam2 = value;
    }
    public String getSbanknam3() {
        return sbanknam3;
    }
    public void setSbanknam3(String value) {
        this.sbanknam3 = value;
    }
    public String getSbanknam4() {
        return sbanknam4;
    }
    public void setSbanknam4(String value) {
        this.sbanknam4 = value;
    }
    public String getSbanknam5() {
        return sbanknam5;
    }
    public void setSbanknam5(String value) {
        this.sbanknam5 = value;
    }
    public String getRbankcode() {
        return rbankcode;
    }
    public void setRbankcode(String value) {
        this.rbankcode = value;
    }
    public String getC_acc_cred() {
        return c_acc_cred;
    }
    public void setC_acc_cred(String value) {
        this.c_acc_cred = value;
    }
    public String getRbanknam1() {
        return rbanknam1;
    }
    public void setRbanknam1(String value) {
        this.rbanknam1 = value;
    }
    public String getRbanknam2() {
        return rbanknam2;
    }
    public void setRbanknam2(String value) {
        this.rbanknam2 = value;
    }
    public String getRbanknam3() {
        return rbanknam3;
    }
    public void setRbanknam3(String value) {
        this.rbanknam3 = value;
    }
    public String getRbanknam4() {
        return rbanknam4;
    }
    public void setRbanknam4(String value) {
        this.rbanknam4 = value;
    }
    public String getRbanknam5() {
        return rbanknam5;
    }
    public void setRbanknam5(String value) {
        this.rbanknam5 = value;
    }
    public String getOp_type() {
        return op_type;
    }
    public void setOp_type(String value) {
        this.op_type = value;
    }
    public String getPay_date() {
        return pay_date;
    }
    public void setPay_date(String value) {
        this.pay_date = value;
    }
    public String getExt_date() {
        return ext_date;
    }
    public void setExt_date(String value) {
        this.ext_date = value;
    }
    /**
     * The value returned here is also what currency() reports, so setting pay_val to null makes
     * currency() return null as well.
     */
    public String getPay_val() {
        return pay_val;
    }
    public void setPay_val(String value) {
        this.pay_val = value;
    }
    /**
     * The debit sum comes back as text. Any arithmetic needs parsing by the caller, and a null or
     * non-numeric value is returned unchanged.
     */
    public String getSum_deb() {
        return sum_deb;
    }
    public void setSum_deb(String value) {
        this.sum_deb = value;
    }
    public String getSclientn1() {
        return sclientn1;
    }
    public void setSclientn1(String value) {
        this.sclientn1 = value;
    }
    public String getSclientn2() {
        return sclientn2;
    }
    public void setSclientn2(String value) {
        this.sclientn2 = value;
    }
    public String getSclientn3() {
        return sclientn3;
    }
    public void setSclientn3(String value) {
        this.sclientn3 = value;
    }
    public String getSclientn4() {
        return sclientn4;
    }
    public void setSclientn4(String value) {
        this.sclientn4 = value;
    }
    public String getInn_deb() {
        return inn_deb;
    }
    public void setInn_deb(String value) {
        this.inn_deb = value;
    }
    public String getKpp_deb() {
        return kpp_deb;
    }
    public void setKpp_deb(String value) {
        this.kpp_deb = value;
    }
    public String getAcc_deb() {
        return acc_deb;
    }
    public void setAcc_deb(String value) {
        this.acc_deb = value;
    }
    public String getRclientn1() {
        return rclientn1;
    }
    public void setRclientn1(String value) {
        this.rclientn1 = value;
    }
    public String getRclientn2() {
        return rclientn2;
    }
    public void setRclientn2(String value) {
        this.rclientn2 = value;
    }
    public String getRclientn3() {
        return rclientn3;
    }
    public void setRclientn3(String value) {
        this.rclientn3 = value;
    }
    public String getRclientn4() {
        return rclientn4;
    }
    public void setRclientn4(String value) {
        this.rclientn4 = value;
    }
    public String getInn_cred() {
        return inn_cred;
    }
    public void setInn_cred(String value) {
        this.inn_cred = value;
    }
    public String getKpp_cred() {
        return kpp_cred;
    }
    public void setKpp_cred(String value) {
        this.kpp_cred = value;
    }
    public String getAcc_kr() {
        return acc_kr;
    }
    public void setAcc_kr(String value) {
        this.acc_kr = value;
    }
    public String getSpecif() {
        return specif;
    }
    public void setSpecif(String value) {
        this.specif = value;
    }
    public String getFileName() {
        return fileName;
    }
    public void setFileName(String value) {
        this.fileName = value;
    }
    /**
     * Instant is immutable, so the returned reference cannot be used to alter this record's
     * generation time.
     */
    public Instant getGenerationTime() {
        return generationTime;
    }
    public void setGenerationTime(Instant value) {
        this.generationTime = value;
    }
    /**
     * Returns the boxed Long, which is null until setGenerationId is called.
     */
    public Long getGenerationId() {
        return generationId;
    }
    public void setGenerationId(Long value) {
        this.generationId = value;
    }
    /**
     * The accessor keeps the capital letter of the field, giving getDoc_Num rather than getDocNum.
     */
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
    public String getDt_in() {
        return dt_in;
    }
    public void setDt_in(String value) {
        this.dt_in = value;
    }
    public String getKt_in() {
        return kt_in;
    }
    public void setKt_in(String value) {
        this.kt_in = value;
    }
    public String getDt_out() {
        return dt_out;
    }
    public void setDt_out(String value) {
        this.dt_out = value;
    }
    public String getKt_out() {
        return kt_out;
    }
    public void setKt_out(String value) {
        this.kt_out = value;
    }
    /**
     * Reads through getPay_val() instead of the field directly, so a subclass that overrides
     * getPay_val also changes the currency reported here.
     */
    @Override
    public String currency() {
        return getPay_val();
    }

}
