/*
 * Holds the criteria for looking up recurring schedules: a schedule id, a customer key and a
 * status.
 */
package za.co.sb.payments.recurringinstructiongroupservice.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * Query for the recurring schedules of a customer.
 */
public class RecurringSheduleQueryTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so it cannot be null and reads 0 until set. Nothing here lets a caller
     * tell an unset id from an id of 0.
     */
    private long scheduleId;
    private Long customerKey;
    private String status;

    public long getScheduleId()
    {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId)
    {
        this.scheduleId = scheduleId;
    }

    public Long getCustomerKey()
    {
        return customerKey;
    }

    public void setCustomerKey(Long customerKey)
    {
        this.customerKey = customerKey;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
