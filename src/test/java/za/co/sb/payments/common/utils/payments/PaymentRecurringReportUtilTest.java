/*
 * Checks PaymentRecurringReportUtil.prepareReport for interim, final and export reports of a
 * batch. The util is subclassed so that instruction lookups go through ReportTestData.eft, and
 * both recurring-schedule services are stubbed. Each query the stubs receive is kept in queries,
 * in call order, and the schedule history returns whatever scheduleAuthorisation the test set. The
 * tests show when the final authoriser comes from the schedule rather than from the audit list.
 * They also show how status codes become display text and how transactions are sorted, totalled
 * and given pay-alert text.
 */
package za.co.sb.payments.common.utils.payments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static za.co.sb.payments.common.utils.payments.ReportTestData.audit;
import static za.co.sb.payments.common.utils.payments.ReportTestData.batchInstruction;
import static za.co.sb.payments.common.utils.payments.ReportTestData.eft;
import static za.co.sb.payments.common.utils.payments.ReportTestData.instruction;
import static za.co.sb.payments.common.utils.payments.ReportTestData.transaction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.payments.instructionservice.to.IARBatchInstrTxnDetailsTO;
import za.co.sb.payments.instructionservice.to.IARBatchInstructionDetailsTO;
import za.co.sb.payments.instructionservice.to.InstructionAuditTO;
import za.co.sb.payments.instructionservice.to.InstructionGroupDetailsTO;
import za.co.sb.payments.instructionservice.to.InstructionTO;
import za.co.sb.payments.instructionservice.to.InterimAuditBatchDetailsReportTO;
import za.co.sb.payments.recurringinstructiongroupservice.cva.to.RecurringPaymentsViewTO;
import za.co.sb.payments.recurringinstructiongroupservice.cva.to.RecurringSheduleQueryTO;
import za.co.sb.payments.recurringinstructiongroupservice.cva.to.RecurringTaskScheduleListTO;
import za.co.sb.payments.to.recurringpayments.RecurringPaymentScheduleAuditListTO;
import za.co.sb.payments.to.recurringpayments.RecurringPaymentScheduleAuditTO;

public class PaymentRecurringReportUtilTest
{
    /**
     * Filled with the keys of the instruction looked up through eft.
     */
    private final Long[] asked = new Long[2];
    /**
     * Each stub appends its query here, so a test can check which services were called, in what
     * order and with what.
     */
    private final List<Object> queries = new ArrayList<>();
    /**
     * Returned as the schedule history's last authorisation. It stays null unless a test sets it,
     * since JUnit makes a new instance for each test.
     */
    private RecurringPaymentScheduleAuditTO scheduleAuthorisation;

    /** The caller's recurring-schedule service: schedules 76 and 77, of batches 800 and 801. */
    private final PaymentRecurringReportUtil util = new PaymentRecurringReportUtil()
    {
        @Override
        public InstructionTO getInstruction(InstructionTO query)
        {
            return eft(query, asked);
        }

        @Override
        public RecurringTaskScheduleListTO getRecurringTask(RecurringSheduleQueryTO query)
        {
            queries.add(query);
            RecurringTaskScheduleListTO list = new RecurringTaskScheduleListTO();
            // Both schedules come back whatever the query holds, so choosing schedule 77 and its
            // group 801 is left to the util.
            list.setRecurringTaskSchedulesView(Arrays.asList(schedule(76L, 800L), schedule(77L, 801L)));
            return list;
        }

        @Override
        public RecurringPaymentScheduleAuditListTO getRecurringTaskScheduleHistoryList(EntityKeyQueryTO query)
        {
            queries.add(query);
            RecurringPaymentScheduleAuditListTO history = new RecurringPaymentScheduleAuditListTO();
            history.setLastAuthorisedAuditTO(scheduleAuthorisation);
            return history;
        }
    };

    private static RecurringPaymentsViewTO schedule(Long scheduleId, Long groupKey)
    {
        RecurringPaymentsViewTO view = new RecurringPaymentsViewTO();
        view.setScheduleId(scheduleId);
        view.setInstructionGroupKey(groupKey);
        return view;
    }

    private static InstructionGroupDetailsTO group(String mechanism, String status, InstructionAuditTO... audits)
    {
        InstructionGroupDetailsTO group = new InstructionGroupDetailsTO();
        group.setSubmissionMechanism(mechanism);
        group.setStatus(status);
        // The interim test expects this batch reference, "77", to reappear as the schedule id
        // queried.
        group.setCustomerBatchReference("77");
        group.setCustomerKey(5L);
        group.setPaymentType("Domestic");
        group.setDisplayCurrency("ZAR");
        // The dates 2000 and 3000 differ from the report group's 1000, so the tests can tell which
        // group each report date came from.
        group.setWhenModified(new Date(3000L));
        group.setDateCreated(new Date(2000L));
        group.setHideBeneficiaryEnabled(true);
        group.setInstructions(Arrays.asList(instruction(11L, 21L, "ZA", null)));
        group.setInstructionAudits(Arrays.asList(audits));
        return group;
    }

