/*
 * Carries one transaction as a large mutable bean: status, type, amount and currency, account and
 * bank identifiers, references, indicators and response details. Every field is an independent
 * string or boxed value that starts null, and no setter validates, trims or derives anything, so
 * related fields such as the status code and its description can disagree.
 */
package za.co.sb.payments.common.to.instruction;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * A credit or debit transaction of an instruction, as the summaries and the instruction
 * exports read it.
 */
public class TransactionCRUDTO extends TransferObject
{
    /**
     * Where serialization applies, an explicit serialVersionUID stops Java from deriving one from
     * the class shape, so adding fields does not by itself make older serialized copies
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String statusCode;
    /**
     * Kept apart from statusCode; nothing here fills it from the code.
     */
    private String statusDesc;
    private String transactionType;
    private String instrumentTxTypeName;
    /**
     * Boxed Long, null until set.
     */
    private Long transactionId;
    /**
     * Exact decimal amount; BigDecimal.equals counts 5.0 and 5.00 as different, so compare with
     * compareTo.
     */
    private BigDecimal amount;
    /**
     * The transaction currency and accountCurrency are separate fields and may differ.
     */
    private String currency;
    private String accountNumber;
    private String accountName;
    private String accountType;
    private String accountCurrency;
    private String accountOwnerName;
    /**
     * Branch, bank, international and BIC codes are plain strings with no format check.
     */
    private String branchSortCode;
    private String bankCode;
    private String internationalBankCode;
    private String bicCode;
    /**
     * Same name as InstructionGroupDetailsTO's customerId but set independently here.
     */
    private String customerId;
    /**
     * Beneficiary code and transaction reference are free strings with no uniqueness check.
     */
    private String beneficiaryCode;
    private String transactionReference;
    private String description;
    /**
     * A string, not a boolean, so any text is kept.
     */
    private String payAlert;
    /**
     * The three indicators are stored separately; setting one does not update the combined
     * rtgsRtcIndicator.
     */
    private String rtgsIndicator;
    private String rtcIndicator;
    private String rtgsRtcIndicator;
    private String isnNumber;
    /**
     * Joined pay codes for this transaction, kept alongside the instruction-level concatenated
     * string; no separator is defined here.
     */
    private String concatenatedTransactionPayCodes;
    /**
     * Tracking period and response date are text, unlike the Long execution date on
     * InstructionCRUDTO.
     */
    private String trackingPeriod;
    private String responseDate;
    private String reconReference;
    /**
     * Held as plain strings with no format rule.
     */
    private String nib;
    private String nuit;
    /**
     * Null until set, like every other field.
     */
    private String mandateID;

    public String getStatusCode()
    {
        return statusCode;
    }

    /**
     * Stores the code exactly as given, with no lookup or trimming.
     */
    public void setStatusCode(String statusCode)
    {
        this.statusCode = statusCode;
    }

    public String getStatusDesc()
    {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc)
    {
        this.statusDesc = statusDesc;
    }

    public String getTransactionType()
    {
        return transactionType;
    }

    public void setTransactionType(String transactionType)
    {
        this.transactionType = transactionType;
    }

    public String getInstrumentTxTypeName()
    {
        return instrumentTxTypeName;
    }

    public void setInstrumentTxTypeName(String instrumentTxTypeName)
    {
        this.instrumentTxTypeName = instrumentTxTypeName;
    }

    /**
     * Returns the boxed value; unboxing a null id throws NullPointerException.
     */
    public Long getTransactionId()
    {
        return transactionId;
    }

    public void setTransactionId(Long transactionId)
    {
        this.transactionId = transactionId;
    }

    public BigDecimal getAmount()
    {
        return amount;
    }

