/*
 * Validates lists of pay codes through a PayCodePicker, which reads key, name, value, condition,
 * maximum length and format type from whatever pay code object is in use. The checks find codes
 * without a key, provided codes whose key is missing from a supported list, duplicate keys,
 * mandatory codes without a value, and values that are too long or break their format type. List
 * results hold pay code names and come back as an immutable empty list when nothing is found. The
 * class keeps no state.
 */
package za.co.sb.payments.common.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PayCodes {
    /**
     * Condition values are compared exactly, letter case included, with the picker's condition;
     * only MANDATORY is acted on here.
     */
    public static final String MANDATORY = "MANDATORY";
    public static final String OPTIONAL = "OPTIONAL";
    /**
     * Format types are matched exactly against the picker's regexp value, and each selects a
     * commons-lang character check; any other value skips the character check.
     */
    public static final String NUMERIC = "NUMERIC";
    public static final String ALPHA = "ALPHA";
    public static final String ALPHANUMERIC = "ALPHANUMERIC";
    public static final Character USER_ELECT_TYPE = 'U';
    public static final Character FREE_FORMAT_TYPE = 'F';

    /**
     * @param payCodePicker
     * @param payCodes
     * @param <T>
     * @return names of Pay Codes which have no key, or empty list
     */
    public static <T> List<String> findNotApplicablePayCodes(PayCodePicker<T> payCodePicker, List<T> payCodes) {
        // A null list is treated as empty; the returned empty list is immutable, so callers must
        // not add to it.
        if (payCodes == null) {
            return Collections.emptyList();
        }
        List<String> notApplicablePayCodes = new ArrayList<String>(payCodes.size());
        for (T payCode : payCodes) {
            // A code with a null key is reported by name; worked example: keys 1, null, 3 with
            // names A, B, C give [B].
            if (payCodePicker.getKey(payCode) == null) {
                notApplicablePayCodes.add(payCodePicker.getName(payCode));
            }
        }
        if (notApplicablePayCodes.isEmpty()) {
            return Collections.emptyList();
        }
        return notApplicablePayCodes;
    }

    /**
     * @param supportedPayCodePicker
     * @param supportedPayCodes
     * @param providedPayCodePicker
     * @param payCodes
     * @param <SupportedPayCode>
     * @param <ProvidedPayCode>
     * @return name of Pay Codes which are not defined in @supportedPayCodes, or empty list
     */
    public static <SupportedPayCode, ProvidedPayCode> List<String> findNotApplicablePayCodes(
            PayCodePicker<SupportedPayCode> supportedPayCodePicker, List<SupportedPayCode> supportedPayCodes,
            PayCodePicker<ProvidedPayCode> providedPayCodePicker, List<ProvidedPayCode> payCodes) {

        // A null provided list throws NullPointerException here, unlike the single-list overload.
        if (payCodes.isEmpty()) {
            return Collections.emptyList();
        }

        List<String> notApplicablePayCodes = new ArrayList<String>(payCodes.size());
        for (int i = 0; i < payCodes.size(); i++) {
            ProvidedPayCode payCode = payCodes.get(i);

            // Each provided code is searched for in the supported list, so the cost is the
            // provided count times the supported count.
            if (!isApplicable(providedPayCodePicker, payCodes.get(i), supportedPayCodePicker, supportedPayCodes)) {
                notApplicablePayCodes.add(providedPayCodePicker.getName(payCode));
            }

        }
        if (notApplicablePayCodes.isEmpty()) {
            return Collections.emptyList();
        }
        return notApplicablePayCodes;
    }

    private static <SupportedPayCode, ProvidedPayCode> boolean isApplicable(
            PayCodePicker<ProvidedPayCode> providedPayCodePicker, ProvidedPayCode payCode,
            PayCodePicker<SupportedPayCode> supportedPayCodePicker, List<SupportedPayCode> supportedPayCodes) {

        for (int i = 0; i < supportedPayCodes.size(); i++) {
            // Keys are compared with equals on the supported key, so a null supported key throws
            // NullPointerException, and a null provided key never matches and is reported.
            if (supportedPayCodePicker.getKey(supportedPayCodes.get(i)).equals(providedPayCodePicker.getKey(payCode))) {
                return true;
            }
        }
        return false;
    }


    /**
     * @param payCodePicker
     * @param payCodes
     * @param <T>
     * @return true if one of Pay Codes dublicates another in @payCodes
     */
    public static <T> boolean hasDuplicatedPayCodes(PayCodePicker<T> payCodePicker, List<T> payCodes) {
        // Each pair i<j is compared once and the loop stops at the first match; a null key on an
        // earlier element throws NullPointerException. Example: keys 4, 7, 4 return true at i=0,
        // j=2.
        for (int i = 0; i < payCodes.size(); i++) {
            T payCode = payCodes.get(i);
            for (int j = i + 1; j < payCodes.size(); j++) {
                if (payCodePicker.getKey(payCode).equals(payCodePicker.getKey(payCodes.get(j)))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param payCodePicker
     * @param payCodes
     * @param <T>
     * @return names of required Pay Codes without values, or empty list
     */
    public static <T> List<String> findMissedMandatoryPayCodeNames(PayCodePicker<T> payCodePicker, List<T> payCodes) {
        List<String> missedMandatoryPayCodes = new ArrayList<String>(payCodes.size());
        for (T payCode : payCodes) {
            // A code is reported only when its condition equals MANDATORY exactly and its value is
            // null; codes with any other condition are never reported.
            if (MANDATORY.equals(payCodePicker.getCondition(payCode)) && payCodePicker.getValue(payCode) == null) {
                missedMandatoryPayCodes.add(payCodePicker.getName(payCode));
            }
        }
        if (missedMandatoryPayCodes.isEmpty()) {
            return Collections.emptyList();
        }
        return missedMandatoryPayCodes;
    }

    /**
     * @param payCodePicker
     * @param payCode
     * @param <T>
     * @return true if payCode has correct value and correct length
     */
    public static <T> boolean hasCorrectFormat(PayCodePicker<T> payCodePicker, T payCode) {
        String value = payCodePicker.getValue(payCode);
        if (value == null) {
            return false;
        }

        // Length is counted in Java chars; with a maximum length of 3, the value 1234 fails while
        // 123 goes on to the format check.
        if (payCodePicker.getValue(payCode).length() > payCodePicker.getMaxLength(payCode)) {
            return false;
        }

        String regexp = payCodePicker.getRegexp(payCode);
        // At most one character check runs, chosen by the exact type name; for example, the value
        // 12A fails NUMERIC but passes ALPHANUMERIC.
        if (NUMERIC.equals(regexp) && !StringUtils.isNumeric(value)) {
            return false;
        } else if (ALPHA.equals(regexp) && !StringUtils.isAlpha(value)) {
            return false;
        } else if (ALPHANUMERIC.equals(regexp) && !StringUtils.isAlphanumeric(value)) {
            return false;
        }
        return true;
    }

}
