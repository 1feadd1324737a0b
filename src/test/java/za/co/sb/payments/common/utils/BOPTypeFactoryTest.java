/*
 * Checks which BOP details class the resident and non-resident factories build for a party type;
 * the two factories accept different spellings of the type.
 */
package za.co.sb.payments.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import za.co.sb.payments.to.bop.synthesis.EntityBOPDEtailsTO;
import za.co.sb.payments.to.bop.synthesis.IndividualBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.NonResidentEntityBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.NonResidentIndividualBOPDetailsTO;

public class BOPTypeFactoryTest {

	@Test
	public void residentPartyDetailsForEntityType() {
		assertEquals(IndividualBOPDetailsTO.class, BOPResidentTypeFactory.getBOPResidentType("I").getClass());
		assertEquals(EntityBOPDEtailsTO.class, BOPResidentTypeFactory.getBOPResidentType("E").getClass());
		assertNull(BOPResidentTypeFactory.getBOPResidentType("Entity"));
		assertNull(BOPResidentTypeFactory.getBOPResidentType("e"));
	}

	@Test
	public void nonResidentPartyDetailsForEntityType() {
		// The non-resident factory also accepts the full words Individual and Entity, and answers
		// null for a null type instead of throwing.
		assertEquals(NonResidentIndividualBOPDetailsTO.class, BOPNonResidentTypeFactory.getBOPNonResidentType("I").getClass());
		assertEquals(NonResidentIndividualBOPDetailsTO.class, BOPNonResidentTypeFactory.getBOPNonResidentType("Individual").getClass());
		assertEquals(NonResidentEntityBOPDetailsTO.class, BOPNonResidentTypeFactory.getBOPNonResidentType("E").getClass());
		assertEquals(NonResidentEntityBOPDetailsTO.class, BOPNonResidentTypeFactory.getBOPNonResidentType("Entity").getClass());
		assertNull(BOPNonResidentTypeFactory.getBOPNonResidentType(null));
	}
}
