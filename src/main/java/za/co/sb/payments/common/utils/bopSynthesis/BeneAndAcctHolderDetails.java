/*
 * Builds a BOP Synthesis details object from a map of payment request values and a BOP reporting
 * decision, as a template that subclasses complete. prepareBopSynthesisDetailsForLaunch creates a
 * fresh details object in the shared bopSynthesisDetailsTO field and logs missing inputs. It then
 * fills the transaction tab from the map and lets the subclass fill the beneficiary, account
 * holder and SARB parts. Finally it adds custom data such as permission flags, evaluation
 * parameters and a default non-resident country. prepareBopSynthesisDetailsForView instead takes
 * an already-built details object and only refreshes its transaction tab and decision. Countries
 * are derived from fixed character positions of bank codes and currency codes.
 */
package za.co.sb.payments.common.utils.bopSynthesis;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.payments.to.bop.synthesis.BOPSynthesisDetailsTO;
import za.co.sb.payments.to.bop.synthesis.BOPSynthesisTransaction;
import za.co.sb.payments.to.bop.synthesis.BopReportingDecisionTO;
import za.co.sb.payments.to.bop.synthesis.CustomBOPSynthesisData;
import za.co.sb.payments.to.bop.synthesis.MonetaryAmountTO;
import za.co.sb.payments.to.bop.synthesis.NonResidentException;
import za.co.sb.payments.to.bop.synthesis.ResidentException;
import za.co.sb.payments.to.bop.synthesis.SynthesisEvalParams;

/**
 * Subclasses supply the four abstract steps; the protected fields set by the constructor are their
 * inputs, and bopSynthesisDetailsTO is the object every step writes into.
 */
public abstract class BeneAndAcctHolderDetails {
	
	/**
	 * Map key for the transfer amount, copied into the transaction's total foreign value and
	 * checked by the validation logging.
	 */
	private static final String TRANSFER_AMOUNT="TransferAmount";
	protected BopReportingDecisionTO bopReportingDecisionTO;
	/**
	 * Shared output, replaced by each entry method and then read and filled by the prepare steps,
	 * so those steps depend on an entry method having set it first.
	 */
	protected BOPSynthesisDetailsTO bopSynthesisDetailsTO;
	/**
	 * Chooses the path in prepareBopSynthesisDetailsForView: true takes banks and countries from
	 * the transaction's first monetary amount, false derives them again from the map.
	 */
	protected boolean readOnly;
	/**
	 * When true, the credit account type is not used as a fallback ordering account type.
	 */
	protected boolean isTPP;
	protected static final String CREDIT = "CR";
	protected static final String DEBIT = "DR";

	protected Map<String, String> bopDetailsMap;

	private final String className=BeneAndAcctHolderDetails.class.getName();
	private final Logger log=LoggerFactory.getLoggerComponent().getLogger(className);		
	
	/**
	 * Permission names checked in prepareAdhocBOPThirdPartySynthesisIndicators.
	 */
	protected static final String FAP_CREATE_ADHOC_BOP_THIRD_PARTY = "SelfPaymentsThirdPartyPaymentAdhocBOPThirdParty";
	protected static final String FAP_CREATE_BOP_THIRD_PARTY = "SelfAdminBOPThirdPartyCreate";
	
	protected boolean isADLA;
	protected BOPEvaluation bopevaluation=null;
	protected String moneyTransferAgentIndicator=null;
	/**
	 * When true, the launch skips the permission flags, evaluation parameters, default
	 * non-resident country and map-derived custom data, keeping only the ADLA flag, SARB details,
	 * transaction and decision.
	 */
	protected boolean bopFormAlreadyLaunched;
	/**
	 * Not set by the constructor, so it stays false unless a subclass assigns it; when true, the
	 * launch marks the non-resident type as undefined.
	 */
	protected boolean isITTNotException;
	private static final String IN = "IN";
	private static final String OUT = "OUT";
	/**
	 * Country code set whenever the relevant currency is EUR, instead of taking the currency's
	 * first two letters.
	 */
	private static final String EUCOUNTRY = "DE";


