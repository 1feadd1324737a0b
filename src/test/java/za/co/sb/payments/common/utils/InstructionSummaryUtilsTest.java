/*
 * Checks how InstructionSummaryUtils totals transactions by status: each status is classed as
 * positive, negative or neutral for the user type, positive amounts go to the error-free total,
 * negative ones to the error total, and neutral ones to neither. Single-instruction summaries also
 * split urgent amounts, batch summaries add a gross instruction total, and the other-transaction
 * variants leave the urgent figures null. Helpers build transactions with only status, urgency
 * field and amount set.
 */
package za.co.sb.payments.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import za.co.sb.payments.common.to.instruction.InstructionSummaryTO;
import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;
import za.co.sb.payments.common.utils.InstructionSummaryUtils.Type;
import za.co.sb.payments.to.instruction.reports.IARBatchInstrTxnDetailsTO;

public class InstructionSummaryUtilsTest
{
    private static TransactionCRUDTO txn(String status, String typeName, int amount)
    {
        TransactionCRUDTO txn = new TransactionCRUDTO();
        txn.setStatusCode(status);
        txn.setInstrumentTxTypeName(typeName);
        txn.setAmount(BigDecimal.valueOf(amount));
        return txn;
    }

    private static IARBatchInstrTxnDetailsTO batchTxn(String status, String rtgs, int amount)
    {
        IARBatchInstrTxnDetailsTO txn = new IARBatchInstrTxnDetailsTO();
        txn.setStatus(status);
        txn.setRTGS(rtgs);
        txn.setAmount(BigDecimal.valueOf(amount));
        return txn;
    }

    /**
     * Compares with compareTo so scale does not matter: 150 and 150.00 count as equal here, where
     * BigDecimal equals would fail.
     */
    private static void assertAmount(int expected, BigDecimal actual)
    {
        assertEquals(0, BigDecimal.valueOf(expected).compareTo(actual));
    }

    /** Positive, rejected and neutral transactions, urgent or not, for a BVA user. */
    @Test
    public void summarisesAnInstructionForBva()
    {
        // AP 100 and RC 50 are positive (150), XX 30 and IS 7 negative (37), and D 1000 neutral,
        // so it appears in no total.
        List<TransactionCRUDTO> txns = Arrays.asList(txn("AP", "RTGS", 100), txn("RC", "Normal", 50),
                txn("XX", "urgent", 30), txn("IS", null, 7), txn("D", "RTGS", 1000));

        // Lower-case bva is accepted as the user type.
        InstructionSummaryTO summary = InstructionSummaryUtils.getInstructionSummaryDetails(txns, "bva");

        assertAmount(150, summary.getTotalsForErrorFreeTransactions());
        assertAmount(37, summary.getTotalsOfErrorDetailTransactions());
        // Urgency comes from the type name: RTGS and lower-case urgent both count, so AP 100 is
        // urgent processed and XX 30 urgent rejected, while Normal and the null-typed IS are not
        // urgent.
        assertAmount(100, summary.getTotalUrgentProcessedAmount());
        assertEquals(Long.valueOf(1), summary.getTotalUrgentProcessedCount());
        assertAmount(30, summary.getTotalUrgentRejectedAmount());
        assertEquals(Long.valueOf(1), summary.getTotalUrgentRejectedCount());
        // This non-batch summary leaves the instruction total null.
        assertNull(summary.getInstructionTotal());
    }

    /** An unknown user type leaves every total at zero. */
    @Test
    public void unknownUserTypeCountsNothing()
    {
        List<TransactionCRUDTO> txns = Arrays.asList(txn("DPFO", "Urgent", 40));

        // With an unknown user type the totals and counts come back as zero rather than null.
        InstructionSummaryTO other = InstructionSummaryUtils.getInstructionSummaryDetails(txns, "XVA");
        assertAmount(0, other.getTotalsForErrorFreeTransactions());
        assertAmount(0, other.getTotalsOfErrorDetailTransactions());
        assertEquals(Long.valueOf(0), other.getTotalUrgentRejectedCount());
    }

