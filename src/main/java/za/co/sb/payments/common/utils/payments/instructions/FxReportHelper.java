/*
 * Sets FX section flags on several payment report objects: fxInvolved and the Pbd, Rfq and Eri
 * visibility flags. The flags come from the first credit transaction's rate request type and
 * exchange rate information. For instruction-level inputs, FX handling runs only when the
 * FX-on-instruction value equals "Yes" in any case. In that case the merged rate list from
 * CurrencyDetailsUtil replaces that transaction's rate list in place before any flags are set.
 * When a deal or quote branch is taken, setFXDetails also rewrites each rate entry. The first
 * credit transaction is returned so callers can print it with its updated rate list.
 */
package za.co.sb.payments.common.utils.payments.instructions;

import java.util.List;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.payments.common.to.instruction.InterimAuditInstructionReportTO;
import za.co.sb.payments.common.to.instruction.PaymentPrintTransactionTO;
import za.co.sb.payments.common.utils.CurrencyDetailsUtil;
import za.co.sb.payments.instructionservice.to.IARBatchInstructionDetailsTO;
import za.co.sb.payments.instructionservice.to.InstructionDetailReportTO;
import za.co.sb.payments.instructionservice.to.InstructionDetailsTO;
import za.co.sb.payments.instructionservice.to.TPPCreditTransactionDetailReportTO;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;
import za.co.sb.payments.instructionservice.to.TransactionExchangeRateCRUDTO;

public class FxReportHelper {
	/**
	 * Both are matched case-sensitively with contains against the rate request type, and DEAL is
	 * tested first, so a type holding both substrings takes the deal branch.
	 */
	private static final CharSequence DEAL = "deal";
	private static final CharSequence QUOTE = "quote";

	/**
	 * Compared ignoring case, so "yes" or "YES" also mean FX is involved; any other value,
	 * including null, means no FX.
	 */
	public static final String YES_FX_INVOLVED = "Yes";
	/**
	 * setting the fx details in PaymentPrintTransactionTO
	 */
	public static PaymentPrintTransactionTO setCurrencyDetailsInReport(TransactionCRUDTO crudTO, PaymentPrintTransactionTO printTO) {
		// Works directly on the transaction's own rate list, with no merge and no
		// instruction-level check, and returns the same printTO it was given.
		showOrHideFxDetails(printTO, crudTO);
		return printTO;
	}

	/**
	 * setting the fx details in InterimAuditInstructionReportTO
	 */
	public static TransactionCRUDTO setCurrencyDetailsInReport(InstructionDetailsTO instructionDetailsTO, InterimAuditInstructionReportTO printTO) {
		// The instruction needs at least one credit transaction or get(0) throws; only this first
		// transaction receives the merged rates and drives the flags.
		TransactionCRUDTO crudTO = instructionDetailsTO.getCreditTransactions().get(0);
		// please check if the instructionDetailsTO has FX payment
		// then reset the TransactionExchangeRateCRUDTO from instruction Level
		// to Transaction Level
		if (isFxOnInstruction(instructionDetailsTO)) {
			List<TransactionExchangeRateCRUDTO> transactionExchangeRateList = CurrencyDetailsUtil
					.mergeDealsByTransaction(instructionDetailsTO.getCreditTransactions());
			// Must run before showOrHideFxDetails so the precision and cover-number updates act on
			// the merged entries instead of the original ones.
			resetAndAddMergedDeals(transactionExchangeRateList, crudTO);
			showOrHideFxDetails(printTO, crudTO);
		} else {
			// All three flags are hidden, but fxInvolved is not set here, so printTO keeps
			// whatever value it already had.
			printTO.setPbdVisible(false);
			printTO.setRfqVisible(false);
			printTO.setEriVisible(false);
		}
		return crudTO;
	}

	private static void showOrHideFxDetails(PaymentPrintTransactionTO printTO, TransactionCRUDTO crudTO) {
		List<TransactionExchangeRateCRUDTO> exchangeRateList = crudTO.getTransactionExchangeRateList();
		// A null type leaves fxInvolved, Pbd and Rfq unchanged and only Eri is set below. Example:
		// type "fxdeal" contains "deal", so Pbd is shown, Rfq is hidden and the rate entries are
		// updated.
		if (crudTO.getRateRequestType() != null) {
			printTO.setFxInvolved(true);
			if (crudTO.getRateRequestType().contains(DEAL)) {
				printTO.setPbdVisible(true);
				printTO.setRfqVisible(false);
				setFXDetails(exchangeRateList);
			} else if (crudTO.getRateRequestType().contains(QUOTE)) {
				printTO.setRfqVisible(true);
				printTO.setPbdVisible(false);
				setFXDetails(exchangeRateList);
			} else {
				printTO.setPbdVisible(false);
				printTO.setRfqVisible(false);
			}
		}
		// Eri visibility depends only on whether exchange rate information is present, whatever
		// branch the rate request type took.
		if (crudTO.getExchangeRateInformation() != null) {
			printTO.setEriVisible(true);
		} else {
			printTO.setEriVisible(false);
		}
	}

