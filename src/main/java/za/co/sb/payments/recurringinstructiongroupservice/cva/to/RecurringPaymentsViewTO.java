/*
 * Pairs a recurring schedule's id with the key of its instruction group. It is the element type of
 * RecurringTaskScheduleListTO.
 */
package za.co.sb.payments.recurringinstructiongroupservice.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * A recurring payment schedule and the batch (instruction group) it belongs to.
 */
public class RecurringPaymentsViewTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Both keys are boxed Long, so either can be null, unlike the primitive schedule id in
     * RecurringSheduleQueryTO.
     */
    private Long scheduleId;
    private Long instructionGroupKey;

    public Long getScheduleId()
    {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId)
    {
        this.scheduleId = scheduleId;
    }

    public Long getInstructionGroupKey()
    {
        return instructionGroupKey;
    }

    public void setInstructionGroupKey(Long instructionGroupKey)
    {
        this.instructionGroupKey = instructionGroupKey;
    }
}
