/*
 * Wraps the most recent authorised audit entry of a recurring payment schedule. It holds only that
 * one entry, which reads as null until set.
 */
package za.co.sb.payments.to.recurringpayments;

import za.co.sb.core.to.TransferObject;

/**
 * The audit history of a recurring payment schedule.
 */
public class RecurringPaymentScheduleAuditListTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private RecurringPaymentScheduleAuditTO lastAuthorisedAuditTO;

    public RecurringPaymentScheduleAuditTO getLastAuthorisedAuditTO()
    {
        return lastAuthorisedAuditTO;
    }

    public void setLastAuthorisedAuditTO(RecurringPaymentScheduleAuditTO lastAuthorisedAuditTO)
    {
        this.lastAuthorisedAuditTO = lastAuthorisedAuditTO;
    }
}