	/**
	 * Each entry is modified in place; a null list is skipped, but a null element inside it would
	 * throw.
	 */
	private static void setFXDetails(List<TransactionExchangeRateCRUDTO> exchangeRateList) {
		if (exchangeRateList != null) {
			for (TransactionExchangeRateCRUDTO transactionExchangeRateCRUDTO : exchangeRateList) {
				setCoverNumber(transactionExchangeRateCRUDTO);
				setUtilizationAmount(transactionExchangeRateCRUDTO);
			}
		}
	}

	private static void setUtilizationAmount(TransactionExchangeRateCRUDTO transactionExchangeRateCRUDTO) {
		// Replaces the utilized amount with the value PreBookDealRealTimeAssister.setupPrecision
		// returns for it.
		transactionExchangeRateCRUDTO.setUtilizedAmount(PreBookDealRealTimeAssister
				.setupPrecision(transactionExchangeRateCRUDTO.getUtilizedAmount()));
	}

	private static void setCoverNumber(TransactionExchangeRateCRUDTO transactionExchangeRateCRUDTO) {
		// Only a missing FEC number is filled, using the text Internationalizer returns for the
		// key INIawaitingCoverNumberShort; an existing number is kept.
		if (transactionExchangeRateCRUDTO.getFecNumber() == null) {
			transactionExchangeRateCRUDTO.setFecNumber(Internationalizer.getInstance()
					.retrieveValue("INIawaitingCoverNumberShort"));
		}
	}

	private static boolean isFxOnInstruction(InstructionDetailsTO instructionDetailsTO) {
		return YES_FX_INVOLVED.equalsIgnoreCase(instructionDetailsTO.getFxOnInstruction());
	}

	/**
	 * setting the fx details on the InterimAuditInstructionReportTO
	 */
	private static void showOrHideFxDetails(InterimAuditInstructionReportTO printTO, TransactionCRUDTO crudTO) {
		// Same branching as the PaymentPrintTransactionTO overload, applied to the interim audit
		// report object.
		List<TransactionExchangeRateCRUDTO> exchangeRateList = crudTO.getTransactionExchangeRateList();
		if (crudTO.getRateRequestType() != null) {
			printTO.setFxInvolved(true);
			if (crudTO.getRateRequestType().contains(DEAL)) {
				printTO.setPbdVisible(true);
				printTO.setRfqVisible(false);
				setFXDetails(exchangeRateList);
				
			} else if (crudTO.getRateRequestType().contains(QUOTE)) {
				printTO.setRfqVisible(true);
				printTO.setPbdVisible(false);
				setFXDetails(exchangeRateList);
			} else {
				printTO.setPbdVisible(false);
				printTO.setRfqVisible(false);
			}
		}
		if (crudTO.getExchangeRateInformation() != null) {
			printTO.setEriVisible(true);
		} else {
			printTO.setEriVisible(false);
		}
	}

	/**
	 *
	 * Will check if there is FX involved in the Payment Transaction and based on
	 * which populates various FX measure properties in the
	 * IARBatchInstructionDetailsTO
	 *
	 * @param iarBatchInstructionDetailsTOTemp
	 *            TO
	 * @return TransactionCRUDTO the first credit transaction details
	 */
	public static TransactionCRUDTO prepareCurrencyDetailsForReport(
			IARBatchInstructionDetailsTO iarBatchInstructionDetailsTOTemp) {

		// Requires a non-empty credit transaction list. Unlike the InterimAuditInstructionReportTO
		// overload, fxInvolved is set in both branches here, and it is true even when the rate
		// request type is null.
		TransactionCRUDTO creditTransactionCRUDTOfx = iarBatchInstructionDetailsTOTemp.getCreditTransactions().get(0);
		if (YES_FX_INVOLVED.equalsIgnoreCase(iarBatchInstructionDetailsTOTemp.getFxOnInstruction())) {
			List<TransactionExchangeRateCRUDTO> transactionExchangeRateList = CurrencyDetailsUtil
					.mergeDealsByTransaction(iarBatchInstructionDetailsTOTemp.getCreditTransactions());
			resetAndAddMergedDeals(transactionExchangeRateList, creditTransactionCRUDTOfx);

			// Read after the merge, so it is the transaction's own list, now holding the merged
			// entries if any were added.
			List<TransactionExchangeRateCRUDTO> exchangeRateList = creditTransactionCRUDTOfx
					.getTransactionExchangeRateList();
			iarBatchInstructionDetailsTOTemp.setFxInvolved(true);
			if (creditTransactionCRUDTOfx.getRateRequestType() != null) {
				if (creditTransactionCRUDTOfx.getRateRequestType().contains(DEAL)) {
					iarBatchInstructionDetailsTOTemp.setPbdVisible(true);
					iarBatchInstructionDetailsTOTemp.setRfqVisible(false);
					setFXDetails(exchangeRateList);
				} else if (creditTransactionCRUDTOfx.getRateRequestType().contains(QUOTE)) {
					iarBatchInstructionDetailsTOTemp.setRfqVisible(true);
					iarBatchInstructionDetailsTOTemp.setPbdVisible(false);
					setFXDetails(exchangeRateList);
				} else {
					iarBatchInstructionDetailsTOTemp.setPbdVisible(false);
					iarBatchInstructionDetailsTOTemp.setRfqVisible(false);
				}
			}
			if (creditTransactionCRUDTOfx.getExchangeRateInformation() != null) {
				iarBatchInstructionDetailsTOTemp.setEriVisible(true);
			} else {
				iarBatchInstructionDetailsTOTemp.setEriVisible(false);
			}
		} else {
			iarBatchInstructionDetailsTOTemp.setFxInvolved(false);
			iarBatchInstructionDetailsTOTemp.setPbdVisible(false);
			iarBatchInstructionDetailsTOTemp.setEriVisible(false);
			iarBatchInstructionDetailsTOTemp.setRfqVisible(false);
		}
		return creditTransactionCRUDTOfx;

	}

