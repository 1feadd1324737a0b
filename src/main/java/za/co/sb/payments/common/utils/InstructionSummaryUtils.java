/*
 * Totals transaction amounts into an InstructionSummaryTO for instruction summary screens, sorting
 * each item by whether its status is error free, neutral or an error for the given user type. Each
 * summary method walks its list once, adds every amount to a running instruction total, asks
 * TransactionTypes whether the status is positive for BVA or CVA or is neutral, and adds the
 * amount to the error-free or error-detail total. Neutral items land in neither total. The urgent
 * variants also sum and count urgent items, and the two classifiers map a status to the Type enum.
 */
package za.co.sb.payments.common.utils;

import java.math.BigDecimal;
import java.util.List;

import za.co.sb.payments.common.to.instruction.InstructionSummaryTO;
import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;
import za.co.sb.payments.to.instruction.reports.IARBatchInstrTxnDetailsTO;

public class InstructionSummaryUtils {
    /**
     * Matched against the instrument transaction type name, ignoring case; a name equal to this or
     * to URGENT marks a single transaction as urgent.
     */
    public static final String RTGS = "RTGS";
    /**
     * Batch rows mark urgency with an RTGS flag, and only a flag equal to this, ignoring case,
     * counts as urgent.
     */
    public static final String YES = "Y";
    public static final String NO = "N";
    public static final String URGENT = "Urgent";

    /**
     * User type values compared with the userTypes argument, ignoring case; a value matching
     * neither selects no branch, so every category total stays zero.
     */
    public static final String CVA = "CVA";
    public static final String BVA = "BVA";
	//This provides three types of transaction type
    public enum Type {
		/**
		 * getTransactionTypeForCVA and getTransactionTypeForBVA each return exactly one of these,
		 * testing positive first, then neutral, and falling back to NEGATIVE.
		 */
		POSITIVE, NEGATIVE, NEUTRAL
    }

