/*
 * Holds the same forty-five String fields as SDf54 plus a fileName String and the generation time
 * and id, as a mutable bean that stores and returns every value unchanged. Its fields are a
 * superset of SDf54's, so an SDf54 can be copied in accessor by accessor, but nothing here does
 * that and fileName would stay null. The two classes share no supertype beyond TordenorObjectBase,
 * so code cannot handle them as one type.
 */
package ru.zennonia.classes.statics.data.sdf;

import java.time.Instant;

import ru.tordenor.platform.classes.base.TordenorObjectBase;

public class SDf55 extends TordenorObjectBase {

    /**
     * Serialization version identifier. Changing it breaks deserialization of SDf55 objects
     * written earlier. The class name is matched too, so an SDf54 stream cannot be read as SDf55
     * despite the shared number.
     */
    private static final long serialVersionUID = 293236453421L;

    /**
     * Free-text type codes with no allowed-value check. Each field is independent of the others.
     */
    private String seg_type;
    private String doc_type;
    /**
     * Reference fields kept as separate Strings. Nothing resolves docnmprev to another record.
     */
    private String docnm_ref;
    private String docnmprev;
    /**
     * The s group (sbankcode, c_acc_deb, sbanknam1 to sbanknam5) and the r group from rbankcode
     * are exact mirrors. Any field added to one side needs its counterpart added by hand.
     */
    private String sbankcode;
    private String c_acc_deb;
    /**
     * Five independent slots. Setting sbanknam1 leaves the other four unchanged, and a value
     * longer than one slot is not carried over.
     */
    private String sbanknam1;
    private String sbanknam2;
    private String sbanknam3;
    private String sbanknam4;
    private String sbanknam5;
    /**
     * r-side counterpart of sbankcode. Its account field is c_acc_cred, matching c_acc_deb on the
     * s side.
     */
    private String rbankcode;
    private String c_acc_cred;
    private String rbanknam1;
    private String rbanknam2;
    private String rbanknam3;
    private String rbanknam4;
    private String rbanknam5;
    /**
     * Operation codes as text, with no check on the values.
     */
    private String op_type;
    private String op_order;
    /**
     * A date held as text. Sorting by this String follows characters, not calendar order, unless
     * the format is fixed-width year-first.
     */
    private String pay_date;
    /**
     * Plain String with no currency() method behind it. Callers read it through getPay_val.
     */
    private String pay_val;
    /**
     * Amount kept as text, so its exact digits are preserved. Callers converting with new
     * BigDecimal get NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private String sum_deb;
    /**
     * Four numbered slots on the s side, matched by rclientn1 to rclientn4 on the r side.
     */
    private String sclientn1;
    private String sclientn2;
    private String sclientn3;
    private String sclientn4;
    /**
     * The deb fields pair with inn_cred, kpp_cred and acc_kr_1. The cred-side account field breaks
     * the naming pattern, so look for acc_kr_1 when changing either side.
     */
    private String inn_deb;
    private String kpp_deb;
    private String acc_deb;
    private String rclientn1;
    private String rclientn2;
    private String rclientn3;
    private String rclientn4;
    private String inn_cred;
    private String kpp_cred;
    private String acc_kr_1;
    /**
     * Single numbered slot, kept as text.
     */
    private String specif_1;
    private String send_type;
    /**
     * Plain String. Nothing here updates it.
     */
    private String doc_result;
    /**
     * The only field SDf54 lacks. Unlike SDf06, this class does not implement WithFileName, so the
     * value is reached only through getFileName.
     */
    private String fileName;
    /**
     * The sole non-String fields besides none other are generationTime and generationId; both stay
     * null until set and are not derived from pay_date or Doc_Date.
     */
    private Instant generationTime;
    private Long generationId;
    /**
     * Capitalised field names: accessor-based tools see doc_Num, doc_Date, value_date, swift_ben
     * and swift_int. Renaming a getter changes the property name they bind to.
     */
    private String Doc_Num;
    private String Doc_Date;
    private String Value_date;
    /**
     * Swift_ben and Swift_int are stored as given, with no length or format check.
     */
    private String Swift_ben;
    private String Swift_int;

    public String getSeg_type() {
        return seg_type;
    }

    public void setSeg_type(String value) {
        this.seg_type = value;
    }

    public String getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(String value) {
        this.doc_type = value;
    }

    public String getDocnm_ref() {
        return docnm_ref;
    }

    public void setDocnm_ref(String value) {
        this.docnm_ref = value;
    }

    public String getDocnmprev() {
        return docnmprev;
    }

    public void setDocnmprev(String value) {
        this.docnmprev = value;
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

    public String getOp_order() {
        return op_order;
    }

    public void setOp_order(String value) {
        this.op_order = value;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String value) {
        this.pay_date = value;
    }

    public String getPay_val() {
        return pay_val;
    }

    public void setPay_val(String value) {
        this.pay_val = value;
    }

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

    public String getAcc_kr_1() {
        return acc_kr_1;
    }

    public void setAcc_kr_1(String value) {
        this.acc_kr_1 = value;
    }

    public String getSpecif_1() {
        return specif_1;
    }

    public void setSpecif_1(String value) {
        this.specif_1 = value;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String value) {
        this.send_type = value;
    }

    public String getDoc_result() {
        return doc_result;
    }

    public void setDoc_result(String value) {
        this.doc_result = value;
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

    public String getValue_date() {
        return Value_date;
    }

    public void setValue_date(String value) {
        this.Value_date = value;
    }

    public String getSwift_ben() {
        return Swift_ben;
    }

    public void setSwift_ben(String value) {
        this.Swift_ben = value;
    }

    public String getSwift_int() {
        return Swift_int;
    }

    public void setSwift_int(String value) {
        this.Swift_int = value;
    }

}
