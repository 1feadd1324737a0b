/*
 * Carries one batch's upload error report as a plain bean: the batch's key, reference, status,
 * payment type and creation date, plus a list of per-instruction errors, each holding its own
 * transaction errors. No method computes anything; each getter returns exactly what its setter
 * last stored.
 */
package za.co.sb.payments.instructionservice.to;

import java.util.Date;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The upload error report of a batch: the batch's details and its instructions' errors.
 */
public class BatchUploadErrorReportDetailsTO extends TransferObject
{
    /**
     * Java serialization compares this value when reading a serialized instance of a serializable
     * class, so changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    private Long batchId;
    private String customerBatchReference;
    private String paymentStatus;
    private String paymentTypeName;
    /**
     * A Date is mutable and is kept by reference, so changing the caller's Date after setting it
     * also changes this report.
     */
    private Date batchCreationDate;
    /**
     * Stored and returned by reference, not copied, so list changes made after setting show up
     * here; null until set, not empty.
     */
    private List<InstructionUploadErrorTO> instructionUploadErrors;

    public Long getBatchId()
    {
        return batchId;
    }

    public void setBatchId(Long batchId)
    {
        this.batchId = batchId;
    }

    public String getCustomerBatchReference()
    {
        return customerBatchReference;
    }

    public void setCustomerBatchReference(String customerBatchReference)
    {
        this.customerBatchReference = customerBatchReference;
    }

    public String getPaymentStatus()
    {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus)
    {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentTypeName()
    {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName)
    {
        this.paymentTypeName = paymentTypeName;
    }

    public Date getBatchCreationDate()
    {
        return batchCreationDate;
    }

    public void setBatchCreationDate(Date batchCreationDate)
    {
        this.batchCreationDate = batchCreationDate;
    }

    public List<InstructionUploadErrorTO> getInstructionUploadErrors()
    {
        return instructionUploadErrors;
    }

    public void setInstructionUploadErrors(List<InstructionUploadErrorTO> instructionUploadErrors)
    {
        this.instructionUploadErrors = instructionUploadErrors;
    }
}
