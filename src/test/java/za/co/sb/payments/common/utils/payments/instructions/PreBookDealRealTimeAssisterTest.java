/*
 * Exercises PreBookDealRealTimeAssister in several ways. It spreads pre-booked deals over credits
 * in order, splitting a deal that exceeds what a credit still needs, and turns deals into table
 * rows and edited rows back into deals. It also chooses multiply or divide from the deal currency
 * against the base of the currency pair, and totals foreign amounts from a table or a deal list.
 * The helpers fix every deal to USD within USD/ZAR, so multiply means amount times rate and divide
 * means amount over rate.
 */
package za.co.sb.payments.common.utils.payments.instructions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;
import za.co.sb.payments.instructionservice.to.TransactionExchangeRateCRUDTO;
import za.co.sb.payments.to.fx.FXResponseTO;
import za.co.sb.payments.to.fx.FxProcessorTO;
import za.co.sb.payments.to.fx.PreBookedResults;

public class PreBookDealRealTimeAssisterTest
{

    /**
     * Rate information the spreading step is expected to copy onto credits; which credits receive
     * it depends on whether the deals cover them.
     */
    private static final String RATE_INFO = "18.25 USD/ZAR";

    private static TransactionCRUDTO credit(String amount)
    {
        TransactionCRUDTO credit = new TransactionCRUDTO();
        credit.setAmount(new BigDecimal(amount));
        return credit;
    }

    /**
     * Utilized amount and rate may be null, to build entries that totals skip; every deal is USD
     * in USD/ZAR, which makes the operator finder pick multiply.
     */
    private static TransactionExchangeRateCRUDTO deal(String fecNumber, String utilized, String rate)
    {
        TransactionExchangeRateCRUDTO deal = new TransactionExchangeRateCRUDTO();
        deal.setFecNumber(fecNumber);
        deal.setUtilizedAmount(utilized == null ? null : new BigDecimal(utilized));
        deal.setRate(rate == null ? null : new BigDecimal(rate));
        deal.setCurrencyPair("USD/ZAR");
        deal.setFxCurrency("USD");
        return deal;
    }

    /**
     * Arguments come in pairs, utilisation then rate, one row per pair; an odd count would index
     * past the array at i + 1.
     */
    private static SBTableModel3 table(Object... utilisationAndRate)
    {
        List<Data> rows = new ArrayList<>();
        for (int i = 0; i < utilisationAndRate.length; i += 2)
        {
            Data row = new DataImpl();
            row.addValue("UtilisationAmount", utilisationAndRate[i]);
            row.addValue("Rate", utilisationAndRate[i + 1]);
            rows.add(row);
        }
        SBTableModel3 model = new SBTableModel3(new String[] { "UtilisationAmount", "Rate" });
        model.setData(rows);
        return model;
    }

    @Test
    public void spreadsDealsOverTheCreditsSplittingADealLargerThanWhatIsLeft()
    {
        TransactionCRUDTO first = credit("150");
        TransactionCRUDTO second = credit("50");
        TransactionExchangeRateCRUDTO whole = deal("FEC1", "100", "18.25");
        TransactionExchangeRateCRUDTO split = deal("FEC2", "80", "18.30");

        // Trace: the first credit needs 150 and takes FEC1 whole (100), leaving 50. FEC2's 80 is
        // more, so a 50 copy goes to the first credit, and the original, reduced to 30, moves on
        // to the second credit, which needs 50. The total of 200 exceeds the 180 of deals.
        List<TransactionCRUDTO> credits = PreBookDealRealTimeAssister.prepareCombinedPrebookDealCrudObject(
                Arrays.asList(first, second), new ArrayList<>(Arrays.asList(whole, split)), RATE_INFO,
                new BigDecimal("200"));

        assertEquals(Arrays.asList(first, second), credits);
        assertEquals("Pre booked deal", first.getRateRequestType());
        List<TransactionExchangeRateCRUDTO> firstDeals = first.getTransactionExchangeRateList();
        assertSame(whole, firstDeals.get(0));
        assertEquals(new BigDecimal("100.00"), whole.getUtilizedAmount());
        // The part kept by the first credit is a new object, while the original object carries the
        // remainder.
        assertNotSame(split, firstDeals.get(1));
        assertEquals("FEC2", firstDeals.get(1).getFecNumber());
        assertEquals(new BigDecimal("50.00"), firstDeals.get(1).getUtilizedAmount());
        // the rest of the split deal goes to the second credit, which the deals then do not cover
        assertEquals(Collections.singletonList(split), second.getTransactionExchangeRateList());
        assertEquals(new BigDecimal("30.00"), split.getUtilizedAmount());
        // The fully covered first credit gets no rate information; the second, 20 short of its 50,
        // does.
        assertNull(first.getExchangeRateInformation());
        assertEquals(RATE_INFO, second.getExchangeRateInformation());
    }

