/*
 * Sorts the beneficiaries of one import into seven lists by outcome: new, existing, delete,
 * duplicate, potential duplicate, error and invalid. Each list holds BeneficiaryCRUDTO objects, is
 * null until set, and is stored and returned as the same reference. Nothing here stops a
 * beneficiary from appearing in more than one list. No total is kept across lists, so counts must
 * be summed from the non-null lists.
 */
package za.co.sb.payments.to.beneficiaries;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The beneficiaries of an import file after the import rules, split by outcome.
 */
public class ImportBeneficiarySummaryListTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private List<BeneficiaryCRUDTO> newRecords;
    private List<BeneficiaryCRUDTO> existingRecords;
    private List<BeneficiaryCRUDTO> deleteRecords;
    /**
     * Duplicates and potential duplicates are separate lists. Each stays null when its setter is
     * not called, so check for null before calling size().
     */
    private List<BeneficiaryCRUDTO> dupRecords;
    private List<BeneficiaryCRUDTO> potentialDupRecords;
    private List<BeneficiaryCRUDTO> errorRecords;
    /**
     * The capitalisation gives the JavaBeans property name inValidRecords. Renaming the accessors
     * changes that name for anything that maps by property name.
     */
    private List<BeneficiaryCRUDTO> inValidRecords;

    public List<BeneficiaryCRUDTO> getNewRecords()
    {
        return newRecords;
    }

    public void setNewRecords(List<BeneficiaryCRUDTO> newRecords)
    {
        this.newRecords = newRecords;
    }

    public List<BeneficiaryCRUDTO> getExistingRecords()
    {
        return existingRecords;
    }

    public void setExistingRecords(List<BeneficiaryCRUDTO> existingRecords)
    {
        this.existingRecords = existingRecords;
    }

    public List<BeneficiaryCRUDTO> getDeleteRecords()
    {
        return deleteRecords;
    }

    public void setDeleteRecords(List<BeneficiaryCRUDTO> deleteRecords)
    {
        this.deleteRecords = deleteRecords;
    }

    public List<BeneficiaryCRUDTO> getDupRecords()
    {
        return dupRecords;
    }

    public void setDupRecords(List<BeneficiaryCRUDTO> dupRecords)
    {
        this.dupRecords = dupRecords;
    }

    public List<BeneficiaryCRUDTO> getPotentialDupRecords()
    {
        return potentialDupRecords;
    }

    public void setPotentialDupRecords(List<BeneficiaryCRUDTO> potentialDupRecords)
    {
        this.potentialDupRecords = potentialDupRecords;
    }

    public List<BeneficiaryCRUDTO> getErrorRecords()
    {
        return errorRecords;
    }

    public void setErrorRecords(List<BeneficiaryCRUDTO> errorRecords)
    {
        this.errorRecords = errorRecords;
    }

    public List<BeneficiaryCRUDTO> getInValidRecords()
    {
        return inValidRecords;
    }

    public void setInValidRecords(List<BeneficiaryCRUDTO> inValidRecords)
    {
        this.inValidRecords = inValidRecords;
    }
}
