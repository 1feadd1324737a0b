/*
 * Holds shared constants for batch status summaries: period codes, the instruction status codes
 * counted by BatchStatusSummaryUtils.groupInstructions, and the mapping ids it passes to the data
 * provider's status lookup.
 */
package za.co.sb.payments.common.utils.batchstatussummary;

public interface BatchStatusSummaryConstants {

	public static final int GROUP_BY_DAY = 0;
	public static final int GROUP_BY_WEEK = 1;
	public static final int GROUP_BY_MONTH = 2;
	public static final String DELIVERED_FOR_PROCESSING_STATUS = "PR";
	public static final String PROCESSED_STATUS = "IS";
	public static final String PARTIALLY_PROCESSED_STATUS = "IP";
	
	/**
	 * BatchStatusSummaryUtils.setBva chooses which of these two ids is passed with every status
	 * lookup.
	 */
	public final static String CVAINSTRUCTIONGROUPSTATUS_MAPPING_ID = "cvainstructiongroupstatus";
	public final static String BVAINSTRUCTIONGROUPSTATUS_MAPPING_ID = "bvainstructiongroupstatus";
	public static final String TO_KEU = "INIto";
}
