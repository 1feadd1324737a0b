/*
 * Creates an empty non-resident BOP details object from a type flag, accepting the long form
 * ("Individual", "Entity") or the single letter ("I", "E"), case-sensitive. Any other value, null
 * included, gives null, so callers must check before using the result.
 */
package za.co.sb.payments.common.utils;

import za.co.sb.payments.to.bop.synthesis.BaseNonResidentBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.NonResidentEntityBOPDetailsTO;
import za.co.sb.payments.to.bop.synthesis.NonResidentIndividualBOPDetailsTO;

public class BOPNonResidentTypeFactory {

    public static BaseNonResidentBOPDetailsTO getBOPNonResidentType(String type) {
        BaseNonResidentBOPDetailsTO bopNonResidentTO;
        if ("Individual".equals(type) || "I".equals(type)) {
            bopNonResidentTO = new NonResidentIndividualBOPDetailsTO();
        } else if ("Entity".equals(type) || "E".equals(type)) {
            bopNonResidentTO = new NonResidentEntityBOPDetailsTO();
        } else {
            bopNonResidentTO = null;
        }
        return bopNonResidentTO;
    }
}
