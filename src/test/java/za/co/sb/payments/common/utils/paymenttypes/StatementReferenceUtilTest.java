/*
 * Covers StatementReferenceUtil's static rules for statement references. It splits a rule into its
 * codes, gives code lengths, and works out which reference types and codes a payment type may
 * still use. It checks the debit-to-credit defaulting, short name and authorisation flags, copying
 * and replacing entries, and StatementReferenceKey equality. References are identified by type and
 * posting option, so most cases build them with the ref helper and vary only those fields.
 */
package za.co.sb.payments.common.utils.paymenttypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import za.co.sb.payments.to.customerpaymenttypes.PaymentTypeCRUDTO;
import za.co.sb.payments.to.customerpaymenttypes.StatementReferenceTypeTO;

public class StatementReferenceUtilTest {

	private static StatementReferenceTypeTO ref(String type, String options, String reference) {
		StatementReferenceTypeTO ref = new StatementReferenceTypeTO();
		ref.setStatementReferenceType(type);
		ref.setPostingOptions(options);
		ref.setStatementReference(reference);
		return ref;
	}

	@Test
	public void deconstructsARuleIntoItsCodes() {
		// Codes keep their order and duplicates; <X> and <1a> are not taken as codes, while
		// <Unknown_Code> is, though no mapping knows it.
		assertEquals(Arrays.asList("<BatchId>", "<BatchId>", "<LastAuthorisationDate>", "<Unknown_Code>"),
				StatementReferenceUtil.deconstructRule("PAY <BatchId>-<BatchId> <X> <1a> <LastAuthorisationDate><Unknown_Code>"));
		assertTrue(StatementReferenceUtil.deconstructRule(null).isEmpty());

		Map<String, String> expected = new LinkedHashMap<String, String>();
		expected.put("<LastAuthorisersUserAccountName>", "PAY_INIlastAuthorisersUserIdDesc");
		expected.put("<BatchId>", "PAY_INIbatchIdDesc");
		expected.put("<Other>", null);
		// Each distinct code appears once in first-seen order; the key lists are compared too,
		// since map equality ignores order. A code with no description maps to null.
		Map<String, String> mapping = StatementReferenceUtil.getRuleMapping("<LastAuthorisersUserAccountName><BatchId><Other><BatchId>");
		assertEquals(expected, mapping);
		assertEquals(new ArrayList<String>(expected.keySet()), new ArrayList<String>(mapping.keySet()));
	}

	@Test
	public void givesTheLengthOfEachCode() {
		// The default-to-credit code adds no characters of its own.
		assertEquals(34, StatementReferenceUtil.getPayTypeStatmentReferenceLength("<ShortNameAndBeneficiaryStatementReference>"));
		assertEquals(15, StatementReferenceUtil.getPayTypeStatmentReferenceLength("<BeneficiaryName>"));
		assertEquals(0, StatementReferenceUtil.getPayTypeStatmentReferenceLength("<DefaultToCreditReference>"));
		assertEquals(3, StatementReferenceUtil.MAX_STATEMENT_REFS);
	}

	@Test
	public void offersOnlyTheTypesAPaymentTypeHasNotUsedYet() {
		PaymentTypeCRUDTO paymentType = new PaymentTypeCRUDTO();
		// A fresh payment type offers Itemized and Consolidated for debit, in that order whatever
		// the set's order, and only Consolidated for credit; comparing the strings also fixes
		// debit before credit.
		Map<String, List<String>> allowed = StatementReferenceUtil.getAllowedStatementReferenceTypes(paymentType,
				new HashSet<String>(Arrays.asList("Consolidated", "Itemized")));
		assertEquals("{Debit reference=[Itemized, Consolidated], Credit reference=[Consolidated]}", allowed.toString());

		// The credit reference is fixed: offered whatever the account allows.
		assertEquals("{Debit reference=[Consolidated], Credit reference=[Consolidated]}", StatementReferenceUtil
				.getAllowedStatementReferenceTypes(paymentType, Collections.singleton("Consolidated")).toString());

		paymentType.getStatementReferenceListTO().add(ref("Debit reference", "Itemized", "<BatchId>"));
		paymentType.getStatementReferenceListTO().add(ref("Credit reference", "Consolidated", "<ShortName>"));
		// Once debit Itemized and credit Consolidated are used, credit has nothing left and drops
		// out of the map entirely.
		assertEquals("{Debit reference=[Consolidated]}", StatementReferenceUtil.getAllowedStatementReferenceTypes(paymentType,
				new HashSet<String>(Arrays.asList("Consolidated", "Itemized"))).toString());
	}

