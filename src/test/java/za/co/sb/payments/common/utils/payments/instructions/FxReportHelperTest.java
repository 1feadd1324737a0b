/*
 * Checks how FxReportHelper sets FX visibility flags for print rows, interim audit reports, audit
 * batch instructions and instruction detail reports, and how it folds the deals of later credits
 * into the first credit's deal list. Each test builds deals and credits with the two helpers and
 * passes them to the helper. It then asserts on those same objects, because the helper changes its
 * inputs in place and returns either the print object or the first credit. Reusing one target
 * across calls also shows which flags each call resets.
 */
package za.co.sb.payments.common.utils.payments.instructions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import za.co.sb.payments.common.to.instruction.InterimAuditInstructionReportTO;
import za.co.sb.payments.common.to.instruction.PaymentPrintTransactionTO;
import za.co.sb.payments.instructionservice.to.IARBatchInstructionDetailsTO;
import za.co.sb.payments.instructionservice.to.InstructionDetailReportTO;
import za.co.sb.payments.instructionservice.to.InstructionDetailsTO;
import za.co.sb.payments.instructionservice.to.TPPCreditTransactionDetailReportTO;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;
import za.co.sb.payments.instructionservice.to.TransactionExchangeRateCRUDTO;

public class FxReportHelperTest
{
    /**
     * Builds a deal from a FEC number and a utilized amount; the amount keeps the scale of its
     * string, so "10.005" has three decimals until the helper rounds it.
     */
    private static TransactionExchangeRateCRUDTO deal(String fecNumber, String utilized)
    {
        TransactionExchangeRateCRUDTO deal = new TransactionExchangeRateCRUDTO();
        deal.setFecNumber(fecNumber);
        deal.setUtilizedAmount(new BigDecimal(utilized));
        return deal;
    }

    /**
     * Wraps the deals in an ArrayList rather than the fixed-size Arrays.asList view, because
     * merging appends the deals of later credits to the first credit's list.
     */
    private static TransactionCRUDTO credit(String rateRequestType, TransactionExchangeRateCRUDTO... deals)
    {
        TransactionCRUDTO credit = new TransactionCRUDTO();
        credit.setRateRequestType(rateRequestType);
        credit.setTransactionExchangeRateList(new ArrayList<>(Arrays.asList(deals)));
        return credit;
    }

    @Test
    public void printFlagsFollowTheRateRequestTypeAndDealsAwaitingCoverAreNamed()
    {
        // A deal with no FEC number is renamed "Awaiting cover" and its amount is rounded to two
        // decimals, 10.005 becoming 10.01, so a half rounds up.
        TransactionExchangeRateCRUDTO awaiting = deal(null, "10.005");
        TransactionCRUDTO deal = credit("Pre booked deal", awaiting, deal("FEC1", "5"));
        deal.setExchangeRateInformation("18.25");
        PaymentPrintTransactionTO print = new PaymentPrintTransactionTO();

        assertSame(print, FxReportHelper.setCurrencyDetailsInReport(deal, print));
        // A pre-booked deal turns on the FX and PBD flags; ERI is on because the credit carries
        // exchange rate information.
        assertTrue(print.isFxInvolved() && print.isPbdVisible() && print.isEriVisible());
        assertFalse(print.isRfqVisible());
        assertEquals("Awaiting cover", awaiting.getFecNumber());
        assertEquals(new BigDecimal("10.01"), awaiting.getUtilizedAmount());

        // Reusing the print object shows each call resets the flags: a quote turns RFQ on and PBD
        // off, and ERI is off with no rate information on this credit.
        FxReportHelper.setCurrencyDetailsInReport(credit("Request for quote"), print);
        assertTrue(print.isRfqVisible());
        assertFalse(print.isPbdVisible() || print.isEriVisible());

        FxReportHelper.setCurrencyDetailsInReport(credit("Exchange rate information"), print);
        assertTrue(print.isFxInvolved());
        assertFalse(print.isPbdVisible() || print.isRfqVisible());
    }

