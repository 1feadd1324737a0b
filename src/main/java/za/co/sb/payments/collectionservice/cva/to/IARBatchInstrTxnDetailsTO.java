/*
 * Holds a batch transaction's status text and amount, set and read through plain bean accessors.
 */
package za.co.sb.payments.collectionservice.cva.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * A collection batch transaction as the CVA batch summary reads it.
 */
public class IARBatchInstrTxnDetailsTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private String status;
    /**
     * BigDecimal keeps the amount exact; it stays null until setAmount is called.
     */
    private BigDecimal amount;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public BigDecimal getAmount()
    {
        return amount;
    }

    public void setAmount(BigDecimal amount)
    {
        this.amount = amount;
    }
}
