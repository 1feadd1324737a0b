/*
 * Drives PopulateBeneAndAcctHolderDetails through launch and view preparation, and checks each
 * field of the resulting form against its source: the request map, the account owners, the inward
 * payment data, the evaluation or the decision. setUp installs a controller that accepts only
 * counterparty lookups. It logs each lookup as account/entityKey and answers from the
 * counterparties map. setUp also grants the ad hoc capture permission and fills the request map,
 * which each test then adjusts before building the populator. tearDown resets both singletons, so
 * no controller or permission leaks into other tests.
 */
package za.co.sb.payments.common.utils.bopSynthesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.payments.to.beneficiaries.BeneficiaryQueryTO;
import za.co.sb.payments.to.bop.synthesis.BOPSynthesisDetailsTO;
import za.co.sb.payments.to.bop.synthesis.BOPSynthesisTransaction;
import za.co.sb.payments.to.bop.synthesis.BopReportingDecisionTO;
import za.co.sb.payments.to.bop.synthesis.CustomBOPSynthesisData;
import za.co.sb.payments.to.bop.synthesis.DispensationTO;
import za.co.sb.payments.to.bop.synthesis.EntityBOPDEtailsTO;
import za.co.sb.payments.to.bop.synthesis.IndividualBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.MonetaryAmountTO;
import za.co.sb.payments.to.bop.synthesis.NonResidentBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.NonResidentEntityBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.NonResidentIndividualBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.ResidentBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.SynthesisEvalParams;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyContactDetailsTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyStreetAddressTO;
import za.co.sb.payments.to.bopthirdparty.BOPLegalAccountOwnerDetailsTO;
import za.co.sb.payments.to.centralbankexemption.CentralBankExemptionBOPTO;
import za.co.sb.payments.to.centralbankexemption.CentralBankExemptionTO;
import za.co.sb.payments.to.counterparties.CounterPartyAddressTO;
import za.co.sb.payments.to.counterparties.CounterPartyDetailTO;
import za.co.sb.payments.to.itt.InwardPaymentsTO;
import za.co.synthesis.rule.core.BankAccountType;
import za.co.synthesis.rule.core.ResidenceStatus;

/**
 * BOP form data for launch and view, with a flow controller that answers counterparty lookups from
 * counterparties the test made.
 */
public class PopulateBeneAndAcctHolderDetailsTest {

	/**
	 * The only permission granted by default. With it alone, the form allows ad hoc third-party
	 * capture but not saving.
	 */
	private static final String ADHOC = "SelfPaymentsThirdPartyPaymentAdhocBOPThirdParty";
	/**
	 * Granted together with ADHOC in one test, which then turns on the flag that allows saving an
	 * ad hoc third party.
	 */
	private static final String SAVE = "SelfAdminBOPThirdPartyCreate";

	/**
	 * Request values handed to the populator. setUp fills the shared defaults and individual tests
	 * override entries, such as Currency or BaseCurrency, before the populator is built.
	 */
	private final Map<String, String> map = new HashMap<String, String>();
	/**
	 * Keyed by account number. An account missing from this map makes the fake controller return
	 * null.
	 */
	private final Map<String, CounterPartyDetailTO> counterparties = new HashMap<String, CounterPartyDetailTO>();
	/**
	 * Each lookup is logged in call order as account number, a slash, then entity key, so tests
	 * can check both how many lookups ran and with which keys.
	 */
	private final List<String> lookups = new ArrayList<String>();

	@Before
	public void setUp() {
		// The assertion runs inside the populator's call, so a call to any other flow fails the
		// test at that point.
		FlowFactory.getInstance().setFlowController((flowName, query) -> {
			assertEquals("fetchCounterPartyDetail", flowName);
			// The cast fails with a ClassCastException if a lookup arrives with any query other
			// than a BeneficiaryQueryTO.
			BeneficiaryQueryTO beneficiaryQuery = (BeneficiaryQueryTO) query;
			lookups.add(beneficiaryQuery.getAccountNumber() + "/" + beneficiaryQuery.getEntityKey());
			return counterparties.get(beneficiaryQuery.getAccountNumber());
		});
		AccessPermissionsSingleton.getInstance().setPermissions(Collections.singleton(ADHOC));
		map.put("AccountNumber", "ACC-BENE");
		map.put("PayFromAccountNumber", "0701234567");
		map.put("BankCode", "SBZAZAJJ");
		map.put("BicCode", "SBZAZAJJ");
		map.put("Currency", "GBP");
		map.put("BaseCurrency", "ZAR");
		map.put("TransferAmount", "1500.00");
		map.put("ValueDate", "2024-03-15");
	}

