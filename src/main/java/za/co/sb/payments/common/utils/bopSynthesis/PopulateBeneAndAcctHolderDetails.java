/*
 * Builds the resident and non-resident party sections of a BOP reporting transaction, and attaches
 * exemption dispensations to it. For each side, the reporting decision's side code ("DR", "CR" or
 * null) picks the source: the paying account's legal owner, the receiving account's owner,
 * inwardPaymentsTO on the ITT path, or the flat bopDetailsMap. prepareBenecfiaryBopDetailsMap
 * fills that map under the same keys that the map-based builders later read. It takes them either
 * from the paying owner or from a counterparty lookup that is cached per account number. The
 * constructor leaves the owner details, the ITT flag and the inward payment unset, so their
 * setters must run before the tab and SARB methods.
 */
package za.co.sb.payments.common.utils.bopSynthesis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.payments.common.utils.BOPNonResidentTypeFactory;
import za.co.sb.payments.common.utils.BOPResidentTypeFactory;
import za.co.sb.payments.to.beneficiaries.BeneficiaryQueryTO;
import za.co.sb.payments.to.bop.synthesis.BOPAddressTO;
import za.co.sb.payments.to.bop.synthesis.BOPSynthesisDetailsTO;
import za.co.sb.payments.to.bop.synthesis.BOPSynthesisTransaction;
import za.co.sb.payments.to.bop.synthesis.BaseNonResidentBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.BaseResidentBOPDetailsTo;
import za.co.sb.payments.to.bop.synthesis.BopReportingDecisionTO;
import za.co.sb.payments.to.bop.synthesis.DispensationTO;
import za.co.sb.payments.to.bop.synthesis.EntityBOPDEtailsTO;
import za.co.sb.payments.to.bop.synthesis.IndividualBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.NonResidentBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.NonResidentEntityBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.NonResidentIndividualBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.ResidentBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyContactDetailsTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyPostalAddressTO;
import za.co.sb.payments.to.bop.synthesis.ThirdPartyStreetAddressTO;
import za.co.sb.payments.to.bopthirdparty.BOPLegalAccountOwnerDetailsTO;
import za.co.sb.payments.to.centralbankexemption.CentralBankExemptionBOPTO;
import za.co.sb.payments.to.centralbankexemption.CentralBankExemptionTO;
import za.co.sb.payments.to.counterparties.CounterPartyDetailTO;
import za.co.sb.payments.to.itt.InwardPaymentsTO;

public class PopulateBeneAndAcctHolderDetails extends BeneAndAcctHolderDetails {
	/**
	 * Per-instance cache of counterparty lookups, keyed by account number alone, so two lookups
	 * for one account with different entity keys share the first stored result; nothing here ever
	 * clears it while this object lives.
	 */
	private Map<String, CounterPartyDetailTO> benecifiaryCache = new HashMap<String, CounterPartyDetailTO>();
    /**
     * Map key for the passport number, read by the non-resident map-based builder; the map fill
     * writes the same text as a literal.
     */
    private static final String PASSPORTNUMBER = "PassportNumber";
    private final String className = PopulateBeneAndAcctHolderDetails.class.getName();
    private final Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    /**
     * SALE and PURCHASE are matched case-insensitively against each exemption's flow in
     * prepareSarbDetails; a transaction flow equal to IN (any case) selects PURCHASE, and any
     * other flow selects SALE.
     */
    private static final String SALE = "Sale";
    private static final String PURCHASE = "Purchase";
    private static final String IN = "IN";
    /**
     * Compared exactly (case-sensitive) with an exemption's authorisation issuer; a match is given
     * the SBAUTH issuer code, and any other non-null issuer is given SARBAUTH.
     */
    private static final String AUTHSTBANK = "Standard Bank";
    private static final String SBAUTH = "016";
    private static final String SARBAUTH = "024";
    /**
     * Owner of the paying account, used together with the PayFromAccountNumber, BicCode and
     * BaseCurrency map entries; it is also the source for the non-TPP map fill and for the
     * exemption list.
     */
    BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO;
    /**
     * Owner of the receiving account, used with the AccountNumber, BankCode and Currency map
     * entries when a side is "CR" and the map-based path is not taken.
     */
    BOPLegalAccountOwnerDetailsTO toAccountLegalAccountOwnerDetailsTO;
    /**
     * When true, "DR" sides are built from inwardPaymentsTO instead of legalAccountOwnerDetailsTO,
     * and the non-resident "CR" side avoids the map-based path even for TPP.
     */
    protected boolean isITT;
    /**
     * Source of the ordering customer's details on the ITT path; if it is null there, that side
     * gets an empty details object with no exception set.
     */
    InwardPaymentsTO inwardPaymentsTO;

    /**
     * Only forwards the arguments to the superclass, with bopDetailsMap moved to third position;
     * owner details, ITT flag and inward payment are not set here and need their setters.
     */
    public PopulateBeneAndAcctHolderDetails(Map<String, String> bopDetailsMap, BopReportingDecisionTO bopReportingDecisionTO, BOPEvaluation bopevaluation, String moneyTransferAgentIndicator,boolean readOnly, boolean isTPP, boolean isADLA,boolean bopFormAlreadyLaunched) {
        super(bopReportingDecisionTO, bopevaluation, bopDetailsMap, moneyTransferAgentIndicator,readOnly,isTPP,isADLA,bopFormAlreadyLaunched);
    }

