/*
 * Carries one credit transaction: its amount, plus the same rate request type, exchange rate
 * information and deal-row list that TPPCreditTransactionDetailReportTO holds. All members are
 * plain fields with getters and setters, so nothing here ties the amount to the deal rows. This
 * class does not check that the utilised amounts of the rows add up to the amount.
 */
package za.co.sb.payments.instructionservice.to;

import java.math.BigDecimal;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * A credit transaction of the instruction service, with its FX deal rows and rate details.
 */
public class TransactionCRUDTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Compare amounts with compareTo rather than equals, because BigDecimal equals also compares
     * scale, so 10.0 and 10.00 are not equal.
     */
    private BigDecimal amount;
    private String rateRequestType;
    private String exchangeRateInformation;
    private List<TransactionExchangeRateCRUDTO> transactionExchangeRateList;

    public BigDecimal getAmount()
    {
        return amount;
    }

    public void setAmount(BigDecimal amount)
    {
        this.amount = amount;
    }

    public String getRateRequestType()
    {
        return rateRequestType;
    }

    public void setRateRequestType(String rateRequestType)
    {
        this.rateRequestType = rateRequestType;
    }

    public String getExchangeRateInformation()
    {
        return exchangeRateInformation;
    }

    public void setExchangeRateInformation(String exchangeRateInformation)
    {
        this.exchangeRateInformation = exchangeRateInformation;
    }

    public List<TransactionExchangeRateCRUDTO> getTransactionExchangeRateList()
    {
        return transactionExchangeRateList;
    }

    public void setTransactionExchangeRateList(List<TransactionExchangeRateCRUDTO> transactionExchangeRateList)
    {
        this.transactionExchangeRateList = transactionExchangeRateList;
    }
}