	public BeneAndAcctHolderDetails(BopReportingDecisionTO bopReportingDecisionTO,BOPEvaluation bopevaluation , 
			Map<String, String> bopDetailsMap,String moneyTransferAgentIndicator,boolean readOnly,boolean isTPP,
			boolean isADLA,boolean  bopFormAlreadyLaunched) {
		this.bopReportingDecisionTO = bopReportingDecisionTO;
		this.bopevaluation=bopevaluation;
		this.bopDetailsMap = bopDetailsMap;
		this.moneyTransferAgentIndicator=moneyTransferAgentIndicator;
		this.readOnly = readOnly;
		this.isTPP=isTPP;
		this.isADLA=isADLA;
		this.bopFormAlreadyLaunched=bopFormAlreadyLaunched;

	}

	//Map bop tool and eniQ request Beneficiary details to Synthesis BOP dto with regards to each tab
	public final BOPSynthesisDetailsTO prepareBopSynthesisDetailsForLaunch() {
		// A fresh object on each launch, so nothing from an earlier launch carries over; the
		// subclass steps below write into this field.
		bopSynthesisDetailsTO = new BOPSynthesisDetailsTO();

		//Log missing required bop tool request details
		validateBopSynthesisPopup(bopDetailsMap);

		//Map bop tool request details to Non resident details tab
		prepareBenecfiaryBopDetailsMap(bopDetailsMap);

		//Map bop tool request details to synthesis transaction tab
		BOPSynthesisTransaction bopTransaction = prepareBopTransactionTab(bopDetailsMap, new BOPSynthesisTransaction());

		//Map eniq request details to non-resident,SA beneficiary details tab
		prepareBenecifaryDetailsTab(bopTransaction);

		//Map Migration details of Administration details to Resident Account Holder details tab
		prepareAccountHolderDetailsTab(bopTransaction);

		//Populate custom data: ADLA, indicators, evaluation params and SARB details
	    prepareOtherDetails(bopTransaction);
		return bopSynthesisDetailsTO;
	}
	public final BOPSynthesisDetailsTO prepareBopSynthesisDetailsForView(BOPSynthesisDetailsTO updatedBopSynthesisDetailsTO) {
		// The caller's object becomes the shared field, so the changes below are made in place on
		// it and on its own transaction.
		bopSynthesisDetailsTO = updatedBopSynthesisDetailsTO;
		//Map bop tool request details to synthesis transaction tab
		BOPSynthesisTransaction bopTransaction ;
		// Read-only views keep the banks and countries already stored on the first monetary amount
		// rather than re-deriving them from the map.
		if(readOnly) {
			bopTransaction = prepareBopTransactionTabFromMomentaryDetails(bopDetailsMap,bopSynthesisDetailsTO.getTransaction());
		}else {
			bopTransaction =prepareBopTransactionTab(bopDetailsMap,bopSynthesisDetailsTO.getTransaction());
		}
		bopSynthesisDetailsTO.setTransaction(bopTransaction);

		bopSynthesisDetailsTO.setBopReportingDecisionTo(bopReportingDecisionTO);
		return bopSynthesisDetailsTO;
	}

	//For read-only view the monetary details are taken from the transaction's first monetary amount
	protected BOPSynthesisTransaction prepareBopTransactionTabFromMomentaryDetails(Map<String, String> bopDetailsMap,
			BOPSynthesisTransaction transaction) {
		try {

			// Flow and qualifier are copied as they are, without the OUT or BOPCUS defaults, so a
			// null in the decision stays null here.
			String flow = bopReportingDecisionTO.getFlowType();
			String reportingQualifier = bopReportingDecisionTO.getReportingQualifierType();
			transaction.setFlow(flow);
			transaction.setReportingQualifier(reportingQualifier);
			// With no monetary amounts, the banks, flow currency and countries keep whatever the
			// transaction already held.
			if(!transaction.getMonetaryAmount().isEmpty()) {
				MonetaryAmountTO monetaryAmountTO =  transaction.getMonetaryAmount().get(0);
				transaction.setOriginatingBank(monetaryAmountTO.getOriginatingBank());
				transaction.setFlowCurrency(monetaryAmountTO.getFlowCurrency());
				transaction.setReceivingBank(monetaryAmountTO.getReceivingBank());
				transaction.setOriginatingCountry(monetaryAmountTO.getOriginatingCountry());
				transaction.setReceivingCountry(monetaryAmountTO.getReceivingCountry());
			}
			transaction.setTotalForeignValue(bopDetailsMap.get(TRANSFER_AMOUNT));
			transaction.setValueDate(bopDetailsMap.get("ValueDate"));
			return transaction;
		} catch (Exception e) {
			throw new TanzaniteRuntimeException("ERRloadingFailure");
		}
	}

