/*
 * Builds the interim audit batch report for an instruction group. prepareReportForAudit sets
 * header fields and resolves the instrument transaction type through the subclass's
 * getInstruction. It then fills service levels, audit users and comments, and transaction details,
 * in that order. The caller must already have populated the report's batch instruction details,
 * and every step edits those lists in place. The bill map selects which transactions have sort
 * code, account number and IBAN blanked; any transaction with a CDI number is then blanked again,
 * totals are written, and transactions are sorted and given mapped statuses and currency details.
 */
package za.co.sb.payments.common.utils.payments;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.core.client.internationalizer.Internationalizer;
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

public abstract class PaymentAuditReportUtil extends BasicUtil{

	/**
	 * These are Internationalizer keys for the display text that replaces the three urgent
	 * service-level names; the last constant is the status category passed to
	 * RetrieveStatusUtility.
	 */
	private static final String PAY_INI_URGENT_CHAPS_DISPLAY_TEXT = "PAY_INIUrgentCHAPSDisplayText";
	private static final String PAY_INI_URGENT_FPS_DISPLAY_TEXT = "PAY_INIUrgentFPSDisplayText";
	private static final String PAY_INI_URGENT = "PAY_INIurgent";
	private static final String CVA_TRANSACTION_STATUS = "cvatransactionstatus";

	/*
	 * Method : prepareReportForAudit Desc : Fills the interim audit batch details
	 * report from the instruction group details and the bill map
	 */

	public void prepareReportForAudit(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO,
			InstructionGroupDetailsTO instructionGroupDetailsTO, Map<Long, List<Long>> billMap) {

		// Total instructions is the size of the group's instruction list, stored as a BigDecimal.
		interimAuditBatchDetailsReportTO
				.setTotalInstructions(new BigDecimal(instructionGroupDetailsTO.getInstructions().size()));
		interimAuditBatchDetailsReportTO.setDateCreated(instructionGroupDetailsTO.getDateCreated());
		interimAuditBatchDetailsReportTO.setPaymentType(instructionGroupDetailsTO.getPaymentType());
		interimAuditBatchDetailsReportTO.setSubmissionMechanism(
				PaymentReportUtil.getI18NSubmissionMechanism(instructionGroupDetailsTO.getSubmissionMechanism()));

		Long instructionKey = null;
		Long instrumentKey = null;
		// fillAdditionalData reads this copy of the group's audits, not the group's own list.
		List<InstructionAuditTO> allAudits = new ArrayList<>(instructionGroupDetailsTO.getInstructionAudits());

		// Each pass overwrites both keys, so after the loop they hold the keys of the last
		// instruction in list order, or stay null when the list is empty.
		for (InstructionTO instr : instructionGroupDetailsTO.getInstructions()) {
			instructionKey = instr.getInstructionKey();
			instrumentKey = instr.getInstrumentKey();

		}
		// A template carrying only the two keys is handed to the subclass's getInstruction, and
		// the transaction type of the instruction it returns is stored upper-cased.
		InstructionTO tempInstruction = new InstructionTO();
		tempInstruction.setInstructionKey(instructionKey);
		tempInstruction.setInstrumentKey(instrumentKey);
		tempInstruction = getInstruction(tempInstruction);
		interimAuditBatchDetailsReportTO
				.setInstrumentTransactionType(tempInstruction.getTransactionType().toUpperCase());

		// These three steps all work on the report's existing batch instruction list;
		// fillTrnDetails runs last, so its sort and status mapping are the final changes made to
		// the transactions.
		fillServiceLevelAndPayAlertCheck(interimAuditBatchDetailsReportTO);
		fillAdditionalData(allAudits, interimAuditBatchDetailsReportTO);

		fillTrnDetails(interimAuditBatchDetailsReportTO, billMap);

	}

	// Desc:This method returns InstructionTO
	public abstract InstructionTO getInstruction(InstructionTO tempInstruction);

