/*
 * Exercises the static helpers of PaymentConstants by calling them directly, with no setup. The
 * helpers cover text constants loaded with the class, instruction codes, quotation and
 * rate-request-type lookups, statement-reference maps and lengths, Swing sizing, grid-bag
 * constraints, submission-mechanism text and the DebiCheck service-level check. Because the calls
 * are static, tests share whatever state the class holds. The statement-reference test therefore
 * checks that building the credit list leaves a debit map the caller already holds unchanged.
 */
package za.co.sb.payments.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;

import org.junit.Test;

public class PaymentConstantsTest
{
    @Test
    public void textsLoadWithTheClass()
    {
        assertEquals("Debit reference", PaymentConstants.DEBIT_REFERENCE_SA);
        assertEquals("Credit reference", PaymentConstants.CREDIT_REFERENCE_SA);
        assertEquals("Instruction id", PaymentConstants.INSTRUCTION_ID_DESC);
    }

    @Test
    public void instructionCodesAndOptions()
    {
        // The first instruction code is an empty string, so a choice list built from these codes
        // starts with a blank entry ahead of codes such as URGP.
        assertEquals("", PaymentConstants.getInstructionCodes().get(0));
        assertTrue(PaymentConstants.getInstructionCodes().contains("URGP"));
    }

    @Test
    public void quotationAndRateRequestTypes()
    {
        // The first argument picks the order: "multiplier" gives base/quote as USD/ZAR, and
        // "Divisor" swaps it to ZAR/USD.
        assertEquals("USD/ZAR", PaymentConstants.setQuotation("multiplier", "USD", "ZAR"));
        assertEquals("ZAR/USD", PaymentConstants.setQuotation("Divisor", "USD", "ZAR"));
        // "RTR" resolves to the request-for-quote type, an unknown code yields null, and the
        // short-form lookup maps that type back to "RFQ".
        assertEquals(PaymentConstants.REQUEST_FOR_QUOTE, PaymentConstants.getRateRequestType("RTR"));
        assertNull(PaymentConstants.getRateRequestType("XXX"));
        assertEquals("RFQ", PaymentConstants.getRateRequestTypeShortForm(PaymentConstants.REQUEST_FOR_QUOTE));
    }

    @Test
    public void statementReferences()
    {
        assertEquals(PaymentConstants.INSTRUCTION_ID_CODE, PaymentConstants.getStatementReferenceList().get("Instruction id"));
        assertEquals("CONTRA", PaymentConstants.getCreditStatementReferenceList().get(PaymentConstants.CONTRA_STATEMENT_REFERENCE));
        // The code lookup rebuilds the debit list, so a credit-only label is not found.
        assertEquals("<BatchId>", PaymentConstants.getStatementReferenceCode(PaymentConstants.BATCH_ID));
        assertNull(PaymentConstants.getStatementReferenceCode("Batch id"));
        // The length is looked up by the code with its angle brackets, not by the label.
        assertEquals(15, PaymentConstants.getStatmentReferenceLength("<DebtorName>"));
        // A debit map kept by a caller is not changed by a later credit list.
        java.util.Map debit = PaymentConstants.getStatementReferenceList();
        PaymentConstants.getCreditStatementReferenceList();
        assertEquals(PaymentConstants.CONTRA_CODE, debit.get(PaymentConstants.CONTRA_STATEMENT_REFERENCE));
        // Dashes and spaces between codes are dropped, <CONTRA> is written as CONTRA and <Other9>
        // contributes nothing, which leaves the three parts run together.
        assertEquals("<DebtorName><BatchId>CONTRA", PaymentConstants.getStatementReferenceExample("<DebtorName>-<BatchId> <CONTRA> <Other9>"));
    }

    /**
     * A code missing from the length table raises NullPointerException instead of giving a default
     * length, so callers must pass a known code.
     */
    @Test(expected = NullPointerException.class)
    public void anUnknownStatementReferenceCodeHasNoLength()
    {
        PaymentConstants.getStatmentReferenceLength("<Unknown>");
    }

    @Test
    public void componentSizesAndConstraints()
    {
        JLabel label = new JLabel();
        PaymentConstants.setDimension(label, 120);
        // The maximum size takes the given width of 120 and a fixed height of 22.
        assertEquals(new Dimension(120, 22), label.getMaximumSize());
        PaymentConstants.setStandard100Dimension(label);
        // After the standard-100 call, the minimum and preferred sizes are equal.
        assertEquals(label.getPreferredSize(), label.getMinimumSize());

        Insets insets = new Insets(1, 2, 3, 4);
        // The second argument lands in gridy, the anchor is NORTHWEST, and assertSame shows the
        // given Insets object is stored rather than a copy.
        GridBagConstraints constraints = PaymentConstants.createStandardGridBagConstraint(1, 2, 3, 1, 0.5, insets);
        assertEquals(2, constraints.gridy);
        assertEquals(GridBagConstraints.NORTHWEST, constraints.anchor);
        assertSame(insets, constraints.insets);
    }

    @Test
    public void submissionMechanismTextAndDebiCheck()
    {
        // The mixed-case label "Host to Host" comes back as "Host to host", while "Fax" passes
        // through unchanged.
        assertEquals("Host to host", PaymentConstants.getI18NSubmissionMechanism("Host to Host"));
        assertEquals("Fax", PaymentConstants.getI18NSubmissionMechanism("Fax"));
        // The lowercase "rm" counts as a DebiCheck level, and null gives false rather than an
        // exception.
        assertTrue(PaymentConstants.isDebiCheckServiceLevel("rm"));
        assertFalse(PaymentConstants.isDebiCheckServiceLevel(null));
    }
}
