/*
 * Checks that creating a system audit record goes out through whatever flow controller the shared
 * FlowFactory holds. The test installs a lambda that records the flow name and the query it
 * receives, then inspects both.
 */
package za.co.sb.payments.common.utils.bopSynthesis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.payments.to.bopthirdparty.BOPSystemAuditQueryTO;

public class BOPSystemAuditUtilTest {

	@After
	public void tearDown() {
		// FlowFactory is a shared singleton, so the recording controller is removed after each
		// test and cannot answer calls in other test classes.
		FlowFactory.getInstance().setFlowController(null);
	}

	@Test
	public void auditRecordIsSentThroughTheFlowController() {
		List<Object> sent = new ArrayList<Object>();
		FlowFactory.getInstance().setFlowController((flowName, query) -> {
			sent.add(flowName);
			sent.add(query);
			return null;
		});

		BOPSystemAuditUtil.createSystemAuditRecord(new String[] { "TX-1", "0701234567" }, BOPSystemAuditUtil.BOPFORMLAUNCHEDSUCCESSFULLY);

		assertEquals(2, sent.size());
		assertEquals("SynthesisSystemAudit", sent.get(0));
		BOPSystemAuditQueryTO query = (BOPSystemAuditQueryTO) sent.get(1);
		assertEquals(5557L, query.getMessageCategory());
		// The parameters reach the query unchanged and in their original order.
		assertArrayEquals(new String[] { "TX-1", "0701234567" }, query.getAuditParams());
	}
}
