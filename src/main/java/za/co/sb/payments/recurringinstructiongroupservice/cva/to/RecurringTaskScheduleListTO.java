/*
 * Wraps a list of RecurringPaymentsViewTO rows, each a schedule id with its instruction group key.
 */
package za.co.sb.payments.recurringinstructiongroupservice.cva.to;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The recurring schedules a query found.
 */
public class RecurringTaskScheduleListTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Null, not empty, until set. The getter returns the stored list itself, not a copy.
     */
    private List<RecurringPaymentsViewTO> recurringTaskSchedulesView;

    public List<RecurringPaymentsViewTO> getRecurringTaskSchedulesView()
    {
        return recurringTaskSchedulesView;
    }

    public void setRecurringTaskSchedulesView(List<RecurringPaymentsViewTO> recurringTaskSchedulesView)
    {
        this.recurringTaskSchedulesView = recurringTaskSchedulesView;
    }
}
