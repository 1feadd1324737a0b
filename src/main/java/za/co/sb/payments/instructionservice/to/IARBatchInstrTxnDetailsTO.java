/*
 * Carries one transaction row of the batch audit report: its identifiers, a status pair, country
 * and beneficiary routing fields, the amount, and per-row totals for error-free and errored
 * records and for RTGS processed and rejected items. Every accessor only reads or writes its own
 * field. No total is derived here, so the code filling the row must set each total itself, and
 * object fields stay null until set.
 */
package za.co.sb.payments.instructionservice.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * A transaction row of the batch audit report. Status, RTGS and amount map by name onto
 * {@link za.co.sb.payments.to.instruction.reports.IARBatchInstrTxnDetailsTO}.
 */
public class IARBatchInstrTxnDetailsTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private Long transactionId;
    private Long instructionKey;
    /**
     * status and finalStatus are independent fields; setting one never changes the other.
     */
    private String status;
    private String finalStatus;
    private String countryCode;
    /**
     * BigDecimal keeps exact decimal values; compare amounts with compareTo, since equals also
     * compares scale, so 2.0 and 2.00 are not equal.
     */
    private BigDecimal amount;
    private String rtgs;
    private String payAlert;
    private String entryClass;
    private String cdiNo;
    private String accountNumber;
    private String sortCode;
    private String iban;
    private String bic;
    /**
     * These two totals are BigDecimal while totalRTGSProcessed is a Long, so code copying totals
     * between them must convert the type.
     */
    private BigDecimal totalOfErrorFreeRecords;
    private BigDecimal totalOfErrorDetailRecords;
    private Long totalRTGSProcessed;
    private BigDecimal totalRTGSRejected;
    private BigDecimal rtgsProcessedAmount;
    private BigDecimal rtgsRejectedAmount;

    public Long getTransactionId()
    {
        return transactionId;
    }

    public void setTransactionId(Long transactionId)
    {
        this.transactionId = transactionId;
    }

    public Long getInstructionKey()
    {
        return instructionKey;
    }

    public void setInstructionKey(Long instructionKey)
    {
        this.instructionKey = instructionKey;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getFinalStatus()
    {
        return finalStatus;
    }

    public void setFinalStatus(String finalStatus)
    {
        this.finalStatus = finalStatus;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public BigDecimal getAmount()
    {
        return amount;
    }

    public void setAmount(BigDecimal amount)
    {
        this.amount = amount;
    }

    /**
     * The accessor names give the JavaBeans property RTGS, not rtgs, because a name whose first
     * two letters are capitals keeps its case; renaming this pair changes the property name the
     * name-based mapping relies on.
     */
    public String getRTGS()
    {
        return rtgs;
    }

    public void setRTGS(String rtgs)
    {
        this.rtgs = rtgs;
    }

    public String getPayAlert()
    {
        return payAlert;
    }

    public void setPayAlert(String payAlert)
    {
        this.payAlert = payAlert;
    }

    public String getEntryClass()
    {
        return entryClass;
    }

    public void setEntryClass(String entryClass)
    {
        this.entryClass = entryClass;
    }

    /**
     * Likewise yields the property CDINo; the field name cdiNo plays no part in the bean property
     * name.
     */
    public String getCDINo()
    {
        return cdiNo;
    }

    public void setCDINo(String cdiNo)
    {
        this.cdiNo = cdiNo;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public String getSortCode()
    {
        return sortCode;
    }

    public void setSortCode(String sortCode)
    {
        this.sortCode = sortCode;
    }

    public String getIban()
    {
        return iban;
    }

    public void setIban(String iban)
    {
        this.iban = iban;
    }

    public String getBic()
    {
        return bic;
    }

    public void setBic(String bic)
    {
        this.bic = bic;
    }

    public BigDecimal getTotalOfErrorFreeRecords()
    {
        return totalOfErrorFreeRecords;
    }

    public void setTotalOfErrorFreeRecords(BigDecimal totalOfErrorFreeRecords)
    {
        this.totalOfErrorFreeRecords = totalOfErrorFreeRecords;
    }

    public BigDecimal getTotalOfErrorDetailRecords()
    {
        return totalOfErrorDetailRecords;
    }

    public void setTotalOfErrorDetailRecords(BigDecimal totalOfErrorDetailRecords)
    {
        this.totalOfErrorDetailRecords = totalOfErrorDetailRecords;
    }

    /**
     * Held as a Long count, unlike the BigDecimal totals around it; null until set, so unboxing it
     * unchecked throws NullPointerException.
     */
    public Long getTotalRTGSProcessed()
    {
        return totalRTGSProcessed;
    }

    public void setTotalRTGSProcessed(Long totalRTGSProcessed)
    {
        this.totalRTGSProcessed = totalRTGSProcessed;
    }

    public BigDecimal getTotalRTGSRejected()
    {
        return totalRTGSRejected;
    }

    public void setTotalRTGSRejected(BigDecimal totalRTGSRejected)
    {
        this.totalRTGSRejected = totalRTGSRejected;
    }

    /**
     * The property here is RTGSprocessedAmount with a lowercase p, unlike RTGSRejectedAmount
     * below; anything matching properties by name must use each spelling as it stands.
     */
    public BigDecimal getRTGSprocessedAmount()
    {
        return rtgsProcessedAmount;
    }

    public void setRTGSprocessedAmount(BigDecimal rtgsProcessedAmount)
    {
        this.rtgsProcessedAmount = rtgsProcessedAmount;
    }

    public BigDecimal getRTGSRejectedAmount()
    {
        return rtgsRejectedAmount;
    }

    public void setRTGSRejectedAmount(BigDecimal rtgsRejectedAmount)
    {
        this.rtgsRejectedAmount = rtgsRejectedAmount;
    }
}