	/*
	 * Method : fillServiceLevelAndPayAlertCheck Desc : Translates urgent service
	 * levels and sets the pay alerts flag Parameters :
	 * interimAuditBatchDetailsReportTO
	 */
	private void fillServiceLevelAndPayAlertCheck(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO) {
		String serviceLevel;
		List<IARBatchInstructionDetailsTO> batchInstructionDetailsTO = interimAuditBatchDetailsReportTO
				.getBatchInstructionDetails();

		for (IARBatchInstructionDetailsTO iarBatchInstructionDetailsTO : batchInstructionDetailsTO) {
			serviceLevel = iarBatchInstructionDetailsTO.getServiceLevel();

			// The three checks are separate ifs on the current value. Each name is matched
			// case-insensitively and replaced by its translated text, and any other service level
			// is written back unchanged.
			if ("Urgent Faster Payments".equalsIgnoreCase(serviceLevel)) {
				serviceLevel = Internationalizer.getInstance().retrieveValue(PAY_INI_URGENT_FPS_DISPLAY_TEXT);
			}
			if ("Urgent CHAPS".equalsIgnoreCase(serviceLevel)) {
				serviceLevel = Internationalizer.getInstance().retrieveValue(PAY_INI_URGENT_CHAPS_DISPLAY_TEXT);
			}
			if ("Urgent".equalsIgnoreCase(serviceLevel)) {
				serviceLevel = Internationalizer.getInstance().retrieveValue(PAY_INI_URGENT);
			}
			iarBatchInstructionDetailsTO.setServiceLevel(serviceLevel);
			// checkPermission is called once per batch instruction, and its result is stored as
			// the string "true" or "false".
			if (checkPermission()) {
				iarBatchInstructionDetailsTO.setPayAlertsEnabled("true");

			} else {
				iarBatchInstructionDetailsTO.setPayAlertsEnabled("false");
			}
		}
	}

	// Desc:This method checks the permission
	public abstract boolean checkPermission();
	
	/*
	 * Method : fillTrnDetails Desc : This method returns NA Parameters :
	 * interimAuditBatchDetailsReportTO
	 */
	private void fillTrnDetails(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO,
			Map<Long, List<Long>> billMap) {

		// fillDataFromBills returns the report's own batch instruction list, so the blanking below
		// changes the report directly.
		List<IARBatchInstructionDetailsTO> batchInstructionDetailsTOTemp1 = fillDataFromBills(
				interimAuditBatchDetailsReportTO, billMap);

		// Blank the account number, BIC and sort code where a CDI number is present
		for (IARBatchInstructionDetailsTO iarBatchInstructionDetailsTO : batchInstructionDetailsTOTemp1) {
			List<IARBatchInstrTxnDetailsTO> batchInstrTxnDetailsTOs = iarBatchInstructionDetailsTO
					.getBatchInstrTxnDetailsTO();
			for (IARBatchInstrTxnDetailsTO iarBatchInstrTxnDetails : batchInstrTxnDetailsTOs) {

				// fillTrn only touches transactions listed in the bill map and also clears the
				// IBAN. This loop instead clears account number, BIC and sort code on every
				// transaction that has a CDI number.
				if (iarBatchInstrTxnDetails.getCDINo() != null) {
					iarBatchInstrTxnDetails.setAccountNumber("");
					iarBatchInstrTxnDetails.setBic("");
					iarBatchInstrTxnDetails.setSortCode("");

				}
			}
		}
		// Totals are written before the sort below, onto whichever transaction is first in each
		// list at this point.
		fillTotalCountInfo(interimAuditBatchDetailsReportTO);

		List<IARBatchInstructionDetailsTO> batchInstructionDetailsTOTemp = interimAuditBatchDetailsReportTO
				.getBatchInstructionDetails();

		// For each batch instruction, the transaction list is replaced by a new list sorted by
		// ascending transaction id. Each status is then replaced by the value
		// RetrieveStatusUtility gives for the cvatransactionstatus category, and currency details
		// are built last from the sorted, mapped instruction.
		batchInstructionDetailsTOTemp.forEach(iarBatchInstructionDetailsTOTemp -> {

			// sort the transactions by transaction id
			iarBatchInstructionDetailsTOTemp.setBatchInstrTxnDetailsTO(
					iarBatchInstructionDetailsTOTemp.getBatchInstrTxnDetailsTO().stream()
							.sorted(Comparator.comparingLong(IARBatchInstrTxnDetailsTO::getTransactionId))
							.collect(Collectors.toList()));
			// Re-reading the list picks up the sorted copy just set, so the status mapping works
			// on that copy.
			List<IARBatchInstrTxnDetailsTO> iarBatchInstrTxnDetailsTO1 = iarBatchInstructionDetailsTOTemp
					.getBatchInstrTxnDetailsTO();
			iarBatchInstrTxnDetailsTO1.forEach(transaction -> transaction.setStatus(RetrieveStatusUtility.retrieveTransactionStatus(CVA_TRANSACTION_STATUS, transaction.getStatus())));
																		 
			iarBatchInstructionDetailsTOTemp.setTransactionCRUDTO(FxReportHelper.prepareCurrencyDetailsForReport(iarBatchInstructionDetailsTOTemp));

		});

	}

