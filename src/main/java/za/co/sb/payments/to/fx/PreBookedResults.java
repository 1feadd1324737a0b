/*
 * Holds a deal currency and a currency pair as two independent strings. Nothing checks that the
 * deal currency is one side of the pair or parses the pair's format.
 */
package za.co.sb.payments.to.fx;

import za.co.sb.core.to.TransferObject;

/**
 * A pre-booked deal: its currency and currency pair (for example USD/ZAR).
 */
public class PreBookedResults extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private String dealCurrency;
    private String currencyPair;

    public String getDealCurrency()
    {
        return dealCurrency;
    }

    public void setDealCurrency(String dealCurrency)
    {
        this.dealCurrency = dealCurrency;
    }

    public String getCurrencyPair()
    {
        return currencyPair;
    }

    public void setCurrencyPair(String currencyPair)
    {
        this.currencyPair = currencyPair;
    }
}
