/*
 * Describes a batch as a mutable bean: its key, its instructions as InstructionTO items, its audit
 * entries, and customer, status and display-amount text. Each field is set on its own and starts
 * null, and nothing here computes the display amount from the instructions.
 */
package za.co.sb.payments.common.to.instruction;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * A batch (instruction group) with its instructions and its audit history.
 */
public class InstructionGroupDetailsTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Boxed key; same name and type as InstructionCRUDTO's instructionGroupKey.
     */
    private Long instructionGroupKey;
    private List<InstructionTO> instructions;
    /**
     * Entries of this package's InstructionAuditTO, not the collection-service one of the same
     * name.
     */
    private List<InstructionAuditTO> instructionAudits;
    /**
     * A java.util.Date, unlike the epoch-millisecond Longs elsewhere; the setter keeps the
     * caller's mutable Date, so changing it later changes this batch.
     */
    private Date dateCreated;
    private String customerId;
    private String customerName;
    private String customerStatus;
    private String submissionMechanism;
    private String paymentType;
    /**
     * Stored as given; this class does no status lookup.
     */
    private String status;
    /**
     * Display currency and amount form a pair but are set separately, so one can be null while the
     * other is set.
     */
    private String displayCurrency;
    private BigDecimal displayAmount;

    public Long getInstructionGroupKey()
    {
        return instructionGroupKey;
    }

    public void setInstructionGroupKey(Long instructionGroupKey)
    {
        this.instructionGroupKey = instructionGroupKey;
    }

    public List<InstructionTO> getInstructions()
    {
        return instructions;
    }

    /**
     * Keeps the list passed in; null is accepted.
     */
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

    public Date getDateCreated()
    {
        return dateCreated;
    }

    /**
     * Stores the same Date object; a caller wanting an independent value must copy it first.
     */
    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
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

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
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
}
