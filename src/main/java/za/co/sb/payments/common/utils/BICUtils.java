/*
 * Reads the two-letter country code at index 4 and 5 of a BIC (e.g. "ABCDZAJJ" gives "ZA") and
 * compares it with a given code. Input shorter than six characters gives null, and
 * StringUtils.length treats null as length 0.
 */
package za.co.sb.payments.common.utils;

import org.apache.commons.lang.StringUtils;

public class BICUtils {

	public static final int BIC_START_INDEX = 4;
	public static final int BIC_END_INDEX = BIC_START_INDEX + 2;

	public static String getCountyCodeFromBIC(String bic){
		if (StringUtils.length(bic) < BIC_END_INDEX) {
			return null;
		}
		return bic.substring(BIC_START_INDEX, BIC_END_INDEX);
	}

	/**
	 * StringUtils.equals is null-safe, so a null countyCode matches a BIC that is null or too
	 * short.
	 */
	public static boolean isCountyCodeFromBIC(String countyCode ,String bic){
		return StringUtils.equals(countyCode, BICUtils.getCountyCodeFromBIC(bic));
	}
}
