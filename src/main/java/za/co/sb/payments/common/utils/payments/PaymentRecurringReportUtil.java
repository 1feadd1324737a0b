/*
 * Fills a batch audit report transfer object for a recurring payment group and returns the same
 * object. It sorts and totals each batch's transactions, sets group-level counts, dates, capturer
 * and final authoriser from the audit trail, and sets statuses according to the action. Subclasses
 * supply the two recurring-schedule lookups, which are used only when the audit trail has no final
 * authorisation. prepareReport is the entry point, and fillFinalAuthorisers runs inside it.
 */
package za.co.sb.payments.common.utils.payments;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.transformer.DozerMapper;
import za.co.sb.payments.common.to.instruction.InstructionSummaryTO;
import za.co.sb.payments.common.utils.InstructionSummaryUtils;
import za.co.sb.payments.common.utils.history.HistoryUtils;
import za.co.sb.payments.common.utils.payments.instructions.FxReportHelper;
import za.co.sb.payments.common.utils.payments.status.RetrieveStatusUtility;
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

/**
 * This util class is used to extract some of the common logic needed while creating report
 * details for recurring process.
 *
 */
public abstract class PaymentRecurringReportUtil extends PaymentReportUtil {
	private static final String ONLINE_RECURRING = "Online Recurring";
	private static final String ONLINE_RECURRING_REPAIRED = "Online Recurring Repaired";