    /** In a batch only a Y flag marks a row urgent, and the gross total covers every row. */
    @Test
    public void summarisesABatch()
    {
        // For BVA: AP 100 + AP 10 = 110 positive; XX 20 + DPFO 3 = 23 negative; NR 5 neutral.
        List<IARBatchInstrTxnDetailsTO> txns = Arrays.asList(batchTxn("AP", "y", 100), batchTxn("AP", "RTGS", 10),
                batchTxn("XX", "Y", 20), batchTxn("NR", "Y", 5), batchTxn("DPFO", "N", 3));

        InstructionSummaryTO bva = InstructionSummaryUtils.getInstructionSummaryDetailsForBatch(txns, "BVA");
        assertAmount(110, bva.getTotalsForErrorFreeTransactions());
        assertAmount(23, bva.getTotalsOfErrorDetailTransactions());
        // Only the lower-case y row is urgent processed; RTGS does not mark a batch row urgent, so
        // AP 10 stays out, and NR, though flagged, is neutral, leaving XX 20 as the urgent
        // rejected amount.
        assertAmount(100, bva.getTotalUrgentProcessedAmount());
        assertEquals(Long.valueOf(1), bva.getTotalUrgentProcessedCount());
        assertAmount(20, bva.getTotalUrgentRejectedAmount());
        // Gross total: 100 + 10 + 20 + 5 + 3 = 138, the neutral row included.
        assertAmount(138, bva.getInstructionTotal());

        InstructionSummaryTO cva = InstructionSummaryUtils.getInstructionSummaryDetailsForBatch(txns, "CVA");
        // Under CVA, DPFO is positive, so 100 + 10 + 3 = 113, and only XX 20 is negative.
        assertAmount(113, cva.getTotalsForErrorFreeTransactions());
        assertAmount(20, cva.getTotalsOfErrorDetailTransactions());
    }

    /** The other-transaction summaries have no urgent figures; only the batch one sets the total. */
    @Test
    public void summarisesOtherTransactions()
    {
        InstructionSummaryTO single = InstructionSummaryUtils.getInstructionSummaryDetailsForOT(
                Arrays.asList(txn("CR", "RTGS", 100), txn("XX", "RTGS", 50), txn("D", null, 25)), "CVA");
        // CR 100 positive, XX 50 negative, D 25 neutral.
        assertAmount(100, single.getTotalsForErrorFreeTransactions());
        assertAmount(50, single.getTotalsOfErrorDetailTransactions());
        assertNull(single.getTotalUrgentProcessedAmount());
        assertNull(single.getInstructionTotal());

        InstructionSummaryTO batch = InstructionSummaryUtils.getInstructionSummaryDetailsForOTBatch(
                Arrays.asList(batchTxn("DPFO", "Y", 100), batchTxn("WA", "Y", 50), batchTxn("D", "Y", 25)), "BVA");
        // Under BVA, WA 50 is positive and DPFO 100 negative; the gross total 100 + 50 + 25 = 175
        // includes the neutral D.
        assertAmount(50, batch.getTotalsForErrorFreeTransactions());
        assertAmount(100, batch.getTotalsOfErrorDetailTransactions());
        assertNull(batch.getTotalUrgentProcessedCount());
        assertAmount(175, batch.getInstructionTotal());
    }