	@After
	public void tearDown() {
		FlowFactory.getInstance().setFlowController(null);
		// An empty set, rather than null, leaves the singleton with no permissions for the next
		// test.
		AccessPermissionsSingleton.getInstance().setPermissions(Collections.<String> emptySet());
	}

	/**
	 * Passes the shared map, a fixed value for the fourth argument and false for both trailing
	 * flags. The relaunch check in customDataDefaultsAreSetOnFirstLaunchOnly calls the constructor
	 * itself to set those two flags to true.
	 */
	private PopulateBeneAndAcctHolderDetails populate(BopReportingDecisionTO decision, BOPEvaluation evaluation, boolean readOnly, boolean tpp) {
		return new PopulateBeneAndAcctHolderDetails(map, decision, evaluation, "MTA1", readOnly, tpp, false, false);
	}

	/**
	 * Fixes the qualifier and both account identifiers. The tests expect these identifiers copied
	 * onto the matching party's account identifier.
	 */
	private static BopReportingDecisionTO decision(String residentSide, String nonResidentSide, String flow) {
		BopReportingDecisionTO decision = new BopReportingDecisionTO();
		decision.setResidentSide(residentSide);
		decision.setNonResidentSide(nonResidentSide);
		decision.setFlowType(flow);
		decision.setReportingQualifierType("BOPCUS");
		decision.setResidentAccountIdentifier("RESIDENT");
		decision.setNonResidentAccountIdentifier("NON RESIDENT");
		return decision;
	}

	private static BOPLegalAccountOwnerDetailsTO owner(String entityType, String customsNumber) {
		BOPLegalAccountOwnerDetailsTO owner = new BOPLegalAccountOwnerDetailsTO();
		owner.setEntityType(entityType);
		owner.setCustomsNumber(customsNumber);
		return owner;
	}

	private static ThirdPartyStreetAddressTO street(String city, String province) {
		ThirdPartyStreetAddressTO address = new ThirdPartyStreetAddressTO();
		address.setCity(city);
		address.setProvince(province);
		return address;
	}

	/**
	 * Joins nine header fields with spaces. An unset field prints as "null", so a single assertion
	 * can also show that a field was left empty.
	 */
	private static String header(BOPSynthesisTransaction t) {
		return t.getFlow() + " " + t.getReportingQualifier() + " " + t.getOriginatingBank() + " " + t.getOriginatingCountry() + " "
				+ t.getReceivingBank() + " " + t.getReceivingCountry() + " " + t.getFlowCurrency() + " " + t.getTotalForeignValue() + " "
				+ t.getValueDate();
	}

