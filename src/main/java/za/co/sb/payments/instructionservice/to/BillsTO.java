/*
 * Holds one bill's key together with the keys of the instruction and transaction it links to, as
 * three nullable Long fields with direct accessors.
 */
package za.co.sb.payments.instructionservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * A bill: its key and the instruction and transaction it belongs to.
 */
public class BillsTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so an unset key reads null rather than 0; compare keys with equals, because ==
     * on Long compares references outside the small cached range.
     */
    private Long billKey;
    private Long instructionKey;
    private Long transactionId;

    public Long getBillKey()
    {
        return billKey;
    }

    public void setBillKey(Long billKey)
    {
        this.billKey = billKey;
    }

    public Long getInstructionKey()
    {
        return instructionKey;
    }

    public void setInstructionKey(Long instructionKey)
    {
        this.instructionKey = instructionKey;
    }

    public Long getTransactionId()
    {
        return transactionId;
    }

    public void setTransactionId(Long transactionId)
    {
        this.transactionId = transactionId;
    }
}
