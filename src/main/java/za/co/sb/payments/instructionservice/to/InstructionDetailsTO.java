/*
 * Pairs an instruction's list of credit transactions with its FX indicator string, both plain
 * fields with direct accessors.
 */
package za.co.sb.payments.instructionservice.to;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * An instruction with its credit transactions; fxOnInstruction is "Yes" when FX is involved.
 */
public class InstructionDetailsTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Kept by reference and null until set, not empty.
     */
    private List<TransactionCRUDTO> creditTransactions;
    private String fxOnInstruction;

    public List<TransactionCRUDTO> getCreditTransactions()
    {
        return creditTransactions;
    }

    public void setCreditTransactions(List<TransactionCRUDTO> creditTransactions)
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
}