	/**
	 * A third-party payment with no evaluation. The beneficiary comes from the counterparty lookup
	 * and the resident from the payer's account owner details.
	 */
	@Test
	public void launchForThirdPartyPaymentTakesTheBeneficiaryFromTheCounterparty() {
		CounterPartyDetailTO counterparty = new CounterPartyDetailTO();
		counterparty.setIban("GB29NWBK60161331926819");
		counterparty.setCounterPartyName("Acme Ltd");
		counterparty.setEntityType("E");
		counterparty.setBicSwiftCode("NWBKGB2L");
		CounterPartyAddressTO address = new CounterPartyAddressTO();
		address.setAddressLine1("1 Fleet Street");
		address.setTownName("London");
		address.setCountryCode("GB");
		counterparty.setCounterPartyAddress(address);
		counterparties.put("ACC-BENE", counterparty);
		map.put("EntityKey", "77");
		// This compliance value makes isExCon true, while "NONE" in another test leaves it false.
		map.put("ComplianceInformation", "excon_approval");
		BOPLegalAccountOwnerDetailsTO payer = owner("I", "CCN1");
		payer.setName("Thandi");
		payer.setSurname("Mokoena");
		payer.setIdNumber("8001015009087");
		// The text "TRUE" counts as a set ADLA indicator, as does "y" in the next test.
		payer.setAdlaIndicator("TRUE");
		payer.setMoneyTransferIndicator("AGENT1");
		payer.setPhysicalAddress(street("Johannesburg", "Gauteng"));
		ThirdPartyContactDetailsTO contact = new ThirdPartyContactDetailsTO();
		contact.setEmail("thandi@example.co.za");
		payer.setContactDetails(contact);
		BopReportingDecisionTO decision = decision("DR", "CR", "OUT");
		// The arguments are no evaluation, not read-only, and a third-party payment, so the
		// populator runs the counterparty lookup.
		PopulateBeneAndAcctHolderDetails populate = populate(decision, null, false, true);
		populate.setLegalAccountOwnerDetailsTO(payer);

		BOPSynthesisDetailsTO form = populate.prepareBopSynthesisDetailsForLaunch();

		// A single lookup, using the request's beneficiary account number and entity key.
		assertEquals(Collections.singletonList("ACC-BENE/77"), lookups);
		BOPSynthesisTransaction transaction = form.getTransaction();
		assertEquals("OUT BOPCUS SBZAZAJJ ZA NWBKGB2L GB GBP 1500.00 2024-03-15", header(transaction));
		IndividualBOPDetailsTO resident = transaction.getResident().getIndividual();
		// The payer's customs number becomes the customer number, and the decision supplies the
		// account identifier.
		assertEquals("Thandi Mokoena 8001015009087 CCN1 RESIDENT", resident.getName() + " " + resident.getSurname() + " "
				+ resident.getIDNumber() + " " + resident.getCustomerNumber() + " " + resident.getAccountIdentifier());
		assertEquals("Johannesburg", resident.getStreetAddress().getCity());
		assertEquals("thandi@example.co.za", resident.getContactDetails().getEmail());
		// The payer's entity type "I" fills only the individual branch of the resident side.
		assertNull(transaction.getResident().getEntity());
		// The counterparty has no account number, so its IBAN stands in.
		NonResidentEntityBOPDetailsTO beneficiary = transaction.getNonResident().getEntity();
		assertEquals("Acme Ltd GB29NWBK60161331926819 NON RESIDENT", beneficiary.getEntityName() + " " + beneficiary.getAccountNumber()
				+ " " + beneficiary.getAccountIdentifier());
		assertEquals("1 Fleet Street London GB", beneficiary.getAddress().getAddressLine1() + " " + beneficiary.getAddress().getCity()
				+ " " + beneficiary.getAddress().getCountry());
		CustomBOPSynthesisData custom = form.getCustomData();
		assertTrue(custom.isADLA());
		assertTrue(custom.isExCon());
		// The agent indicator comes from the payer and the ordering currency from BaseCurrency. Of
		// the two permission flags only the ad hoc one is true, because SAVE was not granted.
		assertEquals("AGENT1 ZAR true false", custom.getMoneyTransferAgentIndicator() + " " + custom.getOrderingAccountCurrency() + " "
				+ custom.getAllowAdhocBOPThirdPartyCapture() + " " + custom.getAllowSaveOfAdhocThirdParty());
		// The decision object passes through as the same instance, not a copy.
		assertSame(decision, form.getBopReportingDecisionTo());
	}

