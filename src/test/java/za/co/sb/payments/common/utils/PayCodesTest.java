/*
 * Checks the PayCodes validations through a PayCodePicker, which lets them read key, name, value,
 * condition, maximum length and format from any pay code type. The tests use a local Code class
 * read through an adapter, so the validations see exactly the values each test sets.
 */
package za.co.sb.payments.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PayCodesTest
{
    /** A pay code as a caller holds it: key, name, value, condition, maximum length, format. */
    private static final class Code
    {
        final Long key; final String name; final String value; final String condition; final int max; final String format;

        Code(Long key, String name, String value, String condition, int max, String format)
        {
            this.key = key; this.name = name; this.value = value; this.condition = condition; this.max = max; this.format = format;
        }
    }

    private static final PayCodePicker<Code> PICKER = new PayCodePicker<Code>()
    {
        public Long getKey(Code c) { return c.key; }
        public String getName(Code c) { return c.name; }
        public String getValue(Code c) { return c.value; }
        public String getCondition(Code c) { return c.condition; }
        public int getMaxLength(Code c) { return c.max; }
        public String getRegexp(Code c) { return c.format; }
    };

    /**
     * Most codes get a five-character limit and the numeric format; the format tests build Code
     * directly to vary these.
     */
    private static Code code(Long key, String name, String value, String condition)
    {
        return new Code(key, name, value, condition, 5, PayCodes.NUMERIC);
    }

    @Test
    public void notApplicablePayCodes()
    {
        List<Code> provided = Arrays.asList(code(1L, "Invoice", "1", null), code(null, "Unknown", "2", null), code(3L, "Order", "3", null));
        // Without a supported list, a code is not applicable only when its key is null; a null
        // list gives an empty result, not null.
        assertEquals(Arrays.asList("Unknown"), PayCodes.findNotApplicablePayCodes(PICKER, provided));
        assertTrue(PayCodes.findNotApplicablePayCodes(PICKER, (List<Code>) null).isEmpty());

        List<Code> supported = Arrays.asList(code(1L, "Invoice", null, null), code(2L, "Account", null, null));
        // Against a supported list, codes whose key is absent from it are reported in provided
        // order: Unknown with no key and Order with key 3, while Invoice's key 1 is supported.
        assertEquals(Arrays.asList("Unknown", "Order"), PayCodes.findNotApplicablePayCodes(PICKER, supported, PICKER, provided));
        assertTrue(PayCodes.findNotApplicablePayCodes(PICKER, null, PICKER, Collections.<Code>emptyList()).isEmpty());
    }

    @Test
    public void duplicatedAndMissedMandatoryPayCodes()
    {
        // Duplicates are found by key, not name: keys 1, 2, 1 repeat although every name differs.
        assertTrue(PayCodes.hasDuplicatedPayCodes(PICKER, Arrays.asList(code(1L, "A", "1", null), code(2L, "B", "2", null), code(1L, "C", "3", null))));
        assertFalse(PayCodes.hasDuplicatedPayCodes(PICKER, Arrays.asList(code(1L, "A", "1", null), code(2L, "B", "2", null))));

        List<Code> codes = Arrays.asList(code(1L, "Needed", null, PayCodes.MANDATORY), code(2L, "Empty", "", PayCodes.MANDATORY),
                code(3L, "Optional", null, PayCodes.OPTIONAL));
        // Only Needed is reported: Empty has a value set and Optional is not mandatory.
        assertEquals(Arrays.asList("Needed"), PayCodes.findMissedMandatoryPayCodeNames(PICKER, codes));
    }

    @Test
    public void formatChecksLengthAndCategory()
    {
        assertTrue(PayCodes.hasCorrectFormat(PICKER, new Code(1L, "N", "12345", null, 5, PayCodes.NUMERIC)));
        // Six digits exceed the maximum length of five, and a letter breaks the numeric format.
        assertFalse(PayCodes.hasCorrectFormat(PICKER, new Code(1L, "N", "123456", null, 5, PayCodes.NUMERIC)));
        assertFalse(PayCodes.hasCorrectFormat(PICKER, new Code(1L, "N", "12a", null, 5, PayCodes.NUMERIC)));
        // A digit fails the alpha format and a hyphen the alphanumeric one; the FREE format
        // accepts a hyphen but not a null value.
        assertFalse(PayCodes.hasCorrectFormat(PICKER, new Code(1L, "A", "ab1", null, 5, PayCodes.ALPHA)));
        assertFalse(PayCodes.hasCorrectFormat(PICKER, new Code(1L, "AN", "ab-1", null, 5, PayCodes.ALPHANUMERIC)));
        assertTrue(PayCodes.hasCorrectFormat(PICKER, new Code(1L, "F", "a-1", null, 5, "FREE")));
        assertFalse(PayCodes.hasCorrectFormat(PICKER, new Code(1L, "F", null, null, 5, "FREE")));
    }
}