    @Test
    public void dealsCoveringEveryCreditGiveEveryCreditTheRateInformation()
    {
        // 100.004 against a deal of 100: the asserts below show FEC2 stays whole on the second
        // credit, so the extra 0.004 does not pull part of FEC2 onto the first.
        TransactionCRUDTO first = credit("100.004");
        TransactionCRUDTO second = credit("50");

        PreBookDealRealTimeAssister.prepareCombinedPrebookDealCrudObject(Arrays.asList(first, second),
                Arrays.asList(deal("FEC1", "100", "18.25"), deal("FEC2", "50", "18.25")), RATE_INFO,
                new BigDecimal("150"));

        assertEquals("FEC1", first.getTransactionExchangeRateList().get(0).getFecNumber());
        assertEquals("FEC2", second.getTransactionExchangeRateList().get(0).getFecNumber());
        assertEquals(RATE_INFO, first.getExchangeRateInformation());
        assertEquals(RATE_INFO, second.getExchangeRateInformation());
    }

    @Test
    public void turnsDealsIntoTableRowsAndEditedRowsBackIntoDeals()
    {
        TransactionExchangeRateCRUDTO used = deal("FEC1", "100.5", "18.2500");
        used.setDealType("Forward");
        used.setDealBalance(new BigDecimal("1000.00"));
        used.setAvailableDealBalance(new BigDecimal("899.5"));
        used.setOriginalDealAmount(new BigDecimal("2000"));
        used.setExpiryDate("2024-12-31");
        used.setStartDate("2024-01-01");
        TransactionCRUDTO credit = new TransactionCRUDTO();
        credit.setTransactionExchangeRateList(Arrays.asList(used, deal("FEC2", null, "18.3")));

        // The empty credit adds no rows, so both rows come from the one credit's two deals.
        List<Data> rows = PreBookDealRealTimeAssister
                .populateTransactionExchangeRateCRUDValues(Arrays.asList(credit, new TransactionCRUDTO()));

        assertEquals(2, rows.size());
        Data row = rows.get(0);
        assertEquals("FEC1", row.getValue("CoverNo"));
        // The rate keeps its own scale and gets the pair in brackets; balances are set to two
        // decimals with the FX currency in brackets, 899.5 becoming 899.50(USD).
        assertEquals("18.2500(USD/ZAR)", row.getValue("Rate"));
        assertEquals("1000.00(USD)", row.getValue("DealBalance"));
        assertEquals("899.50(USD)", row.getValue("AvailableDealBalance"));
        assertEquals("2000.00(USD)", row.getValue("originalDealAmount"));
        assertEquals("100.50", row.getValue("UtilisationAmount"));
        // A deal without utilisation gives a null cell rather than a formatted zero.
        assertNull(rows.get(1).getValue("UtilisationAmount"));

        // the table's editor holds the utilisation as a number
        row.addValue("UtilisationAmount", new BigDecimal("60.00"));
        SBTableModel3 model = new SBTableModel3(new String[] { "CoverNo", "Rate", "UtilisationAmount" });
        model.setData(rows);
        // Only rows with a utilisation come back, so FEC2 is dropped. The passed currency, EUR,
        // replaces the row's USD, and rate and pair are split back out of "18.2500(USD/ZAR)". Deal
        // type, balances and dates also return, though the model declares just three columns.
        List<TransactionExchangeRateCRUDTO> deals = PreBookDealRealTimeAssister.extractDataFromPreBookDeal(model, "EUR");

        assertEquals(1, deals.size());
        TransactionExchangeRateCRUDTO back = deals.get(0);
        assertEquals("FEC1", back.getFecNumber());
        assertEquals("Forward", back.getDealType());
        assertEquals("EUR", back.getFxCurrency());
        assertEquals(new BigDecimal("60.00"), back.getUtilizedAmount());
        assertEquals(new BigDecimal("18.2500"), back.getRate());
        assertEquals("USD/ZAR", back.getCurrencyPair());
        assertEquals(new BigDecimal("1000.00"), back.getDealBalance());
        assertEquals(new BigDecimal("899.50"), back.getAvailableDealBalance());
        assertEquals(new BigDecimal("2000.00"), back.getOriginalDealAmount());
        assertEquals("2024-12-31", back.getExpiryDate());
        assertEquals("2024-01-01", back.getStartDate());
    }

    @Test
    public void findsTheOperatorFromTheDealCurrencyAndTheBaseOfThePair()
    {
        PreBookedResults result = new PreBookedResults();
        result.setDealCurrency("usd");
        result.setCurrencyPair("USD/ZAR");
        FXResponseTO response = new FXResponseTO();
        response.setPreBookedResults(Collections.singletonList(result));
        // The deal currency "usd" matches the pair's base USD despite case, giving multiply; ZAR
        // is the quote side, giving divide; a null response falls back to multiply.
        assertEquals("multiply", PreBookDealRealTimeAssister.fxBaseAmountCalcualtorFinder(response));
        result.setDealCurrency("ZAR");
        assertEquals("divide", PreBookDealRealTimeAssister.fxBaseAmountCalcualtorFinder(response));
        assertEquals("multiply", PreBookDealRealTimeAssister.fxBaseAmountCalcualtorFinder((FXResponseTO) null));

        assertEquals("multiply", PreBookDealRealTimeAssister.fxBaseAmountCalcualtorFinder("USD", "USD/ZAR"));
        assertEquals("divide", PreBookDealRealTimeAssister.fxBaseAmountCalcualtorFinder("ZAR", "USD/ZAR"));
        assertEquals("multiply", PreBookDealRealTimeAssister.fxBaseAmountCalcualtorFinder("ZAR", null));
    }

