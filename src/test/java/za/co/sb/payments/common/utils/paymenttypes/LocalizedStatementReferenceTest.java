/*
 * Runs the statement reference utilities against the client's real texts. Descriptions become
 * codes, rule strings become examples, and a counting provider confirms how often a text key is
 * fetched.
 */
package za.co.sb.payments.common.utils.paymenttypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Descriptions and examples through the caller's LocalizedDataProvider, here the client's texts.
 */
public class LocalizedStatementReferenceTest {

	/**
	 * The method reference makes the Internationalizer lookup act as the provider, which takes a
	 * key and returns its text.
	 */
	private final LocalizedDataProvider texts = Internationalizer.getInstance()::retrieveValue;

	@Test
	public void paymentTypesTurnDescriptionsIntoCodesAndCodesIntoExamples() {
		PaymentTypesStatementReferenceUtil util = new PaymentTypesStatementReferenceUtil(texts);

		assertEquals("<BatchId>", util.getPayTypeStatementReferenceCode("Batch ID"));
		assertEquals("<LastAuthorisersUserAccountName>", util.getPayTypeStatementReferenceCode("Last authoriser's user account name"));
		assertEquals("<LastAuthorisersUserId>", util.getPayTypeStatementReferenceCode("Last authoriser's user ID"));
		assertEquals(10, util.getPayTypeStatementReferenceList().size());
		// Passing a code where a description is expected finds nothing and gives null.
		assertNull(util.getPayTypeStatementReferenceCode("<BatchId>"));

		// Literal text such as "REF ", "-" and "/" is dropped, <CONTRA> disappears, and each known
		// code becomes its bracketed example; null input gives an empty string.
		assertEquals("<1234567890><JSMITH><U1234567><Default to credit statement reference>", util.getStatementReferenceExample(
				"REF <BatchId>-<LastAuthorisersUserAccountName>/<LastAuthorisersUserId><CONTRA><DefaultToCreditReference>"));
		assertEquals("", util.getStatementReferenceExample(null));
	}

	@Test
	public void statementReferenceExamplesKeepContraBareAndAreReadOnce() {
		final Map<String, Integer> lookups = new HashMap<String, Integer>();
		// Counts every key fetched, then delegates to the real texts.
		StatementReferenceUtil util = new StatementReferenceUtil(key -> {
			lookups.merge(key, 1, Integer::sum);
			return texts.retrieveValue(key);
		});

		// Here <CONTRA> survives as bare CONTRA, the space between codes is dropped and the
		// unknown <Nope> adds nothing.
		assertEquals("<SHORTNAME><STMTREF>CONTRA<DEBTOR01><JANE DOE>",
				util.setStatementReferenceExample("<ShortName> <StatementRef><CONTRA><DebtorCode><DebtorName><Nope>"));
		assertEquals("<U1234567><JSMITH>", util.setStatementReferenceExample("<LastAuthorisersUserId><LastAuthorisersUserAccountName>"));
		assertEquals("", util.setStatementReferenceExample(""));
		// The short name example key was fetched exactly once over all three calls.
		assertEquals(Integer.valueOf(1), lookups.get("PAY_INIshortNameStatementRefExample"));
		assertEquals("Beneficiary code", util.getLocalizedValue("PAY_INIbeneficiaryCodeDesc"));
	}
}