	/**
	 * Clears and refills the transaction's existing list instead of assigning a new one, so any
	 * holder of that list sees the merged entries. Nothing changes when the transaction has no
	 * list or the merged list is empty. The merged list must not be null when the transaction list
	 * exists, because isEmpty is called on it.
	 */
	private static void resetAndAddMergedDeals(List<TransactionExchangeRateCRUDTO> transactionExchangeRateList,
			TransactionCRUDTO creditTransactionCRUDTOfx) {
		if (creditTransactionCRUDTOfx.getTransactionExchangeRateList() != null
				&& !transactionExchangeRateList.isEmpty()) {
			creditTransactionCRUDTOfx.getTransactionExchangeRateList().clear();
			creditTransactionCRUDTOfx.getTransactionExchangeRateList().addAll(transactionExchangeRateList);
		}
	}

	/**
	 * Variant for TPPCreditTransactionDetailReportTO entries using
	 * mergeDealsByTransactionForReport; it sets fxInvolved, Pbd and Eri but never an Rfq flag, and
	 * both the deal and quote branches show Pbd.
	 */
	public static TPPCreditTransactionDetailReportTO prepareCurrencyDetailsForReport(
			InstructionDetailReportTO instructionDetailReportTO) {

		TPPCreditTransactionDetailReportTO creditTransactionfx = instructionDetailReportTO.getCreditTransactions().get(
				0);
		if (YES_FX_INVOLVED.equalsIgnoreCase(instructionDetailReportTO.getFxOnInstruction())) {
			List<TransactionExchangeRateCRUDTO> transactionExchangeRateList = CurrencyDetailsUtil
					.mergeDealsByTransactionForReport(instructionDetailReportTO.getCreditTransactions());

			// Same in-place replacement as resetAndAddMergedDeals, done inline for the report
			// transaction type.
			if (creditTransactionfx.getTransactionExchangeRateList() != null && !transactionExchangeRateList.isEmpty()) {
				creditTransactionfx.getTransactionExchangeRateList().clear();
				creditTransactionfx.getTransactionExchangeRateList().addAll(transactionExchangeRateList);
			}
			List<TransactionExchangeRateCRUDTO> exchangeRateList = creditTransactionfx
					.getTransactionExchangeRateList();
			instructionDetailReportTO.setFxInvolved(true);
			if (creditTransactionfx.getRateRequestType() != null) {
				if (creditTransactionfx.getRateRequestType().contains(DEAL)) {
					instructionDetailReportTO.setPbdVisible(true);
					setFXDetails(exchangeRateList);
				} else if (creditTransactionfx.getRateRequestType().contains(QUOTE)) {
					instructionDetailReportTO.setPbdVisible(true);
					setFXDetails(exchangeRateList);
				} else {
					instructionDetailReportTO.setPbdVisible(false);
				}
			}
			if (creditTransactionfx.getExchangeRateInformation() != null) {
				instructionDetailReportTO.setEriVisible(true); 
			} else {
				instructionDetailReportTO.setEriVisible(false);
			}
		} else {
			instructionDetailReportTO.setFxInvolved(false);
			instructionDetailReportTO.setPbdVisible(false);
			instructionDetailReportTO.setEriVisible(false);
		}
		return creditTransactionfx;

	}

}
