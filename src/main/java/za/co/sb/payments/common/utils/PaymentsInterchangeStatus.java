/*
 * Recognises the final interchange status codes: isFinal reports whether a code equals one of the
 * three constants below, comparing case-sensitively.
 */
package za.co.sb.payments.common.utils;

import java.util.Arrays;
import java.util.List;

public class PaymentsInterchangeStatus {
	
	public static final String PROCESSING_FAILED_FINAL = "N";
	public static final String FULLY_PROCESSED_FINAL = "K";
	public static final String PARTIALLY_PROCESSED_FINAL = "B";
	
	private static final List<String> LIST = Arrays.asList(PROCESSING_FAILED_FINAL,
															FULLY_PROCESSED_FINAL,
															PARTIALLY_PROCESSED_FINAL);
	
	/**
	 * A null, padded or lower-case code returns false, since List.contains matches only an exact
	 * equal element.
	 */
	public static boolean isFinal(String statusCode) { 
		return LIST.contains(statusCode);
	}
}
