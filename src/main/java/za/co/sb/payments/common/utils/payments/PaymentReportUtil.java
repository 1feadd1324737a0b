/*
 * Turns raw payment batch data into report-ready form. It swaps status codes and phrases for
 * localized display text, gathers audit-history names and comments into the report, and blanks
 * bank details on transactions that carry a CDI number. The protected instance methods work on one
 * InterimAuditBatchDetailsReportTO in place, and fillTrnsData calls back into the abstract
 * getInstruction for each transaction. The public static helpers prepare InstructionGroupDetailsTO
 * and upload-error objects for printing or export. Most of them go through Internationalizer keys
 * or RetrieveStatusUtility status domains.
 */
package za.co.sb.payments.common.utils.payments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.payments.common.to.instruction.InstructionAuditTO;
import za.co.sb.payments.common.utils.HideBeneficairyCheck;
import za.co.sb.payments.common.utils.history.HistoryUtils;
import za.co.sb.payments.common.utils.payments.status.RetrieveStatusUtility;
import za.co.sb.payments.instructionservice.to.BatchUploadErrorReportDetailsTO;
import za.co.sb.payments.instructionservice.to.IARBatchInstrTxnDetailsTO;
import za.co.sb.payments.instructionservice.to.IARBatchInstructionDetailsTO;
import za.co.sb.payments.instructionservice.to.InstructionGroupDetailsTO;
import za.co.sb.payments.instructionservice.to.InstructionTO;
import za.co.sb.payments.instructionservice.to.InstructionUploadErrorTO;
import za.co.sb.payments.instructionservice.to.InterimAuditBatchDetailsReportTO;
import za.co.sb.payments.instructionservice.to.TransactionUploadErrorTO;

/**
 * Subclasses must supply getInstruction, which fillTrnsData needs to look up the transaction type
 * shown on audit reports.
 */
public abstract class PaymentReportUtil extends BasicUtil {

    /**
     * Internationalizer keys for the localized text that fillServiceLevel puts in place of the
     * matching service-level phrases.
     */
    private static final String PAY_INI_URGENT_CHAPS_DISPLAY_TEXT = "PAY_INIUrgentCHAPSDisplayText";
    private static final String PAY_INI_URGENT_FPS_DISPLAY_TEXT = "PAY_INIUrgentFPSDisplayText";
    private static final String PAY_INI_URGENT = "PAY_INIurgent";

    /**
     * Action names compared with the action argument of fillTrnsData to pick which per-transaction
     * processing runs.
     */
    protected static final String PRINT_FINAL_AUDIT_REPORT = "PrintFinalAuditReport";
    protected static final String PRINT_INTERIM_AUDIT_REPORT = "PrintInterimAuditReport";

    /**
     * Status domains passed to RetrieveStatusUtility to map raw instruction, transaction and
     * instruction-group status codes to display text.
     */
    protected static final String CVA_INSTRUCTION_STATUS = "cvainstructionstatus";
    private static final String CVA_TRANSACTION_STATUS = "cvatransactionstatus";
    protected static final String CVA_INSTRUCTIONGROUP_STATUS = "cvainstructiongroupstatus";