    /**
     * Builds the instruction summary details displayed for credit and debit
     * instructions.
     * 
     * @param transactions
     * @return instructionSummaryTO
     */
    public static InstructionSummaryTO getInstructionSummaryDetails(List<TransactionCRUDTO> transactions, String userTypes) {

    	// Totals start at BigDecimal.valueOf(0.0), whose scale is 1, and BigDecimal.add keeps the
    	// larger scale, so adding 12.50 gives 12.50 and adding 5 gives 5.0.
    	BigDecimal totalsForErrorFreeTransactions = BigDecimal.valueOf(0.0);
    	BigDecimal totalsOfErrorDetailTransactions = BigDecimal.valueOf(0.0);
    	BigDecimal totalUrgentProcessedAmount = BigDecimal.valueOf(0.0);
    	BigDecimal totalUrgentRejectedAmount = BigDecimal.valueOf(0.0);
    	BigDecimal instructionTotal = BigDecimal.valueOf(0.0);
    	
    	// Counts start at zero, so an empty list or one with no urgent items yields zero counts
    	// rather than null.
    	Long totalUrgentProcessedCount = 0L;
    	Long totalUrgentRejectedCount = 0L;
    	InstructionSummaryTO instructionSummaryTO = new InstructionSummaryTO();

        // A null list throws NullPointerException here, and an empty list leaves every total at
        // zero.
        for (TransactionCRUDTO reportTransaction : transactions) {

            String transactionStatus = reportTransaction.getStatusCode();
            String txnTypeName = reportTransaction.getInstrumentTxTypeName();
            // Every item's amount is added here whatever its status or the user type; a null
            // amount makes BigDecimal.add throw NullPointerException.
            instructionTotal = instructionTotal.add(reportTransaction.getAmount());

            // The BVA and CVA blocks cannot both run, because userTypes cannot equal both values,
            // so each item adds to each total at most once; a null or other user type skips both
            // blocks.
            if (userTypes != null && BVA.equalsIgnoreCase(userTypes)) {
                // Worked example: for BVA, one positive RTGS item of 100.00 and one non-neutral,
                // non-positive Urgent item of 40.00 give error free 100.00, error detail 40.00,
                // urgent processed 100.00 with count 1, and urgent rejected 40.00 with count 1.
                if (TransactionTypes.isPositiveTransactionForBVA(transactionStatus)) {
                    totalsForErrorFreeTransactions = totalsForErrorFreeTransactions
                            .add(reportTransaction.getAmount());

                    // Urgency is decided by the type name being RTGS or Urgent in any letter case;
                    // a null type name means not urgent.
                    if (txnTypeName != null && (RTGS.equalsIgnoreCase(txnTypeName) || URGENT.equalsIgnoreCase(txnTypeName))) {
                        totalUrgentProcessedAmount = totalUrgentProcessedAmount
                                .add(reportTransaction.getAmount());
                        // The count rises together with the urgent processed amount, so it is the
                        // number of items behind that amount.
                        totalUrgentProcessedCount = totalUrgentProcessedCount + 1;
                    }

                }
                // Negating the positive check makes this block exclusive with the one above, and
                // excluding neutral statuses leaves those items only in the instruction total.
                if (!TransactionTypes.isPositiveTransactionForBVA(transactionStatus)
                        && !TransactionTypes.isNeutralTransactionType(transactionStatus)) {
                    totalsOfErrorDetailTransactions = totalsOfErrorDetailTransactions
                            .add(reportTransaction.getAmount());
                    if (txnTypeName != null && (RTGS.equalsIgnoreCase(txnTypeName) || URGENT.equalsIgnoreCase(txnTypeName))) {
                        totalUrgentRejectedAmount = totalUrgentRejectedAmount
                                .add(reportTransaction.getAmount());
                        totalUrgentRejectedCount = totalUrgentRejectedCount + 1;
                    }
                }

            }

            // CVA users go through the same steps as BVA users but with the CVA positive-status
            // rule, so the split depends on which user type is passed.
            if (userTypes != null && CVA.equalsIgnoreCase(userTypes)) {
                if (TransactionTypes.isPositiveTransactionForCVA(transactionStatus)) {
                    totalsForErrorFreeTransactions = totalsForErrorFreeTransactions
                            .add(reportTransaction.getAmount());
                    if (txnTypeName != null && (RTGS.equalsIgnoreCase(txnTypeName) || URGENT.equalsIgnoreCase(txnTypeName))) {
                        totalUrgentProcessedAmount = totalUrgentProcessedAmount
                                .add(reportTransaction.getAmount());
                        totalUrgentProcessedCount = totalUrgentProcessedCount + 1;
                    }
                }

                if (!TransactionTypes.isPositiveTransactionForCVA(transactionStatus)
                        && !TransactionTypes.isNeutralTransactionType(transactionStatus)) {
                    totalsOfErrorDetailTransactions = totalsOfErrorDetailTransactions
                            .add(reportTransaction.getAmount());
                    if (txnTypeName != null && (RTGS.equalsIgnoreCase(txnTypeName) || URGENT.equalsIgnoreCase(txnTypeName))) {
                        totalUrgentRejectedAmount = totalUrgentRejectedAmount
                                .add(reportTransaction.getAmount());
                        totalUrgentRejectedCount = totalUrgentRejectedCount + 1;
                    }
                }
            }
        }

        // The summary object is created per call and filled only after the loop, so an exception
        // partway through the list returns no partial result.
        instructionSummaryTO.setTotalsForErrorFreeTransactions(totalsForErrorFreeTransactions);
        instructionSummaryTO.setTotalsOfErrorDetailTransactions(totalsOfErrorDetailTransactions);
        instructionSummaryTO.setTotalUrgentProcessedAmount(totalUrgentProcessedAmount);
        instructionSummaryTO.setTotalUrgentProcessedCount(totalUrgentProcessedCount);
        instructionSummaryTO.setTotalUrgentRejectedAmount(totalUrgentRejectedAmount);
        instructionSummaryTO.setTotalUrgentRejectedCount(totalUrgentRejectedCount);
        return instructionSummaryTO;
    }