	/**
	 * Not a third-party payment, so no counterparty lookup runs. The payer fills the resident side
	 * and the to-account owner fills the non-resident side.
	 */
	@Test
	public void launchForInterAccountTransferTakesBothPartiesFromTheAccountOwners() {
		map.put("Currency", "ZAR");
		map.put("BicSwiftCode", "SBICMWMX");
		BOPLegalAccountOwnerDetailsTO payer = owner("E", "CCN1");
		payer.setLegalEntityName("Karoo Traders (Pty) Ltd");
		payer.setTradingName("Karoo Traders");
		payer.setRegistrationNumber("2001/012345/07");
		payer.setAccountName("Karoo Traders Current");
		payer.setVatNumber("4123456789");
		BOPLegalAccountOwnerDetailsTO payee = owner("I", "CCN2");
		payee.setName("John");
		payee.setSurname("Banda");
		payee.setPassportNumber("MW123456");
		payee.setAdlaIndicator("y");
		payee.setCountry("MW");
		payee.setPhysicalAddress(street("Lilongwe", "Central"));
		// Only debit and credit status, account types and destination currency are set. Everything
		// else in the evaluation stays unset, which shows up as empty fields in the evaluation
		// parameters below.
		BOPEvaluation evaluation = new BOPEvaluation();
		evaluation.setDrResStatus(ResidenceStatus.Resident);
		evaluation.setDrAccType(BankAccountType.Local);
		evaluation.setCrResStatus(ResidenceStatus.NonResident);
		evaluation.setCrAccType(BankAccountType.Local);
		evaluation.setDestinationCurrency("ZAR");
		PopulateBeneAndAcctHolderDetails populate = populate(decision("DR", "CR", "OUT"), evaluation, false, false);
		populate.setLegalAccountOwnerDetailsTO(payer);
		populate.setToAccountLegalAccountOwnerDetailsTO(payee);

		BOPSynthesisDetailsTO form = populate.prepareBopSynthesisDetailsForLaunch();

		// No lookup takes place when the third-party flag is false, even though the map holds a
		// beneficiary account number.
		assertTrue(lookups.isEmpty());
		// For ZAR the receiving country comes from the beneficiary bank's BIC.
		assertEquals("OUT BOPCUS SBZAZAJJ ZA SBICMWMX MW ZAR 1500.00 2024-03-15", header(form.getTransaction()));
		EntityBOPDEtailsTO resident = form.getTransaction().getResident().getEntity();
		// The payer's entity type "E" selects the entity branch, and each entity field is copied
		// one to one.
		assertEquals("Karoo Traders (Pty) Ltd|Karoo Traders|2001/012345/07|Karoo Traders Current|4123456789|CCN1", resident.getEntityName()
				+ "|" + resident.getTradingName() + "|" + resident.getRegistrationNumber() + "|" + resident.getAccountName() + "|"
				+ resident.getVATNumber() + "|" + resident.getCustomerNumber());
		NonResidentIndividualBOPDetailsTO nonResident = form.getTransaction().getNonResident().getIndividual();
		assertEquals("John Banda MW123456 CCN2", nonResident.getName() + " " + nonResident.getSurname() + " "
				+ nonResident.getPassportNumber() + " " + nonResident.getCustomerNumber());
		// The payee's province appears as the address state, and the payee's country as the
		// address country.
		assertEquals("Lilongwe Central MW", nonResident.getAddress().getCity() + " " + nonResident.getAddress().getState() + " "
				+ nonResident.getAddress().getCountry());
		// The payee's ADLA indicator "y" counts on the non-resident side.
		assertTrue(form.getCustomData().isADLA());
		SynthesisEvalParams params = form.getCustomData().getEvalParams();
		// Unset evaluation values come out as empty strings, not "null": account holder status,
		// counterparty status and field 72 are all blank. The set values appear as their enum
		// names.
		assertEquals("||Local|NonResident|ZAR|Local|Resident|", params.getAccountHolderStatus() + "|" + params.getCounterpartyStatus() + "|"
				+ params.getCrAccType() + "|" + params.getCrResStatus() + "|" + params.getCurrency() + "|" + params.getDrAccType() + "|"
				+ params.getDrResStatus() + "|" + params.getField72());
		// This matches the credit account type, Local, just as CFC does in
		// customDataDefaultsAreSetOnFirstLaunchOnly.
		assertEquals("Local", form.getCustomData().getOrderingAccountType());
	}

