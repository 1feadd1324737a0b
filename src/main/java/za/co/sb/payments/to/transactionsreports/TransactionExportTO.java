/*
 * Pairs one debit transaction with its credit transactions as a serializable transfer object; the
 * credit list exists from construction and has no setter, so credits are added through its getter,
 * and the debit stays null until set.
 */
package za.co.sb.payments.to.transactionsreports;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * One debit with its credit transactions, as listed in a transaction report.
 */
public class TransactionExportTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private DebitTransactionTO debitTransaction;
    private List<CreditTransactionTO> creditTransactions = new ArrayList<CreditTransactionTO>();

    public DebitTransactionTO getDebitTransaction()
    {
        return debitTransaction;
    }

    public void setDebitTransaction(DebitTransactionTO debitTransaction)
    {
        this.debitTransaction = debitTransaction;
    }

    public List<CreditTransactionTO> getCreditTransactions()
    {
        return creditTransactions;
    }
}
