/*
 * Checks that HistoryUtils pulls names, comments, dates and single entries out of a list of
 * instruction audit entries. The audit helper builds each entry from a message key, event, user
 * name, timestamp and parameters. One fixed history feeds both sets of overloads. The batch
 * overloads take the common InstructionAuditTO. The collection overloads take the
 * collection-service type, which DozerMapper copies the entries into. Names are compared as sets
 * with a length check, so order does not matter.
 */
package za.co.sb.payments.common.utils.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import za.co.sb.core.transformer.DozerMapper;
import za.co.sb.payments.common.to.instruction.InstructionAuditTO;

public class HistoryUtilsTest
{
    private static InstructionAuditTO audit(String key, String event, String user, long time, String... params)
    {
        InstructionAuditTO audit = new InstructionAuditTO();
        audit.setMessageKey(key);
        audit.setAuditEvent(event);
        audit.setCustomerUserName(user);
        audit.setAuditEventTimeStamp(time);
        // With no extra arguments the varargs give an empty array, not null.
        audit.setAuditEventParameters(params);
        return audit;
    }

    /**
     * Both are kept as fields so the assertions can check identity with assertSame.
     */
    private final InstructionAuditTO create = audit("1001", "CREATE", "cap", 10);
    /**
     * This is the latest authorisation, at time 300. Its user name is empty, so its name, bob,
     * appears only as a parameter.
     */
    private final InstructionAuditTO lastAuthorisation = audit("6023", "authorisation", "", 300, "bob");

    /** A batch history: authorisations, an audit, repairs, edits, comments, acceptance, submission. */
    private final List<InstructionAuditTO> history = Arrays.asList(create,
            audit("6003", "Authorisation", "alice", 100),
            lastAuthorisation,
            audit("16003", "Authorisation", "carol", 200),
            audit("70002", "Audit", null, 50, "auditor1"),
            audit("5009", "Repair", null, 60, "fixer"),
            audit("5010", "Repair", null, 61, " "),
            audit("X1", "modify", "ed", 70),
            audit("X2", "DELETE", "", 71),
            audit("7101", "Comment", null, 80, "who", "batch note"),
            audit("7102", "Comment", null, 81, "who", "instr note"),
            audit("25009", "Repair", null, 82, "repairer2", "shared note"),
            audit("26034", "Accept", "u", 900),
            audit("6020", "Accept", "u", 800),
            audit("6020", "Accept", "", 5),
            audit("11000", "Submit", "u", 1000),
            audit("11002", "Submit", null, 400));

    private static void assertNames(String[] actual, String... expected)
    {
        // The set comparison ignores order. The length check then fails when a name that the
        // expected list holds once comes back twice.
        assertEquals(new HashSet<String>(Arrays.asList(expected)), new HashSet<String>(Arrays.asList(actual)));
        assertEquals(expected.length, actual.length);
    }

    @Test
    public void readsTheHistoryOfABatch()
    {
        // Bob wrote the latest authorisation, at 300, so he is left out; alice at 100 and carol at
        // 200 remain.
        assertNames(HistoryUtils.getAutorizers(history), "alice", "carol");
        assertNames(HistoryUtils.getAuditors(history), "auditor1");
        // The 5010 repair, whose only parameter is blank, gives no name.
        assertNames(HistoryUtils.getRepairs(history), "fixer", "repairer2");
        assertNames(HistoryUtils.getEditors(history), "ed");
        // The 25009 entry's second parameter appears in both comment lists. 7101 feeds only the
        // batch comments and 7102 only the instruction comments.
        assertNames(HistoryUtils.getBatchComments(history), "batch note", "shared note");
        assertNames(HistoryUtils.getInstructionComments(history), "instr note", "shared note");
        assertSame(lastAuthorisation, HistoryUtils.getLastAuthorisedUserAuditTO(history));
        assertSame(create, HistoryUtils.getInstructionCreateAuditTO(history));
        // 800 is picked from the three Accept entries. It is not the 26034 one at 900, nor the
        // 6020 one at 5 with an empty user name.
        assertEquals(new Date(800), HistoryUtils.getAcceptedDate(history));
        assertEquals(new Date(1000), HistoryUtils.getSubmittedDate(history));
        // Of the two Submit entries, the 11002 one with a null user name gives 400.
        // getSubmittedDate gave the 11000 one, at 1000.
        assertEquals(new Date(400), HistoryUtils.getSubmittedDateWithoutCustomerUserName(history));
    }