    private static InterimAuditBatchDetailsReportTO report(IARBatchInstructionDetailsTO... instructions)
    {
        InterimAuditBatchDetailsReportTO report = new InterimAuditBatchDetailsReportTO();
        // A stale file name that the report is expected to clear.
        report.setDocumentFileName("old.pdf");
        report.setBatchInstructionDetails(Arrays.asList(instructions));
        return report;
    }

    @Before
    public void userMayNotSeeBeneficiaries()
    {
        // The permissions singleton is shared by the whole process, so each test starts from an
        // empty list of permissions.
        AccessPermissionsSingleton.getInstance().setPermissions(Collections.<String>emptyList());
    }

    @Test
    public void interimReportOfARecurringBatchTakesTheAuthoriserFromTheSchedule()
    {
        // failed is listed first but has the higher id, so sorting moves it behind processed.
        IARBatchInstrTxnDetailsTO failed = transaction(2, "IF", "30", "Y");
        failed.setCDINo("CDI1");
        failed.setPayAlert("Not available");
        IARBatchInstrTxnDetailsTO processed = transaction(1, "PR", "100", "Y");
        IARBatchInstructionDetailsTO instruction = batchInstruction(11, failed, processed);
        instruction.setServiceLevel("Urgent");
        instruction.setFundingOptions("Same Day");
        instruction.setInstructionStatus("AU");
        instruction.setCreditBICSwift("SBZAZAJJ");
        InterimAuditBatchDetailsReportTO report = report(instruction);
        InstructionGroupDetailsTO reportGroup = new InstructionGroupDetailsTO();
        reportGroup.setDateCreated(new Date(1000L));
        reportGroup.setInstructions(Arrays.asList(instruction(11L, 21L, "ZA", null)));
        InstructionAuditTO created = audit("Create", "5000", "John", 1L);
        created.setCapturerId("C100");
        scheduleAuthorisation = new RecurringPaymentScheduleAuditTO();
        // The second parameter, Fred, is expected as the final authoriser. The first equals the
        // batch reference.
        scheduleAuthorisation.setAuditEventParameters(new String[] { "77", "Fred" });

        // The arguments are the report type, the report, a report group giving the created date,
        // the group giving mechanism, status and the rest, no bill map, and the audits. With only
        // a create audit and a recurring mechanism, the util queries the schedule services.
        assertSame(report, util.prepareReport("PrintInterimAuditReport", report, reportGroup,
                group("Online recurring", "AI", created), null, Arrays.asList(created)));

        // The first query asks for schedule 77 of customer 5 with status All. The second asks for
        // the history of group 801, which the stub pairs with schedule 77.
        RecurringSheduleQueryTO scheduleQuery = (RecurringSheduleQueryTO) queries.get(0);
        assertEquals(77L, scheduleQuery.getScheduleId());
        assertEquals(Long.valueOf(5L), scheduleQuery.getCustomerKey());
        assertEquals("All", scheduleQuery.getStatus());
        assertEquals(Long.valueOf(801L), ((EntityKeyQueryTO) queries.get(1)).getEntityKey());
        assertEquals("Fred", report.getFinalAuthoriser());
        assertEquals("C100", report.getCapturerId());
        assertEquals("John", report.getCapturerName());
        // The authoriser list is empty rather than null when no one authorised.
        assertEquals("", report.getAuthorisers());

        assertNull(report.getDocumentFileName());
        assertEquals(Arrays.asList(processed, failed), instruction.getBatchInstrTxnDetailsTO());
        // Here the totals sit on processed, the first transaction after sorting, not on the one
        // listed first: 100 error-free and 30 rejected.
        assertEquals(new BigDecimal("100.0"), processed.getTotalOfErrorFreeRecords());
        assertEquals(new BigDecimal("30.0"), processed.getRTGSRejectedAmount());
        // The display text changes: funding "Same Day" becomes "Same day", service level "Urgent"
        // becomes "Urgent payment", and status AU becomes "Authorised".
        assertEquals("Same day", instruction.getFundingOptions());
        assertEquals("Urgent payment", instruction.getServiceLevel());
        assertEquals("Authorised", instruction.getInstructionStatus());
        // failed is given the key 11 of its instruction.
        assertEquals(Long.valueOf(11L), failed.getInstructionKey());
        // A pay-alert text that is already set is kept.
        assertEquals("Not available", failed.getPayAlert());
        assertEquals("Failed", failed.getStatus());
        assertEquals("", failed.getAccountNumber() + failed.getSortCode() + failed.getIban() + failed.getBic());
        assertTrue(instruction.isPbdVisible());

        // The instruction's credit BIC is reported as the debit account BIC.
        assertEquals("SBZAZAJJ", report.getDebitAccountBicSwift());
        assertEquals(new BigDecimal(1), report.getTotalInstructions());
        assertEquals(new Date(1000L), report.getDateCreated());
        // dateTimeCreated is the millisecond value of the second group's creation date.
        // dateCreated is the report group's date.
        assertEquals(2000L, report.getDateTimeCreated());
        assertEquals(new Date(3000L), report.getModifiedDate());
        assertArrayEquals(new Long[] { 11L, 21L }, asked);
        assertEquals("EFT", report.getInstrumentTransactionType());
        assertEquals("Online recurring", report.getSubmissionMechanism());
        assertEquals("Domestic", report.getPaymentType());
        assertEquals("ZAR", report.getDisplayCurrency());
        assertTrue(report.isHideBeneficiaryEnabled());
        // The single instruction has two transactions.
        assertEquals(Long.valueOf(2L), report.getTotalNumOfTransaction());
        // Group status AI shows as "Interim audit" in both status fields.
        assertEquals("Interim audit", report.getCustomerStatus());
        assertEquals("Interim audit", report.getStatus());
    }

