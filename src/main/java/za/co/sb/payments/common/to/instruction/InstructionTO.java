/*
 * Holds a single domestic or cross-border marker for one instruction in a batch, as a free string.
 */
package za.co.sb.payments.common.to.instruction;

import za.co.sb.core.to.TransferObject;

/**
 * An instruction of a batch.
 */
public class InstructionTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * No set of allowed values is enforced; null until set.
     */
    private String domesticCrossBorder;

    public String getDomesticCrossBorder()
    {
        return domesticCrossBorder;
    }

    public void setDomesticCrossBorder(String domesticCrossBorder)
    {
        this.domesticCrossBorder = domesticCrossBorder;
    }
}
