/*
 * Carries one batch of the instruction service as a plain bean: its key and customer reference,
 * the customer's key, id, name and status, the batch status pair, submission and payment details,
 * a display currency and amount, creation and modification dates, a beneficiary-hiding flag, and
 * lists of its instructions and audit entries. Each accessor reads or writes one field with no
 * check or conversion, so related fields such as status and finalStatus, or currency and amount,
 * stay consistent only if the caller sets them together.
 */
package za.co.sb.payments.instructionservice.to;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * A batch (instruction group) of the instruction service: its customer, instructions and
 * audits.
 */
public class InstructionGroupDetailsTO extends TransferObject
{
    /**
     * Java serialization compares this value on read; changing it makes previously serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed keys read null until set; compare them with equals, not ==, since == on Long compares
     * references outside the small cached range.
     */
    private Long instructionGroupKey;
    private String customerBatchReference;
    private Long customerKey;
    private String customerId;
    private String customerName;
    private String customerStatus;
    /**
     * status and finalStatus are independent fields; setting one leaves the other as it was.
     */
    private String status;
    private String finalStatus;
    private String submissionMechanism;
    private String paymentType;
    private String displayCurrency;
    /**
     * Paired with displayCurrency but not tied to it here; compare amounts with compareTo, because
     * BigDecimal equals also checks scale, so 10.5 and 10.50 differ.
     */
    private BigDecimal displayAmount;
    private String source;
    private String templates;
    private String bic;
    private String action;
    /**
     * Both Dates are mutable and kept by reference, so changing the caller's Date later changes
     * this batch too.
     */
    private Date dateCreated;
    private Date whenModified;
    /**
     * Primitive boolean, so it reads false until set to true.
     */
    private boolean hideBeneficiaryEnabled;
    /**
     * Lists are stored and returned by reference and are null until set, so readers must check for
     * null before iterating.
     */
    private List<InstructionTO> instructions;
    private List<InstructionAuditTO> instructionAudits;

    public Long getInstructionGroupKey()
    {
        return instructionGroupKey;
    }

    public void setInstructionGroupKey(Long instructionGroupKey)
    {
        this.instructionGroupKey = instructionGroupKey;
    }

    public String getCustomerBatchReference()
    {
        return customerBatchReference;
    }

    public void setCustomerBatchReference(String customerBatchReference)
    {
        this.customerBatchReference = customerBatchReference;
    }

    public Long getCustomerKey()
    {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey)
    {
        this.customerKey = customerKey;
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

    public String getSubmissionMechanism()
    {
        return submissionMechanism;
    }

    public void setSubmissionMechanism(String submissionMechanism)
    {
        this.submissionMechanism = submissionMechanism;
    }

    public String getPaymentType()
    {
        return paymentType;
    }

    public void setPaymentType(String paymentType)
    {
        this.paymentType = paymentType;
    }

    public String getDisplayCurrency()
    {
        return displayCurrency;
    }

    public void setDisplayCurrency(String displayCurrency)
    {
        this.displayCurrency = displayCurrency;
    }

    public BigDecimal getDisplayAmount()
    {
        return displayAmount;
    }

    public void setDisplayAmount(BigDecimal displayAmount)
    {
        this.displayAmount = displayAmount;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public String getTemplates()
    {
        return templates;
    }

    public void setTemplates(String templates)
    {
        this.templates = templates;
    }

    public String getBic()
    {
        return bic;
    }

    public void setBic(String bic)
    {
        this.bic = bic;
    }

    public String getAction()
    {
        return action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    public Date getWhenModified()
    {
        return whenModified;
    }

    public void setWhenModified(Date whenModified)
    {
        this.whenModified = whenModified;
    }

    public boolean isHideBeneficiaryEnabled()
    {
        return hideBeneficiaryEnabled;
    }

    public void setHideBeneficiaryEnabled(boolean hideBeneficiaryEnabled)
    {
        this.hideBeneficiaryEnabled = hideBeneficiaryEnabled;
    }

    public List<InstructionTO> getInstructions()
    {
        return instructions;
    }

    public void setInstructions(List<InstructionTO> instructions)
    {
        this.instructions = instructions;
    }

    public List<InstructionAuditTO> getInstructionAudits()
    {
        return instructionAudits;
    }

    public void setInstructionAudits(List<InstructionAuditTO> instructionAudits)
    {
        this.instructionAudits = instructionAudits;
    }
}
