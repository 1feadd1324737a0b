/*
 * Checks the static report helpers of PaymentReportUtil. It covers copying a batch group into a
 * report object with translated status, mechanism and audit texts, rewriting a group in place for
 * printing, and filling an upload error report from its batch. It also covers looking up display
 * texts for mechanisms, pay alerts, funding options and audit events, picking a BIC shared by
 * instructions, and sorting instructions by action date. Inputs come from the local group and
 * batchInstruction builders and the shared ReportTestData builders; assertions read the returned
 * or changed objects.
 */
package za.co.sb.payments.common.utils.payments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static za.co.sb.payments.common.utils.payments.ReportTestData.audit;
import static za.co.sb.payments.common.utils.payments.ReportTestData.instruction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import za.co.sb.payments.instructionservice.to.BatchUploadErrorReportDetailsTO;
import za.co.sb.payments.instructionservice.to.IARBatchInstructionDetailsTO;
import za.co.sb.payments.instructionservice.to.InstructionAuditTO;
import za.co.sb.payments.instructionservice.to.InstructionGroupDetailsTO;
import za.co.sb.payments.instructionservice.to.InstructionUploadErrorTO;
import za.co.sb.payments.instructionservice.to.TransactionUploadErrorTO;

public class PaymentReportUtilTest
{
    /**
     * Key 900, creation time 1000 ms after the epoch, Domestic payment type and bank code GROUPBIC
     * are fixed, so tests can expect them, e.g. batch id 900 and the Domestic payment type name in
     * the error report.
     */
    private static InstructionGroupDetailsTO group(String status, String mechanism)
    {
        InstructionGroupDetailsTO group = new InstructionGroupDetailsTO();
        group.setStatus(status);
        group.setSubmissionMechanism(mechanism);
        group.setInstructionGroupKey(900L);
        group.setDateCreated(new Date(1000L));
        group.setPaymentType("Domestic");
        group.setBic("GROUPBIC");
        return group;
    }

    /**
     * Only the credit BIC and action date are set, the two values the BIC and sort tests vary.
     */
    private static IARBatchInstructionDetailsTO batchInstruction(String bic, long actionDate)
    {
        IARBatchInstructionDetailsTO instruction = new IARBatchInstructionDetailsTO();
        instruction.setCreditBICSwift(bic);
        instruction.setActionDate(new Date(actionDate));
        return instruction;
    }

    @Test
    public void batchReportCopiesTheGroupWithTranslatedTextsAndAudits()
    {
        // AU becomes Authorised, and the single instruction's bank code SBZAZAJJ replaces GROUPBIC
        // in the report, as asserted below.
        InstructionGroupDetailsTO group = group("AU", "Online upload");
        group.setCustomerId("C1");
        group.setCustomerName("Acme");
        group.setDisplayAmount(new BigDecimal("12.50"));
        group.setInstructions(Arrays.asList(instruction(1L, 2L, "ZA", "SBZAZAJJ")));
        // Parameters John and 900 fill message 5000, giving Batch 900 created by John, and that
        // formatted text replaces the PAYMENT_AUDIT domain in the copy.
        InstructionAuditTO created = audit("Create", "5000", "John", 5L, "John", "900");
        created.setMessageDomain("PAYMENT_AUDIT");
        // The cast passes a null parameter array rather than an empty varargs array, so message
        // 6003 must still format, giving Batch authorised.
        InstructionAuditTO noParameters = audit("Authorisation", "6003", "Ann", 6L, (String[]) null);
        noParameters.setMessageDomain("PAYMENT_AUDIT");
        group.setInstructionAudits(Arrays.asList(created, noParameters));

        InstructionGroupDetailsTO report = PaymentReportUtil.createBatchReportTO(group);

        assertEquals("C1", report.getCustomerId());
        assertEquals("Acme", report.getCustomerName());
        assertEquals(Long.valueOf(900L), report.getInstructionGroupKey());
        assertEquals(new BigDecimal("12.50"), report.getDisplayAmount());
        assertEquals("Online upload", report.getSubmissionMechanism());
        assertEquals("SBZAZAJJ", report.getBic());
        // The group never had an action, so payment is set by the copy itself.
        assertEquals("payment", report.getAction());
        assertEquals("Authorised", report.getStatus());
        InstructionAuditTO copy = report.getInstructionAudits().get(0);
        assertEquals(Long.valueOf(5L), copy.getAuditEventTimeStamp());
        assertEquals("Created", copy.getAuditEvent());
        assertEquals("John", copy.getCustomerUserName());
        assertEquals("Batch 900 created by John", copy.getMessageDomain());
        assertEquals("Batch authorised", report.getInstructionAudits().get(1).getMessageDomain());

        // without instructions the group's own BIC is kept
        group.setInstructions(Collections.emptyList());
        assertEquals("GROUPBIC", PaymentReportUtil.createBatchReportTO(group).getBic());
    }

