/*
 * Wraps just the credit transactions of an instruction, using this package's TransactionCRUDTO.
 */
package za.co.sb.payments.common.to.instruction;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The details of an instruction: its credit transactions.
 */
public class InstructionDetailsTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private List<TransactionCRUDTO> creditTransactions;

    public List<TransactionCRUDTO> getCreditTransactions()
    {
        return creditTransactions;
    }

    /**
     * Keeps the list passed in, so later additions to it show here; null is accepted.
     */
    public void setCreditTransactions(List<TransactionCRUDTO> creditTransactions)
    {
        this.creditTransactions = creditTransactions;
    }
}