    /**
     * Rewrites each instruction's service level in place and copies the instruction's key onto
     * every one of its transactions. The transactions can then be linked back to their
     * instruction, for example by hideForCdi.
     */
    protected void fillServiceLevel(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO) {
        List<IARBatchInstructionDetailsTO> batchInstructionDetailsTO = interimAuditBatchDetailsReportTO.getBatchInstructionDetails();

        for (IARBatchInstructionDetailsTO iarBatchInstructionDetailsTO : batchInstructionDetailsTO) {

            List<IARBatchInstrTxnDetailsTO> iarBatchInstrTxnDetailsTO = iarBatchInstructionDetailsTO.getBatchInstrTxnDetailsTO();

            String serviceLevel = iarBatchInstructionDetailsTO.getServiceLevel();
            // The phrase checks are case-insensitive and run one after another on the current
            // value. A phrase that matches none of them is written back unchanged.
            if (("Urgent Faster Payments").equalsIgnoreCase(serviceLevel)) {
                serviceLevel = Internationalizer.getInstance().retrieveValue(PAY_INI_URGENT_FPS_DISPLAY_TEXT);
            }
            if (("Urgent CHAPS").equalsIgnoreCase(serviceLevel)) {
                serviceLevel = Internationalizer.getInstance().retrieveValue(PAY_INI_URGENT_CHAPS_DISPLAY_TEXT);
            }
            if (("Urgent").equalsIgnoreCase(serviceLevel)) {
                serviceLevel = Internationalizer.getInstance().retrieveValue(PAY_INI_URGENT);
            }
            iarBatchInstructionDetailsTO.setServiceLevel(serviceLevel);

            for (IARBatchInstrTxnDetailsTO ins : iarBatchInstrTxnDetailsTO) {
                ins.setInstructionKey(iarBatchInstructionDetailsTO.getInstructionKey());
            }
        }
    }

    /**
     * Joins each kind of audit-history value with newlines into one report field per kind. An
     * empty array gives an empty string rather than leaving the field unset. Each array from
     * HistoryUtils is read by length, so it must not be null.
     */
    protected void setValuesWithHistoryUtils(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO, List<InstructionAuditTO> allAuditLocal) {

        String[] autorizers = HistoryUtils.getAutorizers(allAuditLocal);
        if (autorizers.length > 0) {
            interimAuditBatchDetailsReportTO.setAuthorisers(StringUtils.join(autorizers, "\n"));
        } else {
            interimAuditBatchDetailsReportTO.setAuthorisers("");
        }

        String[] auditors = HistoryUtils.getAuditors(allAuditLocal);
        if (auditors.length > 0) {
            interimAuditBatchDetailsReportTO.setAuditor(StringUtils.join(auditors, "\n"));
        } else {
            interimAuditBatchDetailsReportTO.setAuditor("");
        }

        String[] repairs = HistoryUtils.getRepairs(allAuditLocal);
        if (repairs.length > 0) {
            interimAuditBatchDetailsReportTO.setRepairUser(StringUtils.join(repairs, "\n"));
        } else {
            interimAuditBatchDetailsReportTO.setRepairUser("");
        }

        String[] editors = HistoryUtils.getEditors(allAuditLocal);
        if (editors.length > 0) {
            interimAuditBatchDetailsReportTO.setEditingUser(StringUtils.join(editors, "\n"));
        } else {
            interimAuditBatchDetailsReportTO.setEditingUser("");
        }

        String[] batchComments = HistoryUtils.getBatchComments(allAuditLocal);
        if (batchComments.length > 0) {
            interimAuditBatchDetailsReportTO.setBatchComments(StringUtils.join(batchComments, "\n"));
        } else {
            interimAuditBatchDetailsReportTO.setBatchComments("");
        }

        String[] instrComments = HistoryUtils.getInstructionComments(allAuditLocal);
        if (instrComments.length > 0) {
            interimAuditBatchDetailsReportTO.setInstractionComments(StringUtils.join(instrComments, "\n"));
        } else {
            interimAuditBatchDetailsReportTO.setInstractionComments("");
        }
    }

