/*
 * Checks the status rules of PaymentStatus and PaymentsInterchangeStatus: code lookup and its
 * fallback, which statuses are final, intermediate or in flight, and the one-step move forward.
 * Each test only calls static methods with fixed inputs, so the tests share no state and can run
 * in any order.
 */
package za.co.sb.cashmanutils.common_utils.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import za.co.sb.payments.common.utils.PaymentsInterchangeStatus;

public class PaymentStatusTest
{
    @Test
    public void fromCodeResolvesCodesAndFallsBackToUnknown()
    {
        assertEquals(PaymentStatus.AUTHORISED, PaymentStatus.fromCode("AU"));
        // FINAL_AUDIT_FAIL shares "IF" with PROCESSING_FAILED, which is declared first.
        assertEquals(PaymentStatus.PROCESSING_FAILED, PaymentStatus.fromCode("IF"));
        // Lookup matches the code exactly, so the lower-case form of a known code resolves to
        // UNKNOWN instead of null or an exception.
        assertEquals(PaymentStatus.UNKNOWN, PaymentStatus.fromCode("au"));
    }

    @Test
    public void finalIntermediateAndForwardRules()
    {
        assertTrue(PaymentStatus.isFinal(PaymentStatus.TECHNICAL_ERROR));
        assertFalse(PaymentStatus.isFinal(PaymentStatus.PROCESSED));
        assertTrue(PaymentStatus.isIntermediate(PaymentStatus.CUSTOMER_PRE_REPAIR));
        assertEquals(PaymentStatus.AWAITING_CUSTOMER_REPAIR, PaymentStatus.moveForward(PaymentStatus.CUSTOMER_PRE_REPAIR));
        // A status with no forward step gives null, not the same status, so callers of moveForward
        // must check the result.
        assertNull(PaymentStatus.moveForward(PaymentStatus.AUTHORISED));
    }

    @Test
    public void startingAndInFlightStatuses()
    {
        assertTrue(PaymentStatus.isValidStartingInstructionStatus(PaymentStatus.RERELEASED));
        assertFalse(PaymentStatus.isValidStartingInstructionStatus(PaymentStatus.PROCESSED));
        // The in-flight check takes raw code strings; PW counts, PR does not, and an unrecognised
        // code gives false rather than an error.
        assertTrue(PaymentStatus.isInFlightTransactionStatus("PW"));
        assertFalse(PaymentStatus.isInFlightTransactionStatus("PR"));
        assertFalse(PaymentStatus.isInFlightTransactionStatus("nonsense"));
        // The list holds PR, which the transaction check rejects, and AU; the instruction check
        // still answers true, while an empty list gives false.
        assertTrue(PaymentStatus.containsInFlightInstructionStatuses(Arrays.asList("PR", "AU")));
        assertFalse(PaymentStatus.containsInFlightInstructionStatuses(Collections.<String>emptyList()));
    }

    @Test
    public void interchangeFinalCodesAreCaseSensitive()
    {
        assertTrue(PaymentsInterchangeStatus.isFinal("K"));
        // Interchange codes match case-sensitively, and a null code gives false instead of
        // throwing.
        assertFalse(PaymentsInterchangeStatus.isFinal("k"));
        assertFalse(PaymentsInterchangeStatus.isFinal(null));
    }
}
