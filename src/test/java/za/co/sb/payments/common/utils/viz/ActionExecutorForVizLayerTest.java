/*
 * Checks ActionExecutorForVizLayer through a small subclass that records its steps. execute is
 * expected to copy the remote audit into the local audit type and run businessCall on that copy
 * with the audit record. It then turns the returned local object back into the remote type and
 * only afterwards calls log. One test traces a successful rename; the other expects an
 * IssueException from businessCall to pass out of execute with log never called.
 */
package za.co.sb.payments.common.utils.viz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import za.co.sb.core.common.to.IssueException;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.payments.collectionservice.cva.to.InstructionAuditTO;

public class ActionExecutorForVizLayerTest
{
    /**
     * The local audit type shares its simple name with the imported remote type, so it is written
     * fully qualified.
     */
    private static final Class<za.co.sb.payments.common.to.instruction.InstructionAuditTO> LOCAL =
            za.co.sb.payments.common.to.instruction.InstructionAuditTO.class;

    /** Renames the audit's user in the local type, or raises an issue for user "bad". */
    private static class RenameAction
            extends ActionExecutorForVizLayer<InstructionAuditTO, za.co.sb.payments.common.to.instruction.InstructionAuditTO, String>
    {
        /**
         * Records the order of businessCall and log, so a test can compare the whole sequence as
         * one string.
         */
        final List<String> steps = new ArrayList<String>();

        RenameAction()
        {
            super(InstructionAuditTO.class, LOCAL);
        }

        @Override
        protected ResultTO businessCall(za.co.sb.payments.common.to.instruction.InstructionAuditTO localVo, String auditRecord)
                throws IssueException
        {
            // Records the user, the first event parameter and the audit record as the local copy
            // received them, e.g. "call ann p1 audit-1".
            steps.add("call " + localVo.getCustomerUserName() + " " + localVo.getAuditEventParameters()[0] + " " + auditRecord);
            if ("bad".equals(localVo.getCustomerUserName()))
            {
                throw new IssueException();
            }
            // Upper-casing the local copy lets the test see the change flow back into the result.
            localVo.setCustomerUserName(localVo.getCustomerUserName().toUpperCase());
            localVo.setCapturerId("c1");
            ResultTO result = new ResultTO();
            result.setTransferObject(localVo);
            return result;
        }

        @Override
        protected void log()
        {
            steps.add("log");
        }
    }

    private static InstructionAuditTO remote(String user)
    {
        InstructionAuditTO remote = new InstructionAuditTO();
        remote.setCustomerUserName(user);
        remote.setAuditEventParameters(new String[] { "p1" });
        // The test checks timestamp 7 and parameter "p1" on the mapped-back object, showing that
        // fields the call leaves alone survive both copies.
        remote.setAuditEventTimeStamp(7L);
        return remote;
    }

    @Test
    public void mapsRunsTheCallMapsBackThenLogs() throws IssueException
    {
        RenameAction action = new RenameAction();
        InstructionAuditTO remote = remote("ann");

        ResultTO result = action.execute(remote, "audit-1");

        assertTrue(result.getTransferObject() instanceof InstructionAuditTO);
        InstructionAuditTO back = (InstructionAuditTO) result.getTransferObject();
        assertEquals("ANN", back.getCustomerUserName());
        assertEquals(Long.valueOf(7), back.getAuditEventTimeStamp());
        assertArrayEquals(new String[] { "p1" }, back.getAuditEventParameters());
        // The remote input must still read "ann": the rename happens on the copy, not on the
        // caller's object.
        assertEquals("ann", remote.getCustomerUserName());
        assertEquals("[call ann p1 audit-1, log]", action.steps.toString());
    }

    @Test
    public void anIssueSkipsTheLog()
    {
        RenameAction action = new RenameAction();
        try
        {
            action.execute(remote("bad"), "audit-2");
            fail("IssueException expected");
        }
        catch (IssueException expected)
        {
            // Only the call step is recorded, so log was skipped.
            assertEquals("[call bad p1 audit-2]", action.steps.toString());
        }
    }
}