	public InterimAuditBatchDetailsReportTO prepareReport(String action,
			InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO,
			InstructionGroupDetailsTO reportGroupDetails,
			InstructionGroupDetailsTO instructionGroupDetailsTO, Map<Long, List<Long>> billMap,
			List<InstructionAuditTO> allAudits) {
		interimAuditBatchDetailsReportTO.setDocumentFileName(null);

		List<IARBatchInstructionDetailsTO> batchInstructionDetailsTOfx = interimAuditBatchDetailsReportTO
				.getBatchInstructionDetails();

		for (IARBatchInstructionDetailsTO iarBatchInstructionDetailsTO : batchInstructionDetailsTOfx) {
			// Transactions are sorted by ascending transaction id before anything reads them, so
			// the totals set further down land on the lowest-id transaction; a null id would fail
			// the long comparison.
			iarBatchInstructionDetailsTO.setBatchInstrTxnDetailsTO(
					iarBatchInstructionDetailsTO.getBatchInstrTxnDetailsTO().stream()
							.sorted(Comparator.comparingLong(IARBatchInstrTxnDetailsTO::getTransactionId))
							.collect(Collectors.toList()));

			// Currency details are built from the already sorted list, so they follow the same
			// order.
			iarBatchInstructionDetailsTO.setTransactionCRUDTO(
					FxReportHelper.prepareCurrencyDetailsForReport(iarBatchInstructionDetailsTO));
			String fundingOption = iarBatchInstructionDetailsTO.getFundingOptions();
			// A missing funding option stays null and is not translated.
			if (fundingOption != null) {
				iarBatchInstructionDetailsTO.setFundingOptions(getI18NFundingOptions(fundingOption));
			}
		}
		// Defaults to an empty list so the instruction count below becomes zero, not a null error,
		// when the group has no instructions.
		List<InstructionTO> instructionsLocal = new ArrayList<>();
		if (reportGroupDetails.getInstructions() != null) {
			instructionsLocal = reportGroupDetails.getInstructions();
		}

		for (IARBatchInstructionDetailsTO iarBatchInstructionDetailsTO : interimAuditBatchDetailsReportTO
				.getBatchInstructionDetails()) {
			// The transactions are mapped to the reports package type that the summary utility
			// takes, and summarised under the "CVA" code.
			InstructionSummaryTO instructionSummaryTO = InstructionSummaryUtils
					.getInstructionSummaryDetailsForBatch(
							DozerMapper.mapList(iarBatchInstructionDetailsTO.getBatchInstrTxnDetailsTO(),
									za.co.sb.payments.to.instruction.reports.IARBatchInstrTxnDetailsTO.class),
							"CVA");
			// Batch totals are stored only on the first transaction, so every batch needs at least
			// one transaction, or get(0) throws.
			iarBatchInstructionDetailsTO.getBatchInstrTxnDetailsTO().get(0)
					.setTotalOfErrorFreeRecords(instructionSummaryTO.getTotalsForErrorFreeTransactions());
			iarBatchInstructionDetailsTO.getBatchInstrTxnDetailsTO().get(0)
					.setTotalOfErrorDetailRecords(instructionSummaryTO.getTotalsOfErrorDetailTransactions());
			iarBatchInstructionDetailsTO.getBatchInstrTxnDetailsTO().get(0)
					.setTotalRTGSProcessed(instructionSummaryTO.getTotalUrgentProcessedCount());
			iarBatchInstructionDetailsTO.getBatchInstrTxnDetailsTO().get(0).setTotalRTGSRejected(
					new BigDecimal(instructionSummaryTO.getTotalUrgentRejectedCount().longValue()));
			iarBatchInstructionDetailsTO.getBatchInstrTxnDetailsTO().get(0)
					.setRTGSprocessedAmount(instructionSummaryTO.getTotalUrgentProcessedAmount());
			iarBatchInstructionDetailsTO.getBatchInstrTxnDetailsTO().get(0)
					.setRTGSRejectedAmount(instructionSummaryTO.getTotalUrgentRejectedAmount());
		}

		// A null BIC result still overwrites the field, clearing any value the report already
		// held.
		String bic = fetchBicFromInstructionList(interimAuditBatchDetailsReportTO.getBatchInstructionDetails());
		if (bic != null) {
			interimAuditBatchDetailsReportTO.setDebitAccountBicSwift(bic);
		} else {
			interimAuditBatchDetailsReportTO.setDebitAccountBicSwift(null);
		}
		interimAuditBatchDetailsReportTO.setTotalInstructions(new BigDecimal(instructionsLocal.size()));
		interimAuditBatchDetailsReportTO.setDateCreated(reportGroupDetails.getDateCreated());
		// keys of the last instruction in the list are used
		Long instructionKey = null;
		Long instrumentKey = null;
		// With an empty instruction list both keys stay null and are passed as null to
		// fillTrnsData.
		for (InstructionTO instr : instructionsLocal) {
			instructionKey = instr.getInstructionKey();
			instrumentKey = instr.getInstrumentKey();
		}

		// The audits are converted to the common InstructionAuditTO type because the HistoryUtils
		// lookups below work on that type.
		List<za.co.sb.payments.common.to.instruction.InstructionAuditTO> allAuditLocal = DozerMapper.mapList(
				allAudits, za.co.sb.payments.common.to.instruction.InstructionAuditTO.class);

		fillFinalAuthorisers(interimAuditBatchDetailsReportTO, instructionGroupDetailsTO, allAuditLocal);

		// The capturer id and name come from the create audit; both are null when no create audit
		// is found.
		za.co.sb.payments.common.to.instruction.InstructionAuditTO instructionAuditTO = HistoryUtils
				.getInstructionCreateAuditTO(allAuditLocal);
		interimAuditBatchDetailsReportTO
				.setCapturerId(instructionAuditTO != null ? instructionAuditTO.getCapturerId() : null);
		interimAuditBatchDetailsReportTO
				.setCapturerName(instructionAuditTO != null ? instructionAuditTO.getCustomerUserName() : null);

		setValuesWithHistoryUtils(interimAuditBatchDetailsReportTO, allAuditLocal);
		fillServiceLevel(interimAuditBatchDetailsReportTO);
		fillTrnsData(action, interimAuditBatchDetailsReportTO, instructionGroupDetailsTO, instructionKey,
				instrumentKey);
		interimAuditBatchDetailsReportTO.setPaymentType(instructionGroupDetailsTO.getPaymentType());
		interimAuditBatchDetailsReportTO.setSubmissionMechanism(
				getI18NSubmissionMechanism(instructionGroupDetailsTO.getSubmissionMechanism()));
		interimAuditBatchDetailsReportTO.setDisplayCurrency(instructionGroupDetailsTO.getDisplayCurrency());
		interimAuditBatchDetailsReportTO.setModifiedDate(instructionGroupDetailsTO.getWhenModified());
		/**
		 * It is printFinalAuditreport, dont fill batch status & instruction status
		 * from approve action as it is already completed batch.
		 */
		if ("PrintFinalAuditReport".equals(action)) {
			fillStatuses(interimAuditBatchDetailsReportTO, instructionGroupDetailsTO);
		} else {
			// Outside the final-audit action, the customer status is translated through the
			// "cvainstructiongroupstatus" mapping only when the group has a status; otherwise it
			// keeps its current value.
			if (instructionGroupDetailsTO.getStatus() != null) {
				interimAuditBatchDetailsReportTO
						.setCustomerStatus(RetrieveStatusUtility.retrieveInstructionGroupStatus(
								"cvainstructiongroupstatus", instructionGroupDetailsTO.getStatus()));
			}
		}

		// Runs after both branches, so the status always mirrors whichever customer status was
		// just set.
		interimAuditBatchDetailsReportTO.setStatus(interimAuditBatchDetailsReportTO.getCustomerStatus());
		// Stored as epoch milliseconds; the group's creation date must not be null.
		interimAuditBatchDetailsReportTO.setDateTimeCreated(instructionGroupDetailsTO.getDateCreated().getTime());
		/**
		 * In printFinalAuditReport need to fill already completed instruction status.
		 */
		if ("PrintFinalAuditReport".equals(action)) {
			// The instruction status already on the report is replaced by its translation through
			// the "cvainstructionstatus" mapping.
			interimAuditBatchDetailsReportTO.setInstructionStatus(
					RetrieveStatusUtility.retrieveInstructionStatus("cvainstructionstatus",
							interimAuditBatchDetailsReportTO.getInstructionStatus()));
		}
		// billMap is used only here, as the last step before the filled report is returned.
		hideDetailsInReport(interimAuditBatchDetailsReportTO, billMap);
		return interimAuditBatchDetailsReportTO;
	}

