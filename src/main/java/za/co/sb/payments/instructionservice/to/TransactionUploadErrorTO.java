/*
 * Describes one transaction upload error as a message domain and number, the parameter values for
 * that message, and the message text. The text is a separate field that this class never builds
 * from the others, so it stays null until set.
 */
package za.co.sb.payments.instructionservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * An upload error of a transaction: the message domain and number with their parameters, and
 * the text made from them.
 */
public class TransactionUploadErrorTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private String msgDomain;
    private String msgNumber;
    /**
     * The array itself is stored and returned, not copied, so a change made through any holder is
     * seen by all holders.
     */
    private String[] parameters;
    private String msgText;

    public String getMsgDomain()
    {
        return msgDomain;
    }

    public void setMsgDomain(String msgDomain)
    {
        this.msgDomain = msgDomain;
    }

    public String getMsgNumber()
    {
        return msgNumber;
    }

    public void setMsgNumber(String msgNumber)
    {
        this.msgNumber = msgNumber;
    }

    public String[] getParameters()
    {
        return parameters;
    }

    public void setParameters(String[] parameters)
    {
        this.parameters = parameters;
    }

    public String getMsgText()
    {
        return msgText;
    }

    public void setMsgText(String msgText)
    {
        this.msgText = msgText;
    }
}
