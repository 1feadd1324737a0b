/*
 * Groups two audit entries of this package with a release date, time and operator kept as plain
 * strings; each part is set separately and any may stay null.
 */
package za.co.sb.payments.common.to.instruction;

import za.co.sb.core.to.TransferObject;

/**
 * The audit history of an instruction: its last authorisation, its creation and its release.
 */
public class InstructionAuditListTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Holds a reference to the entry passed in, so later changes to that entry show here too.
     */
    private InstructionAuditTO lastAuthorisedAuditTO;
    private InstructionAuditTO instructionCreateAuditTO;
    /**
     * Stored as text with no format check; date and time are separate fields, unlike the
     * epoch-millisecond Long used in the audit entries.
     */
    private String releaseDate;
    private String releaseTime;
    /**
     * Free text; no link to the capturer id or user name of the audit entries is kept.
     */
    private String releaseOperator;

    public InstructionAuditTO getLastAuthorisedAuditTO()
    {
        return lastAuthorisedAuditTO;
    }

    public void setLastAuthorisedAuditTO(InstructionAuditTO lastAuthorisedAuditTO)
    {
        this.lastAuthorisedAuditTO = lastAuthorisedAuditTO;
    }

    public InstructionAuditTO getInstructionCreateAuditTO()
    {
        return instructionCreateAuditTO;
    }

    public void setInstructionCreateAuditTO(InstructionAuditTO instructionCreateAuditTO)
    {
        this.instructionCreateAuditTO = instructionCreateAuditTO;
    }

    public String getReleaseDate()
    {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate)
    {
        this.releaseDate = releaseDate;
    }

    public String getReleaseTime()
    {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime)
    {
        this.releaseTime = releaseTime;
    }

    public String getReleaseOperator()
    {
        return releaseOperator;
    }

    public void setReleaseOperator(String releaseOperator)
    {
        this.releaseOperator = releaseOperator;
    }
}
