/*
 * Carries a single BigDecimal total that starts null. BigDecimal keeps the exact decimal value and
 * scale, so no rounding happens in this object.
 */
package za.co.sb.payments.to.fx;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * An FX conversion result.
 */
public class FxProcessorTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private BigDecimal totalForeignExchangeAmount;

    public BigDecimal getTotalForeignExchangeAmount()
    {
        return totalForeignExchangeAmount;
    }

    public void setTotalForeignExchangeAmount(BigDecimal totalForeignExchangeAmount)
    {
        this.totalForeignExchangeAmount = totalForeignExchangeAmount;
    }
}