    @Test
    public void printBatchTranslatesStatusesAndTakesTheBankCodeAllInstructionsShare()
    {
        // AI is shown as Interim audit; the bank codes differ only in case, with one null, yet
        // they still count as shared.
        InstructionGroupDetailsTO group = group("AI", "Online capture");
        group.setInstructions(Arrays.asList(instruction(1L, 1L, "ZA", "sbzazajj"), instruction(2L, 2L, "ZA", null),
                instruction(3L, 3L, "ZA", "SBZAZAJJ")));
        // Instruction codes AP and PR become the display statuses Awaiting customer payment and
        // Processed.
        group.getInstructions().get(0).setStatusCode("AP");
        group.getInstructions().get(1).setStatusCode("PR");
        group.getInstructions().get(2).setStatusCode("AP");

        // This call changes the group passed in, so the assertions read that same object.
        PaymentReportUtil.prepareTOForPrintBatch(group);

        assertEquals("Online capture", group.getSubmissionMechanism());
        assertEquals("Interim audit", group.getStatus());
        assertEquals("Awaiting customer payment", group.getInstructions().get(0).getDisplayStatus());
        assertEquals("Processed", group.getInstructions().get(1).getDisplayStatus());
        // The first instruction's code is kept in its lower case, so case is ignored only in the
        // comparison.
        assertEquals("sbzazajj", group.getBic());

        // differing bank codes leave the group's BIC
        group.setStatus("AU");
        group.setBic("GROUPBIC");
        // The former null code becomes a different bank, so the codes no longer agree and GROUPBIC
        // stays.
        group.getInstructions().get(1).setBankCode("FIRNZAJJ");
        PaymentReportUtil.prepareTOForPrintBatch(group);
        assertEquals("GROUPBIC", group.getBic());
    }

    @Test
    public void uploadErrorReportGetsTheErrorTextsAndTheBatchDetails()
    {
        TransactionUploadErrorTO error = new TransactionUploadErrorTO();
        // The domain has surrounding spaces, so the message lookup has to trim it to find 1001.
        error.setMsgDomain(" PAYMENT_UPLOAD ");
        error.setMsgNumber("1001");
        // Parameters 3 and 12345 fill the line and account number of the message text.
        error.setParameters(new String[] { "3", "12345" });
        InstructionUploadErrorTO withErrors = new InstructionUploadErrorTO();
        withErrors.setTransactionUploadErrors(Arrays.asList(error));
        // The second entry has no transaction errors set and must be passed over without failing.
        List<InstructionUploadErrorTO> errors = Arrays.asList(withErrors, new InstructionUploadErrorTO());
        BatchUploadErrorReportDetailsTO report = new BatchUploadErrorReportDetailsTO();
        report.setInstructionUploadErrors(errors);
        // NR is reported as Cancelled; payment type, creation date and batch id come from the
        // group builder.
        InstructionGroupDetailsTO group = group("NR", "Online upload");
        group.setCustomerBatchReference("REF-1");

        PaymentReportUtil.prepareTOForErrorReport(report, group);

        assertEquals("Line 3: account number 12345 is not valid", error.getMsgText());
        assertEquals("REF-1", report.getCustomerBatchReference());
        assertEquals("Cancelled", report.getPaymentStatus());
        assertEquals("Domestic", report.getPaymentTypeName());
        assertEquals(new Date(1000L), report.getBatchCreationDate());
        assertEquals(Long.valueOf(900L), report.getBatchId());
        // The error list keeps its identity; only the texts inside its elements are written.
        assertSame(errors, report.getInstructionUploadErrors());
    }

    @Test
    public void textHelpersLookUpTheirKeys()
    {
        // Keys are looked up as given: lower-case backend capture has a text, and Bulk comes back
        // as Bulk.
        assertEquals("Back-end capture", PaymentReportUtil.getI18NSubmissionMechanism("backend capture"));
        assertEquals("Bulk", PaymentReportUtil.getI18NSubmissionMechanism("Bulk"));
        assertEquals("Not available", PaymentReportUtil.getI18NPayAlert("Not available"));
        // a pay alert without a text is shown as it is
        assertEquals("Sent by post", PaymentReportUtil.getI18NPayAlert("Sent by post"));
        assertEquals("Delivered", PaymentReportUtil.getI18NPayAlert("Delivered"));
        // A null pay alert yields null, not a text.
        assertNull(PaymentReportUtil.getI18NPayAlert(null));
        assertEquals("Same day", PaymentReportUtil.getI18NFundingOptions("Same Day"));
        assertEquals("Created", PaymentReportUtil.getI18NAuditEvent("Create"));
        assertEquals("Final authorisation", PaymentReportUtil.getI18NAuditEvent("Final Authorisation"));
    }

    @Test
    public void bicIsSharedOnlyWhenAllPresentBicsAgree()
    {
        // Null BICs are skipped and the rest compared ignoring case; the first present one,
        // SBZAZAJJ, is returned.
        assertEquals("SBZAZAJJ", PaymentReportUtil.fetchBicFromInstructionList(Arrays.asList(
                batchInstruction(null, 1), batchInstruction("SBZAZAJJ", 1), batchInstruction("sbzazajj", 1))));
        // Two distinct BICs give null, and so does a list whose only BIC is null.
        assertNull(PaymentReportUtil.fetchBicFromInstructionList(Arrays.asList(
                batchInstruction("SBZAZAJJ", 1), batchInstruction("FIRNZAJJ", 1))));
        assertNull(PaymentReportUtil.fetchBicFromInstructionList(Arrays.asList(batchInstruction(null, 1))));
    }

    @Test
    public void sortsInstructionsByActionDateEitherWay()
    {
        IARBatchInstructionDetailsTO early = batchInstruction(null, 1);
        IARBatchInstructionDetailsTO middle = batchInstruction(null, 2);
        IARBatchInstructionDetailsTO late = batchInstruction(null, 3);
        // The list is sorted in place, so the same instance is checked after each call; true gives
        // ascending action dates, false descending.
        List<IARBatchInstructionDetailsTO> instructions = new ArrayList<>(Arrays.asList(middle, late, early));

        PaymentReportUtil.sortInstructionList(instructions, true);
        assertArrayEquals(new Object[] { early, middle, late }, instructions.toArray());
        PaymentReportUtil.sortInstructionList(instructions, false);
        assertArrayEquals(new Object[] { late, middle, early }, instructions.toArray());
    }
}
