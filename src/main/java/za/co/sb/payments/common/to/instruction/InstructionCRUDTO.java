/*
 * Bundles an instruction as a mutable bean: two lists of this package's TransactionCRUDTO, an
 * audit history, batch figures, and customer and response text. Every field starts null or false
 * and is set one by one, so readers must allow for any part being missing. No setter checks or
 * derives a value; totals and counts are stored as given, not computed from the transaction lists.
 */
package za.co.sb.payments.common.to.instruction;

import java.math.BigDecimal;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * An instruction with its credit and debit transactions and its audit history, as the
 * instruction exports read it. ExecutionDate is in epoch milliseconds.
 */
public class InstructionCRUDTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Credit and debit sides are separate lists; the setter keeps the list passed in, so items
     * added to it later appear here.
     */
    private List<TransactionCRUDTO> creditTransactions;
    private List<TransactionCRUDTO> debitTransactions;
    /**
     * Null until set, so reading its entries needs a null check first.
     */
    private InstructionAuditListTO instructionAuditListTO;
    /**
     * Primitive flag, false by default, read through isBvaCall.
     */
    private boolean bvaCall;
    /**
     * Its getter uses the get prefix; JavaBeans introspection still maps getNibVisible to a
     * property named nibVisible.
     */
    private boolean nibVisible;
    /**
     * Same name and type as the key on InstructionGroupDetailsTO, though nothing here ties the two
     * together.
     */
    private Long instructionGroupKey;
    private Long instructionId;
    /**
     * Boxed, so an unset date is null rather than zero; unboxing null throws NullPointerException.
     */
    private Long executionDate;
    private String description;
    private String customerID;
    private String customerName;
    private String customerStatusDescription;
    private String customerPaymentProfileName;
    private String serviceLevel;
    private String fundingOptions;
    /**
     * Stored as given; it is not summed from the transaction amounts.
     */
    private BigDecimal batchTotal;
    private String batchStatus;
    /**
     * One string holding the instruction's pay codes already joined; no separator is set here.
     */
    private String concatenatedInstructionPayCodes;
    /**
     * Boxed Integer, so a count that was never set reads as null, not 0.
     */
    private Integer successfullTransaction;
    private Integer totalErrorRecords;
    /**
     * Tracking period and response fields are strings, unlike executionDate, and carry no format
     * rule here.
     */
    private String trackingPeriod;
    private String responseDate;
    private String responseDescription;

    public List<TransactionCRUDTO> getCreditTransactions()
    {
        return creditTransactions;
    }

    /**
     * Stores the reference as is; passing null clears the credit side.
     */
    public void setCreditTransactions(List<TransactionCRUDTO> creditTransactions)
    {
        this.creditTransactions = creditTransactions;
    }

    public List<TransactionCRUDTO> getDebitTransactions()
    {
        return debitTransactions;
    }

    public void setDebitTransactions(List<TransactionCRUDTO> debitTransactions)
    {
        this.debitTransactions = debitTransactions;
    }

    public InstructionAuditListTO getInstructionAuditListTO()
    {
        return instructionAuditListTO;
    }

    public void setInstructionAuditListTO(InstructionAuditListTO instructionAuditListTO)
    {
        this.instructionAuditListTO = instructionAuditListTO;
    }

    public boolean isBvaCall()
    {
        return bvaCall;
    }

    public void setBvaCall(boolean bvaCall)
    {
        this.bvaCall = bvaCall;
    }

    public boolean getNibVisible()
    {
        return nibVisible;
    }

    public void setNibVisible(boolean nibVisible)
    {
        this.nibVisible = nibVisible;
    }

    public Long getInstructionGroupKey()
    {
        return instructionGroupKey;
    }

    public void setInstructionGroupKey(Long instructionGroupKey)
    {
        this.instructionGroupKey = instructionGroupKey;
    }

    public Long getInstructionId()
    {
        return instructionId;
    }

    public void setInstructionId(Long instructionId)
    {
        this.instructionId = instructionId;
    }

    public Long getExecutionDate()
    {
        return executionDate;
    }

    public void setExecutionDate(Long executionDate)
    {
        this.executionDate = executionDate;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Customer ID and name are set separately; nothing keeps them consistent.
     */
    public String getCustomerID()
    {
        return customerID;
    }

    public void setCustomerID(String customerID)
    {
        this.customerID = customerID;
    }

    public String getCustomerName()
    {
        return customerName;
    }

    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    public String getCustomerStatusDescription()
    {
        return customerStatusDescription;
    }

    public void setCustomerStatusDescription(String customerStatusDescription)
    {
        this.customerStatusDescription = customerStatusDescription;
    }

    public String getCustomerPaymentProfileName()
    {
        return customerPaymentProfileName;
    }

    public void setCustomerPaymentProfileName(String customerPaymentProfileName)
    {
        this.customerPaymentProfileName = customerPaymentProfileName;
    }

    public String getServiceLevel()
    {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel)
    {
        this.serviceLevel = serviceLevel;
    }

    public String getFundingOptions()
    {
        return fundingOptions;
    }

    public void setFundingOptions(String fundingOptions)
    {
        this.fundingOptions = fundingOptions;
    }

    public BigDecimal getBatchTotal()
    {
        return batchTotal;
    }

    /**
     * Any scale is kept, and BigDecimal.equals counts 1.0 and 1.00 as different, so compare totals
     * with compareTo.
     */
    public void setBatchTotal(BigDecimal batchTotal)
    {
        this.batchTotal = batchTotal;
    }

    public String getBatchStatus()
    {
        return batchStatus;
    }

    public void setBatchStatus(String batchStatus)
    {
        this.batchStatus = batchStatus;
    }

    public String getConcatenatedInstructionPayCodes()
    {
        return concatenatedInstructionPayCodes;
    }

    public void setConcatenatedInstructionPayCodes(String concatenatedInstructionPayCodes)
    {
        this.concatenatedInstructionPayCodes = concatenatedInstructionPayCodes;
    }

    public Integer getSuccessfullTransaction()
    {
        return successfullTransaction;
    }

    /**
     * Accepts any value, including negatives; no range is enforced.
     */
    public void setSuccessfullTransaction(Integer successfullTransaction)
    {
        this.successfullTransaction = successfullTransaction;
    }

    public Integer getTotalErrorRecords()
    {
        return totalErrorRecords;
    }

    public void setTotalErrorRecords(Integer totalErrorRecords)
    {
        this.totalErrorRecords = totalErrorRecords;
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
        // Last setter; like the others it accepts null and blank text without complaint.
        this.responseDescription = responseDescription;
    }
}
