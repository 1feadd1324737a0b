/*
 * Wraps the list of transaction upload errors belonging to one instruction; the list is kept by
 * reference and is null until set.
 */
package za.co.sb.payments.instructionservice.to;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The upload errors of one instruction.
 */
public class InstructionUploadErrorTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private List<TransactionUploadErrorTO> transactionUploadErrors;

    public List<TransactionUploadErrorTO> getTransactionUploadErrors()
    {
        return transactionUploadErrors;
    }

    public void setTransactionUploadErrors(List<TransactionUploadErrorTO> transactionUploadErrors)
    {
        this.transactionUploadErrors = transactionUploadErrors;
    }
}