	/**
	 * Handles one batch instruction against one bill map entry. A transaction is blanked only when
	 * the instruction key equals keyValue, its id is in value, and it has a CDI number. Example:
	 * with entry 5=[10, 11], instruction key 5, and transactions 10 (with CDI) and 12, only
	 * transaction 10 is blanked. The outer list is only tested for null.
	 */
	private void fillTrn(List<IARBatchInstructionDetailsTO> batchInstructionDetailsTOTemp1,
			IARBatchInstructionDetailsTO iarBatchInstructionDetailsTOTemp,
			List<IARBatchInstrTxnDetailsTO> iarBatchInstrTxnDetailsTO, long keyValue, List<Long> value) {

		long tempInstructionKey;
		long tempTransactionId;

		for (IARBatchInstrTxnDetailsTO iarBatchInstrTxnDetails : iarBatchInstrTxnDetailsTO) {

			if (batchInstructionDetailsTOTemp1 != null) {
				tempInstructionKey = iarBatchInstructionDetailsTOTemp.getInstructionKey();
				tempTransactionId = iarBatchInstrTxnDetails.getTransactionId();

				// value.contains boxes the primitive id to a Long, so the match is by numeric
				// value.
				if (tempInstructionKey == keyValue && value.contains(tempTransactionId)) {
					if (iarBatchInstrTxnDetails.getCDINo() != null) {
						iarBatchInstrTxnDetails.setSortCode("");
						iarBatchInstrTxnDetails.setAccountNumber("");
						iarBatchInstrTxnDetails.setIban("");
					}

				}
			}
		}
	}

	/**
	 * For each batch instruction, the transactions are mapped to the reports TO type and
	 * summarised under "CVA", and six totals are stored on the first transaction. An empty
	 * transaction list makes get(0) throw IndexOutOfBoundsException.
	 */
	private void fillTotalCountInfo(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO) {

		for (IARBatchInstructionDetailsTO iarBatchInstructionDetailsT02 : interimAuditBatchDetailsReportTO
				.getBatchInstructionDetails()) {
			InstructionSummaryTO instructionSummaryTO = InstructionSummaryUtils
					.getInstructionSummaryDetailsForBatch(DozerMapper.mapList(
							iarBatchInstructionDetailsT02.getBatchInstrTxnDetailsTO(),
							za.co.sb.payments.to.instruction.reports.IARBatchInstrTxnDetailsTO.class),
							"CVA");
			iarBatchInstructionDetailsT02.getBatchInstrTxnDetailsTO().get(0).setTotalOfErrorFreeRecords(
					instructionSummaryTO.getTotalsForErrorFreeTransactions());
			iarBatchInstructionDetailsT02.getBatchInstrTxnDetailsTO().get(0).setTotalOfErrorDetailRecords(
					instructionSummaryTO.getTotalsOfErrorDetailTransactions());
			iarBatchInstructionDetailsT02.getBatchInstrTxnDetailsTO().get(0)
					.setTotalRTGSProcessed(instructionSummaryTO.getTotalUrgentProcessedCount());
			// The rejected count goes through longValue to build a new BigDecimal, unlike the
			// other totals, which are stored as returned.
			iarBatchInstructionDetailsT02.getBatchInstrTxnDetailsTO().get(0)
					.setTotalRTGSRejected(new BigDecimal(instructionSummaryTO.getTotalUrgentRejectedCount().longValue()));
			iarBatchInstructionDetailsT02.getBatchInstrTxnDetailsTO().get(0)
					.setRTGSprocessedAmount(instructionSummaryTO.getTotalUrgentProcessedAmount());
			iarBatchInstructionDetailsT02.getBatchInstrTxnDetailsTO().get(0)
					.setRTGSRejectedAmount(instructionSummaryTO.getTotalUrgentRejectedAmount());

		}
	}