    /**
     * Builds the instruction summary details displayed for credit and debit
     * instructions for Batch.
     * 
     * @param transactions
     * @param userTypes
     * @return instructionSummaryTO
     */
    public static InstructionSummaryTO getInstructionSummaryDetailsForBatch(
            List<IARBatchInstrTxnDetailsTO> transactions, String userTypes) {

    	// Same accumulation as getInstructionSummaryDetails, but batch rows give their status
    	// through getStatus and their urgency through an RTGS flag instead of a type name.
    	BigDecimal totalsForErrorFreeTransactions = BigDecimal.valueOf(0.0);
    	BigDecimal totalsOfErrorDetailTransactions = BigDecimal.valueOf(0.0);
    	BigDecimal totalUrgentProcessedAmount = BigDecimal.valueOf(0.0);
    	BigDecimal totalUrgentRejectedAmount = BigDecimal.valueOf(0.0);
    	BigDecimal instructionTotal = BigDecimal.valueOf(0.0);
    	
    	Long totalUrgentProcessedCount = 0L;
    	Long totalUrgentRejectedCount = 0L;
    	
    	InstructionSummaryTO instructionSummaryTO = new InstructionSummaryTO();

        // Status and the RTGS flag are read once per row before the branches, so both user-type
        // blocks see the same values.
        for (IARBatchInstrTxnDetailsTO reportTransaction : transactions) {

            String transactionStatus = reportTransaction.getStatus();
            // Any flag value other than Y in either case, including N or null, means the row is
            // not urgent.
            String rtgsFlag = reportTransaction.getRTGS();
            instructionTotal = instructionTotal.add(reportTransaction.getAmount());
            
            if (userTypes != null && BVA.equalsIgnoreCase(userTypes)) {
                if (TransactionTypes.isPositiveTransactionForBVA(transactionStatus)) {
                    totalsForErrorFreeTransactions = totalsForErrorFreeTransactions
                            .add(reportTransaction.getAmount());
                    if (rtgsFlag != null && YES.equalsIgnoreCase(rtgsFlag)) {
                        totalUrgentProcessedAmount = totalUrgentProcessedAmount
                                .add(reportTransaction.getAmount());
                        totalUrgentProcessedCount = totalUrgentProcessedCount + 1;
                    }

                }
                // Rows that are neither positive nor neutral add to the error-detail total, and
                // also to the urgent rejected figures when flagged Y.
                if (!TransactionTypes.isPositiveTransactionForBVA(transactionStatus)
                        && !TransactionTypes.isNeutralTransactionType(transactionStatus)) {
                    totalsOfErrorDetailTransactions = totalsOfErrorDetailTransactions
                            .add(reportTransaction.getAmount());
                    if (rtgsFlag != null && YES.equalsIgnoreCase(rtgsFlag)) {
                        totalUrgentRejectedAmount = totalUrgentRejectedAmount
                                .add(reportTransaction.getAmount());
                        totalUrgentRejectedCount = totalUrgentRejectedCount + 1;
                    }
                }

            }
            
            // The CVA block repeats the BVA steps using the CVA positive rule; rows flagged Y add
            // to the urgent processed or urgent rejected figures the same way.
            if (userTypes != null && CVA.equalsIgnoreCase(userTypes)) {
                if (TransactionTypes.isPositiveTransactionForCVA(transactionStatus)) {
                    totalsForErrorFreeTransactions = totalsForErrorFreeTransactions
                            .add(reportTransaction.getAmount());
                    if (rtgsFlag != null && YES.equalsIgnoreCase(rtgsFlag)) {
                    	 totalUrgentProcessedAmount = totalUrgentProcessedAmount
                                 .add(reportTransaction.getAmount());
                    	 totalUrgentProcessedCount = totalUrgentProcessedCount + 1;
                    }
                }
                if (!TransactionTypes.isPositiveTransactionForCVA(transactionStatus)
                        && !TransactionTypes.isNeutralTransactionType(transactionStatus)) {
                    totalsOfErrorDetailTransactions = totalsOfErrorDetailTransactions
                            .add(reportTransaction.getAmount());
                    if (rtgsFlag != null && YES.equalsIgnoreCase(rtgsFlag)) {
                        totalUrgentRejectedAmount = totalUrgentRejectedAmount
                                .add(reportTransaction.getAmount());
                        totalUrgentRejectedCount = totalUrgentRejectedCount + 1;
                    }
                }
            }
        }

        instructionSummaryTO.setTotalsForErrorFreeTransactions(totalsForErrorFreeTransactions);
        instructionSummaryTO.setTotalsOfErrorDetailTransactions(totalsOfErrorDetailTransactions);
        instructionSummaryTO.setTotalUrgentProcessedAmount(totalUrgentProcessedAmount);
        instructionSummaryTO.setTotalUrgentProcessedCount(totalUrgentProcessedCount);
        instructionSummaryTO.setTotalUrgentRejectedAmount(totalUrgentRejectedAmount);
        instructionSummaryTO.setTotalUrgentRejectedCount(totalUrgentRejectedCount);
        // The instruction total sums every row regardless of status or user type, so neutral rows
        // count in it but in neither category total.
        instructionSummaryTO.setInstructionTotal(instructionTotal);
        return instructionSummaryTO;

    }

