package za.co.sb.payments.common.utils.beneficiary;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.client.utils.timezone.DateUtilities;
import za.co.sb.core.common.to.IssueLogTO;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO;
import za.co.sb.payments.to.beneficiaries.ImportBeneficiarySummaryListTO;

/**
 * Sets the import status and issues on imported beneficiaries and lets sub classes set up the table
 * for display on error screens and the table for beneficiaries not having errors. Also passes the
 * successful records to setValidatedBeneficiariesMap, which is used for import button actions.
 * 
 *
 */
public abstract class BeneficiaryImportIssueUtil {
  /**
   *
   * @param validatedBeneficiariesList
   * summary of beneficiaries after performing import rules, split into error and successful records
   */
  public void populateIssues(ImportBeneficiarySummaryListTO validatedBeneficiariesList) {
    // Error categories are handled first. Each non-empty list gets its status and issue, then goes
    // to errorTableSetup with its reason.
    if (validatedBeneficiariesList.getDupRecords() != null) {
      populateIssuesStatus(validatedBeneficiariesList.getDupRecords(), "Error on record", "Duplicate");
    }
    if (validatedBeneficiariesList.getErrorRecords() != null) {
      populateIssuesStatus(validatedBeneficiariesList.getErrorRecords(), "Error on record", "PARSINGERROR");
    }
    if (validatedBeneficiariesList.getInValidRecords() != null) {
      populateIssuesStatus(validatedBeneficiariesList.getInValidRecords(), "Error on record", "Invalid");
    }
    // success
    if (validatedBeneficiariesList.getNewRecords() != null) {
      populateIssuesStatus(validatedBeneficiariesList.getNewRecords(), "Successful");
      // Only new and existing records are stored for the import action. Delete records are marked
      // successful but are not stored.
      setValidatedBeneficiariesMap(validatedBeneficiariesList.getNewRecords());
    }
    if (validatedBeneficiariesList.getExistingRecords() != null) {
      populateIssuesStatus(validatedBeneficiariesList.getExistingRecords(), "Successful");
      setValidatedBeneficiariesMap(validatedBeneficiariesList.getExistingRecords());
    }

    if (validatedBeneficiariesList.getDeleteRecords() != null) {
      populateIssuesStatus(validatedBeneficiariesList.getDeleteRecords(), "Successful");
    }
    if (validatedBeneficiariesList.getPotentialDupRecords() != null) {
      // Potential duplicates are reported under the parsing error reason, so no issue log is
      // attached to them.
      populateIssuesStatus(validatedBeneficiariesList.getPotentialDupRecords(), "Error on record", "PARSINGERROR");
    }

  }

  /**
   * Stores the beneficiaries that are checked when the user clicks on Beneficiary Import.
   * @param beneficiaryList beneficiary list after filtering errors
   */
  public abstract void setValidatedBeneficiariesMap(List<BeneficiaryCRUDTO> beneficiaryList);
  
  /**
   * 
   * setup table for records without errors
   * @param beneficiaryList
   */
  public abstract void setupTable(List<BeneficiaryCRUDTO> beneficiaryList);
  
  /**
   *  setup table for records with errors
   * @param beneficiaryList
   * @param errorReason
   */
  public abstract void errorTableSetup(List<BeneficiaryCRUDTO> beneficiaryList, String errorReason);

/**
   * 
   *     this method call populateIssues which will set the status and call table setup method 
   * @param beneficiaryList
   * @param status
   */
  private void populateIssuesStatus(List<BeneficiaryCRUDTO> beneficiaryList,String status){
    // Null and empty lists are skipped, so setupTable is never called with nothing to show.
    if(null!=beneficiaryList && !beneficiaryList.isEmpty()){
      populateIssues(beneficiaryList, status);
      setupTable(beneficiaryList);
    }
  }
  
  private void populateIssuesStatus(List<BeneficiaryCRUDTO> beneficiaryList,String status,String errorReason){
	    if(null!=beneficiaryList && !beneficiaryList.isEmpty()){
	      populateIssues(beneficiaryList, status,errorReason);
	      errorTableSetup(beneficiaryList, errorReason);
	    }
	  }
  
  /**
   * set the modified time and status of the beneficiary
   *
   * @param beneficiaryList
   */
  private  void populateIssues(List<BeneficiaryCRUDTO> beneficiaryList, String status) {
    for (BeneficiaryCRUDTO beneficiary : beneficiaryList) {
      beneficiary.setInFileStatus(status);
      // Add time to beneficiaries for display in work table.
      beneficiary.setWhenModified(DateUtilities.getCurrentDate().getTime());
      // Set default entity directions
      beneficiary.setCreditDebitIndicator("C");
      beneficiary.setOriginatingChannel("Online upload");
      // Maps the file codes "01" or "1" and "02" or "2" to the domestic and international
      // classifications. Other values are left unchanged.
      if ((null != beneficiary.getClassification()
          && (beneficiary.getClassification().equals("01") || beneficiary.getClassification().equals("1")))) {
        beneficiary.setClassification("domestic");
      } else if ((null != beneficiary.getClassification()
          && (beneficiary.getClassification().equals("02") || beneficiary.getClassification().equals("2")))) {
        beneficiary.setClassification("international");
      }
    }
  }
  
  private static void populateIssues(List<BeneficiaryCRUDTO> beneficiaryList, String status, String errorReason) {
    if (null != beneficiaryList && !beneficiaryList.isEmpty()) {
      for (BeneficiaryCRUDTO beneficiary : beneficiaryList) {
        beneficiary.setInFileStatus(status);
        // Parsing errors get only the status and no issue log. Any other reason becomes the single
        // issue message and replaces any existing issue log.
        if (!errorReason.equals("PARSINGERROR")) {
          IssueLogTO issueLog = new IssueLogTO();
          List<IssueTO> issues = new ArrayList<IssueTO>();
          IssueTO issue = new IssueTO();
          issue.setMessage(errorReason);
          issues.add(issue);
          issueLog.setIssues(issues);
          beneficiary.setIssueLogTO(issueLog);
        }
      }
    }
  }
}
