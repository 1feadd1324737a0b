package za.co.sb.payments.common.utils.beneficiary;

import org.apache.commons.lang.StringUtils;

import za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO;
import za.co.sb.payments.to.beneficiaries.DeleteBeneficiaryTO;

/**
 * Facades out the common beneficiary conversion methods.
 *
 */
public class BeneficiaryCommonUtils {

  /**
   * Static helpers only; not meant to be instantiated.
   */
  private BeneficiaryCommonUtils() {

  }

  /**
   * To convert BeneficiaryCRUDTO to DeleteBeneficiaryTO
   * @param beneficiaryCRUDTo
   * @return the delete request built from the beneficiary
   */
  public static DeleteBeneficiaryTO toDeleteBeneficiaryTO(BeneficiaryCRUDTO beneficiaryCRUDTo) {
    DeleteBeneficiaryTO result = new DeleteBeneficiaryTO();
    result.setAction("delete");
    result.setEntityKey(beneficiaryCRUDTo.getEntityKey());
    result.setEntityVersionNumber(beneficiaryCRUDTo.getVersionNumber());
    String name = beneficiaryCRUDTo.getCounterPartyName();
    // Uses the counterparty name, or the CDI name when that is null or empty.
    result.setBeneficiaryName(StringUtils.isEmpty(name) ? beneficiaryCRUDTo.getCdiName() : name);
    result.setClassification(beneficiaryCRUDTo.getClassification());
    return result;
  }

}