    /**
     * Builds the instruction summary details displayed for credit and debit
     * instructions for Other Transactions.
     * 
     * @param transactions
     * @param userTypes
     * @return instructionSummaryTO
     */
    public static InstructionSummaryTO getInstructionSummaryDetailsForOT(List<TransactionCRUDTO> transactions,
            String userTypes) {

    	// Other-transaction summaries track no urgency; totals start from new BigDecimal(0), scale
    	// 0, so sums take the scale of the amounts added, e.g. 0 plus 12.50 gives 12.50.
    	BigDecimal totalsForErrorFreeTransactions = new BigDecimal(0);
    	BigDecimal totalsOfErrorDetailTransactions = new BigDecimal(0);
    	BigDecimal instructionTotal = new BigDecimal(0);
    	
    	InstructionSummaryTO instructionSummaryTO = new InstructionSummaryTO();

        for (TransactionCRUDTO reportTransaction : transactions) {

            String transactionStatus = reportTransaction.getStatusCode();
            instructionTotal = instructionTotal.add(reportTransaction.getAmount());
            
            // Same three-way split as the other summaries: positive statuses add to error free,
            // non-positive non-neutral statuses add to error detail, and neutral statuses add to
            // neither.
            if (userTypes != null && BVA.equalsIgnoreCase(userTypes)) {
                if (TransactionTypes.isPositiveTransactionForBVA(transactionStatus)) {
                    totalsForErrorFreeTransactions = totalsForErrorFreeTransactions
                            .add(reportTransaction.getAmount());
                }
                if (!TransactionTypes.isPositiveTransactionForBVA(transactionStatus)
                        && !TransactionTypes.isNeutralTransactionType(transactionStatus)) {
                    totalsOfErrorDetailTransactions = totalsOfErrorDetailTransactions
                            .add(reportTransaction.getAmount());
                }

            }

            if (userTypes != null && CVA.equalsIgnoreCase(userTypes)) {
                if (TransactionTypes.isPositiveTransactionForCVA(transactionStatus)) {
                    totalsForErrorFreeTransactions = totalsForErrorFreeTransactions
                            .add(reportTransaction.getAmount());
                }
                if (!TransactionTypes.isPositiveTransactionForCVA(transactionStatus)
                        && !TransactionTypes.isNeutralTransactionType(transactionStatus)) {
					totalsOfErrorDetailTransactions = totalsOfErrorDetailTransactions
							.add(reportTransaction.getAmount());
                }
            }
        }

        instructionSummaryTO.setTotalsForErrorFreeTransactions(totalsForErrorFreeTransactions);
        instructionSummaryTO.setTotalsOfErrorDetailTransactions(totalsOfErrorDetailTransactions);
        return instructionSummaryTO;
    }

