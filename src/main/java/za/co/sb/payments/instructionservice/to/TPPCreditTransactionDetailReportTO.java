/*
 * Holds the rate details of one credit transaction for the report: the rate request type,
 * free-text exchange rate information and a list of deal rows, each a
 * TransactionExchangeRateCRUDTO. It carries the same three rate fields, with the same types, as
 * TransactionCRUDTO, which adds only an amount.
 */
package za.co.sb.payments.instructionservice.to;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * A credit transaction row of the instruction detail report, with its FX deal rows and rate
 * details.
 */
public class TPPCreditTransactionDetailReportTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private String rateRequestType;
    private String exchangeRateInformation;
    /**
     * The setter stores this list reference and the getter returns it, so changes a caller makes
     * to the returned list show up in this object. It is null until set.
     */
    private List<TransactionExchangeRateCRUDTO> transactionExchangeRateList;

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