	/**
	 * An inward payment. The remitter becomes the non-resident party, and the to-account owner
	 * becomes the resident.
	 */
	@Test
	public void launchForInwardPaymentTakesTheRemitterFromTheInwardPaymentData() {
		map.put("BaseCurrency", "EUR");
		map.put("Currency", "ZAR");
		map.put("BicSwiftCode", "SBZAZAJJ");
		// The decision swaps the sides, with the resident on the credit side and the non-resident
		// on the debit side, and sets the flow to IN.
		PopulateBeneAndAcctHolderDetails populate = populate(decision("CR", "DR", "IN"), null, false, false);
		populate.setITT(true);
		populate.setInwardPaymentsTO(inwardPayment());
		BOPLegalAccountOwnerDetailsTO payee = owner("E", "CCN2");
		payee.setLegalEntityName("Karoo Traders (Pty) Ltd");
		populate.setToAccountLegalAccountOwnerDetailsTO(payee);

		BOPSynthesisDetailsTO form = populate.prepareBopSynthesisDetailsForLaunch();

		// Inward: the originating country comes from the ordering account's currency (EUR has a fixed one).
		assertEquals("IN BOPCUS SBZAZAJJ DE SBZAZAJJ ZA ZAR 1500.00 2024-03-15", header(form.getTransaction()));
		NonResidentEntityBOPDetailsTO remitter = form.getTransaction().getNonResident().getEntity();
		// The remitter's account number, and its first address line taken whole, come from the
		// inward ordering customer fields.
		assertEquals("DE89370400440532013000 NON RESIDENT Hauptstrasse 1, Frankfurt DE", remitter.getAccountNumber() + " "
				+ remitter.getAccountIdentifier() + " " + remitter.getAddress().getAddressLine1() + " " + remitter.getAddress().getCountry());
		// No entity type is given for the remitter here, and the form marks the non-resident type
		// as undefined.
		assertTrue(form.getCustomData().isNonResidentTypeUndefined());
		EntityBOPDEtailsTO resident = form.getTransaction().getResident().getEntity();
		// The payee's customs number becomes the resident entity's customer number.
		assertEquals("Karoo Traders (Pty) Ltd CCN2", resident.getEntityName() + " " + resident.getCustomerNumber());
	}

	/**
	 * Ordering customer data used by both inward tests. Its customer number is what the resident
	 * exception carries in the next test.
	 */
	private static InwardPaymentsTO inwardPayment() {
		InwardPaymentsTO inward = new InwardPaymentsTO();
		inward.setOrderingCustomerNumber("ORD1");
		inward.setOrderingCustomerAccount("DE89370400440532013000");
		inward.setOrderingCustomerAddress("Hauptstrasse 1, Frankfurt");
		inward.setOrderingAccountBic("DEUTDEFF");
		inward.setOrderingCustomerName("Muller GmbH");
		return inward;
	}

	/**
	 * Here the decision puts the resident on the debit side of an inward payment and names a
	 * resident exception.
	 */
	@Test
	public void inwardPaymentWithResidentRemitterGivesTheResidentExceptionAndEntity() {
		BopReportingDecisionTO decision = decision("DR", "CR", "IN");
		decision.setExceptionType("ResException");
		decision.setExceptionName("IHQ");
		PopulateBeneAndAcctHolderDetails populate = populate(decision, null, false, false);
		populate.setITT(true);
		populate.setInwardPaymentsTO(inwardPayment());

		ResidentBOPDetailsTO resident = populate.prepareBopSynthesisDetailsForLaunch().getTransaction().getResident();

		// The exception takes its name from the decision and its customer number from the inward
		// ordering customer number.
		assertEquals("IHQ ORD1", resident.getException().getExceptionName() + " " + resident.getException().getCustomerNumber());
		// Slip: the remitter's entity was built and then dropped.
		EntityBOPDEtailsTO remitter = resident.getEntity();
		// The resident entity takes the remitter's name as account name and the remitter's account
		// as account number. The account identifier comes from the decision.
		assertEquals("RESIDENT Muller GmbH DE89370400440532013000", remitter.getAccountIdentifier() + " "
				+ remitter.getAccountName() + " " + remitter.getAccountNumber());
	}

