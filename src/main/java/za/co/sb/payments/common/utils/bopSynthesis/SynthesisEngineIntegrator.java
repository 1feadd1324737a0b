/*
 * Decides whether a payment must be reported, using an evaluation engine built on each call from
 * the evalRules.js and evalAssumptions.js classpath resources. evaluateBOPRequirement picks one of
 * three engine calls, depending on which of the debit and credit sides carry both an account type
 * and a residence status. It then walks the returned decisions and keeps one according to the
 * payment type, noting whether the opposite side also reports. reportableOrNot turns that decision
 * and flag into a map of strings; only the logger is held between calls.
 */
package za.co.sb.payments.common.utils.bopSynthesis;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.synthesis.rule.core.EvaluationEngine;
import za.co.synthesis.rule.core.EvaluationException;
import za.co.synthesis.rule.core.Evaluator;
import za.co.synthesis.rule.core.IEvaluationDecision;

public class SynthesisEngineIntegrator {

	/**
	 * Used both as the logger name and as the source class in log records.
	 */
	private final String className = SynthesisEngineIntegrator.class.getName();
	/**
	 * Payment type codes, compared case-insensitively with getPaymentType: OTT keeps a debit-side
	 * decision, ITT a credit-side one, and IAT either side.
	 */
	private static final String TPPPAYMENT = "OTT";
	private final static String ITTPAYMENT = "ITT";
	private final static String IATPAYMENT = "IAT";
	private static final String BOPCUS = "BOPCUS";
	/**
	 * Matched case-insensitively against the name() of a decision's reporting side.
	 */
	private static final String DEBIT = "Dr";
	private static final String CREDIT = "Cr";
	private static final String NONREPORTABLE = "NON REPORTABLE";

	/** Logger Object to be used in this class */
	private final Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

	/**
	 * Evaluates the BOP reporting requirement of a payment.
	 * 
	 * @param bopEvaluationRequest
	 *            the debit and credit side details of the payment
	 * @return map with the decision and its reporting flags
	 */

	public Map<String, Object> evaluateBOPRequirement(BOPEvaluation bopEvaluationRequest) {

		boolean isDebitAvailable = false;
		boolean isCreditAvailable = false;
		EvaluationEngine engine = new EvaluationEngine();
		Evaluator evaluator = null;
		List<IEvaluationDecision> result = Collections.emptyList();
		IEvaluationDecision finalDecision = null;
		// Held per call, so concurrent evaluations do not share it.
		boolean dualReportablity = false;
		try {
			// Both scripts are loaded before issueEvaluator is called; a failure here is only
			// logged, and the method goes on to the side checks.
			engine.setupLoadRuleUrl(Thread.currentThread().getContextClassLoader().getResource("evalRules.js"));
			engine.setupLoadAssumptionsUrl(Thread.currentThread().getContextClassLoader().getResource("evalAssumptions.js"));

			evaluator = engine.issueEvaluator();
		} catch (EvaluationException e) {
			log.logp(Level.WARNING, className, "showInformationMessage", "Error in loading evalrules file", e);
		}

		// A side counts as known only when both its account type and its residence status are
		// non-null.
		if (bopEvaluationRequest.getDrAccType() != null && bopEvaluationRequest.getDrResStatus() != null) {
			isDebitAvailable = true;
		}

		if (bopEvaluationRequest.getCrAccType() != null && bopEvaluationRequest.getCrResStatus() != null) {
			isCreditAvailable = true;
		}

		// With neither side known, result stays empty and the payment is not reportable.
		if (isDebitAvailable && isCreditAvailable) {
			result = evaluator.evaluate(bopEvaluationRequest.getDrResStatus(), bopEvaluationRequest.getDrAccType(), bopEvaluationRequest.getCrResStatus(), bopEvaluationRequest.getCrAccType());
		} else if (isDebitAvailable) {
			// With only the debit side known, counterparty status, destination currency and
			// account holder status describe the missing credit side; the credit-only call also
			// passes getFiled72.
			result = evaluator.evaluateUnknownCrSide(bopEvaluationRequest.getDrResStatus(), bopEvaluationRequest.getDrAccType(), bopEvaluationRequest.getCounterpartyStatus(),
					bopEvaluationRequest.getDestinationCurrency(), bopEvaluationRequest.getAccountHolderStatus());
		} else if (isCreditAvailable) {
			result = evaluator.evaluateUnknownDrSide(bopEvaluationRequest.getCrResStatus(), bopEvaluationRequest.getCrAccType(), bopEvaluationRequest.getCounterpartyStatus(),
					bopEvaluationRequest.getDestinationCurrency(), bopEvaluationRequest.getAccountHolderStatus(), bopEvaluationRequest.getFiled72());
		}

		// Separate out the responses
		for (IEvaluationDecision decision : result) {

			if (TPPPAYMENT.equalsIgnoreCase(bopEvaluationRequest.getPaymentType())) {

				// The first debit-side decision is kept, and any credit-side decision marks the
				// payment dual reportable. For decisions [Cr, Dr] the result is the Dr decision
				// with the flag set.
				if (decision.getReportingSide() != null && DEBIT.equalsIgnoreCase(decision.getReportingSide().name()) && finalDecision == null) {
					finalDecision = decision;
				} else if (decision.getReportingSide() != null && CREDIT.equalsIgnoreCase(decision.getReportingSide().name())) {
					dualReportablity = true;
				}

			} else if (ITTPAYMENT.equalsIgnoreCase(bopEvaluationRequest.getPaymentType())) {

				if (decision.getReportingSide() != null && CREDIT.equalsIgnoreCase(decision.getReportingSide().name()) && finalDecision == null) {
					finalDecision = decision;
				} else if (decision.getReportingSide() != null && DEBIT.equalsIgnoreCase(decision.getReportingSide().name())) {
					dualReportablity = true;
				}

			} else if (IATPAYMENT.equalsIgnoreCase(bopEvaluationRequest.getPaymentType())) {
				// The first decision is kept whatever its side. A later one on a different side
				// sets the flag, and replaces the kept one if it is on the debit side, so [Cr, Dr]
				// and [Dr, Cr] both end with the Dr decision and dual reportable. Any other
				// payment type leaves no decision.
				if (finalDecision == null) {
					finalDecision = decision;
				} else {
					// A decision without a reporting side is skipped here, as in the OTT and ITT branches.
					if (decision.getReportingSide() != null && finalDecision.getReportingSide() != null && !decision.getReportingSide().name().equalsIgnoreCase(finalDecision.getReportingSide().name())) {
						dualReportablity = true;
						if (DEBIT.equalsIgnoreCase(decision.getReportingSide().name())) {
							finalDecision = decision;
						}
					}
				}
			}
		}

		return reportableOrNot(finalDecision, dualReportablity);

	}