    /**
     * Accepts null, negative values and any scale.
     */
    public void setAmount(BigDecimal amount)
    {
        this.amount = amount;
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public void setAccountName(String accountName)
    {
        this.accountName = accountName;
    }

    public String getAccountType()
    {
        return accountType;
    }

    public void setAccountType(String accountType)
    {
        this.accountType = accountType;
    }

    public String getAccountCurrency()
    {
        return accountCurrency;
    }

    public void setAccountCurrency(String accountCurrency)
    {
        this.accountCurrency = accountCurrency;
    }

    public String getAccountOwnerName()
    {
        return accountOwnerName;
    }

    public void setAccountOwnerName(String accountOwnerName)
    {
        this.accountOwnerName = accountOwnerName;
    }

    public String getBranchSortCode()
    {
        return branchSortCode;
    }

    public void setBranchSortCode(String branchSortCode)
    {
        this.branchSortCode = branchSortCode;
    }

    public String getBankCode()
    {
        return bankCode;
    }

    public void setBankCode(String bankCode)
    {
        this.bankCode = bankCode;
    }

    public String getInternationalBankCode()
    {
        return internationalBankCode;
    }

    public void setInternationalBankCode(String internationalBankCode)
    {
        this.internationalBankCode = internationalBankCode;
    }

    public String getBicCode()
    {
        return bicCode;
    }

    public void setBicCode(String bicCode)
    {
        this.bicCode = bicCode;
    }

    public String getCustomerId()
    {
        return customerId;
    }

    public void setCustomerId(String customerId)
    {
        this.customerId = customerId;
    }

    public String getBeneficiaryCode()
    {
        return beneficiaryCode;
    }

    public void setBeneficiaryCode(String beneficiaryCode)
    {
        this.beneficiaryCode = beneficiaryCode;
    }

    public String getTransactionReference()
    {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference)
    {
        this.transactionReference = transactionReference;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getPayAlert()
    {
        return payAlert;
    }

    public void setPayAlert(String payAlert)
    {
        this.payAlert = payAlert;
    }

    public String getRtgsIndicator()
    {
        return rtgsIndicator;
    }

    public void setRtgsIndicator(String rtgsIndicator)
    {
        this.rtgsIndicator = rtgsIndicator;
    }

    public String getRtcIndicator()
    {
        return rtcIndicator;
    }

    public void setRtcIndicator(String rtcIndicator)
    {
        this.rtcIndicator = rtcIndicator;
    }

    public String getRtgsRtcIndicator()
    {
        return rtgsRtcIndicator;
    }

    public void setRtgsRtcIndicator(String rtgsRtcIndicator)
    {
        this.rtgsRtcIndicator = rtgsRtcIndicator;
    }

    public String getIsnNumber()
    {
        return isnNumber;
    }

    /**
     * Stored as given; null and blank are both accepted.
     */
    public void setIsnNumber(String isnNumber)
    {
        this.isnNumber = isnNumber;
    }

    public String getConcatenatedTransactionPayCodes()
    {
        return concatenatedTransactionPayCodes;
    }

    public void setConcatenatedTransactionPayCodes(String concatenatedTransactionPayCodes)
    {
        this.concatenatedTransactionPayCodes = concatenatedTransactionPayCodes;
    }

    public String getTrackingPeriod()
    {
        return trackingPeriod;
    }

    public void setTrackingPeriod(String trackingPeriod)
    {
        this.trackingPeriod = trackingPeriod;
    }

    public String getResponseDate()
    {
        return responseDate;
    }

    public void setResponseDate(String responseDate)
    {
        this.responseDate = responseDate;
    }

    public String getReconReference()
    {
        return reconReference;
    }

    public void setReconReference(String reconReference)
    {
        this.reconReference = reconReference;
    }

    public String getNib()
    {
        return nib;
    }

    public void setNib(String nib)
    {
        this.nib = nib;
    }

    public String getNuit()
    {
        return nuit;
    }

    public void setNuit(String nuit)
    {
        this.nuit = nuit;
    }

    public String getMandateID()
    {
        return mandateID;
    }

    /**
     * Last setter; it only stores the value.
     */
    public void setMandateID(String mandateID)
    {
        this.mandateID = mandateID;
    }
}