    @Test
    public void totalsTheTableRowsAndAddsTheInstructionLevelQuote()
    {
        // Three rows; the middle one has an empty utilisation and adds nothing. Multiply: 100.00 ×
        // 18.25 + 10.00 × 3.00 = 1825 + 30 = 1855.00, with no instruction-level quote in the map
        // yet.
        SBTableModel3 model = table(new BigDecimal("100.00"), "18.25(USD/ZAR)", "", "17.00(USD/ZAR)",
                new BigDecimal("10.00"), "3.00(USD/ZAR)");
        Map<String, FxProcessorTO> responses = new HashMap<>();

        assertEquals(new BigDecimal("1855.00"),
                PreBookDealRealTimeAssister.preparetotalForeignExchangeAmountPBD("multiply", model, responses));
        FxProcessorTO quote = new FxProcessorTO();
        quote.setTotalForeignExchangeAmount(new BigDecimal("0.125"));
        // The quote stored under "InstructionLevelRFQ" is added to the table total, and "DIVIDE"
        // in capitals still selects division.
        responses.put("InstructionLevelRFQ", quote);
        // 5.48 + 3.33 per row, rounded on each row
        assertEquals(new BigDecimal("8.94"),
                PreBookDealRealTimeAssister.preparetotalForeignExchangeAmountPBD("DIVIDE", model, responses));

        // Slip: the running total was shared, so another caller's total made while the table was
        // read ended up in this one.
        final List<TransactionExchangeRateCRUDTO> other = Arrays.asList(deal("FEC9", "1000", "2"));
        // Each read of the row count runs a total over another deal list, 1000 × 2, in between
        // this table's rows; the unchanged 8.94 shows that other total does not end up in this
        // one.
        SBTableModel3 busy = new SBTableModel3(new String[] { "UtilisationAmount", "Rate" })
        {
            @Override
            public int getRowCount()
            {
                PreBookDealRealTimeAssister.calculateConvertedCreditFxAmount("multiply", other);
                return model.getRowCount();
            }

            // Cell values come from the first model, so only the row count's side effect differs.
            @Override
            public Object getAbsoluteValueAt(int row, String columnName)
            {
                return model.getAbsoluteValueAt(row, columnName);
            }
        };
        assertEquals(new BigDecimal("8.94"),
                PreBookDealRealTimeAssister.preparetotalForeignExchangeAmountPBD("DIVIDE", busy, responses));
    }

    @Test
    public void totalsDealListsSkippingEntriesWithoutAmountOrRate()
    {
        // FEC3 lacks an amount and FEC4 a rate, so both are skipped and only FEC1 and FEC2 count.
        List<TransactionExchangeRateCRUDTO> deals = Arrays.asList(deal("FEC1", "100.00", "18.25"),
                deal("FEC2", "10", "3"), deal("FEC3", null, "2"), deal("FEC4", "5", null));

        // The multiply total keeps the products' scale, 100.00 × 18.25 = 1825.0000 plus 30, and is
        // returned as a string; the divide total is 5.48 + 3.33 = 8.81.
        assertEquals("1855.0000", PreBookDealRealTimeAssister.preparetotalForeignExchangeAmount("multiply", deals));
        assertEquals("8.81", PreBookDealRealTimeAssister.preparetotalForeignExchangeAmount("divide", deals));
        assertEquals(new BigDecimal("8.81"),
                PreBookDealRealTimeAssister.calculateConvertedCreditFxAmount("divide", deals));
        // the first entry decides: USD deals against USD/ZAR are multiplied
        assertEquals("1855.0000", PreBookDealRealTimeAssister.calculateRealTimeCreditFxAmount(deals));
        // The BigDecimal form of the same real-time total is rounded to two decimals.
        assertEquals(new BigDecimal("1855.00"), PreBookDealRealTimeAssister.prepareRealTimeCreditFxAmount(deals));

        List<TransactionExchangeRateCRUDTO> noFirst = Arrays.asList(null, deal("FEC1", "1", "1"));
        // A null first entry leaves no currency to pick the operator from: the string form gives
        // "-" and the number form gives zero.
        assertEquals("-", PreBookDealRealTimeAssister.calculateRealTimeCreditFxAmount(noFirst));
        assertEquals(BigDecimal.ZERO, PreBookDealRealTimeAssister.prepareRealTimeCreditFxAmount(noFirst));
    }
}
