/*
 * Holds the paying customer's id and name and the debited account's number, sort code and BIC, all
 * as plain strings that are null until set.
 */
package za.co.sb.payments.to.transactionsreports;

import za.co.sb.core.to.TransferObject;

/**
 * The debit (customer) side of a transaction report entry.
 */
public class DebitTransactionTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * The customer id is a String, like customerId on the batch report objects, so it can be
     * compared with them directly using equals.
     */
    private String customerId;
    private String customerName;
    private String accountNumber;
    /**
     * The sort code and BIC are independent, and nothing here requires either to be set. Readers
     * must handle both being null.
     */
    private String sortCode;
    private String bic;

    public String getCustomerId()
    {
        return customerId;
    }

    public void setCustomerId(String customerId)
    {
        this.customerId = customerId;
    }

    public String getCustomerName()
    {
        return customerName;
    }

    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public String getSortCode()
    {
        return sortCode;
    }

    public void setSortCode(String sortCode)
    {
        this.sortCode = sortCode;
    }

    public String getBic()
    {
        return bic;
    }

    public void setBic(String bic)
    {
        this.bic = bic;
    }
}
