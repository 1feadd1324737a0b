/*
 * Describes one returned or redirected transaction. It holds the original transaction's keys,
 * dates, amounts and account details, the reason it came back, and, for a redirect, the
 * destination account, sort code and BIC. returnType decides which half applies: U means unpaid,
 * and any other value uses the redirect fields. Every field is set by the caller, and nothing here
 * ties the redirect fields to returnType. Because export layouts find values by getter name,
 * accessor names are part of the contract.
 */
package za.co.sb.payments.to.transactionsreports;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * One returned (unpaid) or redirected transaction of a transaction report. The export layouts read
 * its fields by name ("CreditTransactionTO::SortCode" reads getSortCode()); dates are epoch
 * milliseconds.
 */
public class CreditTransactionTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * The instruction key and transaction id place the transaction within its instruction. Both
     * are boxed and null until set.
     */
    private Long instructionKey;
    private Long transactionId;
    /** "Collection" for collection transactions */
    private String classification;
    /** "C" credit or "D" debit */
    private String transactionType;
    /** "U" unpaid (returned); any other value is a redirect */
    private String returnType;
    /** ACB transaction code, set by the ACB export */
    private int acbTransactionCode;
    /**
     * The value, action and business dates are boxed epoch-millisecond Longs; for example,
     * 86400000 is one day after the epoch. new Date(valueDate) turns one back into a date but
     * throws a NullPointerException on unboxing when the field is null.
     */
    private Long valueDate;
    private Long actionDate;
    private Long businessDate;
    /**
     * transactionAmount is the original amount and transactionAmountRet the returned or redirected
     * one. They are set independently and never compared here.
     */
    private BigDecimal transactionAmount;
    /** amount returned or redirected */
    private BigDecimal transactionAmountRet;
    private String beneficiaryCode;
    private String accountNumber;
    private String sortCode;
    private String bic;
    private String accountType;
    private String accountName;
    private String accountOwnerName;
    private String bankName;
    private String bankBranchName;
    private String statementReference;
    /**
     * The reason code and description are separate strings, with no lookup from one to the other
     * here.
     */
    private String reasonCode;
    private String reasonDescription;
    private String serviceLevel;
    private String originalTaxCode;
    private String disputeReference;
    private String instrumentTransactionType;
    private String submissionCode;
    /**
     * The report type is a free string; no values are checked here.
     */
    private String reportType;
    /** account number the transaction was redirected to */
    private String transactionAccNumRet;
    /**
     * Together with transactionAccNumRet and redirectedBicSwift, this gives the redirect
     * destination, the counterpart of sortCode and bic on the original account.
     */
    private String redirectedSortCode;
    private String redirectedBicSwift;
    /**
     * NIB and NUIT are plain strings, null unless the source sets them.
     */
    private String nib;
    private String nuit;

    public Long getInstructionKey()
    {
        return instructionKey;
    }

    public void setInstructionKey(Long instructionKey)
    {
        this.instructionKey = instructionKey;
    }

    public Long getTransactionId()
    {
        return transactionId;
    }

    public void setTransactionId(Long transactionId)
    {
        this.transactionId = transactionId;
    }

    public String getClassification()
    {
        return classification;
    }

    public void setClassification(String classification)
    {
        this.classification = classification;
    }

    /**
     * Holds the one-letter code. null is neither credit nor debit, so readers that branch on C or
     * D must handle it.
     */
    public String getTransactionType()
    {
        return transactionType;
    }

    public void setTransactionType(String transactionType)
    {
        this.transactionType = transactionType;
    }

    /**
     * Under the field rule, only the exact value U is unpaid. null, lowercase u or any other text
     * therefore counts as a redirect.
     */
    public String getReturnType()
    {
        return returnType;
    }

    public void setReturnType(String returnType)
    {
        this.returnType = returnType;
    }

    /**
     * A primitive int, so it reads 0 until the ACB export sets it. An unset code cannot be told
     * apart from a real code of 0.
     */
    public int getAcbTransactionCode()
    {
        return acbTransactionCode;
    }

    public void setAcbTransactionCode(int acbTransactionCode)
    {
        this.acbTransactionCode = acbTransactionCode;
    }

    /**
     * Returns the boxed value, so callers comparing dates should unbox only after a null check.
     */
    public Long getValueDate()
    {
        return valueDate;
    }

    public void setValueDate(Long valueDate)
    {
        this.valueDate = valueDate;
    }

    public Long getActionDate()
    {
        return actionDate;
    }

    public void setActionDate(Long actionDate)
    {
        this.actionDate = actionDate;
    }

    public Long getBusinessDate()
    {
        return businessDate;
    }

    public void setBusinessDate(Long businessDate)
    {
        this.businessDate = businessDate;
    }

    public BigDecimal getTransactionAmount()
    {
        return transactionAmount;
    }

    public void setTransactionAmount(BigDecimal transactionAmount)
    {
        this.transactionAmount = transactionAmount;
    }

    /**
     * Returned as stored. It is null when no return amount was set, so arithmetic on it needs a
     * null check.
     */
    public BigDecimal getTransactionAmountRet()
    {
        return transactionAmountRet;
    }

    public void setTransactionAmountRet(BigDecimal transactionAmountRet)
    {
        this.transactionAmountRet = transactionAmountRet;
    }

    public String getBeneficiaryCode()
    {
        return beneficiaryCode;
    }

    public void setBeneficiaryCode(String beneficiaryCode)
    {
        this.beneficiaryCode = beneficiaryCode;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    /**
     * Export layouts find this getter by the name after the double colon, as in
     * CreditTransactionTO::SortCode. Renaming this or any other accessor breaks every layout that
     * names it, without a compile error.
     */
    public String getSortCode()
    {
        return sortCode;
    }

    public void setSortCode(String sortCode)
    {
        this.sortCode = sortCode;
    }

    public String getBic()
    {
        return bic;
    }

    public void setBic(String bic)
    {
        this.bic = bic;
    }

    public String getAccountType()
    {
        return accountType;
    }

    public void setAccountType(String accountType)
    {
        this.accountType = accountType;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public void setAccountName(String accountName)
    {
        this.accountName = accountName;
    }

    public String getAccountOwnerName()
    {
        return accountOwnerName;
    }

    public void setAccountOwnerName(String accountOwnerName)
    {
        this.accountOwnerName = accountOwnerName;
    }

    public String getBankName()
    {
        return bankName;
    }

    public void setBankName(String bankName)
    {
        this.bankName = bankName;
    }

    public String getBankBranchName()
    {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName)
    {
        this.bankBranchName = bankBranchName;
    }

    public String getStatementReference()
    {
        return statementReference;
    }

    public void setStatementReference(String statementReference)
    {
        this.statementReference = statementReference;
    }

    public String getReasonCode()
    {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode)
    {
        this.reasonCode = reasonCode;
    }

    public String getReasonDescription()
    {
        return reasonDescription;
    }

    public void setReasonDescription(String reasonDescription)
    {
        this.reasonDescription = reasonDescription;
    }

    public String getServiceLevel()
    {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel)
    {
        this.serviceLevel = serviceLevel;
    }

    public String getOriginalTaxCode()
    {
        return originalTaxCode;
    }

    public void setOriginalTaxCode(String originalTaxCode)
    {
        this.originalTaxCode = originalTaxCode;
    }

    public String getDisputeReference()
    {
        return disputeReference;
    }

    public void setDisputeReference(String disputeReference)
    {
        this.disputeReference = disputeReference;
    }

    public String getInstrumentTransactionType()
    {
        return instrumentTransactionType;
    }

    public void setInstrumentTransactionType(String instrumentTransactionType)
    {
        this.instrumentTransactionType = instrumentTransactionType;
    }

    public String getSubmissionCode()
    {
        return submissionCode;
    }

    public void setSubmissionCode(String submissionCode)
    {
        this.submissionCode = submissionCode;
    }

    public String getReportType()
    {
        return reportType;
    }

    public void setReportType(String reportType)
    {
        this.reportType = reportType;
    }

    public String getTransactionAccNumRet()
    {
        return transactionAccNumRet;
    }

    public void setTransactionAccNumRet(String transactionAccNumRet)
    {
        this.transactionAccNumRet = transactionAccNumRet;
    }

    public String getRedirectedSortCode()
    {
        return redirectedSortCode;
    }

    public void setRedirectedSortCode(String redirectedSortCode)
    {
        this.redirectedSortCode = redirectedSortCode;
    }

    public String getRedirectedBicSwift()
    {
        return redirectedBicSwift;
    }

    public void setRedirectedBicSwift(String redirectedBicSwift)
    {
        this.redirectedBicSwift = redirectedBicSwift;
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
}