	/**
	 * Returns the resultant map based decision flags.
	 * 
	 * @param decision
	 *            the selected evaluation decision, may be null.
	 * @param dualreportability
	 *            indicates whether payment is reportable on both sides.
	 * @return map with the decision, ReportingQualifier, isReportable, Flow and DualReportable entries
	 */
	private Map<String, Object> reportableOrNot(final IEvaluationDecision decision, boolean dualreportability) {

		String flow = null;
		String reportingQualifier = null;
		String reportable = null;
		String DualReportable = null;

		final Map<String, Object> map = new HashMap<String, Object>();

		// Only "Reportable" and "ZZ1Reportable" get a qualifier, BOPCUS and NON REPORTABLE
		// respectively; any other reportable value is passed through as its text with a null
		// qualifier.
		if (decision != null) {

			reportable = decision.getReportable().toString();
			map.put("decision", decision);
			if ("Reportable".equals(reportable) || "ZZ1Reportable".equals(reportable)) {
				if ("Reportable".equals(reportable)) {
					reportingQualifier = BOPCUS;
				} else {
					reportingQualifier = NONREPORTABLE;
				}

				if ("Reportable".equals(reportable)) {
					reportable = "Reportable";
				} else {
					reportable = "ZZ1Reportable";
				}
			}

			// Inflow becomes IN and Outflow becomes OUT, ignoring case; any other flow, or a null
			// one, leaves Flow null.
			if (decision.getFlow() != null) {
				if ("Inflow".equalsIgnoreCase(decision.getFlow().toString())) {
					flow = "IN";
				} else if ("Outflow".equalsIgnoreCase(decision.getFlow().toString())) {
					flow = "OUT";
				}
			}

			if (dualreportability) {
				DualReportable = "Yes";
			} else {
				DualReportable = "No";
			}
		} else {

			// Without a decision the map has no "decision" key, and ReportingQualifier, Flow and
			// DualReportable are null.
			reportable = "not Reportable";

		}

		// These four keys are put on every path, so callers can read them without a containsKey
		// check, though their values may be null.
		map.put("ReportingQualifier", reportingQualifier);
		map.put("isReportable", reportable);
		map.put("Flow", flow);
		map.put("DualReportable", DualReportable);

		return map;

	}

}