	/**
	 * Returns the audit history of a recurring schedule identified by an instruction group entity
	 * key; fillFinalAuthorisers reads its last authorised audit.
	 */
	public abstract RecurringPaymentScheduleAuditListTO getRecurringTaskScheduleHistoryList(EntityKeyQueryTO query);

	/**
	 * Returns the recurring schedules that match the query; fillFinalAuthorisers searches the
	 * result for the batch's schedule id.
	 */
	public abstract RecurringTaskScheduleListTO getRecurringTask(RecurringSheduleQueryTO query);

	/**
	 * Sets the final authoriser in one of three ways. If the batch audits contain a last
	 * authorised audit, its first event parameter is used. Otherwise, for "Online Recurring" or
	 * "Online Recurring Repaired" groups, it uses the second event parameter of the schedule
	 * history's last authorised audit. In every other case it sets an empty string, not null.
	 */
	private void fillFinalAuthorisers(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO,
			InstructionGroupDetailsTO instructionGroupDetailsTO,
			List<za.co.sb.payments.common.to.instruction.InstructionAuditTO> allAuditLocal) {

		za.co.sb.payments.common.to.instruction.InstructionAuditTO finalAuditTO = HistoryUtils
				.getLastAuthorisedUserAuditTO(allAuditLocal);
		if (finalAuditTO != null) {
			interimAuditBatchDetailsReportTO.setFinalAuthoriser(finalAuditTO.getAuditEventParameters()[0]);
		} else {
			// The comparison is case-insensitive and is called on the constants, so a null
			// submission mechanism falls through to the empty-string branch.
			if (instructionGroupDetailsTO != null && (ONLINE_RECURRING.equalsIgnoreCase(instructionGroupDetailsTO.getSubmissionMechanism()) || ONLINE_RECURRING_REPAIRED.equalsIgnoreCase(instructionGroupDetailsTO.getSubmissionMechanism()) )) {
				// for recurring batches the customer batch reference holds the schedule id
				RecurringSheduleQueryTO queryTO = new RecurringSheduleQueryTO();
				// A customer batch reference that is not a plain number throws
				// NumberFormatException here.
				long scheduleId = Long.parseLong(instructionGroupDetailsTO.getCustomerBatchReference());
				queryTO.setScheduleId(scheduleId);
				queryTO.setCustomerKey(instructionGroupDetailsTO.getCustomerKey());
				queryTO.setStatus("All");
				// If no returned schedule matches, this freshly created view is kept and its
				// instruction group key is used for the history query.
				RecurringPaymentsViewTO recurringPaymentsViewTO = new RecurringPaymentsViewTO();
				RecurringTaskScheduleListTO recurringTaskScheduleListTO =getRecurringTask(queryTO);
				for (RecurringPaymentsViewTO recurringPaymentsViewLocalTO: recurringTaskScheduleListTO.getRecurringTaskSchedulesView()) {
					// When several entries share the schedule id, the last one in the list wins.
					if (recurringPaymentsViewLocalTO.getScheduleId().equals(scheduleId)) {
						recurringPaymentsViewTO= recurringPaymentsViewLocalTO;
					}
				}
				EntityKeyQueryTO entityQueryTO = new EntityKeyQueryTO();
				entityQueryTO.setEntityKey( recurringPaymentsViewTO.getInstructionGroupKey());
				RecurringPaymentScheduleAuditListTO recurringPaymentScheduleAuditListTO = getRecurringTaskScheduleHistoryList(entityQueryTO);
				RecurringPaymentScheduleAuditTO finalAuditRecTO = recurringPaymentScheduleAuditListTO.getLastAuthorisedAuditTO();
				if (finalAuditRecTO != null) {
					// Recurring schedule audits carry the authoriser at index 1, whereas the batch
					// audits above use index 0.
					interimAuditBatchDetailsReportTO.setFinalAuthoriser(finalAuditRecTO.getAuditEventParameters()[1]);
				} else {
					interimAuditBatchDetailsReportTO.setFinalAuthoriser("");
				}
			} else {
				interimAuditBatchDetailsReportTO.setFinalAuthoriser("");
			}
		}
	}


}
