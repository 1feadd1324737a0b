/*
 * Carries one audit entry of a batch: when it happened, the event, a message domain and key with
 * their parameters, a message text, and the customer user and capturer involved. Each accessor
 * reads or writes one field with no conversion.
 */
package za.co.sb.payments.instructionservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * An audit entry of a batch (epoch ms time stamp). Maps by name onto
 * {@link za.co.sb.payments.common.to.instruction.InstructionAuditTO}.
 */
public class InstructionAuditTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so an entry without a time stamp reads null; assigning it to a long variable then
     * throws NullPointerException.
     */
    private Long auditEventTimeStamp;
    private String auditEvent;
    private String messageDomain;
    private String messageKey;
    /**
     * The array is stored and returned as is, not copied: writing into the array a caller got from
     * the getter changes this entry's parameters too.
     */
    private String[] auditEventParameters;
    private String auditMessage;
    /**
     * customerUserName and capturerId are separate fields; neither is filled from the other.
     */
    private String customerUserName;
    private String capturerId;

    public Long getAuditEventTimeStamp()
    {
        return auditEventTimeStamp;
    }

    public void setAuditEventTimeStamp(Long auditEventTimeStamp)
    {
        this.auditEventTimeStamp = auditEventTimeStamp;
    }

    public String getAuditEvent()
    {
        return auditEvent;
    }

    public void setAuditEvent(String auditEvent)
    {
        this.auditEvent = auditEvent;
    }

    public String getMessageDomain()
    {
        return messageDomain;
    }

    public void setMessageDomain(String messageDomain)
    {
        this.messageDomain = messageDomain;
    }

    public String getMessageKey()
    {
        return messageKey;
    }

    public void setMessageKey(String messageKey)
    {
        this.messageKey = messageKey;
    }

    public String[] getAuditEventParameters()
    {
        return auditEventParameters;
    }

    public void setAuditEventParameters(String[] auditEventParameters)
    {
        this.auditEventParameters = auditEventParameters;
    }

    public String getAuditMessage()
    {
        return auditMessage;
    }

    public void setAuditMessage(String auditMessage)
    {
        this.auditMessage = auditMessage;
    }

    public String getCustomerUserName()
    {
        return customerUserName;
    }

    public void setCustomerUserName(String customerUserName)
    {
        this.customerUserName = customerUserName;
    }

    public String getCapturerId()
    {
        return capturerId;
    }

    public void setCapturerId(String capturerId)
    {
        this.capturerId = capturerId;
    }
}
