/*
 * Groups the resident side as three independent references: an exception, an individual and an
 * entity. Each setter stores only its own field, so readers must treat the other two as possibly
 * null.
 */
package za.co.sb.payments.to.bop.synthesis;

import za.co.sb.core.to.TransferObject;

/**
 * The resident party of a BOP transaction: an individual or an entity, and any exception.
 */
public class ResidentBOPDetailsTO extends TransferObject {

	private ResidentException exception;
	private IndividualBOPDetailsTO individual;
	private EntityBOPDEtailsTO entity;

	public ResidentException getException() {
		return exception;
	}

	public void setException(ResidentException exception) {
		this.exception = exception;
	}

	public IndividualBOPDetailsTO getIndividual() {
		return individual;
	}

	public void setIndividual(IndividualBOPDetailsTO individual) {
		this.individual = individual;
	}

	public EntityBOPDEtailsTO getEntity() {
		return entity;
	}

	public void setEntity(EntityBOPDEtailsTO entity) {
		this.entity = entity;
	}
}
