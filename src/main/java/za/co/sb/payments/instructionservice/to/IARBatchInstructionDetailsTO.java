/*
 * Carries one instruction of the batch audit report: its key, action date, status, funding and
 * routing details, its list of transaction rows, a list of credit transactions and a single
 * transaction, plus the FX indicator and three visibility flags the report reads. The class only
 * holds values; no accessor derives or checks one field from another, so whoever fills it must
 * keep related fields consistent.
 */
package za.co.sb.payments.instructionservice.to;

import java.util.Date;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * An instruction of the batch audit report: its transaction rows, credit transactions and the
 * FX flags the report shows.
 */
public class IARBatchInstructionDetailsTO extends TransferObject
{
    /**
     * Java serialization compares this value on read; changing it makes previously serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private Long instructionKey;
    private Date actionDate;
    private String serviceLevel;
    private String instructionStatus;
    private String fundingOptions;
    private String creditBICSwift;
    private String payAlertsEnabled;
    /**
     * Both lists are kept by reference and are null until set, not empty, so readers must check
     * for null before iterating.
     */
    private List<IARBatchInstrTxnDetailsTO> batchInstrTxnDetailsTO;
    private List<TransactionCRUDTO> creditTransactions;
    /**
     * A single transaction held beside the creditTransactions list; nothing here ties it to any
     * element of that list.
     */
    private TransactionCRUDTO transactionCRUDTO;
    /**
     * The string fxOnInstruction and the boolean fxInvolved are set separately and nothing keeps
     * them in agreement, so the filling code must set both.
     */
    private String fxOnInstruction;
    private boolean fxInvolved;
    /**
     * Primitive booleans default to false, so each visibility flag stays off until its setter is
     * called with true.
     */
    private boolean pbdVisible;
    private boolean rfqVisible;
    private boolean eriVisible;

    public Long getInstructionKey()
    {
        return instructionKey;
    }

    public void setInstructionKey(Long instructionKey)
    {
        this.instructionKey = instructionKey;
    }

    public Date getActionDate()
    {
        return actionDate;
    }

    public void setActionDate(Date actionDate)
    {
        this.actionDate = actionDate;
    }

    public String getServiceLevel()
    {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel)
    {
        this.serviceLevel = serviceLevel;
    }

    public String getInstructionStatus()
    {
        return instructionStatus;
    }

    public void setInstructionStatus(String instructionStatus)
    {
        this.instructionStatus = instructionStatus;
    }

    public String getFundingOptions()
    {
        return fundingOptions;
    }

    public void setFundingOptions(String fundingOptions)
    {
        this.fundingOptions = fundingOptions;
    }

    public String getCreditBICSwift()
    {
        return creditBICSwift;
    }

    public void setCreditBICSwift(String creditBICSwift)
    {
        this.creditBICSwift = creditBICSwift;
    }

    public String getPayAlertsEnabled()
    {
        return payAlertsEnabled;
    }

    public void setPayAlertsEnabled(String payAlertsEnabled)
    {
        this.payAlertsEnabled = payAlertsEnabled;
    }

    public List<IARBatchInstrTxnDetailsTO> getBatchInstrTxnDetailsTO()
    {
        return batchInstrTxnDetailsTO;
    }

    public void setBatchInstrTxnDetailsTO(List<IARBatchInstrTxnDetailsTO> batchInstrTxnDetailsTO)
    {
        this.batchInstrTxnDetailsTO = batchInstrTxnDetailsTO;
    }

    public List<TransactionCRUDTO> getCreditTransactions()
    {
        return creditTransactions;
    }

    public void setCreditTransactions(List<TransactionCRUDTO> creditTransactions)
    {
        this.creditTransactions = creditTransactions;
    }

    public TransactionCRUDTO getTransactionCRUDTO()
    {
        return transactionCRUDTO;
    }

    public void setTransactionCRUDTO(TransactionCRUDTO transactionCRUDTO)
    {
        this.transactionCRUDTO = transactionCRUDTO;
    }

    public String getFxOnInstruction()
    {
        return fxOnInstruction;
    }

    public void setFxOnInstruction(String fxOnInstruction)
    {
        this.fxOnInstruction = fxOnInstruction;
    }

    /**
     * Boolean accessors use the is prefix, so the bean properties are fxInvolved, pbdVisible,
     * rfqVisible and eriVisible.
     */
    public boolean isFxInvolved()
    {
        return fxInvolved;
    }

    public void setFxInvolved(boolean fxInvolved)
    {
        this.fxInvolved = fxInvolved;
    }

    public boolean isPbdVisible()
    {
        return pbdVisible;
    }

    public void setPbdVisible(boolean pbdVisible)
    {
        this.pbdVisible = pbdVisible;
    }

    public boolean isRfqVisible()
    {
        return rfqVisible;
    }

    public void setRfqVisible(boolean rfqVisible)
    {
        this.rfqVisible = rfqVisible;
    }

    public boolean isEriVisible()
    {
        return eriVisible;
    }

    public void setEriVisible(boolean eriVisible)
    {
        this.eriVisible = eriVisible;
    }
}
