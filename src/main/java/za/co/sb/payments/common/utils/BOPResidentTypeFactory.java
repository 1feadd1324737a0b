/*
 * Creates an empty resident BOP details object for the exact flags "I" or "E". Unlike the
 * non-resident factory, it does not accept the long names, so "Individual" gives null, as does any
 * other value.
 */
package za.co.sb.payments.common.utils;

import za.co.sb.payments.to.bop.synthesis.BaseResidentBOPDetailsTo;
import za.co.sb.payments.to.bop.synthesis.EntityBOPDEtailsTO;
import za.co.sb.payments.to.bop.synthesis.IndividualBOPDetailsTO;

public class BOPResidentTypeFactory {

    public static BaseResidentBOPDetailsTo getBOPResidentType (String type){
        BaseResidentBOPDetailsTo bopTo;
        if ("I".equals(type))
            bopTo = new IndividualBOPDetailsTO();
        else if ("E".equals(type))
            bopTo = new EntityBOPDEtailsTO();
        else
            bopTo=null;
        return bopTo;
    }
}