    @Test
    public void finalReportUsesFinalStatusesAndExplainsMissingPayAlerts()
    {
        // There are three transactions, listed in reverse id order. One abroad failed and has
        // final status AU. One in ZA was processed and has final status IF. One has a CDI number
        // and a pay alert already set.
        IARBatchInstrTxnDetailsTO failedAbroad = transaction(1, "IF", "10", "N");
        failedAbroad.setCountryCode("GB");
        failedAbroad.setFinalStatus("AU");
        IARBatchInstrTxnDetailsTO awaitingFeedback = transaction(2, "PR", "20", "N");
        awaitingFeedback.setCountryCode("ZA");
        awaitingFeedback.setFinalStatus("IF");
        IARBatchInstrTxnDetailsTO notRequested = transaction(3, "PR", "30", "N");
        notRequested.setPayAlert("Not requested");
        notRequested.setCDINo("CDI3");
        IARBatchInstructionDetailsTO instruction = batchInstruction(11, notRequested, awaitingFeedback, failedAbroad);
        instruction.setInstructionStatus("PR");
        InterimAuditBatchDetailsReportTO report = report(instruction);
        // Report instruction status AP is expected back as "Awaiting customer payment".
        report.setInstructionStatus("AP");
        InstructionAuditTO authorised = audit("Authorisation", "6003", "Ann", 10L, "Ann");
        InstructionGroupDetailsTO group = group("Online recurring", "AU", authorised);
        group.getInstructions().get(0).setCountryCode("GB");
        group.setFinalStatus("PR");

        // The same group serves as both group arguments, and the audits hold an authorisation.
        util.prepareReport("PrintFinalAuditReport", report, group, group,
                Collections.singletonMap(11L, Arrays.asList(3L)), Arrays.asList(authorised));

        // With Ann's authorisation in the audits, the schedule services are not called, even
        // though the mechanism is recurring.
        assertTrue(queries.isEmpty());
        assertEquals("Ann", report.getFinalAuthoriser());
        // There is no create audit, so there is no capturer id.
        assertNull(report.getCapturerId());
        // abroad the final status is shown; the pay alert follows the status the transaction had
        assertEquals("Authorised", failedAbroad.getStatus());
        assertEquals("Not delivered for processing", failedAbroad.getPayAlert());
        // In ZA the original PR status is shown rather than the final IF, and this processed
        // transaction gets the no-feedback text.
        assertEquals("Processed", awaitingFeedback.getStatus());
        assertEquals("No transaction status feedback available", awaitingFeedback.getPayAlert());
        assertEquals("Not requested", notRequested.getPayAlert());
        // The CDI number blanks the account number and BIC here too.
        assertEquals("", notRequested.getAccountNumber() + notRequested.getBic());
        assertEquals("Processed", instruction.getInstructionStatus());
        // Group status AU with final status PR gives "Delivered for processing".
        assertEquals("Delivered for processing", report.getCustomerStatus());
        assertEquals("Delivered for processing", report.getStatus());
        assertEquals("Awaiting customer payment", report.getInstructionStatus());
        // All three transactions of the one instruction are counted.
        assertEquals(Long.valueOf(3L), report.getTotalNumOfTransaction());
    }

    @Test
    public void withoutAnyAuthorisationTheFinalAuthoriserIsEmpty()
    {
        // Without a recurring mechanism the schedule services are not asked.
        assertEquals("", finalAuthoriserWithoutAuthorisation("Online capture"));
        assertTrue(queries.isEmpty());
        // a recurring schedule without an authorisation gives none either
        assertEquals("", finalAuthoriserWithoutAuthorisation("Online recurring"));
        // The recurring case makes both lookups, the schedule and then its history. It still finds
        // no authoriser, because scheduleAuthorisation is null in this test.
        assertEquals(2, queries.size());
    }

    /**
     * Runs an export report for one processed transaction, with only a create entry among the
     * audits, and returns the final authoriser.
     */
    private String finalAuthoriserWithoutAuthorisation(String mechanism)
    {
        IARBatchInstructionDetailsTO instruction = batchInstruction(11, transaction(1, "PR", "1", "N"));
        instruction.setInstructionStatus("PR");
        InterimAuditBatchDetailsReportTO report = report(instruction);
        // The group has a null status and no audits of its own.
        InstructionGroupDetailsTO group = group(mechanism, null);
        // The same group fills both group arguments, and no bill map is passed.
        util.prepareReport("ExportAudit", report, group, group, null,
                Arrays.asList(audit("Create", "5000", "John", 1L)));
        return report.getFinalAuthoriser();
    }
}
