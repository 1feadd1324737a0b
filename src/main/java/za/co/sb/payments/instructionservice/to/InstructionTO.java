/*
 * Holds one instruction of a batch: its instruction and instrument keys, transaction type, country
 * and bank codes, and a status code with a display status, each behind a direct accessor.
 */
package za.co.sb.payments.instructionservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * An instruction of a batch.
 */
public class InstructionTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Boxed keys read null until set; compare them with equals, not ==.
     */
    private Long instructionKey;
    private Long instrumentKey;
    private String transactionType;
    private String countryCode;
    private String bankCode;
    /**
     * statusCode and displayStatus are separate fields; nothing here derives the display value
     * from the code, so both must be set.
     */
    private String statusCode;
    private String displayStatus;

    public Long getInstructionKey()
    {
        return instructionKey;
    }

    public void setInstructionKey(Long instructionKey)
    {
        this.instructionKey = instructionKey;
    }

    public Long getInstrumentKey()
    {
        return instrumentKey;
    }

    public void setInstrumentKey(Long instrumentKey)
    {
        this.instrumentKey = instrumentKey;
    }

    public String getTransactionType()
    {
        return transactionType;
    }

    public void setTransactionType(String transactionType)
    {
        this.transactionType = transactionType;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public String getBankCode()
    {
        return bankCode;
    }

    public void setBankCode(String bankCode)
    {
        this.bankCode = bankCode;
    }

    public String getStatusCode()
    {
        return statusCode;
    }

    public void setStatusCode(String statusCode)
    {
        this.statusCode = statusCode;
    }

    public String getDisplayStatus()
    {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus)
    {
        this.displayStatus = displayStatus;
    }
}