	/**
	 * Runs fillTrn once for every pair of batch instruction and bill map entry, so 3 instructions
	 * and 2 entries make 6 calls. A null or empty map leaves the list unchanged, and the same list
	 * object is returned either way.
	 */
	private List<IARBatchInstructionDetailsTO> fillDataFromBills(
			InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO, Map<Long, List<Long>> billMap) {

		List<IARBatchInstructionDetailsTO> batchInstructionDetailsTOTemp1 = interimAuditBatchDetailsReportTO
				.getBatchInstructionDetails();

		for (IARBatchInstructionDetailsTO iarBatchInstructionDetailsTOTemp : batchInstructionDetailsTOTemp1) {

			if (billMap != null && CollectionUtils.isNotEmpty(billMap.entrySet())) {

				List<IARBatchInstrTxnDetailsTO> iarBatchInstrTxnDetailsTO = iarBatchInstructionDetailsTOTemp
						.getBatchInstrTxnDetailsTO();
				Set mapSet = billMap.entrySet();
				Iterator mapIterator = mapSet.iterator();
				while (mapIterator.hasNext()) {
					Map.Entry mapEntry = (Map.Entry) mapIterator.next();
					// The raw entry key is turned into a long through its string form, so a Long
					// key of 5 parses to 5.
					long keyValue = Long.parseLong(mapEntry.getKey().toString());
					@SuppressWarnings("unchecked")
					List<Long> value = (List<Long>) mapEntry.getValue();
					fillTrn(batchInstructionDetailsTOTemp1, iarBatchInstructionDetailsTOTemp, iarBatchInstrTxnDetailsTO,
							keyValue, value);
				}

			}

		}
		return batchInstructionDetailsTOTemp1;

	}

	/**
	 * Audits are mapped to the common InstructionAuditTO type that HistoryUtils works on. Each
	 * user or comment array it returns is joined with newlines, or becomes "" when it is empty.
	 */
	private void fillAdditionalData(List<InstructionAuditTO> allAudits,
			InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO) {
		List<za.co.sb.payments.common.to.instruction.InstructionAuditTO> allAuditsLocal = DozerMapper.mapList(allAudits,
				za.co.sb.payments.common.to.instruction.InstructionAuditTO.class);

		za.co.sb.payments.common.to.instruction.InstructionAuditTO finalAuditTO = HistoryUtils
				.getLastAuthorisedUserAuditTO(allAuditsLocal);
		// The final authoriser is the first audit event parameter of the last authorised-user
		// audit, or "" when there is none. Capturer id and name instead become null when no create
		// audit is found.
		interimAuditBatchDetailsReportTO
				.setFinalAuthoriser(finalAuditTO != null ? finalAuditTO.getAuditEventParameters()[0] : "");
		
		za.co.sb.payments.common.to.instruction.InstructionAuditTO instructionAuditTO = HistoryUtils
				.getInstructionCreateAuditTO(allAuditsLocal);
		interimAuditBatchDetailsReportTO
				.setCapturerId(instructionAuditTO != null ? instructionAuditTO.getCapturerId() : null);
		interimAuditBatchDetailsReportTO
				.setCapturerName(instructionAuditTO != null ? instructionAuditTO.getCustomerUserName() : null);
		
		String[] autorizers = HistoryUtils.getAutorizers(allAuditsLocal);
		// Example: authorisers {"A", "B"} are stored as "A" and "B" on separate lines.
		if (autorizers.length > 0) {
			interimAuditBatchDetailsReportTO.setAuthorisers(StringUtils.join(autorizers, "\n"));
		} else {
			interimAuditBatchDetailsReportTO.setAuthorisers("");
		}

		String[] auditors = HistoryUtils.getAuditors(allAuditsLocal);
		if (auditors.length > 0) {
			interimAuditBatchDetailsReportTO.setAuditor((StringUtils.join(auditors, "\n")));
		} else {
			interimAuditBatchDetailsReportTO.setAuditor("");
		}

		String[] repairs = HistoryUtils.getRepairs(allAuditsLocal);
		if (repairs.length > 0) {
			interimAuditBatchDetailsReportTO.setRepairUser((StringUtils.join(repairs, "\n")));
		} else {
			interimAuditBatchDetailsReportTO.setRepairUser("");
		}

		String[] editors = HistoryUtils.getEditors(allAuditsLocal);
		if (editors.length > 0) {
			interimAuditBatchDetailsReportTO.setEditingUser((StringUtils.join(editors, "\n")));
		} else {
			interimAuditBatchDetailsReportTO.setEditingUser("");
		}

		String[] batchComments = HistoryUtils.getBatchComments(allAuditsLocal);
		if (batchComments.length > 0) {
			interimAuditBatchDetailsReportTO.setBatchComments(StringUtils.join(batchComments, "\n"));
		} else {
			interimAuditBatchDetailsReportTO.setBatchComments("");
		}

		String[] instrComments = HistoryUtils.getInstructionComments(allAuditsLocal);
		if (instrComments.length > 0) {
			interimAuditBatchDetailsReportTO.setInstractionComments(StringUtils.join(instrComments, "\n"));
		} else {
			interimAuditBatchDetailsReportTO.setInstractionComments("");
		}
	}

}
