/*
 * Carries one batch transaction's amount and currency, its beneficiary account details,
 * references, debtor identifiers and response outcome as a mutable bean with a getter and setter
 * per field. Every value except the id and amount is a string, so no date, code or flag format is
 * checked here. Each field is null until set.
 */
package za.co.sb.payments.to.instruction.reports;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * A transaction of a batch on the audit reports and batch exports. RTGS is a Y or N marker.
 */
public class IARBatchInstrTxnDetailsTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so a transaction not yet given an id reads as null rather than zero.
     */
    private Long transactionId;
    /**
     * BigDecimal keeps the decimal places exactly. The currency is held separately, so amount and
     * currency are only meaningful when read together.
     */
    private BigDecimal amount;
    private String currency;
    private String status;
    private String rtgs;
    private String isnBusRef;
    private String payAlert;
    private String accountNumber;
    /**
     * The BIC and sort code are independent strings; nothing here requires either one to be
     * present.
     */
    private String bic;
    private String sortCode;
    private String beneficiaryName;
    private String beneficiaryCode;
    private String beneficiaryReference;
    private String bvaTransactionpayCodeInfo;
    /**
     * NIB, NUIT and mandate ID are the debtor identifiers shown when the owning instruction's
     * nibVisible flag is true.
     */
    private String nib;
    private String nuit;
    private String mandateID;
    private String trackingPeriod;
    /**
     * The response date is a preformatted string, not a Date, so sorting on it gives text order
     * rather than time order.
     */
    private String responseDate;
    private String responseDescription;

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

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * The accessors are named getRTGS and setRTGS rather than getRtgs. JavaBeans introspection
     * therefore names the property RTGS, because the first two letters are capitals, so any lookup
     * by property name must use that spelling.
     */
    public String getRTGS()
    {
        return rtgs;
    }

    public void setRTGS(String rtgs)
    {
        this.rtgs = rtgs;
    }

    public String getIsnBusRef()
    {
        return isnBusRef;
    }

    public void setIsnBusRef(String isnBusRef)
    {
        this.isnBusRef = isnBusRef;
    }

    public String getPayAlert()
    {
        return payAlert;
    }

    public void setPayAlert(String payAlert)
    {
        this.payAlert = payAlert;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public String getBic()
    {
        return bic;
    }

    public void setBic(String bic)
    {
        this.bic = bic;
    }

    public String getSortCode()
    {
        return sortCode;
    }

    public void setSortCode(String sortCode)
    {
        this.sortCode = sortCode;
    }

    public String getBeneficiaryName()
    {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName)
    {
        this.beneficiaryName = beneficiaryName;
    }

    public String getBeneficiaryCode()
    {
        return beneficiaryCode;
    }

    public void setBeneficiaryCode(String beneficiaryCode)
    {
        this.beneficiaryCode = beneficiaryCode;
    }

    public String getBeneficiaryReference()
    {
        return beneficiaryReference;
    }

    public void setBeneficiaryReference(String beneficiaryReference)
    {
        this.beneficiaryReference = beneficiaryReference;
    }

    /**
     * The accessor name keeps the lowercase p of Transactionpay. A property lookup must match
     * bvaTransactionpayCodeInfo exactly.
     */
    public String getBvaTransactionpayCodeInfo()
    {
        return bvaTransactionpayCodeInfo;
    }

    public void setBvaTransactionpayCodeInfo(String bvaTransactionpayCodeInfo)
    {
        this.bvaTransactionpayCodeInfo = bvaTransactionpayCodeInfo;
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

    /**
     * The capital ID in getMandateID gives the bean property mandateID, which matches the field
     * name.
     */
    public String getMandateID()
    {
        return mandateID;
    }

    public void setMandateID(String mandateID)
    {
        this.mandateID = mandateID;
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

    public String getResponseDescription()
    {
        return responseDescription;
    }

    public void setResponseDescription(String responseDescription)
    {
        this.responseDescription = responseDescription;
    }
}
