/*
 * Exercises SummaryAuditReportUtils in four areas. Account splits a slash-separated string into
 * number and serial, and StatusDescriptionResolver caches the answers of a lookup supplied by a
 * subclass. The print permission is decided from a BIC, and two checks ask whether any or all
 * instructions of a batch are domestic. The batch helper builds an InstructionGroupDetailsTO whose
 * instruction list may hold null entries, so the domestic checks run against missing instructions,
 * mixed case and empty batches.
 */
package za.co.sb.payments.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import za.co.sb.payments.common.to.instruction.InstructionGroupDetailsTO;
import za.co.sb.payments.common.to.instruction.InstructionTO;
import za.co.sb.payments.common.utils.SummaryAuditReportUtils.Account;
import za.co.sb.payments.common.utils.SummaryAuditReportUtils.StatusDescriptionResolver;

public class SummaryAuditReportUtilsTest
{
    /**
     * Adds one instruction per kind; a null kind adds a null list entry rather than an instruction
     * without a kind, so null elements are covered.
     */
    private static InstructionGroupDetailsTO batch(String... kinds)
    {
        List<InstructionTO> instructions = new ArrayList<InstructionTO>();
        for (String kind : kinds)
        {
            InstructionTO instruction = null;
            if (kind != null)
            {
                instruction = new InstructionTO();
                instruction.setDomesticCrossBorder(kind);
            }
            instructions.add(instruction);
        }
        InstructionGroupDetailsTO batch = new InstructionGroupDetailsTO();
        batch.setInstructions(instructions);
        return batch;
    }

    @Test
    public void splitsAccountNumberAndSerial()
    {
        // For "1234/01/99" the first segment is the number and the second the serial; the third
        // segment is not returned.
        Account account = new Account("1234/01/99");
        assertEquals("1234", account.getNumber());
        assertEquals("01", account.getSerial());
        assertTrue(account.hasSerial());

        account = new Account("1234");
        assertEquals("1234", account.getNumber());
        assertFalse(account.hasSerial());

        // With a leading slash, the text after it becomes the number and no serial is reported.
        account = new Account("/123");
        assertEquals("123", account.getNumber());
        assertFalse(account.hasSerial());

        // Null input gives a null number and no serial instead of throwing.
        account = new Account(null);
        assertNull(account.getNumber());
        assertFalse(account.hasSerial());
    }

    /** The caller's lookup runs once per status; a null answer is asked for again. */
    @Test
    public void cachesStatusDescriptions()
    {
        final List<String> lookups = new ArrayList<String>();
        // The anonymous subclass records each call that reaches getDescriptionValue, so the list
        // shows which requests missed the cache.
        StatusDescriptionResolver resolver = new StatusDescriptionResolver()
        {
            @Override
            protected String getDescriptionValue(String status)
            {
                lookups.add(status);
                return "XX".equals(status) ? null : "Text of " + status;
            }
        };

        assertEquals("Text of AP", resolver.getDescription("AP"));
        assertEquals("Text of AP", resolver.getDescription("AP"));
        assertEquals("Text of RC", resolver.getDescription("RC"));
        assertNull(resolver.getDescription("XX"));
        assertNull(resolver.getDescription("XX"));
        assertNull(resolver.getDescription(null));
        // AP is looked up once despite two requests, XX twice because a null answer is not kept,
        // and a null status never reaches the lookup.
        assertEquals(Arrays.asList("AP", "RC", "XX", "XX"), lookups);
    }

    @Test
    public void allowsPrintForNamibianBicsOnly()
    {
        // "SBNANANX" allows printing, "SBZAZAJJ" does not, and null gives false.
        assertTrue(SummaryAuditReportUtils.isPrintAllowed("SBNANANX"));
        assertFalse(SummaryAuditReportUtils.isPrintAllowed("SBZAZAJJ"));
        assertFalse(SummaryAuditReportUtils.isPrintAllowed(null));
    }

    @Test
    public void checksDomesticInstructions()
    {
        // One domestic entry among a cross-border instruction and a null entry is enough, and the
        // upper-case "DOMESTIC" still matches.
        assertTrue(SummaryAuditReportUtils.isAnyDomesticInstruction(batch("CrossBorder", null, "DOMESTIC")));
        assertFalse(SummaryAuditReportUtils.isAnyDomesticInstruction(batch("CrossBorder", null)));
        // A batch whose instruction list was never set, and a null batch, both give false rather
        // than throwing.
        assertFalse(SummaryAuditReportUtils.isAnyDomesticInstruction(new InstructionGroupDetailsTO()));
        assertFalse(SummaryAuditReportUtils.isAnyDomesticInstruction(null));

        // "Domestic" and "domestic" both count, so the comparison ignores case.
        assertTrue(SummaryAuditReportUtils.isAllDomesticInstructions(batch("Domestic", "domestic")));
        assertFalse(SummaryAuditReportUtils.isAllDomesticInstructions(batch("Domestic", "CrossBorder")));
        // A null entry makes the all-domestic check false, and an empty batch is false rather than
        // true by default.
        assertFalse(SummaryAuditReportUtils.isAllDomesticInstructions(batch("Domestic", null)));
        assertFalse(SummaryAuditReportUtils.isAllDomesticInstructions(batch()));
        assertFalse(SummaryAuditReportUtils.isAllDomesticInstructions(null));
    }
}
