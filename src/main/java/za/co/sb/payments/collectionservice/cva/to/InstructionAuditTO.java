/*
 * Carries one audit record as a mutable bean: a message key with its parameters, the audit event,
 * a timestamp and the user name, each set and read independently with no checks.
 */
package za.co.sb.payments.collectionservice.cva.to;

import za.co.sb.core.to.TransferObject;

/**
 * One audit entry of a collection instruction or batch: who did what, when (epoch
 * milliseconds) and with which message parameters.
 */
public class InstructionAuditTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private String messageKey;
    private String auditEvent;
    /**
     * The setter keeps the caller's array and the getter hands back the same one, so changing its
     * elements later changes this entry.
     */
    private String[] auditEventParameters;
    /**
     * A Long, so null means no time was recorded.
     */
    private Long auditEventTimeStamp;
    private String customerUserName;

    public String getMessageKey()
    {
        return messageKey;
    }

    public void setMessageKey(String messageKey)
    {
        this.messageKey = messageKey;
    }

    public String getAuditEvent()
    {
        return auditEvent;
    }

    public void setAuditEvent(String auditEvent)
    {
        this.auditEvent = auditEvent;
    }

    public String[] getAuditEventParameters()
    {
        return auditEventParameters;
    }

    public void setAuditEventParameters(String[] auditEventParameters)
    {
        this.auditEventParameters = auditEventParameters;
    }

    public Long getAuditEventTimeStamp()
    {
        return auditEventTimeStamp;
    }

    public void setAuditEventTimeStamp(Long auditEventTimeStamp)
    {
        this.auditEventTimeStamp = auditEventTimeStamp;
    }

    public String getCustomerUserName()
    {
        return customerUserName;
    }

    public void setCustomerUserName(String customerUserName)
    {
        this.customerUserName = customerUserName;
    }
}