	protected BOPSynthesisTransaction prepareBopTransactionTab(Map<String, String> bopDetailsMap,
			BOPSynthesisTransaction transaction) {

		String flow = bopReportingDecisionTO.getFlowType();
		String reportingQualifier = bopReportingDecisionTO.getReportingQualifierType();
		transaction.setFlow((flow==null?OUT:flow));// default set to OUT
		transaction.setReportingQualifier((reportingQualifier==null?"BOPCUS":reportingQualifier));// default set resident BOPCUS
		transaction.setOriginatingBank(bopDetailsMap.get("BankCode"));
		transaction.setFlowCurrency(bopDetailsMap.get("Currency"));
		// The receiving bank is overwritten whenever the key is present, even when its value is
		// null.
		if (bopDetailsMap.containsKey("BicSwiftCode"))
			transaction.setReceivingBank(bopDetailsMap.get("BicSwiftCode"));

		if(OUT.equals(transaction.getFlow())){
			if ((bopDetailsMap.containsKey("BankCode"))
					&& (bopDetailsMap.get("BankCode")!=null)) {

				// Characters 4 and 5 of the bank code give the country, e.g. "ABCDZAJJ" gives
				// "ZA"; a code shorter than six characters throws StringIndexOutOfBoundsException.
				transaction.setOriginatingCountry(
						bopDetailsMap.get("BankCode").substring(
								4, 6));
			}

			if ((bopDetailsMap.containsKey("Currency")) &&
					(bopDetailsMap.get("Currency")!=null)) {

				// Receiving country: EUR gives DE; ZAR with a BicSwiftCode gives characters 4 and
				// 5 of that code; any other currency, or ZAR without one, gives its first two
				// letters, e.g. USD gives US and ZAR gives ZA.
				if ("EUR".equalsIgnoreCase(
						bopDetailsMap.get("Currency"))) {
					transaction.setReceivingCountry(EUCOUNTRY);
				}else if("ZAR".equalsIgnoreCase(bopDetailsMap.get("Currency"))
						&& (bopDetailsMap.containsKey("BicSwiftCode"))
						&& (bopDetailsMap.get("BicSwiftCode")!=null)){

					transaction.setReceivingCountry(
							bopDetailsMap.get("BicSwiftCode").substring(
									4, 6));
				}else if ((bopDetailsMap.containsKey("Currency")) && 
						(bopDetailsMap.get("Currency")!=null)){
					transaction.setReceivingCountry(bopDetailsMap.get("Currency").substring(0, 2));
				}
			}
		} else if (IN.equals(transaction.getFlow())){
			if ((bopDetailsMap.containsKey("BicSwiftCode")) && 
					(bopDetailsMap.get("BicSwiftCode")!=null)){
				transaction.setReceivingCountry(bopDetailsMap.get("BicSwiftCode").substring(4, 6));
			}
			if ((bopDetailsMap.containsKey("BaseCurrency")) && 
					(bopDetailsMap.get("BaseCurrency")!=null)){

				if ("EUR".equalsIgnoreCase(bopDetailsMap.get("BaseCurrency"))) {
					transaction.setOriginatingCountry(EUCOUNTRY);
				} else if (bopDetailsMap.containsKey("BaseCurrency") && bopDetailsMap.get("BaseCurrency")!=null){
					transaction.setOriginatingCountry(bopDetailsMap.get("BaseCurrency").substring(0, 2));
				}
			}
		}
		// Set for every flow, and null when the map lacks the key.
		transaction.setTotalForeignValue(bopDetailsMap.get(TRANSFER_AMOUNT));
		transaction.setValueDate(bopDetailsMap.get("ValueDate"));
		return transaction;
	}