    /*
     * (non-Javadoc)
     * 
     * @see za.co.sb.payments.common.utils.bopSynthesis.BeneAndAcctHolderDetails#
     * prepareBenecifaryDetailsTab
     * (za.co.sb.payments.to.bop.synthesis.BOPSynthesisTransaction)
     */
    @Override
    protected void prepareBenecifaryDetailsTab(BOPSynthesisTransaction bopTransaction) {
    	// Stays null, and is stored as null, when there is no reporting decision or when the
    	// non-resident side is any value other than "DR", "CR" or null.
    	NonResidentBOPDetailsTO nonResident = null;
		if (bopReportingDecisionTO != null) {
			// "DR" takes the non-resident party from the paying side: the PayFromAccountNumber,
			// BicCode and BaseCurrency entries plus either inwardPaymentsTO or the paying owner.
			if ("DR".equalsIgnoreCase(bopReportingDecisionTO.getNonResidentSide())) {
				if (isITT) {
					nonResident = getRemitterDetailsForITT(bopDetailsMap.get("PayFromAccountNumber"), (bopDetailsMap.get("BicCode") ), (bopDetailsMap.get("BaseCurrency")), inwardPaymentsTO);
				} else {
					nonResident = getAccountHolderTabOrBeneDetailsForNonResident(bopDetailsMap.get("PayFromAccountNumber"), bopDetailsMap.get("BicCode"), bopDetailsMap.get("BaseCurrency"), legalAccountOwnerDetailsTO);
				}
			} else if ("CR".equalsIgnoreCase(bopReportingDecisionTO.getNonResidentSide())) {
				// A TPP payment that is not ITT takes the beneficiary from the map filled by
				// prepareBenecfiaryBopDetailsMap; every other "CR" case copies the receiving
				// account's owner.
				if (isTPP && !isITT) {					
					nonResident = getBeneficiaryTabDetailsForNonResident(bopDetailsMap);
				} else {
					nonResident = getAccountHolderTabOrBeneDetailsForNonResident(bopDetailsMap.get("AccountNumber"), bopDetailsMap.get("BankCode"), bopDetailsMap.get("Currency"), getToAccountLegalAccountOwnerDetailsTO());
				}
			} else if (bopReportingDecisionTO.getNonResidentSide() == null) {
				nonResident = new NonResidentBOPDetailsTO();
				nonResident.setException(prepareNonResidentException(bopDetailsMap.get("PayFromAccountNumber"), (getToAccountLegalAccountOwnerDetailsTO() != null) ? getToAccountLegalAccountOwnerDetailsTO().getCustomsNumber() : null));
			}
		}
		bopTransaction.setNonResident(nonResident);
    }

	
	/**
	 * Builds the non-resident payer for an ITT payment from inwardPaymentsTO, always requesting
	 * the "Entity" type from the factory and casting it to NonResidentEntityBOPDetailsTO.
	 */
	private NonResidentBOPDetailsTO getRemitterDetailsForITT(String fromAccountNumber, String bicCode, String currency, InwardPaymentsTO inwardPaymentsTO) {
		NonResidentBOPDetailsTO nonResidentBOPDetailsTO = new NonResidentBOPDetailsTO();
		if (inwardPaymentsTO != null) {
			// The exception is built from the ordering customer number rather than from an owner's
			// customs number as on the non-ITT path.
			nonResidentBOPDetailsTO.setException(prepareNonResidentException(fromAccountNumber, inwardPaymentsTO.getOrderingCustomerNumber()));
			NonResidentEntityBOPDetailsTO accountHolderDetailsTo = (NonResidentEntityBOPDetailsTO)BOPNonResidentTypeFactory.getBOPNonResidentType("Entity");
			if (bopReportingDecisionTO != null && bopReportingDecisionTO.getNonResidentAccountIdentifier() != null) {
				accountHolderDetailsTo.setAccountIdentifier(bopReportingDecisionTO.getNonResidentAccountIdentifier());
				// isITTNotException is raised only when the decision carries a non-resident
				// account identifier; otherwise it keeps whatever value it already had.
				isITTNotException = true;
			}
		    accountHolderDetailsTo.setAccountNumber(inwardPaymentsTO.getOrderingCustomerAccount());
		    BOPAddressTO addressTO = new BOPAddressTO();
		    // The whole ordering customer address goes into the first address line, and no other
		    // line, city or postal code is filled. The country step below throws
		    // StringIndexOutOfBoundsException for a BIC shorter than six characters and
		    // NullPointerException for a null BIC.
		    addressTO.setAddressLine1(inwardPaymentsTO.getOrderingCustomerAddress());
		    // the country code sits at positions 5-6 of the BIC
		    addressTO.setCountry(inwardPaymentsTO.getOrderingAccountBic().substring(4, 6));
		    accountHolderDetailsTo.setAddress(addressTO);
		    nonResidentBOPDetailsTO.setEntity(accountHolderDetailsTo);
		}
		return nonResidentBOPDetailsTO;
	}
	
