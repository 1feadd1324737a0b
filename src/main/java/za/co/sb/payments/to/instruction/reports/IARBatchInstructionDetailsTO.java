/*
 * Represents one batch instruction: its debit side (account, name, sort code, currency,
 * reference), instruction-level options, and the list of its transactions. Callers attach
 * transactions by adding to the list that getBatchInstrTxnDetailsTO returns, since there is no
 * setter. nibVisible tells readers which debtor identifiers of those transactions to show.
 */
package za.co.sb.payments.to.instruction.reports;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * One instruction of a batch audit report with its transactions (the contra record of the
 * batch audit export).
 */
public class IARBatchInstructionDetailsTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private Long instructionKey;
    /**
     * The instruction key and transaction id are boxed Longs, so each reads as null until set.
     */
    private Long transactionId;
    /**
     * Starts as an empty list, so readers can iterate without a null check. The getter hands out
     * this same list, and adding to it is the only way to attach transactions.
     */
    private List<IARBatchInstrTxnDetailsTO> batchInstrTxnDetailsTO = new ArrayList<IARBatchInstrTxnDetailsTO>();
    /**
     * The display amount is set directly and is not computed from the transaction amounts. The
     * caller must keep it consistent with them.
     */
    private BigDecimal displayAmount;
    /** true where the debtors are shown by NIB, NUIT and mandate */
    private boolean nibVisible;
    private String fromAccount;
    private String fromAccountName;
    private String sortCode;
    private String creditBICSwift;
    private String debitAccCurrency;
    private String debitRef;
    private String bvaInstructionPayCodeInfo;
    /**
     * Domestic or cross-border, FX conversion, service level and funding options are free strings,
     * with no check against allowed values here.
     */
    private String domesticCrossBorder;
    private String fxConversion;
    private String serviceLevel;
    private String fundingOptions;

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

    public List<IARBatchInstrTxnDetailsTO> getBatchInstrTxnDetailsTO()
    {
        return batchInstrTxnDetailsTO;
    }

    public BigDecimal getDisplayAmount()
    {
        return displayAmount;
    }

    public void setDisplayAmount(BigDecimal displayAmount)
    {
        this.displayAmount = displayAmount;
    }

    /**
     * The getter is getNibVisible, not isNibVisible. JavaBeans introspection still accepts a
     * get-prefixed reader for a primitive boolean, so the property is nibVisible.
     */
    public boolean getNibVisible()
    {
        return nibVisible;
    }

    public void setNibVisible(boolean nibVisible)
    {
        this.nibVisible = nibVisible;
    }

    public String getFromAccount()
    {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount)
    {
        this.fromAccount = fromAccount;
    }

    public String getFromAccountName()
    {
        return fromAccountName;
    }

    public void setFromAccountName(String fromAccountName)
    {
        this.fromAccountName = fromAccountName;
    }

    public String getSortCode()
    {
        return sortCode;
    }

    public void setSortCode(String sortCode)
    {
        this.sortCode = sortCode;
    }

    public String getCreditBICSwift()
    {
        return creditBICSwift;
    }

    public void setCreditBICSwift(String creditBICSwift)
    {
        this.creditBICSwift = creditBICSwift;
    }

    public String getDebitAccCurrency()
    {
        return debitAccCurrency;
    }

    public void setDebitAccCurrency(String debitAccCurrency)
    {
        this.debitAccCurrency = debitAccCurrency;
    }

    public String getDebitRef()
    {
        return debitRef;
    }

    public void setDebitRef(String debitRef)
    {
        this.debitRef = debitRef;
    }

    public String getBvaInstructionPayCodeInfo()
    {
        return bvaInstructionPayCodeInfo;
    }

    public void setBvaInstructionPayCodeInfo(String bvaInstructionPayCodeInfo)
    {
        this.bvaInstructionPayCodeInfo = bvaInstructionPayCodeInfo;
    }

    public String getDomesticCrossBorder()
    {
        return domesticCrossBorder;
    }

    public void setDomesticCrossBorder(String domesticCrossBorder)
    {
        this.domesticCrossBorder = domesticCrossBorder;
    }

    public String getFxConversion()
    {
        return fxConversion;
    }

    public void setFxConversion(String fxConversion)
    {
        this.fxConversion = fxConversion;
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
}