	private void prepareOtherDetails(BOPSynthesisTransaction bopTransaction) {
		// Keeps custom data a subclass step may already have set, adding only the ADLA flag;
		// otherwise it creates the object, so the later getCustomData calls here find one.
		if(bopSynthesisDetailsTO !=null &&  bopSynthesisDetailsTO.getCustomData() !=null) {
			bopSynthesisDetailsTO.getCustomData().setADLA(isADLA);
		}else{
			CustomBOPSynthesisData customBOPSynthesisData = new CustomBOPSynthesisData();
			customBOPSynthesisData.setADLA(isADLA);
			bopSynthesisDetailsTO.setCustomData(customBOPSynthesisData);
		}
		if(!bopFormAlreadyLaunched) {
			prepareAdhocBOPThirdPartySynthesisIndicators(bopSynthesisDetailsTO);
			//Map BOP Evalution params to Ui params
			prepareBOPEvalParams(bopSynthesisDetailsTO);
			//to set default non resident country
			prepareNonResidentCountry(bopTransaction);
			bopSynthesisDetailsTO.getCustomData().setMoneyTransferAgentIndicator(moneyTransferAgentIndicator);
			bopSynthesisDetailsTO.getCustomData().setOrderingAccountCurrency(bopDetailsMap.get("BaseCurrency"));
			// ExCon is true only for EXCON_APPROVAL in any letter case and false for any other
			// value; it is left untouched when the key is absent.
			if(bopDetailsMap.containsKey("ComplianceInformation")) 
				bopSynthesisDetailsTO.getCustomData().setExCon(("EXCON_APPROVAL".equalsIgnoreCase(bopDetailsMap.get("ComplianceInformation"))?
						true:false));
			if(isITTNotException) {
				bopSynthesisDetailsTO.getCustomData().setNonResidentTypeUndefined(true);
			}
		}
		// SARB details, transaction and decision are set whether or not the form was already
		// launched.
		prepareSarbDetails(bopTransaction,bopSynthesisDetailsTO);
		bopSynthesisDetailsTO.setTransaction(bopTransaction);
		bopSynthesisDetailsTO.setBopReportingDecisionTo(bopReportingDecisionTO);
	}
	private void prepareAdhocBOPThirdPartySynthesisIndicators(BOPSynthesisDetailsTO bopSynthesisDetailsTO)
	{

		// The flags are stored as the strings "true" and "false" and need custom data to exist,
		// which prepareOtherDetails ensures before calling.
		if(AccessPermissionsSingleton.getInstance().hasPermission(FAP_CREATE_ADHOC_BOP_THIRD_PARTY)){
			bopSynthesisDetailsTO.getCustomData().setAllowAdhocBOPThirdPartyCapture("true");
		}else {
			bopSynthesisDetailsTO.getCustomData().setAllowAdhocBOPThirdPartyCapture("false");
		}
		if(AccessPermissionsSingleton.getInstance().hasPermission(FAP_CREATE_BOP_THIRD_PARTY)) {
			bopSynthesisDetailsTO.getCustomData().setAllowSaveOfAdhocThirdParty("true");
		}else {
			bopSynthesisDetailsTO.getCustomData().setAllowSaveOfAdhocThirdParty("false");
		}
		
	}