	/**
	 * With no resident or non-resident side on the decision, the exception type alone picks which
	 * party gets the exception and whose customs number it carries.
	 */
	@Test
	public void exceptionsWhenTheDecisionNamesNoSide() {
		BopReportingDecisionTO decision = new BopReportingDecisionTO();
		decision.setExceptionType("ResException");
		decision.setExceptionName("MUTUAL PARTY");
		PopulateBeneAndAcctHolderDetails populate = populate(decision, null, false, false);
		populate.setLegalAccountOwnerDetailsTO(owner("I", "CCN1"));
		populate.setToAccountLegalAccountOwnerDetailsTO(owner("E", "CCN2"));

		BOPSynthesisTransaction transaction = populate.prepareBopSynthesisDetailsForLaunch().getTransaction();
		assertEquals("MUTUAL PARTY CCN1", transaction.getResident().getException().getExceptionName() + " "
				+ transaction.getResident().getException().getCustomerNumber());
		// The exception replaces the payer's individual details on the resident side.
		assertNull(transaction.getResident().getIndividual());
		assertNull(transaction.getNonResident().getException());
		// The decision's missing flow and qualifier fall back to an outward BOPCUS report.
		assertEquals("OUT BOPCUS", transaction.getFlow() + " " + transaction.getReportingQualifier());

		// The same populator and decision are reused. The second preparation shows that the
		// earlier resident exception is not carried over.
		decision.setExceptionType("NonResException");
		decision.setExceptionName("VOSTRO");
		transaction = populate.prepareBopSynthesisDetailsForLaunch().getTransaction();
		assertEquals("VOSTRO CCN2", transaction.getNonResident().getException().getExceptionName() + " "
				+ transaction.getNonResident().getException().getCustomerNumber());
		// After the switch, only the non-resident side has an exception, with the payee's customs
		// number.
		assertNull(transaction.getResident().getException());
	}

	/**
	 * Default custom data depends on permissions, compliance information, the evaluation and the
	 * third-party flag, and is set only when both trailing constructor flags are false.
	 */
	@Test
	public void customDataDefaultsAreSetOnFirstLaunchOnly() {
		// Granting both permissions makes both capture flags true.
		AccessPermissionsSingleton.getInstance().setPermissions(Arrays.asList(ADHOC, SAVE));
		map.put("ComplianceInformation", "NONE");
		BOPEvaluation evaluation = new BOPEvaluation();
		evaluation.setCrAccType(BankAccountType.CFC);
		CustomBOPSynthesisData custom = populate(new BopReportingDecisionTO(), evaluation, false, false).prepareBopSynthesisDetailsForLaunch()
				.getCustomData();
		assertEquals("true true CFC", custom.getAllowAdhocBOPThirdPartyCapture() + " " + custom.getAllowSaveOfAdhocThirdParty() + " "
				+ custom.getOrderingAccountType());
		// The debit account type was never set on the evaluation, so it becomes an empty string.
		assertEquals("", custom.getEvalParams().getDrAccType());
		assertFalse(custom.isExCon());
		// A third-party payment never takes the credit account type as the ordering account type.
		assertNull(populate(new BopReportingDecisionTO(), evaluation, false, true).prepareBopSynthesisDetailsForLaunch().getCustomData()
				.getOrderingAccountType());

		// A relaunched form keeps what the user captured: only ADLA is set.
		custom = new PopulateBeneAndAcctHolderDetails(map, new BopReportingDecisionTO(), evaluation, "MTA1", false, false, true, true)
				.prepareBopSynthesisDetailsForLaunch().getCustomData();
		assertTrue(custom.isADLA());
		// With both trailing flags true, the evaluation parameters, permission flags and agent
		// indicator are left null, untouched by the launch.
		assertNull(custom.getEvalParams());
		assertNull(custom.getAllowAdhocBOPThirdPartyCapture());
		assertNull(custom.getMoneyTransferAgentIndicator());
	}