	@Test
	public void mapsEachTypeToTheCodesItMayUse() {
		// Credit Consolidated allows three codes, debit Consolidated four in this order, and
		// credit Itemized none.
		assertEquals("{<ShortName>=PAY_INIshortNameDesc, "
				+ "<ShortNameAndBeneficiaryStatementReference>=PAY_INIshortNameAndBeneficiaryStatementRefDesc, "
				+ "<UseBeneficiaryStatementReference>=PAY_INIuseBeneficiaryStatementRefDesc}", StatementReferenceUtil
				.getAllowedStatementReferenceCodesMapping(ref("Credit reference", "Consolidated", null)).toString());
		assertEquals(Arrays.asList("<BatchId>", "<LastAuthorisationDate>", "<LastAuthorisersUserId>",
				"<LastAuthorisersUserAccountName>"), new ArrayList<String>(StatementReferenceUtil
				.getAllowedStatementReferenceCodesMapping(ref("Debit reference", "Consolidated", null)).keySet()));
		assertTrue(StatementReferenceUtil.getAllowedStatementReferenceCodesMapping(ref("Credit reference", "Itemized", null))
				.isEmpty());
	}

	@Test
	public void checksDebitToCreditShortNameAndAuthorisation() {
		// Defaulting debit to credit is only allowed for an itemized debit reference; null gives
		// false.
		assertTrue(StatementReferenceUtil.isDefaultDebitToCreditAllowed(ref("Debit reference", "Itemized", null)));
		assertFalse(StatementReferenceUtil.isDefaultDebitToCreditAllowed(ref("Debit reference", "Consolidated", null)));
		assertFalse(StatementReferenceUtil.isDefaultDebitToCreditAllowed(null));

		// Short names are only allowed on a consolidated credit reference.
		assertTrue(StatementReferenceUtil.isShortNameAllowed(ref("Credit reference", "Consolidated", null)));
		assertFalse(StatementReferenceUtil.isShortNameAllowed(ref("Debit reference", "Itemized", null)));
		assertFalse(StatementReferenceUtil.isShortNameAllowed(null));

		// Authorisation is needed when the reference holds <LastAuthorisationDate> or
		// <LastAuthorisersUserId> anywhere, but not for the account name code; a null reference
		// text or a null entry gives false.
		assertTrue(StatementReferenceUtil.isAuthorizationRequired(ref(null, null, "PAY<LastAuthorisationDate>")));
		assertTrue(StatementReferenceUtil.isAuthorizationRequired(ref(null, null, "x<LastAuthorisersUserId>")));
		assertFalse(StatementReferenceUtil.isAuthorizationRequired(ref(null, null, "<LastAuthorisersUserAccountName>")));
		assertFalse(StatementReferenceUtil.isAuthorizationRequired(ref(null, null, null)));
		assertFalse(StatementReferenceUtil.isAuthorizationRequired(null));
	}

	@Test
	public void copiesAndReplacesStatementReferences() {
		StatementReferenceTypeTO original = ref("Debit reference", "Itemized", "<BatchId>");
		original.setShortName("ACME");
		original.setAppliedtoDebitStatementReference("Y");
		original.setStatmentReferenceEditable(Boolean.TRUE);
		// The copy is a separate object carrying all six fields set above; null copies to null.
		StatementReferenceTypeTO copy = StatementReferenceUtil.makeCopy(original);
		assertNotSame(original, copy);
		assertEquals(Arrays.asList("Debit reference", "Itemized", "<BatchId>", "ACME", "Y", Boolean.TRUE),
				Arrays.asList(copy.getStatementReferenceType(), copy.getPostingOptions(), copy.getStatementReference(),
						copy.getShortName(), copy.getAppliedtoDebitStatementReference(), copy.getStatmentReferenceEditable()));
		assertNull(StatementReferenceUtil.makeCopy(null));

		StatementReferenceTypeTO credit = ref("Credit reference", "Consolidated", "<ShortName>");
		List<StatementReferenceTypeTO> list = new ArrayList<StatementReferenceTypeTO>(Arrays.asList(credit, original));
		copy.setStatementReference("<BeneficiaryCode>");
		// replace swaps the entry with the copy's type and options, debit Itemized, at its own
		// index, leaving the credit entry first.
		StatementReferenceUtil.replace(list, copy);
		assertSame(credit, list.get(0));
		assertSame(copy, list.get(1));

		// With no entry of type debit and option Consolidated, the list stays as it was and
		// nothing is appended.
		StatementReferenceUtil.replace(list, ref("Debit reference", "Consolidated", "<BatchId>"));
		assertEquals(Arrays.asList(credit, copy), list);
	}

	@Test
	public void keysAreEqualByTypeAndOptions() {
		// Keys match on type and options alone, and the reference text plays no part; nulls in
		// both fields are equal and hash alike, and a key is not equal to a plain string.
		assertEquals(new StatementReferenceKey("Debit reference", "Itemized"),
				new StatementReferenceKey(ref("Debit reference", "Itemized", "<BatchId>")));
		assertEquals(new StatementReferenceKey(null, null).hashCode(), new StatementReferenceKey(ref(null, null, "x")).hashCode());
		assertEquals(new StatementReferenceKey(null, null), new StatementReferenceKey(ref(null, null, "x")));
		assertNotEquals(new StatementReferenceKey("Debit reference", "Itemized"), new StatementReferenceKey("Debit reference", null));
		assertNotEquals(new StatementReferenceKey("Debit reference", "Itemized"), "Debit reference");
	}
}
