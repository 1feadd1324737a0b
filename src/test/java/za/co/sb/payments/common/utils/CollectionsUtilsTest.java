/*
 * Checks the static helpers of CollectionsUtils: finding the ordering credit of an instruction and
 * its country from a BIC, testing a BIC's country, validating South African ID numbers,
 * recognising final instruction statuses, and small collection checks. Two helpers build the
 * inputs, setting only bank codes and the credit list.
 */
package za.co.sb.payments.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import za.co.sb.payments.common.to.instruction.InstructionCRUDTO;
import za.co.sb.payments.common.to.instruction.InstructionDetailsTO;
import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;

public class CollectionsUtilsTest
{
    private static TransactionCRUDTO credit(String internationalBankCode, String bankCode)
    {
        TransactionCRUDTO txn = new TransactionCRUDTO();
        txn.setInternationalBankCode(internationalBankCode);
        txn.setBankCode(bankCode);
        return txn;
    }

    /**
     * Varargs let a call build an instruction with zero, one or several credits; with no arguments
     * the credit list is empty rather than unset.
     */
    private static InstructionCRUDTO instruction(TransactionCRUDTO... credits)
    {
        InstructionCRUDTO instruction = new InstructionCRUDTO();
        instruction.setCreditTransactions(Arrays.asList(credits));
        return instruction;
    }

    /** The single credit transaction orders the instruction; its BIC gives the country. */
    @Test
    public void findsTheOrderingTransactionAndItsCountry()
    {
        TransactionCRUDTO credit = credit("SBICMZMX", "SBZAZAJJ");
        InstructionCRUDTO instruction = instruction(credit);

        assertSame(credit, CollectionsUtils.getOrderingTransaction(instruction));
        // For InstructionCRUDTO the country comes from the international bank code: SBICMZMX holds
        // MZ in its fifth and sixth characters.
        assertEquals("MZ", CollectionsUtils.getOrderingCountryCode(instruction));

        InstructionDetailsTO details = new InstructionDetailsTO();
        details.setCreditTransactions(Collections.singletonList(credit));
        assertSame(credit, CollectionsUtils.getOrderingTransaction(details));
        // The same credit inside InstructionDetailsTO gives ZA, so this overload reads the country
        // from the bank code SBZAZAJJ instead.
        assertEquals("ZA", CollectionsUtils.getOrderingCountryCode(details));
    }

    @Test
    public void orderingCountryFallsBackOrIsAbsent()
    {
        // A null international bank code falls back to the bank code, giving ZA, but an empty one
        // does not fall back and yields null.
        assertEquals("ZA", CollectionsUtils.getOrderingCountryCode(instruction(credit(null, "SBZAZAJJ"))));
        assertNull(CollectionsUtils.getOrderingCountryCode(instruction(credit("", "SBZAZAJJ"))));
        // With two credits there is no single ordering transaction, so the country is null; the
        // same holds for no credits, a fresh instruction and a null instruction of either type.
        assertNull(CollectionsUtils.getOrderingCountryCode(instruction(credit("A", "B"), credit("C", "D"))));
        assertNull(CollectionsUtils.getOrderingCountryCode(instruction()));
        assertNull(CollectionsUtils.getOrderingCountryCode(new InstructionCRUDTO()));
        assertNull(CollectionsUtils.getOrderingCountryCode((InstructionCRUDTO) null));
        assertNull(CollectionsUtils.getOrderingCountryCode((InstructionDetailsTO) null));
    }

    @Test
    public void checksTheCountryOfABic()
    {
        assertTrue(CollectionsUtils.isBICCountryCode("SBNANANX", "NA"));
        assertFalse(CollectionsUtils.isBICCountryCode("SBNANANX", "ZA"));
        // A BIC shorter than six characters has no country part, so the check is false even though
        // NA appears in it; two nulls count as a match.
        assertFalse(CollectionsUtils.isBICCountryCode("SBNA", "NA"));
        assertTrue(CollectionsUtils.isBICCountryCode(null, null));
        // The country sits at fixed positions, so the eleven-character form with a branch suffix
        // gives the same ZA.
        assertEquals("ZA", CollectionsUtils.getCountyCodeFromBIC("SBZAZAJJXXX"));
    }

    /** Date of birth, thirteen digits and the Luhn check digit must all hold. */
    @Test
    public void checksSouthAfricanIdNumbers()
    {
        // The first six digits must form a real date: 000229 passes as 29 February while 010229
        // fails, and 801301 fails on month 13; all three pass the check digit.
        assertTrue(CollectionsUtils.isValidSouthAfricanID("8001015009087"));
        assertTrue(CollectionsUtils.isValidSouthAfricanID("0002295009084"));
        // 8001015009087 passes the Luhn check with a weighted digit sum of 40, a multiple of ten;
        // changing only the last digit to 8 makes the sum 41 and fails.
        assertFalse(CollectionsUtils.isValidSouthAfricanID("8001015009088"));
        assertFalse(CollectionsUtils.isValidSouthAfricanID("0102295009082"));
        assertFalse(CollectionsUtils.isValidSouthAfricanID("8013015009082"));
        // Spaces inside an otherwise valid number, an empty string and null all fail rather than
        // throw.
        assertFalse(CollectionsUtils.isValidSouthAfricanID("800101 5009 087"));
        assertFalse(CollectionsUtils.isValidSouthAfricanID(""));
        assertFalse(CollectionsUtils.isValidSouthAfricanID(null));
    }

    @Test
    public void knowsFinalInstructionStatuses()
    {
        assertTrue(CollectionsUtils.isInstructionStatusFinal("IS"));
        assertTrue(CollectionsUtils.isInstructionStatusFinal("PPT"));
        // Status codes match case-sensitively, and an unknown, empty or null code is not final.
        assertFalse(CollectionsUtils.isInstructionStatusFinal("is"));
        assertFalse(CollectionsUtils.isInstructionStatusFinal("PNO"));
        assertFalse(CollectionsUtils.isInstructionStatusFinal(""));
        assertFalse(CollectionsUtils.isInstructionStatusFinal(null));
    }

    @Test
    public void comparesAndCountsCollections()
    {
        // A null collection counts as all equal, and elements compare null-safely: two nulls are
        // equal, a null and a value are not.
        assertTrue(CollectionsUtils.allEqual(null));
        assertTrue(CollectionsUtils.allEqual(Collections.singletonList("a")));
        assertTrue(CollectionsUtils.allEqual(Arrays.asList("a", "a", "a")));
        assertTrue(CollectionsUtils.allEqual(Arrays.asList(null, null)));
        assertFalse(CollectionsUtils.allEqual(Arrays.asList("a", "a", "b")));
        assertFalse(CollectionsUtils.allEqual(Arrays.asList(null, "a")));

        // Null counts as empty, like a list with no elements.
        assertTrue(CollectionsUtils.isEmpty(null));
        assertTrue(CollectionsUtils.isEmpty(new ArrayList<String>()));
        assertFalse(CollectionsUtils.isEmpty(Collections.singleton(1)));
    }
}
