/*
 * Gathers what a batch audit report shows for one batch. This covers customer identity, the people
 * who captured, authorised, audited and edited it, payment and transfer type, status, file,
 * description and comments, and its instructions. Callers add instructions through the list that
 * getBatchInstructionDetails returns. instrumentClassification and bvaCall are the values that
 * choose layout and viewer. The fields are independent, so nothing keeps the batch-level customer
 * or status in step with the contained instructions.
 */
package za.co.sb.payments.to.instruction.reports;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * A batch (instruction group) as shown in the interim and final batch audit reports.
 */
public class InterimAuditBatchDetailsReportTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * The instruction group key is a String, while the contained instructions carry Long keys, so
     * comparing the two needs a conversion.
     */
    private String instructionGroupKey;
    private String customerId;
    private String customerName;
    private String customerStatus;
    /** true when the batch is read by bank staff (BVA) */
    private boolean bvaCall;
    private String capturerId;
    private String capturerName;
    /**
     * All authorisers sit in one string, separate from finalAuthoriser. The list format inside it
     * is whatever the caller builds.
     */
    private String authorisers;
    private String finalAuthoriser;
    private String auditor;
    private String editingUser;
    private String paymentType;
    private String transferType;
    private String status;
    /** "InterAccountTransfer" selects the own-transfer layout */
    private String instrumentClassification;
    private String debtorType;
    private String fileName;
    private String description;
    /** instruction comments (the name is spelt so) */
    private String instractionComments;
    /**
     * Only the day the batch was created is a real Date here; the other values are strings.
     */
    private Date dateCreated;
    private List<IARBatchInstructionDetailsTO> batchInstructionDetails = new ArrayList<IARBatchInstructionDetailsTO>();

    public String getInstructionGroupKey()
    {
        return instructionGroupKey;
    }

    public void setInstructionGroupKey(String instructionGroupKey)
    {
        this.instructionGroupKey = instructionGroupKey;
    }

    public String getCustomerId()
    {
        return customerId;
    }

    public void setCustomerId(String customerId)
    {
        this.customerId = customerId;
    }

    public String getCustomerName()
    {
        return customerName;
    }

    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    public String getCustomerStatus()
    {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus)
    {
        this.customerStatus = customerStatus;
    }

    /**
     * The primitive boolean defaults to false, so a batch counts as not read by bank staff unless
     * setBvaCall(true) is called.
     */
    public boolean isBvaCall()
    {
        return bvaCall;
    }

    public void setBvaCall(boolean bvaCall)
    {
        this.bvaCall = bvaCall;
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

    public String getAuthorisers()
    {
        return authorisers;
    }

    public void setAuthorisers(String authorisers)
    {
        this.authorisers = authorisers;
    }

    public String getFinalAuthoriser()
    {
        return finalAuthoriser;
    }

    public void setFinalAuthoriser(String finalAuthoriser)
    {
        this.finalAuthoriser = finalAuthoriser;
    }

    public String getAuditor()
    {
        return auditor;
    }

    public void setAuditor(String auditor)
    {
        this.auditor = auditor;
    }

    public String getEditingUser()
    {
        return editingUser;
    }

    public void setEditingUser(String editingUser)
    {
        this.editingUser = editingUser;
    }

    public String getPaymentType()
    {
        return paymentType;
    }

    public void setPaymentType(String paymentType)
    {
        this.paymentType = paymentType;
    }

    public String getTransferType()
    {
        return transferType;
    }

    public void setTransferType(String transferType)
    {
        this.transferType = transferType;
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
     * Returned exactly as stored, with no case or spacing normalisation. The stored text is what
     * any comparison against InterAccountTransfer sees, and null selects no special layout.
     */
    public String getInstrumentClassification()
    {
        return instrumentClassification;
    }

    public void setInstrumentClassification(String instrumentClassification)
    {
        this.instrumentClassification = instrumentClassification;
    }

    public String getDebtorType()
    {
        return debtorType;
    }

    public void setDebtorType(String debtorType)
    {
        this.debtorType = debtorType;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getInstractionComments()
    {
        return instractionComments;
    }

    public void setInstractionComments(String instractionComments)
    {
        this.instractionComments = instractionComments;
    }

    public Date getDateCreated()
    {
        // java.util.Date is mutable, and both getter and setter pass the same object. Changing the
        // returned Date therefore changes this batch's creation date.
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    public List<IARBatchInstructionDetailsTO> getBatchInstructionDetails()
    {
        // No setter exists and the field starts empty. The getter returns this list itself, so
        // callers append instructions through it.
        return batchInstructionDetails;
    }
}