	/**
	 * Resident counterpart of the ITT builder. The ordering customer becomes a resident of factory
	 * type "E" that carries only the account identifier, name and account number, with no
	 * addresses, contact or tax details.
	 */
	private ResidentBOPDetailsTO getRemitterDetailForITT(String fromAccountNumber, String bicCode, String currency, InwardPaymentsTO inwardPaymentsTO) {
		ResidentBOPDetailsTO resident = new ResidentBOPDetailsTO();
		if (inwardPaymentsTO != null) {
			// As on the non-resident ITT path, the exception takes the ordering customer number as
			// its second value.
			resident.setException(prepareResidentException(fromAccountNumber, inwardPaymentsTO.getOrderingCustomerNumber()));
			BaseResidentBOPDetailsTo accountHolderDetailsTo = BOPResidentTypeFactory.getBOPResidentType("E");
			if (bopReportingDecisionTO != null && bopReportingDecisionTO.getResidentAccountIdentifier() != null) {
				accountHolderDetailsTo.setAccountIdentifier(bopReportingDecisionTO.getResidentAccountIdentifier());
			}
			 accountHolderDetailsTo.setAccountName(inwardPaymentsTO.getOrderingCustomerName());
			 accountHolderDetailsTo.setAccountNumber(inwardPaymentsTO.getOrderingCustomerAccount());
			 // The cast expects the "E" type from BOPResidentTypeFactory to be an
			 // EntityBOPDEtailsTO; any other type would throw ClassCastException here.
			 resident.setEntity((EntityBOPDEtailsTO) accountHolderDetailsTo);
		}
		return resident;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.payments.common.utils.bopSynthesis.BeneAndAcctHolderDetails#
	 * prepareAccountHolderDetailsTab
	 * (za.co.sb.payments.to.bop.synthesis.BOPSynthesisTransaction)
	 */
	@Override
	protected void prepareAccountHolderDetailsTab(BOPSynthesisTransaction bopTransaction) {
		// As with the non-resident tab, a missing decision or an unrecognised resident side leaves
		// the resident stored as null.
		ResidentBOPDetailsTO resident = null;
		if (bopReportingDecisionTO != null) {
			if ("DR".equalsIgnoreCase(bopReportingDecisionTO.getResidentSide())) {
				// On ITT, the resident payer comes from inwardPaymentsTO instead of the paying
				// account's owner.
				if (isITT) {
					resident = getRemitterDetailForITT(bopDetailsMap.get("PayFromAccountNumber"), (bopDetailsMap.get("BicCode") ), (bopDetailsMap.get("BaseCurrency")), inwardPaymentsTO);
				} else {
					resident = getAccountHolderTabOrBeneDetailsForResident(bopDetailsMap.get("PayFromAccountNumber"), bopDetailsMap.get("BicCode"), bopDetailsMap.get("BaseCurrency"), legalAccountOwnerDetailsTO);
				}
			} else if ("CR".equalsIgnoreCase(bopReportingDecisionTO.getResidentSide())) {
				// Unlike the non-resident "CR" branch, this one checks only isTPP, so a payment
				// that is both ITT and TPP still takes the map-based path here.
				if (!isTPP) {
					resident = getAccountHolderTabOrBeneDetailsForResident(bopDetailsMap.get("AccountNumber"), bopDetailsMap.get("BankCode"), bopDetailsMap.get("Currency"), getToAccountLegalAccountOwnerDetailsTO());
				} else {
					resident = getBeneficiaryTabDetailsForResident(bopDetailsMap);
				}
			} else if (bopReportingDecisionTO.getResidentSide() == null) {
				// With no resident side, only the exception is filled. It uses the paying account
				// number and the paying owner's customs number, or null when that owner is absent.
				resident = new ResidentBOPDetailsTO();
				resident.setException(prepareResidentException(bopDetailsMap.get("PayFromAccountNumber"), (legalAccountOwnerDetailsTO != null) ? legalAccountOwnerDetailsTO.getCustomsNumber() : null));
			}
		}
		bopTransaction.setResident(resident);
	}

    /**
     * Copies a legal account owner into resident details. The factory picks the subtype from the
     * owner's entity type, and only a subtype matching one of the checks below is attached. A null
     * owner returns an empty object with no exception.
     */
    private ResidentBOPDetailsTO getAccountHolderTabOrBeneDetailsForResident(String fromAccountNumber, String bicCode, String currency, BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO) {
        ResidentBOPDetailsTO resident = new ResidentBOPDetailsTO();
        if (legalAccountOwnerDetailsTO != null) {
            resident.setException(prepareResidentException(fromAccountNumber, legalAccountOwnerDetailsTO.getCustomsNumber()));
            // Whatever the factory returns is used directly, so an entity type it does not map
            // must still yield an object, or the next setter calls fail.
            BaseResidentBOPDetailsTo accountHolderDetailsTo = BOPResidentTypeFactory.getBOPResidentType(legalAccountOwnerDetailsTO.getEntityType());
            if (bopReportingDecisionTO != null && bopReportingDecisionTO.getResidentAccountIdentifier() != null) {
                accountHolderDetailsTo.setAccountIdentifier(bopReportingDecisionTO.getResidentAccountIdentifier());
            }
            accountHolderDetailsTo.setAccountName(legalAccountOwnerDetailsTO.getAccountName());
            accountHolderDetailsTo.setAccountNumber(legalAccountOwnerDetailsTO.getAccountNumber());
            accountHolderDetailsTo.setCustomsClientNumber(legalAccountOwnerDetailsTO.getCustomsClientNumber());
            accountHolderDetailsTo.setTaxNumber(legalAccountOwnerDetailsTO.getTaxNumber());
            accountHolderDetailsTo.setVATNumber(legalAccountOwnerDetailsTO.getVatNumber());
            // Contact, postal and street parts are always non-null objects, because the helpers
            // create them before checking; they stay empty when the owner lacks that section.
            accountHolderDetailsTo.setContactDetails(getContactDetails(legalAccountOwnerDetailsTO));
            accountHolderDetailsTo.setPostalAddress(getPostalAddress(legalAccountOwnerDetailsTO));
            accountHolderDetailsTo.setStreetAddress(getPhysicalAddress(legalAccountOwnerDetailsTO));
            // Side effect on inherited state: isADLA is replaced only when the owner has an
            // indicator, and it becomes true only for the text "true" in any case.
            if (legalAccountOwnerDetailsTO != null && legalAccountOwnerDetailsTO.getAdlaIndicator() != null) {
			   isADLA = legalAccountOwnerDetailsTO.getAdlaIndicator().equalsIgnoreCase("true");
            }			
			 // Side effect on inherited state: moneyTransferAgentIndicator is overwritten unless
			 // the owner's value is the literal text "NULL" or "null"; a real null passes both
			 // checks and is copied.
			 if (!"NULL".equals(legalAccountOwnerDetailsTO.getMoneyTransferIndicator())  && !"null".equals(legalAccountOwnerDetailsTO.getMoneyTransferIndicator()) ) {
			   moneyTransferAgentIndicator = legalAccountOwnerDetailsTO.getMoneyTransferIndicator(); 
            }
            // For an individual, the customer number is taken from the customs number, and the
            // date of birth is taken from its string form.
            if (accountHolderDetailsTo instanceof IndividualBOPDetailsTO) {
                ((IndividualBOPDetailsTO) accountHolderDetailsTo).setName(legalAccountOwnerDetailsTO.getName());
                ((IndividualBOPDetailsTO) accountHolderDetailsTo).setSurname(legalAccountOwnerDetailsTO.getSurname());
                ((IndividualBOPDetailsTO) accountHolderDetailsTo).setGender(legalAccountOwnerDetailsTO.getGender());
                ((IndividualBOPDetailsTO) accountHolderDetailsTo).setDateOfBirth(legalAccountOwnerDetailsTO.getBirthDateString());
                ((IndividualBOPDetailsTO) accountHolderDetailsTo).setForeignIDNumber(legalAccountOwnerDetailsTO.getForeignIDNumber());
                ((IndividualBOPDetailsTO) accountHolderDetailsTo).setForeignIDCountry(legalAccountOwnerDetailsTO.getForeignIDCountry());
                ((IndividualBOPDetailsTO) accountHolderDetailsTo).setTempResPermitNumber(legalAccountOwnerDetailsTO.getTempResPermitNumber());
                ((IndividualBOPDetailsTO) accountHolderDetailsTo).setIDNumber(legalAccountOwnerDetailsTO.getIdNumber());
                ((IndividualBOPDetailsTO) accountHolderDetailsTo).setCustomerNumber(legalAccountOwnerDetailsTO.getCustomsNumber()); 
                resident.setIndividual((IndividualBOPDetailsTO) accountHolderDetailsTo);
            }
            // For an entity, the entity name comes from the legal entity name, the trading name is
            // kept separately, and the customer number again comes from the customs number.
            if (accountHolderDetailsTo instanceof EntityBOPDEtailsTO) {
                ((EntityBOPDEtailsTO) accountHolderDetailsTo).setTradingName(legalAccountOwnerDetailsTO.getTradingName());
                ((EntityBOPDEtailsTO) accountHolderDetailsTo).setRegistrationNumber(legalAccountOwnerDetailsTO.getRegistrationNumber());
                ((EntityBOPDEtailsTO) accountHolderDetailsTo).setEntityName(legalAccountOwnerDetailsTO.getLegalEntityName());
                ((EntityBOPDEtailsTO) accountHolderDetailsTo).setIndustrialClassification(legalAccountOwnerDetailsTO.getIndustrialClassification());
                ((EntityBOPDEtailsTO) accountHolderDetailsTo).setInstitutionalSector(legalAccountOwnerDetailsTO.getInstitutionalSector());
                ((EntityBOPDEtailsTO) accountHolderDetailsTo).setCustomerNumber(legalAccountOwnerDetailsTO.getCustomsNumber());
                resident.setEntity((EntityBOPDEtailsTO) accountHolderDetailsTo);
            }
        }
        return resident;
    }

    /**
     * Non-resident version of the owner copy. Only the account identifier, account number,
     * address, names, passport and customer number are carried. A subtype that is neither entity
     * nor individual is built but not attached, which leaves just the exception.
     */
    private NonResidentBOPDetailsTO getAccountHolderTabOrBeneDetailsForNonResident(String fromAccountNumber, String bicCode, String currency, BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO) {
        NonResidentBOPDetailsTO nonResidentBOPDetailsTO = new NonResidentBOPDetailsTO();
        if (legalAccountOwnerDetailsTO != null) {
            nonResidentBOPDetailsTO.setException(prepareNonResidentException(fromAccountNumber, legalAccountOwnerDetailsTO.getCustomsNumber()));
            BaseNonResidentBOPDetailsTO accountHolderDetailsTo = BOPNonResidentTypeFactory.getBOPNonResidentType(legalAccountOwnerDetailsTO.getEntityType());
            if (bopReportingDecisionTO != null && bopReportingDecisionTO.getNonResidentAccountIdentifier() != null) {
                accountHolderDetailsTo.setAccountIdentifier(bopReportingDecisionTO.getNonResidentAccountIdentifier());
            }
            accountHolderDetailsTo.setAccountNumber(legalAccountOwnerDetailsTO.getAccountNumber());
            // The address is set only when the owner has a physical address. Its country comes
            // from the owner's own country field, and its state from the physical address
            // province.
            if (legalAccountOwnerDetailsTO.getPhysicalAddress() != null) {            			
			 BOPAddressTO addressTO = new BOPAddressTO();
            			addressTO.setAddressLine1(legalAccountOwnerDetailsTO.getPhysicalAddress().getAddressLine1());
            			addressTO.setAddressLine2(legalAccountOwnerDetailsTO.getPhysicalAddress().getAddressLine2());
            			addressTO.setCity(legalAccountOwnerDetailsTO.getPhysicalAddress().getCity());
            			addressTO.setPostalCode(legalAccountOwnerDetailsTO.getPhysicalAddress().getPostalCode());
            			addressTO.setSuburb(legalAccountOwnerDetailsTO.getPhysicalAddress().getSuburb());
            			addressTO.setCountry(legalAccountOwnerDetailsTO.getCountry());
            			addressTO.setState(legalAccountOwnerDetailsTO.getPhysicalAddress().getProvince());
                accountHolderDetailsTo.setAddress(addressTO);
            }
            // Here isADLA becomes true only for "Y" in any case, and it is left alone when the
            // owner has no indicator.
            if (legalAccountOwnerDetailsTO != null && legalAccountOwnerDetailsTO.getAdlaIndicator() != null) {
              isADLA = legalAccountOwnerDetailsTO.getAdlaIndicator().equalsIgnoreCase("Y");
            }
            if (accountHolderDetailsTo instanceof NonResidentEntityBOPDetailsTO) {
                ((NonResidentEntityBOPDetailsTO) accountHolderDetailsTo).setEntityName(legalAccountOwnerDetailsTO.getLegalEntityName());
                ((NonResidentEntityBOPDetailsTO) accountHolderDetailsTo).setCustomerNumber(legalAccountOwnerDetailsTO.getCustomsNumber());
                nonResidentBOPDetailsTO.setEntity((NonResidentEntityBOPDetailsTO) accountHolderDetailsTo);
            } else if (accountHolderDetailsTo instanceof NonResidentIndividualBOPDetailsTO) {
                ((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo).setName(legalAccountOwnerDetailsTO.getName());
                ((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo).setSurname(legalAccountOwnerDetailsTO.getSurname());
                ((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo).setGender(legalAccountOwnerDetailsTO.getGender());
                ((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo).setPassportCountry(legalAccountOwnerDetailsTO.getPassportCountry());
                ((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo).setPassportNumber(legalAccountOwnerDetailsTO.getPassportNumber());
                ((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo).setCustomerNumber(legalAccountOwnerDetailsTO.getCustomsNumber());
                nonResidentBOPDetailsTO.setIndividual((NonResidentIndividualBOPDetailsTO) accountHolderDetailsTo);
            }
        }
        return nonResidentBOPDetailsTO;
    }

    /**
     * Builds the non-resident beneficiary purely from map entries, and its exception carries the
     * account number with no customs number. CounterPartyName becomes the entity name or the
     * individual's first name, depending on the subtype chosen by EntityType.
     */
    private NonResidentBOPDetailsTO getBeneficiaryTabDetailsForNonResident(Map<String, String> bopDetailsMap) {
        String entityType = bopDetailsMap.get("EntityType");
        NonResidentBOPDetailsTO nonResident = new NonResidentBOPDetailsTO();
        nonResident.setException(prepareNonResidentException(bopDetailsMap.get("AccountNumber"), null));
        BaseNonResidentBOPDetailsTO baseNonResidentBOPDetailsTO = BOPNonResidentTypeFactory.getBOPNonResidentType(entityType);
        if (bopReportingDecisionTO != null && bopReportingDecisionTO.getNonResidentAccountIdentifier() != null) {
            baseNonResidentBOPDetailsTO.setAccountIdentifier(bopReportingDecisionTO.getNonResidentAccountIdentifier());
        }
        baseNonResidentBOPDetailsTO.setAccountNumber(bopDetailsMap.get("AccountNumber"));
        BOPAddressTO addressTO = new BOPAddressTO();
        addressTO.setAddressLine1(bopDetailsMap.get("AddressLine1"));
        addressTO.setAddressLine2(bopDetailsMap.get("AddressLine2"));
        addressTO.setCity(bopDetailsMap.get("City"));
        addressTO.setPostalCode(bopDetailsMap.get("ZipCode"));
        // "Subrub" is the exact key the map fill writes, so renaming it on either side loses the
        // suburb.
        addressTO.setSuburb(bopDetailsMap.get("Subrub"));
        addressTO.setCountry(bopDetailsMap.get("Country"));
        // State takes precedence over province. The non-TPP map fill stores State as null, so the
        // owner's province is used here, while the TPP fill stores the country code in State.
        addressTO.setState(bopDetailsMap.get("State") != null ? bopDetailsMap.get("State") : bopDetailsMap.get("province"));
        baseNonResidentBOPDetailsTO.setAddress(addressTO);
        if (baseNonResidentBOPDetailsTO instanceof NonResidentEntityBOPDetailsTO) {
            ((NonResidentEntityBOPDetailsTO) baseNonResidentBOPDetailsTO).setEntityName(bopDetailsMap.get("CounterPartyName"));
            nonResident.setEntity((NonResidentEntityBOPDetailsTO) baseNonResidentBOPDetailsTO);
        } else if (baseNonResidentBOPDetailsTO instanceof NonResidentIndividualBOPDetailsTO) {
            ((NonResidentIndividualBOPDetailsTO) baseNonResidentBOPDetailsTO).setName(bopDetailsMap.get("CounterPartyName"));
            ((NonResidentIndividualBOPDetailsTO) baseNonResidentBOPDetailsTO).setSurname(bopDetailsMap.get("Surname"));
            ((NonResidentIndividualBOPDetailsTO) baseNonResidentBOPDetailsTO).setGender(bopDetailsMap.get("Gender"));
            ((NonResidentIndividualBOPDetailsTO) baseNonResidentBOPDetailsTO).setPassportCountry(bopDetailsMap.get("PassportCountry"));
            ((NonResidentIndividualBOPDetailsTO) baseNonResidentBOPDetailsTO).setPassportNumber(bopDetailsMap.get(PASSPORTNUMBER));
            nonResident.setIndividual((NonResidentIndividualBOPDetailsTO) baseNonResidentBOPDetailsTO);
        }
        return nonResident;
    }

    /**
     * Resident counterpart built from map entries, including tax and VAT numbers, street and
     * postal addresses and contact details. Every part is created even when its keys are absent,
     * in which case its fields are null.
     */
    private ResidentBOPDetailsTO getBeneficiaryTabDetailsForResident(Map<String, String> bopDetailsMap) {
        String entityType = bopDetailsMap.get("EntityType");
        ResidentBOPDetailsTO resident = new ResidentBOPDetailsTO();
        resident.setException(prepareResidentException(bopDetailsMap.get("AccountNumber"), null));
        BaseResidentBOPDetailsTo baseResidentBOPDetailsTO = BOPResidentTypeFactory.getBOPResidentType(entityType);
        if (bopReportingDecisionTO != null && bopReportingDecisionTO.getResidentAccountIdentifier() != null) {
            baseResidentBOPDetailsTO.setAccountIdentifier(bopReportingDecisionTO.getResidentAccountIdentifier());
        }
        baseResidentBOPDetailsTO.setAccountNumber(bopDetailsMap.get("AccountNumber"));
        baseResidentBOPDetailsTO.setTaxNumber(bopDetailsMap.get("taxNumber"));
        baseResidentBOPDetailsTO.setVATNumber(bopDetailsMap.get("vatNumber"));
        // Street address keys are shared with the non-resident builder and the map fill, so they
        // must keep the same spelling in all three places.
        ThirdPartyStreetAddressTO streetAddress = new ThirdPartyStreetAddressTO();
        streetAddress.setAddressLine1(bopDetailsMap.get("AddressLine1"));
        streetAddress.setAddressLine2(bopDetailsMap.get("AddressLine2"));
        streetAddress.setCity(bopDetailsMap.get("City"));
        streetAddress.setPostalCode(bopDetailsMap.get("ZipCode"));
        streetAddress.setProvince(bopDetailsMap.get("State"));
        streetAddress.setSuburb(bopDetailsMap.get("Subrub"));
        streetAddress.setProvince(bopDetailsMap.get("province"));
        baseResidentBOPDetailsTO.setStreetAddress(streetAddress);
        ThirdPartyPostalAddressTO postalAddress = new ThirdPartyPostalAddressTO();
        postalAddress.setAddressLine1(bopDetailsMap.get("postalAddressLine1"));
        postalAddress.setAddressLine2(bopDetailsMap.get("postalAddressLine2"));
        postalAddress.setCity(bopDetailsMap.get("postalCity"));
        postalAddress.setPostalCode(bopDetailsMap.get("postalCode"));
        postalAddress.setProvince(bopDetailsMap.get("postalProvince"));
        postalAddress.setSuburb(bopDetailsMap.get("postalSuburb"));
        baseResidentBOPDetailsTO.setPostalAddress(postalAddress);
        // Contact keys match those written from the owner's contact details in the non-TPP map
        // fill, including the "telePhone" spelling.
        ThirdPartyContactDetailsTO contactDetails = new ThirdPartyContactDetailsTO();
        contactDetails.setContactName(bopDetailsMap.get("contactName"));
        contactDetails.setContactSurname(bopDetailsMap.get("contactSurname"));
        contactDetails.setEmail(bopDetailsMap.get("email"));
        contactDetails.setFax(bopDetailsMap.get("fax"));
        contactDetails.setTelephone(bopDetailsMap.get("telePhone"));
        baseResidentBOPDetailsTO.setContactDetails(contactDetails);
        // An entity gets CounterPartyName, accountName, registration number, industrial
        // classification and institutional sector. An individual gets CounterPartyName as first
        // name plus Surname and Gender, and no passport or ID fields.
        if (baseResidentBOPDetailsTO instanceof EntityBOPDEtailsTO) {
            ((EntityBOPDEtailsTO) baseResidentBOPDetailsTO).setEntityName(bopDetailsMap.get("CounterPartyName"));
            ((EntityBOPDEtailsTO) baseResidentBOPDetailsTO).setAccountName(bopDetailsMap.get("accountName"));            
            ((EntityBOPDEtailsTO) baseResidentBOPDetailsTO).setRegistrationNumber(bopDetailsMap.get("registrationNumber"));
            ((EntityBOPDEtailsTO) baseResidentBOPDetailsTO).setIndustrialClassification(bopDetailsMap.get("industrialClassification"));
            ((EntityBOPDEtailsTO) baseResidentBOPDetailsTO).setInstitutionalSector(bopDetailsMap.get("institutionalSector"));
            resident.setEntity((EntityBOPDEtailsTO) baseResidentBOPDetailsTO);
        } else if (baseResidentBOPDetailsTO instanceof IndividualBOPDetailsTO) {
            ((IndividualBOPDetailsTO) baseResidentBOPDetailsTO).setName(bopDetailsMap.get("CounterPartyName"));
            ((IndividualBOPDetailsTO) baseResidentBOPDetailsTO).setSurname(bopDetailsMap.get("Surname"));
            ((IndividualBOPDetailsTO) baseResidentBOPDetailsTO).setGender(bopDetailsMap.get("Gender"));
            resident.setIndividual((IndividualBOPDetailsTO) baseResidentBOPDetailsTO);
        }
        return resident;
    }

    /*
     * (non-Javadoc)
     * 
     * @see za.co.sb.payments.common.utils.bopSynthesis.BeneAndAcctHolderDetails#
     * prepareBenecfiaryBopDetailsMap (java.util.Map)
     */
    @Override
    protected void prepareBenecfiaryBopDetailsMap(Map<String, String> bopDetailsMap) {
        // Fills bopDetailsMap under the keys that the map-based tab builders read. Non-TPP takes
        // the values from the paying account's owner, and TPP takes them from a counterparty
        // lookup. Entries not written here keep their earlier values, and a non-TPP call with no
        // owner leaves the map unchanged.
        String entityKey = bopDetailsMap.get("EntityKey");
        if (!isTPP) {
            if (legalAccountOwnerDetailsTO != null) {
                // CounterPartyName takes the legal entity name even for individuals, so an
                // individual built from this map gets that value as first name.
                bopDetailsMap.put("Surname", legalAccountOwnerDetailsTO.getSurname());
                bopDetailsMap.put("CounterPartyName", legalAccountOwnerDetailsTO.getLegalEntityName());
                bopDetailsMap.put("accountName", legalAccountOwnerDetailsTO.getAccountName());
                // Storing null here makes the non-resident builder fall back to the province value
                // written below.
                bopDetailsMap.put("State", null);
                bopDetailsMap.put("EntityType", legalAccountOwnerDetailsTO.getEntityType());
                bopDetailsMap.put("Country", legalAccountOwnerDetailsTO.getCountry());
                bopDetailsMap.put("registrationNumber", legalAccountOwnerDetailsTO.getRegistrationNumber());
                bopDetailsMap.put("taxNumber", legalAccountOwnerDetailsTO.getTaxNumber());
                bopDetailsMap.put("vatNumber", legalAccountOwnerDetailsTO.getVatNumber());
                bopDetailsMap.put("industrialClassification", legalAccountOwnerDetailsTO.getIndustrialClassification());
                bopDetailsMap.put("institutionalSector", legalAccountOwnerDetailsTO.getInstitutionalSector());
                bopDetailsMap.put("Gender", legalAccountOwnerDetailsTO.getGender());
                // Passport entries are written only when the owner's ID type equals
                // "PassportNumber" in any case; otherwise earlier passport entries stay.
                if ("PassportNumber".equalsIgnoreCase(legalAccountOwnerDetailsTO.getIdType())) {
                    bopDetailsMap.put("PassportNumber", legalAccountOwnerDetailsTO.getIdNumber());
                    bopDetailsMap.put("PassportCountry", legalAccountOwnerDetailsTO.getPassportCountry());
                }
                // Address, contact and postal entries are written only for the sections the owner
                // has; a missing section keeps any earlier values under those keys.
                if (legalAccountOwnerDetailsTO.getPhysicalAddress() != null) {
                    bopDetailsMap.put("province", legalAccountOwnerDetailsTO.getPhysicalAddress().getProvince());
                    bopDetailsMap.put("AddressLine1", legalAccountOwnerDetailsTO.getPhysicalAddress().getAddressLine1());
                    bopDetailsMap.put("ZipCode", legalAccountOwnerDetailsTO.getPhysicalAddress().getPostalCode());
                    bopDetailsMap.put("AddressLine2", legalAccountOwnerDetailsTO.getPhysicalAddress().getAddressLine2());
                    bopDetailsMap.put("City", legalAccountOwnerDetailsTO.getPhysicalAddress().getCity());
                    bopDetailsMap.put("Subrub", legalAccountOwnerDetailsTO.getPhysicalAddress().getSuburb());
                }
                if (legalAccountOwnerDetailsTO.getContactDetails() != null) {
                    bopDetailsMap.put("contactName", legalAccountOwnerDetailsTO.getContactDetails().getContactName());
                    bopDetailsMap.put("contactSurname", legalAccountOwnerDetailsTO.getContactDetails().getContactSurname());
                    bopDetailsMap.put("email", legalAccountOwnerDetailsTO.getContactDetails().getEmail());
                    bopDetailsMap.put("telePhone", legalAccountOwnerDetailsTO.getContactDetails().getTelephone());
                    bopDetailsMap.put("fax", legalAccountOwnerDetailsTO.getContactDetails().getFax());
                }
                if (legalAccountOwnerDetailsTO.getPostalAddress() != null) {
                    bopDetailsMap.put("postalAddressLine1", legalAccountOwnerDetailsTO.getPostalAddress().getAddressLine1());
                    bopDetailsMap.put("postalAddressLine2", legalAccountOwnerDetailsTO.getPostalAddress().getAddressLine2());
                    bopDetailsMap.put("postalCity", legalAccountOwnerDetailsTO.getPostalAddress().getCity());
                    bopDetailsMap.put("postalCountry", legalAccountOwnerDetailsTO.getPostalAddress().getCountry());
                    bopDetailsMap.put("postalCode", legalAccountOwnerDetailsTO.getPostalAddress().getPostalCode());
                    bopDetailsMap.put("postalSuburb", legalAccountOwnerDetailsTO.getPostalAddress().getSuburb());
                    bopDetailsMap.put("postalProvince", legalAccountOwnerDetailsTO.getPostalAddress().getProvince());
                }
            }
        } else {
        	// The lookup uses the map's current AccountNumber and the optional EntityKey;
        	// AccountNumber itself is replaced just below when a counterparty is found.
        	CounterPartyDetailTO counterPartyDetail = fetchBencifiaryDetails(bopDetailsMap.get("AccountNumber"), entityKey);
            if (counterPartyDetail != null) {
				// Falls back to the IBAN when the counterparty has no account number, so later
				// reads of AccountNumber see the IBAN.
				bopDetailsMap.put("AccountNumber", counterPartyDetail.getAccountNumber() != null ? counterPartyDetail.getAccountNumber() : counterPartyDetail.getIban());
				bopDetailsMap.put("CounterPartyName",counterPartyDetail.getCounterPartyName());
				bopDetailsMap.put("Surname",counterPartyDetail.getSurname());
				bopDetailsMap.put("Gender", counterPartyDetail.getGender());
				bopDetailsMap.put("BeneficiaryCurrency", counterPartyDetail.getCurrency());
				if(counterPartyDetail.getCounterPartyAddress() != null) {                	
					bopDetailsMap.put("AddressLine1",counterPartyDetail.getCounterPartyAddress().getAddressLine1());
					bopDetailsMap.put("AddressLine2",counterPartyDetail.getCounterPartyAddress().getAddressLine2());
					bopDetailsMap.put("ZipCode",counterPartyDetail.getCounterPartyAddress().getPostalCode());
					bopDetailsMap.put("City",counterPartyDetail.getCounterPartyAddress().getTownName());
					// Both State and Country receive the counterparty's country code, so the
					// non-resident address state ends up as that code rather than a province.
					bopDetailsMap.put("State",counterPartyDetail.getCounterPartyAddress().getCountryCode());
					bopDetailsMap.put("Subrub",counterPartyDetail.getCounterPartyAddress().getSubUrb());
					bopDetailsMap.put("Country",counterPartyDetail.getCounterPartyAddress().getCountryCode());
				}
				// EntityType drives the factory choice in both map-based builders, so a null here
				// passes null to the factory.
				bopDetailsMap.put("EntityType",counterPartyDetail.getEntityType());
				bopDetailsMap.put("Nationality", counterPartyDetail.getNationality());
				bopDetailsMap.put("BankCountryCode", counterPartyDetail.getBankCountryCode());
				bopDetailsMap.put("BicSwiftCode",counterPartyDetail.getBicSwiftCode());
				// The passport number is always the counterparty's identification number, whatever
				// kind of identification that is.
				bopDetailsMap.put("PassportNumber",counterPartyDetail.getIdentificationNumber());
				bopDetailsMap.put("PassportCountry",counterPartyDetail.getPassportCountry());
			}
        }
    }

    /**
     * Looks up the counterparty for the account number, caching the result per account.
     */
    public CounterPartyDetailTO fetchBencifiaryDetails(String accountNumber, String entityKey) {
        CounterPartyDetailTO counterPartyDetailTO = null;
        // A stored null reads as a miss, so an account whose lookup returned null is looked up
        // again on every call.
        if (benecifiaryCache.get(accountNumber) == null) {
            BeneficiaryQueryTO beneficiaryQueryTO = new BeneficiaryQueryTO();
            beneficiaryQueryTO.setAccountNumber(accountNumber);
            if (entityKey != null) {
            	// Long.parseLong throws NumberFormatException for a non-numeric entity key; a null
            	// key leaves the query's entity key unset.
            	beneficiaryQueryTO.setEntityKey(Long.parseLong(entityKey));
            }
            // Calls the flow controller by the name "fetchCounterPartyDetail"; the cast requires
            // that flow to return a CounterPartyDetailTO or null.
            counterPartyDetailTO = (CounterPartyDetailTO) FlowFactory.getInstance().getFlowController().getTO("fetchCounterPartyDetail", beneficiaryQueryTO);
            benecifiaryCache.put(accountNumber, counterPartyDetailTO);
        } else {
        	counterPartyDetailTO = benecifiaryCache.get(accountNumber);
        }
        return counterPartyDetailTO;
    }

    /**
     * Called only with a non-null owner. A missing contact section yields an empty object rather
     * than null, so resident details always carry contact details.
     */
    private static ThirdPartyContactDetailsTO getContactDetails(BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO) {
        ThirdPartyContactDetailsTO contactDetails = new ThirdPartyContactDetailsTO();
        if (legalAccountOwnerDetailsTO.getContactDetails() != null) {
            contactDetails.setContactName(legalAccountOwnerDetailsTO.getContactDetails().getContactName());
            contactDetails.setContactSurname(legalAccountOwnerDetailsTO.getContactDetails().getContactSurname());
            contactDetails.setEmail(legalAccountOwnerDetailsTO.getContactDetails().getEmail());
            contactDetails.setFax(legalAccountOwnerDetailsTO.getContactDetails().getFax());
            contactDetails.setTelephone(legalAccountOwnerDetailsTO.getContactDetails().getTelephone());
        }
        return contactDetails;
    }

    /**
     * As with contact details, a missing physical address gives an empty street address rather
     * than null; the street copy carries no country.
     */
    private static ThirdPartyStreetAddressTO getPhysicalAddress(BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO) {
        ThirdPartyStreetAddressTO streetAddress = new ThirdPartyStreetAddressTO();
        if (legalAccountOwnerDetailsTO.getPhysicalAddress() != null) {
            streetAddress.setAddressLine1(legalAccountOwnerDetailsTO.getPhysicalAddress().getAddressLine1());
            streetAddress.setAddressLine2(legalAccountOwnerDetailsTO.getPhysicalAddress().getAddressLine2());
            streetAddress.setCity(legalAccountOwnerDetailsTO.getPhysicalAddress().getCity());
            streetAddress.setPostalCode(legalAccountOwnerDetailsTO.getPhysicalAddress().getPostalCode());
            streetAddress.setProvince(legalAccountOwnerDetailsTO.getPhysicalAddress().getProvince());
            streetAddress.setSuburb(legalAccountOwnerDetailsTO.getPhysicalAddress().getSuburb());
        }
        return streetAddress;
    }

    /**
     * Unlike the street address, the postal copy includes the country; a missing postal address
     * again gives an empty object.
     */
    private static ThirdPartyPostalAddressTO getPostalAddress(BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO) {
        ThirdPartyPostalAddressTO postalAddress = new ThirdPartyPostalAddressTO();
        if (legalAccountOwnerDetailsTO.getPostalAddress() != null) {
            postalAddress.setAddressLine1(legalAccountOwnerDetailsTO.getPostalAddress().getAddressLine1());
            postalAddress.setAddressLine2(legalAccountOwnerDetailsTO.getPostalAddress().getAddressLine2());
            postalAddress.setCity(legalAccountOwnerDetailsTO.getPostalAddress().getCity());
            postalAddress.setCountry(legalAccountOwnerDetailsTO.getPostalAddress().getCountry());
            postalAddress.setPostalCode(legalAccountOwnerDetailsTO.getPostalAddress().getPostalCode());
            postalAddress.setProvince(legalAccountOwnerDetailsTO.getPostalAddress().getProvince());
            postalAddress.setSuburb(legalAccountOwnerDetailsTO.getPostalAddress().getSuburb());
        }
        return postalAddress;
    }

    /*
     * (non-Javadoc)
     * 
     * @see za.co.sb.payments.common.utils.bopSynthesis.BeneAndAcctHolderDetails#
     * prepareSarbDetails (za.co.sb.payments.to.bop.synthesis.BOPSynthesisTransaction,
     * za.co.sb.payments.to.bop.synthesis.BOPSynthesisDetailsTO)
     */
    @Override
    protected void prepareSarbDetails(BOPSynthesisTransaction bopTransaction, BOPSynthesisDetailsTO bopSynthesisDetailsTO) {
        // Adds a dispensation for each exemption entry that matches the transaction's flow and
        // whose validity window covers the value date. Only the paying account owner's exemptions
        // are considered.
        List<CentralBankExemptionTO> applicableCentralBankExemption = new ArrayList<CentralBankExemptionTO>();
        List<CentralBankExemptionTO> centralBankExemptionTOs = legalAccountOwnerDetailsTO != null ? legalAccountOwnerDetailsTO.getCentralBankExemptionTO() : null;
        // Created per call, since SimpleDateFormat keeps mutable state while parsing and
        // formatting.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        List<DispensationTO> dispensationTOs = new ArrayList<DispensationTO>();
        String flow = null;
        // Any missing input (transaction, flow, value date, paying owner or a non-empty exemption
        // list) skips the work and leaves existing dispensations as they were.
        if (bopTransaction != null && bopTransaction.getFlow() != null && bopTransaction.getValueDate() != null 
        		&& legalAccountOwnerDetailsTO != null && centralBankExemptionTOs != null && !centralBankExemptionTOs.isEmpty()) {
            // Inward flow "IN" maps to exemption flow PURCHASE; any other flow, for example "OUT",
            // maps to SALE.
            if (IN.equalsIgnoreCase(bopTransaction.getFlow())) {
                flow = PURCHASE;
            } else {
            	flow = SALE;
            }
            // Exemptions whose flow is null or differs from the chosen one are dropped, so a list
            // with only the opposite flow yields no dispensations.
            for (CentralBankExemptionTO centralBankExemptionTO : centralBankExemptionTOs) {
                if (flow.equalsIgnoreCase(centralBankExemptionTO.getFlow())) {
                    applicableCentralBankExemption.add(centralBankExemptionTO);
                }
            }
            if (applicableCentralBankExemption != null && applicableCentralBankExemption.size() > 0) {
                for (CentralBankExemptionTO centralBankExemptionTO : applicableCentralBankExemption) {
                    // Each matching exemption may hold several BOP entries, and each entry inside
                    // its window adds its own dispensation, so one exemption can contribute more
                    // than one.
                    for (CentralBankExemptionBOPTO centralBankExemptionBOPTO : centralBankExemptionTO.getCentralBankExemptionBOPList()) {
                        try {
                        	// Entries missing an effective or expiry date are skipped without
                        	// logging. The bounds are formatted and parsed back, which drops their
                        	// time of day, so both ends are inclusive by day. For example, an
                        	// entry effective at 15:00 on the value date still matches, because
                        	// its start becomes midnight of that day.
                        	if(bopTransaction.getValueDate() != null && centralBankExemptionBOPTO.getEffectiveDate() != null && centralBankExemptionBOPTO.getExpiryDate() != null) {
                        		// value date must fall within the exemption's effective and expiry dates
                        		if (((dateFormat.parse(bopTransaction.getValueDate()).compareTo(dateFormat.parse(dateFormat.format(centralBankExemptionBOPTO.getEffectiveDate()))) >= 0)) && ((dateFormat.parse(bopTransaction.getValueDate()).compareTo(dateFormat.parse(dateFormat.format(centralBankExemptionBOPTO.getExpiryDate()))) <= 0))) {
                                    // Each dispensation copies the entry's category, customs
                                    // client number and section of rulings, plus the
                                    // issuer-dependent fields below.
                                    DispensationTO dispensationTO = new DispensationTO();
                                    // The authorisation date is written in the same yyyy-MM-dd
                                    // form, and omitted when absent.
                                    if (centralBankExemptionBOPTO.getAuthorisationDate() != null) {
                                        dispensationTO.setADInternalAuthNumberDate(dateFormat.format(centralBankExemptionBOPTO.getAuthorisationDate()));
                                    }
                                    // An exact issuer match gets SBAUTH and the internal
                                    // authorisation number. Any other non-null issuer gets
                                    // SARBAUTH with the application and reference numbers. A null
                                    // issuer sets no issuer code or number.
                                    if (centralBankExemptionBOPTO.getAuthorisationIssuer() != null && AUTHSTBANK.equals(centralBankExemptionBOPTO.getAuthorisationIssuer())) {
                                    	dispensationTO.setAuthIssuer(SBAUTH);
                                        dispensationTO.setADInternalAuthNumber(centralBankExemptionBOPTO.getAuthorisationNumber());
                                    } else if (centralBankExemptionBOPTO.getAuthorisationIssuer() != null) {
                                    	dispensationTO.setAuthIssuer(SARBAUTH);
                                        dispensationTO.setSARBAuthAppNumber(centralBankExemptionBOPTO.getAuthorisationNumber());
                                        dispensationTO.setSARBAuthRefNumber(centralBankExemptionBOPTO.getAuthorisationReference());
                                    }
                                    dispensationTO.setCategory(centralBankExemptionBOPTO.getBopCategory());
                                    dispensationTO.setCustomsClientNumber(centralBankExemptionBOPTO.getCustomsClientNumber());
                                    dispensationTO.setSectionOfRulings(centralBankExemptionBOPTO.getSectionOfRulings());
                                    dispensationTOs.add(dispensationTO);
                                }
                        	}                            
                        } catch (ParseException e) {
                            // A value date not in yyyy-MM-dd form throws here; the entry is
                            // skipped with only an info log, and the loop moves on to the next
                            // entry.
                            log.info("parsing exception");
                        }
                    }
                }
            }
            // An empty result or missing custom data leaves any existing dispensation list
            // untouched rather than clearing it.
            if (bopSynthesisDetailsTO != null && bopSynthesisDetailsTO.getCustomData() != null && !dispensationTOs.isEmpty()) {
                bopSynthesisDetailsTO.getCustomData().setDispensation(dispensationTOs);
            }
        }
    }

    /**
     * Receiving account owner, also read for the customs number when the non-resident side is
     * null.
     */
    public BOPLegalAccountOwnerDetailsTO getToAccountLegalAccountOwnerDetailsTO() {
        return toAccountLegalAccountOwnerDetailsTO;
    }

    /**
     * Should be set before the tab methods run, or "CR" owner-based sides come out empty.
     */
    public void setToAccountLegalAccountOwnerDetailsTO(BOPLegalAccountOwnerDetailsTO toAccountLegalAccountOwnerDetailsTO) {
        this.toAccountLegalAccountOwnerDetailsTO = toAccountLegalAccountOwnerDetailsTO;
    }

	public boolean isITT() {
		return isITT;
	}

	/**
	 * Changes which branch both tab methods take for "DR" sides and for the non-resident "CR"
	 * side, so set it before they run.
	 */
	public void setITT(boolean isITT) {
		this.isITT = isITT;
	}

	public InwardPaymentsTO getInwardPaymentsTO() {
		return inwardPaymentsTO;
	}

	/**
	 * Read only on the ITT path; leaving it null there yields empty details without an exception.
	 */
	public void setInwardPaymentsTO(InwardPaymentsTO inwardPaymentsTO) {
		this.inwardPaymentsTO = inwardPaymentsTO;
	}

	public BOPLegalAccountOwnerDetailsTO getLegalAccountOwnerDetailsTO() {
		return legalAccountOwnerDetailsTO;
	}

	/**
	 * Paying account owner, read by both tab methods, the non-TPP map fill and prepareSarbDetails.
	 */
	public void setLegalAccountOwnerDetailsTO(BOPLegalAccountOwnerDetailsTO legalAccountOwnerDetailsTO) {
		this.legalAccountOwnerDetailsTO = legalAccountOwnerDetailsTO;
	}

}
