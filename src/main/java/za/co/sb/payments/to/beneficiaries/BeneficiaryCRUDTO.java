/*
 * Holds one beneficiary record: its entity key and version number, names, classification, in-file
 * status, credit/debit indicator, originating channel, last modification time and an IssueLogTO.
 * ImportBeneficiarySummaryListTO groups these objects into lists by import outcome. Every field is
 * an object type, so each reads null until set, and no setter checks its value.
 */
package za.co.sb.payments.to.beneficiaries;

import za.co.sb.core.common.to.IssueLogTO;
import za.co.sb.core.to.TransferObject;

/**
 * A beneficiary as imported from a file or shown for deletion. WhenModified is in epoch
 * milliseconds.
 */
public class BeneficiaryCRUDTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private Long entityKey;
    private Long versionNumber;
    private String counterPartyName;
    private String cdiName;
    private String classification;
    private String inFileStatus;
    /**
     * Kept as free text. No set of allowed values is enforced here.
     */
    private String creditDebitIndicator;
    private String originatingChannel;
    /**
     * Convert with Instant.ofEpochMilli. Because the field is a boxed Long, it is null when
     * nothing was set, and unboxing it without a check throws NullPointerException.
     */
    private Long whenModified;
    /**
     * The setter stores the IssueLogTO reference it is given without copying it, so changes made
     * through another holder of that object show here.
     */
    private IssueLogTO issueLogTO;

    public Long getEntityKey()
    {
        return entityKey;
    }

    public void setEntityKey(Long entityKey)
    {
        this.entityKey = entityKey;
    }

    public Long getVersionNumber()
    {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber)
    {
        this.versionNumber = versionNumber;
    }

    public String getCounterPartyName()
    {
        return counterPartyName;
    }

    public void setCounterPartyName(String counterPartyName)
    {
        this.counterPartyName = counterPartyName;
    }

    public String getCdiName()
    {
        return cdiName;
    }

    public void setCdiName(String cdiName)
    {
        this.cdiName = cdiName;
    }

    public String getClassification()
    {
        return classification;
    }

    public void setClassification(String classification)
    {
        this.classification = classification;
    }

    public String getInFileStatus()
    {
        return inFileStatus;
    }

    public void setInFileStatus(String inFileStatus)
    {
        this.inFileStatus = inFileStatus;
    }

    public String getCreditDebitIndicator()
    {
        return creditDebitIndicator;
    }

    public void setCreditDebitIndicator(String creditDebitIndicator)
    {
        this.creditDebitIndicator = creditDebitIndicator;
    }

    public String getOriginatingChannel()
    {
        return originatingChannel;
    }

    public void setOriginatingChannel(String originatingChannel)
    {
        this.originatingChannel = originatingChannel;
    }

    public Long getWhenModified()
    {
        return whenModified;
    }

    public void setWhenModified(Long whenModified)
    {
        this.whenModified = whenModified;
    }

    public IssueLogTO getIssueLogTO()
    {
        return issueLogTO;
    }

    public void setIssueLogTO(IssueLogTO issueLogTO)
    {
        this.issueLogTO = issueLogTO;
    }
}