    /**
     * Runs the per-transaction formatting for one report, with behaviour chosen by action.
     * PrintFinalAuditReport maps statuses and adjusts pay alerts. ExportAudit adjusts pay alerts
     * but leaves the raw status codes. PrintInterimAuditReport maps statuses through
     * fillDataForInterim. Any other action only localizes instruction statuses, pay alerts and the
     * transaction type.
     */
    protected void fillTrnsData(String action, InterimAuditBatchDetailsReportTO
            interimAuditBatchDetailsReportTO, InstructionGroupDetailsTO instructionGroupDetailsTO, Long instructionKey, Long instrumentKey) {

        List<IARBatchInstructionDetailsTO> batchInstructionDetailsTOTemp = interimAuditBatchDetailsReportTO.getBatchInstructionDetails();
        for (IARBatchInstructionDetailsTO iarBatchInstructionDetailsTOTemp : batchInstructionDetailsTOTemp) {
            iarBatchInstructionDetailsTOTemp.setInstructionStatus(RetrieveStatusUtility.retrieveInstructionStatus(CVA_INSTRUCTION_STATUS, iarBatchInstructionDetailsTOTemp.getInstructionStatus()));

            List<IARBatchInstrTxnDetailsTO> iarBatchInstrTxnDetailsTO = iarBatchInstructionDetailsTOTemp.getBatchInstrTxnDetailsTO();

            for (IARBatchInstrTxnDetailsTO transaction : iarBatchInstrTxnDetailsTO) {

                transaction.setPayAlert(getI18NPayAlert(transaction.getPayAlert()));
                transaction.setEntryClass(transaction.getEntryClass());
                // Both the display text and the raw code are captured here, before fillStatuses
                // overwrites the transaction's status. fillDataForFinalAndExport needs the
                // description and the original code, not the already-mapped value.
                String statusDesc = RetrieveStatusUtility.retrieveTransactionStatus(CVA_TRANSACTION_STATUS, transaction.getStatus());
                String transactionStatus = transaction.getStatus();
                if (PRINT_FINAL_AUDIT_REPORT.equals(action)) {
                    fillStatuses(transaction);
                }
                if (PRINT_FINAL_AUDIT_REPORT.equals(action) || "ExportAudit".equals(action)) {
                    fillDataForFinalAndExport(interimAuditBatchDetailsReportTO,
                            instructionGroupDetailsTO, iarBatchInstrTxnDetailsTO, transaction, statusDesc, transactionStatus);
                }

                //Fetch Instruction Type
                InstructionTO tempInstruction = new InstructionTO();
                tempInstruction.setInstructionKey(instructionKey);
                tempInstruction.setInstrumentKey(instrumentKey);
                tempInstruction = getInstruction(tempInstruction);
                interimAuditBatchDetailsReportTO.setInstrumentTransactionType(tempInstruction.getTransactionType().toUpperCase());
                if (PRINT_INTERIM_AUDIT_REPORT.equals(action)) {
                    fillDataForInterim(interimAuditBatchDetailsReportTO, instructionGroupDetailsTO, iarBatchInstrTxnDetailsTO, transaction);
                }

            }
        }

    }

    /**
     * For country code ZA the current status is always mapped. For other countries the final
     * status is preferred when present, and the current status is the fallback. Either way the raw
     * code on the transaction is replaced by its display text.
     */
    protected void fillStatuses(IARBatchInstrTxnDetailsTO transaction) {
        if ("ZA".equalsIgnoreCase(transaction.getCountryCode())) {
            transaction.setStatus(RetrieveStatusUtility.retrieveTransactionStatus(CVA_TRANSACTION_STATUS, transaction.getStatus()));
        } else {
            if (transaction.getFinalStatus() != null) {
                transaction.setStatus(RetrieveStatusUtility.retrieveTransactionStatus(CVA_TRANSACTION_STATUS, transaction.getFinalStatus()));
            } else {
                transaction.setStatus(RetrieveStatusUtility.retrieveTransactionStatus(CVA_TRANSACTION_STATUS, transaction.getStatus()));
            }
        }
    }

