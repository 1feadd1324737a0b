/*
 * Exercises BatchStatusSummaryUtils.groupInstructions, which rolls instruction rows up into one
 * row per instruction group key. Each grouped row counts the processed and the partially processed
 * instructions of its key. Every input row is built with both counters preset to 99, so a count of
 * 99 left on an input row shows that grouping wrote only to new rows.
 */
package za.co.sb.payments.common.utils.batchstatussummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import za.co.sb.payments.to.instruction.reports.BatchStatusSummaryReportTO;

public class BatchStatusSummaryUtilsTest {

	private static BatchStatusSummaryReportTO row(Long key, String status, String feedback) {
		BatchStatusSummaryReportTO row = new BatchStatusSummaryReportTO();
		row.setInstructionGroupKey(key);
		row.setStatus(status);
		row.setTransactionFeedback(feedback);
		row.setNumOfInstructionsProcessed(99);
		row.setNumOfInstructionsPartiallyProcessed(99);
		return row;
	}

	/** key:processed/partially processed of each grouped row. */
	private static String counts(List<BatchStatusSummaryReportTO> rows) {
		StringBuilder result = new StringBuilder();
		for (BatchStatusSummaryReportTO row : rows) {
			result.append(row.getInstructionGroupKey()).append(':').append(row.getNumOfInstructionsProcessed())
					.append('/').append(row.getNumOfInstructionsPartiallyProcessed()).append(' ');
		}
		return result.toString().trim();
	}

	@Test
	public void groupInstructionsRollsInstructionsUpToOneRowPerBatch() {
		List<BatchStatusSummaryReportTO> instructions = Arrays.asList(row(7L, "IS", null), row(3L, "IP", null),
				row(7L, "IP", null), row(7L, "IS", null), row(3L, "IS", null));

		List<BatchStatusSummaryReportTO> batches = BatchStatusSummaryUtils.groupInstructions(instructions);

		// Key 7 has two IS rows and one IP row, giving 2/1, and key 3 has one of each, giving 1/1.
		// Groups come out in order of first appearance, 7 then 3.
		assertEquals("7:2/1 3:1/1", counts(batches));
		// The preset 99 survives on the input, so the grouped counts were written to other
		// objects.
		assertEquals("the caller's rows keep their counters", Integer.valueOf(99),
				instructions.get(0).getNumOfInstructionsProcessed());
	}

	@Test
	public void onlyProcessedRowsAndDeliveriesThatFinallyFailedCountAsProcessed() {
		List<BatchStatusSummaryReportTO> batches = BatchStatusSummaryUtils.groupInstructions(Arrays.asList(
				row(1L, "PR", "n"), row(1L, "PR", "Y"), row(1L, "PR", null), row(1L, "is", null), row(1L, "ip", null),
				row(1L, "AU", null), row(null, "IS", null), row(null, "IP", null)));

		// For key 1 only the PR row with feedback "Y" counts, giving 1/0; PR with "n" or null,
		// lowercase "is" and "ip", and AU add nothing. Rows with a null key form a group of their
		// own, 1/1.
		assertEquals("1:1/0 null:1/1", counts(batches));
		// Null input is returned as null rather than an empty list.
		assertNull(BatchStatusSummaryUtils.groupInstructions(null));
	}
}
