/*
 * Carries the instruction detail report: a list of credit transaction rows and the FX indicator
 * and visibility flags shown with them, held as plain fields with direct accessors.
 */
package za.co.sb.payments.instructionservice.to;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The instruction detail report: credit transaction rows and the FX flags the report shows.
 */
public class InstructionDetailReportTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Kept by reference and null until set, so readers must check for null before iterating.
     */
    private List<TPPCreditTransactionDetailReportTO> creditTransactions;
    /**
     * fxOnInstruction and fxInvolved are set independently; nothing here derives one from the
     * other.
     */
    private String fxOnInstruction;
    private boolean fxInvolved;
    /**
     * Primitive flags default to false until set, so an unset report hides these parts.
     */
    private boolean pbdVisible;
    private boolean eriVisible;

    public List<TPPCreditTransactionDetailReportTO> getCreditTransactions()
    {
        return creditTransactions;
    }

    public void setCreditTransactions(List<TPPCreditTransactionDetailReportTO> creditTransactions)
    {
        this.creditTransactions = creditTransactions;
    }

    public String getFxOnInstruction()
    {
        return fxOnInstruction;
    }

    public void setFxOnInstruction(String fxOnInstruction)
    {
        this.fxOnInstruction = fxOnInstruction;
    }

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

    public boolean isEriVisible()
    {
        return eriVisible;
    }

    public void setEriVisible(boolean eriVisible)
    {
        this.eriVisible = eriVisible;
    }
}
