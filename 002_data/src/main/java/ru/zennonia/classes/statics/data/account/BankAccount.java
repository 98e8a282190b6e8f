/*
 * Holds one set of bank account details as a mutable bean. Each property has a plain getter and
 * setter that store and return the value unchanged, with no validation, normalisation or defaults,
 * so any field may be null until it is set. The class adds no behaviour to TordenorObjectBase
 * beyond these properties, and the code that fills and reads it decides which values are required.
 */
package ru.zennonia.classes.statics.data.account;

import ru.tordenor.platform.classes.base.TordenorObjectBase;

public class BankAccount extends TordenorObjectBase {

    /**
     * Serialization version identifier, with the same literal used by the SDf classes below.
     * Changing it makes BankAccount instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 293236453421L;

    /**
     * Boxed Long, so it can be null before an id is assigned. It is separate from the String
     * account field below, and setting one never touches the other.
     */
    private Long accountId;

    private String bankIdentificationCode;      // БИК
    private String bankName;                    // Банк
    /**
     * correspondentAccount and correspondentAccountName are independent Strings, and nothing keeps
     * them consistent with each other.
     */
    private String correspondentAccount;
    private String correspondentAccountName;
    /**
     * Stored as free text with no check against any list of codes.
     */
    private String currency;                    // Валюта
    private String destination;
    /**
     * Kept exactly as given, with no checksum, length or country check. It may coexist with the
     * domestic fields above, since nothing here makes them exclusive.
     */
    private String iban;
    /**
     * Held as a String rather than a boolean, so callers decide which values mean set. Null and
     * the empty string stay distinct here.
     */
    private String internationalTransferSign;
    private String swiftCode;
    private String taxpayerIdentificationNumber; // ИНН
    private String taxRegistrationReasonCode;   // КПП
    /**
     * Account number as text. A String keeps leading zeros that a numeric type would drop.
     */
    private String account;
    /**
     * Boxed Long that stays null until setCompanyId is called. No company lookup or existence
     * check happens here.
     */
    private Long companyId;                     // ИД компании

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long value) {
        this.accountId = value;
    }

    public String getBankIdentificationCode() {
        return bankIdentificationCode;
    }

    public void setBankIdentificationCode(String value) {
        this.bankIdentificationCode = value;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String value) {
        this.bankName = value;
    }

    public String getCorrespondentAccount() {
        return correspondentAccount;
    }

    public void setCorrespondentAccount(String value) {
        this.correspondentAccount = value;
    }

    public String getCorrespondentAccountName() {
        return correspondentAccountName;
    }

    public void setCorrespondentAccountName(String value) {
        this.correspondentAccountName = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String value) {
        this.destination = value;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String value) {
        this.iban = value;
    }

    public String getInternationalTransferSign() {
        return internationalTransferSign;
    }

    public void setInternationalTransferSign(String value) {
        this.internationalTransferSign = value;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public void setSwiftCode(String value) {
        this.swiftCode = value;
    }

    public String getTaxpayerIdentificationNumber() {
        return taxpayerIdentificationNumber;
    }

    public void setTaxpayerIdentificationNumber(String value) {
        this.taxpayerIdentificationNumber = value;
    }

    public String getTaxRegistrationReasonCode() {
        return taxRegistrationReasonCode;
    }

    public void setTaxRegistrationReasonCode(String value) {
        this.taxRegistrationReasonCode = value;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

}