    @Test
    public void readsTheHistoryOfACollection()
    {
        // Copies each entry into the collection-service type so the same history can run through
        // the other overloads.
        List<za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO> cva = DozerMapper.mapList(history,
                za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO.class);

        assertNames(HistoryUtils.getAuthorizers(cva), "alice", "carol");
        assertNames(HistoryUtils.getAllAuditors(cva), "auditor1");
        assertNames(HistoryUtils.getAllRepairs(cva), "fixer", "repairer2");
        assertNames(HistoryUtils.getAllEditors(cva), "ed");
        // Unlike the batch overloads, the collection comment readers return the first parameter,
        // the commenter, rather than the note text.
        assertNames(HistoryUtils.getAllBatchComments(cva), "who", "repairer2");
        assertNames(HistoryUtils.getAllInstructionComments(cva), "who", "repairer2");
        assertEquals(Long.valueOf(300), HistoryUtils.getLastAuthorisedUserAudit(cva).getAuditEventTimeStamp());
        assertEquals("cap", HistoryUtils.getInstructionCreateAudit(cva).getCustomerUserName());
        assertFalse(HistoryUtils.noRepairs(cva));
        // Index 6 is the 5010 entry whose only parameter is blank. A list holding just that entry
        // counts as having no repairs.
        assertTrue(HistoryUtils.noRepairs(cva.subList(6, 7)));
    }

    /** The latest authorisation wins ties by list order and its author is left out of the authorisers. */
    @Test
    public void leavesOutTheLastAuthoriser()
    {
        // ann and ben both have time 100, so ben's 26003 entry, later in the list, is picked.
        // cat's 6023 Release at 500 is not taken as the last authorisation, and cat stays among
        // the authorisers.
        List<InstructionAuditTO> list = Arrays.asList(audit("6003", "Authorisation", "ann", 100),
                audit("26003", "Authorisation", null, 100, "ben"), audit("6023", "Release", "cat", 500));
        assertSame(list.get(1), HistoryUtils.getLastAuthorisedUserAuditTO(list));
        assertNames(HistoryUtils.getAutorizers(list), "ann", "cat");
        // With ann as the only, and therefore last, authoriser, no authorisers remain.
        assertNames(HistoryUtils.getAutorizers(list.subList(0, 1)));
        // An authorise entry without a user name or parameters names no one.
        assertNames(HistoryUtils.getAutorizers(Arrays.asList(audit("6003", "Release", "", 100), list.get(2))), "cat");

        List<za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO> cva = DozerMapper.mapList(list,
                za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO.class);
        assertNames(HistoryUtils.getAuthorizers(cva), "ann", "cat");
    }

    @Test
    public void findsNothingInAnEmptyHistory()
    {
        // A single Modify entry with an empty user name and no parameters matches none of the
        // lookups.
        List<InstructionAuditTO> none = Arrays.asList(audit("6003", "Modify", "", 1));
        assertNull(HistoryUtils.getLastAuthorisedUserAuditTO(none));
        assertNull(HistoryUtils.getInstructionCreateAuditTO(none));
        // A null history gives null rather than an exception.
        assertNull(HistoryUtils.getInstructionCreateAuditTO(null));
        assertNull(HistoryUtils.getAcceptedDate(none));
        assertNull(HistoryUtils.getSubmittedDateWithoutCustomerUserName(none));
        // The collection editor reader returns an empty array, not null, when no one edited.
        assertArrayEquals(new String[0], HistoryUtils.getAllEditors(DozerMapper.mapList(none,
                za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO.class)));
    }
}
