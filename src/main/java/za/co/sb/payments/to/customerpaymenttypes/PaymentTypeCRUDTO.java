/*
 * Holds a payment type's statement references as a list that starts empty and can be replaced
 * whole through the setter.
 */
package za.co.sb.payments.to.customerpaymenttypes;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * A customer payment type, with the statement references it already has.
 */
public class PaymentTypeCRUDTO extends TransferObject {

	private static final long serialVersionUID = 1L;

	private List<StatementReferenceTypeTO> statementReferenceListTO = new ArrayList<StatementReferenceTypeTO>();

	public List<StatementReferenceTypeTO> getStatementReferenceListTO() {
		return statementReferenceListTO;
	}

	/**
	 * Stores the given list itself, so passing null makes the getter return null.
	 */
	public void setStatementReferenceListTO(List<StatementReferenceTypeTO> statementReferenceListTO) {
		this.statementReferenceListTO = statementReferenceListTO;
	}
}