	protected void prepareBOPEvalParams(BOPSynthesisDetailsTO bopSynthesisDetailsTO) {
		// Without an evaluation, no eval params or ordering account type are set.
		if(bopevaluation!=null ) {
			//set Eval params from Bop Eval result
			SynthesisEvalParams synthesisEvalParams=new SynthesisEvalParams();
			// Each null evaluation value becomes an empty string rather than null.
			synthesisEvalParams.setAccountHolderStatus(bopevaluation.getAccountHolderStatus()!=null?bopevaluation.getAccountHolderStatus().toString():"");
			synthesisEvalParams.setCounterpartyStatus(bopevaluation.getCounterpartyStatus()!=null?bopevaluation.getCounterpartyStatus().toString():"");
			synthesisEvalParams.setCrAccType(bopevaluation.getCrAccType()!=null?bopevaluation.getCrAccType().toString():"");
			synthesisEvalParams.setCrResStatus(bopevaluation.getCrResStatus()!=null?bopevaluation.getCrResStatus().toString():"");
			synthesisEvalParams.setCurrency(bopevaluation.getDestinationCurrency()!=null?bopevaluation.getDestinationCurrency().toString():"");
			synthesisEvalParams.setDrAccType(bopevaluation.getDrAccType()!=null?bopevaluation.getDrAccType().toString():"");
			synthesisEvalParams.setDrResStatus(bopevaluation.getDrResStatus()!=null?bopevaluation.getDrResStatus().toString():"");
			synthesisEvalParams.setField72(bopevaluation.getFiled72()!=null?bopevaluation.getFiled72().toString():"");
			bopSynthesisDetailsTO.getCustomData().setEvalParams(synthesisEvalParams);

			// Ordering account type prefers the debit account type; the credit type is used only
			// when the debit type is null and isTPP is false. For example, debit null, credit set
			// and isTPP false gives the credit type.
			if(bopevaluation.getDrAccType() !=null && bopSynthesisDetailsTO.getCustomData()!=null)
				bopSynthesisDetailsTO.getCustomData().setOrderingAccountType(bopevaluation.getDrAccType().toString());
			else if(bopevaluation.getCrAccType() !=null && bopSynthesisDetailsTO.getCustomData()!=null && !isTPP)
				bopSynthesisDetailsTO.getCustomData().setOrderingAccountType(bopevaluation.getCrAccType().toString());
		}
	
	}


	protected abstract void prepareBenecifaryDetailsTab(BOPSynthesisTransaction bopTransaction);

	protected abstract void prepareAccountHolderDetailsTab(BOPSynthesisTransaction bopTransaction);

	protected abstract void prepareBenecfiaryBopDetailsMap(Map<String, String> bopDetailsMap);
	
	protected abstract void prepareSarbDetails(BOPSynthesisTransaction bopTransaction, BOPSynthesisDetailsTO bopSynthesisDetailsTO);

	/**
	 * prepareResidentException() method is used to set the Resident Exception parameters
	 * @param accountNumber
	 * @param customerNumber
	 * @return the resident exception, or null if the decision is not a resident exception
	 */
	protected ResidentException prepareResidentException(String accountNumber, String customerNumber ){
		ResidentException exception = null;
		// The exception type must match ResException exactly, letter case included.
		if (bopReportingDecisionTO !=null && "ResException".equals(bopReportingDecisionTO.getExceptionType()))
		{
			exception = new ResidentException();
			exception.setExceptionName((bopReportingDecisionTO.getExceptionName()));
			exception.setCustomerNumber(customerNumber);
		}
		return exception;
	}

	/**
	 * prepareNonResidentException() method is used to set the Non Resident Exception parameters
	 * @param accountNumber
	 * @param customerNumber
	 * @return the non resident exception, or null if the decision is not a non resident exception
	 */
	protected NonResidentException prepareNonResidentException( String accountNumber,String customerNumber){

		NonResidentException nonResException = null;
		// Same rule with NonResException; any other or null type gives null.
		if (bopReportingDecisionTO !=null && "NonResException".equals(bopReportingDecisionTO.getExceptionType()))
		{
			nonResException = new NonResidentException();
			nonResException.setExceptionName((bopReportingDecisionTO.getExceptionName()));
			nonResException.setCustomerNumber(customerNumber);
		}
		return nonResException;
	}

