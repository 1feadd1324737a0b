/*
 * Supports batch status summary reports. Instance methods forward status, date, locale and value
 * lookups to the injected provider, and the bva flag chooses the CVA or BVA status mapping. The
 * static groupInstructions folds per-instruction rows into one row per instruction group key,
 * counting processed and partially processed instructions. The static clone copies a list row by
 * row through the copy constructor.
 */
package za.co.sb.payments.common.utils.batchstatussummary;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import za.co.sb.payments.common.utils.PaymentsInterchangeStatus;
import za.co.sb.payments.to.instruction.reports.BatchStatusSummaryReportTO;

public class BatchStatusSummaryUtils implements BatchStatusSummaryConstants {

	/**
	 * Defaults to the CVA mapping; only setBva changes it, so a false isBva and the CVA mapping
	 * agree until it is called.
	 */
	private String mappingID = CVAINSTRUCTIONGROUPSTATUS_MAPPING_ID;
	private boolean bva;
	
	private BatchStatusSummaryDataProvider provider;

	public BatchStatusSummaryUtils(
			BatchStatusSummaryDataProvider provider) {
		this.provider = provider;
		
	}
	
	public void setBva(boolean bva) {
		this.bva = bva;
		mappingID = bva ? BVAINSTRUCTIONGROUPSTATUS_MAPPING_ID : CVAINSTRUCTIONGROUPSTATUS_MAPPING_ID;
	}

	public boolean isBva() {
		return bva;
	}
	
	protected String getStatus(BatchStatusSummaryReportTO current) {
		return provider.retrieveInstructionGroupStatus(mappingID, current
				.getStatus());
	}

	protected String getDatePattern() {
		return provider.getDatePattern();
	}

	protected String retrieveValue(String key) {
		return provider.retrieveValue(key);
	}

	protected Locale getUserSystemLocale() {
		return provider.getUserSystemLocale();
	}

	protected String renderDateAsString(Date date) {
		return provider.renderDateAsString(date);
	}

	
	/**
	 * Clears the time of day in the provider calendar's time zone: setting AM_PM to AM and HOUR to
	 * 0 gives midnight, so 15:42:10.500 becomes 00:00:00.000 on the same date.
	 */
	protected Calendar getZeroTimeCalendar(Date date) {
		Calendar cal = provider.getCalendar();
		cal.setTime(date);
		cal.set(Calendar.AM_PM, Calendar.AM);
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	protected Calendar getCalendar(Date date) {
		Calendar cal = provider.getCalendar();
		cal.setTime(date);
		return cal;
	}
	
	/**
	 * A null list throws NullPointerException from size().
	 */
	public static List<BatchStatusSummaryReportTO> clone(List<BatchStatusSummaryReportTO> originalList) {
		ArrayList<BatchStatusSummaryReportTO> result = new ArrayList<BatchStatusSummaryReportTO>(originalList.size());
		
		for (BatchStatusSummaryReportTO batchStatusSummaryReportTO : originalList) {
			result.add(new BatchStatusSummaryReportTO(batchStatusSummaryReportTO));
		}
		
		return result;
	}
		
	public static List<BatchStatusSummaryReportTO> groupInstructions(List<BatchStatusSummaryReportTO> instructionList) {
		if (instructionList == null) {
			return null;
		}

		Map<Long, BatchStatusSummaryReportTO> mapping = new HashMap<Long, BatchStatusSummaryReportTO>();
		List<BatchStatusSummaryReportTO> result = new ArrayList<BatchStatusSummaryReportTO>();

		for (BatchStatusSummaryReportTO instruction : instructionList) {
			Long key = instruction.getInstructionGroupKey();
			BatchStatusSummaryReportTO grouped = mapping.get(key);

			if (grouped == null) {
				grouped = new BatchStatusSummaryReportTO(instruction);
				mapping.put(key, grouped);
				result.add(grouped);
				// The copied row's own counts are reset so that only rows seen here are counted;
				// the first row's status is still counted below.
				grouped.setNumOfInstructionsPartiallyProcessed(0);
				grouped.setNumOfInstructionsProcessed(0);
			}

			int processed = grouped.getNumOfInstructionsProcessed();
			int partiallyProcessed = grouped.getNumOfInstructionsPartiallyProcessed();

			String status = instruction.getStatus();
			
			if (PARTIALLY_PROCESSED_STATUS.equals(status)) {
				partiallyProcessed++;

				grouped.setNumOfInstructionsPartiallyProcessed(partiallyProcessed);
				
				continue;
			} 

			// For example, a group with rows IS, IP, PR with PROCESSING_FAILED_FINAL feedback in
			// any case, and PR with other feedback ends with processed 2 and partially processed
			// 1; the last row counts in neither.
			if (PROCESSED_STATUS.equals(status) || (DELIVERED_FOR_PROCESSING_STATUS.equals(status) && PaymentsInterchangeStatus.PROCESSING_FAILED_FINAL.equalsIgnoreCase(instruction.getTransactionFeedback()))) {
				processed++;

				grouped.setNumOfInstructionsProcessed(processed);
				
				continue;
			}
		}

		return result;
	}

}
