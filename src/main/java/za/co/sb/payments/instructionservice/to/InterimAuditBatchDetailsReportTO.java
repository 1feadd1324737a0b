/*
 * Carries the interim or final audit report of a batch as a plain bean: the list of instruction
 * details, each with its own transaction rows, the batch's payment, status and currency details,
 * creation and modification times, totals, the names of the users who captured, authorised,
 * audited, repaired or edited it, and batch and instruction comments. No accessor computes or
 * checks a value, so each total and name is exactly what the filling code stored.
 */
package za.co.sb.payments.instructionservice.to;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The interim or final audit report of a batch: its instructions, the people who acted on it
 * and its totals.
 */
public class InterimAuditBatchDetailsReportTO extends TransferObject
{
    /**
     * Java serialization compares this value on read; changing it makes previously serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kept by reference and null until set, not empty, so readers must check for null before
     * iterating.
     */
    private List<IARBatchInstructionDetailsTO> batchInstructionDetails;
    private String paymentType;
    private String submissionMechanism;
    private String instrumentTransactionType;
    private String displayCurrency;
    private String debitAccountBicSwift;
    private String documentFileName;
    private String status;
    private String customerStatus;
    private String instructionStatus;
    /**
     * dateCreated is a nullable Date, while dateTimeCreated is a primitive long that reads 0,
     * never null, until set; nothing here keeps the two in step.
     */
    private Date dateCreated;
    private long dateTimeCreated;
    private Date modifiedDate;
    /**
     * totalInstructions is a BigDecimal and totalNumOfTransaction a boxed Long that reads null
     * until set; neither is computed from the instruction list.
     */
    private BigDecimal totalInstructions;
    private Long totalNumOfTransaction;
    /**
     * Primitive boolean, so it reads false until set to true.
     */
    private boolean hideBeneficiaryEnabled;
    private String capturerId;
    private String capturerName;
    private String finalAuthoriser;
    /**
     * All authorisers are held in one String, unlike finalAuthoriser, which is its own field.
     */
    private String authorisers;
    private String auditor;
    private String repairUser;
    private String editingUser;
    private String batchComments;
    private String instractionComments;

    public List<IARBatchInstructionDetailsTO> getBatchInstructionDetails()
    {
        return batchInstructionDetails;
    }

    public void setBatchInstructionDetails(List<IARBatchInstructionDetailsTO> batchInstructionDetails)
    {
        this.batchInstructionDetails = batchInstructionDetails;
    }

    public String getPaymentType()
    {
        return paymentType;
    }

    public void setPaymentType(String paymentType)
    {
        this.paymentType = paymentType;
    }

    public String getSubmissionMechanism()
    {
        return submissionMechanism;
    }

    public void setSubmissionMechanism(String submissionMechanism)
    {
        this.submissionMechanism = submissionMechanism;
    }

    public String getInstrumentTransactionType()
    {
        return instrumentTransactionType;
    }

    public void setInstrumentTransactionType(String instrumentTransactionType)
    {
        this.instrumentTransactionType = instrumentTransactionType;
    }

    public String getDisplayCurrency()
    {
        return displayCurrency;
    }

    public void setDisplayCurrency(String displayCurrency)
    {
        this.displayCurrency = displayCurrency;
    }

    public String getDebitAccountBicSwift()
    {
        return debitAccountBicSwift;
    }

    public void setDebitAccountBicSwift(String debitAccountBicSwift)
    {
        this.debitAccountBicSwift = debitAccountBicSwift;
    }

    public String getDocumentFileName()
    {
        return documentFileName;
    }

    public void setDocumentFileName(String documentFileName)
    {
        this.documentFileName = documentFileName;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getCustomerStatus()
    {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus)
    {
        this.customerStatus = customerStatus;
    }

    public String getInstructionStatus()
    {
        return instructionStatus;
    }

    public void setInstructionStatus(String instructionStatus)
    {
        this.instructionStatus = instructionStatus;
    }

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    /**
     * Returns the primitive, so callers never see null here, only 0 when unset.
     */
    public long getDateTimeCreated()
    {
        return dateTimeCreated;
    }

    public void setDateTimeCreated(long dateTimeCreated)
    {
        this.dateTimeCreated = dateTimeCreated;
    }

    public Date getModifiedDate()
    {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate)
    {
        this.modifiedDate = modifiedDate;
    }

    public BigDecimal getTotalInstructions()
    {
        return totalInstructions;
    }

    public void setTotalInstructions(BigDecimal totalInstructions)
    {
        this.totalInstructions = totalInstructions;
    }

    public Long getTotalNumOfTransaction()
    {
        return totalNumOfTransaction;
    }

    public void setTotalNumOfTransaction(Long totalNumOfTransaction)
    {
        this.totalNumOfTransaction = totalNumOfTransaction;
    }

    public boolean isHideBeneficiaryEnabled()
    {
        return hideBeneficiaryEnabled;
    }

    public void setHideBeneficiaryEnabled(boolean hideBeneficiaryEnabled)
    {
        this.hideBeneficiaryEnabled = hideBeneficiaryEnabled;
    }

    public String getCapturerId()
    {
        return capturerId;
    }

    public void setCapturerId(String capturerId)
    {
        this.capturerId = capturerId;
    }

    public String getCapturerName()
    {
        return capturerName;
    }

    public void setCapturerName(String capturerName)
    {
        this.capturerName = capturerName;
    }

    public String getFinalAuthoriser()
    {
        return finalAuthoriser;
    }

    public void setFinalAuthoriser(String finalAuthoriser)
    {
        this.finalAuthoriser = finalAuthoriser;
    }

    public String getAuthorisers()
    {
        return authorisers;
    }

    public void setAuthorisers(String authorisers)
    {
        this.authorisers = authorisers;
    }

    public String getAuditor()
    {
        return auditor;
    }

    public void setAuditor(String auditor)
    {
        this.auditor = auditor;
    }

    public String getRepairUser()
    {
        return repairUser;
    }

    public void setRepairUser(String repairUser)
    {
        this.repairUser = repairUser;
    }

    public String getEditingUser()
    {
        return editingUser;
    }

    public void setEditingUser(String editingUser)
    {
        this.editingUser = editingUser;
    }

    public String getBatchComments()
    {
        return batchComments;
    }

    public void setBatchComments(String batchComments)
    {
        this.batchComments = batchComments;
    }

    /**
     * This accessor pair defines the bean property instractionComments; renaming either method
     * changes that property name for anything that reads properties by name.
     */
    public String getInstractionComments()
    {
        return instractionComments;
    }

    public void setInstractionComments(String instractionComments)
    {
        this.instractionComments = instractionComments;
    }
}
