/*
 * Adds an entity name and a customer number to the fields its base type declares for a
 * non-resident party. Both are plain strings that start null.
 */
package za.co.sb.payments.to.bop.synthesis;

/**
 * A non-resident entity.
 */
public class NonResidentEntityBOPDetailsTO extends BaseNonResidentBOPDetailsTO {

	private String entityName;
	private String customerNumber;

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
}
