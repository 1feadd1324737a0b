package za.co.sb.payments.common.utils.bopSynthesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static za.co.synthesis.rule.core.BankAccountType.CFC;
import static za.co.synthesis.rule.core.BankAccountType.Local;
import static za.co.synthesis.rule.core.CounterpartyStatus.OffshoreBank;
import static za.co.synthesis.rule.core.CounterpartyStatus.OnshoreBank;
import static za.co.synthesis.rule.core.ResidenceStatus.NonResident;
import static za.co.synthesis.rule.core.ResidenceStatus.Resident;

import java.util.Map;

import org.junit.Test;

import za.co.synthesis.rule.core.BankAccountType;
import za.co.synthesis.rule.core.CounterpartyStatus;
import za.co.synthesis.rule.core.ResidenceStatus;

/**
 * Reportability through SynthesisEngineIntegrator, with the rules engine stand-in's rule (one side
 * resident and the other not is reportable on the resident's side; see the stand-in's Evaluator).
 */
public class SynthesisEngineIntegratorTest {

	/**
	 * A null side means that side is unknown. The counterparty status and currency then describe
	 * it.
	 */
	private static Map<String, Object> evaluate(String paymentType, ResidenceStatus dr, BankAccountType drAcc, ResidenceStatus cr,
			BankAccountType crAcc, CounterpartyStatus counterparty, String currency) {
		BOPEvaluation evaluation = new BOPEvaluation();
		evaluation.setPaymentType(paymentType);
		evaluation.setDrResStatus(dr);
		evaluation.setDrAccType(drAcc);
		evaluation.setCrResStatus(cr);
		evaluation.setCrAccType(crAcc);
		evaluation.setCounterpartyStatus(counterparty);
		evaluation.setDestinationCurrency(currency);
		return new SynthesisEngineIntegrator().evaluateBOPRequirement(evaluation);
	}

	/** isReportable, ReportingQualifier, Flow and DualReportable in one line. */
	private static String flags(Map<String, Object> map) {
		// Missing keys print as "null", so expected strings show which flags were never set.
		return map.get("isReportable") + " " + map.get("ReportingQualifier") + " " + map.get("Flow") + " " + map.get("DualReportable");
	}

	@Test
	public void reportabilityForEachPaymentTypeWithBothSidesOrOneSideKnown() {
		// Every row has one resident and one non-resident side, so exactly one side reports and
		// DualReportable is "No".
		Object[][] cases = {
				// type, debit side, credit side, counterparty of the unknown side, currency, expected
				{ "OTT", Resident, Local, NonResident, CFC, null, null, "Reportable BOPCUS OUT No" },
				{ "OTT", Resident, Local, null, null, OffshoreBank, "USD", "Reportable BOPCUS OUT No" },
				{ "OTT", null, null, NonResident, CFC, OnshoreBank, "ZAR", "Reportable BOPCUS OUT No" },
				{ "ITT", NonResident, CFC, Resident, Local, null, null, "Reportable BOPCUS IN No" },
				{ "ITT", NonResident, CFC, null, null, OnshoreBank, "ZAR", "Reportable BOPCUS IN No" },
				{ "ITT", null, null, Resident, Local, OffshoreBank, "GBP", "Reportable BOPCUS IN No" },
				{ "IAT", NonResident, Local, Resident, Local, null, null, "Reportable BOPCUS IN No" },
				{ "IAT", Resident, CFC, null, null, OffshoreBank, "ZAR", "Reportable BOPCUS OUT No" },
				{ "IAT", null, null, NonResident, CFC, OnshoreBank, "ZAR", "Reportable BOPCUS OUT No" }, };
		for (Object[] c : cases) {
			Map<String, Object> map = evaluate((String) c[0], (ResidenceStatus) c[1], (BankAccountType) c[2], (ResidenceStatus) c[3],
					(BankAccountType) c[4], (CounterpartyStatus) c[5], (String) c[6]);
			// The message names the payment type and both statuses, so a failing row can be found.
			assertEquals(c[0] + " " + c[1] + " " + c[3], c[7], flags(map));
			assertTrue(map.containsKey("decision"));
		}
	}

	@Test
	public void paymentReportableOnBothSidesKeepsItsOwnSideAndIsDualReportable() {
		// Resident rand account to resident foreign currency account: decisions Cr (Inflow), then Dr (Outflow).
		assertEquals("Reportable BOPCUS OUT Yes", flags(evaluate("OTT", Resident, Local, Resident, CFC, null, null)));
		assertEquals("Reportable BOPCUS IN Yes", flags(evaluate("ITT", Resident, Local, Resident, CFC, null, null)));
		// IAT keeps the first decision unless a later one on the other side is on the debit side.
		assertEquals("Reportable BOPCUS OUT Yes", flags(evaluate("iat", Resident, Local, Resident, CFC, null, null)));
		// The dual flag must not carry over to the next payment.
		assertEquals("Reportable BOPCUS OUT No", flags(evaluate("OTT", Resident, Local, NonResident, Local, null, null)));
		// Nor may a dual reportable payment evaluated meanwhile (here while this one is read) reach it.
		BOPEvaluation single = new BOPEvaluation() {
			// A dual-reportable evaluation runs while this payment's type is read. This one must
			// still come out single.
			@Override
			public String getPaymentType() {
				evaluate("OTT", Resident, Local, Resident, CFC, null, null);
				return "OTT";
			}
		};
		single.setDrResStatus(Resident);
		single.setDrAccType(Local);
		single.setCrResStatus(NonResident);
		single.setCrAccType(Local);
		assertEquals("Reportable BOPCUS OUT No", flags(new SynthesisEngineIntegrator().evaluateBOPRequirement(single)));
	}

	@Test
	public void decisionsThatAreNotPlainlyReportable() {
		// Both sides non-resident: ZZ1 on the debit side, qualified as non reportable and without flow.
		Map<String, Object> zz1 = evaluate("OTT", NonResident, CFC, NonResident, CFC, null, null);
		// The reportable value itself carries the ZZ1 prefix.
		assertEquals("ZZ1Reportable NON REPORTABLE null No", flags(zz1));
		assertTrue(zz1.containsKey("decision"));
		// Not reportable: the decision has no side, so OTT and ITT find none, while IAT keeps it.
		assertEquals("not Reportable null null null", flags(evaluate("OTT", Resident, Local, Resident, Local, null, null)));
		Map<String, Object> iat = evaluate("IAT", Resident, Local, Resident, Local, null, null);
		// For IAT a non-reportable decision is kept, so DualReportable is "No" rather than null.
		assertEquals("NotReportable null null No", flags(iat));
		assertTrue(iat.containsKey("decision"));
		// An OTT reported only on the credit side has no debit decision; an unknown payment type none at all.
		assertEquals("not Reportable null null null", flags(evaluate("OTT", NonResident, CFC, Resident, Local, null, null)));
		Map<String, Object> other = evaluate("RTGS", Resident, Local, NonResident, CFC, null, null);
		assertEquals("not Reportable null null null", flags(other));
		// An unknown payment type leaves no decision in the result at all.
		assertFalse(other.containsKey("decision"));
		// Neither side known: nothing to evaluate.
		assertEquals("not Reportable null null null", flags(evaluate("OTT", null, null, null, null, null, null)));
	}
}
