/*
 * Holds a collection transaction's status code and amount as plain bean properties with no
 * validation.
 */
package za.co.sb.payments.collectionservice.cva.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * A collection transaction as the CVA summaries read it.
 */
public class TransactionCRUDTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private String statusCode;
    /**
     * Exact decimal amount; null until set, so summing code must handle a missing value.
     */
    private BigDecimal amount;

    public String getStatusCode()
    {
        return statusCode;
    }

    public void setStatusCode(String statusCode)
    {
        this.statusCode = statusCode;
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