	/**
	 * Repeated lookups for the same account reuse the first answer only when that answer was a
	 * counterparty.
	 */
	@Test
	public void counterpartyLookupIsCachedPerAccount() {
		CounterPartyDetailTO counterparty = new CounterPartyDetailTO();
		counterparties.put("ACC-BENE", counterparty);
		PopulateBeneAndAcctHolderDetails populate = populate(new BopReportingDecisionTO(), null, false, true);
		assertSame(counterparty, populate.fetchBencifiaryDetails("ACC-BENE", "77"));
		// This second call, with a null entity key, makes no new lookup; the log below holds a
		// single ACC-BENE entry.
		assertSame(counterparty, populate.fetchBencifiaryDetails("ACC-BENE", null));
		// An account without a counterparty is asked again each time.
		assertNull(populate.fetchBencifiaryDetails("UNKNOWN", null));
		assertNull(populate.fetchBencifiaryDetails("UNKNOWN", null));
		// Three lookups in total: one for the found account and two for the account without a
		// counterparty.
		assertEquals(Arrays.asList("ACC-BENE/77", "UNKNOWN/null", "UNKNOWN/null"), lookups);
	}

	private static Date date(String text) throws ParseException {
		// Parsed in the default time zone. Only the relative order of these dates matters to the
		// test.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
	}

	/**
	 * The category is built from the authorisation number, so each dispensation's category shows
	 * which exemption it came from, for example "101/SB-1".
	 */
	private static CentralBankExemptionBOPTO exemption(String issuer, String number, String effective, String expiry) throws ParseException {
		CentralBankExemptionBOPTO exemption = new CentralBankExemptionBOPTO();
		exemption.setAuthorisationIssuer(issuer);
		exemption.setAuthorisationNumber(number);
		exemption.setEffectiveDate(effective == null ? null : date(effective));
		exemption.setExpiryDate(expiry == null ? null : date(expiry));
		exemption.setBopCategory("101/" + number);
		return exemption;
	}

	/**
	 * Five exemptions are offered and two survive. APP-7 expires at midnight on the value date,
	 * and SB-1 takes effect later that same day. LATER takes effect the day after, OPEN has no
	 * expiry date, and IN sits under the Purchase flow while this launch is outward. Both
	 * survivors keep their order.
	 */
	@Test
	public void dispensationsAreTheOwnersExemptionsForTheFlowAndValueDate() throws ParseException {
		CentralBankExemptionTO sale = new CentralBankExemptionTO();
		sale.setFlow("Sale");
		CentralBankExemptionBOPTO bank = exemption("Standard Bank", "SB-1", "2024-03-15 14:30", "2024-12-31 00:00");
		bank.setAuthorisationDate(date("2024-01-10 09:00"));
		CentralBankExemptionBOPTO centralBank = exemption("SARB", "APP-7", "2024-01-01 00:00", "2024-03-15 00:00");
		centralBank.setAuthorisationReference("REF-7");
		sale.getCentralBankExemptionBOPList().addAll(Arrays.asList(bank, centralBank,
				exemption("Standard Bank", "LATER", "2024-03-16 00:00", "2024-12-31 00:00"), exemption("SARB", "OPEN", "2024-01-01 00:00", null)));
		CentralBankExemptionTO purchase = new CentralBankExemptionTO();
		purchase.setFlow("Purchase");
		purchase.getCentralBankExemptionBOPList().add(exemption("SARB", "IN", "2024-01-01 00:00", "2024-12-31 00:00"));
		BOPLegalAccountOwnerDetailsTO payer = owner("E", "CCN1");
		payer.getCentralBankExemptionTO().addAll(Arrays.asList(sale, purchase));
		PopulateBeneAndAcctHolderDetails populate = populate(new BopReportingDecisionTO(), null, false, false);
		populate.setLegalAccountOwnerDetailsTO(payer);

		List<DispensationTO> dispensations = populate.prepareBopSynthesisDetailsForLaunch().getCustomData().getDispensation();

		// Only SB-1 and APP-7 qualify.
		assertEquals(2, dispensations.size());
		DispensationTO first = dispensations.get(0);
		// The issuer text is replaced by a code. A dispensation from the first issuer fills the
		// internal authorisation number and its date, shown without time, and leaves the
		// application number null.
		assertEquals("016 SB-1 2024-01-10 null 101/SB-1", first.getAuthIssuer() + " " + first.getADInternalAuthNumber() + " "
				+ first.getADInternalAuthNumberDate() + " " + first.getSARBAuthAppNumber() + " " + first.getCategory());
		DispensationTO second = dispensations.get(1);
		// A dispensation from the second issuer fills the application and reference numbers and
		// leaves both internal authorisation fields null.
		assertEquals("024 APP-7 REF-7 null null", second.getAuthIssuer() + " " + second.getSARBAuthAppNumber() + " "
				+ second.getSARBAuthRefNumber() + " " + second.getADInternalAuthNumber() + " " + second.getADInternalAuthNumberDate());
	}