    /**
     * Sets the report-level hide flag and transaction count, then may overwrite the pay alert. The
     * count is set on every call, so the value left is the size of the last processed
     * instruction's transaction list.
     */
    private void fillDataForFinalAndExport(InterimAuditBatchDetailsReportTO
                                                   interimAuditBatchDetailsReportTO, InstructionGroupDetailsTO instructionGroupDetailsTO,
                                           List<IARBatchInstrTxnDetailsTO> iarBatchInstrTxnDetailsTO, IARBatchInstrTxnDetailsTO transaction, String statusDesc, String transactionStatus) {
        // Beneficiary details are hidden only when the group enables hiding and
        // HideBeneficairyCheck reports that viewing is not allowed.
        boolean fapCheck = instructionGroupDetailsTO.isHideBeneficiaryEnabled()
                && !HideBeneficairyCheck.checkForViewBeneficiaryDetailsFAP();
        interimAuditBatchDetailsReportTO.setHideBeneficiaryEnabled(fapCheck);
        interimAuditBatchDetailsReportTO.setTotalNumOfTransaction(Long.valueOf(iarBatchInstrTxnDetailsTO.size()));
        // Pay alerts equal to the localized not-available or not-requested text are kept as they
        // are. Any other alert, including null, can be replaced by one of the two fixed messages
        // below.
        if (transaction.getPayAlert() == null ||
                (!transaction.getPayAlert().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("ININotavailable")) &&
                        !transaction.getPayAlert().equalsIgnoreCase(Internationalizer.getInstance().retrieveValue("ININotrequested")))) {
            // Example: a status description "Payment failed" contains "fail", so the alert becomes
            // "Not delivered for processing" whatever the raw code is. Otherwise one of the four
            // listed raw codes gives the no-feedback message, and any other code leaves the alert
            // untouched.
            if (statusDesc.contains("fail") || statusDesc.contains("Fail")) {
                transaction.setPayAlert("Not delivered for processing");
            } else if (transactionStatus.equalsIgnoreCase("PR") ||
                    transactionStatus.equalsIgnoreCase("DPFO") ||
                    transactionStatus.equalsIgnoreCase("PNO") ||
                    transactionStatus.equalsIgnoreCase("PNF")
            ) {
                transaction.setPayAlert("No transaction status feedback available");
            }
        }
    }

    /**
     * Interim counterpart of fillDataForFinalAndExport. It applies the same hide rule and count,
     * but leaves pay alerts alone and maps the transaction's current status, skipping null ones.
     */
    private void fillDataForInterim(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO,
                                    InstructionGroupDetailsTO instructionGroupDetailsTO, List<IARBatchInstrTxnDetailsTO> iarBatchInstrTxnDetailsTO,
                                    IARBatchInstrTxnDetailsTO transaction) {
        if (instructionGroupDetailsTO.isHideBeneficiaryEnabled()
                && !HideBeneficairyCheck.checkForViewBeneficiaryDetailsFAP()) {
            interimAuditBatchDetailsReportTO.setHideBeneficiaryEnabled(true);
        } else {
            interimAuditBatchDetailsReportTO.setHideBeneficiaryEnabled(false);
        }
        interimAuditBatchDetailsReportTO.setTotalNumOfTransaction(Long.valueOf(iarBatchInstrTxnDetailsTO.size()));
        if (transaction.getStatus() != null) {
            transaction.setStatus(RetrieveStatusUtility.retrieveTransactionStatus(CVA_TRANSACTION_STATUS, transaction.getStatus()));
        }
    }

    /**
     * Picks the group's customer status by the same country rule as the per-transaction
     * fillStatuses. The country comes only from the first instruction, so the instruction list
     * must be non-empty or get(0) throws.
     */
    protected void fillStatuses(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO, InstructionGroupDetailsTO instructionGroupDetailsTO) {
        List<InstructionTO> instructionsList = instructionGroupDetailsTO.getInstructions();
        if (instructionsList.get(0) != null && "ZA".equalsIgnoreCase(instructionsList.get(0).getCountryCode())) {
            interimAuditBatchDetailsReportTO.setCustomerStatus(RetrieveStatusUtility.retrieveInstructionGroupStatus(CVA_INSTRUCTIONGROUP_STATUS, instructionGroupDetailsTO.getStatus()));
        } else {
            if (instructionGroupDetailsTO.getFinalStatus() != null) {
                interimAuditBatchDetailsReportTO.setCustomerStatus(RetrieveStatusUtility.retrieveInstructionGroupStatus(CVA_INSTRUCTIONGROUP_STATUS, instructionGroupDetailsTO.getFinalStatus()));
            } else {
                interimAuditBatchDetailsReportTO.setCustomerStatus(RetrieveStatusUtility.retrieveInstructionGroupStatus(CVA_INSTRUCTIONGROUP_STATUS, instructionGroupDetailsTO.getStatus()));
            }
        }
    }

    /**
     * Blanks bank details in two passes. The first runs only for a non-empty billMap, which maps
     * instruction keys to transaction ids. It blanks sort code, account number and IBAN on the
     * listed transactions that have a CDI number. The second pass blanks those fields and the BIC
     * on every transaction with a CDI number, whether or not it appears in billMap.
     */
    protected void hideDetailsInReport(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO,
                                       Map<Long, List<Long>> billMap) {
        List<IARBatchInstructionDetailsTO> batchInstructionDetailsTOTemp1 = interimAuditBatchDetailsReportTO.getBatchInstructionDetails();
        for (IARBatchInstructionDetailsTO iarBatchInstructionDetailsTOTemp : batchInstructionDetailsTOTemp1) {
            if (null != billMap && !billMap.entrySet().isEmpty()) {
                List<IARBatchInstrTxnDetailsTO> iarBatchInstrTxnDetailsTO = iarBatchInstructionDetailsTOTemp.getBatchInstrTxnDetailsTO();

                Set mapSet = billMap.entrySet();
                Iterator mapIterator = mapSet.iterator();
                while (mapIterator.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry) mapIterator.next();
                    // The key is read through toString and parsed, so any key whose text is a
                    // valid long is accepted. Other text throws NumberFormatException.
                    long keyValue = Long.parseLong(mapEntry.getKey().toString());
                    List<Long> value = (List<Long>) mapEntry.getValue();

                    hideForCdi(batchInstructionDetailsTOTemp1, iarBatchInstructionDetailsTOTemp, iarBatchInstrTxnDetailsTO,
                            keyValue, value);

                }

            }
        }
        // This pass runs even when billMap is null or empty.
        for (IARBatchInstructionDetailsTO iarBatchInstructionDetailsTO : batchInstructionDetailsTOTemp1) {
            List<IARBatchInstrTxnDetailsTO> batchInstrTxnDetailsTOs = iarBatchInstructionDetailsTO.getBatchInstrTxnDetailsTO();
            for (IARBatchInstrTxnDetailsTO batchInstrTxnDetailsTO : batchInstrTxnDetailsTOs) {
                if (null != batchInstrTxnDetailsTO.getCDINo()) {
                    //hide cdi details
                    batchInstrTxnDetailsTO.setAccountNumber("");
                    batchInstrTxnDetailsTO.setSortCode("");
                    batchInstrTxnDetailsTO.setIban("");
                    batchInstrTxnDetailsTO.setBic("");
                }
            }
        }
    }

    /**
     * Example: for keyValue 10 and value [5, 7], a transaction with id 7 under instruction key 10
     * that has a CDI number is blanked. Transaction 8, or transaction 7 under another instruction,
     * is left as is.
     */
    private void hideForCdi(List<IARBatchInstructionDetailsTO> batchInstructionDetailsTOTemp1,
                            IARBatchInstructionDetailsTO iarBatchInstructionDetailsTOTemp,
                            List<IARBatchInstrTxnDetailsTO> iarBatchInstrTxnDetailsTO, long keyValue, List<Long> value) {
        for (IARBatchInstrTxnDetailsTO iarBatchInstrTxnDetails : iarBatchInstrTxnDetailsTO) {
            if (batchInstructionDetailsTOTemp1 != null) {
                long tempInstructionKey = iarBatchInstructionDetailsTOTemp.getInstructionKey();
                long tempTransactionId = iarBatchInstrTxnDetails.getTransactionId();
                // The primitive transaction id is boxed to Long for contains, so the match is by
                // numeric value.
                if ((tempInstructionKey == keyValue) && value.contains(tempTransactionId) && iarBatchInstrTxnDetails.getCDINo() != null) {
                    iarBatchInstrTxnDetails.setSortCode("");
                    iarBatchInstrTxnDetails.setAccountNumber("");
                    iarBatchInstrTxnDetails.setIban("");
                }
            }
        }
    }

    /**
     * Called once per transaction by fillTrnsData with only the instruction and instrument keys
     * set. It must return a populated instruction, since its transaction type is read at once.
     */
    public abstract InstructionTO getInstruction(InstructionTO instructionTO);

    /**
     * Only values with a space are translated, by removing spaces and adding the INI prefix: for
     * example "Bulk Upload" becomes the key "INIBulkUpload". Values without spaces are returned
     * unchanged. A null argument throws.
     */
    public static String getI18NSubmissionMechanism(String submissionMechanism) {
        return submissionMechanism.contains(" ") ? Internationalizer.getInstance().retrieveValue("INI" + submissionMechanism.replace(" ", "")) : submissionMechanism;
    }

    /**
     * Returns the single credit BIC shared by all instructions, comparing case-insensitively and
     * skipping nulls. For example ["AAA", null, "aaa"] gives "AAA". Any disagreement, such as
     * ["AAA", "BBB"], gives null, as does a list with no BIC at all.
     */
    public static String fetchBicFromInstructionList(List<IARBatchInstructionDetailsTO> batchInstructionDetails) {
        String savedBic = null;

        for (IARBatchInstructionDetailsTO listItem : batchInstructionDetails) {
            if (listItem.getCreditBICSwift() != null) {
                if (savedBic != null) {
                    if (!savedBic.equalsIgnoreCase(listItem.getCreditBICSwift())) {
                        return null;
                    }
                } else {
                    savedBic = listItem.getCreditBICSwift();
                }
            }
        }
        return savedBic;
    }

    /**
     * Same agreement rule as fetchBicFromInstructionList, applied to each instruction's bank code.
     * It returns the first non-null code when all agree and null otherwise.
     */
    public static String fetchBicBankCodeFromInstructionList(List<InstructionTO> list) {
        String savedBic = null;
        for (InstructionTO listItem : list) {
            if (listItem.getBankCode() != null) {
                if (savedBic != null) {
                    if (!savedBic.equalsIgnoreCase(listItem.getBankCode())) {
                        return null;
                    }
                } else {
                    savedBic = listItem.getBankCode();
                }
            }
        }

        return savedBic;
    }

    /**
     * Null values and values without a space come back unchanged. A spaced value such as "Sent to
     * bank" is looked up as "INISenttobank", and the original text is kept if that key is missing.
     */
    public static String getI18NPayAlert(String payAlert) {
        try {
            return payAlert != null && payAlert.contains(" ") ? Internationalizer.getInstance().retrieveValue("INI" + payAlert.replace(" ", ""))
                    : payAlert;
        } catch (UnableToFindInternationalizationKeyException e) {
            return payAlert;
        }
    }

    /**
     * Builds a camel-case key from the first two words: "Same Day" becomes "PAY_INIsameDay". Words
     * after the second are ignored, and fewer than two words or an empty first word throws. A
     * missing key is not caught here.
     */
    public static String getI18NFundingOptions(String fundingOption) {
        String[] options = fundingOption.split(" ");
        String first = options[0].substring(0, 1).toLowerCase() + options[0].substring(1);
        String second = options[1].substring(0, 1).toUpperCase() + options[1].substring(1);
        return Internationalizer.getInstance().retrieveValue("PAY_INI" + first + second);
    }

    /**
     * Sorts the list in place by action date: ascending when flag is true, descending when false.
     * A null flag throws when unboxed. Collections.sort is stable, so entries with equal dates
     * keep their relative order.
     */
    public static void sortInstructionList(List<IARBatchInstructionDetailsTO> batchInstructionDetailsTO, Boolean flag) {
        Comparator<IARBatchInstructionDetailsTO> sortbyTradeDate = (batchDetails1, batchDetails2) -> {
            if (flag) {
                return batchDetails1.getActionDate().compareTo(batchDetails2.getActionDate());
            } else {
                // negateExact throws ArithmeticException rather than overflowing if compareTo ever
                // returns Integer.MIN_VALUE.
                return Math.negateExact(batchDetails1.getActionDate().compareTo(batchDetails2.getActionDate()));
            }
        };
        Collections.sort(batchInstructionDetailsTO, sortbyTradeDate);
    }

    /**
     * Unlike getI18NPayAlert, every value is translated and there is no fallback: "Batch Created"
     * becomes the key "INIBatchCreated" and "Created" becomes "INICreated".
     */
    public static String getI18NAuditEvent(String auditEvent) {
        return auditEvent.contains(" ") ? Internationalizer.getInstance().retrieveValue("INI" + auditEvent.replace(" ", "")) :
                Internationalizer.getInstance().retrieveValue("INI" + auditEvent);
    }

    /**
     * Builds a new group object for the batch report rather than changing the argument. Selected
     * fields are copied, the submission mechanism, audit events and status are localized, and the
     * instructions themselves are not carried over.
     */
    public static InstructionGroupDetailsTO createBatchReportTO(InstructionGroupDetailsTO instructionGroupDetailsTO) {
        InstructionGroupDetailsTO groupCopy = new InstructionGroupDetailsTO();
        groupCopy.setCustomerId(instructionGroupDetailsTO.getCustomerId());
        groupCopy.setCustomerName(instructionGroupDetailsTO.getCustomerName());
        groupCopy.setCustomerStatus(instructionGroupDetailsTO.getCustomerStatus());
        groupCopy.setSubmissionMechanism(getI18NSubmissionMechanism(instructionGroupDetailsTO.getSubmissionMechanism()));
        groupCopy.setInstructionGroupKey(instructionGroupDetailsTO.getInstructionGroupKey());
        groupCopy.setDateCreated(instructionGroupDetailsTO.getDateCreated());
        groupCopy.setDisplayCurrency(instructionGroupDetailsTO.getDisplayCurrency());
        groupCopy.setPaymentType(instructionGroupDetailsTO.getPaymentType());
        groupCopy.setDisplayAmount(instructionGroupDetailsTO.getDisplayAmount());
        groupCopy.setSource(instructionGroupDetailsTO.getSource());
        groupCopy.setTemplates(instructionGroupDetailsTO.getTemplates());
        // Any exception reading the first instruction, such as a null or empty list, falls back to
        // the group's own BIC.
        try {
            InstructionTO firstInstruction = instructionGroupDetailsTO.getInstructions().get(0);
            groupCopy.setBic(firstInstruction.getBankCode());
        } catch (Exception e) {
            groupCopy.setBic(instructionGroupDetailsTO.getBic());
        }
        groupCopy.setAction("payment");
        groupCopy.setInstructionAudits(new ArrayList<>());
        // Each audit entry is copied into a new object, so the source audit list is not modified.
        // Null event parameters become an empty array before formatting.
        for (za.co.sb.payments.instructionservice.to.InstructionAuditTO au : instructionGroupDetailsTO.getInstructionAudits()) {
            za.co.sb.payments.instructionservice.to.InstructionAuditTO instructionAudit = new za.co.sb.payments.instructionservice.to.InstructionAuditTO();
            instructionAudit.setAuditEventTimeStamp(au.getAuditEventTimeStamp());
            instructionAudit.setAuditEvent(getI18NAuditEvent(au.getAuditEvent()));
            instructionAudit.setCustomerUserName(au.getCustomerUserName());
            instructionAudit.setAuditMessage(au.getAuditMessage());
            String[] auditEventParameters = au.getAuditEventParameters() != null ? au.getAuditEventParameters() : new String[0];
            String formattedMessage = Internationalizer.getInstance().retrieveAndFormatMessage(au.getMessageDomain(), au.getMessageKey(), auditEventParameters);
            // The formatted message text is stored in the messageDomain field of the copy.
            instructionAudit.setMessageDomain(formattedMessage);
            groupCopy.getInstructionAudits().add(instructionAudit);
        }
        // This uses the bvainstructiongroupstatus domain, unlike the CVA domains used elsewhere in
        // this class.
        groupCopy.setStatus(RetrieveStatusUtility.retrieveInstructionGroupStatus("bvainstructiongroupstatus", instructionGroupDetailsTO.getStatus()));
        return groupCopy;
    }

    /**
     * Rewrites the group in place for printing. It localizes a non-empty submission mechanism,
     * maps the group status and each instruction's display status, and replaces the BIC only when
     * every instruction's bank code agrees. Otherwise the existing BIC is kept.
     */
    public static void prepareTOForPrintBatch(InstructionGroupDetailsTO instructionGroupDetails) {
        instructionGroupDetails.setSubmissionMechanism(StringUtils.isNotEmpty(instructionGroupDetails.getSubmissionMechanism()) ? getI18NSubmissionMechanism(instructionGroupDetails.getSubmissionMechanism()) : instructionGroupDetails.getSubmissionMechanism());
        String bic = fetchBicBankCodeFromInstructionList(instructionGroupDetails.getInstructions());
        instructionGroupDetails.setStatus(RetrieveStatusUtility.retrieveInstructionGroupStatus(CVA_INSTRUCTIONGROUP_STATUS, instructionGroupDetails.getStatus()));
        for (InstructionTO ist : instructionGroupDetails.getInstructions()) {
            ist.setDisplayStatus(RetrieveStatusUtility.retrieveInstructionStatus(CVA_INSTRUCTION_STATUS, ist.getStatusCode()));
        }
        if (bic != null) {
            instructionGroupDetails.setBic(bic);
        }
    }

    /**
     * Fills in the message text of every transaction upload error from its trimmed message domain,
     * number and parameters, skipping null error lists at either level. It then copies the batch
     * header fields from the group onto the error report.
     */
    public static void prepareTOForErrorReport(BatchUploadErrorReportDetailsTO batchUploadErrorReportDetailsTO, InstructionGroupDetailsTO instructionGroupDetailsTO) {
        List<InstructionUploadErrorTO> listOfInstructionErrors = batchUploadErrorReportDetailsTO.getInstructionUploadErrors();
        if (listOfInstructionErrors != null) {
            for (InstructionUploadErrorTO instructionUploadErrorTO : listOfInstructionErrors) {
                List<TransactionUploadErrorTO> listOfTransactionErrors = instructionUploadErrorTO.getTransactionUploadErrors();
                if (listOfTransactionErrors != null) {
                    for (TransactionUploadErrorTO transactionUploadErrorTO : listOfTransactionErrors) {
                        String errorMessage = Internationalizer.getInstance().retreiveIssueValue(transactionUploadErrorTO.getMsgDomain().trim(),
                                transactionUploadErrorTO.getMsgNumber(), transactionUploadErrorTO.getParameters());
                        transactionUploadErrorTO.setMsgText(errorMessage);
                    }
                }
            }
        }

        batchUploadErrorReportDetailsTO.setCustomerBatchReference(instructionGroupDetailsTO.getCustomerBatchReference());
        batchUploadErrorReportDetailsTO.setPaymentStatus(RetrieveStatusUtility.retrieveInstructionGroupStatus(CVA_INSTRUCTIONGROUP_STATUS, instructionGroupDetailsTO.getStatus()));
        batchUploadErrorReportDetailsTO.setPaymentTypeName(instructionGroupDetailsTO.getPaymentType());
        batchUploadErrorReportDetailsTO.setBatchCreationDate(instructionGroupDetailsTO.getDateCreated());
        batchUploadErrorReportDetailsTO.setBatchId(instructionGroupDetailsTO.getInstructionGroupKey());
        // Stores back the same list reference whose entries were updated above; a null list stays
        // null.
        batchUploadErrorReportDetailsTO.setInstructionUploadErrors(listOfInstructionErrors);
    }

}
