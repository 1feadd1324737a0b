/*
 * Groups credit transactions with a consolidated amount and a count, which the caller sets
 * separately.
 */
package za.co.sb.payments.to.transactionsreports;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The credit transactions of one bank, with their consolidated amount and count.
 */
public class CreditTransactionListTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * An empty list by default, filled through the getter since there is no setter.
     */
    private List<CreditTransactionTO> creditTransactions = new ArrayList<CreditTransactionTO>();
    /**
     * The amount and the count are not derived from creditTransactions, and adding to the list
     * does not update them. The caller must set both to match: three transactions of 10.00 need
     * 30.00 and 3.
     */
    private BigDecimal consolidationAmount;
    private int numberOfTransactions;

    public List<CreditTransactionTO> getCreditTransactions()
    {
        return creditTransactions;
    }

    public BigDecimal getConsolidationAmount()
    {
        return consolidationAmount;
    }

    public void setConsolidationAmount(BigDecimal consolidationAmount)
    {
        this.consolidationAmount = consolidationAmount;
    }

    public int getNumberOfTransactions()
    {
        return numberOfTransactions;
    }

    public void setNumberOfTransactions(int numberOfTransactions)
    {
        this.numberOfTransactions = numberOfTransactions;
    }
}