    /**
     * Builds the instruction summary details displayed for credit and debit
     * instructions for batch otherTransactions.
     * 
     * @param transactions
     * @return instructionSummaryTO
     */
    public static InstructionSummaryTO getInstructionSummaryDetailsForOTBatch(
            List<IARBatchInstrTxnDetailsTO> transactions, String userTypes) {

    	// Batch form of the other-transaction summary: status comes from getStatus, no urgency is
    	// tracked, and the instruction total of all rows is set on the result.
    	BigDecimal totalsForErrorFreeTransactions = new BigDecimal(0);
    	BigDecimal totalsOfErrorDetailTransactions = new BigDecimal(0);
    	BigDecimal instructionTotal = new BigDecimal(0);

        InstructionSummaryTO instructionSummaryTO = new InstructionSummaryTO();

        for (IARBatchInstrTxnDetailsTO reportTransaction : transactions) {

            String transactionStatus = reportTransaction.getStatus();

            instructionTotal = instructionTotal.add(reportTransaction.getAmount());
            
            // A null or unknown user type skips both blocks, leaving both category totals at zero
            // while the instruction total still sums every row.
            if (userTypes != null && BVA.equalsIgnoreCase(userTypes)) {
                if (TransactionTypes.isPositiveTransactionForBVA(transactionStatus)) {
                    totalsForErrorFreeTransactions = totalsForErrorFreeTransactions
                            .add(reportTransaction.getAmount());
                }
                if (!TransactionTypes.isPositiveTransactionForBVA(transactionStatus)
                        && !TransactionTypes.isNeutralTransactionType(transactionStatus)) {
					totalsOfErrorDetailTransactions = totalsOfErrorDetailTransactions
							.add(reportTransaction.getAmount());

                }
            }
            if (userTypes != null && CVA.equalsIgnoreCase(userTypes)) {
                if (TransactionTypes.isPositiveTransactionForCVA(transactionStatus)) {
                    totalsForErrorFreeTransactions = totalsForErrorFreeTransactions
                            .add(reportTransaction.getAmount());
                }
                
                if (!TransactionTypes.isPositiveTransactionForCVA(transactionStatus)
                        && !TransactionTypes.isNeutralTransactionType(transactionStatus)) {
					totalsOfErrorDetailTransactions = totalsOfErrorDetailTransactions
							.add(reportTransaction.getAmount());
                }
            }
        }
        instructionSummaryTO.setTotalsForErrorFreeTransactions(totalsForErrorFreeTransactions);
        instructionSummaryTO.setTotalsOfErrorDetailTransactions(totalsOfErrorDetailTransactions);
        
        instructionSummaryTO.setInstructionTotal(instructionTotal);
        return instructionSummaryTO;
    }

    /**
     * Classifies a transaction status for CVA users.
     * 
     * @param transactionStatus
     * @return positive, neutral or otherwise negative
     */
    public static Type getTransactionTypeForCVA(String transactionStatus) {
        // Positive is tested before neutral, so a status accepted by both checks is reported as
        // POSITIVE; a status matching neither falls through to NEGATIVE.
        if (TransactionTypes.isPositiveTransactionForCVA(transactionStatus)) {
            return Type.POSITIVE;
        } else if (TransactionTypes.isNeutralTransactionType(transactionStatus)) {
            return Type.NEUTRAL;
        }

        return Type.NEGATIVE;
    }

    /**
     * Classifies a transaction status for BVA users.
     * 
     * @param transactionStatus
     * @return positive, neutral or otherwise negative
     */
    public static Type getTransactionTypeForBVA(String transactionStatus) {
        // Same order as the CVA classifier, but positive is judged by the BVA rule.
        if (TransactionTypes.isPositiveTransactionForBVA(transactionStatus)) {
            return Type.POSITIVE;
        } else if (TransactionTypes.isNeutralTransactionType(transactionStatus)) {
            return Type.NEUTRAL;
        }

        return Type.NEGATIVE;
    }