    @Test
    public void summarisesTheCvaLists()
    {
        za.co.sb.payments.collectionservice.cva.to.TransactionCRUDTO ok = new za.co.sb.payments.collectionservice.cva.to.TransactionCRUDTO();
        ok.setStatusCode("DPFO");
        ok.setAmount(BigDecimal.TEN);
        za.co.sb.payments.collectionservice.cva.to.TransactionCRUDTO neutral = new za.co.sb.payments.collectionservice.cva.to.TransactionCRUDTO();
        neutral.setStatusCode("NR");
        neutral.setAmount(BigDecimal.ONE);
        za.co.sb.payments.collectionservice.cva.to.TransactionCRUDTO failed = new za.co.sb.payments.collectionservice.cva.to.TransactionCRUDTO();
        failed.setStatusCode(null);
        failed.setAmount(BigDecimal.valueOf(5));
        // For the CVA types DPFO 10 is positive, NR 1 neutral and the null status 5 negative.
        InstructionSummaryTO single = InstructionSummaryUtils.getInstructionSummaryDetailsForCVA(Arrays.asList(ok, neutral, failed));
        assertAmount(10, single.getTotalsForErrorFreeTransactions());
        assertAmount(5, single.getTotalsOfErrorDetailTransactions());

        za.co.sb.payments.collectionservice.cva.to.IARBatchInstrTxnDetailsTO row1 = new za.co.sb.payments.collectionservice.cva.to.IARBatchInstrTxnDetailsTO();
        row1.setStatus("PR");
        row1.setAmount(BigDecimal.TEN);
        za.co.sb.payments.collectionservice.cva.to.IARBatchInstrTxnDetailsTO row2 = new za.co.sb.payments.collectionservice.cva.to.IARBatchInstrTxnDetailsTO();
        row2.setStatus("D");
        row2.setAmount(BigDecimal.ONE);
        za.co.sb.payments.collectionservice.cva.to.IARBatchInstrTxnDetailsTO row3 = new za.co.sb.payments.collectionservice.cva.to.IARBatchInstrTxnDetailsTO();
        row3.setStatus("QQ");
        row3.setAmount(BigDecimal.valueOf(3));
        InstructionSummaryTO batch = InstructionSummaryUtils.getInstructionSummaryDetailsForBatchCVA(Arrays.asList(row1, row2, row3));
        assertAmount(10, batch.getTotalsForErrorFreeTransactions());
        assertAmount(3, batch.getTotalsOfErrorDetailTransactions());
        // PR 10 positive, QQ 3 negative, D 1 neutral; gross total 10 + 1 + 3 = 14.
        assertAmount(14, batch.getInstructionTotal());
    }

    /** Statuses are matched by constant name, case-sensitively; null and unknown ones are negative. */
    @Test
    public void classifiesTransactionStatuses()
    {
        assertEquals(Type.POSITIVE, InstructionSummaryUtils.getTransactionTypeForCVA("DPFO"));
        // The same status can differ by user type: DPFO is positive for CVA but negative for BVA.
        assertEquals(Type.NEGATIVE, InstructionSummaryUtils.getTransactionTypeForBVA("DPFO"));
        assertEquals(Type.POSITIVE, InstructionSummaryUtils.getTransactionTypeForBVA("COF"));
        assertEquals(Type.NEUTRAL, InstructionSummaryUtils.getTransactionTypeForBVA("NR"));
        assertEquals(Type.NEUTRAL, InstructionSummaryUtils.getTransactionTypeForCVA("D"));
        // Lower-case ap does not match the AP constant, so it falls to negative.
        assertEquals(Type.NEGATIVE, InstructionSummaryUtils.getTransactionTypeForCVA("ap"));
        assertEquals(Type.NEGATIVE, InstructionSummaryUtils.getTransactionTypeForBVA(null));

        assertTrue(InstructionSummaryUtils.isPositiveTransactionForBVA("CR"));
        assertFalse(InstructionSummaryUtils.isPositiveTransactionForBVA("D"));
        assertTrue(InstructionSummaryUtils.isNeutralTransactionType("D"));
        assertFalse(InstructionSummaryUtils.isNeutralTransactionType("AP"));
        // A null status is not neutral, in line with the type lookups classing it negative.
        assertFalse(InstructionSummaryUtils.isNeutralTransactionType(null));
    }
}
