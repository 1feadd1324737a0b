/*
 * Holds one transaction report as a serializable transfer object: the report type, period bounds
 * and service level, a list of debit-with-credits entries, a per-bank grouping of credits, and the
 * report's totals and counts. Every accessor reads or writes its field directly, with no checks or
 * derived values, so whatever fills the totals must keep them consistent with the entries. The
 * entry list exists from construction and has no setter, so it is filled through its getter.
 */
package za.co.sb.payments.to.transactionsreports;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * A transaction report to export: its type ("UNPAID" or "VET"), period (epoch milliseconds),
 * entries and per-bank map. The export writes the counts and totals back before the trailer.
 */
public class TransactionExportListTO extends TransferObject
{
    /**
     * Fixed serialization version; reading a stream written under another id fails, so it must
     * change when a field change breaks compatibility with copies that are sent or stored.
     */
    private static final long serialVersionUID = 1L;

    private String reportType;
    private Long fromDate;
    private Long toDate;
    private String serviceLevel;
    /**
     * Starts empty rather than null, so readers can iterate it without a null check.
     */
    private List<TransactionExportTO> exportTOList = new ArrayList<TransactionExportTO>();
    /**
     * Null until set; no accessor creates it on demand.
     */
    private TransactionsExportMapTO transactionsExportMapTO;
    /**
     * The four amounts are null until set, so a reader that adds or formats them must handle null,
     * unlike the int counters below, which start at zero.
     */
    private BigDecimal totalCreditValue;
    private BigDecimal totalDebitValue;
    private BigDecimal totalAmountRedirects;
    private BigDecimal totalTransactionAmountUnpaids;
    private int numberOfCreditTransactions;
    private int numberOfDebitTransactions;
    private int numberOfCreditTransactionsUnpaid;
    private int totalTransactionsReturned;
    private int totalTransactionsRedirected;

    public String getReportType()
    {
        return reportType;
    }

    public void setReportType(String reportType)
    {
        this.reportType = reportType;
    }

    public Long getFromDate()
    {
        return fromDate;
    }

    public void setFromDate(Long fromDate)
    {
        this.fromDate = fromDate;
    }

    public Long getToDate()
    {
        return toDate;
    }

    public void setToDate(Long toDate)
    {
        this.toDate = toDate;
    }

    public String getServiceLevel()
    {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel)
    {
        this.serviceLevel = serviceLevel;
    }

    /**
     * Returns the list itself, not a copy, so entries added through it become part of this report.
     */
    public List<TransactionExportTO> getExportTOList()
    {
        return exportTOList;
    }

    public TransactionsExportMapTO getTransactionsExportMapTO()
    {
        return transactionsExportMapTO;
    }

    public void setTransactionsExportMapTO(TransactionsExportMapTO transactionsExportMapTO)
    {
        this.transactionsExportMapTO = transactionsExportMapTO;
    }

    public BigDecimal getTotalCreditValue()
    {
        return totalCreditValue;
    }

    public void setTotalCreditValue(BigDecimal totalCreditValue)
    {
        this.totalCreditValue = totalCreditValue;
    }

    public BigDecimal getTotalDebitValue()
    {
        return totalDebitValue;
    }

    public void setTotalDebitValue(BigDecimal totalDebitValue)
    {
        this.totalDebitValue = totalDebitValue;
    }

    public BigDecimal getTotalAmountRedirects()
    {
        return totalAmountRedirects;
    }

    public void setTotalAmountRedirects(BigDecimal totalAmountRedirects)
    {
        this.totalAmountRedirects = totalAmountRedirects;
    }

    public BigDecimal getTotalTransactionAmountUnpaids()
    {
        return totalTransactionAmountUnpaids;
    }

    public void setTotalTransactionAmountUnpaids(BigDecimal totalTransactionAmountUnpaids)
    {
        this.totalTransactionAmountUnpaids = totalTransactionAmountUnpaids;
    }

    public int getNumberOfCreditTransactions()
    {
        return numberOfCreditTransactions;
    }

    public void setNumberOfCreditTransactions(int numberOfCreditTransactions)
    {
        this.numberOfCreditTransactions = numberOfCreditTransactions;
    }

    public int getNumberOfDebitTransactions()
    {
        return numberOfDebitTransactions;
    }

    public void setNumberOfDebitTransactions(int numberOfDebitTransactions)
    {
        this.numberOfDebitTransactions = numberOfDebitTransactions;
    }

    public int getNumberOfCreditTransactionsUnpaid()
    {
        return numberOfCreditTransactionsUnpaid;
    }

    public void setNumberOfCreditTransactionsUnpaid(int numberOfCreditTransactionsUnpaid)
    {
        this.numberOfCreditTransactionsUnpaid = numberOfCreditTransactionsUnpaid;
    }

    public int getTotalTransactionsReturned()
    {
        return totalTransactionsReturned;
    }

    public void setTotalTransactionsReturned(int totalTransactionsReturned)
    {
        this.totalTransactionsReturned = totalTransactionsReturned;
    }

    public int getTotalTransactionsRedirected()
    {
        return totalTransactionsRedirected;
    }

    public void setTotalTransactionsRedirected(int totalTransactionsRedirected)
    {
        this.totalTransactionsRedirected = totalTransactionsRedirected;
    }
}
