/*
 * Holds precomputed summary totals as a mutable bean: error-free and error totals, urgent
 * processed and rejected amounts with their counts, and an instruction total. Nothing here derives
 * one figure from another, so the totals add up only if the code filling them makes them.
 */
package za.co.sb.payments.common.to.instruction;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * Summary totals of the transactions of an instruction or batch.
 */
public class InstructionSummaryTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Boxed amounts start null, not zero, so a summing reader must treat null as missing.
     */
    private BigDecimal totalsForErrorFreeTransactions;
    private BigDecimal totalsOfErrorDetailTransactions;
    private BigDecimal totalUrgentProcessedAmount;
    /**
     * Counts are Longs paired with the amount above; for example three processed items of 10.00
     * would be count 3 and amount 30.00, though each is set on its own.
     */
    private Long totalUrgentProcessedCount;
    private BigDecimal totalUrgentRejectedAmount;
    private Long totalUrgentRejectedCount;
    /**
     * Not checked against the error-free and error totals.
     */
    private BigDecimal instructionTotal;

    public BigDecimal getTotalsForErrorFreeTransactions()
    {
        return totalsForErrorFreeTransactions;
    }

    public void setTotalsForErrorFreeTransactions(BigDecimal totalsForErrorFreeTransactions)
    {
        this.totalsForErrorFreeTransactions = totalsForErrorFreeTransactions;
    }

    public BigDecimal getTotalsOfErrorDetailTransactions()
    {
        return totalsOfErrorDetailTransactions;
    }

    public void setTotalsOfErrorDetailTransactions(BigDecimal totalsOfErrorDetailTransactions)
    {
        this.totalsOfErrorDetailTransactions = totalsOfErrorDetailTransactions;
    }

    public BigDecimal getTotalUrgentProcessedAmount()
    {
        return totalUrgentProcessedAmount;
    }

    public void setTotalUrgentProcessedAmount(BigDecimal totalUrgentProcessedAmount)
    {
        this.totalUrgentProcessedAmount = totalUrgentProcessedAmount;
    }

    public Long getTotalUrgentProcessedCount()
    {
        return totalUrgentProcessedCount;
    }

    public void setTotalUrgentProcessedCount(Long totalUrgentProcessedCount)
    {
        this.totalUrgentProcessedCount = totalUrgentProcessedCount;
    }

    public BigDecimal getTotalUrgentRejectedAmount()
    {
        return totalUrgentRejectedAmount;
    }

    public void setTotalUrgentRejectedAmount(BigDecimal totalUrgentRejectedAmount)
    {
        this.totalUrgentRejectedAmount = totalUrgentRejectedAmount;
    }

    public Long getTotalUrgentRejectedCount()
    {
        return totalUrgentRejectedCount;
    }

    public void setTotalUrgentRejectedCount(Long totalUrgentRejectedCount)
    {
        this.totalUrgentRejectedCount = totalUrgentRejectedCount;
    }

    public BigDecimal getInstructionTotal()
    {
        return instructionTotal;
    }

    /**
     * Accepts null and any scale; BigDecimal.equals treats 30.0 and 30.00 as different.
     */
    public void setInstructionTotal(BigDecimal instructionTotal)
    {
        this.instructionTotal = instructionTotal;
    }
}