    /**
     * Section for the CVA summary details
     * 
     * @param debitTransactions
     * @return instructionSummaryTO
     */
    public static InstructionSummaryTO getInstructionSummaryDetailsForCVA(
            List<za.co.sb.payments.collectionservice.cva.to.TransactionCRUDTO> debitTransactions) {
        // Takes no user type: CVA rules apply to every item, and no instruction total or urgent
        // figures are computed.
        BigDecimal totalsForErrorFreeTransactions = new BigDecimal(0);
        BigDecimal totalsOfErrorDetailTransactions = new BigDecimal(0);
        InstructionSummaryTO instructionSummaryTO = new InstructionSummaryTO();
        for (za.co.sb.payments.collectionservice.cva.to.TransactionCRUDTO reportTransaction : debitTransactions) {
            String transactionStatus = reportTransaction.getStatusCode();
            // The else-if gives the same split as the paired checks elsewhere: positive items are
            // error free, neutral ones are dropped, and all others are error detail.
            if (TransactionTypes.isPositiveTransactionForCVA(transactionStatus)) {
                // Total authorised and processed
                totalsForErrorFreeTransactions = totalsForErrorFreeTransactions
                        .add(reportTransaction.getAmount());
            } else if (!TransactionTypes.isNeutralTransactionType(transactionStatus)) {
                // total rejected amount
                totalsOfErrorDetailTransactions = totalsOfErrorDetailTransactions
                        .add(reportTransaction.getAmount());
            }
        }

        instructionSummaryTO.setTotalsForErrorFreeTransactions(totalsForErrorFreeTransactions);
        instructionSummaryTO.setTotalsOfErrorDetailTransactions(totalsOfErrorDetailTransactions);
        return instructionSummaryTO;
    }

    /**
     * Section for the CVA summary details for batch Transactions
     * 
     * @param list
     * @return instructionSummaryTO
     */
    public static InstructionSummaryTO getInstructionSummaryDetailsForBatchCVA(
            List<za.co.sb.payments.collectionservice.cva.to.IARBatchInstrTxnDetailsTO> list) {
        // Batch CVA summary with fixed CVA rules that also sums every row into the instruction
        // total, neutral rows included.
        BigDecimal totalsForErrorFreeTransactions = new BigDecimal(0);
        BigDecimal totalsOfErrorDetailTransactions = new BigDecimal(0);
        BigDecimal instructionTotal = new BigDecimal(0);
        InstructionSummaryTO instructionSummaryTO = new InstructionSummaryTO();

        for (za.co.sb.payments.collectionservice.cva.to.IARBatchInstrTxnDetailsTO reportTransaction : list) {

            String transactionStatus = reportTransaction.getStatus();
            
            instructionTotal = instructionTotal.add(reportTransaction.getAmount());

            if (TransactionTypes.isPositiveTransactionForCVA(transactionStatus)) {
                totalsForErrorFreeTransactions = totalsForErrorFreeTransactions
                        .add(reportTransaction.getAmount());
            }
            if (!TransactionTypes.isPositiveTransactionForCVA(transactionStatus)
                    && !TransactionTypes.isNeutralTransactionType(transactionStatus)) {
				totalsOfErrorDetailTransactions = totalsOfErrorDetailTransactions
						.add(reportTransaction.getAmount());
            }
        }

        instructionSummaryTO.setTotalsForErrorFreeTransactions(totalsForErrorFreeTransactions);
        instructionSummaryTO.setTotalsOfErrorDetailTransactions(totalsOfErrorDetailTransactions);
        instructionSummaryTO.setInstructionTotal(instructionTotal);
        
        return instructionSummaryTO;
    }

    /**
     * Tells whether the transaction status counts as error free for BVA users.
     * 
     * @param transactionType
     *            the transaction status to check
     */
    public static boolean isPositiveTransactionForBVA(final String transactionType) {

        // Delegates unchanged to TransactionTypes, giving the same answer the summary methods use
        // for their BVA error-free split.
        return TransactionTypes.isPositiveTransactionForBVA(transactionType);
    }

    /**
     * Tells whether the transaction status is neutral, counting neither as
     * error free nor as error detail.
     * 
     * @param transactionType
     *            the transaction status to check
     */
    public static boolean isNeutralTransactionType(final String transactionType) {

        // Delegates unchanged to TransactionTypes; it is the same check every summary method uses
        // to keep items out of both category totals.
        return TransactionTypes.isNeutralTransactionType(transactionType);
    }
}
