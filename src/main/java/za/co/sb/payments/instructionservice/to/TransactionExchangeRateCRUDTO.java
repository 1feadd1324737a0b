/*
 * Holds one deal row of a credit transaction: the deal's identity (number, type, currency pair,
 * currency), its rate, its amounts and its start and expiry dates. Nothing here derives one amount
 * from another. Original amount, balance, available balance and utilised amount are each set on
 * their own, so keeping them consistent is up to whoever fills the object.
 */
package za.co.sb.payments.instructionservice.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * One foreign exchange deal or quote used by a credit transaction: cover (FEC) number, rate,
 * balances and the amount of it this transaction utilises.
 */
public class TransactionExchangeRateCRUDTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private String fecNumber;
    private String dealType;
    /**
     * BigDecimal keeps the scale it was given, and equals treats 18.50 and 18.5 as different, so
     * compare rates with compareTo.
     */
    private BigDecimal rate;
    private String currencyPair;
    private String fxCurrency;
    /**
     * The part of the deal that this one transaction uses, as distinct from the deal-wide balances
     * below. It is null until set.
     */
    private BigDecimal utilizedAmount;
    private BigDecimal dealBalance;
    private BigDecimal availableDealBalance;
    private BigDecimal originalDealAmount;
    /**
     * Both dates are kept as text, with no parsing or format check here, so their format is
     * whatever the producer wrote. Comparing them as strings orders them correctly only if that
     * format sorts lexically.
     */
    private String expiryDate;
    private String startDate;

    public String getFecNumber()
    {
        return fecNumber;
    }

    public void setFecNumber(String fecNumber)
    {
        this.fecNumber = fecNumber;
    }

    public String getDealType()
    {
        return dealType;
    }

    public void setDealType(String dealType)
    {
        this.dealType = dealType;
    }

    public BigDecimal getRate()
    {
        return rate;
    }

    public void setRate(BigDecimal rate)
    {
        this.rate = rate;
    }

    public String getCurrencyPair()
    {
        return currencyPair;
    }

    public void setCurrencyPair(String currencyPair)
    {
        this.currencyPair = currencyPair;
    }

    public String getFxCurrency()
    {
        return fxCurrency;
    }

    public void setFxCurrency(String fxCurrency)
    {
        this.fxCurrency = fxCurrency;
    }

    public BigDecimal getUtilizedAmount()
    {
        return utilizedAmount;
    }

    public void setUtilizedAmount(BigDecimal utilizedAmount)
    {
        this.utilizedAmount = utilizedAmount;
    }

    public BigDecimal getDealBalance()
    {
        return dealBalance;
    }

    public void setDealBalance(BigDecimal dealBalance)
    {
        this.dealBalance = dealBalance;
    }

    public BigDecimal getAvailableDealBalance()
    {
        return availableDealBalance;
    }

    public void setAvailableDealBalance(BigDecimal availableDealBalance)
    {
        this.availableDealBalance = availableDealBalance;
    }

    public BigDecimal getOriginalDealAmount()
    {
        return originalDealAmount;
    }

    public void setOriginalDealAmount(BigDecimal originalDealAmount)
    {
        this.originalDealAmount = originalDealAmount;
    }

    public String getExpiryDate()
    {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate)
    {
        this.expiryDate = expiryDate;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }
}
