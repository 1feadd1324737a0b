/*
 * Runs PaymentAuditReportUtil.prepareReportForAudit over a batch of two instructions. It checks
 * what the util writes back onto the report, its instruction details and their transactions. The
 * util is subclassed so that instruction lookups go through ReportTestData.eft and permission
 * checks return true. The test expects eft to leave the queried keys in asked. The group's audit
 * history supplies the people and comments, and its instructions supply the count and the keys for
 * the transaction type lookup.
 */
package za.co.sb.payments.common.utils.payments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static za.co.sb.payments.common.utils.payments.ReportTestData.audit;
import static za.co.sb.payments.common.utils.payments.ReportTestData.batchInstruction;
import static za.co.sb.payments.common.utils.payments.ReportTestData.eft;
import static za.co.sb.payments.common.utils.payments.ReportTestData.instruction;
import static za.co.sb.payments.common.utils.payments.ReportTestData.transaction;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import za.co.sb.payments.instructionservice.to.IARBatchInstrTxnDetailsTO;
import za.co.sb.payments.instructionservice.to.IARBatchInstructionDetailsTO;
import za.co.sb.payments.instructionservice.to.InstructionGroupDetailsTO;
import za.co.sb.payments.instructionservice.to.InstructionTO;
import za.co.sb.payments.instructionservice.to.InterimAuditBatchDetailsReportTO;

public class PaymentAuditReportUtilTest
{
    /**
     * Two slots for the keys of the instruction that was looked up, compared with
     * assertArrayEquals afterwards.
     */
    private final Long[] asked = new Long[2];

    private final PaymentAuditReportUtil util = new PaymentAuditReportUtil()
    {
        @Override
        public InstructionTO getInstruction(InstructionTO query)
        {
            return eft(query, asked);
        }

        @Override
        public boolean checkPermission()
        {
            return true;
        }
    };

    @Test
    public void preparesTheBatchAuditReport()
    {
        // failed comes first in the list but has the higher id, 2, so sorting moves it behind
        // processed.
        IARBatchInstrTxnDetailsTO failed = transaction(2, "IF", "30", "Y");
        failed.setCDINo("CDI1");
        IARBatchInstrTxnDetailsTO processed = transaction(1, "PR", "100", "y");
        IARBatchInstructionDetailsTO urgent = batchInstruction(11, failed, processed);
        // The lower-case input is expected back as "Urgent (Faster Payments)".
        urgent.setServiceLevel("urgent faster payments");
        IARBatchInstructionDetailsTO standard = batchInstruction(12, transaction(5, "PR", "10", "N"));
        standard.setServiceLevel("Standard");
        // With no FX on this instruction, isFxInvolved is expected to be false.
        standard.setFxOnInstruction(null);
        InterimAuditBatchDetailsReportTO report = new InterimAuditBatchDetailsReportTO();
        report.setBatchInstructionDetails(Arrays.asList(urgent, standard));

        Date created = new Date(1000L);
        InstructionGroupDetailsTO group = new InstructionGroupDetailsTO();
        group.setInstructions(Arrays.asList(instruction(11L, 21L, "ZA", null), instruction(12L, 22L, "ZA", null)));
        group.setDateCreated(created);
        group.setPaymentType("Domestic");
        group.setSubmissionMechanism("Online upload");
        // In these calls the event name comes before the message key.
        group.setInstructionAudits(Arrays.asList(
                audit("Create", "5000", "John Capturer", 1L),
                audit("Authorisation", "6003", "Ann", 10L, "Ann"),
                audit("Authorisation", "6023", "", 20L, "Bob"),
                audit("Audit", "70002", null, 30L, "Carol"),
                audit("Modify", "5001", "Dan", 40L, "x", "Check the amounts"),
                audit("Repair", "5009", null, 50L, "Eve"),
                audit("Comment", "7101", null, 60L, "x", "Batch note")));
        // Only the create entry carries a capturer id, and the report takes C100 from it.
        group.getInstructionAudits().get(0).setCapturerId("C100");
        // Instruction 11 maps to transaction 2, the failed one.
        Map<Long, List<Long>> billMap = Collections.singletonMap(11L, Arrays.asList(2L));

        util.prepareReportForAudit(report, group, billMap);

        assertEquals(new BigDecimal(2), report.getTotalInstructions());
        assertSame(created, report.getDateCreated());
        assertEquals("Domestic", report.getPaymentType());
        assertEquals("Online upload", report.getSubmissionMechanism());
        // the last instruction's keys decide the transaction type
        assertArrayEquals(new Long[] { 12L, 22L }, asked);
        assertEquals("EFT", report.getInstrumentTransactionType());
        assertEquals("Urgent (Faster Payments)", urgent.getServiceLevel());
        assertEquals("Standard", standard.getServiceLevel());
        assertEquals("true", standard.getPayAlertsEnabled());

        // Bob's 6023 entry at time 20 is the latest authorisation, so he is the final authoriser
        // and only Ann is listed among the authorisers. His name comes from the parameter because
        // the user name is empty.
        assertEquals("Bob", report.getFinalAuthoriser());
        assertEquals("C100", report.getCapturerId());
        assertEquals("John Capturer", report.getCapturerName());
        assertEquals("Ann", report.getAuthorisers());
        assertEquals("Carol", report.getAuditor());
        assertEquals("Eve", report.getRepairUser());
        assertEquals("Dan", report.getEditingUser());
        assertEquals("Batch note", report.getBatchComments());
        // The instruction comment is the second parameter of Dan's Modify entry, not of a Comment
        // entry.
        assertEquals("Check the amounts", report.getInstractionComments());

        // totals land on the transaction that was first before sorting by id
        assertEquals(Arrays.asList(processed, failed), urgent.getBatchInstrTxnDetailsTO());
        // Worked totals: the processed amount of 100 is the error-free sum and the failed amount
        // of 30 the error sum. One transaction was processed and one rejected.
        assertEquals(new BigDecimal("100.0"), failed.getTotalOfErrorFreeRecords());
        assertEquals(new BigDecimal("30.0"), failed.getTotalOfErrorDetailRecords());
        assertEquals(Long.valueOf(1), failed.getTotalRTGSProcessed());
        assertEquals(new BigDecimal(1), failed.getTotalRTGSRejected());
        assertEquals(new BigDecimal("100.0"), failed.getRTGSprocessedAmount());
        assertEquals(new BigDecimal("30.0"), failed.getRTGSRejectedAmount());
        assertNull(processed.getTotalOfErrorFreeRecords());
        assertEquals("Processed", processed.getStatus());
        assertEquals("Failed", failed.getStatus());
        // a transaction with a CDI number shows no account details
        assertEquals("", failed.getAccountNumber() + failed.getSortCode() + failed.getIban() + failed.getBic());
        assertEquals("ACC1", processed.getAccountNumber());

        // The transaction detail is the same object as the first credit transaction.
        assertSame(urgent.getCreditTransactions().get(0), urgent.getTransactionCRUDTO());
        assertEquals(true, urgent.isFxInvolved() && urgent.isPbdVisible());
        assertEquals(false, standard.isFxInvolved());
    }
}
