/*
 * Checks how CurrencyDetailsUtil merges exchange-rate deals across credit transactions or report
 * rows: deals sharing a FEC number collapse into the first one seen, whose utilised amount becomes
 * the group sum. The merge changes the deal objects passed in, so each test builds fresh ones.
 */
package za.co.sb.payments.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import za.co.sb.payments.instructionservice.to.TPPCreditTransactionDetailReportTO;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;
import za.co.sb.payments.instructionservice.to.TransactionExchangeRateCRUDTO;

public class CurrencyDetailsUtilTest
{

    private static TransactionExchangeRateCRUDTO deal(String fecNumber, String utilized)
    {
        TransactionExchangeRateCRUDTO deal = new TransactionExchangeRateCRUDTO();
        deal.setFecNumber(fecNumber);
        deal.setUtilizedAmount(new BigDecimal(utilized));
        return deal;
    }

    private static TransactionCRUDTO credit(TransactionExchangeRateCRUDTO... deals)
    {
        TransactionCRUDTO credit = new TransactionCRUDTO();
        credit.setTransactionExchangeRateList(new ArrayList<>(Arrays.asList(deals)));
        return credit;
    }

    @Test
    public void mergesTheDealsOfAllCreditsByCoverNumberSummingTheUtilisedAmounts()
    {
        TransactionExchangeRateCRUDTO first = deal("FEC1", "100.00");
        TransactionExchangeRateCRUDTO other = deal("FEC2", "20.00");
        // The middle credit has no deals and adds nothing to the result.
        List<TransactionCRUDTO> credits = Arrays.asList(credit(first, other), new TransactionCRUDTO(),
                credit(deal("FEC1", "50.00"), deal("FEC2", "5.50")));

        List<TransactionExchangeRateCRUDTO> merged = CurrencyDetailsUtil.mergeDealsByTransaction(credits);

        // The result holds the first deal of each FEC number, in order of first appearance.
        assertEquals(Arrays.asList(first, other), merged);
        // The kept deal is updated in place: 100.00 + 50.00 = 150.00 and 20.00 + 5.50 = 25.50;
        // BigDecimal equals also compares scale, so the sums must keep two decimals.
        assertEquals(new BigDecimal("150.00"), first.getUtilizedAmount());
        assertEquals(new BigDecimal("25.50"), other.getUtilizedAmount());
    }

    @Test
    public void mergesReportRowsTheSameWayWithMissingCoverNumbersTogether()
    {
        TransactionExchangeRateCRUDTO awaiting = deal(null, "10.00");
        TPPCreditTransactionDetailReportTO row = new TPPCreditTransactionDetailReportTO();
        row.setTransactionExchangeRateList(Arrays.asList(awaiting, deal("FEC9", "1.00"), deal(null, "2.00")));

        List<TransactionExchangeRateCRUDTO> merged = CurrencyDetailsUtil
                .mergeDealsByTransactionForReport(Arrays.asList(row, new TPPCreditTransactionDetailReportTO()));

        // Deals with a null FEC number form one group: 10.00 + 2.00 = 12.00 lands on the first
        // null deal, FEC9 makes the second entry, and the row without deals adds nothing.
        assertEquals(2, merged.size());
        assertEquals(awaiting, merged.get(0));
        assertEquals(new BigDecimal("12.00"), awaiting.getUtilizedAmount());
    }

    @Test
    public void noCreditsGiveNoDeals()
    {
        // Null or empty input yields an empty list, never null, in both variants.
        assertTrue(CurrencyDetailsUtil.mergeDealsByTransaction(null).isEmpty());
        assertTrue(CurrencyDetailsUtil.mergeDealsByTransaction(Collections.emptyList()).isEmpty());
        assertTrue(CurrencyDetailsUtil.mergeDealsByTransactionForReport(null).isEmpty());
        assertTrue(CurrencyDetailsUtil.mergeDealsByTransactionForReport(Collections.emptyList()).isEmpty());
    }
}
