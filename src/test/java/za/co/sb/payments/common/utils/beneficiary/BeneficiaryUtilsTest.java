/*
 * Exercises two beneficiary helpers. BeneficiaryCommonUtils.toDeleteBeneficiaryTO turns a
 * beneficiary into a delete request. BeneficiaryImportIssueUtil.populateIssues marks each list of
 * an import summary and hands the lists to table hooks. RecordingImport overrides those hooks to
 * log every call and collect the validated beneficiaries, so the tests can check the order of hook
 * calls, which records count as valid, and which fields each record is given.
 */
package za.co.sb.payments.common.utils.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO;
import za.co.sb.payments.to.beneficiaries.DeleteBeneficiaryTO;
import za.co.sb.payments.to.beneficiaries.ImportBeneficiarySummaryListTO;

public class BeneficiaryUtilsTest
{
    private static BeneficiaryCRUDTO beneficiary(String name, String classification)
    {
        BeneficiaryCRUDTO beneficiary = new BeneficiaryCRUDTO();
        beneficiary.setCounterPartyName(name);
        beneficiary.setClassification(classification);
        return beneficiary;
    }

    /** Records what the import hands to the caller's table hooks. */
    private static class RecordingImport extends BeneficiaryImportIssueUtil
    {
        /**
         * Each hook call adds one entry: "table n" from setupTable or "reason n" from
         * errorTableSetup, where n is the list size.
         */
        final List<String> calls = new ArrayList<String>();
        final List<BeneficiaryCRUDTO> validated = new ArrayList<BeneficiaryCRUDTO>();

        @Override
        public void setValidatedBeneficiariesMap(List<BeneficiaryCRUDTO> beneficiaryList)
        {
            validated.addAll(beneficiaryList);
        }

        @Override
        public void setupTable(List<BeneficiaryCRUDTO> beneficiaryList)
        {
            calls.add("table " + beneficiaryList.size());
        }

        @Override
        public void errorTableSetup(List<BeneficiaryCRUDTO> beneficiaryList, String errorReason)
        {
            calls.add(errorReason + " " + beneficiaryList.size());
        }
    }

    @Test
    public void buildsADeleteRequest()
    {
        BeneficiaryCRUDTO beneficiary = beneficiary("Acme", "domestic");
        beneficiary.setEntityKey(42L);
        beneficiary.setVersionNumber(3L);
        beneficiary.setCdiName("ACME CDI");

        DeleteBeneficiaryTO request = BeneficiaryCommonUtils.toDeleteBeneficiaryTO(beneficiary);
        // The action is "delete", and the key and version come from entityKey and versionNumber.
        assertEquals("delete", request.getAction());
        assertEquals(Long.valueOf(42), request.getEntityKey());
        assertEquals(Long.valueOf(3), request.getEntityVersionNumber());
        assertEquals("Acme", request.getBeneficiaryName());
        assertEquals("domestic", request.getClassification());

        // An empty counterparty name falls back to the CDI name.
        beneficiary.setCounterPartyName("");
        assertEquals("ACME CDI", BeneficiaryCommonUtils.toDeleteBeneficiaryTO(beneficiary).getBeneficiaryName());
    }

    @Test
    public void annotatesImportResultsAndHandsThemOn()
    {
        BeneficiaryCRUDTO duplicate = beneficiary("Dup", "01");
        BeneficiaryCRUDTO unparsable = beneficiary("Bad", null);
        BeneficiaryCRUDTO fresh = beneficiary("New", "01");
        BeneficiaryCRUDTO existing = beneficiary("Old", "2");
        BeneficiaryCRUDTO deleted = beneficiary("Gone", "03");
        BeneficiaryCRUDTO potential = beneficiary("Maybe", null);
        ImportBeneficiarySummaryListTO summary = new ImportBeneficiarySummaryListTO();
        // Every list is set; the invalid list is empty, and the logged calls show that it adds no
        // hook call.
        summary.setDupRecords(Collections.singletonList(duplicate));
        summary.setErrorRecords(Collections.singletonList(unparsable));
        summary.setInValidRecords(new ArrayList<BeneficiaryCRUDTO>());
        summary.setNewRecords(Collections.singletonList(fresh));
        summary.setExistingRecords(Collections.singletonList(existing));
        summary.setDeleteRecords(Collections.singletonList(deleted));
        summary.setPotentialDupRecords(Collections.singletonList(potential));
        // The time is taken before the import so that whenModified can be checked against a lower
        // bound.
        long before = System.currentTimeMillis();

        RecordingImport hooks = new RecordingImport();
        hooks.populateIssues(summary);

        // The six calls arrive in the order shown, each for a one-record list; the duplicate and
        // parsing-error reasons go to errorTableSetup.
        assertEquals(Arrays.asList("Duplicate 1", "PARSINGERROR 1", "table 1", "table 1", "table 1", "PARSINGERROR 1"),
                hooks.calls);
        // Only the new and existing records are passed as validated, in that order; the deleted
        // record is not.
        assertEquals(Arrays.asList(fresh, existing), hooks.validated);

        // The duplicate gets "Error on record" and the issue "Duplicate" and keeps its raw code
        // "01", while the unparsable record gets no issue log at all.
        assertEquals("Error on record", duplicate.getInFileStatus());
        assertEquals("Duplicate", duplicate.getIssueLogTO().getIssues().get(0).getMessage());
        assertEquals("01", duplicate.getClassification());
        assertEquals("Error on record", potential.getInFileStatus());
        assertNull(unparsable.getIssueLogTO());

        // Successful records have their codes turned into texts, "01" to domestic and "2" to
        // international. The deleted record keeps "03" but gains credit indicator C and the
        // online-upload channel.
        assertEquals("Successful", fresh.getInFileStatus());
        assertEquals("domestic", fresh.getClassification());
        assertEquals("international", existing.getClassification());
        assertEquals("03", deleted.getClassification());
        assertEquals("C", deleted.getCreditDebitIndicator());
        assertEquals("Online upload", deleted.getOriginatingChannel());
        // whenModified is stamped with the current time on a successful record and left null on a
        // duplicate.
        assertTrue(fresh.getWhenModified() >= before);
        assertNull(duplicate.getWhenModified());
    }

    @Test
    public void invalidRecordsGetTheirReasonAsIssue()
    {
        // An invalid record keeps its raw code "1", and only its reason is logged, as a single
        // error-table call.
        BeneficiaryCRUDTO invalid = beneficiary("X", "1");
        ImportBeneficiarySummaryListTO summary = new ImportBeneficiarySummaryListTO();
        summary.setInValidRecords(Collections.singletonList(invalid));

        RecordingImport hooks = new RecordingImport();
        hooks.populateIssues(summary);

        assertEquals(Collections.singletonList("Invalid 1"), hooks.calls);
        assertEquals("Invalid", invalid.getIssueLogTO().getIssues().get(0).getMessage());
        assertEquals("1", invalid.getClassification());
        assertTrue(hooks.validated.isEmpty());
    }
}