	/**
	 * Preparing for view changes the passed form in place. It keeps the shown parties and custom
	 * data and rewrites only the header fields and the decision.
	 */
	@Test
	public void viewRefreshesOnlyTheTransactionHeaderAndDecision() {
		BOPSynthesisDetailsTO shown = new BOPSynthesisDetailsTO();
		BOPSynthesisTransaction transaction = new BOPSynthesisTransaction();
		NonResidentBOPDetailsTO party = new NonResidentBOPDetailsTO();
		transaction.setNonResident(party);
		shown.setTransaction(transaction);
		CustomBOPSynthesisData custom = new CustomBOPSynthesisData();
		shown.setCustomData(custom);
		map.put("Currency", "EUR");
		map.put("TransferAmount", "2000.00");
		BopReportingDecisionTO decision = decision("DR", "CR", "OUT");

		BOPSynthesisDetailsTO form = populate(decision, null, false, false).prepareBopSynthesisDetailsForView(shown);

		// The returned form is the same object that was passed in, not a new one.
		assertSame(shown, form);
		assertSame(transaction, form.getTransaction());
		// The non-resident party object is kept as-is, not rebuilt from the map.
		assertSame(party, transaction.getNonResident());
		assertSame(custom, form.getCustomData());
		assertSame(decision, form.getBopReportingDecisionTo());
		// Euro has no single country: a fixed one is used.
		assertEquals("OUT BOPCUS SBZAZAJJ ZA null DE EUR 2000.00 2024-03-15", header(transaction));
	}

	/**
	 * On a read-only view, banks, countries and flow currency come from the first monetary amount,
	 * while amount and value date still come from the map.
	 */
	@Test
	public void readOnlyViewTakesBanksAndCountriesFromTheFirstMonetaryAmount() {
		MonetaryAmountTO amount = new MonetaryAmountTO();
		amount.setOriginatingBank("SBZAZAJJ");
		amount.setOriginatingCountry("ZA");
		amount.setReceivingBank("CHASUS33");
		amount.setReceivingCountry("US");
		amount.setFlowCurrency("USD");
		BOPSynthesisDetailsTO shown = new BOPSynthesisDetailsTO();
		shown.setTransaction(new BOPSynthesisTransaction());
		shown.getTransaction().getMonetaryAmount().add(amount);

		BOPSynthesisTransaction transaction = populate(new BopReportingDecisionTO(), null, true, false).prepareBopSynthesisDetailsForView(shown)
				.getTransaction();

		// No defaults for flow and qualifier on a read-only view.
		assertEquals("null null SBZAZAJJ ZA CHASUS33 US USD 1500.00 2024-03-15", header(transaction));
		try {
			// A form with no transaction cannot be prepared for view and raises a
			// TanzaniteRuntimeException.
			populate(new BopReportingDecisionTO(), null, true, false).prepareBopSynthesisDetailsForView(new BOPSynthesisDetailsTO());
			fail("a form without transaction cannot be shown");
		} catch (TanzaniteRuntimeException e) {
			// The exception message is the ERRloadingFailure key itself, not a resolved text.
			assertEquals("ERRloadingFailure", e.getMessage());
		}
	}
}
