package za.co.sb.payments.to.recurringpayments;

import za.co.sb.core.to.TransferObject;

/**
 * An audit entry of a recurring payment schedule.
 */
public class RecurringPaymentScheduleAuditTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * The array is stored and returned as the same reference. Changes a caller makes to its
     * elements therefore show up in this entry.
     */
    private String[] auditEventParameters;

    public String[] getAuditEventParameters()
    {
        return auditEventParameters;
    }

    public void setAuditEventParameters(String[] auditEventParameters)
    {
        this.auditEventParameters = auditEventParameters;
    }
}