    @Test
    public void interimReportOfAnFxInstructionShowsTheMergedDealsOnTheFirstCredit()
    {
        TransactionExchangeRateCRUDTO first = deal("FEC1", "100");
        TransactionCRUDTO firstCredit = credit("Pre booked deal", first);
        InstructionDetailsTO instruction = new InstructionDetailsTO();
        // Here "YES", below "Yes": both spellings mark the instruction as involving FX.
        instruction.setFxOnInstruction("YES");
        instruction.setCreditTransactions(Arrays.asList(firstCredit, credit("Pre booked deal", deal("FEC1", "20"), deal("FEC2", "7"))));
        InterimAuditInstructionReportTO report = new InterimAuditInstructionReportTO();

        // The merge keeps FEC1 once on the first credit, 100 + 20 = 120.00, and appends FEC2 from
        // the second credit, hence two entries.
        assertSame(firstCredit, FxReportHelper.setCurrencyDetailsInReport(instruction, report));
        assertEquals(2, firstCredit.getTransactionExchangeRateList().size());
        assertEquals(new BigDecimal("120.00"), first.getUtilizedAmount());
        assertTrue(report.isFxInvolved() && report.isPbdVisible());
        assertFalse(report.isRfqVisible() || report.isEriVisible());

        // without FX the three visibility flags are cleared, fx-involved is left as it was
        instruction.setFxOnInstruction(null);
        // Turned on first so the next assertion proves that the call without FX clears it.
        report.setRfqVisible(true);
        FxReportHelper.setCurrencyDetailsInReport(instruction, report);
        assertTrue(report.isFxInvolved());
        assertFalse(report.isPbdVisible() || report.isRfqVisible() || report.isEriVisible());
    }

    @Test
    public void batchInstructionOfTheAuditReportGetsItsFxFlagsAndMergedDeals()
    {
        // Only the first credit's request type and rate information drive the flags; the second
        // credit has no type at all.
        TransactionCRUDTO firstCredit = credit("Request for quote", deal("FEC1", "1"));
        firstCredit.setExchangeRateInformation("info");
        IARBatchInstructionDetailsTO instruction = new IARBatchInstructionDetailsTO();
        instruction.setFxOnInstruction("Yes");
        instruction.setCreditTransactions(Arrays.asList(firstCredit, credit(null, deal("FEC2", "2"))));

        assertSame(firstCredit, FxReportHelper.prepareCurrencyDetailsForReport(instruction));
        assertEquals(2, firstCredit.getTransactionExchangeRateList().size());
        assertTrue(instruction.isFxInvolved() && instruction.isRfqVisible() && instruction.isEriVisible());
        assertFalse(instruction.isPbdVisible());

        // For this batch instruction "No" also clears fx-involved, unlike the interim report
        // above, where it was kept.
        instruction.setFxOnInstruction("No");
        FxReportHelper.prepareCurrencyDetailsForReport(instruction);
        assertFalse(instruction.isFxInvolved() || instruction.isRfqVisible() || instruction.isEriVisible());
    }

    @Test
    public void instructionDetailReportShowsQuotesAsDealsAndMergesItsRows()
    {
        // The first row is a quote, yet the report is expected to show PBD; its list is mutable
        // since the second row's deals are merged into it, while the second row's own list can
        // stay fixed-size.
        TransactionExchangeRateCRUDTO first = deal("FEC1", "3");
        TPPCreditTransactionDetailReportTO firstRow = new TPPCreditTransactionDetailReportTO();
        firstRow.setRateRequestType("Request for quote");
        firstRow.setTransactionExchangeRateList(new ArrayList<>(Arrays.asList(first)));
        TPPCreditTransactionDetailReportTO secondRow = new TPPCreditTransactionDetailReportTO();
        secondRow.setTransactionExchangeRateList(Arrays.asList(deal("FEC1", "4"), deal(null, "1")));
        InstructionDetailReportTO report = new InstructionDetailReportTO();
        report.setFxOnInstruction("Yes");
        report.setCreditTransactions(Arrays.asList(firstRow, secondRow));

        assertSame(firstRow, FxReportHelper.prepareCurrencyDetailsForReport(report));
        List<TransactionExchangeRateCRUDTO> rows = firstRow.getTransactionExchangeRateList();
        assertEquals(2, rows.size());
        // FEC1 merges 3 + 4 = 7.00, and the second row's deal without a FEC number becomes a
        // separate "Awaiting cover" entry.
        assertEquals(new BigDecimal("7.00"), first.getUtilizedAmount());
        assertEquals("Awaiting cover", rows.get(1).getFecNumber());
        assertTrue(report.isFxInvolved() && report.isPbdVisible());
        assertFalse(report.isEriVisible());

        // A null FX flag clears both fx-involved and PBD on this report type.
        report.setFxOnInstruction(null);
        FxReportHelper.prepareCurrencyDetailsForReport(report);
        assertFalse(report.isFxInvolved() || report.isPbdVisible());
    }
}