	//To validate if all required attributes should not be null.
	private void validateBopSynthesisPopup(Map<String, String> bopDetailsMap) {

		// Each missing value is logged twice, at INFO and at SEVERE, and the method never throws,
		// so the launch continues with the gaps.
		if (bopDetailsMap.get("AccountNumber") == null) {	
			log.info("Benecifiary " + "Account Number" + " should not be null");
			log.logp(Level.SEVERE, className, "validate "+"Benecifiary"+" Account Number " ,  
					"Benecifiary " + "Account Number" + " should not be null");

		}

		if (bopDetailsMap.get("PayFromAccountNumber") == null) {
			log.info("AccountHolder " + "PayFromAccountNumber" + " should not be null");
			log.logp(Level.SEVERE, className, "validate "+" Account Holder"+" Account Number " ,  
					"AccountHolder " + "Account Number" + " should not be null");

		}

		if (bopDetailsMap.get("BicCode") == null) {
			log.info(TRANSFER_AMOUNT + " should not be null");
			log.logp(Level.SEVERE, className, "validate "+" Account Holder"+" BaseCurrency " ,  
					TRANSFER_AMOUNT + " should not be null");

		}

		if (bopDetailsMap.get("BaseCurrency") == null) {
			log.info(TRANSFER_AMOUNT + " should not be null");
			log.logp(Level.SEVERE, className, "validate "+" Account Holder"+" BaseCurrency " ,  
					TRANSFER_AMOUNT + " should not be null");

		}
		if (bopDetailsMap.get(TRANSFER_AMOUNT) == null) {
			log.info(TRANSFER_AMOUNT + " should not be null");
			log.logp(Level.SEVERE, className, "validate "+" Account Holder"+" Account Number " ,  
					TRANSFER_AMOUNT + " should not be null");

		}


		// A null decision is only logged here; prepareBopTransactionTab later dereferences it.
		if (bopReportingDecisionTO == null) {
			log.info("BopReportingDecision" + " should not be null");
			log.logp(Level.SEVERE, className, "validate "+" BopReportingDecision "+"Object " ,  
					"BopReportingDecision" + " should not be null");

		}
	}

	//To set default non resident country based on outward/inward
	private void prepareNonResidentCountry(BOPSynthesisTransaction bopTransaction) {
		String country =null;

		// Runs only when a non-resident entity or individual exists; otherwise the transaction is
		// left as it is.
		if(bopTransaction!=null && bopTransaction.getNonResident()!=null && (bopTransaction.getNonResident().getEntity() != null || bopTransaction.getNonResident().getIndividual() != null)) {
			if (OUT.equalsIgnoreCase(bopTransaction.getFlow()))	{
				// Outward needs both Currency and BicSwiftCode, neither null nor the text "null".
				// The country then follows the receiving-country rule of prepareBopTransactionTab,
				// except that a missing BicSwiftCode gives no country at all.
				if ((bopDetailsMap.containsKey("Currency")) && (bopDetailsMap.get("Currency") != null) && (!"null".equalsIgnoreCase(bopDetailsMap.get("Currency"))) 
						&& (bopDetailsMap.containsKey("BicSwiftCode")) && (bopDetailsMap.get("BicSwiftCode") != null) && ((!"null".equalsIgnoreCase(bopDetailsMap.get("BicSwiftCode"))))){

					country = "EUR".equalsIgnoreCase(bopDetailsMap.get("Currency")) ? EUCOUNTRY : "ZAR".equalsIgnoreCase(bopDetailsMap.get("Currency")) ? bopDetailsMap.get("BicSwiftCode").substring(4, 6)
							: bopDetailsMap.get("Currency").substring(0, 2);
				}

			} else if (IN.equalsIgnoreCase(bopTransaction.getFlow())) {
				if((bopDetailsMap.containsKey("BaseCurrency")) && (bopDetailsMap.get("BaseCurrency") != null) && (!"null".equalsIgnoreCase(bopDetailsMap.get("BaseCurrency")))){
					// Inward uses BaseCurrency: EUR gives DE, and any other currency gives its
					// first two letters, e.g. GBP gives GB.
					country ="EUR".equalsIgnoreCase(bopDetailsMap.get("BaseCurrency"))?EUCOUNTRY:bopDetailsMap.get("BaseCurrency").substring(0, 2);
				}
			}

			// The entity's address takes precedence over the individual's; the country is written
			// even when null, which replaces any earlier value.
			if(bopTransaction.getNonResident().getEntity() != null && (bopTransaction.getNonResident().getEntity().getAddress() !=null)){
				bopTransaction.getNonResident().getEntity().getAddress().setCountry(country);
			} else if (bopTransaction.getNonResident().getIndividual()!=null && bopTransaction.getNonResident().getIndividual().getAddress()!=null){
				bopTransaction.getNonResident().getIndividual().getAddress().setCountry(country);
			}
		}
	}
}
