/*
 * Holds four independent display flags as a mutable bean; each is a primitive boolean, false until
 * set.
 */
package za.co.sb.payments.common.to.instruction;

import za.co.sb.core.to.TransferObject;

/**
 * An instruction on the interim audit report, with the flags that show or hide its FX details.
 */
public class InterimAuditInstructionReportTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Nothing forces the three visibility flags off when fxInvolved is false; each is set on its
     * own.
     */
    private boolean fxInvolved;
    private boolean pbdVisible;
    private boolean rfqVisible;
    private boolean eriVisible;

    /**
     * Read through the is prefix, so JavaBeans introspection sees a property named fxInvolved.
     */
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

    public boolean isRfqVisible()
    {
        return rfqVisible;
    }

    public void setRfqVisible(boolean rfqVisible)
    {
        this.rfqVisible = rfqVisible;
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
