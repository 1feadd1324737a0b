/*
 * Groups the non-resident side as three separate references: an exception, an individual and an
 * entity. No setter clears the others, so nothing here stops more than one being set or all three
 * staying null, and callers decide which one applies.
 */
package za.co.sb.payments.to.bop.synthesis;

import za.co.sb.core.to.TransferObject;

/**
 * The non-resident party of a BOP transaction: an individual or an entity, and any exception.
 */
public class NonResidentBOPDetailsTO extends TransferObject {

	private NonResidentException exception;
	private NonResidentIndividualBOPDetailsTO individual;
	private NonResidentEntityBOPDetailsTO entity;

	public NonResidentException getException() {
		return exception;
	}

	public void setException(NonResidentException exception) {
		this.exception = exception;
	}

	public NonResidentIndividualBOPDetailsTO getIndividual() {
		return individual;
	}

	public void setIndividual(NonResidentIndividualBOPDetailsTO individual) {
		this.individual = individual;
	}

	public NonResidentEntityBOPDetailsTO getEntity() {
		return entity;
	}

	public void setEntity(NonResidentEntityBOPDetailsTO entity) {
		this.entity = entity;
	}
}
