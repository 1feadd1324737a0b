/*
 * Carries one beneficiary deletion request: an action string, the beneficiary's entity key and
 * version number, and its name and classification. No field is checked or derived here; each is a
 * plain value read and written through its accessors.
 */
package za.co.sb.payments.to.beneficiaries;

import za.co.sb.core.to.TransferObject;

/**
 * A request to delete a beneficiary.
 */
public class DeleteBeneficiaryTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private String action;
    private Long entityKey;
    /**
     * This field is named entityVersionNumber here but versionNumber on BeneficiaryCRUDTO, so
     * copying between the two needs an explicit mapping, not matching by property name.
     */
    private Long entityVersionNumber;
    private String beneficiaryName;
    private String classification;

    public String getAction()
    {
        return action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public Long getEntityKey()
    {
        return entityKey;
    }

    public void setEntityKey(Long entityKey)
    {
        this.entityKey = entityKey;
    }

    public Long getEntityVersionNumber()
    {
        return entityVersionNumber;
    }

    public void setEntityVersionNumber(Long entityVersionNumber)
    {
        this.entityVersionNumber = entityVersionNumber;
    }

    public String getBeneficiaryName()
    {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName)
    {
        this.beneficiaryName = beneficiaryName;
    }

    public String getClassification()
    {
        return classification;
    }

    public void setClassification(String classification)
    {
        this.classification = classification;
    }
}
